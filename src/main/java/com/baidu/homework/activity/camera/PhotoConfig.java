/*
 * Holds fixed constants for zoom limits, JPEG quality, crop-frame geometry and compression size.
 * COMPRESS_MAX_AREA is read once at class load as the square of the PHOTO_WIDTH preference, so a
 * width of 800 gives 640000.
 */
package com.baidu.homework.activity.camera;

import com.baidu.homework.common.utils.PreferenceUtils;

public class PhotoConfig {
    public static final float MIN_SCALE=1;//最小缩放比例
    public static final float MAX_SCALE=5;//最大缩放比例
    public static final int COMPRESS_QUALITY=70;//压缩质量
    public static final int COMPRESS_MAX_AREA =(int) Math.pow(PreferenceUtils.getInt(PhotoPreference.PHOTO_WIDTH),2);//图片压缩宽高
    public static final int COMPRESS_MAX_AREA_LOW_VERSION =1000000;//低端机拍图的压缩尺寸

    public static final int CROP_SPACE = 35;//截图框距左右屏幕边距
    public static final int CROP_CORNER_LENGHT=15;//截图框四个角的线段长度
    public static final int MIN_CROP_LENGHT=30;//最小的截图框边长

    public static final int EQUAL_RATIO_SIZE=310;//图片标准分辨率
}
