/*
 * Shows a doctor's clinic page built from one request. initView reads the doctor and space ids,
 * wires the image viewer, the section views and the in-page gallery, and then loadData posts the
 * request. setData stores the response in mBean, hands it to each section, colours the two bottom
 * buttons by their canUse flags and fills the gallery pager and its title strip. A banner tap
 * opens the gallery at the same page, and selectTitle keeps the pager and the titles in step. Back
 * closes the image viewer first, then the gallery, then the screen.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseEmptyActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.evdaza.im.imgwatcher.CustomDotIndexProvider;
import com.evdaza.im.imgwatcher.GlideSimpleLoader;
import com.evdaza.im.imgwatcher.ImageWatcherHelper;
import com.evdaza.patient.R;
import com.evdaza.patient.adapter.BannerAdapter;
import com.evdaza.patient.adapter.PagerTitleAdapter;
import com.evdaza.patient.bean.DoctorDetailInputBean;
import com.evdaza.patient.utils.LoginUtils;
import com.evdaza.patient.view.docdetail.DocArticleView;
import com.evdaza.patient.view.docdetail.DocCaseView;
import com.evdaza.patient.view.docdetail.DocDetailInfoView;
import com.evdaza.patient.view.docdetail.DocHospitalView;
import com.evdaza.patient.view.docdetail.DocOnlineQuestionView;
import com.evdaza.patient.view.docdetail.DocRecommendView;
import com.evdaza.patient.view.docdetail.DocShopView;

import java.util.List;

/**
 * Doctor's clinic page: the docdetail views stacked in one scroll view, two bottom buttons for a
 * face diagnosis and a treatment evaluation, and a full-screen gallery opened from the banner.
 */
public class DoctorDetailActivity extends BaseEmptyActivity implements View.OnClickListener {

    private static final String DOCTOR_ID = "doctorId";
    private static final String SPACE_ID = "spaceId";

    /**
     * Starts as the caller's id and is replaced by the server's id when that is non-zero. The shop
     * view, the evaluation and both appointment screens use the replaced value.
     */
    private int mDoctorId;
    private int mSpaceId;
    /**
     * Null until the first live response arrives; onClick returns early while it is null.
     */
    private DoctorDetailInputBean mBean;
    private DialogUtil mDialogUtil = new DialogUtil();

    private ScrollView mScrollView;
    private DocDetailInfoView mInfoView;
    private DocHospitalView mHospitalView;
    private DocRecommendView mRecommendView;
    private DocOnlineQuestionView mOnlineQuestionView;
    private DocShopView mShopView;
    private DocCaseView mCaseView;
    private DocArticleView mArticleView;
    private TextView mDiagnoseTv;
    private TextView mTreatEffectTv;

    /**
     * Full-screen image viewer shared with the hospital view; it gets the first chance to handle
     * back.
     */
    private ImageWatcherHelper mWatchHelper;
    /**
     * In-page gallery overlay, hidden until a banner tap opens it and hidden again by back.
     */
    private View mGalleryLl;
    private ViewPager mGalleryVp;
    private PagerTitleAdapter mTitleAdapter;

