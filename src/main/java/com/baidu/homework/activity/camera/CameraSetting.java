/*
 * Picks camera preview and picture sizes, reads focus and zoom capabilities from camera
 * parameters, and keeps one orientation flag for the whole process. getPreviewSize matches the
 * display size, and getPictureSize matches a chosen preview size. Both hand off to
 * findTheClosestSize, which sorts the sizes by width and filters them by aspect ratio before
 * falling back to the nearest ratio. The orientation value is static, so every caller shares it.
 */
package com.baidu.homework.activity.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Build;

import com.baidu.homework.common.utils.WindowUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSetting {

    public static final int ORITATION_PORTRAIT = 0;
    public static final int ORITATION_LANDSCAPE = 1;
    public static final int JPEG_QUALITY = 70;
    private static CameraSizeComparator comparator = new CameraSizeComparator();
    /**
     * Shared by all callers; any value other than the two constants makes both isPortrait and
     * isLandscape return false.
     */
    public static int currentOritation = ORITATION_PORTRAIT;

    public static void setOritation(int oritation) {
        currentOritation = oritation;
    }

    public static boolean isPortrait() {
        return currentOritation == ORITATION_PORTRAIT;
    }

    public static boolean isLandscape() {
        return currentOritation == ORITATION_LANDSCAPE;
    }

    /**
     * Returns false when the parameters are null or when the list of supported modes is null.
     */
    public static boolean isSupportContiniousFocus(Parameters param) {
        if (param != null) {
            List<String> supportedFocusModes = param.getSupportedFocusModes();
            if (supportedFocusModes != null && supportedFocusModes.contains(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isZoomSupported(Parameters param) {
        return param.isZoomSupported();
    }

    public static int getZoomMax(Parameters param) {
        return isZoomSupported(param) ? param.getMaxZoom() : 0;
    }

    /**
     * Returns null when zoom is unsupported or when reading the ratios throws
     * NumberFormatException, so callers must check for null.
     */
    public static List<Integer> getZoomRatios(Parameters param) {
        List<Integer> zoomRatios = null;
        if (isZoomSupported(param)) {
            try {
                zoomRatios = param.getZoomRatios();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return zoomRatios;
    }

    public static Size getPictureSize(Parameters param, Size previewSize) {
        if (previewSize == null || param == null) {
            return null;
        }
        List<Size> supportedSizes = param.getSupportedPictureSizes();
        Size targetSize = null;
        if(supportedSizes.size() > 0){
            Point size = new Point();
            size.x = previewSize.width;
            size.y = previewSize.height;
            // Double.MAX_VALUE lets every size within the ratio tolerance win in turn, so the
            // widest such size is kept; the preview size only fixes the aspect ratio.
            targetSize = findTheClosestSize(supportedSizes, size, Double.MAX_VALUE);
        }
        return targetSize;
    }

    public static Size getPreviewSize(Parameters param, Context context) {
        List<Size> previewSizeList = param.getSupportedPreviewSizes();
        if (previewSizeList != null && previewSizeList.size() > 0) {
            // context must be an Activity or the cast throws. Double.MIN_VALUE turns on the
            // exact-match check and lets only a zero short-side difference win directly.
            return findTheClosestSize(previewSizeList, WindowUtils.getDisplay((Activity) context), Double.MIN_VALUE);
        } else {
            return null;
        }
    }

    private static Size findTheClosestSize(List<Size> sourceSizeList, Point targetSize, double minDiff) {
        if (sourceSizeList.size() == 1) {
            return sourceSizeList.get(0);
        }
        // Sorts the caller's list in place by ascending width, which sets the order in which the
        // candidate loop visits sizes.
        Collections.sort(sourceSizeList, comparator);
        double allowRatioOff = 0.05;
        if (Build.MODEL.equals("U50")) {
            allowRatioOff = 0.1;
        }
        Size target = null;
        int width, height;
        // Using the short and long sides makes the ratio independent of orientation; a 1080x1920
        // display gives 1920/1080, about 1.78.
        width = Math.min(targetSize.x, targetSize.y);
        height = Math.max(targetSize.x, targetSize.y);
        double expectedRatio = (double) height / width;
        // height difference of the previous candidate that was not below minDiff
        float lastDiff = 0.0f;
        //find out the same size
        for (Size s : sourceSizeList) {
            if (minDiff == Double.MIN_VALUE && s.width == height && s.height == width) {
                target = s;
                break;
            }
            double sizeRatio = (double) s.width / s.height;
            if (Math.abs(expectedRatio - sizeRatio) > allowRatioOff) {
                continue;
            } else {
                // Example with a 1080x1920 display: 1280x720 matches the ratio with a diff of 360
                // but is not taken because lastDiff is still 0; 1920x1080 then hits the
                // exact-match check and ends the loop.
                float diff = Math.abs(s.height - width);
                if (diff < minDiff) {
                    target = s;
                } else {
                    if (lastDiff != 0 && diff < lastDiff) {
                        target = s;
                    }
                    lastDiff = diff;
                }
            }
        }
        // No size came within the tolerance, so take the size with the closest ratio; when ratios
        // tie, the earlier size wins.
        if (target == null) {
            double tmp;
            double minRatio = Double.MAX_VALUE;
            for (Size s : sourceSizeList) {
                tmp = expectedRatio - (double) s.width / s.height;
                if (Math.abs(tmp) < minRatio) {
                    target = s;
                    minRatio = Math.abs(tmp);
                }
            }
        }
        if (target == null) {
            target = sourceSizeList.get(0);
        }
        return target;
    }

    private static class CameraSizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            // Only width is compared, so sizes of equal width keep their original order under the
            // stable sort.
            if (lhs.width == rhs.width) {
                return 0;
            } else if (lhs.width > rhs.width) {
                return 1;
            } else {
                return -1;
            }
        }

    }

}
