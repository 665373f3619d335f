/*
 * Holds the request codes, result codes and result-extra keys used by the photo screens, plus an
 * enum that tags which feature asked for a photo. Both getPhoto overloads show the same two-item
 * list dialog. The picked item decides whether a camera intent or a gallery intent is built from
 * SystemCameraActivity. That intent is then started for result under REQUEST_GET_PHOTO. The
 * Activity overload delivers the result to the activity, and the Fragment overload delivers it to
 * the fragment.
 */
package com.baidu.homework.activity.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.baidu.homework.common.ui.dialog.DialogUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PhotoUtils {
	public static final int REQUEST_GET_PHOTO = 1000;
	public static final int REQUEST_SHOW_PHOTO = 1001;
	public static final int REQUEST_CROP_PHOTO = 1002;

	/**
	 * OK and cancel reuse the platform values (-1 and 0), so callers can compare against either
	 * constant; 100 is a separate code that matches neither.
	 */
	public static final int RESULT_CODE_OK = Activity.RESULT_OK;
	public static final int RESULT_CODE_CANCLE = Activity.RESULT_CANCELED;
	public static final int RESULT_CODE_ERROR = 100;

	public static final String RESULT_DATA_IMAGE_DATA = "RESULT_DATA_IMAGE_DATA";
	public static final String RESULT_DATA_IMAGE_BLUR = "RESULT_DATA_IMAGE_BLUR";
	public static final String RESULT_DATA_BLUR_VALUE = "RESULT_DATA_BLUR_VALUE";
	public static final String RESULT_DATA_FILE_PATH = "RESULT_DATA_FILE_PATH";
	public static final String RESULT_DATA_IMAGE_RECT = "RESULT_DATA_IMAGE_RECT";
	/**
	 * 是否显示保存按钮
	 */
	public static final String RESULT_DATA_IS_SHOW_SAVE = "RESULT_DATA_IS_SHOW_SAVE";
	public static final String RESULT_DATA_IMAGE_NOT_IMAGE = "RESULT_DATA_IMAGE_NOT_IMAGE";
	/**
	 * 是否删除当前图片
	 */
	public static final String RESULT_DATA_IS_DELETED = "RESULT_DATA_IS_DELETED";
	public static final String RESULT_PHOTO_ID = "RESULT_PHOTO_ID";

	private PhotoFileUtils mPhotoFileUtils = new PhotoFileUtils();
	DialogUtil mDialogUtil = new DialogUtil();
	Map<PhotoId, AsyncTask> thumbnailTaskMap = new HashMap<PhotoUtils.PhotoId, AsyncTask>();

	/**
	 * The chosen value is forwarded into both the camera and gallery intents built by getPhoto, so
	 * the launched screen receives the caller's tag.
	 */
	public enum PhotoId {
		CARD_FRONT,
		CARD_BACK,
		CARD_PROFESSOR,
		CARD_DOCTOR,
		REPLY_ARTICLE,
		ASK,
		HEADER,
		REPLY,
		QB1_REPLY,
		PHOTO_SHOW,
		CHAT,
		SUMMER,
		ASKTEACHER,
		COMPOSITION_CONTRIBUTE,
		COMPOSITION_GAME_PUBLISH_BOOK,
		HOMEWORK,
		FORUM_POST,
		FORUM_REPLY,
		SUBMIT_QUESTION,
		SEARCH_RESULT_FEEDBACK,
		SEARCH_BOOK_FEEDBACK,
		WEBVIEW,
		ENGLISH_COMPOSITION_HANDWRITING
	}

	public void getPhoto(final Activity fromActivity, final PhotoId photoId) {
		final String[] items = new String[] { "相机拍摄", "照片选择" };
		mDialogUtil.createListDialog(fromActivity, "照片选择", null, null, null,
				Arrays.asList(items), new DialogUtil.ListItemClickListener() {
					@Override
					public void onItemClick(int position) {
						// Position 0 is the first list entry (camera); any other position falls to
						// the gallery branch. Both branches use the same request code, so the
						// result handler cannot tell the source from the code alone.
						if (position == 0) {
							Intent i = SystemCameraActivity.startCameraIntent(
									fromActivity, photoId);
							fromActivity.startActivityForResult(i,
									REQUEST_GET_PHOTO);
						} else {
							Intent i = SystemCameraActivity.startGalleryIntent(
									fromActivity, photoId);
							fromActivity.startActivityForResult(i,
									REQUEST_GET_PHOTO);
						}
					}
				});
	}

	/**
	 * 获取照片对外接口
	 * 
	 * @param fragment
	 * @param photoId
	 *            -标识ID
	 */
	public void getPhoto(final Fragment fragment, final PhotoId photoId) {
		final String[] items = new String[] { "相机拍摄", "照片选择" };
		mDialogUtil.createListDialog(fragment.getActivity(), "照片选择", null, null,
				null, Arrays.asList(items), new DialogUtil.ListItemClickListener() {
					@Override
					public void onItemClick(int position) {
						if (position == 0) {
							Intent i = SystemCameraActivity.startCameraIntent(
									fragment.getActivity(), photoId);
							// Starting from the fragment rather than its activity routes the
							// result to this fragment's onActivityResult.
							fragment.startActivityForResult(i, REQUEST_GET_PHOTO);
						} else {
							Intent i = SystemCameraActivity.startGalleryIntent(
									fragment.getActivity(), photoId);
							fragment.startActivityForResult(i,
									REQUEST_GET_PHOTO);
						}
					}
				});
	}
}
