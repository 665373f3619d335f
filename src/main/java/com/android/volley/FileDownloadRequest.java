/*
 * Downloads a URL into a file with resume support, streaming bytes into a ".tmp" sibling of the
 * target path and renaming it to the target on success. prepare asks for a range starting at the
 * temporary file's length. handleResponse checks the server's range answer, appends to or rewrites
 * the temporary file and posts progress, and parseNetworkResponse does the rename. The optional
 * listener receives each callback alongside the base class delivery.
 */
package com.android.volley;

import android.text.TextUtils;

import com.android.volley.toolbox.RetryPolicyFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class FileDownloadRequest extends Request<File> {

	private FileDownloadListener mListener;
	private File mStoreFile;
	/**
	 * Holds the partial download; its length is the resume offset used by prepare and
	 * handleResponse.
	 */
	private File mTemporaryFile;

	/**
	 * 目前仅支持GET
	 * 
	 * @param storePath 文件保存路径
	 * @param url
	 */
	public FileDownloadRequest(String storePath, String url) {
		super(Method.GET, url, null);
		mStoreFile = new File(storePath);
		mTemporaryFile = new File(getTmpFileName(storePath));
		
		setRetryPolicy(RetryPolicyFactory
				.getRetryPolicy(RetryPolicyFactory.RETRY_POLICY.DOWNLOAD));
	}
	
	public static String getTmpFileName(String storeFile) { 
		 return storeFile + ".tmp";
	}

	public void setDownloadListener(FileDownloadListener listener) {
		mListener = listener;
	}

	public File storeFile() {
		return mStoreFile;
	}

	@Override
	public void prepare() {
		// Requests the rest of the file after the bytes already kept; a missing or empty temporary
		// file gives "bytes=0-".
		addHeader("Range", "bytes=" + mTemporaryFile.length() + "-");

	}

	@Override
	protected Response<File> parseNetworkResponse(NetworkResponse response) {
		if (!isCanceled()) {
			// A missing or empty temporary file counts as a failed download, so nothing is
			// renamed.
			if (mTemporaryFile.canRead() && mTemporaryFile.length() > 0) {
				if(mTemporaryFile.renameTo(mStoreFile)){
					return Response.success(mStoreFile, null);
				}else{
					return Response.error(new VolleyError("Can't rename the download temporary file!"));
				}
			}
			return Response
					.error(new VolleyError("Download temporary file was invalid!"));
		}
		return Response.error(new VolleyError("Request was Canceled!"));
	}

	@Override
	protected void deliverResponse(File response) {
		if (mListener != null) {
			mListener.onResponse(response);
		}
	}

	@Override
	public void deliverCancel() {
		super.deliverCancel();
		if (mListener != null) {
			mListener.onCancel();
		}
	}

	@Override
	public void cancel() {
		super.cancel();
		// Posts the cancel through the queue's delivery as well as setting the canceled flag; with
		// no queue or delivery only the flag is set.
		RequestQueue rq = getRequestQueue();
		if (rq != null) {
			ResponseDelivery rDelivery = rq.getDelivery();
			if (rDelivery != null) {
				rDelivery.postCancel(this);
			}
		}
	}

	@Override
	public void deliverDownloadProgress(long downloadBytes, long totalBytes) {
		super.deliverDownloadProgress(downloadBytes, totalBytes);
		if (mListener != null) {
			mListener.onProgress(downloadBytes, totalBytes);
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		super.deliverError(error);
		if (mListener != null) {
			mListener.onError(error);
		}
	}

	@Override
	public byte[] handleResponse(HttpResponse httpResponse,
			ResponseDelivery delivery) throws IOException, ServerError {
		HttpEntity entity = httpResponse.getEntity();
		long contentLength = entity.getContentLength();
		if(contentLength<=0){
			VolleyLog.d("Response doesn't present Content-Length!");
		}
		long tmpFileLen = mTemporaryFile.length();
		boolean isSupportRange = HttpUtils
				.isSupportRange(httpResponse);
		if (isSupportRange) {// 若支持断点续传
			if (contentLength > 0) {
				// With a range answer the entity length covers only the remaining bytes, so the
				// total adds what is on disk: 1000 bytes kept and 500 sent gives 1500.
				contentLength += tmpFileLen;
			}
			String responseRange = HttpUtils.getHeader(
					httpResponse, "Content-Range");
			if (contentLength > 0 && !TextUtils.isEmpty(responseRange)) {
				// For that example the header must contain "bytes 1000-1499"; any other range
				// would misplace bytes in the temporary file, so the request fails instead.
				String assumeRange = "bytes " + tmpFileLen + "-"
						+ (contentLength - 1);
				if (TextUtils.indexOf(responseRange, assumeRange) == -1) {
					throw new IllegalStateException("The Content-Range Header is invalid Assume[" + assumeRange
							+ "] vs Real[" + responseRange + "], please remove the temporary file [" + mTemporaryFile + "].");
				}
			}
		}

		// A target file already at full length is not fetched again; it is moved back to the
		// temporary name because parseNetworkResponse renames the temporary file into place, and
		// progress reports it complete.
		if (contentLength > 0 && mStoreFile.length() == contentLength) { // if
																			// already
																			// downloaded
			mStoreFile.renameTo(mTemporaryFile);
			delivery.postDownloadProgress(this, contentLength,
					 contentLength);
			return null;
		}

		RandomAccessFile outputStream = new RandomAccessFile(mTemporaryFile,
				"rw");
		long downloadSize = 0;
		// Resuming writes after the kept bytes and counts them as downloaded; without range
		// support the whole body arrives, so the file is truncated and progress starts at zero.
		if (isSupportRange) {
			outputStream.seek(tmpFileLen);
			downloadSize += tmpFileLen;
		} else {
			outputStream.setLength(0);
		}

		try {
			InputStream in = entity.getContent();
			int bytesRead = -1;
			byte[] buffer = new byte[1024 * 6];
			// Reads 6 KiB at a time and stops once canceled, leaving the partial file for a later
			// resume; the progress total is zero or negative when no length was given.
			while ((bytesRead = in.read(buffer)) != -1 && !isCanceled()) {
				outputStream.write(buffer, 0, bytesRead);
				downloadSize += bytesRead;
				delivery.postDownloadProgress(this, contentLength,
						 downloadSize);
			}
		} finally {
			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (Exception e) {
					VolleyLog
							.v("Error occured when calling consumingContent");
				}
			}
			outputStream.close();
		}
		return null;
	}

	@Override
	public Priority getPriority() {
		return Priority.LOW;
	}

	public static class FileDownloadListener implements
			Response.Listener<File> {

		/**
		 * 下载完成时回调
		 * 
		 * @param file
		 */
		public void onResponse(File file) {

		}

		/**
		 * 下载取消时回调
		 */
		public void onCancel() {
			
		}

		/**
		 * 下载出错时回调
		 * 
		 * @param error
		 */
		public void onError(VolleyError error) {
		}

		/**
		 * 下载过程中不断回调
		 * 
		 * @param downloadSize 已下载文件大小
		 * @param totalSize 文件总大小
		 */
		public void onProgress(long downloadSize, long totalSize) {
		}
	}
}
