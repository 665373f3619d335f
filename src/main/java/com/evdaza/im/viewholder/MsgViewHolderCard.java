/*
 * Renders a card message as a title, a subtitle and a rounded image from the message's card
 * attachment, and opens the card's client link through the app router when tapped.
 * inflateContentView looks up the views and builds the corner transformer that bindContentView
 * later uses. bindContentView also caches the card data that onItemClick reads.
 */
package com.evdaza.im.viewholder;

import android.widget.TextView;

import com.android.volley.toolbox.BitmapTransformerFactory;
import com.baidu.homework.base.InitApplication;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.utils.Dlog;
import com.evdaza.im.adapter.BaseMultiItemFetchLoadAdapter;
import com.evdaza.im.custom.CardAttachment;
import com.evdaza.im.custom.custommsgmodel.CardBean;

import doctor.meidaifu.com.netease_im.R;

public class MsgViewHolderCard extends MsgViewHolderBase {
    protected TextView mTitleTv;
    protected TextView mSubTitleTv;
    protected RecyclingImageView mImageView;

    /**
     * Built once per holder and reused for every image bound here; rounds corners with a 5 dp
     * radius converted to pixels.
     */
    private BitmapTransformerFactory.BitmapTransformer mRoundTransformer;
    private CardAttachment mAttachment;
    /**
     * Cached by bindContentView so a tap routes to the card currently shown; null until the first
     * bind.
     */
    private CardBean bean;

    public MsgViewHolderCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_card;
    }

    @Override
    protected void inflateContentView() {
        mRoundTransformer = new BitmapTransformerFactory.RoundBitmapTransformer(ScreenUtil.dp2px(5.0f));
        mTitleTv = findViewById(R.id.msg_card_title_tv);
        mSubTitleTv = findViewById(R.id.msg_card_subtitle_tv);
        mImageView = findViewById(R.id.msg_card_iv);
    }

    @Override
    protected void bindContentView() {
        // Assumes the attachment is a CardAttachment; any other type throws ClassCastException.
        mAttachment = (CardAttachment) message.getAttachment();
        bean = mAttachment.getValue();
        mTitleTv.setText(bean.getHead().getContent());
        mSubTitleTv.setText(bean.getContent().getContent());
        mImageView.bind(bean.getImage().getSrc(), 0, 0, mRoundTransformer);

    }

    @Override
    protected void onItemClick() {
        // Ignores taps made before any message has been bound.
        if (bean != null) {
            Dlog.e(mAttachment.printData);
            InitApplication.getBaseRouter().handleTarget(context, bean.getTpl_href_client());
        }
    }
}
