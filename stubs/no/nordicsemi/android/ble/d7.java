// Stand-in under the shrunk name the code calls: hands on to Nordic's ConnectRequest.
package no.nordicsemi.android.ble;

import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

/** Wraps a ConnectRequest, which the library only creates itself. */
public final class d7 {

    private final ConnectRequest request;

    d7(ConnectRequest request) {
        this.request = request;
    }

    /** Shrunk retry(count, delay). */
    public d7 a(int count, int delay) {
        request.retry(count, delay);
        return this;
    }

    /** Shrunk timeout(millis). */
    public d7 a_8(long timeout) {
        request.timeout(timeout);
        return this;
    }

    /** Shrunk useAutoConnect(boolean). */
    public d7 a(boolean autoConnect) {
        request.useAutoConnect(autoConnect);
        return this;
    }

    /** Shrunk before(BeforeCallback). */
    public d7 a_11(BeforeCallback callback) {
        request.before(callback);
        return this;
    }

    /** Shrunk done(SuccessCallback). */
    public d7 a_9(SuccessCallback callback) {
        request.done(callback);
        return this;
    }

    /** Shrunk fail(FailCallback). */
    public d7 a_10(FailCallback callback) {
        request.fail(callback);
        return this;
    }

    /** Shrunk enqueue(). */
    public void a() {
        request.enqueue();
    }
}
