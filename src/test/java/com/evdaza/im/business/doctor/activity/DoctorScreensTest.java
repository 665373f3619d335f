/*
 * Robolectric tests of the doctor-side screens, logged in as a seeded doctor, that check both the
 * UI and rows in server.store(). Flows across screens are driven by hand: an intent captured from
 * a shadow's started activities is opened with open, and results are handed back with
 * receiveResult, since Robolectric does not deliver activity results on its own. Dialog fragments
 * are looked up by tag through dialog, list rows through row, and asynchronous loads are awaited
 * with waitFor. The pick field carries the request intent from pickList to confirmProject, so each
 * project result goes back to the plan screen that asked for it.
 */
package com.evdaza.im.business.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.im.adapter.MsgAdapter;
import com.evdaza.im.custom.CardAttachment;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.utils.LoginUtils;
import com.google.gson.JsonObject;

import doctor.meidaifu.com.netease_im.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The doctor's chat screens, each started by its createIntent, as the seeded doctor (space
 * 101, owner of team 20001 with the patient 李静).
 */
public class DoctorScreensTest extends AppTestBase {

    private static final String TID = "20001";

    /**
     * Holds the last intent that GiveProjectActivity started for a result; pickList sets it and
     * confirmProject reads it, so each confirmProject must follow its own pickList.
     */
    private Intent pick;

    @Before
    public void setUp() throws Exception {
        // Only the app login runs here; tests that need the chat call doLogin themselves.
        loginAs("13700000101");
    }

    @Test
    public void twoLabelsAddedAndOneRemovedStayOnTheServer() {
        PatientInfoActivity a = open(PatientInfoActivity.class,
                PatientInfoActivity.createIntent(RuntimeEnvironment.getApplication(), 1, PatientInfoActivity.FROM_CONTRACT, TID, 0));
        ViewGroup labels = a.findViewById(R.id.view_info_label_flex);
        // The two children are one stored label plus the trailing add tile that labelDialog taps;
        // each added label grows the count by one, to 3 and then 4.
        waitFor(() -> labels.getChildCount() == 2);
        assertEquals("李静", text(a, R.id.view_info_name));

        View dialog = labelDialog(a, labels);
        // Confirming with an empty input is refused with a toast.
        dialog.findViewById(R.id.dialog_add_label_tv).performClick();
        assertEquals("不能添加空标签", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_add_label_et)).setText("敏感肌");
        dialog.findViewById(R.id.dialog_add_label_tv).performClick();
        waitFor(() -> labels.getChildCount() == 3);
        // The dialog view is looked up again for the second label instead of reusing the old view.
        dialog = labelDialog(a, labels);
        ((EditText) dialog.findViewById(R.id.dialog_add_label_et)).setText("术后恢复中");
        dialog.findViewById(R.id.dialog_add_label_tv).performClick();
        waitFor(() -> labels.getChildCount() == 4);

        // In edit mode, deleting the first label (the one stored originally) leaves the two new
        // labels on the server and three children: two labels plus the add tile.
        a.findViewById(R.id.view_info_label_edit_label_tv).performClick();
        assertEquals("老客户", text(labels.getChildAt(0), R.id.view_label_tv));
        labels.getChildAt(0).findViewById(R.id.view_label_delete_iv).performClick();
        waitFor(() -> patientLabels().equals(Arrays.asList("敏感肌", "术后恢复中")));
        assertEquals(3, labels.getChildCount());

