/*
 * Renders one item of a project card: an optional styled title, then either a text line or media.
 * Media is shown as a single large tile or as a wrap-around grid of 67 dp tiles. Image tiles are
 * recorded in imageGroupList and urlList and post a WatchBigImgEvent on EventBus when tapped,
 * while video tiles open through the app router. Every posted event shares both collections by
 * reference.
 */
package com.evdaza.im.custom.view.get;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.base.InitApplication;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.im.custom.custommsgmodel.CardProjectBean;
import com.evdaza.im.event.WatchBigImgEvent;

import doctor.meidaifu.com.netease_im.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProjectImgView extends LinearLayout {
    private TextView mTitleTv;
    private TextView mContentTv;
    private FlexboxLayout mSmallImgFl;
    private CardImgView mBigIv;
    /**
     * Keyed by the image's position in urlList; shared with every click event so the viewer can map
     * positions to views.
     */
    private SparseArray<ImageView> imageGroupList = new SparseArray<>();
    private List<Uri> urlList = new ArrayList<>();
    View mView;

    public GetProjectImgView(Context context) {
        super(context);
        init();

    }

    public GetProjectImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public GetProjectImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.view_get_project_img, this, true);
        mTitleTv = mView.findViewById(R.id.view_img_title_tv);
        mContentTv = mView.findViewById(R.id.view_text_content_tv);
        mSmallImgFl = mView.findViewById(R.id.view_img_ll);
        mBigIv = mView.findViewById(R.id.view_img_big_iv);
    }

    /**
     * A null item_val leaves the media and content views as they were. With content_type 2 and an
     * image_size other than 1 or 2, the grid is only emptied and the content line hidden.
     */
    public void setData(CardProjectBean.BodyBean bean) {


        if (bean.getItem_key() != null && !TextUtils.isEmpty(bean.getItem_key().getContent())) {
            mTitleTv.setVisibility(VISIBLE);
            mTitleTv.setText(bean.getItem_key().getContent());
            setFormatTextView(mTitleTv, bean.getItem_key().getFont_color(), bean.getItem_key().getFont_size());

        } else {
            mTitleTv.setVisibility(GONE);
        }

        if (bean.getItem_val() == null) {
        } else if (bean.getItem_val().getContent_type() == 2) {

            //图片
            mSmallImgFl.removeAllViews();
            // Every grid tile gets a fixed 67 by 67 dp box.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtil.dp2px(67), ScreenUtil.dp2px(67));
            if (bean.getItem_val() == null || bean.getItem_val().getMedia() == null) {
            } else if (bean.getItem_val().getImage_size() == 1) {
                // Only the first media entry is shown here, even if more are present.
                mBigIv.setImgurl(bean.getItem_val().getMedia().get(0).getThumbnail_url());
                mBigIv.setVisibility(VISIBLE);
                mSmallImgFl.setVisibility(GONE);
                if (bean.getItem_val().getMedia().get(0).getType().equals("video")) {
                    mBigIv.setVideo(true);
                    bindVideoClick(bean.getItem_val().getMedia().get(0), mBigIv);
                } else {
                    // Key 0 matches the single URL this branch adds, so the viewer maps position 0
                    // back to this tile.
                    imageGroupList.put(0, mBigIv.getImageView());
                    urlList.add(Uri.parse(bean.getItem_val().getMedia().get(0).getOriginal_url()));
                    mBigIv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WatchBigImgEvent mEvent = new WatchBigImgEvent();
                            mEvent.imageGroupList = imageGroupList;
                            mEvent.urlList = urlList;
                            // Reports the inner image view, the one registered under key 0, as the
                            // tapped view.
                            mEvent.mImageView = mBigIv.getImageView();
                            EventBus.getDefault().post(mEvent);
                        }
                    });

                }

            } else if (bean.getItem_val().getImage_size() == 2)

            {
                // Key is the URL's position in urlList, since videos add nothing to imageGroupList
                // or urlList.
                for (int k = 0; k < bean.getItem_val().getMedia().size(); k++) {
                    CardImgView view = new CardImgView(getContext());
                    view.setImgurl(bean.getItem_val().getMedia().get(k).getThumbnail_url());
                    if (bean.getItem_val().getMedia().get(k).getType().equals("video")) {
                        view.setVideo(true);
                        bindVideoClick(bean.getItem_val().getMedia().get(k), view);
                    } else {
                        // Example: media of image, video, image gives keys 0 and 1 with two URIs;
                        // the video tile is added to the grid but to neither collection.
                        imageGroupList.put(urlList.size(), view.getImageView());
                        urlList.add(Uri.parse(bean.getItem_val().getMedia().get(k).getOriginal_url()));
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WatchBigImgEvent mEvent = new WatchBigImgEvent();
                                mEvent.imageGroupList = imageGroupList;
                                mEvent.urlList = urlList;
                                // The click parameter shadows the outer view; the cast holds
                                // because this listener is only set on a CardImgView.
                                mEvent.mImageView = ((CardImgView) view).getImageView();
                                EventBus.getDefault().post(mEvent);
                            }
                        });
                    }

                    mSmallImgFl.addView(view, params);

                }
                // The grid and the large tile are exclusive: one is shown and the other hidden.
                mSmallImgFl.setVisibility(VISIBLE);
                mBigIv.setVisibility(GONE);
            }
            mContentTv.setVisibility(GONE);

        } else if (bean.getItem_val().getContent_type() == 1) {
            //文本

            if (!TextUtils.isEmpty(bean.getItem_val().getContent())) {
                mContentTv.setVisibility(VISIBLE);
                mContentTv.setText(bean.getItem_val().getContent());
                // Size 0 keeps the layout's text size for the content, so only the title takes a
                // size from the data; empty text leaves the content line's visibility unchanged.
                setFormatTextView(mContentTv, bean.getItem_val().getFont_color(), 0);
            }

        }


    }

    /**
     * On a tap, an action object with "goplayvideo" and the media's original URL goes to the base
     * router's gotoNative. A JSONException while building it is only printed.
     */
    private void bindVideoClick(CardProjectBean.BodyBean.ItemValBean.MediaBean bean, View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject mObject = new JSONObject();
                    mObject.put("action", "goplayvideo");
                    mObject.put("url", bean.getOriginal_url());
                    InitApplication.getBaseRouter().gotoNative(getContext(), mObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The color must be a seven-character string such as #1a2b3c. Other lengths are skipped, and
     * values Color.parseColor rejects keep the current color. Size uses unit 2,
     * TypedValue.COMPLEX_UNIT_SP, so 14 means 14 sp; 0 or less keeps the current size.
     */
    private void setFormatTextView(TextView view, String color, int size) {
        //如果字体颜色合法设置
        if (!TextUtils.isEmpty(color) && color.length() == 7) {
            try {
                view.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                // Keep the current color.
            }
        }
        //如果字体大小合法
        if (size > 0) {
            view.setTextSize(2,size);
        }
    }
}
