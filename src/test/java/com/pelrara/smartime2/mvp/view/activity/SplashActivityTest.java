/*
 * Checks where the start page goes by saving preferences before each launch and reading the intent
 * it starts after its delay. route() opens the page and returns the class it moves on to. save()
 * writes the consent flag and a user as JSON. Each test varies the consent flag, or the saved
 * user's login type and credentials. A later save() within a test overwrites the earlier user.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.util.SpUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start page's route after its 2 s: consent first, then login, then the main screen for a
 * saved user whose credential for its login type is there.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String MAIN = "com.pelrara.smartime2.mvp.view.activity.MainActivity";

    /** Opens the start page, checks it waits 2 s, and gives the screen it goes on to. */
    private static String route() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        // At 1900 ms nothing may have started yet; the further 100 ms reaches the 2 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    private static void save(int loginType, String email, String password, String googleId) {
        ServerUserInfo user = new ServerUserInfo();
        user.setLoginType(loginType);
        user.setEmail(email);
        user.setPassword(password);
        user.setGoogleId(googleId);
        // save() always records consent, so a test that needs consent missing must overwrite it
        // afterwards.
        SpUtils.put(AccountScreens.context(), "init_privacy_policy", true);
        SpUtils.put(AccountScreens.context(), "user_info", new Gson().toJson(user));
    }

    @Test
    public void withoutConsentTheConsentScreenComesFirst() {
        save(0, "ann@example.com", "5ebe2294ecd0e0f08eab7690d2a6ee69", null);
        // Set after save(), which had just stored true.
        SpUtils.put(AccountScreens.context(), "init_privacy_policy", false);
        assertEquals(PrivacyPolicyActivity.class.getName(), route());
    }

    @Test
    public void withConsentAndNoSavedUserLoginComes() {
        SpUtils.put(AccountScreens.context(), "init_privacy_policy", true);
        assertEquals(LoginActivity.class.getName(), route());
    }

    @Test
    public void aSavedUserWithItsCredentialGoesToTheMainScreen() {
        save(0, "ann@example.com", "5ebe2294ecd0e0f08eab7690d2a6ee69", null);
        assertEquals(MAIN, route());
        // Type 7 passes with only the googleId as its credential.
        save(7, null, null, "g-100");
        assertEquals(MAIN, route());
    }

    @Test
    public void aSavedUserWithoutItsCredentialOrOfAnUnknownTypeLogsInAgain() {
        save(0, "ann@example.com", null, null);
        assertEquals(LoginActivity.class.getName(), route());
        // The same type 7 fails when only the email and password are present, so the credential
        // checked depends on the login type.
        save(7, "ann@example.com", "5ebe2294ecd0e0f08eab7690d2a6ee69", null);
        assertEquals(LoginActivity.class.getName(), route());
        // Type 5 goes to login even with email and password present.
        save(5, "ann@example.com", "5ebe2294ecd0e0f08eab7690d2a6ee69", null);
        assertEquals(LoginActivity.class.getName(), route());
    }
}
