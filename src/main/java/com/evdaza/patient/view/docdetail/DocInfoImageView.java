/*
 * One info row with a title and a thumbnail whose corners are rounded by 4 dp. setData takes the
 * title from the entry key and binds the first value's thumbnail_url. getImgView exposes the image
 * view so DocHospitalView can key it in its group for the image watcher.
 */
package com.evdaza.patient.view.docdetail;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.BitmapTransformerFactory;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.DoctorDetailInputBean;

import java.util.List;

public class DocInfoImageView extends LinearLayout {

    private TextView mTitleTv;
    private RecyclingImageView mImg;

    private SparseArray<ImageView> mImageViewList;
    private BitmapTransformerFactory.BitmapTransformer mRoundTransformer;
    private List<Uri> mUrlList;

    public DocInfoImageView(Context context) {
        super(context);
        init();
    }

    public DocInfoImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The transformer is built once per view, before inflation, and reused by every setData
        // call.
        mRoundTransformer = new BitmapTransformerFactory.RoundBitmapTransformer(ScreenUtil.dp2px(4));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_doc_detail_img_item, this, true);
        initView(view);
    }

    public void initView(View view) {
        mTitleTv = (TextView) view.findViewById(R.id.title_tv);
        mImg = (RecyclingImageView) view.findViewById(R.id.img);
    }

    /**
     * data.value must hold at least one element, or get(0) throws IndexOutOfBoundsException.
     */
    public void setData(DoctorDetailInputBean.DoctorTextInfo data) {
        mTitleTv.setText(data.key);
        mImg.bind(data.value.get(0).thumbnail_url, 0, 0, mRoundTransformer);
    }

    /**
     * Returns the same RecyclingImageView instance every time.
     */
    public RecyclingImageView getImgView() {
        return mImg;
    }

    public void setImageViewList(SparseArray<ImageView> list) {
        mImageViewList = list;
    }

    public void setUrlList(List<Uri> list) {
        mUrlList = list;
    }
}
