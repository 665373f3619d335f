/*
 * Starts the app the way the home screen does, then checks the consent dialog, the home feed and
 * the four tabs. launch resolves the launcher activity from the manifest through the package
 * manager and builds MainActivity with that same intent. consentDialog picks the PrivateDialog out
 * of the dialogs Robolectric has recorded. Accepting consent sets HAVE_SHOW_AGG, so a later launch
 * shows no dialog. Declining finishes MainActivity and leaves the flag false.
 */
package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.base.BaseApplication;
import com.evdaza.patient.utils.CommonPreference;
import com.evdaza.patient.view.PrivateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app starts from its launcher through BaseApplication, asks for consent once, shows the
 * home feed the server sent and opens each of its four tabs.
 */
public class MainActivityTest extends AppTestBase {

    @Test
    public void launchAsksConsentOnceShowsTheHomeFeedAndOpensEveryTab() throws Exception {
        loginAs("13800000001");
        MainActivity main = launch().get();
        // The application Robolectric created is the manifest's BaseApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        PrivateDialog consent = consentDialog();
        assertTrue(consent.isShowing());
        // Accepting consent must close the dialog, keep MainActivity open and store the flag.
        consent.findViewById(R.id.dialog_confirm_arrive_tv).performClick();
        waitFor(() -> !consent.isShowing());
        assertFalse(main.isFinishing());
        assertTrue(PreferenceUtils.getBoolean(CommonPreference.HAVE_SHOW_AGG));

        ViewPager categories = main.findViewById(R.id.mViewPager);
        // The pager's adapter and the first case card are both filled in only after the feed
        // arrives, so the test waits for the card's name before checking them.
        waitFor(() -> categories.getAdapter() != null && main.findViewById(R.id.item_case_name_tv) != null
                && "王建国".equals(((TextView) main.findViewById(R.id.item_case_name_tv)).getText().toString()));
        // The feed gives three categories; the page at index 1 carries the expected title.
        assertEquals(3, categories.getAdapter().getCount());
        assertEquals("鼻部整形", categories.getAdapter().getPageTitle(1));
        assertEquals("王建国", ((TextView) main.findViewById(R.id.item_case_name_tv)).getText().toString());

        String[] titles = {"攻略", "我的医生", "我的"};
        // titles and tabs pair up by index: clicking tabs[i] must leave a visible fragment whose
        // title bar shows titles[i].
        int[] tabs = {R.id.tab_strategy, R.id.tab_doctor, R.id.tab_user};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            waitFor(() -> true);
            Fragment shown = null;
            // Keeps the last visible fragment in the manager's list; if none is visible, shown
            // stays null and the next line throws.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                shown = f.isVisible() ? f : shown;
            }
            assertEquals(titles[i], ((TextView) shown.getView().findViewById(R.id.title_name)).getText().toString());
        }
        main.findViewById(R.id.tab_home).performClick();
        waitFor(() -> true);
        // The home tab's fragment is found by its tag, which is the home title string.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("首页").isVisible());

        // second launch: consent was given, no dialog
        ShadowDialog.reset();
        launch();
        assertNull(consentDialog());
    }

    @Test
    public void decliningConsentClosesTheApp() {
        // HAVE_SHOW_AGG has not been set in this test, so the launch shows the consent dialog.
        MainActivity main = launch().get();
        consentDialog().findViewById(R.id.dialog_arrive_cancel).performClick();
        waitFor(main::isFinishing);
        assertFalse(PreferenceUtils.getBoolean(CommonPreference.HAVE_SHOW_AGG));
    }

    @Test
    public void closingTheAppBeforeItsFirstRepliesLandLeavesThemUndelivered() throws Exception {
        PreferenceUtils.setBoolean(CommonPreference.HAVE_SHOW_AGG, true);
        // The launch and the whole teardown down to destroy run while the server's monitor is
        // held, so any requests the launch sent are still pending when the screen is gone.
        synchronized (server) {
            // the server answers nothing until the screen is gone
            launch().pause().stop().destroy();
        }
        // Once the lock is released the requests complete, and idling the main looper delivers
        // their callbacks to the destroyed activity; the test passes if none of them throws.
        waitForRequests();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds the manifest's launcher activity as the home screen would.
     */
    private static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // ACTION_MAIN with CATEGORY_LAUNCHER, limited to this package, is the query the home
        // screen makes.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first matching activity, and the next line checks that it is MainActivity.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);
        // The class name found is set on the same intent, so MainActivity receives the action and
        // category the launcher would send.
        return Robolectric.buildActivity(MainActivity.class, launch.setClassName(app, launcher.activityInfo.name)).setup();
    }

    private static PrivateDialog consentDialog() {
        // Returns the first PrivateDialog shown since the last reset, or null if there was none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PrivateDialog) {
                return (PrivateDialog) dialog;
            }
        }
        return null;
    }
}
