/*
 * Carries what an image viewer needs: the list of image addresses, the image views by position,
 * and one further ImageView. The fields are public and set by the sender.
 */
package com.evdaza.im.event;

import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import java.util.List;

/**
 * 查看项目卡片大图
 */
public class WatchBigImgEvent {
    public SparseArray<ImageView> imageGroupList;
    public List<Uri> urlList;
    public ImageView mImageView;
}
