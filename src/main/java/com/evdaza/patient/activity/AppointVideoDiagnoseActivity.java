/*
 * Form for booking a video consultation. The user picks one of two time slots, describes the
 * problem and may attach up to nine pictures, then submits. Pictures returned by the selector are
 * each uploaded; a successful upload stores the returned URL in the item's cut path, and once
 * every request has answered, the grid is replaced with the uploaded items. submit sends the slot,
 * the business id from the intent, the text and those URLs as a JSON array, and closes the screen
 * on success. The upload counters and list are shared by all callbacks of one selection batch.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import com.evdaza.patient.bean.AppointVideoDiagnoseInput;
import com.evdaza.patient.bean.UploadImageInput;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppointVideoDiagnoseActivity extends BaseTitleActivity implements View.OnClickListener {

    private TextView mDocTimeTv;
    private TextView mWorkTimeTv;
    private EditText mEt;
    private RecyclerView mRv;
    private TextView mSubmitTv;
    private ServiceImageAdapter mServiceImageAdapter;
    private DialogUtil mDialogUtil = new DialogUtil();
    /**
     * Items uploaded successfully in the current batch; this becomes the grid's list when the
     * batch ends.
     */
    private List<LocalMedia> mLocalMedia = new ArrayList<>();
    /**
     * Uploads answered so far in the batch, counting successes and failures alike.
     */
    private int mHaveUploadImg = 0;
    /**
     * Batch size; the waiting dialog closes when the answered count reaches it.
     */
    private int mImgNum = 0;
    /**
     * Read from the intent extra, and 0 when the extra is absent.
     */
    private int mBusinessId;
    /**
     * 0 = not chosen, 1 = doctor's time, 2 = work time.
     */
    private int mTimeSlot = 0;


    /**
     * Without a businessId extra, the screen submits business id 0.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AppointVideoDiagnoseActivity.class);
    }

    public static Intent createIntent(Context context, int businessId) {
        return createIntent(context).putExtra("businessId", businessId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_diagnose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRefreshLayout.setEnablePureScrollMode(true);


        setTitleText("预约视频面诊");
        mBusinessId = getIntent().getIntExtra("businessId", 0);
        initView();
    }

    public void initView() {
        mDocTimeTv = findViewById(R.id.doc_time_tv);
        mDocTimeTv.setOnClickListener(this);

        mWorkTimeTv = findViewById(R.id.work_time_tv);
        mWorkTimeTv.setOnClickListener(this);

        mEt = findViewById(R.id.act_custom_et);
        mRv = findViewById(R.id.act_custom_rv);
        mSubmitTv = findViewById(R.id.act_custom_submit_tv);
        mSubmitTv.setOnClickListener(this);


        mRv.setLayoutManager(new GridLayoutManager(this, 3));

        mServiceImageAdapter = new ServiceImageAdapter(this, new ServiceImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                selectImg();
            }
        });
        // The grid holds up to nine items, the same limit the selector uses below.
        mServiceImageAdapter.setSelectMax(9);
        mRv.setAdapter(mServiceImageAdapter);
    }

    private void selectImg() {
        // The current grid list is passed as preselected media, and the result then replaces the
        // grid rather than adding to it.
        List<LocalMedia> localMultipleSelectData = mServiceImageAdapter.getList();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(9)// 最大图片选择数量
                .sizeMultiplier(0.5f)// 加载图片大小
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .selectionMedia(localMultipleSelectData)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        // An empty selection leaves the grid and counters as they were.
        if (result.size() > 0) {
            mImgNum = 0;
            mHaveUploadImg = 0;
            mDialogUtil.showWaitingDialog(this);
            // The batch size is set, and the list cleared, before the first upload is sent.
            mImgNum = result.size();
            mLocalMedia.clear();
            for (int i = 0; i < result.size(); i++) {
                // One request per picture. Responses may come back in any order, so mLocalMedia
                // follows completion order rather than selection order.
                upload(result.get(i));

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doc_time_tv:
                tvSelect(mDocTimeTv);
                tvNotSelect(mWorkTimeTv);
                // Only the last tapped slot counts, and the other one is drawn as unselected.
                mTimeSlot = 1;
                break;
            case R.id.work_time_tv:
                tvSelect(mWorkTimeTv);
                tvNotSelect(mDocTimeTv);
                mTimeSlot = 2;
                break;
            case R.id.act_custom_submit_tv:
                submit();
                break;
        }
    }

    private void submit() {
        // The slot is checked first, then the description; pictures are optional.
        if (mTimeSlot == 0) {
            DialogUtil.showToast(this, "请选择面诊时间");
            return;
        }
        if (TextUtil.isEmpty(mEt.getText().toString())) {
            DialogUtil.showToast(this, "请描述您的问题");
            return;
        }
        // The uploaded URLs (kept in each item's cut path) go as one JSON array string.
        List<String> list = new ArrayList<>();
        // Once a batch finishes, the grid holds only uploaded items, so these cut paths are the
        // returned URLs.
        for (LocalMedia media : mServiceImageAdapter.getList()) {
            list.add(media.getCutPath());
        }
        mDialogUtil.showWaitingDialog(this);
        // Example: two uploaded pictures give a JSON string such as ["u1","u2"], and no pictures
        // give [].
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
        // Prefers the compressed file, then the original path.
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
                // Successes and failures both count toward the batch total, so the dialog closes
                // even when some uploads fail.
                mHaveUploadImg++;
                mLocalMedia.add(media);
                // The returned URL is kept in the cut path, which submit reads later.
                media.setCutPath(uploadImageInput.url);
                if (mHaveUploadImg == mImgNum) {
                    mDialogUtil.dismissWaitingDialog();
                    // The grid is replaced only once per batch, and only with the successful
                    // items.
                    mServiceImageAdapter.setList(mLocalMedia);
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mHaveUploadImg++;
                if (mHaveUploadImg == mImgNum) {
                    mDialogUtil.dismissWaitingDialog();
                    mServiceImageAdapter.setList(mLocalMedia);
                }

                // Each failed upload shows its own toast, and that item is left out of the grid.
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    /**
     * setBounds is needed because setCompoundDrawables draws the drawable at its own bounds.
     */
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
