/*
 * Drives the home request flow from screen to screen under Robolectric. It logs in, picks the
 * first label of the first category, enters an appeal on the photo screen, then a title and a chat
 * way on the chat-way screen. It then checks that the success screen starts, that the three
 * earlier screens are finishing, and that the store holds a pool question with the entered values.
 * Each step builds the next activity from the intent the previous one started, so the steps must
 * run in this order.
 */
package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Home 提需求 picks a project, writes the appeal and the chat way; the pool question is stored
 * and FinishActivityManager closes the chain behind the success page.
 */
public class QuestionPoolTest extends AppTestBase {

    /**
     * Waits until the activity has started something, then takes that intent and checks its target
     * class. getNextStartedActivity removes the intent from the shadow's queue, so a second call
     * for the same start would find nothing.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aPoolQuestionIsStoredAndTheChainCloses() throws Exception {
        loginAs("13800000001");
        HomeRequestProjectActivity home = Robolectric.buildActivity(HomeRequestProjectActivity.class,
                HomeRequestProjectActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ViewGroup categories = home.findViewById(R.id.act_project_content_ll);
        // The category rows load from the server after setup, and the test expects exactly three
        // of them before it touches any.
        waitFor(() -> categories.getChildCount() == 3);
        ViewGroup eyes = categories.getChildAt(0).findViewById(R.id.item_case_label_ll);
        // Clicking this label starts ProjectAvatarActivity; the project_ids value asserted at the
        // end comes from this one pick.
        eyes.getChildAt(0).performClick();

        ProjectAvatarActivity avatar = Robolectric.buildActivity(ProjectAvatarActivity.class,
                next(home, ProjectAvatarActivity.class)).setup().get();
        // The dialog is taken right after setup, so the wait checks that this loading dialog
        // closes and not one shown later.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        ((EditText) avatar.findViewById(R.id.act_appeal_et)).setText("眼皮有点肿");
        avatar.findViewById(R.id.act_next_btn).performClick();

        ProjectChatWayActivity chatWay = Robolectric.buildActivity(ProjectChatWayActivity.class,
                next(avatar, ProjectChatWayActivity.class)).setup().get();
        ((EditText) chatWay.findViewById(R.id.act_appeal_et)).setText("想做自然的双眼皮");
        // The final assertion expects talk_type 2 after this choice of the video way.
        chatWay.findViewById(R.id.video_way_tv).performClick();
        // With no chat time picked yet, pressing next only shows the toast and starts no screen,
        // so the later next call still finds the success start first.
        chatWay.findViewById(R.id.act_next_btn).performClick();
        assertEquals("请选择聊天时间", ShadowToast.getTextOfLatestToast());
        chatWay.findViewById(R.id.doc_time_tv).performClick();
        Thread.sleep(700);
        chatWay.findViewById(R.id.act_next_btn).performClick();

        next(chatWay, SubmitQuestionSuccessActivity.class);
        // Reaching the success page must finish the whole chain, including the home screen that
        // started it.
        assertTrue(chatWay.isFinishing() && avatar.isFinishing() && home.isFinishing());
        // The row is found by user_id 1; appealDesc must hold the photo screen's text and title
        // must hold the chat-way screen's text.
        JsonObject question = server.store().find("pool_questions", "user_id", 1);
        assertEquals(1, question.get("status").getAsInt());
        assertEquals("1_2", question.get("project_ids").getAsString());
        assertEquals("眼皮有点肿", question.get("appealDesc").getAsString());
        assertEquals("想做自然的双眼皮", question.get("title").getAsString());
        assertEquals(2, question.get("talk_type").getAsInt());
        assertEquals(1, question.get("talk_time").getAsInt());
    }
}
