/*
 * Shows a paged, selectable list of cases and sends the chosen case ids with the team id from the
 * launching Intent. It reuses the article list layout, so its views keep article names. initView
 * shows a waiting dialog and loads page 1 before initListener runs. After that, refresh resets
 * mPage to 1, load-more advances it, and the adapter's selection count drives the send button.
 * Sending closes the screen on success and only hides the dialog on failure.
 */
package com.evdaza.im.business.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.im.business.doctor.adapter.CaseListAdapter;
import com.evdaza.im.business.doctor.bean.CaseListInput;
import com.evdaza.im.business.doctor.bean.SendCaseInput;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import doctor.meidaifu.com.netease_im.R;

public class CaseListActivity extends ZybBaseActivity implements View.OnClickListener {

    private RecyclerView mActArticleListRv;
    private TextView mActArticleSend;

    private RefreshLayout mRefreshLayout;
    DialogUtil mDialogUtil = new DialogUtil();
    /**
     * Team id stored under the "tid" extra by createIntent. It is null if absent and is read only
     * by sendCase.
     */
    private String mTid;
    /**
     * Page number of the next request, starting at 1.
     */
    private int mPage = 1;
    /**
     * Last page from the latest response. Reaching it marks the layout as having no more data.
     */
    private int mTotalPage;
    private CaseListAdapter mCaseListAdapter;

    /**
     * Stores teamId under the "tid" key, the same key onCreate reads.
     */
    public static Intent createIntent(Context context, String teamId) {
        Intent intent = new Intent(context, CaseListActivity.class);
        intent.putExtra("tid", teamId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_article_list);
        TextView tv = (TextView) findViewById(R.id.title_name);
        findViewById(R.id.title_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTid = getIntent().getStringExtra("tid");
        tv.setText("案例");
        initView();
        initListener();
    }

    public void initView() {
        mActArticleListRv = (RecyclerView) findViewById(R.id.act_article_list_rv);
        mActArticleSend = (TextView) findViewById(R.id.act_article_send);
        mActArticleSend.setOnClickListener(this);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mCaseListAdapter = new CaseListAdapter(this);
        mActArticleListRv.setLayoutManager(new LinearLayoutManager(this));
        mActArticleListRv.setAdapter(mCaseListAdapter);
        // Shows the waiting dialog that either callback of this first request dismisses.
        mDialogUtil.showWaitingDialog(this);
        initData(true);
    }

    /**
     * isRefresh true clears the adapter before the response rows are set. On failure, only a
     * load-more (false) rolls mPage back. Example: with lastPage 2, the response for page 2 calls
     * setNoMoreData(true).
     */
    private void initData(final boolean isRefresh) {
        Net.post(this, CaseListInput.Input.buildInput(mPage), new Net.SuccessListener<CaseListInput>() {
            @Override
            public void onResponse(CaseListInput response) {
                mDialogUtil.dismissWaitingDialog();
                mTotalPage = response.pageInfo.lastPage;
                mDialogUtil.dismissWaitingDialog();
                if (isRefresh) {
                    mCaseListAdapter.clearData();
                }
                mCaseListAdapter.setData(response.list);
                if (response.pageInfo.page == mTotalPage) {
                    mRefreshLayout.setNoMoreData(true);
                }
                // Both finish calls run regardless of which gesture started the request, so
                // whichever indicator is active stops.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                if (!isRefresh) {
                    mPage--;
                }
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    public void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // mPage is incremented before the request and is restored if the request
                // fails.
                mPage++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and restores the plain button label before
                // reloading.
                mPage = 1;
                mActArticleSend.setText("发送");
                initData(true);
            }
        });

        mCaseListAdapter.setOnItemClickListener(new CaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int selectNum) {
                // selectNum is the adapter's count of checked cases. Zero disables sending, and
                // any other count enables it and is formatted into the article_send_num string.
                if (selectNum == 0) {
                    mActArticleSend.setText("发送");
                    mActArticleSend.setEnabled(false);
                } else {
                    mActArticleSend.setEnabled(true);
                    mActArticleSend.setText(String.format(getResources().getString(R.string.article_send_num), selectNum));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mActArticleSend)){
            sendCase();
        }
    }

    private void sendCase() {
        // mSelectNum is read straight from the adapter. With nothing selected, a toast is shown
        // and no request is made.
        if (mCaseListAdapter.mSelectNum == 0){
            DialogUtil.showToast("请至少选择一个案例");
            return;
        }
        StringBuilder caseIds = new StringBuilder();
        // Walks all loaded rows in order, so checked cases with ids 4 and 9 give "4,9".
        for (int i = 0; i< mCaseListAdapter.getData().size(); i++){
            if (mCaseListAdapter.getData().get(i).isChecked){
                // A comma separates each selected id from the one before it.
                if (caseIds.length() > 0) {
                    caseIds.append(",");
                }
                caseIds.append(mCaseListAdapter.getData().get(i).id);
            }
        }
        mDialogUtil.showWaitingDialog(this);
        // Success closes the activity. Failure only hides the dialog and keeps the selection for
        // another try.
        Net.post(this, SendCaseInput.Input.buildInput(caseIds.toString(), mTid), new Net.SuccessListener<SendCaseInput>() {
            @Override
            public void onResponse(SendCaseInput response) {
                mDialogUtil.dismissWaitingDialog();
                finish();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
            }
        });
    }

}
