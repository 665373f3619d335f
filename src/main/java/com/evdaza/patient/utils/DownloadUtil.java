/*
 * Downloads a URL into a local file on a background AsyncTask, showing progress either in an
 * ongoing notification or in a horizontal progress dialog. download() makes sure the notification
 * channel exists and cancels any running task for the same absolute file path. It then starts a
 * new DownloadTask and records it in taskMap under that path, which is the key cancel() uses too.
 * The worker thread publishes (total, current) pairs that onProgressUpdate renders on the UI
 * thread. onCancelled and onPostExecute both remove the map entry and clear the progress UI, and
 * only onPostExecute hands the Boolean result to the callback.
 */
package com.evdaza.patient.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.baidu.homework.base.Callback;
import com.baidu.homework.common.statistics.StatisticsBase;
import com.baidu.homework.common.ui.dialog.ProgressDialog;
import com.evdaza.patient.R;
import com.evdaza.patient.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class DownloadUtil {

	/**
	 * Keeps one task per absolute path: a new request for the same file cancels the earlier task
	 * before starting its own. The channel is created first because the task's notification
	 * builder is given that channel's id.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void download(Activity activity, File file, String url, String tickerText, String title,
			boolean showNotification, Callback<Boolean> callback) {
		NotificationChannelCompat26.createNIMMessageNotificationChannel(activity);
		if (taskMap.containsKey(file.getAbsolutePath())) {
			// The entry is removed and then dereferenced; the weak reference can already be
			// cleared, hence the null check.
			DownloadTask task = taskMap.remove(file.getAbsolutePath()).get();
			if (task != null) {
				task.cancel(true);
			}
		}
		DownloadTask task = new DownloadTask(activity, file, url, tickerText, title, showNotification, callback);
		// On API 11+ the task runs on the shared thread pool so several downloads can proceed at
		// once, because execute() there is serial; plain execute() is used only below that level.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
		// Held weakly, so the map alone does not keep a task reachable.
		taskMap.put(file.getAbsolutePath(), new WeakReference<DownloadTask>(task));
	}

	/**
	 * Does nothing when no task is registered for the path or its reference was cleared;
	 * cancel(true) may interrupt the worker, and the copy loop stops at its next isCancelled
	 * check.
	 */
	public static void cancel(File file) {
		if (taskMap.get(file.getAbsolutePath()) != null
				&& taskMap.get(file.getAbsolutePath()).get() != null) {
			taskMap.get(file.getAbsolutePath()).get().cancel(true);
		}
	}

	/**
	 * The String params are not read; the URL comes from the constructor. Progress is always
	 * published as two integers, total first, then current.
	 */
	private static class DownloadTask extends AsyncTask<String, Integer, Boolean> {

		private File file;
		private String url;
		private boolean useNotification;// 是否使用notification展示进度
		private Callback<Boolean> callback;

		private Notification notification;
		private NotificationManager notificationManager;
		private NotificationCompat.Builder builder; // api >= 14
		/**
		 * Server content length, -1 when unknown, passed on as the progress total.
		 */
		private int length;
		private ProgressDialog progressDialog;

		public DownloadTask(Activity activity, File file, String url, String tickerText, String title,
				boolean showNotification, Callback<Boolean> callback) {
			this.file = file;
			this.url = url;
			this.callback = callback;
			this.useNotification = showNotification;

			// Exactly one of notificationManager or progressDialog is set here, and every callback
			// below branches on the same flag.
			if (useNotification) {
				notificationManager = (NotificationManager) BaseApplication.getApplication().getSystemService(
						Context.NOTIFICATION_SERVICE);
				Intent notificationIntent = new Intent();
				PendingIntent contentIntent = PendingIntent.getActivity(BaseApplication.getApplication(), 0,
						notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

				// API 14+ uses the compat builder with the channel id, which is null below Android
				// O. Older devices fill a raw Notification with a RemoteViews layout whose
				// progress bar onProgressUpdate updates later.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					builder = new NotificationCompat.Builder(BaseApplication.getApplication(), NotificationChannelCompat26.getNIMChannelId
                            (activity));
					builder.setOngoing(true).setContentTitle(title).setTicker(tickerText)
							.setSmallIcon(activity.getApplicationInfo().icon)
							.setContentText(BaseApplication.getApplication().getString(R.string.common_downloading))
							.setWhen(System.currentTimeMillis()).setUsesChronometer(true);
				} else {
					RemoteViews rv = new RemoteViews(BaseApplication.getApplication().getPackageName(),
							R.layout.common_notification);
					rv.setImageViewResource(R.id.common_iv_icon, R.drawable.ic_launcher);
					rv.setTextViewText(R.id.common_tv_title, title);
					rv.setChronometer(R.id.common_cm_chronometer, SystemClock.elapsedRealtime(), null, true);

					notification = new Notification();
					notification.icon = activity.getApplicationInfo().icon;
					notification.tickerText = tickerText; // 跑马灯效果
					notification.when = System.currentTimeMillis(); // 通知产生的时间，会在通知信息里显示
					notification.contentIntent = contentIntent;
					notification.contentView = rv;
					notification.flags = Notification.FLAG_ONGOING_EVENT;
				}
				// Every download posts under this same id, so a notification left from an earlier
				// run is cleared first.
				notificationManager.cancel(R.id.message_download_message_id);
			} else {
				progressDialog = ProgressDialog.showHorizontal(activity, title, null, true, false, null);
			}
		}

		/**
		 * AsyncTask calls this instead of onPostExecute after cancellation, so the callback is not
		 * invoked on this path; exceptions from clearing the UI are swallowed.
		 */
		@Override
		protected void onCancelled() {
			super.onCancelled();
			taskMap.remove(file.getAbsolutePath());
			try {
				if (useNotification) {
					notificationManager.cancel(R.id.message_download_message_id);
				} else {
					progressDialog.dismiss();
				}
			} catch (Exception e) {
			}
		}

        @Override
        protected void onPostExecute(Boolean result) {
            taskMap.remove(file.getAbsolutePath());
            try {
                if (useNotification) {
                    notificationManager.cancel(R.id.message_download_message_id);
                } else {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
            if (isCancelled()) {
                // 如果任务已经被取消，不处理回调
                return;
            }
            // Exceptions thrown by the callback are swallowed.
            try {
                if (callback != null) {
					callback.callback(result);
                }
            } catch (Exception e) {
            }
        }

        @Override
		protected void onProgressUpdate(Integer... values) {
			// values[0] is the total byte count, negative when unknown; values[1] is the bytes
			// written so far.
			int total = values[0];
			int current = values[1];

            try {
                if (useNotification) {
                    if (builder != null) {
                        builder.setProgress(total, current, total < 0);
                        notificationManager.notify(R.id.message_download_message_id, builder.build());
                    } else {
                        notification.contentView.setProgressBar(R.id.common_pb_progress, total, current, total < 0);
                        notificationManager.notify(R.id.message_download_message_id, notification);
                    }
                } else {
                    progressDialog.setIndeterminate(total < 0);
                    // The dialog shows a percentage: current 512000 of total 2048000 gives 0.25 *
                    // 100 = 25. A total of 0 or less skips the update, so there is no division by
                    // zero.
                    if (total > 0) {
                        progressDialog.setMax(100);
                        progressDialog.setProgress((int) ((float) current / (float) total * 100));
                    }
                }
            } catch (Exception e) {
            }
		}

		@Override
		protected Boolean doInBackground(String... params) {
			HttpURLConnection conn = null;
			InputStream is = null;
			OutputStream os = null;
			try {
				// (-1, -1) switches the UI to indeterminate before the connection is even opened.
				publishProgress(-1, -1);
				URL url = new URL(this.url);
                long start = SystemClock.elapsedRealtime();
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				conn.setUseCaches(false);
				conn.setInstanceFollowRedirects(true);
				if (Build.VERSION.SDK_INT > 13) {
					conn.setRequestProperty("Connection", "close");
				}
				// Setting Accept-Encoding explicitly stops HttpURLConnection from requesting gzip
				// on its own, so the bytes read are the raw body.
				conn.setRequestProperty("Accept-Encoding", "");

				is = conn.getInputStream();
				if (!file.exists()) {
					file.createNewFile();
				}
				// FileOutputStream truncates existing content, so a repeat download rewrites the
				// file from the start.
				os = new FileOutputStream(file);
				length = conn.getContentLength();
				byte[]buffer = new byte[1024];
				int len;
				int progress = 0;
				long lastUpdateTime = SystemClock.elapsedRealtime();
				// isCancelled is checked before each read. Progress is published only when more
				// than 1000 ms have passed since the last publish: with the last publish at 0 s,
				// reads at 0.4 s and 0.9 s stay silent and a read at 1.2 s publishes.
				while (isCancelled() == false && (len = is.read(buffer)) != -1) {
					os.write(buffer, 0, len);
					progress += len;

					long currentTime = SystemClock.elapsedRealtime();
					if (currentTime - lastUpdateTime > 1000) {
						publishProgress(length, progress);
						lastUpdateTime = currentTime;
					}
				}
				conn.disconnect();
                long duration = SystemClock.elapsedRealtime() - start;
                // Bytes per second based on the declared length: 2,000,000 bytes over 4000 ms
                // gives 500000.
                float speed = length / (duration / 1000f);
                if (StatisticsBase.enablePerformanceLog()) {
                    StatisticsBase.onNlogStatEvent("DOWNLOAD", "url", this.url, "video_duration", String.valueOf(duration), "speed", String.valueOf(speed));
                }
                return true;
			} catch (Exception e) {
				e.printStackTrace();
                if (StatisticsBase.enablePerformanceLog()) {
                    StatisticsBase.onNlogStatEvent("DOWNLOAD", "url", url, "error", e.getMessage());
                }
                // Any failure, such as a malformed URL, a connect error or a failed read or write,
                // yields false.
                return false;
			} finally {
				// Both streams are closed on the success and the failure paths.
				try {
					if (is != null) {
						is.close();
					}
					if (os != null) {
						os.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Keyed by absolute file path; read and written by download, cancel and the task's UI-thread
	 * callbacks.
	 */
	static Map<String, WeakReference<DownloadTask>> taskMap = new HashMap<String, WeakReference<DownloadTask>>();

}
