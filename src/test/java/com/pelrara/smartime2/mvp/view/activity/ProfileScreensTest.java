/*
 * Runs the two profile screens against a server started fresh for each test. The first test logs
 * in, fills SetUserInfoActivity through its dialogs and pickers, and gets the avatar by answering
 * the gallery intent with a file and forwarding the crop screen's result. It then checks every
 * field, the uploaded image and the locally stored height and weight. The second test stores a
 * profile on the server and connects a band before opening UserInfoActivity. It then edits two
 * fields and expects the server record to change and exactly one 0x23 frame to reach the band.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static com.pelrara.smartime2.mvp.view.activity.AccountScreens.await;
import static com.pelrara.smartime2.mvp.view.activity.AccountScreens.latestDialog;
import static com.pelrara.smartime2.mvp.view.activity.AccountScreens.pick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.server.ApiServerStandIn;
import com.pelrara.smartime2.util.Md5Utils;
import com.pelrara.smartime2.util.SpUtils;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile: set up the first time (avatar cropped from a gallery picture, nickname, sex,
 * birthday, height, weight) and saved to the server; edited later and pushed to the band.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * Created in setUp and stopped in tearDown, so each test sees only the users it adds itself.
     */
    private ApiServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fills the input dialog that the previous click opened and confirms it. latestDialog picks
     * the newest dialog, so this must follow that click directly.
     */
    private static void rename(String name) {
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.input_dialog_edit)).setText(name);
        dialog.findViewById(R.id.input_dialog_sure).performClick();
    }

    @Test
    public void firstProfileWithACroppedAvatarIsSavedToTheServer() throws Exception {
        // The password is stored and sent as its MD5, the same value on both sides.
        server.addUser("ann@example.com", Md5Utils.md5("pw"));
        AccountScreens.login("ann@example.com", Md5Utils.md5("pw"));
        // Grants image reading so the avatar dialog can offer the album path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        SetUserInfoActivity activity = Robolectric.setupActivity(SetUserInfoActivity.class);

        activity.findViewById(R.id.set_user_info_name_layout).performClick();
        rename("Ann");
        activity.findViewById(R.id.set_user_info_sex_female).performClick();
        activity.findViewById(R.id.set_user_info_birth_layout).performClick();
        // The birthday picker takes year, month and day; month "5" must come out as "05" in the
        // displayed and stored date.
        pick("1990", "5", "20");
        activity.findViewById(R.id.set_user_info_height_layout).performClick();
        pick("165");
        activity.findViewById(R.id.set_user_info_weight_layout).performClick();
        pick("55");
        assertEquals("1990-05-20", ((TextView) activity.findViewById(R.id.set_user_info_birth)).getText().toString());

        // avatar: a gallery picture, cropped square by the crop screen
        activity.findViewById(R.id.set_user_info_icon).performClick();
        // Choosing the album must fire ACTION_GET_CONTENT, which the test answers itself.
        latestDialog().findViewById(R.id.avatar_dialog_album).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = new File(activity.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 400×300 PNG written to the cache dir serves as the picked picture; it is not
            // square, so the crop step has work to do.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeds the gallery result back with the file URI, which must make the activity start
        // UCropActivity next.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The crop screen's confirm control is found by the platform "OK" text and clicked; the
        // crop screen must then report RESULT_OK.
        AccountScreens.withText(cropScreen.getWindow().getDecorView(), cropScreen.getString(android.R.string.ok)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // The crop screen's result intent is passed back to the profile screen as the answer to
        // the crop request.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());

        activity.findViewById(R.id.set_user_info_save).performClick();
        // Saving goes through the server asynchronously, so the test waits for the screen to
        // finish.
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject user = server.findUser("ann@example.com");
        assertEquals("Ann", user.get("name").getAsString());
        // Clicking female stores gender 0; the second test uses 1, which the band frame treats as
        // male.
        assertEquals(0, user.get("gender").getAsInt());
        assertEquals("1990-05-20", user.get("birthday").getAsString());
        assertEquals(165, user.get("height").getAsInt());
        assertEquals(55, user.get("weight").getAsInt());
        assertTrue(user.get("finishBaseSetting").getAsBoolean());
        // headImage holds the key of an uploaded file; non-empty bytes show the cropped avatar was
        // actually uploaded.
        assertTrue(server.getFile(user.get("headImage").getAsString()).length > 0);
        // Height and weight are also kept locally as doubles, compared with a 0.001 tolerance.
        assertEquals(165d, (double) SpUtils.get(activity, "user_height", 0d), 0.001);
        assertEquals(55d, (double) SpUtils.get(activity, "user_weight", 0d), 0.001);
    }

    @Test
    public void editedProfileIsSavedAndSentToTheConnectedBand() {
        server.addUser("bob@example.com", Md5Utils.md5("pw"));
        ServerUserInfo user = AccountScreens.login("bob@example.com", Md5Utils.md5("pw"));
        user.setName("Bob");
        user.setGender(1);
        user.setBirthday("1990-05-20");
        user.setHeight(180);
        user.setWeight(80);
        // The profile is saved on the server before UserInfoActivity opens, so the screen has to
        // load Bob and 80 from it.
        AccountScreens.saveProfile(user);
        BandStandIn band = AccountScreens.connectBand(1);
        // The try/finally disconnects the band even when an assertion fails.
        try {
            UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
            TextView name = activity.findViewById(R.id.user_info_name);
            // The name arrives asynchronously, so the test waits for it before reading the weight.
            await(() -> "Bob".contentEquals(name.getText()));
            assertEquals("80", ((TextView) activity.findViewById(R.id.user_info_weight)).getText().toString());

            activity.findViewById(R.id.user_info_name_layout).performClick();
            rename("Bobby");
            activity.findViewById(R.id.user_info_weight_layout).performClick();
            pick("75");
            // The toolbar's right action saves on this screen.
            activity.findViewById(R.id.toolbar_right).performClick();
            await(activity::isFinishing);

            JsonObject saved = server.findUser("bob@example.com");
            assertEquals("Bobby", saved.get("name").getAsString());
            assertEquals(75, saved.get("weight").getAsInt());
            // Height was not edited and must still be 180, so saving keeps untouched fields.
            assertEquals(180, saved.get("height").getAsInt());
            // user info to the band: male, age, cm, kg, step goal (u32 LE)
            List<byte[]> sent = AccountScreens.framesTo(band, 0x23);
            assertEquals(1, sent.size());
            // Age is the current calendar year minus 1990, ignoring month and day, so the expected
            // byte changes with the year the test runs in.
            int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
            // 180 does not fit a signed byte, so the cast gives 0xB4 (−76 in Java), which is what
            // the band receives.
            assertArrayEquals(new byte[]{1, (byte) age, (byte) 180, 75, 0x10, 0x27, 0, 0}, sent.get(0));
        } finally {
            AccountScreens.disconnectBand();
        }
    }
}
