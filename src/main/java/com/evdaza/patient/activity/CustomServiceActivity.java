/*
 * Collects a customer-service message (required text, up to nine images and a contact choice),
 * posts it, and closes the screen on success. The grid's add button opens the gallery.
 * onActivityResult then uploads each picked image as its own request. The upload callbacks share a
 * counter and mLocalMedia, and once every request in the batch has answered they refresh the grid
 * and close the waiting dialog. submit then sends the URLs those uploads stored in each item's cut
 * path as a JSON array, together with the text and contact type.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evdaza.patient.bean.CustomServiceInput;
import com.evdaza.patient.bean.UploadImageInput;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomServiceActivity extends BaseTitleActivity implements View.OnClickListener {


    private EditText mEt;
    private RecyclerView mRv;
    private ImageView mPhoneIv;
    private LinearLayout mPhoneLl;
    private ImageView mMessageIv;
    private LinearLayout mMessageLl;
    private ImageView mNoReplyIv;
    private LinearLayout mNoReplyLl;
    private TextView mSubmitTv;

    private ServiceImageAdapter mServiceImageAdapter;
    /**
     * Instance used for the waiting dialog shown during submit and uploads; toasts go through the
     * static showToast instead.
     */
    private DialogUtil mDialogUtil = new DialogUtil();
    /**
     * Number of uploads in the current batch that have answered, whether they succeeded or failed;
     * compared with mImgNum to detect the end of the batch.
     */
    private int mHaveUplaodImg;
    /**
     * Size of the current upload batch, set from the picker result.
     */
    private int mImgNum;
    /**
     * Images already shown plus those uploaded in the current batch; setList replaces the
     * adapter's list with this.
     */
    private List<LocalMedia> mLocalMedia = new ArrayList<>();
    /**
     * Contact type sent with submit: 1, 2 or 3 from the three rows in onClick. It starts at 1, so
     * a submit without tapping any row sends 1.
     */
    private int mContractType = 1;

    public static Intent createIntent(Context context) {
        return new Intent(context, CustomServiceActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_custom_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("联系客服");
        setLeftButtonVisible(true);
        mRefreshLayout.setEnablePureScrollMode(true);
        initView();
    }

    public void initView() {
        mEt = findViewById(R.id.act_custom_et);
        mRv = findViewById(R.id.act_custom_rv);
        mPhoneIv = findViewById(R.id.act_custom_phone_iv);
        mPhoneLl = findViewById(R.id.act_custom_phone_ll);
        mPhoneLl.setOnClickListener(this);
        mMessageIv = findViewById(R.id.act_custom_message_iv);
        mMessageLl = findViewById(R.id.act_custom_message_ll);
        mMessageLl.setOnClickListener(this);
        mNoReplyIv = findViewById(R.id.act_custom_no_reply_iv);
        mNoReplyLl = findViewById(R.id.act_custom_no_reply_ll);
        mNoReplyLl.setOnClickListener(this);
        mSubmitTv = findViewById(R.id.act_custom_submit_tv);
        mSubmitTv.setOnClickListener(this);
        mRv.setLayoutManager(new GridLayoutManager(this, 3));
        mServiceImageAdapter = new ServiceImageAdapter(this, new ServiceImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Offers only the free slots, so with 4 images shown the gallery allows at most 9
                // - 4 = 5 more.
                selectImg(9 - mServiceImageAdapter.getList().size());
            }
        });
        // Must match the 9 used in the add-click handler, or the picker and the adapter would
        // disagree on the limit.
        mServiceImageAdapter.setSelectMax(9);
        mRv.setAdapter(mServiceImageAdapter);
    }

    @Override
    public void onClick(View v) {
        // The three contact rows behave like radio buttons: each one sets its type and marks only
        // its own icon as selected.
        switch (v.getId()) {
            case R.id.act_custom_phone_ll:
                mContractType = 1;
                mPhoneIv.setImageResource(R.drawable.icon_article_select);
                mMessageIv.setImageResource(R.drawable.icon_article_not_select);
                mNoReplyIv.setImageResource(R.drawable.icon_article_not_select);
                break;
            case R.id.act_custom_message_ll:
                mContractType = 2;
                mPhoneIv.setImageResource(R.drawable.icon_article_not_select);
                mMessageIv.setImageResource(R.drawable.icon_article_select);
                mNoReplyIv.setImageResource(R.drawable.icon_article_not_select);
                break;
            case R.id.act_custom_no_reply_ll:
                mContractType = 3;
                mPhoneIv.setImageResource(R.drawable.icon_article_not_select);
                mMessageIv.setImageResource(R.drawable.icon_article_not_select);
                mNoReplyIv.setImageResource(R.drawable.icon_article_select);
                break;
            case R.id.act_custom_submit_tv:
                submit();
                break;
        }
    }

    public void submit() {

        // Only an empty field is rejected; text made of spaces passes.
        if (TextUtils.isEmpty(mEt.getText().toString())) {
            DialogUtil.showToast("内容不能为空");
            return;
        }
        List<String> list = new ArrayList<>();
        if (mServiceImageAdapter.getList().size() > 0) {
            for (int i = 0; i < mServiceImageAdapter.getList().size(); i++) {
                // The cut path holds the server URL stored by upload after a successful upload, so
                // the request carries URLs rather than local file paths.
                list.add(mServiceImageAdapter.getList().get(i).getCutPath());
            }
        }
        mDialogUtil.showWaitingDialog(this);
        // Gson turns the URL list into a JSON array string, for example ["u1","u2"], or "[]" when
        // no image was added.
        Net.post(this, CustomServiceInput.Input.buildInput(new Gson().toJson(list), mEt.getText().toString(), mContractType), new Net.SuccessListener<CustomServiceInput>() {
            @Override
            public void onResponse(CustomServiceInput response) {

                DialogUtil.showToast("提交成功");
                // On success the activity closes; the error path instead dismisses the dialog and
                // keeps the form so the user can retry.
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

    /**
     * Opens the gallery for up to select images, compressing those above the 100 minimum;
     * PictureConfig.CHOOSE_REQUEST is the request code of the result.
     */
    private void selectImg(int select) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(select)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The picker's selection is read from the returned data; an empty selection leaves the
        // grid and counters untouched.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

        if (selectList.size() > 0) {
            // Counters are reset before any upload starts, because every callback compares
            // mHaveUplaodImg against mImgNum.
            mImgNum = 0;
            mHaveUplaodImg = 0;
            mDialogUtil.showWaitingDialog(this);
            mImgNum = selectList.size();
            // Starts from the images already shown so the new batch is added after an earlier
            // selection.
            mLocalMedia = new ArrayList<>(mServiceImageAdapter.getList());
            // One upload request per picked image. Items join mLocalMedia in the order their
            // successful responses arrive, not the order they were picked.
            for (int i = 0; i < selectList.size(); i++) {
                upload(selectList.get(i));
            }
        }
    }


    private void upload(LocalMedia localMedia) {
        String path;
        // Prefers the compressed file when the picker produced one, and otherwise falls back to
        // the original path.
        if (TextUtil.isEmpty(localMedia.getCompressPath())) {
            path = localMedia.getPath();
        } else {
            path = localMedia.getCompressPath();
        }

        // A missing path becomes the empty string before the File is built.
        if (TextUtil.isEmpty(path)) {
            path = "";
        }
        File file = new File(path);
        Net.post(this, UploadImageInput.Input.buildInput(), "file", file, new Net.SuccessListener<UploadImageInput>() {
            @Override
            public void onResponse(UploadImageInput response) {
                // Example: 2 images are shown and 3 are picked. If two uploads succeed and one
                // fails, the third callback brings the count to 3, and the grid is set to 4 items.
                mHaveUplaodImg++;
                mLocalMedia.add(localMedia);
                // The same object was added to mLocalMedia on the line above, so the URL stored
                // here is also visible through that list.
                localMedia.setCutPath(response.url);
                if (mHaveUplaodImg == mImgNum) {
                    mDialogUtil.dismissWaitingDialog();
                    // Replaces the adapter's list with the earlier images plus this batch's
                    // successful uploads.
                    mServiceImageAdapter.setList(mLocalMedia);
                }

            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // A failed upload still counts toward the batch so the dialog closes, but its
                // image is not added to mLocalMedia and does not appear in the grid.
                mHaveUplaodImg++;
                if (mHaveUplaodImg == mImgNum) {
                    mDialogUtil.dismissWaitingDialog();
                    mServiceImageAdapter.setList(mLocalMedia);
                }
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }
}
