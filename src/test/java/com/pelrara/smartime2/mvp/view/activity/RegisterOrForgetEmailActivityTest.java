/*
 * Drives RegisterOrForgetEmailActivity in both modes against a server started per test.
 * fillInWithCode types the e-mail and password, requests a code, waits until the server has issued
 * it and the button shows the countdown, and then types the code in. The register and reset tests
 * then submit and check the stored MD5 password. The other two tests check that a second request
 * restarts the countdown and that a wrong code raises an error toast, closes the loading dialog
 * and leaves the old password in place.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static com.pelrara.smartime2.mvp.view.activity.AccountScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.server.ApiServerStandIn;
import com.pelrara.smartime2.util.Md5Utils;
import com.pelrara.smartime2.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Register and forgot password: the code the server sends (the button counts 60 s down), then
 * registering or resetting with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterOrForgetEmailActivityTest {

    private ApiServerStandIn server;
    /**
     * Set by open() and torn down in tearDown; it stays null when a test fails before opening the
     * screen.
     */
    private ActivityController<RegisterOrForgetEmailActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy run in lifecycle order, so a still-running countdown is stopped
        // with the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * The "type" extra picks the mode, registration or password reset.
     */
    private RegisterOrForgetEmailActivity open(int type) {
        Intent intent = new Intent(AccountScreens.context(), RegisterOrForgetEmailActivity.class).putExtra("type", type);
        controller = Robolectric.buildActivity(RegisterOrForgetEmailActivity.class, intent).setup();
        return controller.get();
    }

    /** Types the e-mail and password, asks for the code, waits for it and types it in. */
    private String fillInWithCode(RegisterOrForgetEmailActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.register_edt)).setText(email);
        ((EditText) activity.findViewById(R.id.register_password_edt)).setText(password);
        Button captcha = activity.findViewById(R.id.register_verification_code_captcha);
        // The button must be enabled before the first request; afterwards the countdown keeps it
        // disabled.
        assertTrue(captcha.isEnabled());
        captcha.performClick();
        // the button counts down from 60 s: it shows the seconds left and stays off
        await(() -> server.lastCodeFor(email) != null
                && activity.getString(R.string.string_verification_code_count_down, secondsLeft(captcha)).contentEquals(captcha.getText()));
        // The count starts at 60, so a value from 55 to 59 means at least one tick has passed and
        // the wait took no more than about five seconds.
        assertTrue(secondsLeft(captcha) >= 55 && secondsLeft(captcha) < 60);
        assertFalse(captcha.isEnabled());
        // The code is read back from the server, the only place it appears.
        String code = server.lastCodeFor(email);
        assertNotNull(code);
        ((EditText) activity.findViewById(R.id.register_verification_code_edt)).setText(code);
        return code;
    }

    private static int secondsLeft(Button captcha) {
        // Keeps only the digits of the label, so "59 s" gives 59; a label with no digits gives −1.
        String digits = captcha.getText().toString().replaceAll("[^0-9]", "");
        return digits.isEmpty() ? -1 : Integer.parseInt(digits);
    }

    @Test
    public void registerWithTheSentCodeCreatesAndLogsInTheUser() {
        RegisterOrForgetEmailActivity activity = open(RegisterOrForgetEmailActivity.TYPE_REGISTER);
        Button next = activity.findViewById(R.id.register_next_button);
        // Next stays disabled until all the fields, including the code, are filled.
        assertFalse(next.isEnabled());

        fillInWithCode(activity, "cat@example.com", "pw123");
        assertTrue(next.isEnabled());
        next.performClick();
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The server stores the MD5 of the password, not the plain text.
        assertEquals(Md5Utils.md5("pw123"), server.findUser("cat@example.com").get("password").getAsString());
        // The logged-in user is stored as JSON under user_info; parsing it shows registration also
        // logged the user in.
        ServerUserInfo saved = new Gson().fromJson((String) SpUtils.get(activity, "user_info", ""), ServerUserInfo.class);
        assertEquals("cat@example.com", saved.getEmail());
    }

    @Test
    public void askingForAnotherCodeDuringTheCountDownStartsItOver() {
        RegisterOrForgetEmailActivity activity = open(RegisterOrForgetEmailActivity.TYPE_REGISTER);
        fillInWithCode(activity, "fay@example.com", "pw123");
        Button captcha = activity.findViewById(R.id.register_verification_code_captcha);

        // typing turns the button back on mid count; a second code is sent and the count restarts
        ((EditText) activity.findViewById(R.id.register_password_edt)).append("4");
        // The count is taken before the click, so only a toast raised by the second request can
        // satisfy the wait.
        int toasts = ShadowToast.shownToastCount();
        captcha.performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(activity.getString(R.string.string_verification_code_is_send_to_email), ShadowToast.getTextOfLatestToast());
        // A reading of 58 or more means the countdown went back near 60 instead of going on from
        // its earlier value.
        await(() -> secondsLeft(captcha) >= 58);
        assertFalse(captcha.isEnabled());
    }

    @Test
    public void forgotPasswordWithTheSentCodeSetsTheNewPassword() {
        server.addUser("dan@example.com", Md5Utils.md5("old"));
        RegisterOrForgetEmailActivity activity = open(RegisterOrForgetEmailActivity.TYPE_FORGET_PASSWORD);

        fillInWithCode(activity, "dan@example.com", "new-pw");
        activity.findViewById(R.id.register_next_button).performClick();
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Md5Utils.md5("new-pw"), server.findUser("dan@example.com").get("password").getAsString());
    }

    @Test
    public void forgotPasswordWithAWrongCodeSaysSoAndClosesTheLoadingDialog() {
        server.addUser("eve@example.com", Md5Utils.md5("old"));
        RegisterOrForgetEmailActivity activity = open(RegisterOrForgetEmailActivity.TYPE_FORGET_PASSWORD);

        String code = fillInWithCode(activity, "eve@example.com", "new-pw");
        ((EditText) activity.findViewById(R.id.register_verification_code_edt)).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.register_next_button).performClick();
        // The loading dialog must be showing right after the click, before the server answers.
        Dialog loading = AccountScreens.latestDialog();
        assertTrue(loading.isShowing());
        String message = activity.getString(R.string.string_verification_code_error);
        await(() -> message.equals(ShadowToast.getTextOfLatestToast()));

        // After the error toast the loading dialog must be gone, and the server must still hold
        // the old password.
        assertFalse(loading.isShowing());
        assertEquals(Md5Utils.md5("old"), server.findUser("eve@example.com").get("password").getAsString());
    }
}
