package com.evdaza.patient;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaza.patient.view.PrivateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (not a test): the server stand-in and the app from its manifest's launcher; accepts the
 * consent dialog, waits for the home feed, prints the texts on the screen (a phone-sized one) and
 * writes target/app-start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first launcher match; if the manifest declared none, the list would be
        // empty and this would throw.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, launcher.activityInfo.name);
        System.out.println("application " + app.getClass().getName() + ", launcher " + launcher.activityInfo.name);
        // setup() drives create, start, resume and visible, so the decor view is attached and laid
        // out before it is measured and drawn below.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        // getShownDialogs lists every dialog shown so far, dismissed ones included, so isShowing
        // keeps only the consent dialog still on screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PrivateDialog && dialog.isShowing()) {
                System.out.println("consent dialog: accepted");
                dialog.findViewById(R.id.dialog_confirm_arrive_tv).performClick();
            }
        }
        // doctorview is looked up once, before waiting; if it is null the condition can never hold
        // and waitFor fails after its 8 second limit.
        View doctors = activity.findViewById(R.id.doctorview);
        waitFor(() -> doctors != null && doctors.findViewById(R.id.item_case_name_tv) != null);
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // The bitmap takes the decor view's laid-out size; at xhdpi's factor of 2 the qualifiers'
        // 360dp by 760dp give 720 by 1520 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // the target folder does not exist there.
        File png = new File("target/app-start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // The walk is depth-first: a view that is not VISIBLE, or has no part on screen, is
        // skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
