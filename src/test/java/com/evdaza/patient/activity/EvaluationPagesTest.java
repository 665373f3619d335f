/*
 * Checks the pages that show stored evaluations. Two evaluations are posted to the test server's
 * API. The test then opens my evaluations from the Me tab, the doctor page for space 102 with its
 * more and single-comment entries, and a router link. For each, it asserts the WebActivity URL
 * started and the HTML the server returns for that URL. Finally, after logout, the same doctor
 * entry leads to the login screen.
 */
package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.bean.UserInfo;
import com.evdaza.patient.router.RouterSchemeManager;
import com.evdaza.patient.utils.CommonPreference;
import com.evdaza.patient.utils.LoginUtils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The doctor page shows the latest stored evaluation and the projects' ranking; my evaluations
 * from the Me tab, a doctor's evaluations and one evaluation from the doctor page or a link open
 * their judge_ pages, which show the stored evaluations.
 */
public class EvaluationPagesTest extends AppTestBase {

    /**
     * Starts made from MainActivity and the doctor page are read from the application's shadow, so
     * every started intent in this class is taken from here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void evaluationPagesOpenWithTheirIds() throws Exception {
        UserInfo user = loginAs("13800000001");
        for (String[] evaluation : new String[][]{{"4", "鼻梁自然，恢复也很快，很满意"}, {"5", "第二次复诊，医生依旧耐心细致"}}) {
            // Posts each evaluation straight to the store endpoint. The impression is URL-encoded
            // because it is not ASCII.
            call("/v1/evaluate/store_treateffect", "space_id=102&star_level=" + evaluation[0] + "&star_id=[\"1\"]&projects=[\"5\"]"
                    + "&consumer=3000&impression=" + URLEncoder.encode(evaluation[1], "UTF-8"));
        }
        PreferenceUtils.setBoolean(CommonPreference.HAVE_SHOW_AGG, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_user).performClick();
        // Clears the starts the tab switch queued, so nextPage reads the evaluations page's
        // intent.
        drainStarted();
        main.findViewById(R.id.fg_user_evaluate_tv).performClick();
        String mine = Config.getWebHost() + "judge_F4-A.html?&userInfoId=" + user.user_id;
        // Only create is run, which is enough for the WebView's last loaded URL to be read.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, nextPage()).create().get();
        String loaded = shadowOf(page.getWebView()).getLastLoadedUrl();
        // The loaded URL is the expected prefix followed by further parameters after "&", such as
        // BundleVersion.
        assertTrue(loaded.startsWith(mine + "&"));
        assertEquals("1.6.5", Uri.parse(loaded).getQueryParameter("BundleVersion"));
        // Both stored evaluations are shown, in the order they were posted.
        assertTrue(html(loaded).contains("<p>4星 鼻梁自然，恢复也很快，很满意</p><p>5星 第二次复诊，医生依旧耐心细致</p>"));

        DoctorDetailActivity.startActivity(main, 0, 102);
        DoctorDetailActivity doctor = Robolectric.buildActivity(DoctorDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> "陈晓梅".equals(((TextView) doctor.findViewById(R.id.title_name)).getText().toString()));
        drainStarted();
        assertEquals("第二次复诊，医生依旧耐心细致", ((TextView) doctor.findViewById(R.id.comment_tv)).getText().toString());
        ViewGroup ranking = doctor.findViewById(R.id.project_ll);
        // Name and rank are joined. 4.5 is the mean of the two stored star levels, 4 and 5, and
        // the next line counts the same two evaluations as recommendations.
        assertEquals("隆鼻: 4.5", text(ranking.getChildAt(0), R.id.name_tv) + text(ranking.getChildAt(0), R.id.rank_tv));
        assertEquals("2人推荐", text(ranking.getChildAt(0), R.id.recommend_tv));
        assertEquals(View.VISIBLE, doctor.findViewById(R.id.more_comment_ll).getVisibility());
        doctor.findViewById(R.id.more_comment_ll).performClick();
        String theirs = nextPage().getStringExtra("INPUT_URL");
        assertEquals(Config.getWebHost() + "judge_F3-B.html?space_id=102&userInfoId=" + user.user_id, theirs);
        assertTrue(html(theirs).contains("<p>5星 第二次复诊，医生依旧耐心细致</p>"));
        doctor.findViewById(R.id.comment_ll).performClick();
        // The single-comment page ends with the latest evaluation, after an empty paragraph.
        assertTrue(html(nextPage().getStringExtra("INPUT_URL")).endsWith("<p></p><p>5星 第二次复诊，医生依旧耐心细致</p></body></html>"));

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        RouterSchemeManager.getInstance().handleTarget(chat,
                "patient://com.evdaza.patient?param={\"action\":\"goEvaluateDetail\",\"data\":{\"evaluateId\":7}}");
        WebActivity detail = Robolectric.buildActivity(WebActivity.class, nextPage()).setup().get();
        assertEquals("评价详情", ((TextView) detail.findViewById(R.id.title_name)).getText().toString());
        // Only the part up to the first "&" is fixed; later parameters are not checked.
        assertEquals(Config.getWebHost() + "judge_F3-C.html?id=7", detail.inputUrl.substring(0, detail.inputUrl.indexOf('&')));

        // logged out, the doctor's evaluations ask for the login first
        LoginUtils.getInstance().logout(false);
        // The same tap that opened the evaluations page while logged in now starts the login
        // screen.
        doctor.findViewById(R.id.more_comment_ll).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private Intent nextPage() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String html(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void drainStarted() {
        // Discards queued started intents one at a time until the queue is empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens' starts are not this step's
        }
    }
}
