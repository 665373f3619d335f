/*
 * Lets a web page change the user's avatar. onAction opens a single-image picker with a square,
 * circle-dimmed crop and compression, and the chosen file comes back through onActivityResult. The
 * file is uploaded, and the returned URL is saved as the profile's head_image. On success the
 * cached user is patched, a RefreshUserData event is posted and the page's callback receives the
 * URL. The activity and callback are kept in fields because the result arrives in a later call.
 */
package com.evdaza.patient.manager.action;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.evdaza.patient.bean.ModifyProfileInput;
import com.evdaza.patient.bean.UploadImageInput;
import com.evdaza.patient.bean.UserInfo;
import com.evdaza.patient.event.RefreshUserData;
import com.evdaza.patient.utils.LoginUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeAvatarAction extends WebAction {

    private DialogUtil mDialogUtil;
    private Activity mActivity;
    private HybridWebView.ReturnCallback mCallback;

    public ChangeAvatarAction() {
        mDialogUtil = new DialogUtil();
    }

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback returnCallback) throws JSONException {
        mActivity = activity;
        mCallback = returnCallback;
        // CHOOSE_REQUEST is the request code that onActivityResult checks for; with crop enabled,
        // withAspectRatio(1, 1) yields a square image.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)
                .circleDimmedLayer(true)
                .withAspectRatio(1, 1)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            // An empty selection uploads nothing and leaves the page's callback uncalled.
            if (localMedias.size() > 0) {
                LocalMedia localMedia = localMedias.get(0);

                mDialogUtil.showWaitingDialog(mActivity);
                // The compressed file is sent as the multipart field named file. The waiting
                // dialog stays up across both requests and is closed only by the profile-update
                // success or by the shared error listener.
                Net.post(mActivity, UploadImageInput.Input.buildInput(), "file", new File(localMedia.getCompressPath()), new Net.SuccessListener<UploadImageInput>() {
                    @Override
                    public void onResponse(UploadImageInput uploadImageInput) {
                        submit(uploadImageInput.url);
                    }
                }, mErrorListener);
            }
        }
    }

    private void submit(final String head_image) {
        // Only the new image URL and ModifyProfileInput.head_image carry values; every other
        // profile argument is an empty string or zero.
        Net.post(mActivity, ModifyProfileInput.Input.buildInput(head_image, "", "", 0, "", "", "", ModifyProfileInput.head_image, ""), new Net.SuccessListener<ModifyProfileInput>() {
            @Override
            public void onResponse(ModifyProfileInput modifyProfileInput) {
                mDialogUtil.dismissWaitingDialog();
                // The locally cached user is patched in place rather than fetched again.
                // RefreshUserData is then posted on the default EventBus for any subscriber.
                UserInfo userInfo = LoginUtils.getInstance().getUser();
                userInfo.head_image = head_image;
                LoginUtils.getInstance().setUser(userInfo);
                EventBus.getDefault().post(new RefreshUserData());
                try {
                    JSONObject result = new JSONObject();
                    result.put("url", head_image);
                    // The page receives an object whose url key holds the new image URL; a
                    // JSONException is only logged and the callback is then not called.
                    mCallback.call(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, mErrorListener);
    }

    /**
     * Shared by the upload and the profile update, so a failure at either step closes the dialog
     * and toasts the server's error text without calling back the page.
     */
    private Net.ErrorListener mErrorListener = new Net.ErrorListener() {
        @Override
        public void onErrorResponse(NetError error) {
            mDialogUtil.dismissWaitingDialog();
            DialogUtil.showToast(error.getErrorInfo());
        }
    };
}
