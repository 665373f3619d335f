/*
 * Saves a response body to a file and hands that file to the listener. The body is first written
 * under the data directory with a name from TextUtil.md5 of the URL, then moved to the store path
 * if one was given.
 */
package com.android.volley;

import android.text.TextUtils;

import com.android.volley.toolbox.HttpHeaderParser;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.TextUtil;

import java.io.File;

public class FileRequest extends Request<File> {
    private final Response.Listener<File> mListener;
    private final String mUrl;
    private final String mStorePath;

    public FileRequest(int method, String url,
                       Response.Listener<File> listener,Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mUrl = url;
        // An empty store path makes parseNetworkResponse keep the file in the data directory.
        mStorePath = "";
    }
    
    public FileRequest(int method, String url,
            Response.Listener<File> listener,Response.ErrorListener errorListener,String storePath) {
        super(method, url, errorListener);
        mListener = listener;
        mUrl = url;
        mStorePath = storePath;
    }

    @Override
    protected Response<File> parseNetworkResponse(NetworkResponse response) {
        String name = TextUtil.md5(mUrl);
        File dataDir = new File(DirectoryManager.getDirectory(DirectoryManager.DIR.DATA), name);
        FileUtils.writeFile(dataDir.getAbsolutePath(), response.data);
        File rf;
        if(!TextUtils.isEmpty(mStorePath)){
        	rf = new File(mStorePath);
        	// Any file already at the store path is removed before the move.
        	if(rf.exists()){
        		rf.delete();
        	}
        	try{
        		FileUtils.cut(dataDir, rf);
        	}catch(Exception e){
        		// If the move throws, the copy in the data directory is delivered instead.
        		rf = dataDir;
        	}
        }else{
        	rf = dataDir;
        }
        return Response.success(rf, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(File response) {
        if(mListener != null)
            mListener.onResponse(response);
    }
}
