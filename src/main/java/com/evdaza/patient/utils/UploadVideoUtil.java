/*
 * Uploads a video file in 4 MB chunks and then asks the server to combine them, reporting the
 * resulting URL and poster URL through OnUploadListener. cutFileUpload reads the first chunk with
 * FileAccessI and calls upLoadClip. Each chunk is written to a temporary file under the external
 * cache directory before it is posted. Each successful chunk response reads and posts the next
 * one, so chunks go up in order. The response after the last chunk triggers the combine request.
 * nStartPos is the shared read offset; it starts at 0 and only grows, so one instance handles one
 * file.
 */
package com.evdaza.patient.utils;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.utils.Dlog;
import com.evdaza.patient.base.BaseApplication;
import com.evdaza.patient.bean.CombineFileInput;
import com.evdaza.patient.bean.UploadFileInput;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class UploadVideoUtil {
    /**
     * Byte offset of the next unread part of the file, advanced by each chunk's actual length.
     */
    Long nStartPos = 0l;
    private OnUploadListener mOnUploadListener;

    private DialogUtil mDialogUtil = new DialogUtil();

    public interface OnUploadListener {
        void success(String videoUrl, String poster);

        void failure(NetError netError);
    }

    /**
     * Temporary chunk files named "test" plus the chunk number are written here and deleted once
     * their upload succeeds.
     */
    public String path = BaseApplication.getApplication().getExternalCacheDir() + "/";

    /**
     * Must be an Activity, because cutFileUpload casts it to show the waiting dialog.
     */
    Context mContext;

    public UploadVideoUtil(Context mContext) {
        this.mContext = mContext;
    }


    public void cutFileUpload(String pathname) {
        mDialogUtil.showWaitingDialog((Activity) mContext);
        // Current milliseconds plus a random 0–99; the same value names the upload, the file name
        // "<id>.mp4" and the combine request.
        final long identifier = System.currentTimeMillis() + new Random().nextInt(100);
        try {
            final FileAccessI fileAccess = new FileAccessI(pathname, 0L);
            final Long totalSize = fileAccess.getFileLength();
            // 分片上传，每片 4MB
            long factSize = 4 * 1024 * 1024;
            totalChunks = fileAccess.totalChunks;
            Dlog.e("totalSize " + totalSize);
            // With a single chunk the whole file is sent at once, so a 3 MB file reports a 3 MB
            // chunk size.
            if(totalChunks == 1) {
                factSize = totalSize;
            }

            FileAccessI.Detail detail = fileAccess.getContent(nStartPos);
            long bytesize = detail.length;
            final byte[] buffer = detail.b;

            Dlog.e(" totalChunks " + totalChunks + "  nStartPos " + nStartPos + "  chuck " + 1 + " factsize  " + factSize);

            nStartPos += bytesize;
            upLoadClip(identifier, totalSize, buffer, 1, factSize, fileAccess);
        } catch (Exception e) {
            mDialogUtil.dismissWaitingDialog();
            Dlog.e("read file failed " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void setOnUploadListener(OnUploadListener mOnUploadListener) {
        this.mOnUploadListener = mOnUploadListener;
    }

    int totalChunks;

    /**
     * Sends one chunk: the fixed 4 MB chunk size, this chunk's actual size factSize and the file
     * total go with the shared identifier.
     */
    private void upLoadClip(final long identifier, final Long totalSize, final byte[] buffer, final int chunkNumber, final long factSize, final FileAccessI fileAccess) {

        Net.post(mContext, UploadFileInput.Input.buildInput(chunkNumber, totalChunks,
            4*1024*1024L, factSize, totalSize, "" + identifier, identifier + ".mp4"), "file", byte2File(buffer, "test" + chunkNumber),
            new Net.SuccessListener<UploadFileInput>() {

            @Override
            public void onResponse(UploadFileInput response) {
                File file = new File(path + "test" + chunkNumber);
                if (file.exists()) {
                    file.delete();
                }

                Dlog.e("clip success " + chunkNumber + " totalChunks " + totalChunks);

                // Only after the last chunk is accepted is the combine request sent.
                if (chunkNumber == totalChunks) {
                    Dlog.e("begin combine " + chunkNumber);
                    Net.post(mContext, CombineFileInput.Input.buildInput("" + identifier), new Net.SuccessListener<CombineFileInput>() {
                        @Override
                        public void onResponse(CombineFileInput response) {
                            mDialogUtil.dismissWaitingDialog();
                            Dlog.e("合成成功 " + response.url);
                            if (mOnUploadListener != null) {
                                mOnUploadListener.success(response.url, response.poster_url);
                            }
                        }
                    }, new Net.ErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            mDialogUtil.dismissWaitingDialog();
                            Dlog.e("合成失败  "+ error.getErrorInfo() + error.getErrorCode());
                            if (mOnUploadListener != null) {
                                mOnUploadListener.failure(error);
                            }
                        }
                    });
                } else {
                    // The size computed here belongs to the next chunk, chunkNumber + 1, which is
                    // a full 4 MB unless it is the last.
                    long factSize = 4 * 1024 * 1024;
                    if (chunkNumber == (totalChunks - 1)) {
                        // The final chunk holds the remainder: for a 10 MB file with 3 chunks,
                        // chunk 3 is 10 − 2 × 4 = 2 MB, computed here when chunkNumber is 2.
                        factSize = totalSize - chunkNumber * 4 * 1024 * 1024;
                    }

                    Dlog.e(" totalChunks " + totalChunks + "  nStartPos " + nStartPos + "  chuck " + (chunkNumber +1) + " factsize  " + factSize);
                    // Reads the next chunk from the current offset before posting it.
                    FileAccessI.Detail detail = fileAccess.getContent(nStartPos);
                    long bytesize = detail.length;
                    byte[] buffer = detail.b;
                    upLoadClip(identifier, totalSize, buffer, (chunkNumber + 1), factSize, fileAccess);

                    nStartPos += bytesize;
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // A failed chunk stops the sequence and shows a toast; the listener is not told.
                mDialogUtil.dismissWaitingDialog();
                Dlog.e("e " + error.getErrorInfo());
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }


    /**
     * Writes buf to path plus filename and returns that File; if writing throws, the error is only
     * printed, and the file may be missing or partial.
     */
    public File byte2File(byte[] buf, String filename) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            file = new File(path + filename);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(buf);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        return file;
    }


}
