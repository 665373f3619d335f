/*
 * Shows a two-pane project picker: a category list on the left, and on the right a stack of views
 * for the selected category's child groups, with a search panel that can be opened on top.
 * onCreate sets up the inherited refresh layout and calls initView, which wires the views, starts
 * the network load in RequestData and then attaches the listeners. The loaded response is kept in
 * mProjectListInput so that left-list taps can look up children by position and rebuild the right
 * pane through initRight. Picking a project from the right pane or from search opens
 * ProjectIEditDialog, and its callback returns the detail to the caller and finishes the screen.
 */
package com.evdaza.im.business.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.im.business.doctor.adapter.ProjectListItemAdapter;
import com.evdaza.im.business.doctor.adapter.ProjectListLeftAdapter;
import com.evdaza.im.business.doctor.adapter.ProjectSearchAdapter;
import com.evdaza.im.business.doctor.bean.ProjectGetDetailInput;
import com.evdaza.im.business.doctor.bean.ProjectListInput;
import com.evdaza.im.business.doctor.bean.ProjectSearchInput;
import com.evdaza.im.business.doctor.view.ProjectIEditDialog;
import com.evdaza.im.business.doctor.view.ProjectItemListView;
import com.evdaza.im.business.doctor.view.ProjectSearchView;

import doctor.meidaifu.com.netease_im.R;

import java.util.List;

/**
 * 项目列表
 */
public class ProjectListActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Tapping this row only reveals the search view, and onBackPressed hides it again.
     */
    private LinearLayout mActProjectListSearchLl;
    private ProjectSearchView mProjectSearchView;
    private LinearLayout mActProjectContentLl;
    private RecyclerView mActProjectListLeftRl;
    private ProjectListLeftAdapter mLeftAdapter;
    /**
     * Null until the first request succeeds; the left-list click handler checks for null, so taps
     * made before then do nothing.
     */
    private ProjectListInput mProjectListInput;
    private DialogUtil mDialogUtil = new DialogUtil();
    private String mCategoryName = "";

    /**
     * Carries no extras. The chosen project comes back through setResult, so a caller must start
     * this screen for a result to receive it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ProjectListActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_project_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pure scroll mode with load-more off leaves the inherited refresh layout as plain
        // overscroll; the list is loaded once and never paged.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableLoadMore(false);
        setTitleText("推荐适合她的项目");
        initView();
    }


    public void initView() {
        mActProjectListSearchLl = (LinearLayout) findViewById(R.id.act_project_list_search_ll);
        mActProjectListSearchLl.setOnClickListener(this);
        mProjectSearchView = (ProjectSearchView) findViewById(R.id.act_search_view);
        mActProjectContentLl = (LinearLayout) findViewById(R.id.act_project_content_ll);
        mActProjectListLeftRl = (RecyclerView) findViewById(R.id.act_project_list_left_rl);
        mActProjectListLeftRl.setLayoutManager(new LinearLayoutManager(this));
        mLeftAdapter = new ProjectListLeftAdapter(this);
        mActProjectListLeftRl.setAdapter(mLeftAdapter);
        // The single load of the category tree starts here; the click listeners set just after
        // only matter once data is shown.
        RequestData();

        //初始化监听事件
        initListener();
    }

    private void initListener() {
        mLeftAdapter.setOnItemClickListener(new ProjectListLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same lists array that was given to the left adapter, so the
                // right pane shows the tapped category's children.
                if (mProjectListInput != null) {
                    initRight(mProjectListInput.lists.get(position).children);
                }
            }
        });


        mProjectSearchView.setOnSearchItemClickListener(new ProjectSearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(ProjectSearchInput.ProjectSearch projectSearch) {
                // A new dialog is built for each tap, and the listener is attached after show; its
                // callback hands back a ProjectGetDetailInput.
                ProjectIEditDialog projectIEditDialog = new ProjectIEditDialog();
                projectIEditDialog.setProjectId(projectSearch.projectId, projectSearch.projectName, projectSearch.operationMode);
                projectIEditDialog.show(getSupportFragmentManager());
                projectIEditDialog.setOnItemClickListener(new ProjectIEditDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(ProjectGetDetailInput projectGetDetailInput) {
                        // The detail goes back to the caller under the extra "data" with result
                        // code 10, and then this screen closes; the right-pane handler below does
                        // the same.
                        Intent intent = new Intent();
                        intent.putExtra("data", projectGetDetailInput);
                        setResult(10, intent);
                        ProjectListActivity.this.finish();
                    }
                });
            }
        });
    }

    private void RequestData() {
        // The waiting dialog is closed in both the success and the error callbacks.
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, ProjectListInput.Input.buildInput(), new Net.SuccessListener<ProjectListInput>() {
            @Override
            public void onResponse(ProjectListInput response) {
                mDialogUtil.dismissWaitingDialog();
                // The first category is flagged as checked before setData, so the adapter receives
                // it already marked and the screen opens with that category's children shown on
                // the right.
                response.lists.get(0).isChecked = true;
                mProjectListInput = response;
                mLeftAdapter.setData(response.lists);
                initRight(response.lists.get(0).children);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.toString());
            }
        });
    }


    /**
     * Rebuilds the right pane from scratch: removing the old views first stops a category switch
     * from stacking new groups under the previous ones. One ProjectItemListView is added for each
     * child, in list order.
     */
    private void initRight(List<ProjectListInput.ProjectChild> children) {
        mActProjectContentLl.removeAllViews();
        for (int i = 0; i < children.size(); i++) {
            ProjectItemListView projectItemListView = new ProjectItemListView(this);
            projectItemListView.setData(children.get(i));

            projectItemListView.setOnItemClickListener(new ProjectListItemAdapter.OnItemClickListener() {
                @Override
                public void onClick(final ProjectListInput.ProjectLabel projectLabel, String categoryName) {
                    ProjectIEditDialog projectIEditDialog = new ProjectIEditDialog();
                    // Unlike the search path, this also passes the categoryName supplied by the
                    // item view.
                    projectIEditDialog.setProjectId(projectLabel.projectId, categoryName, projectLabel.projectName, projectLabel.operationMode);
                    projectIEditDialog.show(getSupportFragmentManager());
                    projectIEditDialog.setOnItemClickListener(new ProjectIEditDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(ProjectGetDetailInput projectGetDetailInput) {
                            Intent intent = new Intent();
                            intent.putExtra("data", projectGetDetailInput);
                            setResult(10, intent);
                            ProjectListActivity.this.finish();
                        }
                    });
                }
            });

            mActProjectContentLl.addView(projectItemListView);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(mActProjectListSearchLl)) {
            mProjectSearchView.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open search view; only when it is hidden does back leave the
        // screen.
        if (mProjectSearchView.getVisibility() == View.VISIBLE) {
            mProjectSearchView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
