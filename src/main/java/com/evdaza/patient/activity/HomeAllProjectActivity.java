/*
 * Loads the project category tree from the server once and builds one item view per top-level
 * entry into a linear layout. A waiting dialog covers the request and is dismissed on both success
 * and error; an error only shows a toast and leaves the content empty. Clicking a child opens the
 * second-level doctor filter for that category.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.baidu.homework.activity.base.BaseEmptyActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.ProjectAllInput;
import com.evdaza.patient.view.WikiProjectItemView;

/**
 * Every project category with its children; a child opens the doctor list for that category.
 */
public class HomeAllProjectActivity extends BaseEmptyActivity {

    private LinearLayout mContentLl;
    /**
     * Instance helper so both listeners dismiss the same waiting dialog that initView showed.
     */
    private DialogUtil mDialogUtil = new DialogUtil();

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeAllProjectActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_all_project;
    }

    @Override
    protected void initView() {
        setTitleText("全部项目");
        mContentLl = findViewById(R.id.all_project_content_ll);
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, ProjectAllInput.Input.buildInput(2), new Net.SuccessListener<ProjectAllInput>() {
            @Override
            public void onResponse(ProjectAllInput response) {
                mDialogUtil.dismissWaitingDialog();
                // Clearing before adding keeps a repeated response from stacking duplicate rows.
                mContentLl.removeAllViews();
                for (int i = 0; i < response.list.size(); i++) {
                    WikiProjectItemView view = new WikiProjectItemView(HomeAllProjectActivity.this);
                    view.setData(response.list.get(i));
                    view.setOnItemClickListener(new WikiProjectItemView.OnItemClickListener() {
                        @Override
                        public void onItemClick(String title, int childId, int parentId) {
                            // Only the ids are forwarded, and parentId goes before childId here,
                            // the reverse of the listener's order; the title is not passed on.
                            DoctorSecondFiltrateActivity.startActivity(HomeAllProjectActivity.this, parentId, childId, 0);
                        }
                    });
                    mContentLl.addView(view);
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(HomeAllProjectActivity.this, error.getErrorInfo());
            }
        });
    }
}
