/*
 * Hands photo capture or picking to the system camera or gallery app and returns a local file path
 * to the caller. Callers build the launch Intent with startCameraIntent or startGalleryIntent,
 * which carry a PhotoId and a mode flag. onCreate fires the system intent once, and
 * onActivityResult turns its reply into a result code plus, on success, the path. The activity
 * finishes itself on every outcome.
 */
package com.baidu.homework.activity.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.baidu.homework.common.ui.dialog.DialogUtil;

/**
 * 交给系统相机拍照或系统相册选图，把照片存到该PhotoId的图片文件（按EXIF转正并压缩），
 * 以PhotoUtils.RESULT_DATA_FILE_PATH返回文件路径。
 */
public class SystemCameraActivity extends Activity {
    private static final String INPUT_PHOTO_ID = "INPUT_PHOTO_ID";
    private static final String INPUT_FROM_GALLERY = "INPUT_FROM_GALLERY";
    private static final int REQUEST_SYSTEM_PHOTO = 1;

    private PhotoUtils.PhotoId mPhotoId;
    private boolean mFromGallery;

    public static Intent startCameraIntent(Activity from, PhotoUtils.PhotoId photoId) {
        return createIntent(from, photoId, false);
    }

    public static Intent startGalleryIntent(Activity from, PhotoUtils.PhotoId photoId) {
        return createIntent(from, photoId, true);
    }

    private static Intent createIntent(Activity from, PhotoUtils.PhotoId photoId, boolean fromGallery) {
        Intent intent = new Intent(from, SystemCameraActivity.class);
        intent.putExtra(INPUT_PHOTO_ID, photoId);
        intent.putExtra(INPUT_FROM_GALLERY, fromGallery);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotoId = (PhotoUtils.PhotoId) getIntent().getSerializableExtra(INPUT_PHOTO_ID);
        // A missing mode extra falls back to the gallery.
        mFromGallery = getIntent().getBooleanExtra(INPUT_FROM_GALLERY, true);
        // 重建时系统界面已经打开过，等它的结果即可
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if (mFromGallery) {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes straight into the PhotoId's file through a FileProvider URI whose
            // authority is the package name plus ".fileprovider"; the grant flags let the camera
            // app write to that URI.
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                    PhotoFileUtils.getPhotoFile(mPhotoId));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            startActivityForResult(intent, REQUEST_SYSTEM_PHOTO);
        } catch (ActivityNotFoundException e) {
            DialogUtil.showToast(this, mFromGallery ? "没有找到相册" : "没有找到相机");
            setResult(PhotoUtils.RESULT_CODE_ERROR);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PHOTO) {
            return;
        }
        // Any non-OK result, including the user backing out of the system screen, is reported as
        // RESULT_CODE_CANCLE.
        if (resultCode != RESULT_OK) {
            setResult(PhotoUtils.RESULT_CODE_CANCLE);
            finish();
            return;
        }
        String path;
        if (mFromGallery) {
            // The picked image is copied into the PhotoId's file; a missing reply Intent, or a
            // null return from savePhotoFile, leaves path null and leads to the error branch
            // below.
            path = data == null ? null : PhotoFileUtils.savePhotoFile(this, mPhotoId, data.getData());
        } else {
            // The camera already wrote the file at this path, so only rotation and compression
            // remain, and path is never null on this branch.
            path = PhotoFileUtils.getPhotoFile(mPhotoId).getAbsolutePath();
            ExifUtils.rotateImage90DegreeAndReplace(this, path);
            PhotoFileUtils.compressPhotoFile(mPhotoId, path);
        }
        if (path == null) {
            DialogUtil.showToast(this, "读取图片失败，请更换其他图片");
            setResult(PhotoUtils.RESULT_CODE_ERROR);
        } else {
            Intent result = new Intent();
            result.putExtra(PhotoUtils.RESULT_DATA_FILE_PATH, path);
            setResult(PhotoUtils.RESULT_CODE_OK, result);
        }
        finish();
    }
}
