/*
 * Drives LoginActivity and MainActivity under Robolectric, then reads back the server's store and
 * the SMS codes it recorded to check each result. Every login goes through logIn, which calls
 * sendCode first. sendCode types the mobile and waits for a new code-sent toast. logIn then types
 * the code the server recorded for that mobile, submits, and waits for the screen to finish. The
 * assertions compare the user's api_token and IM account with UserManager, the result intent,
 * LoginUtils and NIMClient. Started intents queue up on the application shadow, so drainStarted
 * empties that queue before any step whose own start is read next.
 */
package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.manager.UserManager;
import com.evdaza.patient.utils.CommonPreference;
import com.evdaza.patient.utils.LoginUtils;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in with the mobile and an SMS code, log out from the Me tab, re-login on an expired token.
 */
public class LoginActivityTest extends AppTestBase {

    /**
     * The Robolectric application; its shadow records each activity started during the test, and
     * getNextStartedActivity hands those intents back in order.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void twoUsersLogInWithTheirOwnCodes() {
        // Two new mobiles, so each pass of the loop leaves its own user record; the
        // assertNotEquals at the end checks that the two tokens differ.
        String[] mobiles = {"13900000011", "13900000012"};
        String[] tokens = new String[2];
        for (int i = 0; i < mobiles.length; i++) {
            // A fresh LoginActivity for each user, so the second login does not reuse the first
            // screen's text fields or its finished state.
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(app)).setup().get();
            logIn(activity, mobiles[i]);
            // The record is looked up after the login, so the token compared below is the one the
            // server stored for this mobile.
            JsonObject user = server.store().find("users", "mobile", mobiles[i]);
            tokens[i] = user.get("api_token").getAsString();
            assertEquals(tokens[i], UserManager.getInstance().getZYBUSS());
            // Besides UserManager, the token is also handed back to the caller as the "token"
            // extra of the activity's result intent.
            assertEquals(tokens[i], shadowOf(activity).getResultIntent().getStringExtra("token"));
            assertEquals(mobiles[i], LoginUtils.getInstance().getUser().mobile);
            // The IM account must be the one in the user's im_account object, so the chat client
            // switches over with each user.
            assertEquals(user.getAsJsonObject("im_account").get("account").getAsString(), NIMClient.getCurrentAccount());
        }
        assertNotEquals(tokens[0], tokens[1]);
    }

    @Test
    public void anEmptyMobileAndAWrongCodeAreRefused() {
        // With the mobile field still empty, the refusal toast is read right after the click with
        // no wait, so it must be shown during the click itself.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(app)).setup().get();
        activity.findViewById(R.id.login_send_code_tv).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        String mobile = "13900000013";
        sendCode(activity, mobile);
        // Chooses a code that cannot match the one sent: if the server sent 000000, the test types
        // 111111; otherwise it types 000000.
        String wrong = server.smsCode(mobile).equals("000000") ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.login_code_et)).setText(wrong);
        activity.findViewById(R.id.login_submit_tv).performClick();
        // Unlike the empty-mobile toast, this one shows up only after the submit has been
        // answered, so the test waits for it.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // A refused code leaves the token empty and the screen open, and no user record exists for
        // the mobile.
        assertEquals("", UserManager.getInstance().getZYBUSS());
        assertNull(server.store().find("users", "mobile", mobile));
    }

    @Test
    public void logoutFromTheMeTabReturnsToLoginAndLoggingInOpensTheTabsAgain() throws Exception {
        // Logged in before MainActivity is built, so the Me tab shows this user's name and the IM
        // account is already set.
        loginAs("13800000001");
        // Marks consent as given, so MainActivity opens without the consent dialog.
        PreferenceUtils.setBoolean(CommonPreference.HAVE_SHOW_AGG, true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("patient_1", NIMClient.getCurrentAccount());
        main.get().findViewById(R.id.tab_user).performClick();
        assertEquals("李静", ((TextView) main.get().findViewById(R.id.fg_user_name_tv)).getText().toString());
        // Drops the starts made while building MainActivity and switching tabs, so the intent read
        // after logout is the one logout started.
        drainStarted();

        // Logout has to finish MainActivity, clear the token and sign out of IM, as well as start
        // LoginActivity.
        main.get().findViewById(R.id.fg_user_logout_tv).performClick();
        assertTrue(main.get().isFinishing());
        assertEquals("", UserManager.getInstance().getZYBUSS());
        assertNull(NIMClient.getCurrentAccount());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // LoginActivity is built from the very intent logout started; after this login it starts
        // MainActivity again and signs back into the same IM account.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        logIn(login, "13800000001");
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("patient_1", NIMClient.getCurrentAccount());
    }

    @Test
    public void myEvaluationsWhileLoggedOutOpensLogin() {
        // No loginAs here, so the Me tab is opened with no user logged in.
        PreferenceUtils.setBoolean(CommonPreference.HAVE_SHOW_AGG, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_user).performClick();
        drainStarted();
        // Tapping my evaluations with no login must start LoginActivity rather than the
        // evaluations screen.
        main.findViewById(R.id.fg_user_evaluate_tv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredTokenSendsTheUserToLogin() throws Exception {
        loginAs("13800000002");
        // the phone has been up for a while (LoginUtils.login ignores a second call within a second)
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        // Removing api_token from the stored user leaves the app holding a token the server no
        // longer has for that user.
        server.store().find("users", "mobile", "13800000002").remove("api_token");
        // Clears the earlier starts, so the next intent read is the one caused by the refused
        // token.
        drainStarted();

        // Opening the profile screen sends the old token; the waits and asserts below expect a
        // log-in-first toast, an empty token, LoginUtils reporting no login, and a start of
        // LoginActivity.
        Robolectric.buildActivity(ModifyProfileActivity.class, ModifyProfileActivity.createIntent(app)).setup();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", UserManager.getInstance().getZYBUSS());
        assertFalse(LoginUtils.getInstance().isLogin());
    }

    private static void sendCode(Activity activity, String mobile) {
        ((EditText) activity.findViewById(R.id.login_mobile_et)).setText(mobile);
        // The toast count is taken before the click, so the wait passes only on a new code-sent
        // toast and not on one with the same text from an earlier send.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(R.id.login_send_code_tv).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Asks for a code, types the one the server sent and logs in.
     */
    private static void logIn(Activity activity, String mobile) {
        sendCode(activity, mobile);
        ((EditText) activity.findViewById(R.id.login_code_et)).setText(server.smsCode(mobile));
        activity.findViewById(R.id.login_submit_tv).performClick();
        // The activity finishes only after a login succeeds, so callers can read the token and the
        // IM account as soon as this returns.
        waitFor(activity::isFinishing);
    }

    /**
     * getNextStartedActivity removes each intent it returns, so this empty loop pops the queue
     * until it returns null.
     */
    private void drainStarted() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens' starts are not this step's
        }
    }
}
