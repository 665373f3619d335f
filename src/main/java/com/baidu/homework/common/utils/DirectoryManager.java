/*
 * init has to run before getDirectory, because only init sets sRoot. It uses the external files
 * directory, falls back to internal storage, and creates one folder per DIR, named in lower case.
 */
package com.baidu.homework.common.utils;

import android.content.Context;

import com.baidu.homework.base.InitApplication;

import java.io.File;

/**
 * The app's working directories, one per DIR under the app's external (else internal) files
 * directory.
 */
public class DirectoryManager {

    public enum DIR {
        DATA,
        IMAGE
    }

    private static File sRoot;

    public static void init() {
        Context context = InitApplication.getApplication();
        File root = context.getExternalFilesDir(null);
        sRoot = root != null ? root : context.getFilesDir();
        for (DIR dir : DIR.values()) {
            getDirectory(dir);
        }
    }

    public static File getDirectory(DIR dir) {
        File file = new File(sRoot, dir.name().toLowerCase());
        // Runs on every lookup; a folder that already exists is left as it is.
        file.mkdirs();
        return file;
    }
}
