/*
 * Plays one video URL from the start Intent full screen in a PLVideoView and draws its own title
 * bar, controller, seek bar and time labels over it. Player callbacks (info, completion, error),
 * the seek bar listener and a touch gesture listener all work through one Handler, which runs
 * three loops: a once-per-second progress refresh, a delayed auto-hide of the controller, and a
 * 3-second stall check that shows or dismisses a waiting dialog. Horizontal drags preview a seek
 * target and commit it on release, vertical drags change the music-stream volume, and one or two
 * taps toggle the controls or playback. The position is saved in onPause and sought back to in
 * onResume.
 */
package com.evdaza.patient.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.log.CommonLog;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.utils.Dlog;
import com.evdaza.patient.R;
import com.evdaza.patient.utils.CommonUtils;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Meant to be started through the static Intent factories at the end of the class; without the URL
 * extra it finishes at once in onCreate.
 */
public class VideoActivity extends ZybBaseActivity {
    private static final String TAG = "VideoActivity";
    static final CommonLog LogcatHelper = CommonLog.getLog(TAG);
    PLVideoView mVideo;

    SeekBar mSeekBar;
    View mControllerLayout;
    private View mTitlebar;
    private View mTopProgressLayout;
    private TextView mTitlName;
    ImageView mPauseButton;
    TextView mEndTime;
    TextView mCurrentTime;
    TextView mTopCurrentTime;
    TextView mTopEndTime;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, setVideoProgress
     * returns early and the SHOW_PROGRESS loop stops rescheduling, so the refresh does not move
     * the thumb under the user's finger.
     */
    boolean mDragging;
    /**
     * Set when the user pauses; the ready branch of the info listener reads it so a video that
     * becomes ready after a pause is paused again.
     */
    boolean isPause;
    private boolean isError;
    StringBuilder mFormatBuilder;
    /**
     * Set in onCompletion and cleared whenever playback is started again; while true the progress
     * refresh does nothing, so the zeroed labels and seek bar stay as onCompletion left them.
     */
    boolean isCompletion;

    public static final String INPUT_NEED_LANDSCAPE = "INPUT_NEED_LANDSCAPE";

    private static final String INPUT_URL = "INPUT_URL";
    private static final String INPUT_TITLE = "INPUT_TITLE";
    private static final String INPUT_LINK_URL = "INPUT_LINK_URL";
    private static final String INPUT_SRC_TYPE = "INPUT_SRC_TYPE";
    private static final String INPUT_PLAY_POSITION = "INPUT_PLAY_POSITION";
    private static final String INPUT_STAT_STRINGKEY = "INPUT_STAT_STRINGKEY";
    private static final String INPUT_TID = "INPUT_TID";
    private static final String INPUT_FROM = "INPUT_FROM";

    private static final String CURRENT_POS = "CURRENT_POS";
    public static final String USER_TYPE = "userType";
    public static final String AUTO_EXIT = "AUTO_EXIT";
    private String from = "";
    DialogUtil mDialogUtil = new DialogUtil();
    private ImageView mProgressIcon;

    /**
     * Position in ms to resume at, taken from the Intent or saved in onPause; onResume seeks to it
     * when it is above 0, and the PAUSE poll compares the live position against it.
     */
    int mCurrentPos;
    int mCurrentPosition; // 快进的timestamp
    private AudioManager mAudioManager;

    private float mWidth;
    private boolean isAutoExit = false;

