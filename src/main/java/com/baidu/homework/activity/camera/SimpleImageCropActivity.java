/*
 * Full-screen crop screen that returns a cropped JPEG to its caller. onCreate reads the file path
 * and maximum output size and centres a fixed square crop frame on the display. It then rewrites
 * the file through ExifUtils and loads a screen-sized preview with LoadImageTask. Once
 * CropImageView calls back from startCrop, imageLoaded opens the OK button, which runs CropTask.
 * CropTask maps the frame onto source pixels and decodes only that region from the file. It scales
 * the result down to photoWidth, JPEG-encodes it into imageData, overwrites the input file and
 * hands the bytes back. mCurrentBitmap is shared by both tasks: the load writes it, and the crop
 * replaces or recycles it.
 */
package com.baidu.homework.activity.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.baidu.homework.common.statistics.StatisticsBase;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.common.utils.BitmapUtil;
import com.baidu.homework.common.utils.WindowUtils;
import com.zybang.lib.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SimpleImageCropActivity extends Activity {
	private static final String INPUT_FILE_PATH = "INPUT_FILE_PATH";
	private static final String INPUT_GET_IMAGE_WIDTH = "INPUT_GET_IMAGE_WIDTH";
	private CropImageView cropImageView;
	private View loadingView;
	private Bitmap mCurrentBitmap;
	/**
	 * Set only from the startCrop callback, so OK taps before the image is ready are ignored.
	 */
	private boolean imageLoaded = false;

	/**
	 * Snapshot of the image's on-screen rectangle, taken on the UI thread before CropTask's
	 * background work reads it.
	 */
	private RectF touchViewRectF;
	private String imagePath;
	/**
	 * Crop frame in screen pixels; it stays fixed for the life of the activity.
	 */
	private Rect edgeRect;

	/**
	 * Upper bound for both output width and height; 800 when the extra is absent.
	 */
	private int photoWidth;

	private byte[] imageData;
	/**
	 * Bounds the retry counter in cropBitmap and the attempt count passed to
	 * BitmapUtil.decodeFile.
	 */
	private final int MAX_CROP_LOOP = 8;
	private DialogUtil dialogUtil = new DialogUtil();

	/**
	 * Start the returned intent for result; the cropped bytes come back under
	 * PhotoUtils.RESULT_DATA_IMAGE_DATA.
	 */
	public static Intent createCropIntent(Activity from, String filePath, int getImgWidth) {
		Intent intent = new Intent(from, SimpleImageCropActivity.class);
		intent.putExtra(INPUT_FILE_PATH, filePath);
		intent.putExtra(INPUT_GET_IMAGE_WIDTH, getImgWidth);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoaded = false;

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_image_crop);
		cropImageView = (CropImageView) findViewById(R.id.crop_image);
		loadingView = findViewById(R.id.crop_image_loading);

		loadingView.setVisibility(View.VISIBLE);

		findViewById(R.id.crop_image_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!imageLoaded){
					return;
				}
				// 显示等待动画
				loadingView.setVisibility(View.VISIBLE);

				CropTask cropTask = new CropTask();
				cropTask.execute();
			}
		});
		findViewById(R.id.crop_image_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		Intent intent = getIntent();
		if(intent != null){
			imagePath = intent.getStringExtra(INPUT_FILE_PATH);
			photoWidth = intent.getIntExtra(INPUT_GET_IMAGE_WIDTH, 800);
		}

		Point displayPoint = WindowUtils.getDisplay(this);
		float height = displayPoint.y;
		float width = displayPoint.x;

		int rectRadius = ScreenUtil.dp2px(120);
		// Square of half-side rectRadius around the screen centre. For a 1080x1920 display where
		// dp2px(120) gives 360, the frame is (180, 600, 900, 1320), 720 px across.
		edgeRect = new Rect((int)(width/2-rectRadius), (int)(height/2-rectRadius), (int)(width/2+rectRadius), (int)(height/2+rectRadius));
		cropImageView.setEdge(edgeRect);

		// Runs before any decode, so the preview and the later region decode read the same
		// rewritten file. A failure is only logged, and loading continues with the file as it is.
		try {
			ExifUtils.rotateImage90DegreeAndReplace(this, imagePath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		displayPoint = WindowUtils.getDisplay(this);
		// The pixel budget is the screen area, e.g. 1080*1920 = 2,073,600. It is passed as a
		// String because the task's parameter type is String.
		int maxPixelCount = displayPoint.x * displayPoint.y;
		LoadImageTask task = new LoadImageTask();
		task.execute(imagePath, String.valueOf(maxPixelCount));
	}

	private class LoadImageTask extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params){
			String path = params[0];
			int pixelCount = Integer.valueOf(params[1]);
			// If decoding fails, mCurrentBitmap keeps its old value, which is null on first
			// launch, so onPostExecute takes the failure path.
			try {
				mCurrentBitmap = BitmapUtil.getThumbnailBitmapFromFile(new File(path), pixelCount);
			} catch (OutOfMemoryError e) {
				dialogUtil.showToast(SimpleImageCropActivity.this, "图片加载失败，请重试", false);
			} catch (Exception e) {
				dialogUtil.showToast(SimpleImageCropActivity.this, "图片加载失败，请重试", false);
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The isRecycled check covers a reload after CropTask's out-of-memory handler has
			// recycled the previous bitmap.
			if (mCurrentBitmap != null && !mCurrentBitmap.isRecycled()) {
				try {
					onImageLoaded();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				onImageLoadFailed();
			}
		}

	}

	private void onImageLoaded() {
		if (this.isFinishing()) {
			return;
		}

		loadingView.setVisibility(View.GONE);
		cropImageView.setImageBitmap(mCurrentBitmap);
		cropImageView.startCrop(new Runnable() {
			@Override
			public void run() {
				imageLoaded = true;
			}
		});
	}

	private void onImageLoadFailed() {
		if (this.isFinishing()) {
			return;
		}
		new DialogUtil().showToast(SimpleImageCropActivity.this, "读取图片失败，请更换其他图片", false);
		finish();
	}

	/**
	 * Doubles the sample factor until the halved dimensions hold at most 1e6 pixels. For example,
	 * 4000x3000 (12e6) becomes 2000x1500 (3e6) and then 1000x750 (750,000), which returns 4.
	 */
	private int getInSampleSize(String path) {
		int inSampleSize = 1;
		Point bitmapSize = BitmapUtil.getBitmapSize(path);
		while (bitmapSize.x * bitmapSize.y > 1e6) {
			inSampleSize *= 2;
			bitmapSize.x /= 2;
			bitmapSize.y /= 2;
		}
		return inSampleSize;
	}

	/**
	 * Returns null below API 10, where BitmapRegionDecoder is not available. Each OutOfMemoryError
	 * doubles options.inSampleSize, so the next decode is half as wide and half as high (1, 2, 4,
	 * and so on). When the counter reaches zero, a plain Exception is thrown, which CropTask's
	 * generic catch records.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
	private Bitmap cropBitmap(Bitmap bitmap, BitmapRegionDecoder brd, Rect rect,
	                          BitmapFactory.Options options, int loopNum) throws Exception {
		if(Build.VERSION.SDK_INT < 10){
			return null;
		}
		int i = loopNum;
		while (i > 0) {
			try {
				bitmap = brd.decodeRegion(rect, options);
				return bitmap;
			} catch (OutOfMemoryError e) {
				options.inSampleSize *= 2;
				i--;
				cropBitmap(bitmap, brd, rect, options, i);
			}
		}
		throw new Exception();
	}

	private class CropTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			touchViewRectF = cropImageView.getCurrentRect();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				Rect rectRe = new Rect(SimpleImageCropActivity.this.edgeRect);
				// These four lines intersect the frame with the displayed image, so parts of the
				// frame lying outside the picture are dropped.
				rectRe.left = (int)(rectRe.left > touchViewRectF.left ? rectRe.left : touchViewRectF.left);
				rectRe.right = (int)(rectRe.right < touchViewRectF.right ? rectRe.right : touchViewRectF.right);
				rectRe.top = (int)(rectRe.top > touchViewRectF.top ? rectRe.top : touchViewRectF.top);
				rectRe.bottom = (int)(rectRe.bottom < touchViewRectF.bottom ? rectRe.bottom : touchViewRectF.bottom);
				String imageFilePath = imagePath;
				Point bitmapSize = BitmapUtil.getBitmapSize(imageFilePath);
				int width = bitmapSize.x;
				int height = bitmapSize.y;
				RectF rect = new RectF();
				// left and top become fractions of the displayed size measured from the image's
				// left and top edges. right and bottom are stored as one minus the fraction, and
				// the next block flips them back.
				rect.left = (rectRe.left - touchViewRectF.left) / touchViewRectF.width();
				rect.top = (rectRe.top - touchViewRectF.top) / touchViewRectF.height();
				rect.right = 1 - (rectRe.right - touchViewRectF.left) / touchViewRectF.width();
				rect.bottom = 1 - (rectRe.bottom - touchViewRectF.top) / touchViewRectF.height();
				RectF cropperRatio = new RectF();
				// Worked example: the image is shown at left 100 with width 800, and the
				// intersection runs from 180 to 900. That gives left (180-100)/800 = 0.1 and
				// rect.right 1-800/800 = 0, so cropperRatio.right = 1. With a 4000-px-wide source,
				// the region is x 400 to 4000.
				cropperRatio.left = rect.left;
				cropperRatio.top = rect.top;
				cropperRatio.right = 1 - rect.right;
				cropperRatio.bottom = 1 - rect.bottom;

				rectRe.left = (int) (cropperRatio.left * width);
				rectRe.right = (int) (cropperRatio.right * width);
				rectRe.top = (int) (cropperRatio.top * height);
				rectRe.bottom = (int) (cropperRatio.bottom * height);
				// The clamps keep the region inside the source bitmap despite float truncation.
				rectRe.left = rectRe.left < 0? 0 : rectRe.left;
				rectRe.top = rectRe.top < 0? 0 : rectRe.top;
				rectRe.right = rectRe.right <= width? rectRe.right : width;
				rectRe.bottom = rectRe.bottom <= height? rectRe.bottom : height;

				if (Build.VERSION.SDK_INT > 9) {
					BitmapRegionDecoder brd = BitmapRegionDecoder.newInstance(
							SimpleImageCropActivity.this.imagePath, true);
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Below API 14 the region is pre-sampled to about one megapixel; from API 14
					// on it starts at full resolution and shrinks only on out-of-memory errors.
					options.inSampleSize = Build.VERSION.SDK_INT < 14 ? getInSampleSize(imageFilePath) : 1;
					mCurrentBitmap = cropBitmap(mCurrentBitmap, brd, rectRe, options, MAX_CROP_LOOP);
				} else {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					Bitmap bitmapTemp = BitmapUtil.decodeFile(imagePath, options,
							MAX_CROP_LOOP);
					if(bitmapTemp != null){
						mCurrentBitmap = Bitmap.createBitmap(bitmapTemp, rectRe.left, rectRe.top, rectRe.width(), rectRe.height());
						// createBitmap can return the source instance itself when the subset
						// covers the whole bitmap, so the temporary is recycled only when a
						// distinct bitmap came back.
						if (mCurrentBitmap == null || mCurrentBitmap.equals(bitmapTemp)) {
							mCurrentBitmap = bitmapTemp;
						}else{
							bitmapTemp.recycle();
						}
					}
				}
				if (mCurrentBitmap != null) {
					int bitmapWidth = mCurrentBitmap.getWidth();
					int bitmapHeight = mCurrentBitmap.getHeight();
					if(bitmapWidth > photoWidth || bitmapHeight > photoWidth){
						int finalBitmapWidth = BitmapUtil.getResizedDimension(photoWidth, photoWidth, bitmapWidth, bitmapHeight);
						int finalBitmapHeight = BitmapUtil.getResizedDimension(photoWidth, photoWidth, bitmapHeight, bitmapWidth);
						// Each side is clamped to at least 1 because createScaledBitmap rejects
						// zero or negative sizes.
						mCurrentBitmap = Bitmap.createScaledBitmap(mCurrentBitmap, finalBitmapWidth <=0 ? 1: finalBitmapWidth, finalBitmapHeight <=0 ? 1: finalBitmapHeight, true);
					}
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
					// The same bitmap is encoded twice at quality 70: once into memory for the
					// result and once over the input file.
					mCurrentBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
					imageData = outputStream.toByteArray();
					BitmapUtil.writeToFile(mCurrentBitmap, new File(imageFilePath), 70);
				}
				// Returns true even when no bitmap was produced; onPostExecute also checks
				// mCurrentBitmap before treating the crop as a success.
				return true;
			} catch (FileNotFoundException e) {
				StatisticsBase.onNlogStatEvent("PHOTO_CROP_IMAGE_FAIL", "err", "filenotfound");
				return false;
			} catch (IOException e) {
				StatisticsBase.onNlogStatEvent("PHOTO_CROP_IMAGE_FAIL", "err", "ioexception");
				return false;
			} catch (OutOfMemoryError e) {
				mCurrentBitmap.recycle();
				Point displayPoint = WindowUtils.getDisplay(SimpleImageCropActivity.this);
				final int maxPixelCount = displayPoint.x * displayPoint.y;
				final LoadImageTask task = new LoadImageTask();
				final String[] taskParams = {
						SimpleImageCropActivity.this.imagePath,
						String.valueOf(maxPixelCount / 2) };

				SimpleImageCropActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						task.execute(taskParams);
					}
				});
				StatisticsBase.onNlogStatEvent("PHOTO_CROP_IMAGE_FAIL", "err", "oom");
				return false;
			} catch (Exception e){
				StatisticsBase.onNlogStatEvent("PHOTO_CROP_IMAGE_FAIL", "err", "exception");
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Success needs both a true result and a bitmap; the caller receives only the JPEG
			// bytes.
			if (result && mCurrentBitmap != null) {
				Intent intent = new Intent();
				intent.putExtra(PhotoUtils.RESULT_DATA_IMAGE_DATA, imageData);
				SimpleImageCropActivity.this.setResult(Activity.RESULT_OK, intent);
				finish();
				return;
			}
			// On failure the activity stays open and hides the spinner, so the user can press OK
			// again.
			dialogUtil.showToast(SimpleImageCropActivity.this, "图片保存失败，请重试", false);
			loadingView.setVisibility(View.GONE);
		}
	}
}
