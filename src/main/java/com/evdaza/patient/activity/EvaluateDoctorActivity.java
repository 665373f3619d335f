/*
 * Collects a patient's evaluation of treatment at one space: a star rating, treated projects
 * chosen from the doctor's labels plus extra labels picked in a dialog, the amount paid,
 * impression labels, a text of at least 15 characters, up to six images and an optional video.
 * Startup chains two requests: doctor detail first, then the project label list, whose network
 * response builds the project row. Each user rating change refetches the impression labels for
 * that rating. Images upload in parallel and are tracked with two counters, while the video goes
 * through UploadVideoUtil, whose callback fills the video fields. On submit, three or more stars
 * posts the evaluation directly; lower ratings hand an EvaluateBean to a follow-up activity.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.baidu.utils.Dlog;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evdaza.patient.R;
import com.evdaza.patient.adapter.ServiceImageAdapter;
import com.evdaza.patient.bean.EvaluateBean;
import com.evdaza.patient.bean.GetDoctorDetailInput;
import com.evdaza.patient.bean.OnlineServiceLabelInput;
import com.evdaza.patient.bean.PatientLabelListInput;
import com.evdaza.patient.bean.SubmitTreatEffectInput;
import com.evdaza.patient.bean.UploadImageInput;
import com.evdaza.patient.utils.UploadVideoUtil;
import com.evdaza.patient.view.AddFriendLabelDialog;
import com.evdaza.patient.view.UploadVideoView;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价医生
 */

