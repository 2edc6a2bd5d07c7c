/*
 * Exercises PrivacyPolicyActivity's two buttons and its linked text. Agreeing must store true
 * under init_privacy_policy, start LoginActivity and finish; cancelling must finish without
 * storing anything. Each of the two ClickableSpans in the content must cover its string resource
 * and open WebActivity with a type extra equal to its position. Each test sets up a fresh
 * activity.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.util.SpUtils;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The first-run consent: agreeing stores it and goes on to login, cancelling closes, and the two
 * linked phrases open the agreement and the policy pages.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void agreeStoresTheConsentAndGoesOnToLogin() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        activity.findViewById(R.id.privacy_policy_sure).performClick();

        // The default passed is false, so reading true shows the click itself wrote the consent.
        assertTrue((boolean) SpUtils.get(activity, "init_privacy_policy", false));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelClosesWithoutConsent() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        activity.findViewById(R.id.privacy_policy_cancel).performClick();

        assertTrue(activity.isFinishing());
        // Checked after the close, so finishing must not write the flag either.
        assertFalse((boolean) SpUtils.get(activity, "init_privacy_policy", false));
    }

    @Test
    public void theLinkedPhrasesOpenTheAgreementAndThePolicy() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        TextView content = activity.findViewById(R.id.privacy_policy_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans gives no order, so the links are sorted by start. Index 0 is then the earlier
        // phrase, the service agreement, with type 0, and index 1 is the policy, with type 1.
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        assertEquals(2, links.length);
        String[] phrases = {activity.getString(R.string.privacy_policy_service_agreement),
                activity.getString(R.string.privacy_policy_click_desc)};
        for (int type = 0; type < 2; type++) {
            // The span must cover exactly the phrase text, not just lie somewhere inside the
            // content.
            assertEquals(phrases[type], text.subSequence(text.getSpanStart(links[type]), text.getSpanEnd(links[type])).toString());
            links[type].onClick(content);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // The -1 default tells a missing extra apart from type 0.
            assertEquals(type, web.getIntExtra("type", -1));
        }
    }
}
