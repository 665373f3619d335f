/*
 * Drives the four evaluation forms from start to finish. Each test reaches a screen the way its
 * caller does: a router action, an intent factory or the Me tab fragment. It fills in views as a
 * user taps and types, submits, and then reads the row the test server stored. The helpers do the
 * shared steps: route opens a screen from a router action, star taps one rating child, pickImages
 * answers the image picker and returns the grid's URLs, file writes cache files, and awaitRow
 * reads the newest row of a table. Refusal cases check the latest toast and that the table's row
 * count did not change.
 */
package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.base.InitApplication;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.adapter.ServiceImageAdapter;
import com.evdaza.patient.fragment.UserFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Treatment effect, online service, complaint, feedback: each screen opened as its
 * caller does, filled in as a user does, and what the server then holds.
 */
public class EvaluationFormsTest extends AppTestBase {

    /**
     * Plain activity used as the starting context for router calls. route reads the next intent
     * this activity started.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        // Every form in this class submits as this logged-in user.
        loginAs("13800000001");
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void threeStarTreatEffectWithTwoImpressionsAndAnImageIsStored() throws Exception {
        // The row count is taken first so the new row is expected at index before + 1, whatever
        // the table already held.
        int before = server.store().rows("evaluations").size();
        EvaluateDoctorActivity a = route("gotreateffect", EvaluateDoctorActivity.class);
        ViewGroup projects = a.findViewById(R.id.label_ll);
        // The project labels arrive after the screen is set up. Three children are expected for
        // space 101, and waiting keeps the later click from hitting a missing child.
        waitFor(() -> projects.getChildCount() == 3);
        star(a, 3);
        ViewGroup impressions = a.findViewById(R.id.impression_fl);
        waitFor(() -> impressions.getChildCount() == 2);
        // Both impressions are selected. Their ids appear in the stored star_id field as
        // ["11","12"].
        impressions.getChildAt(0).performClick();
        impressions.getChildAt(1).performClick();
        // Only the first project is chosen, which is stored as projects ["2"].
        projects.getChildAt(0).performClick();
        ((EditText) a.findViewById(R.id.amount_et)).setText("8000");
        ((EditText) a.findViewById(R.id.service_et)).setText("双眼皮做得很自然，医生非常耐心细致");
        // pickImages returns the whole grid in order. With one image picked into an empty grid,
        // entry 0 is that image's URL.
        String url = pickImages(a, R.id.act_custom_rv, 1).get(0);

        // At three stars the submit button stores the evaluation directly; the two-star test below
        // goes through a voucher screen instead.
        a.findViewById(R.id.next_Tv).performClick();
        JsonObject row = awaitRow("evaluations", before + 1);
        assertEquals("treateffect", row.get("type").getAsString());
        assertEquals("101", row.get("space_id").getAsString());
        assertEquals("3", row.get("star_level").getAsString());
        assertEquals("[\"11\",\"12\"]", row.get("star_id").getAsString());
        assertEquals("[\"2\"]", row.get("projects").getAsString());
        assertEquals("8000", row.get("consumer").getAsString());
        assertEquals("双眼皮做得很自然，医生非常耐心细致", row.get("impression").getAsString());
        assertEquals("[\"" + url + "\"]", row.get("image_url").getAsString());
        // With no video chosen, video_info is stored as an empty string, not as a JSON object.
        assertEquals("", row.get("video_info").getAsString());
        // The form closes itself once the row is stored.
        waitFor(a::isFinishing);
    }

    @Test
    public void twoStarTreatEffectGoesThroughTheVoucherScreen() throws Exception {
        int before = server.store().rows("evaluations").size();
        // Opened through the createIntent factory for space 102 rather than the router, so this
        // test also covers that entry.
        EvaluateDoctorActivity a = Robolectric.buildActivity(EvaluateDoctorActivity.class,
                EvaluateDoctorActivity.createIntent(home, 102)).setup().get();
        ViewGroup projects = a.findViewById(R.id.label_ll);
        // Space 102 has two projects, compared with three for space 101.
        waitFor(() -> projects.getChildCount() == 2);
        star(a, 2);
        ViewGroup impressions = a.findViewById(R.id.impression_fl);
        waitFor(() -> impressions.getChildCount() == 2);
        impressions.getChildAt(1).performClick();
        projects.getChildAt(0).performClick();
        ((EditText) a.findViewById(R.id.amount_et)).setText("12000");
        ((EditText) a.findViewById(R.id.service_et)).setText("鼻子恢复得很慢，效果和预期差距较大");
        // At two stars the submit button stores nothing here. The form finishes and starts the
        // voucher screen, which the next assertions read.
        a.findViewById(R.id.next_Tv).performClick();
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EvaluateDoctorSecondActivity.class.getName(), next.getComponent().getClassName());

        EvaluateDoctorSecondActivity second = Robolectric.buildActivity(EvaluateDoctorSecondActivity.class, next).setup().get();
        // Submitting with no voucher image is refused with a toast, and the row count stays at
        // before.
        second.findViewById(R.id.next_Tv).performClick();
        assertEquals("请上传凭证", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().rows("evaluations").size());
        String voucher = pickImages(second, R.id.act_custom_rv, 1).get(0);
        second.findViewById(R.id.next_Tv).performClick();
        JsonObject row = awaitRow("evaluations", before + 1);
        assertEquals("treateffect", row.get("type").getAsString());
        assertEquals("102", row.get("space_id").getAsString());
        assertEquals("2", row.get("star_level").getAsString());
        // The second impression's id is 5, and so is the first project's id for space 102.
        assertEquals("[\"5\"]", row.get("star_id").getAsString());
        assertEquals("[\"5\"]", row.get("projects").getAsString());
        assertEquals("12000", row.get("consumer").getAsString());
        // The voucher image goes to voucher_url only, so image_url holds an empty JSON array.
        assertEquals("[]", row.get("image_url").getAsString());
        assertEquals("[\"" + voucher + "\"]", row.get("voucher_url").getAsString());
    }

    @Test
    public void submitWithoutStarOrWithShortTextIsRefused() throws Exception {
        int before = server.store().rows("evaluations").size();
        // Only text is entered and no star is tapped, so the refusal comes from the zero star
        // level.
        EvaluateDoctorActivity a = route("gotreateffect", EvaluateDoctorActivity.class);
        ((EditText) a.findViewById(R.id.service_et)).setText("双眼皮做得很自然，医生非常耐心细致");
        a.findViewById(R.id.next_Tv).performClick();
        assertEquals("星级不能为0", ShadowToast.getTextOfLatestToast());
        // A second form is opened from the same home activity while the first one is still open.
        EvaluateOnlineServiceActivity o = route("goevaluateonlineservice", EvaluateOnlineServiceActivity.class);
        star(o, 4);
        ((EditText) o.findViewById(R.id.service_et)).setText("回复很快");
        // Four characters are typed and the label says 11 are missing, which fits a 15-character
        // minimum (15 - 4 = 11).
        assertEquals("加油，还差11个字！", ((TextView) o.findViewById(R.id.service_label_tv)).getText().toString());
        o.findViewById(R.id.next_Tv).performClick();
        assertEquals("服务印象必须大于15个字", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().rows("evaluations").size());
        // Neither refused form may finish.
        assertFalse(a.isFinishing() || o.isFinishing());
    }

    @Test
    public void onlineServiceEvaluationWithImageAndVideoIsStored() throws Exception {
        int before = server.store().rows("evaluations").size();
        EvaluateOnlineServiceActivity a = route("goevaluateonlineservice", EvaluateOnlineServiceActivity.class);
        star(a, 4);
        ViewGroup labels = a.findViewById(R.id.label_ll);
        waitFor(() -> labels.getChildCount() == 2);
        labels.getChildAt(0).performClick();
        labels.getChildAt(1).performClick();
        ((EditText) a.findViewById(R.id.service_et)).setText("助理回复及时，医生解答问题非常耐心");
        // The video button starts an activity whose result is answered with a 2048-byte file URI.
        a.findViewById(R.id.view_video_img1).performClick();
        File video = file("clip.mp4", new byte[2048]);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
        // The dialog shown during the video upload is captured. Picking images only after it
        // closes means the upload is done before submitting.
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitFor(() -> !uploading.isShowing());
        String url = pickImages(a, R.id.act_custom_rv, 1).get(0);

        a.findViewById(R.id.next_Tv).performClick();
        JsonObject row = awaitRow("evaluations", before + 1);
        assertEquals("online_service", row.get("type").getAsString());
        assertEquals("101", row.get("space_id").getAsString());
        assertEquals("4", row.get("star_level").getAsString());
        assertEquals("[\"6\",\"7\"]", row.get("star_id").getAsString());
        assertEquals("[\"" + url + "\"]", row.get("image_url").getAsString());
        // video_info is stored as a JSON string, so it is parsed before its fields are read.
        JsonObject videoInfo = JsonParser.parseString(row.get("video_info").getAsString()).getAsJsonObject();
        assertTrue(videoInfo.get("videoUrl").getAsString().startsWith(server.baseUrl() + "/files/"));
        // The uploaded file is downloaded from the stored URL, and its length is compared with the
        // 2048 bytes written.
        assertEquals(2048, new URL(videoInfo.get("videoUrl").getAsString()).openStream().readAllBytes().length);
        assertEquals("video", videoInfo.get("type").getAsString());
    }

    @Test
    public void complaintWithTwoLabelsIsStoredAndEmptyTextRefused() throws Exception {
        // No row count is taken here. The assertions expect the complaints table to be empty and
        // this test's row to be its first.
        ComplaintActivity a = route("gocomplaint", ComplaintActivity.class);
        ViewGroup labels = a.findViewById(R.id.label_ll);
        waitFor(() -> labels.getChildCount() == 3);
        labels.getChildAt(0).performClick();
        labels.getChildAt(2).performClick();
        // Labels are chosen but the text is empty, so the submit is refused and nothing is stored.
        a.findViewById(R.id.next_Tv).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().rows("complaints").size());
        ((EditText) a.findViewById(R.id.act_custom_et)).setText("医生迟到了一个小时");
        pickImages(a, R.id.act_custom_rv, 1);
        // The second pick adds to the first, and pickImages returns the whole grid, so images
        // holds both URLs in order.
        List<String> images = pickImages(a, R.id.act_custom_rv, 1); // added to the first pick

        a.findViewById(R.id.next_Tv).performClick();
        JsonObject row = awaitRow("complaints", 1);
        assertEquals("101", row.get("sourceId").getAsString());
        // Label children 0 and 2 are stored as ids "1" and "3".
        assertEquals("[\"1\",\"3\"]", row.get("labels").getAsString());
        assertEquals("医生迟到了一个小时", row.get("content").getAsString());
        // Gson serializes the URL list as a JSON array string, which is the format the server
        // stored.
        assertEquals(new Gson().toJson(images), row.get("image").getAsString());
        waitFor(a::isFinishing);
    }

    @Test
    public void feedbackFromTheMeTabIsStored() throws Exception {
        // UserFragment is hosted in a bare FragmentActivity. commitNow attaches it at once, so
        // getView is non-null on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment me = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        me.getView().findViewById(R.id.fg_user_custom_tv).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomServiceActivity.class.getName(), intent.getComponent().getClassName());
        CustomServiceActivity a = Robolectric.buildActivity(CustomServiceActivity.class, intent).setup().get();
        // Choosing this contact option is what gives contact_type "2" in the stored row.
        a.findViewById(R.id.act_custom_message_ll).performClick();
        ((EditText) a.findViewById(R.id.act_custom_et)).setText("希望增加夜间咨询");
        // Both images come from a single picker result that carries two ClipData items.
        List<String> images = pickImages(a, R.id.act_custom_rv, 2);

        a.findViewById(R.id.act_custom_submit_tv).performClick();
        JsonObject row = awaitRow("feedback", 1);
        assertEquals("希望增加夜间咨询", row.get("content").getAsString());
        assertEquals("2", row.get("contact_type").getAsString());
        assertEquals(new Gson().toJson(images), row.get("images").getAsString());
        waitFor(a::isFinishing);
    }

    /**
     * Sends the router action for space 101 as an IM card does and opens the screen it starts.
     */
    private <T extends Activity> T route(String action, Class<T> screen) throws Exception {
        // Same JSON shape an IM card sends: the action name plus spaceId 101.
        InitApplication.getBaseRouter().gotoNative(home, new JSONObject().put("action", action).put("spaceId", 101));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup takes the screen through create, start and resume, so its views and first loads
        // exist.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Rating children are indexed from 0, so star(a, 3) taps child 2.
     */
    private static void star(Activity a, int stars) {
        ((ViewGroup) a.findViewById(R.id.ratingBar)).getChildAt(stars - 1).performClick();
    }

    /**
     * Taps the grid's add cell, returns PNGs picked in the system picker and waits for their
     * uploads; returns the URLs the server gave the grid's images, in the grid's order.
     */
    private static List<String> pickImages(Activity a, int gridId, int count) throws Exception {
        RecyclerView grid = a.findViewById(gridId);
        ServiceImageAdapter adapter = (ServiceImageAdapter) grid.getAdapter();
        // The size before picking is kept so the wait below can look for exactly count new
        // entries.
        int shown = adapter.getList().size();
        // The grid is measured 1080 px wide with free height and then laid out. Without a layout
        // pass, findViewHolderForAdapterPosition finds no holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // The add cell sits just after the images, at position list size. For example, with one
        // image it is at position 1.
        grid.findViewHolderForAdapterPosition(adapter.getList().size()).itemView.findViewById(R.id.service_image_iv).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        // The add cell must open the system content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ClipData picked = null;
        for (int i = 0; i < count; i++) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            // nanoTime in the name keeps file names distinct across images and calls within one
            // test.
            Uri uri = Uri.fromFile(file("pick" + System.nanoTime() + ".png", png.toByteArray()));
            if (picked == null) {
                // The first URI creates the ClipData with an empty label, and later URIs are
                // appended as items.
                picked = ClipData.newRawUri("", uri);
            } else {
                picked.addItem(new ClipData.Item(uri));
            }
        }
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, result);
        // Returns only after every picked image has been added to the adapter's list.
        waitFor(() -> adapter.getList().size() == shown + count);
        List<String> urls = new ArrayList<>();
        for (LocalMedia media : adapter.getList()) {
            // Each entry's cut path is what the tests compare with the URLs the server stored.
            urls.add(media.getCutPath());
        }
        return urls;
    }

    private static File file(String name, byte[] data) throws Exception {
        // Files are written under the application's cache directory.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return f;
    }

    private static JsonObject awaitRow(String table, int count) {
        // The wait needs at least count rows, but the assertion then demands exactly count, so an
        // extra submission fails the test. The row at count - 1 is returned.
        waitFor(() -> server.store().rows(table).size() >= count);
        List<JsonObject> rows = server.store().rows(table);
        assertEquals(count, rows.size());
        return rows.get(count - 1);
    }
}
