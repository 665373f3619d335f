/*
 * Lets a web page pick one video through PictureSelector and reacts when the picker returns.
 * onAction keeps the activity and callback in fields and opens the gallery for a result under
 * PictureConfig.CHOOSE_REQUEST. The host later calls onActivityResult with that code, which reads
 * the selection and shows a waiting dialog on the activity saved by onAction, so onAction must run
 * first on the same instance.
 */
package com.evdaza.patient.manager.action;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadUserVideo extends WebAction {

    /**
     * Set by onAction and read in onActivityResult; it stays null until onAction has run on this
     * instance.
     */
    private Activity mActivity;
    private HybridWebView.ReturnCallback mCallback;
    private DialogUtil mDialogUtil = new DialogUtil();

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) throws JSONException {
        mActivity = activity;
        mCallback = callback;
        // The request code passed to forResult is the one onActivityResult checks; other codes
        // reaching that method get only the super call.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .enableCrop(true)
                .circleDimmedLayer(true)
                .withAspectRatio(1,1)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(ZybBaseActivity context, WebView webView, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(context, webView, requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // maxSelectNum(1) and SINGLE mode ask for one item, so only index 0 is read; an empty
            // list skips the dialog.
            if (selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                mDialogUtil.showWaitingDialog(mActivity);
            }
        }
    }
}
