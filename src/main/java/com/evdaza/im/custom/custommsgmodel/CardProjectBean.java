/*
 * Data of a project card message in four parts: a head line with an icon, a list of body rows, a
 * list of buttons and a bottom line. TextBean carries the text, color and size that the head, row
 * key, row value, button and bottom all extend, so styling is read the same way everywhere. Each
 * row pairs a key with a value that holds text or media. All lists and beans start non-null and
 * empty.
 */
package com.evdaza.im.custom.custommsgmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目卡片消息（tpl_type 11）：头部、若干行内容、按钮、底部提示
 */
public class CardProjectBean implements Serializable {
    /**
     * Initialized so a card with no head, rows, buttons or bottom still reads as empty parts
     * rather than null.
     */
    private HeadBean head = new HeadBean();
    private List<BodyBean> body = new ArrayList<>();
    private List<ButtonBean> button = new ArrayList<>();
    private BottomBean bottom = new BottomBean();

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    public List<ButtonBean> getButton() {
        return button;
    }

    public void setButton(List<ButtonBean> button) {
        this.button = button;
    }

    public BottomBean getBottom() {
        return bottom;
    }

    public void setBottom(BottomBean bottom) {
        this.bottom = bottom;
    }

    /**
     * 一段文字及其颜色、字号，卡片各部分共用
     */
    public static class TextBean implements Serializable {
        /**
         * content, font_color and font_size are inherited by five subclasses: HeadBean,
         * ItemKeyBean, ItemValBean, ButtonBean and BottomBean.
         */
        private String content = "";
        private String font_color = "";
        /**
         * Stays 0 when never set, while the two strings default to empty.
         */
        private int font_size;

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

        public int getFont_size() {
            return font_size;
        }

        public void setFont_size(int font_size) {
            this.font_size = font_size;
        }
    }

    /**
     * Adds only an icon address to the shared text fields; the head is styled text plus an icon.
     */
    public static class HeadBean extends TextBean {
        private String icon = "";

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * One row: a styled key and a value. Both start as empty beans, so neither side is missing
     * unless set to null.
     */
    public static class BodyBean implements Serializable {
        private ItemKeyBean item_key = new ItemKeyBean();
        private ItemValBean item_val = new ItemValBean();

        public ItemKeyBean getItem_key() {
            return item_key;
        }

        public void setItem_key(ItemKeyBean item_key) {
            this.item_key = item_key;
        }

        public ItemValBean getItem_val() {
            return item_val;
        }

        public void setItem_val(ItemValBean item_val) {
            this.item_val = item_val;
        }

        /**
         * Empty subclass: the key is plain styled text, typed apart from the value.
         */
        public static class ItemKeyBean extends TextBean {
        }

        /**
         * content_type 1 文本，2 图片/视频；image_size 1 单张大图，2 多图
         */
        public static class ItemValBean extends TextBean {
            private int content_type;
            private int image_size;
            /**
             * Used when content_type is 2; starts as an empty list.
             */
            private List<MediaBean> media = new ArrayList<>();

            public int getContent_type() {
                return content_type;
            }

            public void setContent_type(int content_type) {
                this.content_type = content_type;
            }

            public int getImage_size() {
                return image_size;
            }

            public void setImage_size(int image_size) {
                this.image_size = image_size;
            }

            public List<MediaBean> getMedia() {
                return media;
            }

            public void setMedia(List<MediaBean> media) {
                this.media = media;
            }

            /**
             * type 为 "video" 时是视频，否则是图片
             */
            public static class MediaBean implements Serializable {
                /**
                 * The empty default is not video, so a media item without a type counts as an
                 * image.
                 */
                private String type = "";
                private String thumbnail_url = "";
                private String original_url = "";

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getThumbnail_url() {
                    return thumbnail_url;
                }

                public void setThumbnail_url(String thumbnail_url) {
                    this.thumbnail_url = thumbnail_url;
                }

                public String getOriginal_url() {
                    return original_url;
                }

                public void setOriginal_url(String original_url) {
                    this.original_url = original_url;
                }
            }
        }
    }

    /**
     * A button is styled text plus a background color and a client link, both defaulting to empty
     * strings.
     */
    public static class ButtonBean extends TextBean {
        private String bg_color = "";
        private String href_client = "";

        public String getBg_color() {
            return bg_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public String getHref_client() {
            return href_client;
        }

        public void setHref_client(String href_client) {
            this.href_client = href_client;
        }
    }

    /**
     * Empty subclass: the bottom line is just styled text.
     */
    public static class BottomBean extends TextBean {
    }
}
