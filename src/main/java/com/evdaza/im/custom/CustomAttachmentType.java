/*
 * Values of tpl_type that the parser maps to attachment subclasses.
 */
package com.evdaza.im.custom;

/**
 * 自定义消息类型
 */
public interface CustomAttachmentType {
    int CARD = 2;

    int WEB_VOICE = 10;
    int  NOTIFICATION=4;
    int  PROJECT=11;
}
