/*
 * Keeps an integer state and two independent listener lists. setState stores the value and
 * notifies only the pending listeners, while onEvent notifies only the regular listeners and
 * ignores its argument. Listeners are called synchronously on the caller's thread, in registration
 * order, and no method removes them.
 */
package app.ble.gatt;

import java.util.ArrayList;
import java.util.Iterator;

public class StateNotifier {
    private static StateNotifier instance;
    private ArrayList listeners = new ArrayList();
    private ArrayList pendingListeners = new ArrayList();
    /**
     * Stays 0 until setState is first called.
     */
    private int state = 0;

    private StateNotifier() {
    }

    private void notifyListeners() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ((StateListener)iterator.next()).onStateChanged();
        }

    }

    private void notifyPendingListeners() {
        Iterator iterator = this.pendingListeners.iterator();

        while(iterator.hasNext()) {
            ((StateListener)iterator.next()).onStateChanged();
        }

    }

    public static StateNotifier getInstance() {
        if(instance == null) {
            instance = new StateNotifier();
        }

        return instance;
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice per notification.
     */
    public void addListener(StateListener listener) {
        this.listeners.add(listener);
    }

    public void addPendingListener(StateListener listener) {
        this.pendingListeners.add(listener);
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
        // Notification happens even when the new state equals the old one.
        this.notifyPendingListeners();
    }

    public void onEvent(int event) {
        this.notifyListeners();
    }
}
