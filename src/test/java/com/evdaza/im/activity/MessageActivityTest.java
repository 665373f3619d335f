/*
 * Robolectric tests of the team and one-to-one chat screens, run after logging in a seeded patient
 * and completing the IM login. Messages are seeded through MsgService.receiveText, and screens are
 * started through their own start or createIntent helpers. The message RecyclerView's MsgAdapter
 * is then inspected directly, while row scrolls to and lays out a position before looking up its
 * holder. Asynchronous loads are awaited with waitFor from the base class, plain main-looper work
 * is flushed with idle, and server-side effects such as read marks are read back through
 * server.store().
 */
package com.evdaza.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaza.im.adapter.MsgAdapter;
import com.evdaza.im.custom.CardAttachment;
import com.evdaza.im.event.WatchBigImgEvent;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.activity.EvaluateOnlineServiceActivity;
import com.evdaza.patient.activity.PatientReportActivity;
import com.evdaza.patient.utils.LoginUtils;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import doctor.meidaifu.com.netease_im.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The team and P2P chats against the server stand-in and the IM stand-in, as the seeded patient.
 */
public class MessageActivityTest extends AppTestBase {
    private static final String TID = "20001";

    /**
     * Screens started from this context record their intents on the application's shadow rather
     * than on an activity's.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // logged in, then on IM as MainActivity does through LoginUtils.doLogin
        loginAs("13800000001");
        // The IM login is run and flushed here, so each test starts with both the app login and
        // the IM login done.
        LoginUtils.getInstance().doLogin();
        idle();
    }

    @Test
    public void teamChatShowsHistorySendsTextsAndRoutesTheReportCard() {
        // One text from the doctor's account is seeded before the screen opens, so it is expected
        // as history at adapter position 0.
        MsgService.receiveText(TID, SessionTypeEnum.Team, "doctor_101", "您好，请问哪里不舒服？");
        TeamMessageActivity.start(app, TID, true, 101);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, and
        // this checks that start sets it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActivityController<TeamMessageActivity> controller = Robolectric.buildActivity(TeamMessageActivity.class, intent).setup();
        final TeamMessageActivity activity = controller.get();
        final MsgAdapter adapter = (MsgAdapter) ((RecyclerView) activity.findViewById(R.id.act_message_rv)).getAdapter();

        // the report card comes into the team through the receive hook
        waitFor(() -> adapter.getItemCount() == 2 && "王建国医生团队".equals(title(activity)));
        assertEquals("您好，请问哪里不舒服？", adapter.getItem(0).getContent());
        View card = row(activity, 1);
        assertTrue(adapter.getItem(1).getAttachment() instanceof CardAttachment);
        assertEquals("补充报告", ((TextView) card.findViewById(R.id.msg_card_title_tv)).getText().toString());
        // Tapping the card content must start the report screen carrying spaceId 101, the value
        // passed to start above.
        card.findViewById(R.id.message_item_content_fl).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(101, report.getIntExtra("spaceId", 0));

        // A whitespace-only text stays in the input field, while the two real texts are appended
        // after history and card: positions 2 and 3, so the second lands at 3.
        send(activity, "第一条");
        send(activity, "第二条");
        send(activity, "   ");
        idle();
        assertEquals("   ", ((EditText) activity.findViewById(R.id.act_message_input_et)).getText().toString());
        assertEquals("第二条", ((TextView) row(activity, 3).findViewById(R.id.message_item_text_body)).getText().toString());
        // The first screen is destroyed so the reopened one has to rebuild its list from stored
        // history: 2 earlier items plus the 2 sent texts gives 4.
        controller.pause().stop().destroy();

        // Started from the previous activity, so the next intent is taken from that activity's
        // shadow, not the application's.
        TeamMessageActivity.start(activity, TID);
        ActivityController<TeamMessageActivity> again = Robolectric.buildActivity(TeamMessageActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        final MsgAdapter reopened = (MsgAdapter) ((RecyclerView) again.get().findViewById(R.id.act_message_rv)).getAdapter();
        waitFor(() -> reopened.getItemCount() == 4);
        assertEquals("第一条", reopened.getItem(2).getContent());
        assertEquals("第二条", reopened.getItem(3).getContent());
        // Opening the chat writes a read mark for the team to the server, attributed to the
        // patient's account.
        waitFor(() -> server.store().find("read_marks", "to", TID) != null);
        assertEquals("patient_1", server.store().find("read_marks", "to", TID).get("account").getAsString());
    }

    @Test
    public void workButtonsRouteWithTheSpaceOfTheOwnMemberRow() {
        TeamMessageActivity.start(app, TID);
        final TeamMessageActivity activity = Robolectric.buildActivity(TeamMessageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.view_doctor_operate_ll);
        // The fifth operation button is the evaluation entry; tapping it starts the evaluation
        // screen with spaceId 101 taken from the patient's own member row.
        waitFor(() -> buttons.getChildCount() == 5);
        assertEquals("提交评价", ((TextView) buttons.getChildAt(4)).getText().toString());
        buttons.getChildAt(4).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateOnlineServiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("spaceId", 0));
    }

    @Test
    public void p2pChatOpensWithTheAssistantAndKeepsItsOwnMessages() {
        final P2PMessageActivity activity = Robolectric.buildActivity(P2PMessageActivity.class,
                P2PMessageActivity.createIntent(app, "assistant_platform", null)).setup().get();
        waitFor(() -> "平台助理".equals(title(activity)));
        send(activity, "在吗");
        idle();
        List<String> texts = new ArrayList<>();
        for (IMMessage message : ((MsgAdapter) ((RecyclerView) activity.findViewById(R.id.act_message_rv)).getAdapter()).getData()) {
            texts.add(message.getContent());
        }
        // The list holds exactly the one sent text, and its sender is the patient account.
        assertEquals(Collections.singletonList("在吗"), texts);
        assertEquals("patient_1", ((MsgAdapter) ((RecyclerView) activity.findViewById(R.id.act_message_rv)).getAdapter())
                .getItem(0).getFromAccount());
    }

    @Test
    public void olderMessagesLoadWhenTheTopIsReached() {
        // 25 messages are seeded; the screen loads the newest 20 first, so positions 0 to 19 hold
        // messages 6 to 25.
        for (int i = 1; i <= 25; i++) {
            MsgService.receiveText("assistant_platform", SessionTypeEnum.P2P, "assistant_platform", "消息" + i);
        }
        idle();
        P2PMessageActivity activity = Robolectric.buildActivity(P2PMessageActivity.class,
                P2PMessageActivity.createIntent(app, "assistant_platform", null)).setup().get();
        idle();
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.act_message_rv);
        MsgAdapter adapter = (MsgAdapter) rv.getAdapter();
        assertEquals(20, adapter.getItemCount());
        assertEquals("消息6", adapter.getItem(0).getContent());
        // Reaching the top loads the 5 older messages in front, giving 25 items ordered 1 to 25.
        rv.scrollToPosition(0);
        idle();
        assertEquals(25, adapter.getItemCount());
        assertEquals("消息1", adapter.getItem(0).getContent());
        assertEquals("消息25", adapter.getItem(24).getContent());
    }

    @Test
    public void bigImagesOpenAtTheTappedOneAndBackClosesThem() {
        ActivityController<P2PMessageActivity> controller = Robolectric.buildActivity(P2PMessageActivity.class,
                P2PMessageActivity.createIntent(app, "assistant_platform", null)).setup();
        ViewGroup decor = (ViewGroup) controller.get().getWindow().getDecorView();
        // The viewer is expected to appear as exactly one extra child of the decor view, placed
        // after the existing ones.
        int children = decor.getChildCount();
        WatchBigImgEvent event = new WatchBigImgEvent();
        event.imageGroupList = new SparseArray<>();
        event.urlList = new ArrayList<>();
        // Views go under sparse keys 0 and 2, and a third URL is added, giving three URLs. The
        // tapped view is the one at key 2, so the pager opens at index 2: the key, not its index 1
        // inside the sparse array.
        for (int key : new int[]{0, 2}) {
            event.imageGroupList.put(key, new ImageView(app));
            event.urlList.add(Uri.parse(server.placeholderUrl()));
        }
        event.urlList.add(Uri.parse(server.placeholderUrl()));
        event.mImageView = event.imageGroupList.get(2);
        EventBus.getDefault().post(event);
        idle();
        assertEquals(children + 1, decor.getChildCount());
        ViewPager pager = (ViewPager) ((ViewGroup) decor.getChildAt(children)).getChildAt(0);
        assertEquals(2, pager.getCurrentItem());
        // Back removes the overlay from the decor and leaves the activity running.
        controller.get().onBackPressed();
        assertEquals(children, decor.getChildCount());
        assertTrue(!controller.get().isFinishing());
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_name)).getText().toString();
    }

    /**
     * Fills the input and taps send without idling; callers idle or wait afterwards.
     */
    private static void send(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.act_message_input_et)).setText(text);
        activity.findViewById(R.id.act_message_send_tv).performClick();
    }

    /**
     * The laid-out row of the adapter position.
     */
    private static View row(Activity activity, int position) {
        // Scrolling and then idling lets the RecyclerView bind and lay out the position; if no
        // holder exists the assertion fails with the row number.
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.act_message_rv);
        rv.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void idle() {
        // Runs only tasks queued on the main looper; loads that need more time are awaited with
        // waitFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
