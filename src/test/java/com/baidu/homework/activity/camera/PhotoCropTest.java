/*
 * Follows the photo flow end to end under Robolectric with native graphics. PhotoUtils.getPhoto
 * opens a chooser dialog, and the chosen item starts SystemCameraActivity for REQUEST_GET_PHOTO.
 * That activity then starts the gallery or camera intent, whose result is fed back with
 * receiveResult. In the gallery path, a content Uri registered with the shadow ContentResolver
 * supplies a generated JPEG, and the returned path goes to SimpleImageCropActivity, whose
 * background work is awaited with idleUntil. The camera test shows that a file with an EXIF
 * orientation but no image data is returned byte for byte unchanged.
 */
package com.baidu.homework.activity.camera;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F1: choose a photo from the gallery, then crop it; the crop is written back to the photo file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCropTest {

    /** Runs the main looper until the background task's result has landed. */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times with 10 ms sleeps (about 5 s), idling the main looper each time so
        // that results posted from background threads are delivered. The final assert fails if the
        // condition never became true.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** A 1200x900 picture, red on the left half and blue on the right. */
    private static byte[] galleryJpeg() {
        Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        // The clip limits the second drawColor to x 600..1200, so the left half keeps its red
        // fill.
        canvas.clipRect(600, 0, 1200, 900);
        canvas.drawColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 95 keeps the two halves close enough to pure red and blue for closest() to tell
        // them apart after cropping.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    @Test
    public void choosePhotoAndCropIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // HEADER selects the file that PhotoFileUtils.getPhotoFile(HEADER) names, which is what
        // the returned path is compared with below.
        new PhotoUtils().getPhoto(caller, PhotoUtils.PhotoId.HEADER);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chooser.getListView();
        assertEquals("照片选择", items.getAdapter().getItem(1));
        // Position 1 is the gallery choice, and position 0 is the camera choice used by the second
        // test.
        items.performItemClick(null, 1, 1);

        // The caller does not open the gallery itself. It starts SystemCameraActivity, which makes
        // the second hop.
        ShadowActivity.IntentForResult toCamera = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(PhotoUtils.REQUEST_GET_PHOTO, toCamera.requestCode);
        ActivityController<SystemCameraActivity> camera =
                Robolectric.buildActivity(SystemCameraActivity.class, toCamera.intent).setup();
        ShadowActivity.IntentForResult toGallery = shadowOf(camera.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, toGallery.intent.getAction());
        assertEquals("image/*", toGallery.intent.getType());

        // the gallery hands back a picture by content Uri
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Opening the picked Uri through the ContentResolver now reads the generated 1200x900
        // JPEG.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(galleryJpeg()));
        // A gallery result carries its picture as the intent's data Uri. SystemCameraActivity must
        // copy it into the HEADER file and finish with that path.
        shadowOf(camera.get()).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(camera.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera.get()).getResultCode());
        String path = shadowOf(camera.get()).getResultIntent().getStringExtra(PhotoUtils.RESULT_DATA_FILE_PATH);
        assertEquals(PhotoFileUtils.getPhotoFile(PhotoUtils.PhotoId.HEADER).getAbsolutePath(), path);

        final ActivityController<SimpleImageCropActivity> crop = Robolectric.buildActivity(SimpleImageCropActivity.class,
                SimpleImageCropActivity.createCropIntent(caller, path, 300)).setup();
        // The loading view hides once the background decode has shown the picture. Pressing OK
        // before then would crop nothing.
        idleUntil(() -> crop.get().findViewById(com.zybang.lib.R.id.crop_image_loading).getVisibility() != android.view.View.VISIBLE);
        crop.get().findViewById(com.zybang.lib.R.id.crop_image_ok).performClick();
        // OK starts the save in the background, and the activity finishes only after the result is
        // set.
        idleUntil(() -> crop.get().isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(crop.get()).getResultCode());
        byte[] data = shadowOf(crop.get()).getResultIntent().getByteArrayExtra(PhotoUtils.RESULT_DATA_IMAGE_DATA);
        assertNotNull(data);
        // the square frame cut the middle out of the 4:3 picture, no side above 300, into the same file
        Bitmap cropped = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
        // Worked case: the square frame takes 900x900 from the middle of 1200x900, spanning x
        // 150..1050, then scales it to 300x300. The 3-pixel tolerance absorbs rounding.
        assertEquals(300, Math.max(cropped.getWidth(), cropped.getHeight()));
        assertTrue(Math.abs(cropped.getWidth() - cropped.getHeight()) <= 3);
        // At x 20 of 300 the source x is about 150 + 20*3 = 210 (red half), and at x 280 it is
        // about 990 (blue half).
        assertEquals(Color.RED, closest(cropped.getPixel(20, cropped.getHeight() / 2)));
        assertEquals(Color.BLUE, closest(cropped.getPixel(cropped.getWidth() - 20, cropped.getHeight() / 2)));
    }

    @Test
    public void aTakenPhotoTaggedAsTurnedButWithoutImageDataIsLeftAsItIs() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new PhotoUtils().getPhoto(caller, PhotoUtils.PhotoId.HEADER);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("相机拍摄", items.getAdapter().getItem(0));
        // Position 0 is the camera choice.
        items.performItemClick(null, 0, 0);
        ActivityController<SystemCameraActivity> camera = Robolectric.buildActivity(SystemCameraActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup();
        ShadowActivity.IntentForResult toCamera = shadowOf(camera.get()).getNextStartedActivityForResult();
        // In the camera path the intermediate activity's second hop is an image capture instead of
        // a pick.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.intent.getAction());

        // the camera app leaves a file whose EXIF says "turned 90°" but that holds no picture
        File photo = PhotoFileUtils.getPhotoFile(PhotoUtils.PhotoId.HEADER);
        FileOutputStream out = new FileOutputStream(photo);
        out.write(galleryJpeg());
        out.close();
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        // The orientation tag asks for a 90° turn, which the app would have to apply by rewriting
        // the picture.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Only the markers and the EXIF segment are kept, so the file still carries the
        // orientation tag but has nothing to decode.
        byte[] taken = exifOnly(Files.readAllBytes(photo.toPath()));
        out = new FileOutputStream(photo);
        out.write(taken);
        out.close();

        // A capture returns no data intent, because the picture was written straight into the
        // HEADER file.
        shadowOf(camera.get()).receiveResult(toCamera.intent, Activity.RESULT_OK, null);
        assertTrue(camera.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera.get()).getResultCode());
        // Byte equality shows the file was neither rotated nor re-encoded.
        assertArrayEquals(taken, Files.readAllBytes(photo.toPath()));
    }

    /** The JPEG's start marker, its EXIF segment and its end marker, without any image data. */
    private static byte[] exifOnly(byte[] jpeg) {
        // Scanning starts after the 2-byte start marker. Each segment is a 2-byte marker followed
        // by a big-endian 2-byte length that counts itself but not the marker. For example, length
        // bytes 0x00 0x10 advance at by 2 + 16 = 18. The input must contain an APP1 (0xE1)
        // segment, or the loop runs past the array.
        int at = 2;
        while ((jpeg[at + 1] & 0xff) != 0xe1) {
            at += 2 + ((jpeg[at + 2] & 0xff) << 8 | (jpeg[at + 3] & 0xff));
        }
        // The segment's full size is the 2 marker bytes plus its length field.
        int length = 2 + ((jpeg[at + 2] & 0xff) << 8 | (jpeg[at + 3] & 0xff));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(jpeg, 0, 2);
        out.write(jpeg, at, length);
        out.write(0xff);
        out.write(0xd9);
        return out.toByteArray();
    }

    private static int closest(int pixel) {
        // Picks whichever of the red and blue channels dominates, because JPEG noise makes exact
        // color comparison unreliable.
        return Color.red(pixel) > Color.blue(pixel) ? Color.RED : Color.BLUE;
    }
}
