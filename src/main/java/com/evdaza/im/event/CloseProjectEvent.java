package com.evdaza.im.event;

/**
 * 项目单已发送/保存，关闭项目相关页面
 */
public class CloseProjectEvent {
}
