/*
 * Exercises the buttons of HomeCaseDoctorSubView and the AddFriendActivity and
 * PatientReportActivity screens they lead to, then checks the teams, friendships, reports and
 * users rows on the server. card binds a card for a seeded doctor the way the home feed would.
 * next waits for the next intent an activity starts and takes it. Two tests first make a doctor
 * load fail, by removing its row or by using space 999, to show the screens still work afterwards.
 * Each test logs in itself, either the seeded user or a fresh mobile.
 */
package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evdaza.im.activity.P2PMessageActivity;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.HomeCaseListInput;
import com.evdaza.patient.view.HomeCaseDoctorSubView;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * A home doctor card contacts the doctor: not yet a friend, the doctor's report step leads to
 * adding him as a friend or to his report form, and both open the team chat the server made; the
 * assistant button opens the P2P chat.
 */
public class ContactDoctorTest extends AppTestBase {

    /**
     * The card as the home feed binds it for the seeded doctor of spaceId.
     */
    private static HomeCaseDoctorSubView card(Activity home, int spaceId, String name, int assistant) {
        HomeCaseListInput.Doctor doctor = new HomeCaseListInput.Doctor();
        doctor.spaceId = spaceId;
        // The doctor id is derived from the space id, for example 106 gives 6.
        doctor.doctorId = spaceId - 100;
        doctor.name = name;
        doctor.title = "主任医师";
        doctor.spaceRank = "4.8";
        doctor.hospital = Collections.singletonList("北京协和医院");
        doctor.tags = Arrays.asList("眼整形");
        doctor.isAvailable = 1;
        // Only the assistant test passes 1 here; the other tests pass 0.
        doctor.consultAssistant = assistant;
        HomeCaseDoctorSubView view = new HomeCaseDoctorSubView(home);
        view.setData(doctor);
        return view;
    }

