/*
 * Plain bean for a styled notification line with optional link text and targets. Field names match
 * the JSON keys, and the initializers are sample defaults kept when a key is missing.
 */
package com.evdaza.im.custom.custommsgmodel;

import java.io.Serializable;

public class NotificationBean implements Serializable {

    /**
     * tpl_type : 4
     * content : 张医生添加您为好友
     * font_color : #aa0000
     * bg_color :
     * font_size : 15
     * href_text : 张医生
     * href :
     * href_client :
     */

    private int tpl_type = 4;
    /**
     * Every field below has a getter and setter; tpl_type above has neither, so it is not reached
     * through the bean accessors.
     */
    private String content = "张医生添加您为好友";
    private String font_color = "#aa0000";
    private String bg_color;
    private int font_size;
    private String href_text = "张医生";
    private String href;
    private String href_client;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public int getFont_size() {
        return font_size;
    }

    public void setFont_size(int font_size) {
        this.font_size = font_size;
    }

    public String getHref_text() {
        return href_text;
    }

    public void setHref_text(String href_text) {
        this.href_text = href_text;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getHref_client() {
        return href_client;
    }

    public void setHref_client(String href_client) {
        this.href_client = href_client;
    }
}
