/*
 * Application subclass that holds process-wide static state and runs start-up in onCreate. That
 * state is the started-activity count, a weak top-activity reference, the version, the debuggable
 * flag and the channel. The constructor stores the instance as the static context before any
 * callback. onCreate then fills package and channel info and hands the shared library an
 * AbsAppCallback that reads those statics back. The IM SDK and NetConfig are set up in every
 * process. The UI kit, attachment parser, AV chat, network, login and lifecycle listener are set
 * up only when the process name equals the package name.
 */
package com.evdaza.patient.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.baidu.homework.base.BaseRouter;
import com.baidu.homework.base.InitApplication;
import com.baidu.homework.base.NetConfig;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.core.HttpDns;
import com.baidu.homework.common.statistics.StatisticsBase;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.ProcessUtils;
import com.evdaza.im.IMSDKOptionConfig;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.im.api.AVChatKit;
import com.evdaza.im.api.IMUIKit;
import com.evdaza.im.avchat.config.AVChatOptions;
import com.evdaza.im.avchat.model.ITeamDataProvider;
import com.evdaza.im.avchat.model.IUserInfoProvider;
import com.evdaza.im.common.UIKitOptions;
import com.evdaza.im.custom.CustomAttachParser;
import com.evdaza.im.impl.NimUIKitImpl;
import com.evdaza.im.team.TeamHelper;
import com.evdaza.patient.R;
import com.evdaza.patient.mixpush.DemoMixPushMessageHandler;
import com.evdaza.patient.mixpush.DemoPushContentProvider;
import com.evdaza.patient.router.RouterSchemeManager;
import com.evdaza.patient.utils.CommonUtils;
import com.evdaza.patient.utils.LoginUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class BaseApplication extends Application {

    public static final String APP_ID = "patient";

    /**
     * Changed by ActivityLifecycleListener on start and stop; a value above zero means at least
     * one activity is started.
     */
    public static int startedActivityCount = 0;

    /**
     * Starts as true and stays so if initAppInfo cannot read the application info.
     */
    private static boolean isReleased = true;
    private static long versionCode = 0;
    /**
     * Filled by initChannel from the channel asset; getChannel maps an empty value to a fixed
     * placeholder.
     */
    private static String channel = "";
    private static String versionName = "";

    static Application mContext;

    private boolean mIsInit = false;

    public static boolean isAppInForground() {
        return startedActivityCount > 0;
    }

    /**
     * Weak so this static holder does not keep a finished activity alive.
     */
    private static WeakReference<Activity> topActivity;

    public static Activity getTopActivity() {
        // Null both before the first resume and after the referenced activity has been collected.
        return null == topActivity ? null : topActivity.get();
    }

    public static void _setTopActivity(Activity activity) {
        // Called from ActivityLifecycleListener.onActivityResumed, so it tracks the most recently
        // resumed activity.
        topActivity = new WeakReference<>(activity);
    }

    public static boolean isQaOrDebug() {
        // Upper-cases first, so a version name ending in _qa or _QA both match; relies on
        // initAppInfo having filled versionName.
        return BaseApplication.getVersionName().toUpperCase().endsWith("_QA");
    }

    public static Application getApplication() {
        return mContext;
    }

    public static boolean isReleased() {
        return isReleased;
    }

    public static long getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            // Covers both the initial value and a failed or empty channel read.
            return "nochannel";
        }
        return channel;
    }

    /**
     * 检查当前包是否为指定渠道号
     *
     * @param needChannel 渠道号
     */
    public static boolean channelEquals(String needChannel) {
        // Compares the raw field, not getChannel's result, so passing the placeholder never
        // matches a missing channel.
        return channel != null && channel.equals(needChannel);
    }

    private InitApplication mInitApplication;

    public BaseApplication() {
        super();
        // Set in the constructor so getApplication returns this instance from the earliest
        // framework callback onward.
        mContext = this;

        // Built with this instance; onCreate below drives its onCreate and initApkInfo.
        mInitApplication = new InitApplication(mContext);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context has to be attached before MultiDex can load secondary dex files, so the
        // super call comes first.
        super.attachBaseContext(base);
        //兼容5.0以下的分包
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Read up front; compared with the package name below to choose which initialisation this
        // process runs.
        String processName = ProcessUtils.getCurrentProcessName(mContext);

        mInitApplication.onCreate();

        RouterSchemeManager.initialAction(APP_ID, "com.evdaza.patient");

        // Start of the window reported as launchTime; the shared-library and router setup above
        // fall outside it.
        long startTime = SystemClock.elapsedRealtime();

        // Runs before initApkInfo so the callback's getters already see the filled version,
        // debuggable flag and channel.
        initAppInfo();
        initChannel();
        // Every callback method reads the statics at call time, so later changes to them are
        // visible to the library.
        mInitApplication.initApkInfo(new InitApplication.AbsAppCallback() {
            @Override
            public String getVersionName() {
                return BaseApplication.getVersionName();
            }

            @Override
            public long getVersionCode() {
                return BaseApplication.getVersionCode();
            }

            @Override
            public boolean isReleased() {
                return BaseApplication.isReleased();
            }

            @Override
            public boolean isQaOrDebug() {
                return BaseApplication.isQaOrDebug();
            }

            @Override
            public String getChannel() {
                return BaseApplication.getChannel();
            }

            @Override
            public String getHost() {
                return Config.getHost();
            }

            @Override
            public Activity getTopActivity() {
                return BaseApplication.getTopActivity();
            }

            @Override
            public String getPackageName() {
                return mContext.getPackageName();
            }

            @Override
            public BaseRouter getRouterManager() {
                return RouterSchemeManager.getInstance();
            }

            @Override
            public String getAppId() {
                return APP_ID;
            }

            @Override
            public String getCuid() {
                return "";
            }
        });

        // A secondary process named like package:suffix differs from the package name and skips
        // the block below.
        boolean isMainProcess = mContext.getPackageName().equals(processName);
        NetConfig.init(new NetConfigImpl());
        // sdk初始化
        NIMClient.init(this, getLoginInfo(), IMSDKOptionConfig.getSDKOptions(this));
        if (isMainProcess) {
            // init uikit
            IMUIKit.init(this, buildUIKitOptions());

            // 注册自定义消息解析器
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

            // 注册网络通话来电
            initAVChatKit();
            AVChatKit.setContext(mContext);

            // Guarded by mIsInit, so only the first call sets up HttpDns, directories, Net and
            // login.
            mainProcessInit();

            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());

            NimUIKitImpl.setCustomPushContentProvider(new DemoPushContentProvider());
            // Milliseconds between startTime and now; for example 1500 at start and 1820 here
            // gives 320, sent as the BOOT stat when performance logging is on and passed to the
            // listener.
            long launchTime = (SystemClock.elapsedRealtime() - startTime);
            if (StatisticsBase.enablePerformanceLog()) {
                StatisticsBase.onNlogStatEvent("BOOT", String.valueOf(launchTime));
            }
            mSplashListener = new ActivityLifecycleListener(launchTime);
            // Registered only in the main process; in other processes startedActivityCount stays 0
            // and getTopActivity stays null.
            mContext.registerActivityLifecycleCallbacks(mSplashListener);

        }
    }

    private static ActivityLifecycleListener mSplashListener;

    /**
     * Places the UI kit's cache in an app subfolder of the IM SDK cache directory.
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();

        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = IMSDKOptionConfig.getAppCacheDir(this) + "/app";

        return options;
    }

    private void initAVChatKit() {
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {

            }
        };
        avChatOptions.entranceActivity = TeamMessageActivity.class;
        avChatOptions.notificationIconRes = R.mipmap.ic_launcher;
        AVChatKit.init(avChatOptions);

        // 设置用户相关资料提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                // Both user-info methods delegate to the IM UI kit's provider, which onCreate sets
                // up through IMUIKit.init before calling initAVChatKit.
                return IMUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return IMUIKit.getUserInfoProvider().getUserInfo(account).getName();
            }
        });

        // Team display names for AV chat come from TeamHelper, so they match what the UI kit
        // shows.
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return TeamHelper.getDisplayNameWithoutMe(teamId, account);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return TeamHelper.getTeamMemberDisplayName(teamId, account);
            }
        });

    }

    /**
     * 主进程初始化逻辑，只执行一次
     */
    private void mainProcessInit() {
        // mIsInit is an instance field, so the guard covers repeated calls on this Application
        // object.
        if (!mIsInit) {
            // The filter returns true only for a host string exactly equal to the online host,
            // which is also the value passed as the last argument; any other host, the test host
            // included, gets false.
            HttpDns.init(mContext, new HttpDns.HttpDnsFilter() {
                @Override
                protected boolean shouldUseHttpDns(String urlhost) {
                    if (urlhost.equals("https://api.online.example")) {
                        return true;
                    }
                    return false;
                }
            }, "https://api.online.example");
            initDirectoryManager();
            // Runs after DirectoryManager.init and before initPassport, so login starts with Net
            // already set up.
            initAPI();

            initPassport();
            mIsInit = true;
        }
    }

    /**
     * 初始化文件管理器
     */
    private void initDirectoryManager() {
        DirectoryManager.init();
    }

    private void initAPI() {
        // App and device fields handed to Net.init; screenscale is the density turned into text,
        // for example 3.0 on a 3x screen.
        Map<String, String> apkinfo = new HashMap<>();
        apkinfo.put("BundleVersion", "1.6.5");
        apkinfo.put("appid", APP_ID);
        apkinfo.put("screensize", CommonUtils.getRealSizeString(this.getApplication()));
        apkinfo.put("physicssize", CommonUtils.getScreenSizeOfDevice(this.getApplication()));
        apkinfo.put("screenscale", "" + InitApplication.getApplication().getResources()
                .getDisplayMetrics().density);

        Net.init(mContext, apkinfo);
    }

    private void initAppInfo() {
        try {
            PackageManager manager = mContext.getPackageManager();
            // Any exception from here on is swallowed, leaving versionCode 0, versionName as
            // before and isReleased true.
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS | PackageManager.GET_SIGNATURES);

            versionCode = info.versionCode;
            versionName = info.versionName;

            ApplicationInfo applicationInfo = manager.getApplicationInfo(mContext.getPackageName(), 0);
            // A build whose manifest marks it debuggable counts as not released.
            if ((applicationInfo.flags &= ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                isReleased = false;
            } else {
                isReleased = true;
            }

        } catch (Throwable e) {
        }
    }

    private static final String PROCESS = "PROCESS";

    /**
     * Takes only the first line of the channel asset; a missing asset, an empty file or any error
     * leaves channel empty.
     */
    private void initChannel() {
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = mContext.getAssets().open("channel", AssetManager.ACCESS_BUFFER);
            br = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
            channel = br.readLine();
            if (channel == null) {
                channel = "";
            }
        } catch (Throwable e) {
            channel = "";
        } finally {
            // Each close sits in its own try, so an IOException on one stream still lets the other
            // be closed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // On low memory only the network image cache is released.
        Net.emptyImageCache();
    }

    private static final String USER_CUID = "CUID";

    /**
     * 初始化登录
     */
    private void initPassport() {
        // Last step of mainProcessInit, after Net.init has received the device info.
        LoginUtils.getInstance().init(mContext);
    }

    private LoginInfo getLoginInfo() {
        return null;
    }
}
