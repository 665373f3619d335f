/*
 * Data of a card message: a link, a heading text, a body text and an image address, each text held
 * in a small nested bean. Every field starts as an empty string or a fresh bean, so getters return
 * non-null values unless a setter or deserializer stores null.
 */
package com.evdaza.im.custom.custommsgmodel;

import java.io.Serializable;

/**
 * 卡片消息（tpl_type 2）：标题、副标题、图片，点击跳转 tpl_href_client
 */
public class CardBean implements Serializable {
    private String tpl_href_client = "";
    private HeadBean head = new HeadBean();
    private ContentBean content = new ContentBean();
    private ImageBean image = new ImageBean();

    public String getTpl_href_client() {
        return tpl_href_client;
    }

    public void setTpl_href_client(String tpl_href_client) {
        this.tpl_href_client = tpl_href_client;
    }

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    /**
     * Nested beans are static and Serializable too, because serializing a CardBean writes them as
     * part of it, and a non-serializable member would make that fail.
     */
    public static class HeadBean implements Serializable {
        private String content = "";

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class ContentBean implements Serializable {
        private String content = "";

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class ImageBean implements Serializable {
        private String src = "";

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
