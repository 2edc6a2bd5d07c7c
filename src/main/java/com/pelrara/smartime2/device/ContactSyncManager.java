/*
 * Sends a held list of contacts to the watch, one frame per contact, and counts the frames still
 * waiting for a reply. Each reply is reported through startSync, and when the count falls back to
 * zero the listener is told the sync finished. The syncing flag is only stored and read here.
 */
package com.pelrara.smartime2.device;

import android.os.Build;

import com.pelrara.smartime2.ble.DeviceCommandSender;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.bean.dao.ContactData;
import com.pelrara.smartime2.util.LogUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ContactSyncManager {

    private static volatile ContactSyncManager instance;

    private boolean syncing;

    private int pendingCount;

    private List<ContactData> contacts = new ArrayList<>();

    private ContactSyncListener listener;

    private ContactSyncManager() {
    }

    public static ContactSyncManager getInstance() {
        if (instance == null) {
            synchronized (ContactSyncManager.class) {
                if (instance == null) {
                    instance = new ContactSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the elements into the manager's own list, so later changes to the caller's list are
     * not seen.
     */
    public void setContacts(List<ContactData> contactDataList) {
        this.contacts.clear();
        this.contacts.addAll(contactDataList);
    }

    public boolean isSyncing() {
        return syncing;
    }

    /**
     * Counts down one reply; with no listener or a zero count it does nothing. For example, after
     * three contacts are sent, the third call fires onSyncFinished.
     */
    public void startSync() {
        LogUtils.logWarning(ContactSyncManager.class, "receiveContactData = " + pendingCount);
        if (pendingCount > 0 && listener != null) {
            pendingCount--;
            if (pendingCount == 0) {
                listener.onSyncFinished();
                pendingCount = 0;
            }

        }
    }

    public void requestContactSync() {
        DeviceCommandSender config = WatchBleManager.getInstance().getWatchConfig();
        config.requestDeviceStatus();
    }

    /**
     * The frame index is the contact's position in the list. pendingCount grows by one per frame
     * and is not reset here, so counts left from an earlier send add to this one unless
     * clearContacts ran.
     */
    public void sendContacts() {
        for (int i = 0; i < contacts.size(); i++) {
            ContactData contactData = contacts.get(i);
            String contactName = contactData.getContactName();
            String phoneNumber = contactData.getPhoneNumber();

            byte[] contactNameData;
            // Before Android 8.1 UTF-16LE is used, which gives the same unmarked little-endian
            // bytes as the newer charset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                contactNameData = contactName.getBytes(Charset.forName("UnicodeLittleUnmarked"));
            } else {
                contactNameData = contactName.getBytes(StandardCharsets.UTF_16LE);
            }
            // US-ASCII turns any non-ASCII character in the number into '?'; a null name or number
            // throws NullPointerException.
            byte[] phoneNumberData = phoneNumber.getBytes(StandardCharsets.US_ASCII);

            DeviceCommandSender config = WatchBleManager.getInstance().getWatchConfig();
            config.sendFrameWithPayloads(i, contactNameData, phoneNumberData);
            pendingCount++;
        }
    }

    public void setOnSynDataListener(ContactSyncListener listener) {
        this.listener = listener;
    }

    public void clearContacts() {
        contacts.clear();
        pendingCount = 0;
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }

    public interface ContactSyncListener {
        void onSyncFinished();
    }
}
