// Stand-in under the shrunk name the code calls: hands on to Nordic's WriteRequest.
package no.nordicsemi.android.ble;

import no.nordicsemi.android.ble.data.DataSplitter;
import no.nordicsemi.android.ble.x7.f_2;

/** Wraps a WriteRequest, which is final and only created by the library. */
public final class w7 {

    private final WriteRequest request;

    w7(WriteRequest request) {
        this.request = request;
    }

    /** Shrunk with(DataSentCallback). */
    public w7 a(f_2 callback) {
        request.with(callback);
        return this;
    }

    /** Shrunk split(DataSplitter). */
    public w7 a(DataSplitter splitter) {
        request.split(splitter);
        return this;
    }

    /** Shrunk split(): splits with the library's default MTU splitter. */
    public w7 l() {
        request.split();
        return this;
    }

    /** Shrunk enqueue(). */
    public void a() {
        request.enqueue();
    }
}
