/*
 * Loads one case by the id in its intent and shows it in a header view and a list of stages, both
 * filled from the same response. Photo taps in the header or the list pass the tapped view, its
 * group and the uri list to one shared ImageWatcherHelper, which draws over the window. Back
 * closes that viewer first if it is open, and only then leaves the screen.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.widget.ImageView;

import com.baidu.homework.activity.base.BaseEmptyActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.evdaza.im.imgwatcher.CustomDotIndexProvider;
import com.evdaza.im.imgwatcher.GlideSimpleLoader;
import com.evdaza.im.imgwatcher.ImageWatcherHelper;
import com.evdaza.patient.R;
import com.evdaza.patient.adapter.CaseDetailAdapter;
import com.evdaza.patient.bean.CaseDetailInput;
import com.evdaza.patient.view.CaseDetailHeaderView;

import java.util.List;

/**
 * One diary case: the header with doctor and before/after photos, then one row per treatment
 * stage. Every photo opens in the image viewer.
 */
public class CaseDetailActivity extends BaseEmptyActivity {

    /**
     * The extra key used both by createIntent and by the request in initView.
     */
    private static final String CASE_ID = "caseId";

    private CaseDetailHeaderView mHeaderView;
    private CaseDetailAdapter mAdapter;
    private ImageWatcherHelper mWatchHelper;
    private DialogUtil mDialogUtil = new DialogUtil();

    public static Intent createIntent(Context context, int caseId) {
        Intent intent = new Intent(context, CaseDetailActivity.class);
        intent.putExtra(CASE_ID, caseId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_detail;
    }

    @Override
    protected void initView() {
        setTitleText("案例详情");
        // Built once per activity. The status bar height is read here so that the viewer's
        // pictures sit below the status bar.
        mWatchHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(StatusBarHelper.getStatusbarHeight(this))
                .setErrorImageRes(R.drawable.error_picture)
                .setIndexProvider(new CustomDotIndexProvider());
        mHeaderView = findViewById(R.id.case_detail_header);
        mHeaderView.setOnImageClickListener(new CaseDetailHeaderView.OnImageClickListener() {
            @Override
            public void onImageClick(ImageView imageView, SparseArray<ImageView> imageGroup, List<Uri> urls) {
                mWatchHelper.show(imageView, imageGroup, urls);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.case_detail_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Disabled so that flings on the list are not handed to a nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new CaseDetailAdapter(this);
        mAdapter.setOnImageClickListener(new CaseDetailAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(ImageView itemView, SparseArray<ImageView> list, List<Uri> uris) {
                mWatchHelper.show(itemView, list, uris);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The waiting dialog closes on both success and error.
        mDialogUtil.showWaitingDialog(this);
        // A missing extra sends case id 0.
        Net.post(this, CaseDetailInput.Input.buildInput(getIntent().getIntExtra(CASE_ID, 0)), new Net.SuccessListener<CaseDetailInput>() {
            @Override
            public void onResponse(CaseDetailInput response) {
                mDialogUtil.dismissWaitingDialog();
                // The header and the adapter both take the whole response, and the adapter also
                // gets the stage list.
                mHeaderView.setData(response);
                mAdapter.setData(response.caseItemsData, response);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(CaseDetailActivity.this, error.getErrorInfo());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The viewer lives in the decor view, outside the activity's normal navigation, so back
        // has to close it first.
        if (!mWatchHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
