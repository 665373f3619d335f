package com.evdaza.im.view;

/**
 * 图片浏览处理单击.长按事件
 */
public interface ImageGestureListener {

    /**
     * 单击事件
     */
    void onImageGestureSingleTapConfirmed();

    /**
     * 长按事件
     */
    void onImageGestureLongPress();

    /**
     * 向下滑动
     */
    void onImageGestureFlingDown();
}
