package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.TextUtil;
import com.google.jtm.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evdaza.patient.R;
import com.evdaza.patient.adapter.ServiceImageAdapter;
import com.evdaza.patient.bean.AppointVideoDiagnoseInput;
import com.evdaza.patient.bean.UploadImageInput;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约视频面诊 for a doctor team (businessId): time slot, problem and part images, the form of
 * OrderDiagnoseActivity with its submit to /v1/netcall/store.
 */
public class AppointVideoDiagnoseActivity extends BaseTitleActivity implements View.OnClickListener {

    private TextView mDocTimeTv;
    private TextView mWorkTimeTv;
    private EditText mEt;
    private RecyclerView mRv;
    private ServiceImageAdapter mServiceImageAdapter;
    private DialogUtil mDialogUtil = new DialogUtil();
    private List<LocalMedia> mLocalMedia = new ArrayList<>();
    private int mHaveUploadImg = 0;
    private int mImgNum = 0;
    private int mBusinessId;
    /**
     * 0 = not chosen, 1 = doctor's time, 2 = work time.
     */
    private int mTimeSlot = 0;

    public static Intent createIntent(Context context, int businessId) {
        Intent intent = new Intent(context, AppointVideoDiagnoseActivity.class);
        intent.putExtra("businessId", businessId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_video_diagnose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        mBusinessId = getIntent().getIntExtra("businessId", 0);
        setTitleText("预约视频面诊");
        initView();
    }

    public void initView() {
        mDocTimeTv = (TextView) findViewById(R.id.doc_time_tv);
        mDocTimeTv.setOnClickListener(this);
        mWorkTimeTv = (TextView) findViewById(R.id.work_time_tv);
        mWorkTimeTv.setOnClickListener(this);
        mEt = (EditText) findViewById(R.id.act_custom_et);
        mRv = (RecyclerView) findViewById(R.id.act_custom_rv);
        findViewById(R.id.act_custom_submit_tv).setOnClickListener(this);

        mRv.setLayoutManager(new GridLayoutManager(this, 3));
        mServiceImageAdapter = new ServiceImageAdapter(this, new ServiceImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                selectImg();
            }
        });
        mServiceImageAdapter.setSelectMax(9);
        mRv.setAdapter(mServiceImageAdapter);
    }

    private void selectImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .selectionMedia(mServiceImageAdapter.getList())
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result.size() > 0) {
            // The returned list replaces the whole previous selection.
            mHaveUploadImg = 0;
            mImgNum = result.size();
            mDialogUtil.showWaitingDialog(this);
            mLocalMedia.clear();
            for (int i = 0; i < result.size(); i++) {
                upload(result.get(i));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doc_time_tv:
                mTimeSlot = 1;
                tvSelect(mDocTimeTv);
                tvNotSelect(mWorkTimeTv);
                break;
            case R.id.work_time_tv:
                mTimeSlot = 2;
                tvSelect(mWorkTimeTv);
                tvNotSelect(mDocTimeTv);
                break;
            case R.id.act_custom_submit_tv:
                submit();
                break;
        }
    }

    private void submit() {
        if (mTimeSlot == 0) {
            DialogUtil.showToast(this, "请选择面诊时间");
            return;
        }
        if (TextUtils.isEmpty(mEt.getText().toString())) {
            DialogUtil.showToast(this, "请描述您的问题");
            return;
        }
        // The uploaded URLs (kept in each item's cut path) go as one JSON array string.
        List<String> list = new ArrayList<>();
        for (LocalMedia media : mServiceImageAdapter.getList()) {
            list.add(media.getCutPath());
        }
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, AppointVideoDiagnoseInput.Input.buildInput(mTimeSlot, mBusinessId, mEt.getText().toString(), new Gson().toJson(list)), new Net.SuccessListener<AppointVideoDiagnoseInput>() {
            @Override
            public void onResponse(AppointVideoDiagnoseInput response) {
                mDialogUtil.dismissWaitingDialog();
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
    }

    private void upload(final LocalMedia media) {
        String compressPath = media.getCompressPath();
        if (TextUtil.isEmpty(compressPath)) {
            compressPath = media.getPath();
        }
        if (TextUtil.isEmpty(compressPath)) {
            compressPath = "";
        }
        Net.post(this, UploadImageInput.Input.buildInput(), "file", new File(compressPath), new Net.SuccessListener<UploadImageInput>() {
            @Override
            public void onResponse(UploadImageInput uploadImageInput) {
                mHaveUploadImg++;
                mLocalMedia.add(media);
                media.setCutPath(uploadImageInput.url);
                if (mHaveUploadImg == mImgNum) {
                    mDialogUtil.dismissWaitingDialog();
                    mServiceImageAdapter.setList(mLocalMedia);
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // A failed upload still counts, so the dialog closes; the image is left out.
                mHaveUploadImg++;
                if (mHaveUploadImg == mImgNum) {
                    mDialogUtil.dismissWaitingDialog();
                    mServiceImageAdapter.setList(mLocalMedia);
                }
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    private void tvSelect(TextView tv) {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_round_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    private void tvNotSelect(TextView tv) {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_male_not_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }
}