    public static void startActivity(Context context, int doctorId, int spaceId) {
        Intent intent = new Intent(context, DoctorDetailActivity.class);
        intent.putExtra(DOCTOR_ID, doctorId);
        intent.putExtra(SPACE_ID, spaceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_detail;
    }

    @Override
    protected void initView() {
        setTitleText("医生主页");
        mDoctorId = getIntent().getIntExtra(DOCTOR_ID, 0);
        mSpaceId = getIntent().getIntExtra(SPACE_ID, 0);
        mScrollView = findViewById(R.id.doc_detail_sv);
        mInfoView = findViewById(R.id.doc_info_view);
        mHospitalView = findViewById(R.id.doc_hospital_view);
        mRecommendView = findViewById(R.id.doc_recommend_view);
        mOnlineQuestionView = findViewById(R.id.doc_online_question_view);
        mShopView = findViewById(R.id.doc_shop_view);
        mCaseView = findViewById(R.id.doc_case_view);
        mArticleView = findViewById(R.id.doc_article_view);
        mDiagnoseTv = findViewById(R.id.doc_diagnose_tv);
        mTreatEffectTv = findViewById(R.id.doc_treat_effect_tv);
        mDiagnoseTv.setOnClickListener(this);
        mTreatEffectTv.setOnClickListener(this);

        // The hospital images need the helper before the first tap.
        mWatchHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(StatusBarHelper.getStatusbarHeight(this))
                .setErrorImageRes(R.drawable.error_picture)
                .setIndexProvider(new CustomDotIndexProvider());
        mHospitalView.setWatchImgHelper(mWatchHelper);
        // When the hospital section collapses, the scroll view moves back to the section's top so
        // it stays in view.
        mHospitalView.setOnPackUpListener(new DocHospitalView.OnPackUpListener() {
            @Override
            public void OnPackUp() {
                mScrollView.smoothScrollTo(0, mHospitalView.getTop());
            }
        });
        // Set before setData, which hands the listener to the banner adapter.
        mInfoView.setOnBannerClick(new BannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showGallery(position);
            }

            @Override
            public void onPhotoClick(int pos) {
            }
        });
        // The gallery is set up before the request, so setData can fill its pager and title
        // adapter.
        initGallery();
        loadData();
    }

    /**
     * Links the pager and the titles both ways: tapping a title jumps the pager to that group's
     * start_index, and every page change marks the matching title again through selectTitle.
     */
    private void initGallery() {
        mGalleryLl = findViewById(R.id.doc_gallery_ll);
        mGalleryVp = findViewById(R.id.doc_gallery_vp);
        RecyclerView titleRv = findViewById(R.id.doc_gallery_title_rv);
        titleRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTitleAdapter = new PagerTitleAdapter(this);
        titleRv.setAdapter(mTitleAdapter);
        mTitleAdapter.setOnItemClickListener(new PagerTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // mBean is set by this point, because the titles only exist after setData.
                mGalleryVp.setCurrentItem(mBean.headMedia.title.get(position).start_index);
            }
        });
        mGalleryVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }
        });
    }

    private void loadData() {
        // On failure only a toast is shown; mBean stays null, so the bottom buttons do nothing and
        // the gallery stays empty.
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, DoctorDetailInputBean.Input.buildInput(mDoctorId, mSpaceId), new Net.SuccessListener<DoctorDetailInputBean>() {
            @Override
            public void onResponse(DoctorDetailInputBean response) {
                mDialogUtil.dismissWaitingDialog();
                setData(response);
            }

            // The views only append rows, so a cached copy is not shown before the live one.
            @Override
            public void onCacheResponse(DoctorDetailInputBean response) {
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(DoctorDetailActivity.this, error.getErrorInfo());
            }
        });
    }

    private void setData(DoctorDetailInputBean bean) {
        mBean = bean;
        // A zero space id from the server keeps the one the caller passed.
        if (bean.basic.space_id != 0) {
            mSpaceId = bean.basic.space_id;
        }
        setTitleText(bean.basic.name);
        mInfoView.setData(bean, mSpaceId);
        mHospitalView.setData(bean);
        mRecommendView.setData(bean);
        mOnlineQuestionView.setData(bean);
        mShopView.setData(bean.wares, mSpaceId);
        mCaseView.setData(bean);
        mArticleView.setData(bean);
        // Buttons that cannot be used are greyed out but stay clickable, and onClick shows a toast
        // for them.
        mDiagnoseTv.setTextColor(getResources().getColor(bean.menuDiagnose.canUse == 1 ? R.color.white : R.color.color_d8d8d8));
        mTreatEffectTv.setTextColor(getResources().getColor(bean.menuTreatEffect.canUse == 1 ? R.color.white : R.color.color_d8d8d8));

        // A new gallery adapter is built for each response and filled from headMedia.info, while
        // the title strip takes headMedia.title.
        BannerAdapter galleryAdapter = new BannerAdapter(this, true);
        galleryAdapter.update(bean.headMedia.info);
        mGalleryVp.setAdapter(galleryAdapter);
        mTitleAdapter.setData(bean.headMedia.title);
    }

    private void showGallery(int position) {
        mGalleryLl.setVisibility(View.VISIBLE);
        // Jumps without animation so the gallery opens on the tapped page. The title is then
        // marked directly, because ViewPager does not call onPageSelected when the page is already
        // current.
        mGalleryVp.setCurrentItem(position, false);
        selectTitle(position);
    }

    /**
     * Checks the last title whose group starts at or before the page.
     */
    private void selectTitle(int position) {
        // With titles starting at 0, 4 and 9, page 6 scans from the end, skips 9 and checks index
        // 1. If no title starts at or before the page, nothing is checked.
        List<DoctorDetailInputBean.MediaTitle> titles = mBean.headMedia.title;
        for (int i = titles.size() - 1; i >= 0; i--) {
            if (titles.get(i).start_index <= position) {
                mTitleAdapter.selectItem(i);
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open image viewer consumes back before the gallery or the screen is closed.
        if (mWatchHelper.handleBackPressed()) {
            return;
        }
        if (mGalleryLl.getVisibility() == View.VISIBLE) {
            mGalleryLl.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (mBean == null) {
            return;
        }
        // Any view that is not the diagnose button is treated as the evaluation button.
        DoctorDetailInputBean.FloatButton menu = v.getId() == R.id.doc_diagnose_tv ? mBean.menuDiagnose : mBean.menuTreatEffect;
        // The checks run in this order: an unusable feature gives a toast, a logged-out user goes
        // to login, evaluation opens the evaluate screen, and diagnosis opens the exact
        // appointment when hasSchedule is 1, else the offline appointment.
        if (menu.canUse != 1) {
            DialogUtil.showToast(this, "功能暂未开通");
        } else if (!LoginUtils.getInstance().isLogin()) {
            startActivity(LoginActivity.createIntent(this));
        } else if (v.getId() == R.id.doc_treat_effect_tv) {
            startActivity(EvaluateDoctorActivity.createIntent(this, mSpaceId));
        } else if (mBean.hasSchedule == 1) {
            AccurateAppointActivity.start(this, mSpaceId);
        } else {
            startActivity(AppointOfflineDiagnoseActivity.createIntent(this, mSpaceId, 0));
        }
    }
}
