/*
 * Shows a paged, selectable list of articles and posts the chosen article ids, together with the
 * tid from the launching Intent, to the server. onCreate reads the tid, shows a waiting dialog and
 * loads page 1. After that the refresh layout drives paging, with mPage as the shared cursor:
 * refresh resets it to 1 and load-more advances it. The adapter reports the count of checked
 * items, which enables the send button and is written into its label. A successful send closes the
 * screen, while a failed one only hides the dialog.
 */
package com.evdaza.im.business.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.im.business.doctor.adapter.ArticleListAdapter;
import com.evdaza.im.business.doctor.bean.ArticleListInput;
import com.evdaza.im.business.doctor.bean.SendArticlelInput;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import doctor.meidaifu.com.netease_im.R;

public class ArticleListActivity extends AppCompatActivity implements View.OnClickListener {


    private ArticleListAdapter mArticleListAdapter;
    private RecyclerView mActArticleListRv;
    /**
     * Page number of the next request. It starts at 1 and is changed only by the refresh and
     * load-more listeners and by the error rollback.
     */
    private int mPage = 1;
    /**
     * Last page number reported by the server, compared with the returned page to stop load-more.
     */
    private int mTotalPage;
    /**
     * Id passed in under the "tid" extra and sent along with the selected articles.
     */
    private String mTid;
    private DialogUtil mDialogUtil = new DialogUtil();
    private TextView mActArticleSend;
    private RefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_article_list);
        TextView tv = (TextView) findViewById(R.id.title_name);
        findViewById(R.id.title_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleListActivity.this.finish();
            }
        });
        tv.setText("文章");
        // Null if the activity was started without the "tid" extra. The value is read only when
        // sending.
        mTid = getIntent().getStringExtra("tid");
        mDialogUtil.showWaitingDialog(this);
        initView();
        initData(true);
        initListener();
    }

    /**
     * Callers should build the Intent here so that onCreate finds the tid under the key it reads.
     */
    public static Intent createIntent(Context context, String tid) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra("tid", tid);
        return intent;
    }

    public void initView() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mActArticleListRv = (RecyclerView) findViewById(R.id.act_article_list_rv);
        mActArticleSend = (TextView) findViewById(R.id.act_article_send);
        mActArticleSend.setOnClickListener(this);
        mArticleListAdapter = new ArticleListAdapter(this);
        mActArticleListRv.setLayoutManager(new LinearLayoutManager(this));
        mActArticleListRv.setAdapter(mArticleListAdapter);
    }

    /**
     * isRefresh decides whether the adapter is cleared before the response rows are set, and
     * whether a failure rolls mPage back. Example: with lastPage 3, the response for page 3 calls
     * setNoMoreData(true), so the layout stops offering load-more.
     */
    private void initData(final boolean isRefresh) {
        Net.post(this, ArticleListInput.Input.buildInput(mPage), new Net.SuccessListener<ArticleListInput>() {
            @Override
            public void onResponse(ArticleListInput response) {
                mDialogUtil.dismissWaitingDialog();
                mTotalPage = response.pageInfo.lastPage;
                mDialogUtil.dismissWaitingDialog();
                if (isRefresh) {
                    mArticleListAdapter.clearData();
                }
                mArticleListAdapter.setData(response.list);
                if (response.pageInfo.page == mTotalPage) {
                    mRefreshLayout.setNoMoreData(true);
                }
                // Both finish calls run whichever gesture started the request, so the active
                // indicator always stops.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // After a failed load-more, mPage is rolled back, so the next load-more asks for
                // the failed page again.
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
                // The page is advanced before the request and is rolled back on error.
                mPage++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1 and resets the button label. Passing true
                // makes the success path clear the old rows first.
                mPage = 1;
                mActArticleSend.setText("发送");
                initData(true);
            }
        });

        mArticleListAdapter.setOnItemClickListener(new ArticleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int selectNum) {
                // selectNum is the adapter's count of checked items. Zero disables sending and
                // restores the plain label.
                if (selectNum == 0) {
                    mActArticleSend.setText("发送");
                    mActArticleSend.setEnabled(false);
                } else {
                    mActArticleSend.setEnabled(true);
                    // article_send_num is formatted with the count, so it must hold one integer
                    // placeholder.
                    mActArticleSend.setText(String.format(getResources().getString(R.string.article_send_num), selectNum));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mActArticleSend)){
            sendArticle();
        }
    }

    private void sendArticle() {
        if (mArticleListAdapter.mSelectNum == 0){
            DialogUtil.showToast("请至少选择一个文章");
            return;
        }
        StringBuilder articleIds = new StringBuilder();
        for (int i = 0 ;i< mArticleListAdapter.getData().size(); i++){
            if (mArticleListAdapter.getData().get(i).isChecked){
                // A comma goes before every selected id except the first, so the ids are joined
                // as, for example, "3,7".
                if (articleIds.length() > 0) {
                    articleIds.append(",");
                }
                articleIds.append(mArticleListAdapter.getData().get(i).id);
            }
        }
        mDialogUtil.showWaitingDialog(this);
        // The comma-joined ids and the tid go in one request. Success closes the activity, while
        // failure keeps it open with the selection intact.
        Net.post(this, SendArticlelInput.Input.buildInput(articleIds.toString(), mTid), new Net.SuccessListener<SendArticlelInput>() {
            @Override
            public void onResponse(SendArticlelInput response) {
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
