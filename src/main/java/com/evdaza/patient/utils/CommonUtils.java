/*
 * Static helpers used across screens: tap debouncing, screen size and status-bar queries,
 * full-screen toggling, time and subject formatting, URL query editing, and file output to DCIM,
 * to the external cache and from assets. The methods work independently apart from two links: the
 * size methods build on getRealSize, and setFullScreen consults isMiUIV6. The only shared mutable
 * state is the last accepted click time.
 */
package com.evdaza.patient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.DateUtils;
import com.evdaza.patient.base.BaseApplication;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Set;

public class CommonUtils {
    /**
     * Eagerly created singleton; every helper is static, so the instance carries no state.
     */
    private static CommonUtils ourInstance = new CommonUtils();

    private static final int DOUBLE_CLICK_DELAY = 600;
    /**
     * Time of the last tap that was let through, shared by all callers of isDoubleClick.
     */
    private static long sLastClickTime;

    public static final String CLASS_FROM_SUBJECT_OPERATIVE = "from_subject_operative";
    public static final String CLASS_FROM_WEB = "from_web_class";
    public static final String CLASS_FROM_NATIVE = "from_native_class";
    public static final String FROM_WEB = "from_web";
    public static final String FROM_SHOPPING_LIST = "from_shopping_list";
    public static final String FROM_USERTAB = "from_user_tab";
    public static final String FROM_LIVE_CLASS = "from_live_class";

    /**
     * Both paths are built once at class load from the app's external cache directory;
     * saveBitmapFile overwrites sVideoFirstFrame on every call.
     */
    public static final String sQRcodePath = BaseApplication.getApplication().getExternalCacheDir() + "/qr_code.jpg";
    public static final String sVideoFirstFrame = BaseApplication.getApplication().getExternalCacheDir() + "/firstFrame.jpg";

    public static final int STATUS_ALL_COURSE = -1;
    public static final int STATUS_UNEXPIRE_COURSE = 0;
    public static final int STATUS_EXPIRE_COURSE = 1;

    public static CommonUtils getInstance() {
        return ourInstance;
    }

    private CommonUtils() {
    }

