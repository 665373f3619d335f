/*
 * Binds image and video messages from the attachment's local file path. The thumbnail is loaded
 * with Glide, and a play mark is shown for video. Tapping a video routes to the native player with
 * a JSON action. Tapping a picture posts a WatchBigImgEvent on the default EventBus carrying a
 * one-entry group, so that a subscriber can open the image viewer.
 */
package com.evdaza.im.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import com.baidu.homework.base.InitApplication;
import com.bumptech.glide.Glide;
import com.evdaza.im.adapter.BaseMultiItemFetchLoadAdapter;
import com.evdaza.im.event.WatchBigImgEvent;
import com.evdaza.im.view.MsgBkImageView;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import doctor.meidaifu.com.netease_im.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片和视频消息: the thumbnail; a picture opens the big image viewer, a video the player.
 */
public class MsgViewHolderPicture extends MsgViewHolderBase {
    private MsgBkImageView mThumbIv;
    private ImageView mPlayIv;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected void inflateContentView() {
        mThumbIv = findViewById(R.id.message_item_thumb_thumbnail);
        mPlayIv = findViewById(R.id.message_item_thumb_play);
    }

    @Override
    protected void bindContentView() {
        // Set on every bind, as the same holder can receive a picture after a video.
        mPlayIv.setVisibility(isVideo() ? ImageView.VISIBLE : ImageView.GONE);
        Glide.with(context).load(source()).into(mThumbIv);
    }

    @Override
    protected void onItemClick() {
        String source = source();
        // Taps are ignored when the message has no attachment or no path.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        if (isVideo()) {
            try {
                // The router receives action goplayvideo with the local path under url.
                JSONObject json = new JSONObject();
                json.put("action", "goplayvideo");
                json.put("url", source);
                InitApplication.getBaseRouter().gotoNative(context, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        WatchBigImgEvent event = new WatchBigImgEvent();
        event.imageGroupList = new SparseArray<>();
        // The single thumbnail sits under key 0, matching index 0 of urlList.
        event.imageGroupList.put(0, mThumbIv);
        event.urlList = new ArrayList<>();
        // The local path is wrapped as a file uri.
        event.urlList.add(Uri.fromFile(new File(source)));
        event.mImageView = mThumbIv;
        EventBus.getDefault().post(event);
    }

    private boolean isVideo() {
        return message.getMsgType() == MsgTypeEnum.video;
    }

    /**
     * The picture's or video's file.
     */
    private String source() {
        // The cast requires every message bound here to carry a FileAttachment or none at all.
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        return attachment == null ? null : attachment.getPath();
    }
}
