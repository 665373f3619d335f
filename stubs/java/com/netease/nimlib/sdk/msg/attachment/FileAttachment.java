// Stands for the NetEase IM SDK (FileAttachment): files are not uploaded, the attachment keeps the local path.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    private String path;

    public FileAttachment() {
    }

    public FileAttachment(String attach) {
        try {
            path = new JSONObject(attach).optString("path", null);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject o = new JSONObject();
        try {
            o.put("path", path);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
