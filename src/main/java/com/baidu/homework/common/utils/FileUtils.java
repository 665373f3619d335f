/*
 * Byte helpers for streams and files. One copy loop, copyStream, moves every byte. readInputStream
 * and copy wrap that loop with a memory buffer or with file streams. cut tries a rename and falls
 * back to copy. clearDir empties a directory tree but keeps its root.
 */
package com.baidu.homework.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Reads to end of stream and returns every byte; the stream is not closed here, so the caller
     * still owns it.
     */
    public static byte[] readInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyStream(in, out);
        return out.toByteArray();
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 8192-byte chunks; neither stream is closed, and only out is flushed.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            // Only the n bytes actually read are written, so a short last chunk adds no stale
            // buffer bytes.
            out.write(buffer, 0, n);
        }
        out.flush();
    }

    /**
     * The nested try blocks close each stream even when opening the output or copying throws; an
     * existing target file is truncated and overwritten.
     */
    public static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                copyStream(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Returns false when the file could not be written.
     */
    public static boolean writeFile(String path, byte[] data) {
        // Any IOException, whether from opening the file or from writing, returns false; an
        // existing file at path is replaced.
        try {
            OutputStream out = new FileOutputStream(path);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Moves a file, copying when a rename is not possible.
     */
    public static void cut(File from, File to) throws IOException {
        // Content is copied and the source deleted only when renameTo reports false; the result of
        // that delete is not checked.
        if (!from.renameTo(to)) {
            copy(from, to);
            from.delete();
        }
    }

    /**
     * Deletes everything inside the directory, keeping the directory.
     */
    public static void clearDir(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a directory or cannot be read, so nothing is
        // deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete does not remove a directory
                // that still has entries.
                clearDir(file);
            }
            file.delete();
        }
    }
}