    private static final int FADE_OUT = 1;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    hideNoAim();
                    break;
                // Refreshes the seek bar and labels, then schedules itself 1000 ms later only
                // while playing, not dragging and not completed; any of those conditions ends the
                // loop until something sends SHOW_PROGRESS again.
                case SHOW_PROGRESS:
                    setVideoProgress();
                    if (!mDragging && mVideo.isPlaying() && !isCompletion) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000);
                    }
                    break;
                // Polls every 20 ms until the player position differs from mCurrentPos, i.e. until
                // playback has actually moved, and only then calls doPauseResume, which pauses
                // because the video is playing at that point.
                case PAUSE:
                    int timestamp = (int) mVideo.getCurrentPosition();
                    if (timestamp != mCurrentPos) {
                        doPauseResume();
                        removeMessages(PAUSE);
                    } else {
                        sendEmptyMessageDelayed(PAUSE, 20);
                    }
                    break;
                case HIDE_RECOMMEND_COURSE: {
                    break;
                }
            }
        }
    };
    private static final int SHOW_PROGRESS = 2;
    private static final int PAUSE = 3;
    private static final int HIDE_RECOMMEND_COURSE = 4;

    /**
     * Milliseconds the controller stays visible before the delayed FADE_OUT message hides it.
     */
    private static final int HIDE_TIME = 5000;
    // 保存视频长度
    int duration;
    private View maskContainer;

    private int startTime = 0;
    private int endPlayingVideoTime = 0;
    private String lastfrom = "";
    private String tid;

    private String playType;
    private String mType = "";

    /**
     * Most codes are only logged; the branch for what == 3 is the one that finishes setting up the
     * screen for playback.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case 10004:
                    Log.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case 10005:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                case 10003:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 10001:
                    Log.i(TAG, "Rotation changed: " + extra);
                    break;
                case 200:
                    Log.i(TAG, "Connected !");
                    break;
                case 30008:
                    Log.i(TAG, "State paused");
                    break;
                case 30009:
                    Log.i(TAG, "State released");
                    break;

                case 8088:
                    Log.i(TAG, "Loop done");
                    break;
                case 901:
                    Log.i(TAG, "Cache done");
                    break;
                // This branch dismisses the loading dialog, enables gestures, caches the duration,
                // starts the auto-hide timer, the progress loop and the stall check.
                case 3:
                    changeLoadingStatus(false);
                    // The gesture listener is attached only here, so touches on the video
                    // container before this point do nothing.
                    findViewById(R.id.video_fl_container).setOnTouchListener(mTouchListener);
                    updateIconPause("onPrepared");
                    if (isPause) {
                        mHandler.sendEmptyMessage(PAUSE);
                    }
                    // 获取视频长度
                    duration = (int) mVideo.getDuration();
                    // The format prefixes a slash, so the controller reads as current time
                    // followed by "/" and the total.
                    mEndTime.setText(String.format("/%1s", stringForTime(duration)));
                    mTopEndTime.setText(stringForTime((int) mVideo.getDuration()));
                    // Removing first keeps a single pending auto-hide, so the 5000 ms count
                    // restarts from now.
                    mHandler.removeMessages(FADE_OUT);
                    mHandler.sendEmptyMessageDelayed(FADE_OUT, HIDE_TIME);
                    mHandler.sendEmptyMessage(SHOW_PROGRESS);
                    // for handle loading bar
                    startHandLoading();
                    break;
            }
        }
    };
    /**
     * Resets the controller to the start and, when AUTO_EXIT was passed as true, closes the
     * screen.
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // Passing null removes every pending message and Runnable on mHandler, including the
            // auto-hide, the PAUSE poll, the stall check and any pending tap Runnable.
            mHandler.removeCallbacksAndMessages(null);
            // Set so a stall-check Runnable already running does not post itself again.
            needStop = true;
            changeLoadingStatus(false);
            isCompletion = true;
            updateIconPlay("onCompletion");
            mHandler.removeMessages(SHOW_PROGRESS);
            mCurrentTime.setText("00:00");
            mTopCurrentTime.setText("00:00");
            mSeekBar.setProgress(0);

            if (isAutoExit) {
                VideoActivity.this.finish();
            }

        }
    };
    long time;

    long playTime = -1;
    /**
     * Shows a failure toast, then closes the screen for every code except -3 and -4, which return
     * before finish() and leave the activity open.
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {

            // Logs the milliseconds since onCreate recorded in time.
            Dlog.e("onError " + (System.currentTimeMillis() - time));

            changeLoadingStatus(false);
            isError = true;
            DialogUtil.showToast("播放失败");
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -2:
                    Dlog.e("failed to open player !");
                    break;
                case -3:
                    Log.e(TAG, "IO Error!");
                    return false;
                case -4:
                    Dlog.e("failed to seek !");
                    return true;
                case -5:
                    Dlog.e("failed to cache url !");
                    break;
                default:
                    Dlog.e("unknown error !");
                    break;
            }
            VideoActivity.this.finish();
            return true;
        }
    };

    /**
     * getStringExtra returns null for a missing key, so from and lastfrom become null rather than
     * keeping their "" defaults when the caller leaves them out; mType keeps "" unless INPUT_TYPE
     * is present.
     */
    private void receiveArgs() {
        playType = getIntent().getStringExtra(INPUT_STAT_STRINGKEY);
        tid = getIntent().getStringExtra(INPUT_TID);
        from = getIntent().getStringExtra(INPUT_FROM);
        mTitle = getIntent().getStringExtra(INPUT_TITLE);
        mLinkUrl = getIntent().getStringExtra(INPUT_LINK_URL);
        mSrcType = getIntent().getIntExtra(INPUT_SRC_TYPE, 0);
        isAutoExit = getIntent().getBooleanExtra(AUTO_EXIT, false);
        mCurrentPos = getIntent().getIntExtra(INPUT_PLAY_POSITION, 0);
        lastfrom = getIntent().getStringExtra(INPUT_LASTFROM);
        if(getIntent().hasExtra(INPUT_TYPE)){
            mType = getIntent().getStringExtra(INPUT_TYPE);
        }
    }

    private static final String INPUT_TYPE = "INPUT_TYPE";
    private static final String INPUT_LASTFROM = "INPUT_LASTFROM";
    public static final String INPUT_GAME_CALCULATOR_LEVEL_ID = "INPUT_GAME_CALCULATOR_LEVEL_ID";
    private static final String INPUT_GAME_CALCULATOR_VIDEO_TYPE = "INPUT_GAME_CALCULATOR_VIDEO_TYPE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        time = System.currentTimeMillis();
        if (getIntent() != null && getIntent().hasExtra(INPUT_URL)) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            getIntent().getBooleanExtra(INPUT_NEED_LANDSCAPE, false);

            setContentView(R.layout.activity_video);
            receiveArgs();
            initViews();
            // Screen width used by forward() and backward() to turn a drag distance into
            // milliseconds.
            mWidth = ScreenUtil.getScreenWidth();
            // System touch slop in pixels: the threshold that turns a touch into a drag and the
            // pixel size of one volume step.
            mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
            mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            uri = Uri.parse(getIntent().getStringExtra(INPUT_URL));
            LogcatHelper.e("VideoActivity.onCreate uri = [" + uri + "]");
            mVideo.setVideoURI(uri);
            mVideo.requestFocus();
            mVideo.setOnErrorListener(mOnErrorListener);
            mVideo.setOnCompletionListener(mOnCompletionListener);
            mVideo.setOnInfoListener(mOnInfoListener);
            // At this point duration is still 0, so this call fills the time labels and buffer bar
            // from the saved position but leaves the seek bar progress unchanged.
            if (mCurrentPos > 0) {
                setVideoProgress(mCurrentPos, duration);

            }
            // The pause icon is shown ahead of time because onResume starts playback; the waiting
            // dialog stays until the ready branch or the stall check dismisses it, and hideNoAim
            // starts the screen with the controls hidden.
            updateIconPause("oncreate");
            changeLoadingStatus(true);
            hideNoAim();
        } else {
            finish();
        }
    }


    private String mTitle;
    String mLinkUrl;
    private int mSrcType;

    private void initViews() {
        mVideo = (PLVideoView) findViewById(R.id.videoview);
        mTitlebar = findViewById(R.id.video_titlebar);
        mTitlebar.requestLayout();
        mTitlName = (TextView) findViewById(R.id.video_titlebar_name);
        mTitlName.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);
        findViewById(R.id.video_titlebar_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mControllerLayout = findViewById(R.id.mediacontroller);
        mSeekBar = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
        // Progress is kept in per-mille of the duration, so 0 is the start and 1000 the end.
        mSeekBar.setMax(1000);
        mSeekBar.setOnSeekBarChangeListener(mSeekListener);

        mPauseButton = (ImageView) findViewById(R.id.pause);
        mEndTime = (TextView) findViewById(R.id.time);
        mCurrentTime = (TextView) findViewById(R.id.time_current);
        mTopEndTime = (TextView) findViewById(R.id.top_time);
        mTopProgressLayout = findViewById(R.id.video_top_progress_layout);
        mTopCurrentTime = (TextView) findViewById(R.id.top_time_current);
        mProgressIcon = (ImageView) findViewById(R.id.video_top_progress_icon);
        mFormatBuilder = new StringBuilder();
        mPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
            }
        });

        // Returning true consumes every touch on the controller so those events end there and do
        // not reach views behind it.
        mControllerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        maskContainer = findViewById(R.id.mask_container);
        changeLoadingStatus(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Seconds since the epoch when the screen left the foreground; onStart records the
        // matching start time.
        endPlayingVideoTime = (int) (System.currentTimeMillis() / 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideo != null) {
            if (duration <= 0) {
                duration = (int) mVideo.getDuration();
            }
            int timestamp = (int) mVideo.getCurrentPosition();
            // A reported position of 0 keeps the earlier saved value instead of overwriting it.
            if (timestamp > 0) {
                mCurrentPos = timestamp;
            }
            mVideo.pause();
            if (runnable != null) {
                mHandler.removeCallbacksAndMessages(null);
                needStop = true;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTime = (int) (System.currentTimeMillis() / 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mVideo.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mCurrentPos > 0) {
            mVideo.seekTo(mCurrentPos);
            startHandLoading();
        }
        Dlog.e("7 " + (System.currentTimeMillis() - time));
        if (!mVideo.isPlaying()) {
            mVideo.start();
            isPause = false;
            isCompletion = false;
        }
        playTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        needStop = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Removing the Runnable before posting it keeps a single stall-check chain; a 0 delay runs the
     * first check on the next Handler turn, then it repeats every 3000 ms until needStop is set.
     */
    void startHandLoading() {
        needStop = false;
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 0);
    }

    void showOrHide() {
        if (mControllerLayout.getVisibility() == View.VISIBLE) {
            hideNoAim();
        } else {
            showNoAnim();
        }
    }

    /**
     * Returns at once if the controller is already visible; otherwise shows it, restarts the
     * progress loop and schedules the auto-hide after HIDE_TIME.
     */
    void showNoAnim() {
        if (mControllerLayout.getVisibility() == View.VISIBLE) return;
        maskContainer.setVisibility(View.VISIBLE);
        mTitlebar.setVisibility(View.VISIBLE);
        mControllerLayout.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
        mHandler.removeMessages(FADE_OUT);
        mHandler.sendEmptyMessageDelayed(FADE_OUT, HIDE_TIME);
        CommonUtils.setFullScreen(this, false);
    }

    /**
     * Hides the controller, mask and title bar and stops the progress loop; returns early when the
     * controller is already gone.
     */
    void hideNoAim() {
        if (mControllerLayout.getVisibility() == View.GONE
                ) {
            return;
        }
        maskContainer.setVisibility(View.GONE);
        mTitlebar.setVisibility(View.GONE);
        mControllerLayout.setVisibility(View.GONE);
        CommonUtils.setFullScreen(this, true);
        mHandler.removeMessages(SHOW_PROGRESS);
    }

    boolean mAllow4GPlay;
    /**
     * When true the stall-check Runnable stops posting itself; set on pause, completion, onPause
     * and onDestroy, cleared only by startHandLoading.
     */
    boolean needStop = false;

    /**
     * Pausing sets needStop so the stall check ends; resuming restarts it and starts the progress
     * loop only if one is not already queued, since a second loop would refresh twice per second.
     */
    void doPauseResume() {
        if (mVideo.isPlaying()) {
            mVideo.pause();
            needStop = true;
            isPause = true;
            updateIconPlay("doPauseResume");
        } else {
            mVideo.start();
            hideNoAim();
            isPause = false;
            isCompletion = false;
            startHandLoading();
            if (!mHandler.hasMessages(SHOW_PROGRESS)) {
                mHandler.sendEmptyMessage(SHOW_PROGRESS);
            }
            updateIconPause("doPauseResume");
        }
    }

    /**
     * Chooses the icon from the player's real state, unlike updateIconPause and updateIconPlay,
     * which force one icon; the pause icon is shown while playing, since it shows the action a tap
     * would take.
     */
    void updatePausePlay(String msg) {
        if (mPauseButton == null)
            return;
        if (mVideo.isPlaying()) {
            LogcatHelper.e("VideoActivity.updatePausePlay pause = [" + msg + "]");
            mPauseButton.setImageResource(R.mipmap.ic_video_pause_btn);
        } else {
            LogcatHelper.e("VideoActivity.updatePausePlay play = [" + msg + "]");
            mPauseButton.setImageResource(R.mipmap.ic_video_play_btn);
        }
    }

    void updateIconPause(String msg) {
        if (mPauseButton == null)
            return;

        LogcatHelper.e("VideoActivity.updatePause pause = [" + msg + "]");
        mPauseButton.setImageResource(R.mipmap.ic_video_pause_btn);
    }

    void updateIconPlay(String msg) {
        if (mPauseButton == null)
            return;

        LogcatHelper.e("VideoActivity.updateIconPlay play = [" + msg + "]");
        mPauseButton.setImageResource(R.mipmap.ic_video_play_btn);
    }

    /**
     * Milliseconds are cut to whole seconds before formatting, so 90999 ms is formatted as 90
     * seconds.
     */
    String stringForTime(int timeMs) {
        return CommonUtils.SecondToTime(timeMs / 1000);
    }

    /**
     * Reads position and duration from the player; for example 30000 ms of 120000 ms gives
     * progress 1000 * 30000 / 120000 = 250.
     */
    void setVideoProgress() {
        if (mVideo == null || mDragging || isCompletion) {
            return;
        }
        int mCurrentPos = (int) mVideo.getCurrentPosition();
        int duraion = (int) mVideo.getDuration();
        if (mCurrentPos > 0) {
            if (mSeekBar != null) {
                if (duraion > 0) {
                    // The long literal keeps the product from overflowing int, which would happen
                    // above 2147483 ms, since 1000 * 2200000 is already past Integer.MAX_VALUE.
                    long pos = 1000L * mCurrentPos / duraion;
                    mSeekBar.setProgress((int) pos);
                }
                int percent = mVideo.getBufferPercentage();
                // Buffer percentage 0 to 100 is scaled to the 0 to 1000 range, so 45 percent
                // becomes 450.
                mSeekBar.setSecondaryProgress(percent * 10);
            }
            if (mCurrentTime != null) mCurrentTime.setText(stringForTime(mCurrentPos));
            if (mTopCurrentTime != null) mTopCurrentTime.setText(stringForTime(mCurrentPos));
        } else {
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
            if (mCurrentTime != null) mCurrentTime.setText("00:00");
            if (mTopCurrentTime != null) mTopCurrentTime.setText("00:00");
        }
    }

    /**
     * Same display logic as the no-argument version, but with the given position and duration and
     * without the dragging and completion checks.
     */
    private void setVideoProgress(int mCurrentPos, int duraion) {
        if (mCurrentPos > 0) {
            if (mSeekBar != null) {
                if (duraion > 0) {
                    long pos = 1000L * mCurrentPos / duraion;
                    mSeekBar.setProgress((int) pos);
                }
                int percent = mVideo.getBufferPercentage();
                mSeekBar.setSecondaryProgress(percent * 10);
            }
            if (mCurrentTime != null) mCurrentTime.setText(stringForTime(mCurrentPos));
            if (mTopCurrentTime != null) mTopCurrentTime.setText(stringForTime(mCurrentPos));
        } else {
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
            if (mCurrentTime != null) mCurrentTime.setText("00:00");
            if (mTopCurrentTime != null) mTopCurrentTime.setText("00:00");
        }
    }

    public static final int RESULT_CODE_GAME_CALCULATOR_VIDEO_FINISH = 15;

    /**
     * One volume step per touch-slop of drag: with a slop of 24 px a 60 px downward move lowers
     * the volume by 2 steps, clamped at 0.
     */
    void volumeDown(float distance) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int vol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - (int) (distance / mTouchSlop);
        vol = Math.max(vol, 0);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_SHOW_UI);
    }

    void volumeUp(float distance) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int vol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + (int) (distance / mTouchSlop);
        // Upward changes are clamped at the stream maximum.
        vol = Math.min(vol, max);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Only moves the preview target and shows it in the top progress panel; the player seeks when
     * the finger lifts and seekTo() runs.
     */
    void backward(float distance) {
        if (mVideo.getDuration() <= 0L) {
            return;
        }
        hideNoAim();
        // A drag across the full screen width equals 60 seconds, so 270 px on a 1080 px wide
        // screen moves the target back by 15000 ms, not below 0.
        int move = (int) (distance / mWidth * 60 * 1000);
        mCurrentPosition = Math.max(mCurrentPosition - move, 0);
        if (seektoast != null) {
            seektoast.cancel();
        }

        mTopCurrentTime.setText(stringForTime(mCurrentPosition));
        if (mTopProgressLayout.getVisibility() != View.VISIBLE) {
            mTopProgressLayout.setVisibility(View.VISIBLE);
            // The waiting dialog is dismissed when the preview panel first appears so it does not
            // cover it.
            changeLoadingStatus(false);
        }
        mProgressIcon.setImageResource(R.mipmap.video_icon_back);
    }

    long lastSeekTime = 0;

    /**
     * Commits the preview target set by forward() or backward(); it returns without seeking if no
     * preview panel is showing, so a drag that never previewed does not seek.
     */
    void seekTo() {
        long duration = mVideo.getDuration();
        LogcatHelper.e("VideoActivity.seekTo video_duration=" + duration);
        if (duration <= 0 || mTopProgressLayout.getVisibility() == View.GONE) {
            return;
        }
        mTopProgressLayout.setVisibility(View.GONE);
        // A target exactly at the end is pulled back 10 seconds, clamped at 0; with an 8000 ms
        // video it becomes 0.
        if (mCurrentPosition == duration) {
            mCurrentPosition -= 10 * 1000;
            if (mCurrentPosition < 0) {
                mCurrentPosition = 0;
            }
        }
        LogcatHelper.e("VideoActivity.seekTo mCurrentPosition=" + mCurrentPosition + ",isPlaying=" + mVideo.isPlaying());
        mVideo.seekTo(mCurrentPosition);
        if (!mVideo.isPlaying()) {
            mVideo.start();
        }
        lastSeekTime = System.currentTimeMillis();
        mSeekBar.setProgress((int) (mCurrentPosition * 1000L / duration));
        mCurrentTime.setText(stringForTime(mCurrentPosition));
        mTopCurrentTime.setText(stringForTime(mCurrentPosition));
        // Both messages are removed here; the touch handler's release branch sends them again
        // right after this call returns.
        mHandler.removeMessages(FADE_OUT);
        mHandler.removeMessages(SHOW_PROGRESS);
        if (mControllerLayout.getVisibility() == View.GONE) {
            mControllerLayout.setVisibility(View.VISIBLE);
        }
        // The stall check is restarted only if it had been stopped.
        if (needStop) {
            startHandLoading();
        }
    }

    /**
     * Uses the cached duration, filled from the player if still unknown; the target is clamped to
     * the duration, with 60 seconds per full screen width as in backward().
     */
    void forward(float distance) {
        if (duration <= 0) {
            duration = (int) mVideo.getDuration();
        }
        if (duration <= 0) {
            return;
        }
        hideNoAim();
        if (seektoast != null) {
            seektoast.cancel();
        }
        if (mTopProgressLayout.getVisibility() != View.VISIBLE) {
            mTopProgressLayout.setVisibility(View.VISIBLE);
            changeLoadingStatus(false);
        }
        mProgressIcon.setImageResource(R.mipmap.video_icon_forward);
        int move = (int) (distance / mWidth * 60 * 1000);
        mCurrentPosition = Math.min(mCurrentPosition + move, duration);
        mTopCurrentTime.setText(stringForTime(mCurrentPosition));
    }

    // touch event
    int mTouchSlop;
    /**
     * Turns raw touches on the video container into taps, double taps, horizontal seek drags and
     * vertical volume drags.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        private static final int NONE = 0;
        private static final int HORIZONTAL = 1;
        private static final int VERTICAL = 2;
        private float mLastMotionX, mLastMotionY;
        private int startX;
        private int startY;
        private int mOrientation;
        private boolean isClick = true;
        long lastTouchTime = 0;
        // Taps counted inside one multiTouchInterval window; reset to 0 each time a pending tap
        // Runnable acts.
        AtomicInteger touchCount = new AtomicInteger(0);
        private int multiTouchInterval = 300;
        private Runnable clickRunnable = null;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                // The gesture starts from the live player position, so forward() and backward()
                // move relative to where the video is now.
                case MotionEvent.ACTION_DOWN:
                    mLastMotionX = x;
                    mLastMotionY = y;
                    startX = (int) x;
                    startY = (int) y;
                    mOrientation = NONE;
                    if (mVideo != null) {
                        mCurrentPosition = (int) mVideo.getCurrentPosition();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Movement beyond the slop from the start point makes this release a drag; a
                    // horizontal drag commits the seek.
                    if (Math.abs(x - startX) > mTouchSlop || Math.abs(y - startY) > mTouchSlop) {
                        isClick = false;
                        if (mOrientation == HORIZONTAL) {
                            seekTo();
                        }
                        mHandler.sendEmptyMessageDelayed(FADE_OUT, HIDE_TIME);
                        mHandler.sendEmptyMessage(SHOW_PROGRESS);
                    }
                    mLastMotionX = 0;
                    mLastMotionY = 0;
                    startX = 0;
                    // Each tap cancels the pending Runnable and posts a new one 300 ms later; it
                    // acts only if no newer tap came (now == lastTouchTime). Two taps within 300
                    // ms give a count of 2, so the controls show and playback toggles; three or
                    // more only reset the count.
                    if (isClick) {
                        final long now = System.currentTimeMillis();
                        lastTouchTime = now;
                        touchCount.incrementAndGet();

                        removeCallback();
                        clickRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (now == lastTouchTime) {
                                    if (touchCount.get() == 1) {
                                        showOrHide();
                                    }
                                    else if (touchCount.get() == 2) {
                                        showNoAnim();
                                        mPauseButton.performClick();
                                    }
                                    touchCount.set(0);
                                }
                            }
                        };
                        mHandler.postDelayed(clickRunnable, multiTouchInterval);
                    }
                    isClick = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are from the last point that caused an action; the early return below
                    // leaves mLastMotionX and mLastMotionY unchanged, so small moves add up until
                    // one axis passes the slop.
                    float dx = x - mLastMotionX;
                    float dy = y - mLastMotionY;
                    float absDx = Math.abs(dx);
                    float absDy = Math.abs(dy);
                    // setOrientation keeps the first direction chosen in a gesture, so later moves
                    // along the other axis still act in that first direction.
                    if (absDx > mTouchSlop && absDy > mTouchSlop) {
                        if (absDx < absDy) {
                            setOrientation(VERTICAL);
                        } else {
                            setOrientation(HORIZONTAL);
                        }
                    } else if (absDx < mTouchSlop && absDy > mTouchSlop) {
                        setOrientation(VERTICAL);
                    } else if (absDx > mTouchSlop && absDy < mTouchSlop) {
                        setOrientation(HORIZONTAL);
                    } else {
                        return true;
                    }

                    if (mOrientation == VERTICAL) {
                        // A finger moving down gives positive dy and lowers the volume.
                        if (dy > 0) {
                            volumeDown(absDy);
                        } else if (dy < 0) {
                            volumeUp(absDy);
                        }
                    } else {
                        if (dx > 0) {
                            forward(absDx);
                        } else if (dx < 0) {
                            backward(absDx);
                        }
                    }
                    mLastMotionX = x;
                    mLastMotionY = y;
                    break;
            }
            return true;
        }

        public void removeCallback() {
            if (mHandler != null) {
                mHandler.removeCallbacks(clickRunnable);
            }
        }

        private void setOrientation(int orientation) {
            if (mOrientation == NONE) {
                mOrientation = orientation;
            }
        }
    };

    // seekbar event
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // Seek target in ms; set to the live position when a touch starts and replaced on each
        // user progress change.
        long newposition = 0;

        // Stops the progress loop and the auto-hide so neither acts while the thumb is held.
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            newposition = mVideo.getCurrentPosition();
            mHandler.removeMessages(SHOW_PROGRESS);
            mHandler.removeMessages(FADE_OUT);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                return;
            }
            long duration = mVideo.getDuration();
            LogcatHelper.e("VideoActivity.onProgressChanged video_duration = [" + duration + "], progress = [" + progress + "], fromuser = [" + fromuser + "]");
            // Progress is per-mille and duration is long, so for example 500 of a 200000 ms video
            // gives 100000 ms.
            newposition = (progress * duration) / 1000L;
            // A target exactly at the end is pulled back 10 seconds, clamped at 0, as in seekTo().
            if (newposition == duration) {
                newposition -= 10 * 1000;
                if (newposition < 0) {
                    newposition = 0;
                }
            }
        }

        // Seeks, restarts playback if it was stopped, refreshes the display, then restarts the
        // auto-hide, the progress loop and, if it had been stopped, the stall check.
        public void onStopTrackingTouch(SeekBar bar) {
            LogcatHelper.e("VideoActivity.onStopTrackingTouch isPlaying = [" + mVideo.isPlaying() + "] ,newposition=" + newposition);
            mDragging = false;
            mVideo.seekTo((int) newposition);
            if (!mVideo.isPlaying())
                mVideo.start();
            if (mCurrentTime != null)
                mCurrentTime.setText(stringForTime((int) newposition));
            if (mTopCurrentTime != null)
                mTopCurrentTime.setText(stringForTime((int) newposition));

            // The target is cleared after use and set to the current position when the next touch
            // starts, so a touch without a drag stays where the video is.
            newposition = 0;
            setVideoProgress();
            updatePausePlay("onStopTrackingTouch");

            mHandler.sendEmptyMessageDelayed(FADE_OUT, HIDE_TIME);
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
            if (needStop) {
                startHandLoading();
            }
        }
    };

    Toast seektoast;
    int oldCurrentDuration = 0;

    /**
     * Shows or dismisses the one shared waiting dialog; called from listeners, gestures and the
     * stall check.
     */
    synchronized void changeLoadingStatus(boolean isLoading) {
        if (isLoading) {
            mDialogUtil.showWaitingDialog(this);
        } else {
            mDialogUtil.dismissWaitingDialog();
        }
    }

    /**
     * Runs every 3000 ms to show the waiting dialog when playback looks stuck and hide it
     * otherwise, comparing the position with the one seen on the previous run.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (needStop) {
                return;
            }
            int positon = (int) mVideo.getCurrentPosition();
            // A non-zero position that has not moved while the player reports playing counts as
            // stalled.
            if (positon != 0 && oldCurrentDuration == positon && mVideo.isPlaying()) {
                changeLoadingStatus(true);
            } else if (duration == 0 && oldCurrentDuration == positon && !mVideo.isPlaying()) {
                changeLoadingStatus(true);
            } else {
                changeLoadingStatus(false);
            }
            oldCurrentDuration = positon;
            if (!needStop) {
                mHandler.postDelayed(runnable, 3000);
            }
        }
    };

    /**
     * Builds the launch Intent with the URL, the title and the landscape flag.
     */
    public static Intent createRecommendCourseIntent(Context context, String videoUrl, String title) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(INPUT_URL, videoUrl);
        intent.putExtra(INPUT_TITLE, title);
        intent.putExtra(INPUT_NEED_LANDSCAPE, true);
        return intent;
    }

    /**
     * Adds a start position in ms, which receiveArgs reads into mCurrentPos and onResume seeks to
     * when it is above 0.
     */
    public static Intent createPlayPositionIntent(Context context, String videoUrl, String title, int currentPosition) {
        Intent intent = createRecommendCourseIntent(context, videoUrl, title);
        intent.putExtra(INPUT_PLAY_POSITION, currentPosition);
        return intent;
    }

    private Uri uri;

}