public class EvaluateDoctorActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Only user-made rating changes update mRateing and reload the impression labels.
     */
    private ScaleRatingBar mRatingBar;
    /**
     * Doctor project labels followed by the "其他" entry, which initProjectLabel adds last;
     * otherSelect finds that entry as the final child.
     */
    private FlexboxLayout mLabelLl;
    /**
     * Emptied and rebuilt each time impression labels arrive for a new rating.
     */
    private FlexboxLayout mImpressionFl;
    /**
     * Amount paid; the cursor stays hidden until the field is tapped.
     */
    private EditText mAmountEt;
    private EditText mServiceEt;
    /**
     * Shows how many characters the service text still needs to reach 15.
     */
    private TextView mServiceTv;
    private RecyclerView mActCustomRv;
    /**
     * Tapping opens the video picker; it shows the first frame only after the upload succeeds.
     */
    private UploadVideoView mViewVideoImg1;
    private TextView mNextTv;
    /**
     * Picks the "other" project labels; the chosen list comes back through its listener into
     * mHaveSelectData.
     */
    private AddFriendLabelDialog mAddFriendLabelDialog;

    //项目筛选医生标签
    private PatientLabelListInput mPatientLabelListInput;
    //治疗效果评分标签
    private OnlineServiceLabelInput mOnlineServiceLabelInput;
    /**
     * The adapter's list is what submit reads, taking each item's cutPath as the uploaded image
     * URL.
     */
    private ServiceImageAdapter mServiceImageAdapter;
    /**
     * Set by the doctor detail response; initProjectLabel reads its labels, which is safe because
     * getProjectLabels is only started from that success callback.
     */
    private GetDoctorDetailInput mDoctorDetailInputBean;

    //过滤的标签
    private List<String> mFiltrateData = new ArrayList<>();
    /**
     * Labels chosen in the "other" dialog; the dialog callback replaces it and tapping submit
     * merges it into mFinalSelectData.
     */
    private List<String> mHaveSelectData = new ArrayList<>();
    //上次提交时加入的其他标签
    private List<String> mAddedOtherData = new ArrayList<>();
    //最终选择的标签
    private List<String> mFinalSelectData = new ArrayList<>();
    //印象的标签
    private List<String> mImpressionData = new ArrayList<>();

    /**
     * One waiting dialog is shared by every request; each request shows it and its callbacks
     * dismiss it.
     */
    private DialogUtil mDialogUtil = new DialogUtil();
    //视频上传
    private UploadVideoUtil mUploadVideoUtil;
    /**
     * Frame taken from the picked video before upload, displayed once the upload reports success.
     */
    private Bitmap mFirstFrameBitmap;
    /**
     * Stays 0 when the launching intent carries no space id.
     */
    private int mSpaceId;
    /**
     * 0 means no rating yet and submit rejects it; set by casting the bar's float, so 3.5 becomes
     * 3.
     */
    private int mRateing;//星级
    /**
     * mImgNum and mHaveUplaodImg together detect when the last upload of a picked batch has
     * answered.
     */
    private int mImgNum;//图片总数
    private int mHaveUplaodImg;//已经上传的图片
    /**
     * Items shown before a pick plus those uploaded successfully in the current batch; handed to
     * the adapter when the batch completes.
     */
    private List<LocalMedia> mLocalMedia = new ArrayList<>();//获取服务印象图片
    /**
     * Video length in seconds as text, for example 4500 ms becomes "4.50".
     */
    private String mVideoLength = "";
    /**
     * Filled from the second argument of the video upload success callback.
     */
    private String mFirstFrameUrl = "";
    /**
     * At least one integer digit and exactly two decimals, so 0.5 formats as "0.50".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");
    private String mVideoUrl = "";//视频上传地址

    public final static String KEY_SPACE_ID = "spaceId";

    /**
     * The space id is the only extra; onCreate reads it back under the same key.
     */
    public static Intent createIntent(Context context, int spaceId) {
        Intent intent = new Intent(context, EvaluateDoctorActivity.class);
        intent.putExtra(KEY_SPACE_ID, spaceId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_evaluate_doctor;
    }

    /**
     * initView must run before initListener because the listeners attach to its views and dialog;
     * mUploadVideoUtil is created first for the same reason.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        setTitleText("评价治疗效果");
        mUploadVideoUtil = new UploadVideoUtil(this);

        if (getIntent() != null) {
            mSpaceId = getIntent().getIntExtra(KEY_SPACE_ID, 0);
        }
        initView();
        // Starts the doctor detail → project label request chain.
        getDoctorLabel();
        initListener();
    }

    /**
     * Binds views, creates the label dialog and sets up the image grid with its add-picture
     * callback.
     */
    public void initView() {
        mRatingBar = (ScaleRatingBar) findViewById(R.id.ratingBar);
        mLabelLl = (FlexboxLayout) findViewById(R.id.label_ll);
        mImpressionFl = (FlexboxLayout) findViewById(R.id.impression_fl);
        mAmountEt = (EditText) findViewById(R.id.amount_et);
        mServiceEt = (EditText) findViewById(R.id.service_et);
        mServiceTv = (TextView) findViewById(R.id.service_label_tv);
        mActCustomRv = (RecyclerView) findViewById(R.id.act_custom_rv);
        mViewVideoImg1 = (UploadVideoView) findViewById(R.id.view_video_img1);
        mViewVideoImg1.setOnClickListener(this);
        mNextTv = (TextView) findViewById(R.id.next_Tv);
        mNextTv.setOnClickListener(this);

        mAddFriendLabelDialog = new AddFriendLabelDialog();

        // Images are laid out three per row.
        mActCustomRv.setLayoutManager(new GridLayoutManager(this, 3));
        mServiceImageAdapter = new ServiceImageAdapter(this, new ServiceImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Request code 21 marks image picks; the limit is the slots left, so with 2 images
                // shown the picker allows 4 more.
                selectImg(21, PictureMimeType.ofImage(), 6 - mServiceImageAdapter.getList().size());
            }
        });
        // Caps the grid at six images, matching the 6 used in the picker limit above.
        mServiceImageAdapter.setSelectMax(6);
        mActCustomRv.setAdapter(mServiceImageAdapter);
        mAmountEt.setCursorVisible(false);
    }

    /**
     * Wires the rating bar, label dialog, text counter, video upload callbacks and amount field
     * tap.
     */
    private void initListener() {
        mRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) {
                    mRateing = (int) rating;
                    // Impression ids from the previous rating are dropped because a new label set
                    // is about to replace the row.
                    mImpressionData.clear();
                    //获取评分标签
                    getServiceLabels();
                }
            }
        });

        mAddFriendLabelDialog.setOnLabelAddListener(new AddFriendLabelDialog.OnLabelAddListener() {
            @Override
            public void OnItemClickListener(List<String> haveSelectData) {
                Dlog.e(haveSelectData.toString());
                // The field now refers to the list handed back by the dialog, replacing the
                // previous selection.
                mHaveSelectData = haveSelectData;
                otherSelect(haveSelectData, mLabelLl); //改变UI展示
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
            public void afterTextChanged(Editable editable) {
                // Same 15-character threshold submit enforces; with 10 characters the hint reads
                // "还差5个字".
                if (mServiceEt.getText().length() >= 15) {
                    mServiceTv.setVisibility(View.GONE);
                } else {
                    mServiceTv.setVisibility(View.VISIBLE);
                    mServiceTv.setText("加油，还差" + (15 - mServiceEt.getText().length()) + "个字！");
                }
            }
        });

        //上传视频的回调
        mUploadVideoUtil.setOnUploadListener(new UploadVideoUtil.OnUploadListener() {
            @Override
            public void success(String videoUrl, String inJson) {
                //视频地址
                mVideoUrl = videoUrl;
                if (mFirstFrameBitmap != null) {
                    mViewVideoImg1.setImgBitmap(mFirstFrameBitmap);
                    mFirstFrameUrl = inJson;
                }
            }

            @Override
            public void failure(NetError error) {
                // On failure mVideoUrl keeps whatever value it had, so submit only adds video info
                // if an earlier upload succeeded.
                DialogUtil.showToast(error.getErrorInfo());
            }
        });

        //点击输入框时显示光标
        mAmountEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAmountEt.setCursorVisible(true);
            }
        });
    }


    /**
     * 获取医生标签
     */
    private void getDoctorLabel() {
        // 请求接口
        mDialogUtil.showWaitingDialog(EvaluateDoctorActivity.this);
        // On success the waiting dialog stays up because getProjectLabels shows it again and
        // dismisses it in its own callbacks.
        Net.post(EvaluateDoctorActivity.this, GetDoctorDetailInput.Input.buildInput(mSpaceId), new Net.SuccessListener<GetDoctorDetailInput>() {
            @Override
            public void onResponse(GetDoctorDetailInput response) {
                mDoctorDetailInputBean = response;
                getProjectLabels();
            }

        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // A failure here ends the chain, so the project label row is never built.
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    /**
     * 获取服务标签
     */
    private void getServiceLabels() {
        // 请求接口
        mDialogUtil.showWaitingDialog(EvaluateDoctorActivity.this);
        // Requests the labels for the current rating with a constant second argument of 1.
        Net.post(EvaluateDoctorActivity.this, OnlineServiceLabelInput.Input.buildInput(mRateing, 1), new Net.SuccessListener<OnlineServiceLabelInput>() {
            @Override
            public void onResponse(OnlineServiceLabelInput response) {
                mDialogUtil.dismissWaitingDialog();
                mOnlineServiceLabelInput = response;
                // Replaces the whole impression row with the labels returned for this rating.
                initImpressionLabel(mImpressionFl);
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
     * 给标签赋值
     */
    private void initImpressionLabel(FlexboxLayout impressionFl) {
        // Required because this runs on every rating change; without it old labels would remain
        // beside new ones.
        impressionFl.removeAllViews();
        int padding10 = ScreenUtil.dp2px(10);
        int padding2 = ScreenUtil.dp2px(2);
        // Each label becomes a rounded, padded 14sp pill whose tag holds a Boolean selection
        // state.
        for (int i = 0; i < mOnlineServiceLabelInput.list.size(); i++) {
            final TextView textView = new TextView(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final OnlineServiceLabelInput.ServiceLabel label = mOnlineServiceLabelInput.list.get(i);
            textView.setText(label.name);
            tvRecRoundNotSelect(textView);
            textView.setPadding(padding10, padding2, padding10, padding2);
            //默认是非选中状态
            textView.setTag(false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView tv = (TextView) view;
                    // Reads the old state then flips it, so a tap on a selected pill removes its
                    // id from mImpressionData and a tap on an unselected one adds it.
                    boolean isSelected = (boolean) tv.getTag();
                    tv.setTag(!isSelected);
                    if (isSelected) {
                        tvRecRoundNotSelect(textView);
                        mImpressionData.remove(label.id);
                    } else {
                        tvRecRoundSelect(tv);
                        mImpressionData.add(label.id);
                    }
                }
            });

            //添加到占位视图
            impressionFl.addView(textView);
        }
    }

    /**
     * 获取项目标签
     */
    private void getProjectLabels() {
        // 请求接口
        mDialogUtil.showWaitingDialog(EvaluateDoctorActivity.this);
        // Fetches the categories the "other" label dialog offers.
        Net.post(EvaluateDoctorActivity.this, PatientLabelListInput.Input.buildInput(), new Net.SuccessListener<PatientLabelListInput>() {
            @Override
            public void onResponse(PatientLabelListInput response) {
                mDialogUtil.dismissWaitingDialog();
                mPatientLabelListInput = response;
                // Only a network response builds the project row; the cached branch below only
                // stores the data.
                initProjectLabel(mLabelLl);
            }

            @Override
            public void onCacheResponse(PatientLabelListInput response) {
                mDialogUtil.dismissWaitingDialog();
                mPatientLabelListInput = response;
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
     * Appends one toggleable entry per doctor label, then the "其他" entry; it does not clear the
     * layout first.
     */
    private void initProjectLabel(FlexboxLayout labelLl) {
        for (int i = 0; i < mDoctorDetailInputBean.labels.size(); i++) {
            final TextView textView = new TextView(this);
            textView.setTextColor(getResources().getColor(R.color.color_a1a1a1));
            final GetDoctorDetailInput.Label label = mDoctorDetailInputBean.labels.get(i);
            textView.setText(label.category_name);
            tvRecNotSelect(textView);
            //默认是非选中状态
            textView.setTag(false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView tv = (TextView) view;
                    // Same tag toggle as the impression pills, adding or removing category_id in
                    // mFinalSelectData.
                    boolean isSelected = (boolean) tv.getTag();
                    tv.setTag(!isSelected);
                    if (isSelected) {
                        tvRecNotSelect(tv);
                        mFinalSelectData.remove(label.category_id);
                    } else {
                        tvRecSelect(tv);
                        mFinalSelectData.add(label.category_id);
                    }
                }
            });

            //添加到占位视图
            labelLl.addView(textView);
        }

        // The "其他" entry does not toggle itself; its text and icon change only through otherSelect
        // after the dialog returns.
        final TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.color_a1a1a1));
        textView.setText("其他");
        tvRecNotSelect(textView);
        //默认是非选中状态
        textView.setTag(false);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens only after the project label list has arrived, from network or
                // cache.
                if (mPatientLabelListInput != null) {
                    // Passes the current selection so the dialog can show labels picked on an
                    // earlier visit.
                    mAddFriendLabelDialog.setData(mPatientLabelListInput.categorys, mFiltrateData, mHaveSelectData);
                    mAddFriendLabelDialog.show(getSupportFragmentManager());
                }
            }
        });
        //添加到占位视图
        labelLl.addView(textView);
    }

    /**
     * 显示其他的标签
     */
    private void otherSelect(List<String> haveSelectData, FlexboxLayout labelLl) {
        // Relies on "其他" being the last child; with 3 labels selected it reads "其他(3)" with the
        // selected icon.
        TextView textView = (TextView) labelLl.getChildAt(labelLl.getChildCount() - 1);
        if (haveSelectData.size() > 0) {
            textView.setText("其他(" + haveSelectData.size() + ")");
            //变色
            tvRecSelect(textView);
        } else {
            textView.setText("其他");
            //变色
            tvRecNotSelect(textView);
        }
    }

    //选择图片或者视频
    private void selectImg(int requestCode, int mimeType, int num) {
        // Opens the gallery for the given media type and count, with compression enabled; the
        // result returns to onActivityResult under requestCode.
        PictureSelector.create(this)
                .openGallery(mimeType)
                .maxSelectNum(num)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 21 is an image batch from the grid's add button.
        if (requestCode == 21) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list.size() > 0) {
                // Counters reset per batch; the waiting dialog stays until every upload in the
                // batch has answered.
                mImgNum = 0;
                mHaveUplaodImg = 0;
                mDialogUtil.showWaitingDialog(this);
                mImgNum = list.size();
                // mLocalMedia starts from the images already shown, so this batch's successful
                // uploads are appended to those from an earlier pick.
                mLocalMedia = new ArrayList<>(mServiceImageAdapter.getList());
                // Uploads run in parallel, so items enter mLocalMedia in the order their responses
                // arrive, not the pick order.
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia = list.get(i);
                    upload(localMedia);
                }
            }
        } else if (requestCode == 22) {
            //上传获取第一帧
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list.size() > 0) {
                LocalMedia localMedia = list.get(0);
                //视频时长转换
                long length = getLength(localMedia.getPath());
                // The length is in milliseconds and becomes seconds, so 4500 becomes "4.50".
                mVideoLength = mDecimalFormat.format((float) length / 1000);
                //截取视频第一帧
                mFirstFrameBitmap = getVideoThumb(localMedia.getPath());
                //上传视频
                mUploadVideoUtil.cutFileUpload(localMedia.getPath());
            }
        }
    }


    /**
     * 上传图片
     */
    private void upload(final LocalMedia localMedia) {
        // Prefers the compressed file, falls back to the original path, and uses "" when both are
        // empty.
        String path = localMedia.getCompressPath();
        if (TextUtil.isEmpty(path))
            path = localMedia.getPath();
        final String picturePath = TextUtil.isEmpty(path) ? "" : path;
        // Sends the file as the multipart field named "file".
        Net.post(this, UploadImageInput.Input.buildInput(), "file", new File(picturePath), new Net.SuccessListener<UploadImageInput>() {
            @Override
            public void onResponse(UploadImageInput response) {
                mHaveUplaodImg += 1;
                mLocalMedia.add(localMedia);
                // The server URL goes into cutPath, which submit reads back from the adapter's
                // list.
                localMedia.setCutPath(response.url);
                // With 3 picked and 1 failing, the counter still reaches 3 and the adapter shows
                // the earlier images plus the 2 that succeeded.
                if (mHaveUplaodImg == mImgNum) {
                    mDialogUtil.dismissWaitingDialog();
                    mServiceImageAdapter.setList(mLocalMedia);
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // Failures count too, so the batch still completes and the dialog is dismissed.
                mHaveUplaodImg += 1;
                if (mHaveUplaodImg == mImgNum) {
                    mDialogUtil.dismissWaitingDialog();
                    mServiceImageAdapter.setList(mLocalMedia);
                }
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }


    //提交
    public void submit() {
        // Checks run in order and the first failing one shows its toast and stops the submit.
        if (mRateing == 0) {
            DialogUtil.showToast(EvaluateDoctorActivity.this, "星级不能为0");
            return;
        }
        if (mFinalSelectData.size() == 0) {
            DialogUtil.showToast(EvaluateDoctorActivity.this, "请选择所做项目");
            return;
        }
        if (TextUtils.isEmpty(mAmountEt.getText().toString())) {
            DialogUtil.showToast(EvaluateDoctorActivity.this, "金额不能为空");
            return;
        }
        if (mImpressionData.size() == 0) {
            DialogUtil.showToast(EvaluateDoctorActivity.this, "请选择您对医生的印象");
            return;
        }
        if (mServiceEt.getText().toString().length() < 15) {
            DialogUtil.showToast(EvaluateDoctorActivity.this, "服务印象必须大于15个字");
            return;
        }

        //申明接收图片的数组
        List<String> mImgList = new ArrayList<>();
        if (mServiceImageAdapter.getList().size() > 0) {
            for (int i = 0; i < mServiceImageAdapter.getList().size(); i++) {
                mImgList.add(mServiceImageAdapter.getList().get(i).getCutPath());
            }
        }
        //整理视频模式
        JSONObject videoInfo = new JSONObject();
        try {
            videoInfo.put("videoUrl", mVideoUrl);
            videoInfo.put("video_duration", mVideoLength);
            videoInfo.put("posterUrl", mFirstFrameUrl);
            videoInfo.put("type", "video");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        mDialogUtil.showWaitingDialog(this);
        SubmitTreatEffectInput.Input inputBuilder;
        //使用Gson
        Gson gson = new Gson();
        // The bean is filled for both paths: the direct post reuses some of its fields, and the
        // low-rating path forwards all of it.
        final EvaluateBean evaluateBean = new EvaluateBean();
        evaluateBean.space_id = mSpaceId;
        // The id lists are sent as JSON arrays, for example ["a","b"].
        evaluateBean.star_id = gson.toJson(mImpressionData);
        evaluateBean.impression = mServiceEt.getText().toString();
        evaluateBean.star_level = mRateing;
        evaluateBean.image_url = gson.toJson(mImgList);
        if (!TextUtils.isEmpty(mVideoUrl)) {//视频
            evaluateBean.video_info = videoInfo.toString();
        } else {
            evaluateBean.video_info = "";
        }
        evaluateBean.projects = gson.toJson(mFinalSelectData);
        evaluateBean.consumer = mAmountEt.getText().toString();

        //3星及以上直接提交
        if (mRateing > 2) {
            // The same values as the bean, with an empty string for the final argument.
            inputBuilder = SubmitTreatEffectInput.Input.buildInput(mSpaceId, mRateing, new Gson().toJson(mImpressionData), mServiceEt.getText().toString(), evaluateBean.image_url, evaluateBean.video_info, evaluateBean.projects, mAmountEt.getText().toString(), "");
            Net.post(EvaluateDoctorActivity.this, inputBuilder, new Net.SuccessListener<SubmitTreatEffectInput>() {
                @Override
                public void onResponse(SubmitTreatEffectInput response) {
                    DialogUtil.showToast("提交成功");
                    finish();
                }
            }, new Net.ErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    mDialogUtil.dismissWaitingDialog();
                    DialogUtil.showToast(error.getErrorInfo());
                }
            });
        } else {
            //低于3星时进入下一步评价页面
            startActivity(EvaluateDoctorSecondActivity.createIntent(this, evaluateBean));
            finish();
        }
    }

    /**
     * Handles the video tile and the submit button; the label and amount taps have their own
     * listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_video_img1:
                // Request code 22 with a limit of one video.
                selectImg(22, PictureMimeType.ofVideo(), 1);
                break;
            case R.id.next_Tv:
                // Labels added from the dialog on the previous tap are removed before the current
                // ones are added. This stops repeated taps on submit from piling up duplicate or
                // stale "other" labels in mFinalSelectData.
                mFinalSelectData.removeAll(mAddedOtherData);
                // For example, doctor picks {a} with dialog {x,y} submits {a,x,y}; if the dialog
                // later holds {y}, the next tap removes x and y and then adds y back.
                mFinalSelectData.addAll(mHaveSelectData);
                // A copy is kept, so a later replacement of mHaveSelectData does not change what
                // gets removed next time.
                mAddedOtherData = new ArrayList<>(mHaveSelectData);
                submit();
                break;
        }
    }


    //显示选中的矩形图标
    private void tvRecSelect(TextView textView) {
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // or the icon would not show.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_select_rectangle);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    //显示未选中的矩形图标
    private void tvRecNotSelect(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_not_select_rectangle);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    //橙色边框圆角
    private void tvRecRoundSelect(TextView textView) {
        // Orange text and border mark a selected impression pill.
        textView.setTextColor(getResources().getColor(R.color.color_ff803e));
        textView.setBackground(getResources().getDrawable(R.drawable.stroke_ff803e_1_white));
    }

    //灰色边框圆角
    private void tvRecRoundNotSelect(TextView textView) {
        // Grey text and border mark an unselected impression pill.
        textView.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        textView.setBackground(getResources().getDrawable(R.drawable.stroke_d8d8d8_1_100dp));
    }

    /**
     * 获取视频时长
     *
     * @param vedioPath 本地视频地址
     */
    private long getLength(String vedioPath) {
        File file = new File(vedioPath);
        MediaPlayer mediaPlayer = null;
        try {
            Uri uri = Uri.fromFile(file);
            mediaPlayer = MediaPlayer.create(this, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mediaPlayer == null) return 0;
        return mediaPlayer.getDuration();
    }

    /**
     * 根据视频文件来获取当前视频的缩略图
     */
    @Nullable
    public Bitmap getVideoThumb(String filePath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(filePath);
        return media.getFrameAtTime();
    }
}
