package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.bean.UserInfo;
import com.evdaza.patient.router.RouterSchemeManager;
import com.evdaza.patient.utils.CommonPreference;
import com.evdaza.patient.utils.LoginUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * J27: my evaluations from the Me tab, a doctor's evaluations from the doctor page and one
 * evaluation from a link open their judge_ pages.
 */
public class EvaluationPagesTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void evaluationPagesOpenWithTheirIds() throws Exception {
        UserInfo user = loginAs("13800000001");
        PreferenceUtils.setBoolean(CommonPreference.HAVE_SHOW_AGG, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_user).performClick();
        drainStarted();
        main.findViewById(R.id.fg_user_evaluate_tv).performClick();
        String mine = Config.getWebHost() + "judge_F4-A.html?&userInfoId=" + user.user_id;
        WebActivity page = Robolectric.buildActivity(WebActivity.class, nextPage()).create().get();
        String loaded = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(loaded.startsWith(mine + "&"));
        assertEquals("1.6.5", Uri.parse(loaded).getQueryParameter("BundleVersion"));

        DoctorDetailActivity.startActivity(main, 0, 102);
        DoctorDetailActivity doctor = Robolectric.buildActivity(DoctorDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> "陈晓梅".equals(((TextView) doctor.findViewById(R.id.title_name)).getText().toString()));
        drainStarted();
        doctor.findViewById(R.id.more_comment_ll).performClick();
        assertEquals(Config.getWebHost() + "judge_F3-B.html?space_id=102&userInfoId=" + user.user_id,
                nextPage().getStringExtra("INPUT_URL"));

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        RouterSchemeManager.getInstance().handleTarget(chat,
                "patient://com.evdaza.patient?param={\"action\":\"goEvaluateDetail\",\"data\":{\"evaluateId\":7}}");
        WebActivity detail = Robolectric.buildActivity(WebActivity.class, nextPage()).setup().get();
        assertEquals("评价详情", ((TextView) detail.findViewById(R.id.title_name)).getText().toString());
        assertEquals(Config.getWebHost() + "judge_F3-C.html?id=7", detail.inputUrl.substring(0, detail.inputUrl.indexOf('&')));

        // logged out, the doctor's evaluations ask for the login first
        LoginUtils.getInstance().logout(false);
        doctor.findViewById(R.id.more_comment_ll).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private Intent nextPage() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void drainStarted() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens' starts are not this step's
        }
    }
}
