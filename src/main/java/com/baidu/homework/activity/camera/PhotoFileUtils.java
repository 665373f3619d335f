/*
 * Manages the per-id photo files in the image directory and turns an incoming image into a
 * compressed JPEG. savePhotoFile copies a content Uri into the id's capture file, has ExifUtils
 * bake in any EXIF rotation, recompresses the file in place at COMPRESS_QUALITY using
 * COMPRESS_MAX_AREA, and then copies the result to the id's copy file. compressPhotoFile runs the
 * same recompress-and-copy on a given path. The instance field tempFile holds the file last made
 * by createTempFile, and deleteTempFile removes temp files by name pattern.
 */
package com.baidu.homework.activity.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.common.utils.BitmapUtil;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class PhotoFileUtils {
   
    /**
     * Set by createTempFile and returned by getTempFile; it stays null until createTempFile runs
     * on this instance.
     */
    private File tempFile;
    /**
     * Asks BitmapUtil for a thumbnail bounded by COMPRESS_MAX_AREA and, after an out-of-memory
     * error, retries once with half that value; a second out-of-memory error is rethrown as a
     * plain Exception.
     */
    public Bitmap getCompressedBitmap(String filePath) throws Exception {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtil.getThumbnailBitmapFromFile(new File(filePath), PhotoConfig.COMPRESS_MAX_AREA);
        } catch (OutOfMemoryError error) {
            try {
                bitmap = BitmapUtil.getThumbnailBitmapFromFile(new File(filePath), PhotoConfig.COMPRESS_MAX_AREA /2);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                throw new Exception();
            }
        }
        return bitmap;
    }
    
    /**
     * Uses the same two-step retry with the caller's size, then half of it by integer division.
     */
    public Bitmap getCompressedBitmap(String filePath, int compressSize)
            throws Exception {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtil.getThumbnailBitmapFromFile(new File(filePath),
                    compressSize);
        } catch (OutOfMemoryError error) {
            try {
                bitmap = BitmapUtil.getThumbnailBitmapFromFile(new File(filePath),
                        compressSize / 2);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                throw new Exception();
            }
        }
        return bitmap;
    }
    
    /**
     * Overwrites filePath with its own recompressed thumbnail, always using COMPRESS_MAX_AREA as
     * the bound.
     */
    public  void compressedBitmapToFile(String filePath,int quality) throws Exception{
        BitmapUtil.writeToFile(getCompressedBitmap(filePath),new File(filePath),quality);
    }

    public Uri getPhotoUri(PhotoUtils.PhotoId id) {
        return Uri.fromFile(getPhotoFile(id));
    }

    public static final String COPY_CAPTURE_PHOTO_NAME = "_copy_capture_photo.jpg";
    public static final String TEMP_COPY_CAPTURE_PHOTO_NAME = "_temp_copy_capture_photo.jpg";

    public static final String CAPTURE_PHOTO_NAME = "_capture_photo.jpg";
    
    /**
     * Returns the IMAGE directory file named after the id plus COPY_CAPTURE_PHOTO_NAME, creating
     * it empty when absent. Creation is tried twice and a second failure is only printed, so the
     * returned File may not exist.
     */
    public File getCopyPhotoFile(PhotoUtils.PhotoId id) {
        File targetDir = DirectoryManager.getDirectory(DirectoryManager.DIR.IMAGE);
        File result = null;

        result = new File(targetDir, id.name() + COPY_CAPTURE_PHOTO_NAME);

        if(!result.exists()) {
            try {
                result.createNewFile();
            } catch (IOException e) {
                try {
                    result.createNewFile();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
        return result;
    }



    /**
     * Works like getCopyPhotoFile but is static and uses CAPTURE_PHOTO_NAME; getPhotoUri goes
     * through it, so asking for a Uri also creates the empty file.
     */
    public static File getPhotoFile(PhotoUtils.PhotoId id) {
        File targetDir = DirectoryManager.getDirectory(DirectoryManager.DIR.IMAGE);
        File result = null;

        result = new File(targetDir, id.name()+CAPTURE_PHOTO_NAME);

        if(result!=null&&!result.exists()) {
            try {
                result.createNewFile();
            } catch (IOException e) {
                try {
                    result.createNewFile();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
        return result;
    }
    
    /**
     * Compresses fromPath in place and then copies it to the id's copy file. If compression
     * throws, the copy is skipped, and all errors are only printed.
     */
    public static void compressPhotoFile(PhotoUtils.PhotoId id, String fromPath) {
        PhotoFileUtils photoFileUtils = new PhotoFileUtils();
        String destAbsPath = fromPath;
        try {
            photoFileUtils.compressedBitmapToFile(destAbsPath,
                    PhotoConfig.COMPRESS_QUALITY);
            FileUtils fileUtils = new FileUtils();
            File copyFile = photoFileUtils
                    .getCopyPhotoFile(id);
            FileUtils.copy(new File(destAbsPath),copyFile);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the absolute path of the id's capture file, or null if the Uri is null, if copying
     * from the content resolver fails, or if compression fails.
     */
    public static String savePhotoFile(Activity context, PhotoUtils.PhotoId id, Uri imageUri) {
        if(imageUri == null) {
            return null;
        }
        File photo = getPhotoFile(id);
        InputStream inputStream  = null;
        OutputStream outputStream = null;
        try {
            if(!photo.exists()) {
                photo.createNewFile();
            }
            inputStream = context.getContentResolver().openInputStream(imageUri);
            outputStream = new FileOutputStream(photo);
            FileUtils.copyStream(inputStream, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally{
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            String  fileName = photo.getAbsolutePath();
            // A failure here is printed and ignored, so an image whose rotation could not be
            // applied is still compressed and returned.
            ExifUtils.rotateImage90DegreeAndReplace(context,fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PhotoFileUtils photoFileUtils = new PhotoFileUtils();
        String destAbsPath = photo.getAbsolutePath();
        try {
            // This reads the file from disk again, so it sees the rotated pixels when the
            // replacement above succeeded.
            photoFileUtils.compressedBitmapToFile(destAbsPath,PhotoConfig.COMPRESS_QUALITY);
            FileUtils fileUtils = new FileUtils();
            File copyFile = photoFileUtils.getCopyPhotoFile(id);
            FileUtils.copy(new File(destAbsPath),copyFile);
        } catch (Exception e) {
            e.printStackTrace();
            return null ;
        }

        return destAbsPath;
    }
    
    /**
     * Names the file after the current time in milliseconds, so two calls within the same
     * millisecond get the same file; the result is also kept in tempFile.
     */
    public File createTempFile() {
        File targetDir = DirectoryManager.getDirectory(DirectoryManager.DIR.IMAGE);
        Date date = new Date();
        tempFile = new File(targetDir, date.getTime() + TEMP_COPY_CAPTURE_PHOTO_NAME);
        if(!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                try {
                    tempFile.createNewFile();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
        return tempFile;
    }

    /**
     * Deletes only the first entry in the directory listing whose name contains
     * TEMP_COPY_CAPTURE_PHOTO_NAME and then stops, so any further temp files remain; the listing
     * order is not defined.
     */
    public void deleteTempFile() {
        File targetDir = DirectoryManager.getDirectory(DirectoryManager.DIR.IMAGE);
        if (!targetDir.exists() || !targetDir.isDirectory()) {
            return;
        }

        final String[] myFile = targetDir.list();
        int i = 0;
        while (i < myFile.length) {
            final File file = new File(targetDir, myFile[i]);
            final String name = file.getName();
            if (name.contains(TEMP_COPY_CAPTURE_PHOTO_NAME)) {
                file.delete();
                break;
            } else {
                i++;
            }
        }
    }

    public File getTempFile() {
        return tempFile;
    }

    public static final String CACHE_BIG_PICTUR_PATH = "cache_big_picture_path.jpg";
    
    public static final String CACHE_AD_IMAGE_PATH = "cache_ad_image_path";
    public static final String CACHE_SMALL_PICTUR_PATH = "cache_small_picture_path.jpg";
    public static final String CACHE_MORE_BIG_PICTUR_PATH = "cache_more_big_picture_path_";

    /**
     * True for any non-empty path that starts with "http", which also covers "https".
     */
    public static boolean isFromInternet(String filePath){
        return !TextUtils.isEmpty(filePath) && filePath.startsWith("http") ;
    }
}
