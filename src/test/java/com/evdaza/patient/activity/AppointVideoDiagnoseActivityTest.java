/*
 * Opens AppointVideoDiagnoseActivity the way the router does from a team chat with businessId 1,
 * after logging in the seeded user. The first test adds an image through a faked picker result,
 * picks a time, types the text and checks the newest netcalls row and the toast. The second checks
 * that submitting without a time is refused before anything is stored.
 */
package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.router.RouterSchemeManager;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * From the team chat's goappointvideodiagnose, a video diagnosis with its time, text and an
 * uploaded image is stored for the team.
 */
public class AppointVideoDiagnoseActivityTest extends AppTestBase {

    private AppointVideoDiagnoseActivity activity;

    @Before
    public void open() throws Exception {
        loginAs("13800000001");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        RouterSchemeManager.getInstance().gotoNative(chat,
                new JSONObject().put("action", "goappointvideodiagnose").put("businessId", 1));
        activity = Robolectric.buildActivity(AppointVideoDiagnoseActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
    }

    @Test
    public void videoDiagnosisIsStoredWithTextAndImage() throws Exception {
        RecyclerView images = activity.findViewById(R.id.act_custom_rv);
        // The image list starts with a single cell, the one that opens the picker.
        waitFor(() -> images.getChildCount() == 1);
        images.getChildAt(0).findViewById(R.id.service_image_iv).performClick();
        // The picker's intent is kept so that the result below is matched to that request.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File photo = new File(activity.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The embedded bytes are written to face.png in the cache dir, which serves as the
            // picked photo.
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The item count rises from one to two once the picked image has been added to the list.
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        // Tapping the time view chooses the slot that is stored below as time_slot 2.
        activity.findViewById(R.id.work_time_tv).performClick();
        ((EditText) activity.findViewById(R.id.act_custom_et)).setText("想咨询双眼皮修复");
        activity.findViewById(R.id.act_custom_submit_tv).performClick();
        waitFor(() -> activity.isFinishing());

        // The newest netcalls row is taken as this submission.
        JsonObject netcall = server.store().rows("netcalls").get(server.store().rows("netcalls").size() - 1);
        assertEquals(1, netcall.get("team_base_id").getAsInt());
        assertEquals(2, netcall.get("time_slot").getAsInt());
        assertEquals("想咨询双眼皮修复", netcall.get("problem_tendency").getAsString());
        String image = netcall.getAsJsonArray("part_image").get(0).getAsString();
        // The stored image is a URL under the server's /files/ path that keeps the file's name.
        assertTrue(image, image.startsWith(server.baseUrl() + "/files/") && image.endsWith("face.png"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noTimeChosenIsRefused() {
        // The row count is taken first so the end can prove nothing was added.
        int stored = server.store().rows("netcalls").size();
        ((EditText) activity.findViewById(R.id.act_custom_et)).setText("想咨询");
        activity.findViewById(R.id.act_custom_submit_tv).performClick();
        // The toast is read right after the click with no waiting, so the refusal happens without
        // any server round trip.
        assertEquals("请选择面诊时间", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, server.store().rows("netcalls").size());
    }
}
