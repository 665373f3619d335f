/*
 * Decodes, shrinks and saves image files with BitmapFactory. getThumbnailBitmapFromFile first
 * reads only the bounds, then picks a power-of-two sample size, then scales the decoded bitmap
 * exactly to the pixel budget. The other helpers compute sizes, write JPEG, or retry a decode with
 * coarser sampling after running out of memory.
 */
package com.baidu.homework.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件的读取、缩小和保存
 */
public class BitmapUtil {

    /**
     * 读取图片并缩小到像素数不超过maxPixelArea，读取失败返回null。内存不足时抛出OutOfMemoryError由调用方处理。
     */
    public static Bitmap getThumbnailBitmapFromFile(File file, int maxPixelArea) {
        if (file == null || !file.exists()) {
            return null;
        }
        Point size = getBitmapSize(file.getAbsolutePath());
        // A width or height of zero means the file could not be read as an image.
        if (size.x <= 0 || size.y <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving would still leave at least maxPixelArea
        // pixels, up to 64; the product is computed as a long. For 4000x3000 with a budget of
        // 1,000,000 it stops at 2, giving 2000x1500.
        while (maxPixelArea > 0 && (long) (size.x / (options.inSampleSize * 2)) * (size.y / (options.inSampleSize * 2)) >= maxPixelArea
                && options.inSampleSize < 64) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        long area = (long) bitmap.getWidth() * bitmap.getHeight();
        if (maxPixelArea > 0 && area > maxPixelArea) {
            // Both sides shrink by the square root of the area ratio, which keeps the aspect
            // ratio, so 2000x1500 becomes 1154x866.
            double scale = Math.sqrt((double) maxPixelArea / area);
            int w = Math.max(1, (int) (bitmap.getWidth() * scale));
            int h = Math.max(1, (int) (bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
            // createScaledBitmap can return the same bitmap, and recycling it would then destroy
            // the result.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * 以JPEG格式写入文件
     */
    public static void writeToFile(Bitmap bitmap, File file, int quality) throws IOException {
        if (bitmap == null) {
            throw new IOException("bitmap is null");
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * 只读取图片的宽高，读不出时为(0,0)
     */
    public static Point getBitmapSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A failed decode leaves -1 in the out fields, and this turns it into 0.
        return new Point(Math.max(0, options.outWidth), Math.max(0, options.outHeight));
    }

    /**
     * 按原图宽高比计算缩放后primary边的长度，使两边都不超过给定的最大值（最大值为0表示不限制）
     */
    public static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary) {
        if (maxPrimary == 0 && maxSecondary == 0) {
            return actualPrimary;
        }
        if (maxPrimary == 0) {
            // Only secondary is bounded, so primary scales by the same factor: actual 400x200 with
            // maxSecondary 100 gives 200.
            return (int) (actualPrimary * ((double) maxSecondary / actualSecondary));
        }
        if (maxSecondary == 0) {
            return maxPrimary;
        }
        // For maxPrimary 300, maxSecondary 100 and actual 400x200, the ratio is 0.5; 300 times 0.5
        // is 150, which exceeds 100, so primary becomes 200.
        double ratio = (double) actualSecondary / actualPrimary;
        int resized = maxPrimary;
        if (resized * ratio > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }

    /**
     * 解码图片，内存不足时把inSampleSize加倍重试，最多maxRetries次，都失败返回null
     */
    public static Bitmap decodeFile(String path, BitmapFactory.Options options, int maxRetries) {
        if (options.inSampleSize < 1) {
            options.inSampleSize = 1;
        }
        // Makes maxRetries + 1 attempts; with maxRetries 2 and a starting size of 1, it tries
        // sample sizes 1, 2 and 4.
        for (int i = 0; i <= maxRetries; i++) {
            try {
                return BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                options.inSampleSize *= 2;
            }
        }
        return null;
    }
}
