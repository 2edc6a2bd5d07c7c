/*
 * Checks contact sync end to end. A stub provider registered under the contacts authority answers
 * the phone-book queries, and pick feeds the pick result back to the screen. Moving the second row
 * above the first must rewrite the stored order in Room. Syncing must send one 70/70 frame and one
 * 70/71 frame per contact in the new order, encoded as contact() builds them.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.adapter.ContactAdapter;
import com.pelrara.smartime2.adapter.ItemTouchHelperCallback;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.bean.dao.ContactData;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.mvp.view.service.LotusService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Contacts: two picked from the phone book and put in another order are stored in that order and
 * synced to the band one frame each (70/71), which acknowledges them.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSyncActivityTest {

    /** The phone book: contact 1 is Ann, 2 is Bob. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The contact id is the last segment of the URI: id 1 gives the first row, and any
            // other id gives the second.
            long id = ContentUris.parseId(uri);
            MatrixCursor cursor = new MatrixCursor(projection);
            // The three values fill the caller's projection columns in order; MatrixCursor.addRow
            // throws if the projection does not have exactly three columns.
            cursor.addRow(id == 1 ? new Object[]{"Ann", "5550101", 1L} : new Object[]{"Bob", "5550102", 2L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining provider operations do nothing: they return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        DeviceScreensRig.disconnect();
    }

    @Test
    public void pickedContactsAreOrderedStoredAndSyncedToTheBand() {
        // Registering the stub under ContactsContract.AUTHORITY sends the app's contact queries to
        // it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).contactDao().deleteAll();
        BandStandIn band = new BandStandIn("Lotus S2", 1);
        DeviceScreensRig.connect(band, "C0:11:22:33:44:51");
        // The service is created before the screen and destroyed at the end of the test.
        ServiceController<LotusService> service = Robolectric.buildService(LotusService.class).create();
        ActivityController<ContactSyncActivity> screen = Robolectric.buildActivity(ContactSyncActivity.class).setup();
        pick(screen.get(), 1);
        pick(screen.get(), 2);

        // Bob is dragged above Ann
        RecyclerView list = DeviceScreensRig.layout(screen.get().findViewById(R.id.contact_recyclerView));
        assertEquals(2, list.getAdapter().getItemCount());
        // Calls onMove directly instead of making a touch drag, moving adapter position 1 to
        // position 0.
        new ItemTouchHelperCallback((ContactAdapter) list.getAdapter())
                .onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        // Storing the new order has no visible signal to wait on, so the looper is pumped for a
        // fixed while.
        DeviceScreensRig.settle();
        List<ContactData> stored = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).contactDao().query(UserSession.getInstance().getUid());
        assertEquals(2, stored.size());
        for (ContactData contact : stored) {
            // Orders are 1-based: the moved contact is now 1 and the other is 2.
            assertEquals(contact.getContactName().equals("Bob") ? 1 : 2, contact.getOrder());
        }

        screen.get().findViewById(R.id.contact_sync_btn).performClick();
        String synced = screen.get().getString(R.string.syn_data_success);
        // The success toast is the signal that syncing has finished.
        DeviceScreensRig.await(() -> synced.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, DeviceScreensRig.frames(band, 0x70, 0x70).size());
        List<byte[]> sent = DeviceScreensRig.frames(band, 0x70, 0x71);
        // Payload 0 is the contact that was dragged to the top.
        assertArrayEquals(contact(0, "5550102", "Bob"), sent.get(0));
        assertArrayEquals(contact(1, "5550101", "Ann"), sent.get(1));
        screen.pause().stop().destroy();
        service.destroy();
    }

    /** "+" opens the phone book, which answers with this contact. */
    private static void pick(ContactSyncActivity screen, long id) {
        screen.findViewById(R.id.toolbar_share).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, id)));
        DeviceScreensRig.settle();
    }

    /** Position u16 LE, the number (ASCII) and the name (UTF-16LE), each after its length. */
    private static byte[] contact(int index, String number, String name) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Writes the position low byte first with a zero high byte, so it holds only for positions
        // below 256.
        b.write(index);
        b.write(0);
        // Each length is a single byte. Position 1 with a 7-digit number starts 01 00 07 followed
        // by seven ASCII bytes, and a three-letter name adds a length of 6 and then six UTF-16LE
        // bytes.
        b.write(number.length());
        b.write(number.getBytes(StandardCharsets.US_ASCII), 0, number.length());
        byte[] n = name.getBytes(StandardCharsets.UTF_16LE);
        b.write(n.length);
        b.write(n, 0, n.length);
        return b.toByteArray();
    }
}
