// Stands for the NetEase IM SDK (FileAttachment): files are not uploaded, the local path serves as url.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;
    protected long size;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    public FileAttachment(String attach) {
        try {
            JSONObject o = new JSONObject(attach);
            path = o.optString("path", null);
            url = o.optString("url", null);
            size = o.optLong("size");
            displayName = o.optString("name", null);
            extension = o.optString("ext", null);
            load(o);
        } catch (JSONException ignored) {
        }
    }

    protected void load(JSONObject o) {
    }

    protected void save(JSONObject o) throws JSONException {
    }

    @Override
    public String toJson(boolean send) {
        JSONObject o = new JSONObject();
        try {
            o.put("path", path).put("url", url).put("size", size).put("name", displayName).put("ext", extension);
            save(o);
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
