/*
 * Shows a cover image with a play label and a bottom tip, then hosts a PLVideoView handed in from
 * outside and drives its own controller: a pause button, a seek bar, and current and total time.
 * setData must run before addVideoView, because addVideoView plays mUrl and decides the tip's
 * visibility from mBottomTip. A Handler shares the flags mDragging, isCompletion and needStop with
 * the player and seek listeners. Its SHOW_PROGRESS loop refreshes the bar every second, and a
 * runnable polls every 3 seconds to hide the loading overlay. Completion and detaching clear
 * everything pending, and re-attaching restarts both loops if the video is still playing.
 */
package com.evdaza.patient.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evdaza.im.api.AVChatKit;
import com.evdaza.patient.R;
import com.evdaza.patient.utils.CommonUtils;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;

/**
 * mVideoview is set only in addVideoView, and the handler, the listeners and doPauseResume
 * dereference it directly, so they rely on addVideoView having run.
 */
public class BannerVideoView extends FrameLayout {
    private PLVideoView mVideoview;

    public BannerVideoView(@NonNull Context context) {
        super(context);
        init();
    }

    public BannerVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private FrameLayout mContainer;
    private RelativeLayout mControllerLayout;
    private ImageView mCoverImg;
    private FrameLayout mCoverLayout;
    private TextView mIconPlay;
    private TextView mBottomTipTv;
    private ProgressBar loadingProgressBar;
    private String mBottomTip;

    /**
     * 初始化
     */
    private void init() {
        // With attachToRoot true the returned view is this view itself, so the later findViewById
        // calls on this reach the same inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_banner_video, this, true);
        mContainer = (FrameLayout) view.findViewById(R.id.video_container_fl);
        mControllerLayout = (RelativeLayout) view.findViewById(R.id.mediacontroller);
        // The controller stays hidden until addVideoView puts a video into the container.
        mControllerLayout.setVisibility(GONE);
        mCoverImg = (ImageView) view.findViewById(R.id.cover_img);
        mIconPlay = (TextView) view.findViewById(R.id.icon_play);
        mCoverLayout = (FrameLayout) view.findViewById(R.id.cover_fl);
        loadingProgressBar = (ProgressBar) view.findViewById(R.id.loading);

        mSeekBar = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
        // Progress is per mille of duration; for example, position 30000 ms of 120000 ms gives
        // 250.
        mSeekBar.setMax(1000);
        mSeekBar.setOnSeekBarChangeListener(mSeekListener);

        mPauseButton = (ImageView) findViewById(R.id.pause);

        mEndTime = (TextView) findViewById(R.id.time);
        mCurrentTime = (TextView) findViewById(R.id.time_current);

        mBottomTipTv = (TextView) findViewById(R.id.bottom_tip_tv);
        mPauseButton.setImageResource(R.mipmap.ic_video_pause_btn);
    }

    /**
     * 准备数据
     */
    public void setData(String url, String coverUrl, String playText, String bottomTip) {
        mUrl = url;
        mBottomTip = bottomTip;
        // Glide is bound to the context from AVChatKit rather than this view's context, and the
        // cover is center-cropped into mCoverImg.
        Glide.with(AVChatKit.getContext())
                .asBitmap()
                .load(coverUrl)
                .apply(new RequestOptions().centerCrop())
                .into(mCoverImg);
        mCoverLayout.setVisibility(VISIBLE);
        mIconPlay.setText(playText);
        mIconPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The spinner stays hidden until addVideoView starts loading the stream.
        loadingProgressBar.setVisibility(View.GONE);
        mBottomTipTv.setText(bottomTip);
    }

