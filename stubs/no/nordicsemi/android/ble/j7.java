// Stand-in under the shrunk name the code calls: hands on to Nordic's ReadRequest.
package no.nordicsemi.android.ble;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;

/** Wraps a ReadRequest, which is final and only created by the library. */
public final class j7 {

    private final ReadRequest request;

    j7(ReadRequest request) {
        this.request = request;
    }

    /** Shrunk with(DataReceivedCallback). */
    public j7 a(DataReceivedCallback callback) {
        request.with(callback);
        return this;
    }

    /** Shrunk enqueue(). */
    public void a() {
        request.enqueue();
    }
}
