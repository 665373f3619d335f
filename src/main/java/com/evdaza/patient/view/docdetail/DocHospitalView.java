/*
 * Shows a doctor's introduction: the specialty text in an expandable view, category label chips, a
 * collapsible panel of text and image info rows, the names of the doctor's work units, and a meet
 * button. setData fills all of these from one DoctorDetailInputBean. The look-all and pack-up taps
 * in onClick open and close the panel and the specialty text together. Image rows share one
 * index-keyed SparseArray of image views and a list of original-image Uris in the same order, and
 * both go to the watcher helper so a tap can page through every image. The meet button picks its
 * target from the availability, login and schedule flags.
 */
package com.evdaza.patient.view.docdetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.im.imgwatcher.ImageWatcherHelper;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.AccurateAppointActivity;
import com.evdaza.patient.activity.AppointOfflineDiagnoseActivity;
import com.evdaza.patient.activity.LoginActivity;
import com.evdaza.patient.bean.DoctorDetailInputBean;
import com.evdaza.patient.utils.LoginUtils;
import com.evdaza.patient.view.expandtext.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class DocHospitalView extends LinearLayout implements View.OnClickListener {

    private DialogUtil mDialogUtil = new DialogUtil();

    private ExpandableTextView mGoodatTv;
    private TextView mDocLookAllTv, mPackupTv, mMeetTv;

    private ImageWatcherHelper mWatchImgHelper;

    private LinearLayout mViewDocInfoExpandLayout;
    private FlexboxLayout mViewLabelFl;
    private LinearLayout mHospitalLl;

    /**
     * Availability flag copied from bean.isAvailable. A value of 1 selects the active meet icon,
     * and 0 makes meet taps return at once.
     */
    private int mBind;
    /**
     * Keys are the values of mImageIndex (0, 1, 2 …) in the order image rows are added, so key n
     * and urlList.get(n) belong to the same image.
     */
    SparseArray<ImageView> imageGroupList = new SparseArray<>();
    List<Uri> urlList = new ArrayList<>();
    /**
     * Count of image rows added so far, which is also the next key for imageGroupList.
     */
    private int mImageIndex;
    private int mSpaceId;
    private String mDoctorName;

    private OnPackUpListener mOnPackUpListener;

    public DocHospitalView(Context context) {
        super(context);
        init();
    }

    public DocHospitalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes this view the parent and return value, so lookups
        // through view and through this.findViewById search the same tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_doc_detail_hospital_introduce, this, true);
        initView(view);
    }

    /**
     * The fields set here are used by setData and onClick, so this runs from the constructors
     * before either can be called.
     */
    public void initView(View view) {
        mGoodatTv = (ExpandableTextView) view.findViewById(R.id.goodat_tv);
        mDocLookAllTv = (TextView) findViewById(R.id.doc_look_all_tv);
        mPackupTv = (TextView) findViewById(R.id.doc_pack_up_tv);
        mViewLabelFl = (FlexboxLayout) view.findViewById(R.id.view_label_fl);
        mHospitalLl = (LinearLayout) view.findViewById(R.id.hospital_ll);

        mDocLookAllTv.setOnClickListener(this);
        mPackupTv.setOnClickListener(this);

        mViewDocInfoExpandLayout = (LinearLayout) findViewById(R.id.view_doc_info_expand_layout);
        mMeetTv = (TextView) findViewById(R.id.meet_tv);
    }

    /**
     * Expects bean.basic, labels, basicFormat and hospitals to be non-null, and each basicFormat
     * entry to have at least one value.
     */
    public void setData(final DoctorDetailInputBean bean) {
        mBind = bean.isAvailable;
        if (mBind == 1) {
            mMeetTv.setBackground(getResources().getDrawable(R.mipmap.icon_meet_doctor));
        } else {
            mMeetTv.setBackground(getResources().getDrawable(R.mipmap.icon_meet_doctor_gray));
        }
        mSpaceId = bean.basic.space_id;
        mDoctorName = bean.basic.name;
        mGoodatTv.setText(bean.basic.doctor_specialize);
        // hideTv is posted to run on the UI thread 500 ms after the text is set, not immediately.
        mGoodatTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGoodatTv.hideTv();
            }
        }, 500);
        initLabel(mViewLabelFl, bean);
        if (bean.basicFormat.size() != 0) {
            for (int i = 0; i < bean.basicFormat.size(); i++) {
                // Only the first value's type decides the row kind. "text" adds a DocInfoTextView,
                // "image" adds a DocInfoImageView, and any other type adds nothing. For example,
                // rows typed text, image, image give the two images keys 0 and 1.
                if (bean.basicFormat.get(i).value.get(0).type.equals("text")) {
                    final DocInfoTextView docInfoTextView = new DocInfoTextView(getContext());
                    docInfoTextView.setData(bean.basicFormat.get(i));
                    mViewDocInfoExpandLayout.addView(docInfoTextView);
                } else if (bean.basicFormat.get(i).value.get(0).type.equals("image")) {
                    final DocInfoImageView docInfoImageView = new DocInfoImageView(getContext());
                    docInfoImageView.setData(bean.basicFormat.get(i));
                    // The row shows the thumbnail, but the watcher receives the original_url.
                    urlList.add(Uri.parse(bean.basicFormat.get(i).value.get(0).original_url));
                    imageGroupList.put(mImageIndex, docInfoImageView.getImgView());
                    mViewDocInfoExpandLayout.addView(docInfoImageView);
                    mImageIndex++;
                    docInfoImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mWatchImgHelper comes only from setWatchImgHelper, which must have
                            // been called before any image row is tapped.
                            mWatchImgHelper.show(docInfoImageView.getImgView(),imageGroupList, urlList);
                        }
                    });
                }
            }
        }
        // Adds one grey TextView per hospital, with a 5 dp bottom padding as the gap between
        // names.
        for (int i = 0; i < bean.hospitals.size(); i++) {
            TextView hosistalTv = new TextView(getContext());
            hosistalTv.setText(bean.hospitals.get(i).work_unit_name);
            hosistalTv.setTextColor(getResources().getColor(R.color.color_797979));
            hosistalTv.setPadding(0, 0, 0, ScreenUtil.dp2px(5));
            mHospitalLl.addView(hosistalTv);
        }
        mMeetTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBind is read when the tap happens, so it reflects the last setData call.
                if (mBind == 0) {
                    return;
                }
                // A user who is not logged in goes to the login screen. Otherwise hasSchedule 1
                // opens AccurateAppointActivity for the space id, and any other value opens the
                // offline-diagnose intent.
                if (LoginUtils.getInstance().isLogin()) {
                    if (bean.hasSchedule == 1) {
                        AccurateAppointActivity.start(getContext(), mSpaceId);
                    } else {
                        Intent intent = AppointOfflineDiagnoseActivity.createIntent(getContext(), mSpaceId, 0);
                        getContext().startActivity(intent);
                    }
                } else {
                    Intent intent = LoginActivity.createIntent(getContext());
                    getContext().startActivity(intent);
                }
            }
        });
    }

    public void setOnPackUpListener(OnPackUpListener onPackUpListener) {
        this.mOnPackUpListener = onPackUpListener;
    }

    public void setWatchImgHelper(ImageWatcherHelper mWatchImgHelper) {
        this.mWatchImgHelper = mWatchImgHelper;
    }

    @Override
    public void onClick(View v) {
        // The two branches set the same three views to opposite visibilities and both call
        // onHideAndExpandCollapsed, so the panel and the specialty text change state together.
        switch (v.getId()) {
            case R.id.doc_look_all_tv:
                mViewDocInfoExpandLayout.setVisibility(VISIBLE);
                mDocLookAllTv.setVisibility(GONE);
                mPackupTv.setVisibility(VISIBLE);
                mGoodatTv.onHideAndExpandCollapsed();
                break;
            case R.id.doc_pack_up_tv:
                mViewDocInfoExpandLayout.setVisibility(GONE);
                mDocLookAllTv.setVisibility(VISIBLE);
                mPackupTv.setVisibility(GONE);
                mGoodatTv.onHideAndExpandCollapsed();
                // The pack-up listener is optional and fires only when the panel closes.
                if (mOnPackUpListener != null) {
                    mOnPackUpListener.OnPackUp();
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty label list hides the FlexboxLayout and returns. Otherwise the layout is cleared and
     * rebuilt, one chip per label.
     */
    private void initLabel(FlexboxLayout layout, DoctorDetailInputBean bean) {
        if (bean.labels.size() == 0) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.removeAllViews();
        // One wrap-content LayoutParams instance is shared by every chip.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Chip padding is 10 dp left and right and 2 dp top and bottom, converted to pixels once
        // before the loop.
        int w = ScreenUtil.dp2px(10);
        int h = ScreenUtil.dp2px(2);
        for (int i = 0; i < bean.labels.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            tv.setText(bean.labels.get(i).category_name);
            tv.setTextColor(getResources().getColor(R.color.color_8a8a8a));
            tv.setBackground(getResources().getDrawable(R.drawable.solid_f9_4dp));
            tv.setPadding(w, h, w, h);
            layout.addView(tv, layoutParams);
        }
    }

    /**
     * Callback fired from onClick after the pack-up tap.
     */
    public interface OnPackUpListener {
        void OnPackUp();
    }

}
