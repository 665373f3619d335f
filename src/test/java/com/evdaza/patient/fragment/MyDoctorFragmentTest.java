/*
 * Exercises the my-doctors tab of the main activity against the test server. Data is prepared
 * through API calls and direct store inserts, the tab is opened by clicking its bottom button, and
 * assertions read the RecyclerView rows and the tab's red dot. The first test creates an unread
 * article, checks the dot and the row label, opens the team chat, waits for the member's
 * read_status to become 1, and brings main back to the foreground to see both indicators cleared.
 * The second starts with an empty list, then inserts a team the user belongs to and checks that
 * its row opens the P2P chat.
 */
package com.evdaza.patient.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.evdaza.im.activity.P2PMessageActivity;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.DoctorFiltrateActivity;
import com.evdaza.patient.activity.MainActivity;
import com.evdaza.patient.utils.CommonPreference;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The my-doctors tab lists the user's doctor teams, the tab's red dot comes on when a doctor
 * posts and follows the unread count, a row opens the team or P2P chat, an empty list offers to find
 * a doctor.
 */
public class MyDoctorFragmentTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void twoDoctorsAreListedAndTheRedDotFollowsTheUnreadCount() throws Exception {
        // the doctor of the first team sends an article into it since the patient last read it
        loginAs("13700000101");
        // The article is posted from the doctor's account into team 20001. The session then
        // switches back to the patient whose screens are tested.
        call("/v1/article/send", "tid=20001&articleIds=1");
        loginAs("13800000001");
        // The membership row is kept so the later wait can watch its read_status field.
        JsonObject member = server.store().find("team_members", "id", 1);
        ActivityController<MainActivity> main = openMyDoctors();
        RecyclerView list = tab(main).findViewById(R.id.fg_doc_list_rl);
        View redPoint = main.get().findViewById(R.id.tab_red_point);
        // The list and the red dot are filled by separate loads, so one condition waits for both.
        waitFor(() -> list.getChildCount() == 2 && redPoint.getVisibility() == View.VISIBLE);
        View row = list.getChildAt(0);
        assertEquals("王建国", ((TextView) row.findViewById(R.id.item_name_tv)).getText().toString());
        assertEquals("北京协和医院", ((TextView) row.findViewById(R.id.item_hospital_tv)).getText().toString());
        // Only the first row, whose team received the article, shows the label; the second row's
        // label stays GONE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.doc_label_iv).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.doc_label_iv).getVisibility());

        row.performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        // For a team chat, the account extra is the team id as a string.
        assertEquals("20001", chat.getStringExtra("account"));
        // Main is paused and stopped before the chat is built. The later restart and resume bring
        // it back to the foreground, as returning from the chat would.
        main.pause().stop();
        ActivityController<TeamMessageActivity> team = Robolectric.buildActivity(TeamMessageActivity.class, chat).setup();
        // Opening the chat marks the membership read on the server, and the test waits for
        // read_status 1 before it leaves the chat.
        waitFor(() -> member.get("read_status").getAsInt() == 1);
        team.pause().stop().destroy();
        main.restart().resume();
        // After main comes back, the dot and the first row's label are both GONE, so both follow
        // the server's unread state.
        waitFor(() -> redPoint.getVisibility() == View.GONE
                && list.getChildAt(0).findViewById(R.id.doc_label_iv).getVisibility() == View.GONE);
        main.pause().stop().destroy();
    }

    @Test
    public void withNoDoctorsTheTabOffersToFindOneAndAPrivateDoctorOpensTheP2PChat() throws Exception {
        loginAs("13900000071");
        ActivityController<MainActivity> main = openMyDoctors();
        View empty = tab(main).findViewById(R.id.empty_ll);
        // A user with no teams gets the empty view, and the red dot stays hidden.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.get().findViewById(R.id.tab_red_point).getVisibility());
        // Consumes every intent the launch itself started, so the next assertion sees only the
        // start caused by the find-doctor click.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the launch's own starts
        }
        tab(main).findViewById(R.id.find_doctor_tv).performClick();
        assertEquals(DoctorFiltrateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a doctor takes the user on in a private chat: the row opens the P2P chat with the doctor
        JsonObject team = new JsonObject();
        team.addProperty("tid", "doctor_103");
        team.addProperty("team_name", "刘伟医生");
        team.addProperty("team_type", 1);
        team.addProperty("space_id", 103);
        // The store assigns the team's id on insert, and the membership row below reads it back to
        // reference the team.
        server.store().insert("teams", team);
        int userId = server.store().find("users", "mobile", "13900000071").get("id").getAsInt();
        JsonObject member = new JsonObject();
        member.addProperty("team_base_id", team.get("id").getAsInt());
        // The member row links the new team to this user through the user id and an accid made of
        // patient_ plus that id, and is already marked read.
        member.addProperty("accid", "patient_" + userId);
        member.addProperty("user_id", userId);
        member.addProperty("read_status", 1);
        server.store().insert("team_members", member);
        // Pausing and resuming main is what makes the tab reload and pick up the inserted rows.
        main.pause().resume();
        RecyclerView list = tab(main).findViewById(R.id.fg_doc_list_rl);
        waitFor(() -> list.getChildCount() == 1 && empty.getVisibility() == View.GONE);
        // This team's row hides the hospital line.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_hospital_tv).getVisibility());
        list.getChildAt(0).performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // For this chat the account extra is the team's tid, not a numeric id.
        assertEquals("doctor_103", chat.getStringExtra("account"));
        main.pause().stop().destroy();
    }

    /**
     * Sets the preference, builds and fully sets up a main activity, then clicks the doctor tab
     * button. The controller is returned so callers can drive the lifecycle.
     */
    private static ActivityController<MainActivity> openMyDoctors() {
        PreferenceUtils.setBoolean(CommonPreference.HAVE_SHOW_AGG, true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_doctor).performClick();
        return main;
    }

    /**
     * Returns the view of the fragment added under the my-doctors tab's tag.
     */
    private static View tab(ActivityController<MainActivity> main) {
        return main.get().getSupportFragmentManager().findFragmentByTag("我的医生").getView();
    }
}
