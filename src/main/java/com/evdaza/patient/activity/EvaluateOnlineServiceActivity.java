/*
 * Builds the online-service evaluation form: a star rating, impression labels loaded for the
 * chosen rating, a free-text impression of at least 15 characters, up to six images and one video,
 * all sent together by submit. Changing the rating clears the chosen labels and reloads the label
 * set, which initLabel draws as toggleable chips whose ids are kept in mFinalSelectData. Images go
 * through the picker with IMG_REQUEST_CODE and are uploaded one by one, and the mImgNum and
 * mHaveUplaodImg counters keep the waiting dialog open until all replies are in. The video goes
 * through VIDEO_REQUEST_CODE: its length and first frame are read locally and UploadVideoUtil
 * uploads it. Each image's server URL is kept in its cut path and the video's URLs in fields,
 * which submit gathers into the request.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.common.utils.TextUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evdaza.patient.R;
import com.evdaza.patient.adapter.ServiceImageAdapter;
import com.evdaza.patient.bean.OnlineServiceLabelInput;
import com.evdaza.patient.bean.SubmitOnlineEvaluateInput;
import com.evdaza.patient.bean.UploadImageInput;
import com.evdaza.patient.utils.UploadVideoUtil;
import com.evdaza.patient.view.UploadVideoView;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateOnlineServiceActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * These request codes let onActivityResult tell an image pick from a video pick; any other
     * code is ignored there.
     */
    public static final int IMG_REQUEST_CODE = 21;
    public static final int VIDEO_REQUEST_CODE = 22;
    private ScaleRatingBar mRatingBar;
    private FlexboxLayout mFlexboxLayout;
    private EditText mServiceEt;
    private TextView mServiceTv;
    private RecyclerView mActCustomRv;
    private UploadVideoView mViewVideoImg1;
    private TextView mNextTv;

    private ServiceImageAdapter mServiceImageAdapter;

    private DialogUtil mDialogUtil = new DialogUtil();

    private List<LocalMedia> mLocalMedia = new ArrayList<>();

    private int mImgNum; //选择图片的数量
    private int mHaveUplaodImg; //已经上传成功的图片量

    private OnlineServiceLabelInput mOnlineServiceLabelInput;
    private int mRateing; //分数
    /**
     * Ids of the labels currently toggled on, sent as a JSON array; cleared whenever the user
     * changes the rating.
     */
    private ArrayList<String> mFinalSelectData = new ArrayList<>();

    /**
     * Read from the "spaceId" extra, 0 when absent, and sent with the evaluation.
     */
    private int mSpaceId;


    /**
     * The duration text is set when a video is picked, while the poster and video URLs stay empty
     * until its upload succeeds; submit only sends video info when mVideoUrl is set.
     */
    String mVideoLength = "";
    String mFirstFrameUrl = "";
    private DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");
    private String mVideoUrl = "";
    /**
     * First frame read locally when a video is picked, and shown as the poster once the upload
     * succeeds.
     */
    private Bitmap mFirstFrameBitmap;
    private UploadVideoUtil mUploadVideoUtil;

    public static Intent createIntent(Context context, int spaceId) {
        Intent intent = new Intent(context, EvaluateOnlineServiceActivity.class);
        intent.putExtra("spaceId", spaceId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_evaluate_online_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        mSpaceId = getIntent().getIntExtra("spaceId", 0);
        mUploadVideoUtil = new UploadVideoUtil(this);
        setTitleText("评价线上服务");
        initView();
        initListener();
    }

    public void initView() {
        mRatingBar = (ScaleRatingBar) findViewById(R.id.ratingBar);
        mFlexboxLayout = (FlexboxLayout) findViewById(R.id.label_ll);
        mServiceEt = (EditText) findViewById(R.id.service_et);
        mServiceTv = (TextView) findViewById(R.id.service_label_tv);
        mActCustomRv = (RecyclerView) findViewById(R.id.act_custom_rv);
        mViewVideoImg1 = (UploadVideoView) findViewById(R.id.view_video_img1);
        mViewVideoImg1.setOnClickListener(this);
        mNextTv = (TextView) findViewById(R.id.next_Tv);
        mNextTv.setOnClickListener(this);
        mActCustomRv.setLayoutManager(new GridLayoutManager(this, 3));
        mServiceImageAdapter = new ServiceImageAdapter(this, new ServiceImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Asks only for the room left in the six-slot grid; e.g. with four images already
                // shown, the picker allows two more.
                selectImg(IMG_REQUEST_CODE, PictureMimeType.ofImage(), 6 - mServiceImageAdapter.getList().size());
            }
        });
        // Six is the grid cap that the add-cell handler counts against.
        mServiceImageAdapter.setSelectMax(6);
        mActCustomRv.setAdapter(mServiceImageAdapter);
    }

    private void initListener() {
        mRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // Only user changes count: the rating is truncated to an int, any earlier label
                // choice is dropped and labels for the new rating are fetched.
                if (fromUser) {
                    mRateing = ((int) rating);
                    mFinalSelectData.clear();
                    getServiceLabels();
                }
            }
        });

        mServiceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many characters remain until 15, matching the check in submit; e.g. 10
                // characters shows a remaining count of 5, and 15 or more hides the hint.
                if (mServiceEt.getText().length() >= 15) {
                    mServiceTv.setVisibility(View.GONE);
                } else {
                    mServiceTv.setVisibility(View.VISIBLE);
                    mServiceTv.setText("加油，还差" + (15 - mServiceEt.getText().length()) + "个字！");
                }

            }
        });

        mUploadVideoUtil.setOnUploadListener(new UploadVideoUtil.OnUploadListener() {
            @Override
            public void success(String videoUrl,String imgUrl) {
                mVideoUrl = videoUrl;

                // The poster and its URL are only taken when a first frame could be read;
                // otherwise mFirstFrameUrl keeps its earlier value.
                if (mFirstFrameBitmap != null) {
                    mViewVideoImg1.setImgBitmap(mFirstFrameBitmap);
                    mFirstFrameUrl = imgUrl;
                }
            }

            @Override
            public void failure(NetError error) {
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    /**
     * @param requestCode 选择类型的requestCode
     * @param mimeType    图片或视频
     * @param maxSelect   最多选择张数或部视频
     */
    private void selectImg(int requestCode, int mimeType, int maxSelect) {
        // No preselected media is passed, so a pick returns only newly chosen items, which the
        // image branch appends to the grid.
        PictureSelector.create(EvaluateOnlineServiceActivity.this)
                .openGallery(mimeType)
                .maxSelectNum(maxSelect)// 最大图片选择数量 int
                .sizeMultiplier(0.5f) // glide 加载图片大小 0~1之间 如设置 .glideOverride()無效
                .compress(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(requestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == IMG_REQUEST_CODE) {
            List<LocalMedia> newSelectPaths = PictureSelector.obtainMultipleResult(data);

            if (newSelectPaths.size() > 0) {
                mImgNum = 0;
                mHaveUplaodImg = 0;
                mDialogUtil.showWaitingDialog(this);
                mImgNum = newSelectPaths.size();
                // Each batch starts from the images already in the grid, so earlier uploads stay
                // and this batch's successful uploads are added after them.
                mLocalMedia = new ArrayList<>(mServiceImageAdapter.getList());
                for (int i = 0; i < newSelectPaths.size(); i++) {
                    upload(newSelectPaths.get(i));
                }
            }
        } else if (requestCode == VIDEO_REQUEST_CODE) {
            List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
            if (selectMedia.size() > 0) {
                LocalMedia media = selectMedia.get(0);
                // getLength returns milliseconds, so dividing by 1000 and formatting with #0.00
                // gives seconds; e.g. 65000 ms becomes "65.00", and an unreadable file gives
                // "0.00".
                mVideoLength = mDecimalFormat.format(getLength(media.getPath()) / 1000f);
                mFirstFrameBitmap = getVideoThumb(media.getPath());
                // Upload results come back through the listener set in initListener.
                mUploadVideoUtil.cutFileUpload(media.getPath());
            }

        }
    }

    private void upload(final LocalMedia media) {
        // 提交图片
        // 获取上传文件路径，如果压缩文件路径为空，则使用原路径
        String filePath = media.getCompressPath();
        if (TextUtil.isEmpty(filePath)) {
            filePath = media.getPath();
        }
        // 如果路径仍为空，则使用空字符串
        if (TextUtil.isEmpty(filePath)) {
            filePath = "";
        }
        Net.post(EvaluateOnlineServiceActivity.this, UploadImageInput.Input.buildInput(),
                "file", new File(filePath),
                new Net.SuccessListener<UploadImageInput>() {
                    @Override
                    public void onResponse(UploadImageInput response) {
                        //完成一次上传
                        mHaveUplaodImg++;
                        //将本次上传的图片加入本地List中，并记录其URL
                        mLocalMedia.add(media);
                        // The server URL is stored in the cut path so submit can read it from the
                        // grid's items.
                        media.setCutPath(response.url);
                        //全部上传完毕后才刷新图片视图
                        if (mHaveUplaodImg == mImgNum) {
                            // Failures also advance the counter, so the dialog closes once every
                            // image has replied; e.g. two picks with one failure leave the grid
                            // with its earlier images plus one.
                            mDialogUtil.dismissWaitingDialog();
                            mServiceImageAdapter.setList(mLocalMedia);
                        }
                    }
                },
                new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        //完成一次上传，失败也要加
                        mHaveUplaodImg++;
                        //全部完成后才刷新图片视图
                        if (mHaveUplaodImg == mImgNum) {
                            mDialogUtil.dismissWaitingDialog();
                            mServiceImageAdapter.setList(mLocalMedia);
                        }
                        DialogUtil.showToast(error.getErrorInfo());
                    }
                });
    }


    /**
     * 提交
     */
    public void submit() {
        //评价
        if (mRateing == 0) {
            DialogUtil.showToast("星级不能为0");
            return;
        }
        // The rating and a 15-character impression are required before anything is sent; images,
        // labels and video are optional.
        if (mServiceEt.getText().toString().length() < 15) {
            DialogUtil.showToast(this, "服务印象必须大于15个字");
            return;
        }
        List<String> paths = new ArrayList<>();
        // Collects each grid image's uploaded URL, held in its cut path; an empty grid sends an
        // empty array.
        if (mServiceImageAdapter.getList().size() > 0) {
            for (int i = 0; i < mServiceImageAdapter.getList().size(); i++) {
                paths.add(mServiceImageAdapter.getList().get(i).getCutPath());
            }
        }
        // The video JSON is always built, but it only replaces the empty string below when a video
        // URL exists.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("videoUrl", mVideoUrl);
            jsonObject.put("video_duration", mVideoLength);
            jsonObject.put("posterUrl", mFirstFrameUrl);
            jsonObject.put("type", "video");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mDialogUtil.showWaitingDialog(this);
        String sendVideoInfo = "";
        if (!TextUtils.isEmpty(mVideoUrl)) {

            sendVideoInfo = jsonObject.toString();
        }
        // Labels and image URLs are serialized with Gson as JSON arrays, and the impression goes
        // as plain text.
        Net.post(EvaluateOnlineServiceActivity.this, SubmitOnlineEvaluateInput.Input.buildInput(mSpaceId, mRateing,
                new Gson().toJson(mFinalSelectData), mServiceEt.getText().toString(), new Gson().toJson(paths), sendVideoInfo),
                new Net.SuccessListener<SubmitOnlineEvaluateInput>() {
                    @Override
                    public void onResponse(SubmitOnlineEvaluateInput response) {
                        DialogUtil.showToast("提交成功");
                        // Only the error path dismisses the waiting dialog; success finishes the
                        // screen.
                        finish();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_Tv:
                //下一步
                submit();
                break;
            case R.id.view_video_img1:
                //视频上传视图
                selectImg(VIDEO_REQUEST_CODE, PictureMimeType.ofVideo(), 1);
                break;
        }
    }

    /**
     * 获取评价服务印象
     */
    private void getServiceLabels() {
        mDialogUtil.showWaitingDialog(this);
        // Fetches labels for the current rating; the response replaces the stored label set and
        // redraws the chips.
        Net.post(this, OnlineServiceLabelInput.Input.buildInput(mRateing, 2), new Net.SuccessListener<OnlineServiceLabelInput>() {
            @Override
            public void onResponse(OnlineServiceLabelInput response) {
                mDialogUtil.dismissWaitingDialog();
                mOnlineServiceLabelInput = response;
                initLabel(mFlexboxLayout);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                DialogUtil.showToast(error.getErrorInfo());
                mDialogUtil.dismissWaitingDialog();
            }
        });
    }

    private void initLabel(FlexboxLayout flexboxLayout) {
        // Old chips are removed first, so chips from a previous rating do not pile up.
        flexboxLayout.removeAllViews();
        int horizontalPading = ScreenUtil.dp2px(10);
        int verticalPading = ScreenUtil.dp2px((float) 2);
        for (int i = 0; i < mOnlineServiceLabelInput.list.size(); i++) {
            final TextView textView = new TextView(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final OnlineServiceLabelInput.ServiceLabel labelEntity = mOnlineServiceLabelInput.list.get(i);
            textView.setText(labelEntity.name);
            tvRecNotSelect(textView);
            textView.setPadding(horizontalPading, verticalPading, horizontalPading, verticalPading);
            // The tag holds each chip's selection state as a Boolean, starting unselected.
            textView.setTag(false);//未选择
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView sv = (TextView) v;
                    // The tag read here is the state before this click: a selected chip is cleared
                    // and its id removed, while an unselected one is highlighted and its id added.
                    boolean tag = (boolean) sv.getTag();
                    sv.setTag(!tag);
                    if (tag) {
                        tvRecNotSelect(textView);
                        mFinalSelectData.remove(labelEntity.id);
                    } else {
                        tvRecSelect(sv);
                        mFinalSelectData.add(labelEntity.id);
                    }
                }
            });

            flexboxLayout.addView(textView);
        }
    }

    private void tvRecSelect(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.color_ff803e));
        tv.setBackground(getResources().getDrawable(R.drawable.stroke_ff803e_1_white));
    }

    private void tvRecNotSelect(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        tv.setBackground(getResources().getDrawable(R.drawable.stroke_d8d8d8_1_100dp));
    }


    /**
     * Creates a MediaPlayer on the file to read its duration in milliseconds.
     */
    private long getLength(String videoUrl) {
        File file = new File(videoUrl);
        MediaPlayer mp = null;
        try {
            mp = MediaPlayer.create(this, Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int duration = 0;
        // When the player cannot be created, the length is reported as 0.
        if (mp == null) {
            return duration;
        } else {
            duration = mp.getDuration();
        }
        return duration;
    }

    //mp.getDuration() 方法返回的单位是毫秒; 60s=60000毫秒


    /**
     * 获得视频第一帧的Bitmap对象
     */
    public Bitmap getVideoThumb(String path) {
        // Reads a frame from the local video file for use as the poster image.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }


}