        // Send message opens the team chat with the team id in the "account" extra.
        a.findViewById(R.id.view_info_send_message_tv).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(TID, chat.getStringExtra("account"));
    }

    @Test
    public void aMemberKickedAndAnAssistantAddedChangeTheTeam() {
        ChatManagerActivity a = open(ChatManagerActivity.class, ChatManagerActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
        RecyclerView members = a.findViewById(R.id.act_assistant_rv);
        // Four rows, the first being the patient member; kicking it removes both the row and its
        // team_members row on the server.
        waitFor(() -> members.getAdapter().getItemCount() == 4);
        assertEquals("李静", text(row(members, 0), R.id.item_chat_name_tv));
        row(members, 0).findViewById(R.id.item_chat_kick_out_tv).performClick();
        waitFor(() -> members.getAdapter().getItemCount() == 3);
        assertNull(member("patient_1"));

        // After the kick there are three rows, and row 2, the last, starts the assistant picker
        // for a result.
        row(members, 2).performClick();
        // Kept together with its request so the same intent can be passed to receiveResult below.
        Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
        AssistantManagerActivity b = open(AssistantManagerActivity.class, add);
        RecyclerView assistants = b.findViewById(R.id.act_assistant_rv);
        waitFor(() -> assistants.getAdapter().getItemCount() == 2);
        // Confirming with no assistant selected is refused with a toast.
        b.findViewById(R.id.act_add_to_chat_tv).performClick();
        assertEquals("请至少选择一位助理", ShadowToast.getTextOfLatestToast());
        assertEquals("助理小王", text(row(assistants, 0), R.id.item_assistant_name_tv));
        row(assistants, 0).findViewById(R.id.item_assistant_select).performClick();
        // Selecting the first assistant and confirming adds its team member row on the server and
        // finishes with RESULT_OK.
        b.findViewById(R.id.act_add_to_chat_tv).performClick();
        waitFor(b::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertNotNull(member("assistant_102"));

        // Passing RESULT_OK back by hand makes the manager reload, giving four rows with the new
        // assistant at row 2, before the last row.
        shadowOf(a).receiveResult(add, Activity.RESULT_OK, null);
        waitFor(() -> members.getAdapter().getItemCount() == 4);
        assertEquals("助理小王", text(row(members, 2), R.id.item_chat_name_tv));
    }

    @Test
    public void twoArticlesSentArriveAsCardsInTheTeamChat() {
        // Runs the IM login so the cards sent from the list screens show up in the team chat
        // checked at the end.
        LoginUtils.getInstance().doLogin();
        ArticleListActivity a = open(ArticleListActivity.class, ArticleListActivity.createIntent(RuntimeEnvironment.getApplication(), TID));
        RecyclerView articles = a.findViewById(R.id.act_article_list_rv);
        // Three articles: sending with none selected is refused by a toast, and selecting rows 0
        // and 2 changes the send label to a count of 2.
        waitFor(() -> articles.getAdapter().getItemCount() == 3);
        a.findViewById(R.id.act_article_send).performClick();
        assertEquals("请至少选择一个文章", ShadowToast.getTextOfLatestToast());
        row(articles, 0).findViewById(R.id.root).performClick();
        row(articles, 2).findViewById(R.id.root).performClick();
        assertEquals("发送(2)", text(a, R.id.act_article_send));
        // Sending finishes the article list; then one case is sent from the case list, opened from
        // the same activity.
        a.findViewById(R.id.act_article_send).performClick();
        waitFor(a::isFinishing);
        CaseListActivity c = open(CaseListActivity.class, CaseListActivity.createIntent(a, TID));
        RecyclerView cases = c.findViewById(R.id.act_article_list_rv);
        waitFor(() -> cases.getAdapter().getItemCount() == 3);
        row(cases, 0).findViewById(R.id.root).performClick();
        c.findViewById(R.id.act_article_send).performClick();
        waitFor(c::isFinishing);

        TeamMessageActivity.start(a, TID);
        TeamMessageActivity chat = open(TeamMessageActivity.class, shadowOf(a).getNextStartedActivity());
        MsgAdapter messages = (MsgAdapter) ((RecyclerView) chat.findViewById(R.id.act_message_rv)).getAdapter();
        // Three card messages in send order, two articles and then one case, all from the doctor's
        // account; the titles are read from each card attachment's head.
        waitFor(() -> messages.getItemCount() == 3);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            titles.add(((CardAttachment) messages.getItem(i).getAttachment()).getValue().getHead().getContent());
            assertEquals("doctor_101", messages.getItem(i).getFromAccount());
        }
        assertEquals(Arrays.asList("光子嫩肤前后注意事项", "双眼皮术后如何护理", "三次光子嫩肤对比"), titles);
    }

    @Test
    public void aPhraseAddedEditedDeletedAndUsed() {
        LoginUtils.getInstance().doLogin();
        TeamMessageActivity.start(RuntimeEnvironment.getApplication(), TID);
        TeamMessageActivity chat = open(TeamMessageActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Opened from the chat screen, so using a phrase fills that chat's input.
        CommonWordsActivity a = open(CommonWordsActivity.class, CommonWordsActivity.createIntent(chat));
        RecyclerView words = a.findViewById(R.id.act_common_words_list_rv);
        // One phrase is stored at start; saving the add dialog brings the count to 2, with the new
        // phrase at row 1.
        waitFor(() -> words.getAdapter().getItemCount() == 1);
        a.findViewById(R.id.act_words_add_tv).performClick();
        View dialog = dialog(a, "EditCommonWordDialog");
        ((EditText) dialog.findViewById(R.id.dialog_add_word_et)).setText("术后请冷敷");
        dialog.findViewById(R.id.dialog_save_word_tv).performClick();
        waitFor(() -> words.getAdapter().getItemCount() == 2);

        // The edit dialog is prefilled with the current text, and saving replaces row 1 in place.
        row(words, 1).findViewById(R.id.item_words_edit_tv).performClick();
        dialog = dialog(a, "EditCommonWordDialog");
        assertEquals("术后请冷敷", ((EditText) dialog.findViewById(R.id.dialog_add_word_et)).getText().toString());
        ((EditText) dialog.findViewById(R.id.dialog_add_word_et)).setText("术后48小时内请冷敷");
        dialog.findViewById(R.id.dialog_save_word_tv).performClick();
        waitFor(() -> "术后48小时内请冷敷".equals(text(row(words, 1), R.id.item_words_tv)));

        // Deleting row 0 (the original phrase) leaves one row, and the server's phrases for user
        // 101 hold only the edited text.
        row(words, 0).findViewById(R.id.item_words_delete_tv).performClick();
        waitFor(() -> words.getAdapter().getItemCount() == 1);
        List<String> stored = new ArrayList<>();
        for (JsonObject phrase : server.store().findAll("phrases", "user_id", 101)) {
            stored.add(phrase.get("content").getAsString());
        }
        assertEquals(Arrays.asList("术后48小时内请冷敷"), stored);

        // Use finishes the phrase screen and puts the text into the chat's input.
        row(words, 0).findViewById(R.id.item_words_use_tv).performClick();
        idle();
        assertTrue(a.isFinishing());
        assertEquals("术后48小时内请冷敷", text(chat, R.id.act_message_input_et));
    }

    @Test
    public void aPlanOfTwoCatalogueProjectsIsStoredListedAndTimed() {
        ProjectRecordActivity record = open(ProjectRecordActivity.class,
                ProjectRecordActivity.createIntent(RuntimeEnvironment.getApplication(), 1, "李静"));
        RecyclerView records = record.findViewById(R.id.act_project_list_rv);
        // One existing plan is listed; give new opens the plan editor, whose title loads with the
        // patient name.
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        record.findViewById(R.id.act_project_give_new_tv).performClick();
        GiveProjectActivity give = open(GiveProjectActivity.class, shadowOf(record).getNextStartedActivity());
        waitFor(() -> "给李静的变美方案".equals(text(give, R.id.title)));
        ((EditText) give.findViewById(R.id.act_give_project_appeal_et)).setText("想要自然的双眼皮");
        ((EditText) give.findViewById(R.id.act_give_project_et)).setText("适合全切，另一侧埋线");

        // one from the catalogue tiles
        ProjectListActivity list = pickList(give);
        // Two catalogue sections; tapping the first tile of the first section opens the edit
        // dialog prefilled with the doctor's price of 6800.00.
        ViewGroup sections = list.findViewById(R.id.act_project_content_ll);
        waitFor(() -> sections.getChildCount() == 2);
        ((ViewGroup) sections.getChildAt(0).findViewById(R.id.item_case_label_ll)).getChildAt(0).performClick();
        confirmProject(give, list, "6800.00");

        // one found by searching
        list = pickList(give);
        // Search path: open search, query, wait for the single result and tap it; its price is
        // 3800.00.
        list.findViewById(R.id.act_project_list_search_ll).performClick();
        ((EditText) list.findViewById(R.id.view_search_et)).setText("埋线");
        list.findViewById(R.id.view_search_confirm_iv).performClick();
        RecyclerView found = list.findViewById(R.id.view_search_result_rl);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        row(found, 0).findViewById(R.id.view_project_item_tv).performClick();
        confirmProject(give, list, "3800.00");

        // Two item rows in the plan; sending finishes both the editor and the record screen that
        // started it.
        assertEquals(2, ((ViewGroup) give.findViewById(R.id.act_give_project_ll)).getChildCount());
        give.findViewById(R.id.act_send_project).performClick();
        waitFor(give::isFinishing);
        assertTrue(record.isFinishing());
        List<JsonObject> stored = server.store().findAll("proposals", "user_id", 1);
        // The last proposal row for user 1 is the new one, with amount_full 6800.00 + 3800.00 =
        // 10600.00, and both projects are stored as settings for space 101.
        JsonObject proposal = stored.get(stored.size() - 1);
        assertEquals("想要自然的双眼皮", proposal.get("appeal_desc").getAsString());
        assertEquals("10600.00", proposal.get("amount_full").getAsString());
        assertEquals(2, server.store().findAll("doctor_project_settings", "space_id", 101).size());

        // The reopened record lists two plans with the new one at row 0, described as the two
        // project names each with *1.
        ProjectRecordActivity again = open(ProjectRecordActivity.class,
                ProjectRecordActivity.createIntent(RuntimeEnvironment.getApplication(), 1, "李静"));
        RecyclerView listed = again.findViewById(R.id.act_project_list_rv);
        waitFor(() -> listed.getAdapter().getItemCount() == 2);
        assertEquals("全切双眼皮*1、埋线双眼皮*1", text(row(listed, 0), R.id.item_project_desc_tv));
        // The waitFor below reads the same JsonObject fetched earlier, so it depends on the store
        // updating that row in place.
        row(listed, 0).findViewById(R.id.item_project_setting_time_tv).performClick();
        ((TimePickerView) ShadowDialog.getLatestDialog()).select(new GregorianCalendar(2030, Calendar.MARCH, 8, 14, 30).getTime());
        waitFor(() -> "2030-03-08 14:30".equals(proposal.get("appoint_time").getAsString()));

        // changed: the stored items load again, a coupon goes off the total
        row(listed, 0).findViewById(R.id.item_project_change_tv).performClick();
        GiveProjectActivity change = open(GiveProjectActivity.class, shadowOf(again).getNextStartedActivity());
        ViewGroup items = change.findViewById(R.id.act_give_project_ll);
        // The editor reopens with the two stored items; entering 600 as the discount brings the
        // total to 10600.00 - 600 = 10000.00 on the same proposal row.
        waitFor(() -> items.getChildCount() == 2);
        ((EditText) change.findViewById(R.id.dialog_project_price_discount_percent_et)).setText("600");
        change.findViewById(R.id.act_send_project).performClick();
        waitFor(change::isFinishing);
        assertEquals("10000.00", proposal.get("amount_full").getAsString());
    }

    @Test
    public void savingAPlanWithNoProjectIsRefused() {
        // The proposal count taken before the attempt must be unchanged afterwards, and no draft
        // row may appear, since both send and save are refused without a project.
        int proposals = server.store().rows("proposals").size();
        GiveProjectActivity give = open(GiveProjectActivity.class,
                GiveProjectActivity.createNewIntent(RuntimeEnvironment.getApplication(), 1, 0, 0, "李静"));
        waitFor(() -> "给李静的变美方案".equals(text(give, R.id.title)));
        ((EditText) give.findViewById(R.id.act_give_project_appeal_et)).setText("想改善眼袋");
        ((EditText) give.findViewById(R.id.act_give_project_et)).setText("建议内切");
        give.findViewById(R.id.act_send_project).performClick();
        assertEquals("项目不能为空", ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion proves that the save button raised its own toast.
        ShadowToast.reset();
        give.findViewById(R.id.act_save_project).performClick();
        assertEquals("项目不能为空", ShadowToast.getTextOfLatestToast());
        idle();
        assertFalse(give.isFinishing());
        assertEquals(proposals, server.store().rows("proposals").size());
        assertEquals(0, server.store().rows("proposal_drafts").size());
    }

    @Test
    public void aLoneDotAsDiscountOrPriceCountsAsZero() {
        GiveProjectActivity give = open(GiveProjectActivity.class,
                GiveProjectActivity.createNewIntent(RuntimeEnvironment.getApplication(), 1, 0, 0, "李静"));
        waitFor(() -> "给李静的变美方案".equals(text(give, R.id.title)));
        ((EditText) give.findViewById(R.id.dialog_project_price_discount_percent_et)).setText(".");
        assertEquals("最终价：¥0.00", text(give, R.id.dialog_project_final_price_tv));

        ProjectListActivity list = pickList(give);
        ViewGroup sections = list.findViewById(R.id.act_project_content_ll);
        waitFor(() -> sections.getChildCount() == 2);
        ((ViewGroup) sections.getChildAt(0).findViewById(R.id.item_case_label_ll)).getChildAt(0).performClick();
        waitFor(() -> dialog(list, "ProjectIEditDialog") != null
                && "6800.00".equals(text(dialog(list, "ProjectIEditDialog"), R.id.dialog_project_price_et)));
        View dialog = dialog(list, "ProjectIEditDialog");
        ((EditText) dialog.findViewById(R.id.dialog_project_price_et)).setText(".");
        dialog.findViewById(R.id.dialog_project_confirm_tv).performClick();
        assertEquals("单价必须大于0", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
    }

    /**
     * Taps add, keeps the for-result intent in pick, and opens the project list from it.
     */
    private ProjectListActivity pickList(GiveProjectActivity give) {
        give.findViewById(R.id.act_give_project_add_tv).performClick();
        pick = shadowOf(give).getNextStartedActivityForResult().intent;
        return open(ProjectListActivity.class, pick);
    }

    /**
     * The edit dialog shows the doctor's price; confirming returns the project to the plan.
     */
    private void confirmProject(GiveProjectActivity give, ProjectListActivity list, String price) {
        // Waits until the dialog exists and shows the expected price; confirming finishes the
        // list, and its result code and intent are passed back to the plan through pick.
        waitFor(() -> dialog(list, "ProjectIEditDialog") != null
                && price.equals(text(dialog(list, "ProjectIEditDialog"), R.id.dialog_project_price_et)));
        dialog(list, "ProjectIEditDialog").findViewById(R.id.dialog_project_confirm_tv).performClick();
        assertTrue(list.isFinishing());
        shadowOf(give).receiveResult(pick, shadowOf(list).getResultCode(),
                shadowOf(list).getResultIntent());
    }

    private static View labelDialog(PatientInfoActivity a, ViewGroup labels) {
        // The last child of the label row is the add tile.
        labels.getChildAt(labels.getChildCount() - 1).performClick();
        return dialog(a, "AddLabelDialog");
    }

    private static View dialog(FragmentActivity a, String tag) {
        // Idling first lets pending fragment transactions commit; returns null when no fragment
        // has the tag, which the waitFor conditions rely on while a dialog is not yet shown.
        idle();
        android.support.v4.app.Fragment fragment = a.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    private static List<String> patientLabels() {
        List<String> names = new ArrayList<>();
        // Label names stored for patient user 1, in store order.
        for (JsonObject ref : server.store().findAll("patient_labels", "patient_user_id", 1)) {
            names.add(ref.get("label_name").getAsString());
        }
        return names;
    }

    private static JsonObject member(String accid) {
        // First team_members row of team base 1 whose accid matches, or null if there is none.
        for (JsonObject member : server.store().findAll("team_members", "team_base_id", 1)) {
            if (member.get("accid").getAsString().equals(accid)) {
                return member;
            }
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume, so its views are ready.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The laid-out row of the adapter position.
     */
    private static View row(RecyclerView rv, int position) {
        // Scrolling and then idling lets the RecyclerView bind and lay out the position; if no
        // holder exists the assertion fails with the row number.
        rv.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void idle() {
        // Runs only tasks queued on the main looper; longer loads are awaited with waitFor
        // instead.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