    private static Intent next(Activity activity) {
        // peekNextStartedActivity leaves the intent queued while waiting, and
        // getNextStartedActivity then removes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void addingAFriendMakesATeamWhoseChatOpens() throws Exception {
        // A fresh mobile, so this user has no friendship with the doctor yet.
        loginAs("13900001301");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeCaseDoctorSubView card = card(home, 106, "周婷", 0); // no doctor_services row: step 0
        // With step 0, the card's button leads to AddFriendActivity.
        card.findViewById(R.id.appoint_tv).performClick();
        Intent add = next(home);
        assertEquals(AddFriendActivity.class.getName(), add.getComponent().getClassName());

        AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class, add).setup().get();
        // The doctor's name arrives from the server, so the form waits for it before submitting.
        waitFor(() -> text(activity, R.id.doc_name_tv).contains("周婷"));
        // Submitting without a real name is refused with a toast, and nothing is started.
        activity.findViewById(R.id.next_Tv).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.act_login_phone_et)).setText("张三");
        // Opening the relation row shows the doctor's three labels; the first two are chosen.
        activity.findViewById(R.id.do_project_ll).performClick();
        ViewGroup labels = activity.findViewById(R.id.label_ll);
        assertEquals(3, labels.getChildCount());
        labels.getChildAt(0).performClick();
        labels.getChildAt(1).performClick();
        activity.findViewById(R.id.next_Tv).performClick();

        Intent chat = next(activity);
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        String tid = chat.getStringExtra("account");
        JsonObject team = server.store().find("teams", "tid", tid);
        assertEquals(106, team.get("space_id").getAsInt());
        JsonObject friendship = server.store().rows("friendships").get(server.store().rows("friendships").size() - 1);
        // The first two labels are stored as the project ids "3" and "7", as strings.
        assertEquals("[\"3\",\"7\"]", friendship.get("project_ids").toString());
        // The name typed into the form is saved onto the user's profile as well.
        assertEquals("张三", server.store().find("users", "mobile", "13900001301").get("real_name").getAsString());
        TeamMessageActivity teamChat = Robolectric.buildActivity(TeamMessageActivity.class, chat).setup().get();
        // The chat title is the doctor's name followed by 医生团队.
        waitFor(() -> "周婷医生团队".equals(text(teamChat, R.id.title_name)));

        // now a friend: the card opens the same chat at once
        card.findViewById(R.id.appoint_tv).performClick();
        // The same card now goes straight to the chat, and the team id matches the one created
        // above.
        Intent again = next(home);
        assertEquals(TeamMessageActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(tid, again.getStringExtra("account"));
    }

    @Test
    public void theReportStepFillsTheDoctorsFormAndOpensTheChat() throws Exception {
        loginAs("13800000001");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // For the seeded user, space 103 leads to the doctor's report form instead.
        card(home, 103, "刘伟", 0).findViewById(R.id.appoint_tv).performClick();
        Intent report = next(home);
        assertEquals(PatientReportActivity.class.getName(), report.getComponent().getClassName());

        PatientReportActivity activity = Robolectric.buildActivity(PatientReportActivity.class, report).setup().get();
        ViewGroup questions = activity.findViewById(R.id.report_question_ll);
        // The form has two questions once the doctor's settings have loaded.
        waitFor(() -> questions.getChildCount() == 2);
        activity.findViewById(R.id.new_friend_ll).performClick();
        activity.findViewById(R.id.next_Tv).performClick();
        // With the required question empty, the submit is refused with a toast.
        assertEquals("请填写必填问题", ShadowToast.getTextOfLatestToast());
        ((EditText) questions.getChildAt(0).findViewById(R.id.question_et)).setText("做过两次水光针");
        activity.findViewById(R.id.next_Tv).performClick();

        Intent chat = next(activity);
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(103, server.store().find("teams", "tid", chat.getStringExtra("account")).get("space_id").getAsInt());
        JsonObject stored = server.store().find("reports", "space_id", 103);
        // realName comes from the logged-in user's stored profile rather than from any field typed
        // here.
        assertEquals("李静", stored.get("realName").getAsString());
        assertEquals(2, stored.get("option_type").getAsInt());
        assertEquals("做过两次水光针", stored.getAsJsonArray("questions").get(0).getAsJsonObject()
                .get("question_content").getAsString());
    }

    @Test
    public void aRelationTappedAfterTheDoctorFailedToLoadGetsItsLabelsFromTheRetry() throws Exception {
        loginAs("13800000001");
        JsonObject doctor = server.store().find("doctors", "space_id", 105);
        // The doctor row is taken out before the screen loads, so the first load fails; it is put
        // back before the tap.
        server.store().remove("doctors", doctor);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class,
                AddFriendActivity.createIntent(home, 105, "孙立")).setup().get();
        waitFor(() -> "医生不存在".equals(ShadowToast.getTextOfLatestToast()));
        server.store().insert("doctors", doctor);
        activity.findViewById(R.id.do_project_ll).performClick();
        ViewGroup labels = activity.findViewById(R.id.label_ll);
        // The tap on the relation row reloads the doctor, and its two labels appear from that
        // retry.
        waitFor(() -> labels.getChildCount() == 2);
    }

    @Test
    public void theReportFormSurvivesFailedSettingsAndSubmitsWithoutAFriendSection() throws Exception {
        loginAs("13800000001");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Space 999 has no doctor, so the settings fail to load; the taps that follow must not
        // break the screen.
        PatientReportActivity.startActivity(home, 999); // no such doctor
        PatientReportActivity failed = Robolectric.buildActivity(PatientReportActivity.class, next(home)).setup().get();
        waitFor(() -> "医生不存在".equals(ShadowToast.getTextOfLatestToast()));
        failed.findViewById(R.id.do_project_ll).performClick();
        failed.findViewById(R.id.next_Tv).performClick();

        // Turning off is_set_friend for space 102 removes the friend section, so next_Tv submits
        // at once.
        server.store().find("doctor_services", "space_id", 102).getAsJsonObject("report_set").addProperty("is_set_friend", 0);
        PatientReportActivity.startActivity(home, 102);
        PatientReportActivity activity = Robolectric.buildActivity(PatientReportActivity.class, next(home)).setup().get();
        waitFor(() -> text(activity, R.id.doc_name_tv).contains("陈晓梅"));
        activity.findViewById(R.id.next_Tv).performClick();
        assertEquals(TeamMessageActivity.class.getName(), next(activity).getComponent().getClassName());
        // The report for space 102 is still stored with option_type 2.
        assertEquals(2, server.store().find("reports", "space_id", 102).get("option_type").getAsInt());
    }

    @Test
    public void theAssistantButtonOpensTheP2PChat() throws Exception {
        loginAs("13800000001");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        card(home, 101, "王建国", 1).findViewById(R.id.question_tv).performClick();
        Intent chat = next(home);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The P2P account is assistant_ followed by the space id.
        assertEquals("assistant_101", chat.getStringExtra("account"));
    }
}