    /**
     * 添加videoView进行播放
     */
    public void addVideoView(final PLVideoView videoview) {
        // Every child of the old parent is removed, not only the video view, so the player can be
        // moved here from wherever it was attached.
        if (videoview.getParent() != null) {
            ((ViewGroup) videoview.getParent()).removeAllViews();
        }
        // The tip row is shown only when setData gave non-empty tip text.
        if (TextUtils.isEmpty(mBottomTip)) {
            mBottomTipTv.setVisibility(View.GONE);
        } else {
            mBottomTipTv.setVisibility(View.VISIBLE);
        }
        mContainer.addView(videoview);
        mControllerLayout.setVisibility(VISIBLE);
        mVideoview = videoview;
        mVideoview.requestFocus();
        mVideoview.setOnInfoListener(mOnInfoListener);
        mVideoview.setOnErrorListener(mOnErrorListener);
        mVideoview.setOnCompletionListener(mOnCompletionListener);
        // Resuming clears isCompletion so the SHOW_PROGRESS loop will reschedule itself, and the
        // hasMessages check keeps a second one-second loop from starting.
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 播放暂停
                if (videoview != null) {
                    if (videoview.isPlaying()) {
                        videoview.pause();
                        mPauseButton.setImageResource(R.mipmap.ic_video_play_btn);
                    } else {
                        mPauseButton.setImageResource(R.mipmap.ic_video_pause_btn);
                        videoview.start();
                        isCompletion = false;
                        if (!mHandler.hasMessages(SHOW_PROGRESS)) {
                            mHandler.sendEmptyMessage(SHOW_PROGRESS);
                        }
                    }
                }
            }
        });

        if (mVideoview != null) {
            // The spinner is shown until the info listener or the polling runnable hides it.
            loadingProgressBar.setVisibility(View.VISIBLE);
            mVideoview.setVideoPath(mUrl);
            mVideoview.start();
        }

    }

    /**
     * 播放图标
     */
    public TextView getPlayIcon() {
        return mIconPlay;
    }

    /**
     * 显示加载
     *
     * @param isVisibility 是否可见
     */
    public void showLoading(boolean isVisibility) {
        // Hiding uses INVISIBLE for the spinner but GONE for the label and cover, so only the
        // spinner keeps its layout space.
        if (isVisibility) {
            mIconPlay.setVisibility(VISIBLE);
            mCoverImg.setVisibility(VISIBLE);
            loadingProgressBar.setVisibility(VISIBLE);
        } else {
            mIconPlay.setVisibility(GONE);
            mCoverImg.setVisibility(GONE);
            loadingProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 当前播放的地址
     */
    private String mUrl;
    /** 暂停按钮 */
    ImageView mPauseButton;
    /** 视频总长度 */
    TextView mEndTime;
    /** 当前视频进度 */
    TextView mCurrentTime;
    /** 是否在拖动进度条 */
    boolean mDragging;
    /**
     * needStop gates the loading runnable; pausing, completion and detaching set it, and
     * startHandLoading clears it.
     */
    boolean needStop = false;
    boolean isPause;
    boolean isCompletion;
    int mCurrentPosition;
    int duration;
    SeekBar mSeekBar;
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    private static final int PAUSE = 3;//暂停
    /**
     * Delay in milliseconds for the FADE_OUT message sent after info events and seeks.
     */
    private static final int HIDE_TIME = 5000;
    int mTouchSlop;

    /**
     * A Handler built with no Looper argument binds to the looper of the thread constructing the
     * view.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PROGRESS:
                    setVideoProgress();
                    // 刷新进度条事件
                    if (!mDragging && mVideoview.isPlaying() && !isCompletion) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        //循环发消息
                        sendMessageDelayed(msg, 1000);
                    }
                    break;
                case PAUSE:
                    mVideoview.getCurrentPosition();
                    removeMessages(PAUSE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 播放的异常监听
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            showLoading(false);
            DialogUtil.showToast("播放失败");
            return true;
        }
    };


    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            showLoading(false);
            // The what code is not checked, so any info event refreshes the total time and starts
            // the progress loop and the loading poll.
            duration = (int) mVideoview.getDuration();
            //设置视频总时长
            mEndTime.setText(String.format("/%1s", stringForTime(duration)));
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendEmptyMessageDelayed(FADE_OUT, HIDE_TIME);
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
            startHandLoading();
        }
    };
    int oldCurrentDuration = 0;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (needStop) {
                return;
            }
            int currentDuration = (int) mVideoview.getCurrentPosition();
            // The overlay is hidden when the position is 0, has moved since the last poll, or
            // playback is not running, but not while the duration is still 0 and a playing video's
            // position is stuck. For example, old 4000 and current 4000 while playing keeps it;
            // current 7000 hides it.
            if ((currentDuration == 0 || oldCurrentDuration != currentDuration || !mVideoview.isPlaying()) && !(duration == 0 && oldCurrentDuration == currentDuration && mVideoview.isPlaying())) {
                showLoading(false);
            }
            oldCurrentDuration = currentDuration;
            if (!needStop) {
                // Polling repeats every 3 seconds until needStop is set.
                mHandler.postDelayed(runnable, 3000);
            }
        }
    };

    void startHandLoading() {
        needStop = false;
        // A zero delay runs the first poll on the next handler turn rather than inline.
        mHandler.postDelayed(runnable, 0);
    }

    /**
     * 播放完成监听
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // A null token removes every message and posted runnable, and needStop also stops a
            // poll that is already running from reposting.
            mHandler.removeCallbacksAndMessages(null);
            needStop = true;
            isCompletion = true;
            mHandler.removeMessages(SHOW_PROGRESS);
            // The display is reset to the start so a replay begins from zero.
            mCurrentTime.setText("00:00");
            mSeekBar.setProgress(0);
        }
    };

    void updatePausePlay(String TAG) {
        if (mPauseButton == null) {
            return;
        }
        // The icon follows the player's actual state: pause while playing, play otherwise.
        if (mVideoview.isPlaying()) {
            mPauseButton.setImageResource(R.mipmap.ic_video_pause_btn);
        } else {
            mPauseButton.setImageResource(R.mipmap.ic_video_play_btn);
        }
    }

    void updateIconPause(String TAG) {
        if (mPauseButton == null) {
            return;
        }
        mPauseButton.setImageResource(R.mipmap.ic_video_pause_btn);
    }

    void updateIconPlay(String TAG) {
        if (mPauseButton == null) {
            return;
        }
        mPauseButton.setImageResource(R.mipmap.ic_video_play_btn);
    }

    /**
     * 把毫秒格式化为时间文本
     *
     * @param timeMs 毫秒
     */
    String stringForTime(int timeMs) {
        // Integer division truncates, so 125999 ms becomes 125 seconds.
        return CommonUtils.SecondToTime(timeMs / 1000);
    }

    /**
     * 给进度条重新赋值
     */
    void setVideoProgress() {
        // Skipping while dragging keeps the user's thumb in place, and skipping after completion
        // keeps the zeroed display set by onCompletion.
        if (mVideoview == null || mDragging || isCompletion) {
            return;
        }
        int position = (int) mVideoview.getCurrentPosition();
        int duration = (int) mVideoview.getDuration();

        // A position of 0 or less shows the start instead of dividing.
        if (position > 0) {

            if (mSeekBar != null) {
                // use long to avoid overflow
                if (duration > 0) {
                    // The long multiply avoids overflow: 3000000 ms times 1000 exceeds the int
                    // range. For example, 60000 of 240000 gives 250.
                    long pos = 1000L * position / duration;
                    mSeekBar.setProgress((int) pos);
                }
                int percent = mVideoview.getBufferPercentage();
                // The buffer percentage from 0 to 100 is scaled to the bar's 0 to 1000 range.
                mSeekBar.setSecondaryProgress(percent * 10);
            }

            if (mCurrentTime != null) {
                mCurrentTime.setText(stringForTime(position));
            }
        } else {
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
            if (mCurrentTime != null) {
                mCurrentTime.setText("00:00");
            }
        }
    }


    /**
     * 暂停/继续播放
     */
    void doPauseResume() {
        // Pausing sets needStop to end the loading poll, and resuming restarts both the poll and
        // the progress loop.
        if (mVideoview.isPlaying()) {
            mVideoview.pause();
            needStop = true;
            isPause = true;
            updateIconPlay("doPauseResume");
        } else {
            mVideoview.start();
            isPause = false;
            isCompletion = false;
            startHandLoading();
            if (!mHandler.hasMessages(SHOW_PROGRESS)) {
                mHandler.sendEmptyMessage(SHOW_PROGRESS);
            }
            updateIconPause("doPauseResume");
        }
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both loops were cleared in onDetachedFromWindow, so they restart here only if playback
        // continued.
        if (mVideoview != null && mVideoview.isPlaying()) {
            startHandLoading();
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // needStop is set before clearing so a poll that is mid-run does not repost itself.
        needStop = true;
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {

        // newposition carries the target time from one drag callback to the next.
        long newposition = 0;

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            // Starting from the current position means a touch without movement seeks to where
            // playback already is. Removing SHOW_PROGRESS keeps the loop from moving the thumb
            // during the drag.
            newposition = mVideoview.getCurrentPosition();
            mHandler.removeMessages(SHOW_PROGRESS);
            mHandler.removeMessages(FADE_OUT);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {

            // Changes made by setVideoProgress are ignored; only user drags compute a target.
            if (!fromuser) {
                return;
            }

            long duration = mVideoview.getDuration();
            // With duration 200000 and progress 500 the target is 100000. At progress 1000 it
            // equals the duration and is pulled back 10 seconds to 190000, and a clip shorter than
            // 10 seconds is clamped to 0.
            newposition = (duration * progress) / 1000L;
            if (newposition == duration) {
                newposition = duration - 10 * 1000;
                if (newposition < 0) {
                    newposition = 0;
                }
            }

        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            mDragging = false;

            // Seeks to the position computed while dragging; newposition is reset to 0 afterwards
            // and set to the current position when the next touch starts.
            mVideoview.seekTo((int) newposition);
            // Seeking always resumes playback, even from a pause.
            if (!mVideoview.isPlaying()) {
                mVideoview.start();
            }
            if (mCurrentTime != null) {
                mCurrentTime.setText(stringForTime((int) newposition));
            }
            newposition = 0;
            // The bar is refreshed at once, and the loop is restarted. The loading poll is
            // restarted only if it had been stopped.
            setVideoProgress();
            mHandler.sendEmptyMessageDelayed(FADE_OUT, HIDE_TIME);
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
            if (needStop) {
                startHandLoading();
            }
        }

    };

}
