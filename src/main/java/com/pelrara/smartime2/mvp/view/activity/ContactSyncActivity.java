/*
 * Keeps the band's contact list on screen and sends it to the band. The contacts list is the
 * shared state: the adapter is built on this same object, presenter callbacks replace it or append
 * to it, and startSync hands it to the singleton sync manager. A contact picked from the phone
 * book is read in onActivityResult and passed to the presenter. Only showContactDetail appends it
 * to the list. A sync arms a 20 s timeout, and either onSyncFinished or the timeout resets the
 * button and the manager.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.adapter.ContactAdapter;
import com.pelrara.smartime2.adapter.ItemTouchHelperCallback;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.bean.dao.ContactData;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.contract.ContactListView;
import com.pelrara.smartime2.contract.ContactView;
import com.pelrara.smartime2.device.ContactSyncManager;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.health.presenter.ContactPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人同步：从通讯录添加联系人，拖动排序、左滑删除，然后同步到手表。
 */
public class ContactSyncActivity extends BaseBluetoothDataActivity<ContactView> implements ContactListView, ContactAdapter.OnDataChangedListener, ContactSyncManager.ContactSyncListener {

    /**
     * The adapter holds this same list object, so every change made here must be followed by an
     * adapter notify call.
     */
    private final List<ContactData> contacts = new ArrayList<>();
    private ContactAdapter adapter;
    private Button syncButton;
    /**
     * The handler is created with the activity on its thread. It runs only the sync timeout and is
     * cleared in onDestroy.
     */
    private final Handler handler = new Handler();

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactSyncActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_sync;
    }

    @Override
    public boolean isShareVisible() {
        return true;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.string_contacts));
        // The base toolbar's share button serves as the add button on this screen, and its click
        // arrives in onShareClick.
        shareButton.setImageResource(R.mipmap.ic_add);
        RecyclerView recyclerView = findViewById(R.id.contact_recyclerView);
        adapter = new ContactAdapter(this, contacts, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Drags and swipes go through ItemTouchHelperCallback to the adapter, which was given this
        // activity as its change listener.
        new ItemTouchHelper(new ItemTouchHelperCallback(adapter)).attachToRecyclerView(recyclerView);
        syncButton = findViewById(R.id.contact_sync_btn);
        syncButton.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers this screen with the shared sync manager so that onSyncFinished is called back
        // here.
        ContactSyncManager.getInstance().setOnSynDataListener(this);
        presenter.clearContacts();
    }

    @Override
    protected ContactView createPresenter() {
        return new ContactPresenter(this);
    }

    /**
     * Opens the phone book; the band keeps at most the adapter's maxContact entries.
     */
    @Override
    protected void onShareClick() {
        super.onShareClick();
        DeviceAdapterData data = UserSession.getInstance().getDeviceData();
        // A missing device record, a null maxContact or a limit of 0 or less all mean there is no
        // limit.
        Integer max = data == null ? null : data.getMaxContact();
        // Example: with max 10 and 10 contacts listed, the picker is not opened and the toast
        // shows 10.
        if (max != null && max > 0 && contacts.size() >= max) {
            showToast(getString(R.string.string_contact_max, max));
            return;
        }
        // Request code 1001 ties the result to onActivityResult. Picking from the phone-number URI
        // returns one number row, not a whole contact.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancelled pick or a missing URI leaves the list unchanged.
        if (requestCode != 1001 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The order of these columns fixes the indexes 0, 1 and 2 that are read below.
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
        // Try-with-resources closes the cursor. A null cursor or an empty result adds nothing.
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                ContactData contact = new ContactData();
                contact.setContactName(cursor.getString(0));
                contact.setPhoneNumber(cursor.getString(1));
                contact.setContactID(cursor.getLong(2));
                contact.setMid(UserSession.getInstance().getUid());
                // Order is 1-based: a contact picked into a list of two gets order 3.
                contact.setOrder(contacts.size() + 1);
                // Nothing is added to contacts here; the list grows only when showContactDetail is
                // called.
                presenter.showContact(contact);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.contact_sync_btn) {
            // The busy flag lives in the shared manager, so a second tap during a running sync
            // only shows the wait message.
            if (ContactSyncManager.getInstance().isSyncing()) {
                showToast(getString(R.string.is_syn_data_wait));
            } else {
                startSync();
            }
        }
    }

    /**
     * Sends the list in its order; the band answers each contact, and the last answer ends the
     * sync. Without an answer in 20 s it fails.
     */
    private void startSync() {
        // The timeout is armed before anything is sent. Only onSyncFinished or onDestroy cancel
        // it.
        handler.postDelayed(timeoutRunnable, 20 * 1000);
        syncButton.setEnabled(false);
        syncButton.setText(getString(R.string.is_syn_data));
        // Flagging the manager busy before sending makes onClick refuse further taps until the
        // sync ends or times out.
        ContactSyncManager.getInstance().setSyncing(true);
        ContactSyncManager.getInstance().clearContacts();
        ContactSyncManager.getInstance().requestContactSync();
        if (contacts.size() > 0) {
            ContactSyncManager.getInstance().setContacts(contacts);
            ContactSyncManager.getInstance().sendContacts();
        } else {
            // An empty list finishes at once and reports success without waiting for the band.
            onSyncFinished();
        }
    }

    /**
     * Fires 20 s after startSync if no finish arrived. It resets the manager and the button as
     * onSyncFinished does, but shows the failure message.
     */
    private final Runnable timeoutRunnable = () -> {
        ContactSyncManager.getInstance().setSyncing(false);
        ContactSyncManager.getInstance().clearContacts();
        syncButton.setEnabled(true);
        syncButton.setText(getString(R.string.string_contact_sync));
        showToast(getString(R.string.syn_data_fail));
    };

    @Override
    public void onSyncFinished() {
        syncButton.setEnabled(true);
        syncButton.setText(getString(R.string.string_contact_sync));
        showToast(getString(R.string.syn_data_success));
        ContactSyncManager.getInstance().setSyncing(false);
        ContactSyncManager.getInstance().clearContacts();
        // Cancelling the timeout here keeps it from showing a failure after a successful sync.
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout so it cannot touch the views once the screen is gone. The
        // manager is reset so an unfinished sync does not leave it flagged busy.
        handler.removeCallbacksAndMessages(null);
        ContactSyncManager.getInstance().setSyncing(false);
        ContactSyncManager.getInstance().clearContacts();
    }

    /** A drag or a swipe changed the list: the new order is stored. */
    @Override
    public void onDataChanged() {
        // The presenter gets the whole list in its current order, not only the moved or removed
        // item.
        presenter.showContactList(contacts);
    }

    @Override
    public void showContactDetail(ContactData data) {
        contacts.add(data);
        // Only the last row is notified, because the new item is always appended at the end.
        adapter.notifyItemInserted(contacts.size() - 1);
    }

    @Override
    public void hideContactsLoading() {
        // On this screen the callback shows the save failure message.
        showToast(getString(R.string.save_fail));
    }

    @Override
    public void showContacts(List<ContactData> list) {
        // The list is replaced in place so that the adapter keeps pointing at the same object.
        contacts.clear();
        contacts.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showContactsEmpty() {
        contacts.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showContactsAdded(List<ContactData> list) {
    }

    @Override
    public void showContactsLoading() {
    }
}
