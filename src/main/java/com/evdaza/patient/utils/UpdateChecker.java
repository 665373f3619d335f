/*
 * Checks the server for a newer app version and, based on the response's need_update and
 * force_update flags, either shows an update dialog or starts DownLoadService to fetch the
 * package. A single instance registers itself with the default EventBus so that onEvent can learn
 * when a download finishes. Callers must go through getInstance, which stores the activity
 * statically, before calling run. The static isUpdating flag keeps a second dialog or download
 * from starting. The dialog's close button, cancel, the forced dialog's back key and UpdateEvent
 * clear it. releaseUpdate unregisters, cancels any download and drops the instance so the next
 * getInstance builds a fresh one.
 */
package com.evdaza.patient.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.Callback;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.statistics.StatisticsBase;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.DateUtils;
import com.baidu.homework.common.utils.WindowUtils;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.PlutoCheckAppUpdate;
import com.evdaza.patient.event.UpdateEvent;
import com.evdaza.patient.update.DownLoadService;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 检查最新版本
 */
public class UpdateChecker {

    /**
     * Created lazily by getInstance and set back to null by releaseUpdate, so a later getInstance
     * builds a new instance that registers with EventBus again.
     */
    private static UpdateChecker mSingleInstance = null;

	private DialogUtil mDialogUtil = new DialogUtil();
	private Intent mDownLoadIntent;
	/**
	 * Overwritten on every getInstance call, so run and downloadApkAndInstall always use the
	 * activity passed by the most recent caller.
	 */
	public static Activity mActivity;

	/**
	 * The double-checked lock creates the instance only once, but the activity is assigned outside
	 * the lock on every call.
	 */
	public static UpdateChecker getInstance(Activity activity){
		if(mSingleInstance == null){
            synchronized (UpdateChecker.class) {
                if (mSingleInstance == null) {
                    mSingleInstance = new UpdateChecker();
                }
            }
		}
        mActivity = activity;

		return mSingleInstance;
	}

	/**
	 * Registration lets onEvent receive UpdateEvent; releaseUpdate undoes it.
	 */
	private UpdateChecker(){
		EventBus.getDefault().register(this);
	}

    /**
     * Holds the latest server response; it is stored before the activity check, so it is kept even
     * when no UI follows.
     */
    private PlutoCheckAppUpdate mPlutoCheckAppUpdate;
    
    /**
     * 判断当前应用版本是否是最新，如果不是，提示升级
     * 
     * @param autoCheck
     *            false 时显示等待框并提示检测结果
     * @param directUpdate
     *            true 不走更新提示，直接升级
     */
	public void run(final boolean autoCheck, final boolean directUpdate) {
		// Passes a null callback, so no result code is reported.
		run(autoCheck, directUpdate, null);
	}
    
    /**
     * 判断当前应用版本是否是最新，如果不是，提示升级
     * 
     * @param autoCheck
     *            false 时显示等待框并提示检测结果
     * @param directUpdate
     *            true 不走更新提示，直接升级
     */
    public void run(final boolean autoCheck, final boolean directUpdate, final Callback<Integer> callback) {
		// The response handler reads the activity through this weak reference and skips all UI if
		// it was collected or is finishing.
		final WeakReference<Activity> activityRef = new WeakReference<Activity>(mActivity);

        // A manual check (autoCheck false) shows a waiting dialog, which each response path below
        // dismisses.
        if (!autoCheck) {
            mDialogUtil.showWaitingDialog(mActivity, null,
                "正在检测最新版本", true, false, null);
        }
        
        Net.post(mActivity, PlutoCheckAppUpdate.Input.buildInput(),
            new Net.SuccessListener<PlutoCheckAppUpdate>() {

                @Override
                public void onResponse(PlutoCheckAppUpdate obj) {
                    mPlutoCheckAppUpdate = obj;
					final Activity activity = activityRef.get();
					// Returning here also skips the callback and leaves any waiting dialog to the
					// activity's own teardown.
					if (activity == null || activity.isFinishing()) {
						return;
					}
                    // Callback codes are 1 when an update exists, 0 when already current and -1 on
                    // a network error.
                    if (mPlutoCheckAppUpdate.need_update == 1) {
                        if (callback != null) {
                            callback.callback(1);
                        }
                        if (!autoCheck) {
                            mDialogUtil.dismissWaitingDialog();
                        }
                        // Download starts without a prompt only when directUpdate is set and the
                        // update is forced or the check is manual; for example autoCheck true,
                        // force_update 0 and directUpdate true still go to the prompt at the else
                        // branch.
                        if (mPlutoCheckAppUpdate.force_update == 1 || !autoCheck) {
                            if (directUpdate) {
                                directUpgrade(activity, mPlutoCheckAppUpdate);
                            } else {
                                checkUpgrade(mDialogUtil, activity, mPlutoCheckAppUpdate, true);
                            }
                        } else {
                            checkUpgrade(mDialogUtil, activity, mPlutoCheckAppUpdate, true);
                        }
                    } else {
                        if (!autoCheck) {
                            mDialogUtil.dismissWaitingDialog();
                            DialogUtil.showToast(activity,"当前已经是最新版本啦!", false);
                        }
                        if (callback != null) {
                            callback.callback(0);
                        }
                    }
                }
            }, new Net.ErrorListener() {

                @Override
                public void onErrorResponse(NetError error) {
                    if (!autoCheck) {
                        mDialogUtil.dismissWaitingDialog();
                    }
                    if (callback != null) {
                        callback.callback(-1);
                    }
                }
            });
    }