    /**
     * Returns false and records the time when more than 600 ms have passed since the last accepted
     * tap; otherwise it returns true without updating the time. With an accepted tap at 0, a tap
     * at 300 ms is a double click, and one at 700 ms is accepted since 700 - 0 > 600.
     */
    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime > DOUBLE_CLICK_DELAY) {
            sLastClickTime = now;
            return false;
        }
        return true;
    }

    public static String getRealSizeString(Context context) {
        Point realSize = getRealSize(context);
        // Height comes first: a display 1080 wide and 1920 high gives "1920x1080".
        return realSize.y + "x" + realSize.x;
    }

    public static Point getRealSize(Context context) {
        Point point = new Point();
        try {
            WindowManager windowManager = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
            // getRealSize exists from API 17 and does not subtract system bars; older devices fall
            // back to getSize. On any exception the point stays at 0,0.
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                windowManager.getDefaultDisplay().getRealSize(point);
            } else {
                windowManager.getDefaultDisplay().getSize(point);
            }
        } catch (Exception ignored) {
        }
        return point;
    }

    /**
     * 获取屏幕对角线尺寸（英寸）
     */
    public static String getScreenSizeOfDevice(Context context) {
        try {
            Point point = getRealSize(context);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Pixels divided by dots per inch give inches on each axis. For example, 1080x1920 at
            // 440 dpi gives about 2.45 and 4.36, which makes a diagonal of about 5.0.
            double x = Math.pow(point.x/ dm.xdpi, 2);
            double y = Math.pow(point.y / dm.ydpi, 2);
            double screenInches = Math.sqrt(x + y);
            return screenInches + "";
        } catch (Exception e) {
            // Any failure yields an empty string rather than a number.
            return "";
        }
    }

    /**
     * 把秒数转换为时间格式
     */
    public static String SecondToTime(int time) {
        // Zero and negative inputs both show "00:00".
        if(time <= 0) {
            return "00:00";
        }
        String result = "";

        // Minutes are not folded into hours: 3725 seconds gives minute 62 and second 5.
        int minute = time / 60 ;
        int second = time % 60;

        result += DateUtils.unitFormat(minute) + ":" + DateUtils.unitFormat(second);
        return result;
    }

    /**
     * 是否是MIUI 6系统
     */
    public static boolean isMiUIV6() {
        String value = OsTypeUtil.getSystemProperty("ro.miui.ui.version.code");
        // True only when the property exists and is exactly "4"; an empty or missing property
        // gives false.
        if (!TextUtils.isEmpty(value)) {
            return value.equals("4");
        }
        return false;
    }

    public static void setFullScreen(Activity activity, boolean enable) {
        if (activity == null) {
            return;
        }
        if (enable) {
            // Setting the bit and writing the params back turns full screen on.
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(params);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // MIUI 6 上只清除 FLAG_LAYOUT_NO_LIMITS
            if (!isMiUIV6()) {
                activity.getWindow().setAttributes(attrs);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    //获取状态栏高度
    public static int getStatusBarHeight(Activity activity) {
        int result = -1;
        // Looks up the platform dimension by name; when no such resource exists the id is 0 and -1
        // is returned.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 根据科目id获取科目名称
     *
     * @param subjectId
     * @return subjectName
     */
    public static String getSubjectById(int subjectId) {
        // Ids 0 to 12 map to fixed labels, with 0 as the "all" entry. Any other id comes back as
        // its own digits, so 20 gives "20".
        switch (subjectId) {
            case 0:
                return "全部";
            case 1:
                return "语文";
            case 2:
                return "数学";
            case 3:
                return "英语";
            case 4:
                return "物理";
            case 5:
                return "化学";
            case 6:
                return "生物";
            case 7:
                return "政治";
            case 8:
                return "历史";
            case 9:
                return "地理";
            case 10:
                return "科学";
            case 11:
                return "思想品德";
            case 12:
                return "讲座";
            default:
                return subjectId + "";
        }
    }

    /**
     * Only builds the VIEW intent; resolving and starting it is left to the caller.
     */
    public static Intent createSchemeIntent(String uriStr) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uriStr));
        return intent;
    }

    /**
     * 向url中追加参数并返回新的url
     * @param targetUrl 目标uri
     * @param appendQueryKey 追加的key
     * @param appendQueryValue 追加的value
     * @param isNeedDeste 是否拼接到原有值之后
     * @param separator 拼接时的分隔符
     */
    public static String appendQueryIntoUrl(String targetUrl, String appendQueryKey, String appendQueryValue, boolean isNeedDeste, String separator) {
        // An empty URL or key gives an empty string, not the input URL.
        if (TextUtils.isEmpty(targetUrl) || TextUtils.isEmpty(appendQueryKey)) return "";
        Uri uri = Uri.parse(targetUrl);
        String newUri = "";
        String queryValue = uri.getQueryParameter(appendQueryKey);
        // A key that is present, even with an empty value, takes the rebuild path. The query is
        // cleared and every parameter is re-added in the order getQueryParameterNames gives, each
        // with its first value, so repeated keys are reduced to one.
        if (queryValue!=null) {
            Uri.Builder builder = uri.buildUpon();
            builder.clearQuery();//移除所有参数

            Set<String> oriQueryParametersKeys = uri.getQueryParameterNames();
            for (String queryKey : oriQueryParametersKeys) {
                //如果是之前需要添加的key
                if (appendQueryKey.equals(queryKey)) {
                    // With appending on, an existing value gains the separator and the new value:
                    // x=1 with value "3" and separator "," becomes 1,3 before the builder encodes
                    // it. An empty existing value is simply replaced.
                    if (isNeedDeste) {//拼接到原有值之后
                        String oriQueryValue = uri.getQueryParameter(appendQueryKey);
                        String newQueryValue;
                        if (TextUtils.isEmpty(oriQueryValue)) {
                            newQueryValue = appendQueryValue;
                        } else {
                            newQueryValue = oriQueryValue + separator + appendQueryValue;
                        }
                        builder.appendQueryParameter(appendQueryKey, newQueryValue);
                    } else {
                        builder.appendQueryParameter(appendQueryKey, appendQueryValue);
                    }
                } else {
                    builder.appendQueryParameter(queryKey, uri.getQueryParameter(queryKey));
                }
            }
            newUri = builder.toString();
        } else {
            // An absent key is appended as raw text, joined with & if the URL already contains ?
            // and with ? otherwise, so "h/p" becomes "h/p?k=v". The value is not encoded here.
            newUri = targetUrl + (targetUrl.contains("?") ? "&" : "?") + appendQueryKey + "=" + appendQueryValue;
        }
        return newUri;
    }

    /**
     * 保存图片到指定地方
     * @param context
     * @param imagePath 图片绝对地址
     * @param suf  后缀名称
     */
    public static void saveToMedia(Context context, String imagePath, String suf) {
        try {
            InputStream input = new FileInputStream(imagePath);
            // The file is named by the current time in milliseconds with suf appended as is, so
            // suf must carry its own dot, as in ".jpg".
            String textSavePaths = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + System.currentTimeMillis() + suf;
            OutputStream output = new FileOutputStream(textSavePaths);
            int count;
            byte[] data = new byte[1024];
            while ((count = input.read(data)) > 0) {
                output.write(data, 0, count);
            }
            input.close();
            output.close();
            Uri uri = Uri.fromFile(new File(textSavePaths));
            // Asks the media scanner to index the new file so galleries show it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            // Any failure, including a missing source file, is shown to the user as a toast with
            // the exception text.
            DialogUtil.showToast(e.toString());
        }
    }

    /**
     * 获取Json数据
     *
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined with no separator, so line breaks in the asset are dropped. On
                // a read error, whatever was read so far is returned, possibly an empty string.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 存储bitmap文件到指定地方并返回文件
     */
    public static File saveBitmapFile(Bitmap bitmap){
        File file = new File(sVideoFirstFrame);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);//参数100表示不压缩
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Null signals that the frame could not be written, so callers must check for it.
            return null;
        }
        return file;
    }

    public static final boolean isUserSkin = false;
}
