/*
 * Reads, writes and copies the EXIF orientation tag of image files, and turns a rotated
 * orientation into upright pixels in a JPEG. getExifOrientation and setExifOrientation translate
 * between EXIF orientation codes and a count of clockwise quarter turns from 0 to 3.
 * rotateImage90DegreeAndReplace chains the private helpers: it reads the screen size and the
 * image's bounds, derives a sample size from them, decodes a downsampled bitmap, rotates it with a
 * Matrix and writes it back over the original file. Decoding and rotation retry with smaller
 * output after out-of-memory errors instead of failing at once.
 */
package com.baidu.homework.activity.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.homework.common.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ExifUtils {
	/**
	 * Returns clockwise quarter turns: ROTATE_90 gives 1, ROTATE_180 gives 2 and ROTATE_270 gives
	 * 3. A missing tag (read as the -1 default), an unreadable file, a null path or any other
	 * code, mirrored ones included, gives 0.
	 */
	public static int getExifOrientation(String filePath) {
		int degree = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(filePath);
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (NullPointerException ex) {
			// 路径为空时按无旋转处理
		}
		if (exif != null) {
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, -1);
			if (orientation != -1) {
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 1;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 2;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 3;
					break;
				default:
					degree = 0;
					break;
				}
			}
		}
		return degree;
	}

	/**
	 * Writes the orientation code for a count of quarter turns, after reducing the count into 0 to
	 * 3, so 5 becomes 1 (code "6") and -1 becomes 3 (code "8"). The result only reports whether
	 * the file could be opened: a failed save is printed and true is still returned.
	 */
	public static boolean setExifOrientation(String filepath, int degree)
	{
	    ExifInterface exif = null;
	    try {
	        exif = new ExifInterface(filepath);
	    } catch (IOException ex) {
	        ex.printStackTrace();
	        return false;
	    }
	    if (exif != null) {
	        // Java's % keeps the sign of the dividend, so -5 % 4 is -1, which the next step maps
	        // to 3.
	        degree = degree % 4;
	        if(degree<0){
	        	degree=4+degree;
	        }

	        try {
	            if (degree == 0)
	            {
	                exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1");
	            }
	            else if (degree == 1)
	            {
	                exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
	            }
	            else if (degree == 2)
	            {
	                exif.setAttribute(ExifInterface.TAG_ORIENTATION, "3");
	            }
	            else if (degree == 3)
	            {
	                exif.setAttribute(ExifInterface.TAG_ORIENTATION, "8");
	            }

	            exif.saveAttributes();
	        } catch (IOException ex) {
	            ex.printStackTrace();
	        }
	    }

	    return true;
	}

	/**
	 * Copies only the orientation tag, writing ORIENTATION_NORMAL when the source has none.
	 * Returns false when either file cannot be opened; a failed save on the target is printed and
	 * true is still returned.
	 */
	public static boolean copyExifOritation(String from, String to) {
		ExifInterface sourceExif;
		ExifInterface targetExif;
		try {
			sourceExif = new ExifInterface(from);
			targetExif = new ExifInterface(to);
			// 获取源文件exif
			int orientation = sourceExif
					.getAttributeInt(ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);
			// 设置目标文件exif
			targetExif.setAttribute(ExifInterface.TAG_ORIENTATION,
					orientation + "");
			try {
				targetExif.saveAttributes();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Copies a fixed set of tags (date, flash, make, model, white balance, GPS latitude and
	 * longitude with their refs, orientation) from one image to another. It returns without effect
	 * if either path is empty or either file is missing, and any exception while reading or saving
	 * is printed and swallowed.
	 */
	public static void copyExif(String fromFile,String toFile)
    {
        try
        {
            if(TextUtils.isEmpty(fromFile)||TextUtils.isEmpty(toFile))
            {
                return;
            }
            File from = new File(fromFile);
            File to = new File(toFile);

            if(!from.exists()||!to.exists())
            {
                return;
            }

            ExifInterface exifSrc = new ExifInterface(fromFile);
            ExifInterface exifDst = new ExifInterface(toFile);
            exifDst.setAttribute(ExifInterface.TAG_DATETIME, exifSrc.getAttribute(ExifInterface.TAG_DATETIME));
            exifDst.setAttribute(ExifInterface.TAG_FLASH, exifSrc.getAttribute(ExifInterface.TAG_FLASH));
            exifDst.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, exifSrc.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
            exifDst.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, exifSrc.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
            exifDst.setAttribute(ExifInterface.TAG_MAKE, exifSrc.getAttribute(ExifInterface.TAG_MAKE));
            exifDst.setAttribute(ExifInterface.TAG_MODEL, exifSrc.getAttribute(ExifInterface.TAG_MODEL));
            exifDst.setAttribute(ExifInterface.TAG_WHITE_BALANCE, exifSrc.getAttribute(ExifInterface.TAG_WHITE_BALANCE));
            exifDst.setAttribute(ExifInterface.TAG_GPS_LATITUDE, exifSrc.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
            exifDst.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, exifSrc.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
            exifDst.setAttribute(ExifInterface.TAG_ORIENTATION, exifSrc.getAttribute(ExifInterface.TAG_ORIENTATION));
            exifDst.saveAttributes();
        }
        catch(Exception e)
        {
           e.printStackTrace();
        }
    }

	/**
	 * 旋转照片并替换
	 */
	public static Uri rotateImage90DegreeAndReplace(Context context,String fileName) {
            try {
                if (TextUtils.isEmpty(fileName)) {
                    return null;
                }
                ExifInterface exifReader;
                exifReader = new ExifInterface(fileName);
                int rotation = exifReader.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                // Normal, undefined and mirrored orientations return null and leave the file
                // untouched; only pure 90, 180 and 270 rotations are rewritten.
                if (rotation != ExifInterface.ORIENTATION_ROTATE_90
                        && rotation != ExifInterface.ORIENTATION_ROTATE_180
                        && rotation != ExifInterface.ORIENTATION_ROTATE_270) {
                    return null;
                }

                File f = new File(fileName);

                Rect screenRect = new Rect();
                getScreenRect(context, screenRect);

                Rect bound = new Rect();
                // If the bounds cannot be read, the Rect stays 0x0, the factor comes out as 0 and
                // createZoomOutBitmap raises it to 1.
                getZoomOutBitmapBound(f, 1, bound);

                // For example, a 4000x3000 photo on a 1080x1920 screen gives a factor of 2, so the
                // file is rewritten at 2000x1500 before rotation.
                int factor = getSampleSizeAutoFitToScreen(screenRect.width(),
                        screenRect.height(), bound.width(), bound.height());
                Bitmap bitmap = createZoomOutBitmap(f, factor);
                if (bitmap == null) {
                    return null;
                }
                // The Matrix angle equals the one the tag calls for, so the saved pixels are
                // upright without any EXIF help.
                switch (rotation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bitmap = rotationExifPic(bitmap, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bitmap = rotationExifPic(bitmap, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bitmap = rotationExifPic(bitmap, 270);
                        break;
                }
                // rotationExifPic returns null once all of its smaller-size retries have run out
                // of memory.
                if (bitmap == null) {
                    return null;
                }
                // The rotated picture is written to a file beside the original, which replaces the
                // original only once the compress has succeeded.
                File rotated = new File(f.getPath() + ".rotated");
                FileOutputStream fis = null;
                boolean written = false;
                try {
                    fis = new FileOutputStream(rotated);
                    // Bitmap.compress writes the pixels without the source's EXIF block, so the
                    // replaced file no longer carries the orientation tag that triggered the
                    // rotation.
                    written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fis);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        fis.close();
                    }
                }
                // If compress reported failure or the rename did not replace the original, the
                // partial .rotated file is deleted and the original is kept.
                if (!written || !rotated.renameTo(f)) {
                    rotated.delete();
                    return null;
                }
                return Uri.fromFile(f);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ExceptionInInitializerError e) {
                e.printStackTrace();
            }
            return null;
	}

	/**
	 * Wraps the stream with a 512 KiB buffer (512 * 1024 bytes).
	 */
	private static InputStream makeInputBuffered(InputStream in) {
	    return new BufferedInputStream(in, 512*1024);
	}

	/**
	 * Drains the whole stream into a byte array, which lets the decoder reset() to the start for
	 * each retry. The input is closed in every case, and a read failure yields an empty stream,
	 * from which decoding gets no bitmap.
	 */
	private static ByteArrayInputStream readToMemory(InputStream in) {
	    try {
	        return new ByteArrayInputStream(FileUtils.readInputStream(in));
	    } catch (IOException e) {
	        e.printStackTrace();
	        return new ByteArrayInputStream(new byte[0]);
	    } finally {
	        try {
	            in.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	}

	/**
	 * Reads the image's pixel size into bounds from the file without decoding any pixels.
	 */
	private static boolean getZoomOutBitmapBound(File f, int factor, Rect bounds){
	    InputStream is = null;
	    try {
            is = makeInputBuffered(new FileInputStream(f));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
	    return getZoomOutBitmapBound(is, factor, bounds);
	}

	/**
	 * Fills rect with the default display's size in pixels; the Context must supply the window
	 * service.
	 */
	private static void getScreenRect(Context context, Rect rect) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        rect.set(0, 0, dm.widthPixels, dm.heightPixels);
    };

    /**
     * Returns a filtered, rotated copy of bm and leaves bm as it is. Each out-of-memory failure
     * appends another 0.5 scale to the matrix, so the copy is tried at full, half, quarter and
     * eighth size; if all four fail, null is returned.
     */
    private static Bitmap rotationExifPic(Bitmap bm, final int orientationDegree) {
        Matrix m = new Matrix();
        m.setRotate(orientationDegree);
        Bitmap bitmap = null;

        try {
            bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
                    m, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            try {
                m.postScale(0.5f, 0.5f);
                bitmap = Bitmap.createBitmap(bm, 0, 0,
                        bm.getWidth(), bm.getHeight(), m, true);
            } catch (OutOfMemoryError e1) {
                e1.printStackTrace();
                try {
                    m.postScale(0.5f, 0.5f);
                    bitmap = Bitmap.createBitmap(bm, 0, 0,
                            bm.getWidth(), bm.getHeight(), m, true);
                } catch (OutOfMemoryError ex) {
                    try {
                        m.postScale(0.5f, 0.5f);
                        bitmap = Bitmap.createBitmap(bm, 0, 0,
                                bm.getWidth(), bm.getHeight(), m, true);
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Picks an integer sample factor by comparing the image with the screen both as laid out (fx)
     * and turned a quarter turn (fy), then taking the smaller. For a 4000x3000 image on a
     * 1080x1920 screen, fx = max(3, 1) = 3 and fy = max(2, 2) = 2, giving 2. Integer division
     * makes any image smaller than the screen give 0, and a zero screen dimension gives 1.
     */
    private static int getSampleSizeAutoFitToScreen(int screenWidth,
            int screenHeight, int w, int h) {
        if (screenHeight == 0 || screenWidth == 0) {
            return 1;
        }
        int fx = Math.max(w / screenWidth, h / screenHeight);
        int fy = Math.max(h / screenWidth, w / screenHeight);
        int factor = Math.min(fx, fy);
        return factor;
    }

    /**
     * Each out-of-memory retry doubles inSampleSize and decodes again from the start of an
     * in-memory copy of the stream.
     */
    private static Bitmap createZoomOutBitmap(InputStream is, int factor) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        ByteArrayInputStream in = null;
        in = readToMemory(makeInputBuffered(is));
        // Factors below 1, such as the 0 the screen fitter returns for small images, are raised to
        // 1.
        options.inSampleSize = Math.max(factor, 1);
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (OutOfMemoryError e) {
            // The sample size goes factor, 2x factor, 4x factor; if the third decode also runs out
            // of memory, the method returns null.
            options.inSampleSize *= 2;
            in.reset();
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } catch (OutOfMemoryError e2) {
                options.inSampleSize *= 2;
                bitmap = null;
                in.reset();
                try {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                } catch (OutOfMemoryError ex) {
                }
            }
        }
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns null when the file cannot be opened; otherwise the stream overload reads the stream
     * and closes it.
     */
    private static Bitmap createZoomOutBitmap(File f,
            int factor) {

        try {
            InputStream is = new BufferedInputStream(new FileInputStream(f));
            return createZoomOutBitmap(is, factor);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    };

    /**
     * With inJustDecodeBounds set, the decoder only fills outWidth and outHeight and allocates no
     * pixels. Returns false and leaves bounds untouched when no size could be read, for instance
     * from a file that is not an image.
     */
    private static boolean getZoomOutBitmapBound(InputStream is, int factor, Rect bounds) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream in = null;
        in = makeInputBuffered(is);
        options.inJustDecodeBounds = true;
        // With a factor above 1, the reported size is already divided by it; the only caller
        // passes 1, so the full size is reported.
        if (factor > 1) {
            options.inSampleSize = factor;
        }
        try {
            BitmapFactory.decodeStream(in, null, options);
        } catch (OutOfMemoryError e) {
            options.inSampleSize *= 2;
            try {
                BitmapFactory.decodeStream(in, null, options);
            } catch (OutOfMemoryError e2) {
                options.inSampleSize *= 2;
                try {
                    BitmapFactory.decodeStream(in, null, options);
                } catch (OutOfMemoryError ex) {

                }
            }
        }
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }

        bounds.set(0, 0, options.outWidth, options.outHeight);
        return true;
    }

}
