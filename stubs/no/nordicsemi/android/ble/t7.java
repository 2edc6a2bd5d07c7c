// Stand-in under a shrunk-style name (guessed; callers never name it): hands on to Nordic's ValueChangedCallback.
package no.nordicsemi.android.ble;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;

/** Wraps the ValueChangedCallback returned by setNotificationCallback. */
public final class t7 {

    private final ValueChangedCallback callback;

    t7(ValueChangedCallback callback) {
        this.callback = callback;
    }

    /** Shrunk with(DataReceivedCallback). */
    public t7 a(DataReceivedCallback dataCallback) {
        callback.with(dataCallback);
        return this;
    }
}
