/*
 * Tests VideoActivity through Robolectric's ShadowVideoView. The first test checks that the URL
 * and title from createRecommendCourseIntent reach the player and the title bar, and that a
 * prepared duration shows in the time label. It also checks that the pause control toggles between
 * pause and start. The second fires the player's error listener: an IO error shows a toast and
 * keeps the screen, while an unsupported-file error finishes it. The player helper takes the
 * VideoView as the first child of the videoview container.
 */
package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The video screen plays the given URL through the player and its controls pause and resume
 * it; a playback error is told.
 */
public class VideoActivityTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theScreenPlaysTheUrlAndItsControlsPauseAndResume() {
        String url = server.baseUrl() + "/files/course.mp4";
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                VideoActivity.createRecommendCourseIntent(app, url, "术后护理")).setup().get();
        ShadowVideoView player = player(activity);
        assertEquals(url, player.getVideoURIString());
        // The player is already in START after setup, so playback begins without a user action.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals("术后护理", ((TextView) activity.findViewById(R.id.video_titlebar_name)).getText().toString());

        // 125000 ms is 125 s, or 2 min 5 s, which the screen shows as "/02:05" once onPrepared has
        // run and the main looper is idled.
        player.setDuration(125000);
        player.getOnPreparedListener().onPrepared(null);
        // Idling runs the UI work that onPrepared posted, so the time label is set before the
        // assertion.
        ShadowLooper.idleMainLooper();
        assertEquals("/02:05", ((TextView) activity.findViewById(R.id.time)).getText().toString());
        // The same control pauses on the first click and resumes on the second.
        activity.findViewById(R.id.pause).performClick();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        activity.findViewById(R.id.pause).performClick();
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void aLostConnectionKeepsTheScreenAndABadFileClosesIt() {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                VideoActivity.createRecommendCourseIntent(app, server.baseUrl() + "/files/none.mp4", "")).setup().get();
        ShadowVideoView player = player(activity);
        // An IO error under MEDIA_ERROR_UNKNOWN shows the failure toast but keeps the screen open.
        player.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // An unsupported-file error under the same code finishes the activity.
        player.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        assertTrue(activity.isFinishing());
    }

    /**
     * The cast requires the VideoView to be the first child of the videoview container.
     */
    private static ShadowVideoView player(VideoActivity activity) {
        return shadowOf((VideoView) ((ViewGroup) activity.findViewById(R.id.videoview)).getChildAt(0));
    }
}
