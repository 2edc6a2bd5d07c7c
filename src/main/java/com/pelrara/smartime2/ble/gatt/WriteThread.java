package com.pelrara.smartime2.ble.gatt;

import android.os.Handler;

import java.util.LinkedList;

/**
 * Sends queued frames one at a time: each frame is handed to the handler as message 1 (the
 * write), followed by message 5 (the echo that arms the reply timeout), and the next frame waits
 * until notifyReply(true) says the band answered.
 */
public class WriteThread extends Thread {

    private final Handler handler;
    private final LinkedList<byte[]> queue = new LinkedList<>();
    // the frame last sent, waiting for its reply; null when nothing is outstanding
    private byte[] current;

    public WriteThread(Handler handler) {
        super("WriteThread");
        this.handler = handler;
        // Daemon, so a thread blocked in wait() does not keep the process alive.
        setDaemon(true);
    }

    public synchronized void write(byte[] data) {
        queue.add(data);
        notifyAll();
    }

    /**
     * A reply to the outstanding frame arrived; true lets the next frame go.
     */
    public synchronized void notifyReply(boolean replied) {
        // false leaves the frame outstanding. Only the next reply or release() frees the queue.
        if (replied) {
            current = null;
            notifyAll();
        }
    }

    /**
     * true sends the next queued frame; false sends the outstanding one again (the timeout's
     * retry), without a new echo.
     */
    public synchronized void send(boolean next) {
        if (next) {
            // poll gives null on an empty queue, which leaves nothing outstanding.
            current = queue.poll();
            if (current != null) {
                handler.obtainMessage(1, current).sendToTarget();
                // Both go to the same handler in this order, so the write always precedes the
                // timeout echo.
                handler.obtainMessage(5, current).sendToTarget();
            }
        } else if (current != null) {
            handler.obtainMessage(1, current).sendToTarget();
        }
    }

    /**
     * Drops the queued frames and the outstanding one; the thread keeps running for later writes.
     */
    public synchronized void release() {
        queue.clear();
        current = null;
        notifyAll();
    }

    @Override
    public void run() {
        synchronized (this) {
            try {
                while (true) {
                    // If a reply never arrives, this waits until notifyReply(true) or release().
                    while (current != null || queue.isEmpty()) {
                        wait();
                    }
                    send(true);
                }
            } catch (InterruptedException e) {
                // the thread ends
            }
        }
    }
}
