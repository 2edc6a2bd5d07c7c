/*
 * Checks the unit and goal settings screens with a band connected through AccountScreens, and the
 * About and web screens without one. The unit and goal tests read back both the stored preferences
 * and the frames the band received. Each of them disconnects in a finally block, so a failed
 * assertion does not leave the band connected for the next test. The About test walks its three
 * web rows and the manual row. The web test builds the web screen for each type directly and
 * checks the URL, JavaScript setting and title it shows.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static com.pelrara.smartime2.mvp.view.activity.AccountScreens.framesTo;
import static com.pelrara.smartime2.mvp.view.activity.AccountScreens.pick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Units and goals (stored, and sent to the connected band), and the legal pages of About.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void unitChoicesAreStoredAndSentToTheBand() {
        // The returned band records the frames that framesTo reads below.
        BandStandIn band = AccountScreens.connectBand(1);
        try {
            UnitSettingActivity activity = Robolectric.setupActivity(UnitSettingActivity.class);
            // Metric is the state shown before any click.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.unit_setting_metric_iv).getVisibility());

            activity.findViewById(R.id.unit_setting_imperial_layout).performClick();
            activity.findViewById(R.id.unit_setting_fahrenheit_layout).performClick();

            // The default passed is true, so a false result proves a stored false rather than a
            // missing key.
            assertFalse((boolean) SpUtils.get(activity, "metric", true));
            assertFalse((boolean) SpUtils.get(activity, "temperature", true));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.unit_setting_imperial_iv).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.unit_setting_metric_iv).getVisibility());
            // unit settings (02/01): distance, then temperature; 1 = imperial / Fahrenheit
            assertArrayEquals(new byte[]{1, 0}, framesTo(band, 0x01).get(0));
            // Each click sends the full pair: after the imperial click it is distance 1 with
            // Celsius 0, and after the Fahrenheit click both values are 1.
            assertArrayEquals(new byte[]{1, 1}, framesTo(band, 0x01).get(1));
        } finally {
            AccountScreens.disconnectBand();
        }
    }

    @Test
    public void goalsAreStoredAndTheStepGoalIsSentToTheBand() {
        BandStandIn band = AccountScreens.connectBand(1);
        try {
            GoalSettingActivity activity = Robolectric.setupActivity(GoalSettingActivity.class);
            TextView steps = activity.findViewById(R.id.step_goal_setting);
            // 10000 is the step goal shown before anything is picked.
            assertEquals(activity.getString(R.string.string_step_goal_value, 10000), steps.getText().toString());

            activity.findViewById(R.id.step_goal_setting_layout).performClick();
            pick("12000");
            activity.findViewById(R.id.sleep_goal_setting_layout).performClick();
            pick("7");

            // A default of 0 is passed so a missing key fails the check.
            assertEquals(12000, (int) SpUtils.get(activity, "step_goal", 0));
            assertEquals(7, (int) SpUtils.get(activity, "sleep_goal", 0));
            assertEquals(activity.getString(R.string.string_step_goal_value, 12000), steps.getText().toString());
            // goal (02/22): value u24 LE, kind 0 = steps; the sleep goal stays on the phone
            assertEquals(1, framesTo(band, 0x22).size());
            // 12000 is 0x002EE0, so little-endian over three bytes it is E0 2E 00, followed by
            // kind 0.
            assertArrayEquals(new byte[]{(byte) 0xE0, 0x2E, 0, 0}, framesTo(band, 0x22).get(0));
        } finally {
            AccountScreens.disconnectBand();
        }
    }

    @Test
    public void aboutOpensTheLegalPagesAndTheManual() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.about_app_version_layout).getVisibility());
        // The row order gives the type extra each row is expected to send: agreement 0, privacy 1,
        // user guide 2.
        int[] rows = {R.id.about_agreement_layout, R.id.about_privacy_layout, R.id.about_user_guide_layout};
        for (int type = 0; type < rows.length; type++) {
            activity.findViewById(rows[type]).performClick();
            // getNextStartedActivity consumes the recorded intent, so each pass sees only the
            // intent from its own click.
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(type, web.getIntExtra("type", -1));
        }
        activity.findViewById(R.id.about_manual_layout).performClick();
        Intent manual = shadowOf(activity).getNextStartedActivity();
        // Unlike the three rows, the manual opens outside the app through ACTION_VIEW on the
        // manual URI.
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.string_html_manual_uri)), manual.getData());
    }

    @Test
    public void webScreenShowsThePageOfItsType() {
        // Indexed by type: type 2 loads the help center page under the user guide title, which is
        // the type the About user guide row sends.
        int[] urls = {R.string.string_html_agreement_uri, R.string.string_html_privacy_uri,
                R.string.string_html_help_center_uri, R.string.string_html_manual_uri};
        int[] titles = {R.string.service_agreement, R.string.privacy_policy, R.string.string_user_guide, R.string.string_manual};
        for (int type = 0; type < urls.length; type++) {
            Intent intent = new Intent(AccountScreens.context(), WebActivity.class).putExtra("type", type);
            WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            WebView web = activity.findViewById(R.id.web_view);
            // The WebView shadow records the last URL the screen loaded.
            assertEquals(activity.getString(urls[type]), shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());
            assertEquals(activity.getString(titles[type]), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        }
    }
}
