/*
 * Collects treatment-result images as the second step of a doctor evaluation and submits them
 * together with the evaluation data passed in from the previous screen. Tapping the grid's add
 * cell opens the picture picker, and each picked image is uploaded on its own. The shared counters
 * mImgNum and mHaveUplaodImg keep the waiting dialog open until every upload has answered, and
 * then the grid is refreshed. Each uploaded image carries its server URL in its cut path, which
 * submit reads back into a JSON array alongside the fields of the EvaluateBean.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.TextUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evdaza.patient.R;
import com.evdaza.patient.adapter.ServiceImageAdapter;
import com.evdaza.patient.bean.EvaluateBean;
import com.evdaza.patient.bean.SubmitTreatEffectInput;
import com.evdaza.patient.bean.UploadImageInput;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EvaluateDoctorSecondActivity extends BaseTitleActivity implements View.OnClickListener {

    private TextView mNextTv;
    private RecyclerView mActCustomRv;
    private ServiceImageAdapter mServiceImageAdapter;

    /**
     * One dialog helper is shared, so the waiting dialog opened for uploads or submission is the
     * same one that is later dismissed.
     */
    private DialogUtil mDialogUtil = new DialogUtil();

    /**
     * Collects this batch's successfully uploaded images; it is cleared at the start of each
     * batch, so the grid ends up showing only the latest batch's successes.
     */
    private List<LocalMedia> mLocalMedia = new ArrayList<>();

    private int mImgNum; //选择图片的数量
    private int mHaveUplaodImg; //已经上传成功的图片量
    /**
     * Read from the "bean" extra in onCreate; submit dereferences it, so the activity must be
     * started with an intent built by createIntent.
     */
    private EvaluateBean mEvaluateBean;

    public static Intent createIntent(Context context, EvaluateBean evaluateBean) {
        Intent intent = new Intent(context, EvaluateDoctorSecondActivity.class);
        intent.putExtra("bean", evaluateBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEvaluateBean = (EvaluateBean) getIntent().getSerializableExtra("bean");
        mRefreshLayout.setEnablePureScrollMode(true);
        setTitleText("评价治疗效果");
        initView();
    }

    private void initView() {
        mActCustomRv = (RecyclerView) findViewById(R.id.act_custom_rv);
        mNextTv = (TextView) findViewById(R.id.next_Tv);
        mNextTv.setOnClickListener(this);

        // Three columns per row; the adapter caps the grid at nine images.
        mActCustomRv.setLayoutManager(new GridLayoutManager(this, 3));
        mServiceImageAdapter = new ServiceImageAdapter(this, new ServiceImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                selectImg();
            }
        });
        mServiceImageAdapter.setSelectMax(9);
        mActCustomRv.setAdapter(mServiceImageAdapter);
    }

    private void selectImg() {
        List<LocalMedia> list = mServiceImageAdapter.getList();
        // The picker is limited to one pick per launch and is handed the current grid list as its
        // preselected media.
        PictureSelector.create(EvaluateDoctorSecondActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .sizeMultiplier(0.5f) // glide 加载图片大小 0~1之间 如设置 .glideOverride()無效
                .compress(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .selectionMedia(list) // 传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        List<LocalMedia> newSelectPaths = PictureSelector.obtainMultipleResult(data);

        // An empty result does nothing, so the dialog is only shown when at least one upload will
        // report back.
        if (newSelectPaths.size() > 0) {
            mImgNum = 0;
            mHaveUplaodImg = 0;
            mDialogUtil.showWaitingDialog(this);
            // The expected total is set before the uploads start, so each callback compares
            // against this batch's size.
            mImgNum = newSelectPaths.size();
            mLocalMedia.clear();
            for (int i = 0; i < newSelectPaths.size(); i++) {
                upload(newSelectPaths.get(i));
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
        Net.post(EvaluateDoctorSecondActivity.this, UploadImageInput.Input.buildInput(),
                "file", new File(filePath),
                new Net.SuccessListener<UploadImageInput>() {
                    @Override
                    public void onResponse(UploadImageInput response) {
                        //完成一次上传
                        mHaveUplaodImg++;
                        //将本次上传的图片加入本地List中，并记录其URL
                        mLocalMedia.add(media);
                        // The cut path field is reused to carry the server URL, which submit later
                        // sends.
                        media.setCutPath(response.url);
                        //全部上传完毕后才刷新图片视图
                        if (mHaveUplaodImg == mImgNum) {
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
                            // Counting failures too lets the dialog close once every reply is in;
                            // e.g. with three picks and one failure, the count reaches 3 after the
                            // last reply and the grid shows the two uploaded images.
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
        List<String> paths = new ArrayList<>();
        // Submission needs at least one image in the grid; otherwise only a prompt is shown.
        if (mServiceImageAdapter.getList().size() > 0) {
            for (int i = 0; i < mServiceImageAdapter.getList().size(); i++) {
                paths.add(mServiceImageAdapter.getList().get(i).getCutPath());
            }
            mDialogUtil.showWaitingDialog(this);
            // Every field except the image list comes from the bean of the first step; the image
            // URLs are sent as a JSON array string such as ["u1","u2"].
            Net.post(EvaluateDoctorSecondActivity.this, SubmitTreatEffectInput.Input.buildInput(
                    mEvaluateBean.space_id,
                    (int) mEvaluateBean.star_level,
                    mEvaluateBean.star_id,
                    mEvaluateBean.impression,
                    mEvaluateBean.image_url,
                    mEvaluateBean.video_info,
                    mEvaluateBean.projects,
                    mEvaluateBean.consumer,
                    new Gson().toJson(paths)),
                    new Net.SuccessListener<SubmitTreatEffectInput>() {
                @Override
                public void onResponse(SubmitTreatEffectInput response) {
                    // On success the screen finishes; only the error path dismisses the waiting
                    // dialog.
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
            DialogUtil.showToast(this, "请上传凭证");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.next_Tv) {
            //下一步
            submit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_evaluate_doctor_second;
    }
}
