/*
 * Inserts a non-forced version offer into the server's store, serves an APK payload for it, and
 * launches the main activity twice. Each launch waits for the update dialog, taps update, and runs
 * the DownLoadService it starts by hand, after telling the package manager which package and
 * signer the downloaded file has. With a different signer the file is downloaded but nothing is
 * started; with the app's own signer the result is an ACTION_VIEW install intent through the app's
 * file provider with read permission granted. The installed app's signatures are set to OURS
 * first, since the archive is checked against them.
 */
package com.evdaza.patient.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.TextView;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.MainActivity;
import com.evdaza.patient.update.DownLoadService;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The server offers a newer version at launch; the download fetches the APK and hands it to
 * the installer only when its package and signer match the installed app.
 */
public class UpdateCheckerTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The installed package and the matching archive both use this one value, so only its equality
     * with another signature matters here.
     */
    private static final Signature OURS = new Signature("3082aa01");

    @Test
    public void anOfferedUpdateIsDownloadedAndOnlyASameSignerApkIsInstalled() throws Exception {
        // Both downloads are compared byte for byte with this payload.
        byte[] apk = "PK patient 1.7.0".getBytes(StandardCharsets.UTF_8);
        JsonObject offer = new JsonObject();
        offer.addProperty("version", "1.7.0");
        offer.addProperty("title", "发现新版本 1.7.0");
        offer.addProperty("content", "修复已知问题");
        // saveFile returns the URL that the offer points the download at.
        offer.addProperty("apk_url", server.saveFile("patient-1.7.0.apk", apk));
        offer.addProperty("force_update", 0);
        server.store().insert("app_versions", offer);
        // Sets the signer reported for the installed package, which the downloaded archive must
        // match.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{OURS};
        PreferenceUtils.setBoolean(CommonPreference.HAVE_SHOW_AGG, true);

        // signed by someone else: downloaded, not installed
        Dialog dialog = launchAndWaitForTheOffer();
        assertEquals("发现新版本 1.7.0", ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
        DownLoadService service = download(dialog, new Signature("3082bb02"));
        // After the rejected archive the service has stopped itself, yet the downloaded file still
        // holds the served bytes.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertArrayEquals(apk, Files.readAllBytes(DownLoadService.mDownloadFile.toPath()));
        assertNull(shadowOf(app).getNextStartedActivity());

        // the next launch offers it again; signed like this app it goes to the installer
        download(launchAndWaitForTheOffer(), OURS);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(apk, Files.readAllBytes(DownLoadService.mDownloadFile.toPath()));
    }

    /**
     * Builds a new main activity and waits for a showing dialog that contains the update button.
     * It then consumes the intents the launch started, so that later checks only see starts caused
     * by the update.
     */
    private Dialog launchAndWaitForTheOffer() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The one-element array lets the lambda store its result. A dialog that is not
                // showing or has no update_btn leaves the previous value in place.
                found[0] = d.isShowing() && d.findViewById(R.id.update_btn) != null ? d : found[0];
            }
            return found[0] != null;
        });
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the launch's own starts are not the installer
        }
        return found[0];
    }

    /**
     * Taps update, runs the download service it starts with the archive signed by the given signer,
     * and waits until the download is over.
     */
    private DownLoadService download(Dialog dialog, Signature signer) {
        dialog.findViewById(R.id.update_btn).performClick();
        // The update click must both dismiss the dialog and start the service, and that start
        // intent is replayed into a service controller.
        assertFalse(dialog.isShowing());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), start.getComponent().getClassName());
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{signer};
        // Registers archive info for DOWNLOAD_PATH/patient.apk, so a lookup of that file returns
        // this package name and the given signer.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(
                new File(DownLoadService.DOWNLOAD_PATH, "patient.apk").getAbsolutePath(), archive);
        ServiceController<DownLoadService> controller = Robolectric.buildService(DownLoadService.class, start).create();
        // Delivers the start intent with flags 0 and start id 1. The download completes later, so
        // the helper polls UpdateChecker.isUpdating until it turns false.
        controller.startCommand(0, 1);
        waitFor(() -> !UpdateChecker.isUpdating);
        return controller.get();
    }
}
