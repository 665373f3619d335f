// Stand-in for PictureSelector (picture/video picker library, not served in a support-library
// form): opening the gallery hands on to the system picker (see PictureSelectionModel.forResult);
// obtainMultipleResult reads the Uris it returns into LocalMedia with readable file paths.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** The settings of the last gallery opened; its result is read with them. */
    static PictureSelectionModel sLastModel;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    /**
     * The media picked (none when the picker was cancelled): the media passed to selectionMedia
     * first, then the new picks; beyond maxSelectNum the oldest are dropped.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        // The library reads the picks from the result intent's extras. This stub instead reads the
        // Uris the system picker returns. It takes the settings from the last forResult call,
        // whichever request the data answers.
        PictureSelectionModel model = sLastModel;
        if (data == null || model == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            if (clip.getItemAt(i).getUri() != null) {
                uris.add(clip.getItemAt(i).getUri());
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            return result;
        }
        result.addAll(model.mSelection);
        Context context = model.mActivity.getApplicationContext();
        for (int i = 0; i < uris.size(); i++) {
            try {
                result.add(read(context, model, uris.get(i), i));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        while (result.size() > Math.max(1, model.mMaxSelectNum)) {
            result.remove(0);
        }
        return result;
    }

    private static LocalMedia read(Context context, PictureSelectionModel model, Uri uri, int index) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String mimeType = null;
        try {
            mimeType = resolver.getType(uri);
        } catch (RuntimeException e) {
            // no provider tells the type: it is taken from the name below
        }
        if (mimeType == null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase());
        }
        if (mimeType == null) {
            mimeType = model.mMimeType == PictureMimeType.ofVideo() ? "video/mp4" : "image/jpeg";
        }
        String path;
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            // a content Uri is copied into the app cache so the app can read it as a file
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            File copy = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index
                    + (ext == null ? "" : "." + ext));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            path = copy.getAbsolutePath();
        }
        LocalMedia media = new LocalMedia(path);
        if (model.mCompress && mimeType.startsWith("image/")) {
            media.setCompressPath(compress(context, path, model.mMinimumCompressSize, index));
        }
        return media;
    }

    /** Images above minimumCompressSize KB are scaled to at most 1280 px and saved as JPEG. */
    private static String compress(Context context, String path, int minimumCompressSize, int index) throws IOException {
        if (new File(path).length() <= minimumCompressSize * 1024L) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        return out.getAbsolutePath();
    }
}
