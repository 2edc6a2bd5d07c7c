/*
 * Drives the login screen under Robolectric against a local API server that each test starts, and
 * checks what each sign-in path leaves behind: the user saved as JSON under the "user_info"
 * preference and the next activity started. setUp starts the server and clears the Google account
 * set for tests, and tearDown clears it again before stopping the server, so only the Google test
 * runs with an account. The e-mail, anonymous and Google paths are read through loggedInTo once
 * the screen is finishing. The register and forgot paths only start screens for a result, so their
 * intents are read directly.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static com.pelrara.smartime2.mvp.view.activity.AccountScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.server.ApiServerStandIn;
import com.pelrara.smartime2.util.AnonymousIdUtils;
import com.pelrara.smartime2.util.Md5Utils;
import com.pelrara.smartime2.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in by e-mail and password, anonymously and with Google (stand-in) keeps the user and
 * opens the main screen; register and forgot password open the e-mail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Fully qualified class name that every successful login must start, compared with the
     * component of the next started intent.
     */
    private static final String MAIN = "com.pelrara.smartime2.mvp.view.activity.MainActivity";

    private ApiServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        // An account set here would let a Google click sign in at once, so it is nulled before
        // every test.
        GoogleSignIn.setSignedInAccountForTest(null);
    }

    @After
    public void tearDown() {
        GoogleSignIn.setSignedInAccountForTest(null);
        server.stop();
    }

    private static ServerUserInfo saved() {
        // Re-reads and decodes the stored user on each call, so every assertion sees the latest
        // save rather than a cached object.
        return new Gson().fromJson((String) SpUtils.get(AccountScreens.context(), "user_info", ""), ServerUserInfo.class);
    }

    /** Waits for the login to finish the screen and gives the screen it opened. */
    private static String loggedInTo(LoginActivity activity) {
        // Login answers from the server asynchronously, so the started intent is read only after
        // await sees isFinishing turn true; if nothing had been started, getComponent would fail
        // on a null intent.
        await(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theButtonIsOnOnlyWhileBothFieldsHoldText() {
        // The button follows both fields: it stays off with one field filled, turns on with both,
        // and turns off again as soon as one is emptied.
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        Button login = activity.findViewById(R.id.login_button);
        EditText email = activity.findViewById(R.id.login_edt_username);
        EditText password = activity.findViewById(R.id.login_edt_password);
        assertFalse(login.isEnabled());
        email.setText("ann@example.com");
        assertFalse(login.isEnabled());
        password.setText("secret");
        assertTrue(login.isEnabled());
        email.setText("");
        assertFalse(login.isEnabled());
    }

    @Test
    public void emailLoginKeepsTheUserAndOpensTheMainScreen() {
        // The server holds the MD5 of "secret", so the login only matches if the app hashes the
        // typed password the same way; the saved password is checked as that hash, not as plain
        // text.
        server.addUser("ann@example.com", Md5Utils.md5("secret"));
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.login_edt_username)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.login_edt_password)).setText("wrong");
        activity.findViewById(R.id.login_button).performClick();
        // A wrong password must show the password-error string as a toast and keep the screen
        // open; await polls until that toast appears.
        await(() -> activity.getString(R.string.string_password_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.login_edt_password)).setText("secret");
        activity.findViewById(R.id.login_button).performClick();

        assertEquals(MAIN, loggedInTo(activity));
        assertEquals("ann@example.com", saved().getEmail());
        assertEquals(Md5Utils.md5("secret"), saved().getPassword());
    }

    @Test
    public void anonymousLoginUsesThePhonesIdAndOpensTheMainScreen() {
        // The saved device id is compared with what AnonymousIdUtils returns for this activity,
        // not with a fixed value; only its "002" prefix is checked as such.
        Settings.System.putString(AccountScreens.context().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.login_anonymously_tv).performClick();

        assertEquals(MAIN, loggedInTo(activity));
        // The anonymous path stores login type 6; the Google path below stores 7.
        assertEquals(6, saved().getLoginType());
        assertEquals(AnonymousIdUtils.getAnonymousId(activity, activity, null), saved().getDeviceUniqueId());
        assertTrue(saved().getDeviceUniqueId().startsWith("002"));
    }

    @Test
    public void googleSignInLogsInAndOpensTheMainScreen() {
        // The account's id and display name must end up in the saved user, and the id also under
        // its own "google_id" preference.
        GoogleSignIn.setSignedInAccountForTest(new GoogleSignInAccount("g-100", null, "Gail", null));
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.login_google).performClick();

        assertEquals(MAIN, loggedInTo(activity));
        assertEquals(7, saved().getLoginType());
        assertEquals("g-100", saved().getGoogleId());
        assertEquals("Gail", saved().getName());
        assertEquals("g-100", SpUtils.get(activity, "google_id", ""));
    }

    @Test
    public void registerAndForgotOpenTheEmailScreenWhoseSuccessOpensTheMainScreen() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.login_to_forget).performClick();
        // Each getNextStartedActivityForResult call consumes one intent, so the forget intent must
        // be read before the register link is clicked.
        ShadowActivity.IntentForResult forget = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RegisterOrForgetEmailActivity.TYPE_FORGET_PASSWORD, forget.intent.getIntExtra("type", -1));

        activity.findViewById(R.id.login_to_register).performClick();
        ShadowActivity.IntentForResult register = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RegisterOrForgetEmailActivity.class.getName(), register.intent.getComponent().getClassName());
        assertEquals(RegisterOrForgetEmailActivity.TYPE_REGISTER, register.intent.getIntExtra("type", -1));
        assertEquals(1010, register.requestCode);

        // Handing back RESULT_OK for the register request (code 1010) is enough to finish the
        // login screen and open the main screen.
        shadowOf(activity).receiveResult(register.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(MAIN, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
