/*
 * Lets a patient file a complaint about a space by choosing labels, typing text and attaching up
 * to six images. On start it requests the label list from the server and builds one toggleable
 * chip per label, keeping the chosen label ids in mFinalSelectData. Images picked in the gallery
 * are uploaded one by one, and each returned URL is stored on its LocalMedia. The counters mImgNum
 * and mHaveUplaodImg decide when a batch of uploads is complete and the grid can be refreshed.
 * Submitting sends the space id, the label ids, the text and the image URLs, so the uploads need
 * to have finished before the user taps next.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evdaza.patient.R;
import com.evdaza.patient.adapter.ServiceImageAdapter;
import com.evdaza.patient.bean.ComplaintInput;
import com.evdaza.patient.bean.ComplaintLabelListInput;
import com.evdaza.patient.bean.UploadImageInput;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ComplaintActivity extends BaseTitleActivity implements View.OnClickListener {
    private FlexboxLayout mLabelLl;
    /**
     * Ids of the labels currently switched on, in the order they were switched on; sent as a JSON
     * array on submit.
     */
    private ArrayList<String> mFinalSelectData = new ArrayList<>();
    /**
     * Label response from the network or the cache; initLabel reads its list.
     */
    private ComplaintLabelListInput mComplaintLabelListInput;
    private EditText mComplaintEt;
    private RecyclerView mActCustomRv;
    private ServiceImageAdapter mServiceImageAdapter;
    private TextView mNextTv;
    private DialogUtil mDialogUtil = new DialogUtil();
    /**
     * mImgNum is the size of the current upload batch and mHaveUplaodImg counts its responses,
     * failures included; the batch is complete when the two are equal.
     */
    private int mImgNum, mHaveUplaodImg;
    /**
     * Working list for an upload batch: the images already shown, plus each image of the batch
     * that uploads successfully.
     */
    private List<LocalMedia> mLocalMedia = new ArrayList<>();
    /**
     * Space id read from the launching intent, or 0 when the extra is missing.
     */
    private int mSpaceId;

    /**
     * Puts the space id under the same "spaceId" key that onCreate reads back.
     */
    public static Intent createIntent(Context context, int spaceId) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra("spaceId", spaceId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_complaint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        setTitleText("投诉");
        mSpaceId = getIntent().getIntExtra("spaceId", 0);
        initView();
        getPatientLabels();
        initListener();
    }

    private void initListener() {

    }

    public void initView() {
        mLabelLl = (FlexboxLayout) findViewById(R.id.label_ll);//标签
        mComplaintEt = (EditText) findViewById(R.id.act_custom_et);//投诉备注
        mActCustomRv = (RecyclerView) findViewById(R.id.act_custom_rv);//图片选择
        mNextTv = (TextView) findViewById(R.id.next_Tv);
        mNextTv.setOnClickListener(this);
        mActCustomRv.setLayoutManager(new GridLayoutManager(this, 3));
        mServiceImageAdapter = new ServiceImageAdapter(this, new ServiceImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Allows only the free slots: with 4 images shown, the gallery lets the user pick
                // 2 more.
                selectImg(6 - mServiceImageAdapter.getList().size());
            }
        });
        mServiceImageAdapter.setSelectMax(6);
        mActCustomRv.setAdapter(mServiceImageAdapter);
    }

    private void getPatientLabels() {
        Net.post(this, ComplaintLabelListInput.Input.buildInput(), new Net.SuccessListener<ComplaintLabelListInput>() {
            @Override
            public void onResponse(ComplaintLabelListInput response) {
                mComplaintLabelListInput = response;
                // Chips are built only from the network response, so a cached response on its own
                // stores the data but shows no labels.
                initLabel(mLabelLl);
            }

            @Override
            public void onCacheResponse(ComplaintLabelListInput response) {
                mComplaintLabelListInput = response;
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {

            }
        });
    }

    /**
     * Each chip keeps its selection state as a Boolean in its view tag, starting false, so no
     * separate state map is needed.
     */
    private void initLabel(FlexboxLayout wrapLayout) {
        int sideSpace = ScreenUtil.dp2px(10);
        int verticalSpace = ScreenUtil.dp2px(2);
        for (int i = 0; i < mComplaintLabelListInput.list.size(); i++) {
            final TextView textView = new TextView(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final ComplaintLabelListInput.Label label = mComplaintLabelListInput.list.get(i);
            textView.setText(label.name);
            tvRecNotSelect(textView);
            textView.setPadding(sideSpace, verticalSpace, sideSpace, verticalSpace);
            textView.setTag(false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    // The tag read here is the state before this tap, so true means the chip was
                    // on and is being turned off.
                    boolean selected = (boolean) tv.getTag();
                    tv.setTag(!selected);
                    if (selected) {
                        tvRecNotSelect(textView);
                        // Ids are added only when a chip turns on and removed when it turns off,
                        // so each id appears in the list at most once.
                        mFinalSelectData.remove(label.id);
                    } else {
                        tvRecSelect(tv);
                        mFinalSelectData.add(label.id);
                    }
                }
            });
            wrapLayout.addView(textView);
        }
    }

    /**
     * Request code PictureConfig.CHOOSE_REQUEST is the one whose result comes back through
     * onActivityResult.
     */
    private void selectImg(int imgSize) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                maxSelectNum(imgSize)// 最大图片选择数量 int
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // If the picker returns no images, nothing below runs and no dialog is shown.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.size() > 0) {
            mImgNum = 0;
            mHaveUplaodImg = 0;
            mDialogUtil.showWaitingDialog(this);
            // The counters are reset for this batch only; for example, picking 3 images sets
            // mImgNum to 3.
            mImgNum = selectList.size();
            // Starts from the images already shown; the adapter list is replaced with these plus
            // this batch when the batch finishes.
            mLocalMedia = new ArrayList<>(mServiceImageAdapter.getList());
            for (int i = 0; i < selectList.size(); i++) {
                final LocalMedia media = selectList.get(i);
                // Each upload is started right away, so responses can come back in any order.
                upload(media);
            }
        }
    }

    private void upload(final LocalMedia media) {
        // Uses the compressed file if there is one and otherwise the original; a null path becomes
        // "" so that File gets a non-null argument.
        String path = media.getCompressPath();
            if (TextUtil.isEmpty(path)) {
                path = media.getPath();
            }
            path = (null == path) ? "" : path;
            //上传图片
            Net.post(this, UploadImageInput.Input.buildInput(), "file", new File(path), new Net.SuccessListener<UploadImageInput>() {
                @Override
                public void onResponse(UploadImageInput response) {
                    mHaveUplaodImg = mHaveUplaodImg + 1;
                    mLocalMedia.add(media);
                    // The cut path field is reused to hold the server URL, which submit reads
                    // later.
                    media.setCutPath(response.url);
                    // Only the last response of the batch, such as the 3rd of 3, refreshes the
                    // grid and closes the dialog, so new images appear together, in the order
                    // their uploads finished.
                    if (mHaveUplaodImg == mImgNum) {
                        mDialogUtil.dismissWaitingDialog();
                        mServiceImageAdapter.setList(mLocalMedia);
                    }
                }
            }, new Net.ErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    // A failed upload still counts toward the batch total so the dialog can close,
                    // but its image is never added to mLocalMedia and is not shown.
                    mHaveUplaodImg = mHaveUplaodImg + 1;
                    if (mHaveUplaodImg == mImgNum) {
                        mDialogUtil.dismissWaitingDialog();
                        mServiceImageAdapter.setList(mLocalMedia);
                    }
                    DialogUtil.showToast(error.getErrorInfo());
                }
            });
        }

    public void submit() {//投诉接口
        // Only the text is required; labels and images may both be empty.
        if (TextUtils.isEmpty(mComplaintEt.getText().toString())) {
            DialogUtil.showToast("内容不能为空");
            return;
        }
        List<String> list = new ArrayList<>();
        // Collects the uploaded URL of each image shown, in grid order.
        if (mServiceImageAdapter.getList().size() > 0) {
            for (int i = 0; i < mServiceImageAdapter.getList().size(); i++) {
                final LocalMedia media = mServiceImageAdapter.getList().get(i);
                list.add(media.getCutPath());
            }
        }

        mDialogUtil.showWaitingDialog(this);
        // The labels and URLs are each sent as a JSON array string, for example ["3","7"], next to
        // the space id and the plain text.
        Net.post(this,ComplaintInput.Input.buildInput(mSpaceId, new Gson().toJson(mFinalSelectData), mComplaintEt.getText().toString(), new Gson().toJson(list)), new Net.SuccessListener<ComplaintInput>() {
            @Override
            public void onResponse(ComplaintInput response) {
                DialogUtil.showToast("提交成功");
                // On success the screen closes, and a toast confirms the submission.
                finish();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // On failure the dialog is closed and the screen stays open, so the user can try
                // again.
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_Tv:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Selected style: orange text and an orange stroke background.
     */
    private void tvRecSelect(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_ff803e));
        textView.setBackground(getResources().getDrawable(R.drawable.stroke_ff803e_1_white));
    }

    /**
     * Unselected style: grey text and a rounded grey stroke; also used as the starting look of
     * every chip.
     */
    private void tvRecNotSelect(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        textView.setBackground(getResources().getDrawable(R.drawable.stroke_d8d8d8_1_100dp));
    }
}
