/*
 * Collects a patient's front, side and 45-degree photos, an optional video and a written request,
 * then posts them either to a specific space or to a question pool. onCreate reads the spaceId and
 * doctorName extras, registers for PaySuccessEvent and pre-fills the form through getCacheData.
 * Tapping an image slot opens PictureSelector under that slot's request code. onActivityResult
 * sends photos to upload and videos to UploadVideoUtil, and both store the resulting URLs in
 * fields. submit or submitQuestionPool later reads those fields and hands off to
 * ProjectChatWayActivity.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.GetPatientCacheInput;
import com.evdaza.patient.bean.SubmitPatientImgInput;
import com.evdaza.patient.bean.SubmitPatientImgPoolInput;
import com.evdaza.patient.bean.UploadImageInput;
import com.evdaza.patient.event.PaySuccessEvent;
import com.evdaza.patient.utils.FinishActivityManager;
import com.evdaza.patient.utils.UploadVideoUtil;
import com.evdaza.patient.view.order.OrderDetailImgView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传照片、视频并填写变美诉求
 */
public class ProjectAvatarActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Zero when no spaceId extra was given, as with the no-argument createIntent; zero selects the
     * question-pool path in onClick.
     */
    private int mSpaceId;
    /**
     * Uploads the picked video; its listener, set in initListener, fills mVideoUrl and
     * mFirstFrameUrl.
     */
    private UploadVideoUtil mUploadVideoUtil;
    private DialogUtil mDialogUtil = new DialogUtil();
    private EditText mActAppealEt;
    private TextView mActNextBtn;
    private OrderDetailImgView mFrontImgView;
    private OrderDetailImgView mProfileImgView;
    private OrderDetailImgView mHalfProfileImgView;
    private OrderDetailImgView mVideoImgView;
    private String mDoctorName = "";
    /**
     * Server URLs of the three photos, set only by upload's success callback; a photo not uploaded
     * in this session is passed to buildInput as an empty string.
     */
    private String mFrontImg = "";
    private String mProfileImg = "";
    private String mHalfProfileImg = "";
    /**
     * Video fields sent with each submission: the uploaded URL, the duration in seconds as a
     * two-decimal string, and the poster frame URL; getCacheData can also fill all three.
     */
    private String mVideoUrl = "";
    String mVideoLength = "";
    String mFirstFrameUrl = "";
    /**
     * Request codes passed to PictureSelector.forResult and returned in onActivityResult, so the
     * result can be matched to the slot that was tapped.
     */
    public static final int FRONT_IMG_REQUEST_CODE = 21;
    public static final int PROFILE_IMG_REQUEST_CODE = 22;
    public static final int HALF_PROFILE_IMG_REQUEST_CODE = 23;
    public static final int VIDEO_REQUEST_CODE = 24;
    public static final int IMG_VIDEO_FIRST_FRAME = 25;
    /**
     * Frame grabbed from the picked video before upload; mVideoImgView shows it only after the
     * upload succeeds.
     */
    private Bitmap mFirstFrame;
    /**
     * Formats seconds with two decimals, e.g. 90.5 becomes "90.50" and 0 becomes "0.00".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");

    /**
     * Builds the launch intent for a given space; the no-argument variant below omits both extras,
     * so mSpaceId reads 0 and the title falls back to the generic text.
     */
    public static Intent createIntent(Context context, int spaceId, String doctorName) {
        Intent intent = new Intent(context, ProjectAvatarActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("doctorName", doctorName);
        return intent;
    }
    public static Intent createIntent(Context context) {
        return new Intent(context, ProjectAvatarActivity.class);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.act_project_avatar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        mUploadVideoUtil = new UploadVideoUtil(this);
        mDoctorName = getIntent().getStringExtra("doctorName");
        mSpaceId = getIntent().getIntExtra("spaceId", 0);
        // Registered here and unregistered in onDestroy, so a PaySuccessEvent closes this screen
        // while it exists.
        EventBus.getDefault().register(this);
        if(!TextUtils.isEmpty(mDoctorName)) {
            setTitleText("请" + mDoctorName + "医生给方案");
        }else{
            setTitleText("请医生给方案");
        }
        // initView must run first, because initListener and getCacheData both update views it
        // looks up; initListener also needs mUploadVideoUtil, which is created above.
        initView();
        initListener();
        getCacheData();
    }

    public void initView() {
        mActAppealEt = (EditText) findViewById(R.id.act_appeal_et);
        mFrontImgView = (OrderDetailImgView) findViewById(R.id.view_order_detail_img1);
        mFrontImgView.setOnClickListener(this);
        mProfileImgView = (OrderDetailImgView) findViewById(R.id.view_order_detail_img2);
        mProfileImgView.setOnClickListener(this);
        mHalfProfileImgView = (OrderDetailImgView) findViewById(R.id.view_order_detail_img3);
        mHalfProfileImgView.setOnClickListener(this);
        mVideoImgView = (OrderDetailImgView) findViewById(R.id.view_order_detail_img4);
        mVideoImgView.setOnClickListener(this);
        mActNextBtn = (TextView) findViewById(R.id.act_next_btn);
        mActNextBtn.setOnClickListener(this);
        mFrontImgView.setText("正面");
        mProfileImgView.setText("侧面");
        mHalfProfileImgView.setText("侧面45'");
        // The video slot shows a play icon instead of a caption.
        mVideoImgView.hidetText();
        mVideoImgView.setDefaultImg(R.mipmap.icon_detail_info_play);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_order_detail_img1:
                selectImg(FRONT_IMG_REQUEST_CODE, PictureMimeType.ofImage());
                break;
            case R.id.view_order_detail_img2:
                selectImg(PROFILE_IMG_REQUEST_CODE, PictureMimeType.ofImage());
                break;
            case R.id.view_order_detail_img3:
                selectImg(HALF_PROFILE_IMG_REQUEST_CODE, PictureMimeType.ofImage());
                break;
            case R.id.view_order_detail_img4:
                selectImg(VIDEO_REQUEST_CODE, PictureMimeType.ofVideo());
                break;
            case R.id.act_next_btn:
                // The request text is the only field checked here; photos and video may be left
                // empty.
                if(TextUtils.isEmpty(mActAppealEt.getText().toString())){
                    DialogUtil.showToast(this, "请填写变美诉求");
                }else{
                    // A nonzero space posts to that space; otherwise the same data goes to the
                    // question pool without a space id.
                    if(mSpaceId != 0){
                        submit();
                    }else{
                        submitQuestionPool();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the request text and all media URLs for mSpaceId behind a waiting dialog; on success
     * opens ProjectChatWayActivity with the same space and doctor and keeps this screen open
     * beneath it.
     */
    public void submit() {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, SubmitPatientImgInput.Input.buildInput(mSpaceId, mActAppealEt.getText().toString(), mFrontImg, mProfileImg, mHalfProfileImg, mVideoUrl, mVideoLength, mFirstFrameUrl), new Net.SuccessListener<SubmitPatientImgInput>() {
            @Override
            public void onResponse(SubmitPatientImgInput response) {
                mDialogUtil.dismissWaitingDialog();
                startActivity(ProjectChatWayActivity.createIntent(ProjectAvatarActivity.this, mSpaceId, mDoctorName));
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }
    /**
     * Pool variant of submit; on success it also registers this activity with
     * FinishActivityManager, so it closes when ProjectChatWayActivity calls finishAllActivity
     * after its own pool submission.
     */
    public void submitQuestionPool() {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, SubmitPatientImgPoolInput.Input.buildInput(mActAppealEt.getText().toString(), mFrontImg, mProfileImg, mHalfProfileImg, mVideoUrl, mVideoLength, mFirstFrameUrl), new Net.SuccessListener<SubmitPatientImgPoolInput>() {
            @Override
            public void onResponse(SubmitPatientImgPoolInput response) {
                mDialogUtil.dismissWaitingDialog();
                FinishActivityManager.getManager().addActivity(ProjectAvatarActivity.this);
                startActivity(ProjectChatWayActivity.createIntent(ProjectAvatarActivity.this, mSpaceId, mDoctorName));
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // selectImg allows only one pick, so only the first item is used; an empty list leaves
        // every field unchanged.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if(selectList.size() > 0){
            LocalMedia localMedia = selectList.get(0);

            // Every other code is treated as a photo and uploaded from its compressed path.
            if(requestCode == VIDEO_REQUEST_CODE){
                // Duration in milliseconds divided by 1000, e.g. 90500 ms gives "90.50"; getLength
                // returns 0 when the file can't be opened, which gives "0.00".
                mVideoLength = mDecimalFormat.format((float) getLength(localMedia.getPath()) / 1000);
                // The thumbnail is taken before the upload starts so the upload listener can show
                // it on success.
                mFirstFrame = getVideoThumb(localMedia.getPath());
                mUploadVideoUtil.cutFileUpload(localMedia.getPath());
            }else {
                // Photos upload the compressed copy produced by selectImg's compress(true).
                upload(requestCode, new File(localMedia.getCompressPath()));
            }
        }
    }

    /**
     * On video upload success stores the video URL; only if a first frame was captured does it
     * show that frame and keep fileUrl as the poster URL. A failure only shows a toast and leaves
     * earlier values in place.
     */
    public void initListener() {
        mUploadVideoUtil.setOnUploadListener(new UploadVideoUtil.OnUploadListener() {
            @Override
            public void success(String url, String fileUrl) {
                mVideoUrl = url;
                if(mFirstFrame != null) {
                    mVideoImgView.setVideoImgBitmap(mFirstFrame);
                    mFirstFrameUrl = fileUrl;
                }

            }

            @Override
            public void failure(NetError error) {
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    /**
     * Returns the frame that MediaMetadataRetriever picks by default for the file at this path.
     */
    public Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    /**
     * Opens the picker for a single item of the given media type, with image compression on and a
     * 60-second video setting; the pick comes back through onActivityResult with requestCode.
     */
    private void selectImg(int requestCode, int type) {
        PictureSelector.create(this)
                .openGallery(type)//PictureMimeType.ofAll()、图片：ofImage()、视频：ofVideo()、音频：ofAudio()
                .maxSelectNum(1)
                .sizeMultiplier(0.5f)
                .compress(true)
                .videoMaxSecond(60)
                .minimumCompressSize(100)
                .forResult(requestCode);
    }

    /**
     * Uploads one photo, sent under the name "file"; on success keeps the full URL for submission
     * and shows the returned thumbnail in the slot that matches requestCode. Any other code is
     * ignored.
     */
    private void upload(final int requestCode, final File file) {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, UploadImageInput.Input.buildInput(), "file", file, new Net.SuccessListener<UploadImageInput>() {
            @Override
            public void onResponse(UploadImageInput response) {
                mDialogUtil.dismissWaitingDialog();
                if (requestCode == FRONT_IMG_REQUEST_CODE) {
                    mFrontImg = response.url;
                    mFrontImgView.setImgurl(response.thumbnail);
                } else if (requestCode == PROFILE_IMG_REQUEST_CODE) {
                    mProfileImg = response.url;
                    mProfileImgView.setImgurl(response.thumbnail);
                } else if (requestCode == HALF_PROFILE_IMG_REQUEST_CODE) {
                    mHalfProfileImg = response.url;
                    mHalfProfileImgView.setImgurl(response.thumbnail);
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    /**
     * Returns the duration in milliseconds from MediaPlayer, or 0 when create throws or returns
     * null for a file it can't play.
     */
    private long getLength(String mUri) {
        File file = new File(mUri);
        MediaPlayer mp = null;
        try {
            mp = MediaPlayer.create(this, Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mp == null) {
            return 0;
        }

        return mp.getDuration();
    }

    /**
     * Loads saved earlier input for mSpaceId, which is 0 on the pool path, behind a waiting
     * dialog.
     */
    private void getCacheData(){
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, GetPatientCacheInput.Input.buildInput(mSpaceId), new Net.SuccessListener<GetPatientCacheInput>() {
            @Override
            public void onResponse(GetPatientCacheInput response) {
                mDialogUtil.dismissWaitingDialog();
                // Pre-fills the form from earlier input; the cached photo URLs only fill the
                // views, so mFrontImg, mProfileImg and mHalfProfileImg stay empty until a new upload.
                mActAppealEt.setText(response.appealDesc);
                // The video fields are restored only when a cached video URL exists, so a later
                // submit still sends that video without a new pick.
                if(!TextUtils.isEmpty(response.videoUrl)){
                    mFirstFrameUrl = response.posterUrl;
                    mVideoLength = response.duration;
                    mVideoUrl = response.videoUrl;
                    mVideoImgView.setVideoImgUrl(mFirstFrameUrl);
                }
                if(!TextUtils.isEmpty(response.frontImg))
                    mFrontImgView.setImgurl(response.frontImg);
                if(!TextUtils.isEmpty(response.profileImg))
                    mProfileImgView.setImgurl(response.profileImg);
                if(!TextUtils.isEmpty(response.halfProfileImg))
                    mHalfProfileImgView.setImgurl(response.halfProfileImg);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                DialogUtil.showToast(error.getErrorInfo());
                mDialogUtil.dismissWaitingDialog();
            }
        });

    }

    /**
     * Fired after payment; closes this screen along with ProjectChatWayActivity, which subscribes
     * to the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(PaySuccessEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
