/*
 * Search panel for projects, with an input box, a confirm button, a clear icon, a recent-searches
 * area and a three-column result grid. Typing only toggles the confirm button, and emptying the
 * box swaps the grid back for the recent area. Results appear only after confirm is tapped: that
 * shows a waiting dialog and calls initData, which posts the query through Net. The response list
 * goes into ProjectSearchAdapter, and taps on results reach the listener passed to that adapter by
 * setOnSearchItemClickListener.
 */
package com.evdaza.im.business.doctor.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.TextUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.im.business.doctor.adapter.ProjectSearchAdapter;
import com.evdaza.im.business.doctor.bean.ProjectSearchInput;

import doctor.meidaifu.com.netease_im.R;

public class ProjectSearchView extends LinearLayout implements View.OnClickListener {

    private EditText mViewSearchEt;
    private ImageView mViewSearchClearIv;
    private TextView mViewSearchConfirmIv;
    private ImageView mViewSearchRecentClearIv;
    private FlexboxLayout mViewSearchRecentContainerFx;
    private LinearLayout mRecentLl;

    private RecyclerView mViewSearchResultRl;
    ProjectSearchAdapter mProjectSearchAdapter;

    /**
     * Shared by onClick, which opens the waiting dialog, and the two network callbacks in
     * initData, which close it.
     */
    private DialogUtil mDialogUtil = new DialogUtil();

    public ProjectSearchView(Context context) {
        super(context);
        init();
    }

    public ProjectSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_project_search, this, true);
        initView(view);
        initListener();
    }

    public void initView(View view) {
        mViewSearchEt = (EditText) view.findViewById(R.id.view_search_et);
        mViewSearchClearIv = (ImageView) view.findViewById(R.id.view_search_clear_iv);
        mViewSearchClearIv.setOnClickListener(this);
        mViewSearchConfirmIv = (TextView) view.findViewById(R.id.view_search_confirm_iv);
        mViewSearchConfirmIv.setOnClickListener(this);
        mViewSearchRecentClearIv = (ImageView) view.findViewById(R.id.view_search_recent_clear_iv);
        mViewSearchRecentClearIv.setOnClickListener(this);
        mViewSearchRecentContainerFx = (FlexboxLayout) view.findViewById(R.id.view_search_recent_container_fx);
        // inflate with attachToRoot true returns this view, so searching from this finds the same
        // children as view.findViewById.
        mViewSearchResultRl = (RecyclerView) findViewById(R.id.view_search_result_rl);
        mRecentLl = (LinearLayout) findViewById(R.id.view_search_recent_ll);

        mProjectSearchAdapter = new ProjectSearchAdapter(getContext());
        mViewSearchResultRl.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mViewSearchResultRl.setAdapter(mProjectSearchAdapter);
    }

    private void initListener() {
        mViewSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, but both hold the same text. An empty box hides
                // the results, shows the recent area, and greys out and disables confirm, so the
                // button cannot send an empty query. Any text re-enables confirm in a dark colour
                // but leaves the visible area as it is.
                if (TextUtil.isEmpty(mViewSearchEt.getText().toString())) {
                    mViewSearchResultRl.setVisibility(GONE);
                    mViewSearchRecentContainerFx.setVisibility(VISIBLE);
                    mRecentLl.setVisibility(VISIBLE);
                    mViewSearchConfirmIv.setEnabled(false);
                    mViewSearchConfirmIv.setTextColor(getContext().getResources().getColor(R.color.color_b3b3b3));
                } else {
                    mViewSearchConfirmIv.setEnabled(true);
                    mViewSearchConfirmIv.setTextColor(getContext().getResources().getColor(R.color.color_353535));
                }
            }
        });
    }

    private void initRecentSearch() {

    }

    /**
     * 初始化搜索结果视图
     * @param input
     */
    public void initData(String input) {
        // Switches to the result grid before the request starts, so the grid shows the previous
        // results until the response replaces them.
        mViewSearchResultRl.setVisibility(VISIBLE);
        mViewSearchRecentContainerFx.setVisibility(GONE);
        mRecentLl.setVisibility(GONE);

        Net.post(getContext(), ProjectSearchInput.Input.buildInput(input), new Net.SuccessListener<ProjectSearchInput>() {
            @Override
            public void onResponse(ProjectSearchInput response) {
                // Both callbacks close the dialog, pairing with showWaitingDialog in onClick; the
                // response's lists replace the adapter's data.
                mDialogUtil.dismissWaitingDialog();
                mProjectSearchAdapter.setData(response.lists);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                // On failure the grid stays visible with its old data, and the error text is shown
                // as a toast.
                DialogUtil.showToast(error.toString());
            }
        });
    }

    /**
     * 结果点击监听
     * @param listener
     */
    public void setOnSearchItemClickListener(ProjectSearchAdapter.OnItemClickListener listener) {
        // The listener is kept by the adapter created in initView, so it can be set at any time
        // after construction.
        mProjectSearchAdapter.setOnItemClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mViewSearchConfirmIv)) {
            // The context is cast to Activity for the dialog, so this view must be inflated with
            // an Activity context.
            mDialogUtil.showWaitingDialog((Activity) getContext());
            initData(mViewSearchEt.getText().toString());
        } else if (v.equals(mViewSearchClearIv)) {
            // Emptying the text fires afterTextChanged, which returns the panel to the
            // recent-searches state and disables confirm.
            mViewSearchEt.setText("");
        } else if (v.equals(mViewSearchRecentClearIv)) {

        }
    }

}
