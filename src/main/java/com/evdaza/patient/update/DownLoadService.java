/*
 * Downloads an update APK in a started service and hands it to the system installer. Each start
 * reads a PlutoCheckAppUpdate from the intent, prepares the downloads directory and calls
 * DownloadUtil with the activity held in UpdateChecker.mActivity. When the download callback
 * fires, the archive's package name and signature set are compared with the installed app's. Only
 * a match launches the installer and sends a true update event; otherwise a false event is sent. A
 * forced update then exits the app, and the service stops itself either way.
 */
package com.evdaza.patient.update;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.baidu.homework.base.Callback;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.WindowUtils;
import com.evdaza.patient.base.BaseApplication;
import com.evdaza.patient.bean.PlutoCheckAppUpdate;
import com.evdaza.patient.event.EventManager;
import com.evdaza.patient.utils.DownloadUtil;
import com.evdaza.patient.utils.UpdateChecker;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class DownLoadService extends Service{

    public static final String DOWNLOAD_INFO_KEY = "DOWNLOAD_INFO_KEY";

    public static String DOWNLOAD_PATH = BaseApplication.getApplication().getExternalFilesDir(null) + "/downloads";

    /**
     * Shared static target file: it is set on each start and read again inside the download
     * callback, so a second start before the first callback replaces it.
     */
    public static File mDownloadFile;

    public DownLoadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PlutoCheckAppUpdate mVersionInfo = (PlutoCheckAppUpdate) intent.getSerializableExtra(DOWNLOAD_INFO_KEY);
        File downloadDir = new  File(DOWNLOAD_PATH);
        downloadDir.mkdirs();
        FileUtils.clearDir(downloadDir);
        mDownloadFile = new File(downloadDir, "patient.apk");
        // The boolean argument is true unless force_update equals 1, so a forced update passes
        // false.
        DownloadUtil.download(UpdateChecker.mActivity, mDownloadFile, mVersionInfo.apk_url, mVersionInfo.content, mVersionInfo.title, mVersionInfo.force_update != 1, new Callback<Boolean>() {
            @Override
            public void callback(Boolean result) {
                if (result && isSignedLikeThisApp(mDownloadFile)) {
                    EventManager.sendUpdateEvent(true);
                    Intent mainIntent = new Intent();
                    // A Service is not an activity context, so the installer has to be launched in
                    // a new task.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainIntent.setAction(Intent.ACTION_VIEW);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(DownLoadService.this, getPackageName() + ".fileprovider", mDownloadFile);
                        mainIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(mDownloadFile);
                    }
                    mainIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                    startActivity(mainIntent);
                    if (mVersionInfo.force_update == 1) {
                        WindowUtils.exitApp(UpdateChecker.mActivity);
                    }
                } else {
                    EventManager.sendUpdateEvent(false);
                }
                stopSelf();
            }
        });
        // The system does not restart the service after it is killed, so a lost download must be
        // started again by the caller.
        return START_NOT_STICKY;
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name, and has a signature set equal to the installed one. Sets ignore order, so
     * archive [A,B] matches installed [B,A], but [A] against [A,B] fails. A missing installed
     * package also gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }
}