	/**
	 * 判断是否需要弹出升级提示框（距上次检查超过 26 小时）
	 * 
	 * @param preCheckTime
	 * @return
	 */
    boolean showUpdate(long preCheckTime) {

		// 93600000 ms is 26 × 3600 × 1000, so this is true only when more than 26 hours of
		// approximate server time have passed; a preCheckTime 25 hours ago gives false.
		if ((DateUtils.getApproximateServerTime().getTime() - preCheckTime) > 93600000L) {
			return true;
		} else {
			return false;
		}
	}
    /**
     * Static and volatile, so every instance and thread sees one value; it is set by checkUpgrade
     * and directUpgrade and cleared by the dialog handlers and onEvent.
     */
    public static volatile boolean isUpdating;
	
	/**
	 * 判断是使用提示升级
	 * 
	 * @param dialogUtil
	 * @param activity
	 */
	void checkUpgrade(final DialogUtil dialogUtil, final Activity activity,
                      final PlutoCheckAppUpdate versionInfo, final boolean isPrompt) {
        // A call made while a dialog or download is already under way is ignored.
        if (isUpdating) {
			return;
		}

        isUpdating = true;

        if (activity.isFinishing()) {
			return;
		}

        // Closes any other dialog held by this DialogUtil before the update dialog appears.
        dialogUtil.dismissDialog();

        showUpDateDialog(activity, versionInfo, isPrompt, false);
	}

	/**
	 * 给出更新提示框
	 * 
	 * @param versionInfo
	 */
	void showUpDateDialog(final Activity context,
			final PlutoCheckAppUpdate versionInfo, boolean isPrompt, boolean forceUpdate) {
		if (context == null || context.isFinishing()) {
			return;
		}

        final Dialog dialog = new Dialog(context, R.style.TransparentDialog);

        View cView = View.inflate(context, R.layout.homework_update_dialog, null);
        // Only a non-forced update gets a visible close button and a cancel listener that clears
        // isUpdating.
        if (versionInfo.force_update != 1) {
            dialog.setCanceledOnTouchOutside(true);

            cView.findViewById(R.id.update_close).setVisibility(View.VISIBLE);

            cView.findViewById(R.id.update_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isUpdating = false;
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    isUpdating = false;
                }
            });

        } else {
            // A forced update has no close button; the first back press clears the flag and exits
            // the app, and returning false leaves the key unconsumed.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        isUpdating = false;
                        WindowUtils.exitApp(context);
                    }
                    return false;
                }
            });
        }

        // isUpdating stays set after this button starts the download, until onEvent receives the
        // download result.
        cView.findViewById(R.id.update_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				downloadApkAndInstall(context, versionInfo);
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
			}
		});

        ((TextView) cView.findViewById(R.id.update_title)).setText(versionInfo.title);
        ((TextView) cView.findViewById(R.id.update_content)).setText(versionInfo.content);

        dialog.setContentView(cView);
        // Runs after the branch, so this false replaces the true set for non-forced dialogs;
        // touching outside never closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        // Only non-forced dialogs can be cancelled with back, which fires the cancel listener
        // above.
        dialog.setCancelable(versionInfo.force_update != 1);

        dialog.show();

        StatisticsBase.onNlogStatEvent("UPDATE_DIALOG_SHOW");
    }

	/**
	 * 不弹提示，直接下载升级
	 * 
	 * @param activity
	 * @param versionInfo
	 */
    void directUpgrade(final Activity activity, final PlutoCheckAppUpdate versionInfo) {
        // Same gate as checkUpgrade, without a dialog.
        if ((isUpdating) || activity.isFinishing()) {
			return;
		}

        isUpdating = true;

		downloadApkAndInstall(activity, versionInfo);
	}

	/**
	 * 后台下载安装
	 * 
	 * @param act
	 * @param versionInfo
	 */
	void downloadApkAndInstall(Activity act,
                               final PlutoCheckAppUpdate versionInfo) {

		// A null external files directory means external storage is not available, so no download
		// is started.
		if (act.getExternalFilesDir(null) == null) {
			DialogUtil.showToast(act, "没有检测到SD卡，无法下载升级包");
			return;

		}

		// The intent is kept in a field so releaseUpdate can stop the service; it is built from
		// the static activity rather than act.
		mDownLoadIntent = new Intent(mActivity, DownLoadService.class);
		mDownLoadIntent.putExtra("DOWNLOAD_INFO_KEY", versionInfo);
		mActivity.startService(mDownLoadIntent);

	}

    /**
     * Delivered on the main thread; it dismisses the waiting dialog and clears isUpdating whatever
     * the success value is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UpdateEvent event) {
		boolean dom=event.success;
		mDialogUtil.dismissWaitingDialog();
        isUpdating = false;
	}

	/**
	 * 如果下载未完成，停止下载
	 */
	public void releaseUpdate() {
		// The download is cancelled and the service stopped only if this instance started one.
		if (mSingleInstance != null) {
			EventBus.getDefault().unregister(this);
			if (mDownLoadIntent != null) {
				DownloadUtil.cancel(DownLoadService.mDownloadFile);
				mActivity.stopService(mDownLoadIntent);
			}
			mSingleInstance = null;
			mActivity = null;
		}

	}

}
