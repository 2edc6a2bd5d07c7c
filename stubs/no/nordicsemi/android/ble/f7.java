// Stand-in under the shrunk name the code calls: hands on to Nordic's DisconnectRequest.
package no.nordicsemi.android.ble;

import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

/** Wraps a DisconnectRequest, which the library only creates itself. */
public final class f7 {

    private final DisconnectRequest request;

    f7(DisconnectRequest request) {
        this.request = request;
    }

    /** Shrunk timeout(millis). */
    public f7 a_8(long timeout) {
        request.timeout(timeout);
        return this;
    }

    /** Shrunk before(BeforeCallback). */
    public f7 a_11(BeforeCallback callback) {
        request.before(callback);
        return this;
    }

    /** Shrunk done(SuccessCallback). */
    public f7 a_9(SuccessCallback callback) {
        request.done(callback);
        return this;
    }

    /** Shrunk fail(FailCallback). */
    public f7 a_10(FailCallback callback) {
        request.fail(callback);
        return this;
    }

    /** Shrunk enqueue(). */
    public void a() {
        request.enqueue();
    }
}
