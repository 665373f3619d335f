/*
 * Fetches the doctor's name and the project list for a space id, preselects projects kept from an
 * earlier request, and lets the user toggle projects. The chosen ids are then saved as one
 * comma-joined string before the photo screen opens. The selection is held as project ids in
 * string form in mSelectIds, and showProjects rebuilds the whole list from mProjects and
 * mSelectIds after every change. The screen registers with EventBus in onCreate, unregisters in
 * onDestroy, and finishes when a PaySuccessEvent arrives.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.GetDoctorDetailInput;
import com.evdaza.patient.bean.GetPatientCacheInput;
import com.evdaza.patient.bean.GetProjectShopInput;
import com.evdaza.patient.bean.SaveProjectInput;
import com.evdaza.patient.event.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 制定疗程 提出需求入口: pick the doctor's projects to ask about, then go on to the photos.
 */
public class RequestProjectActivity extends BaseTitleActivity implements View.OnClickListener {

    private int mSpaceId;
    /**
     * Stays "" until the doctor loads, and submit passes it to the photo screen even if that call
     * failed.
     */
    private String mDoctorName = "";
    private DialogUtil mDialogUtil = new DialogUtil();
    private LinearLayout mProjectLl;
    private TextView mNextBtn;
    private List<GetProjectShopInput.Project> mProjects = new ArrayList<>();
    /**
     * Holds project ids as strings, because both the cache reply and the comma-joined save use
     * string ids.
     */
    private List<String> mSelectIds = new ArrayList<>();

    public static Intent createIntent(Context context, int spaceId) {
        Intent intent = new Intent(context, RequestProjectActivity.class);
        intent.putExtra("spaceId", spaceId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_request_project;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        mSpaceId = getIntent().getIntExtra("spaceId", 0);
        // This registration pairs with the unregister in onDestroy; the screen must stay
        // registered while the later request screens are open to receive the payment event.
        EventBus.getDefault().register(this);
        setTitleText("请医生给方案");
        mProjectLl = findViewById(R.id.request_project_ll);
        mNextBtn = findViewById(R.id.request_project_next_tv);
        mNextBtn.setOnClickListener(this);
        // The two requests run side by side in no fixed order, and only the project request shows
        // the waiting dialog. The title may therefore change after the list appears.
        getDoctor();
        getProjects();
    }

    private void getDoctor() {
        Net.post(this, GetDoctorDetailInput.Input.buildInput(mSpaceId), new Net.SuccessListener<GetDoctorDetailInput>() {
            @Override
            public void onResponse(GetDoctorDetailInput response) {
                // An empty name keeps the generic title set in onCreate.
                if (!TextUtils.isEmpty(response.basic.name)) {
                    mDoctorName = response.basic.name;
                    setTitleText("请" + mDoctorName + "医生给方案");
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    private void getProjects() {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, GetProjectShopInput.Input.buildInput(mSpaceId), new Net.SuccessListener<GetProjectShopInput>() {
            @Override
            public void onResponse(GetProjectShopInput response) {
                mDialogUtil.dismissWaitingDialog();
                mProjects = response.list;
                // The list is drawn once with no selection, and the cache request is started only
                // after it. getCache filters against mProjects, so it needs the list loaded first.
                showProjects();
                getCache();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    /**
     * Preselects the projects chosen in an earlier, unfinished request to this doctor.
     */
    private void getCache() {
        Net.post(this, GetPatientCacheInput.Input.buildInput(mSpaceId), new Net.SuccessListener<GetPatientCacheInput>() {
            @Override
            public void onResponse(GetPatientCacheInput response) {
                // Only the cached ids that are still in the current list are kept. For example,
                // cached ids 3 and 7 with projects 3 and 5 select only 3.
                mSelectIds.clear();
                for (GetProjectShopInput.Project project : mProjects) {
                    if (response.projectIds.contains(String.valueOf(project.project_id))) {
                        mSelectIds.add(String.valueOf(project.project_id));
                    }
                }
                showProjects();
            }
        }, new Net.ErrorListener() {
            // A failed cache request is ignored, and the list stays drawn with nothing selected.
            @Override
            public void onErrorResponse(NetError error) {
            }
        });
    }

    private void showProjects() {
        // Every row is rebuilt on each toggle, so each icon always matches mSelectIds.
        mProjectLl.removeAllViews();
        for (final GetProjectShopInput.Project project : mProjects) {
            final String id = String.valueOf(project.project_id);
            TextView item = new TextView(this);
            item.setText(project.project_name);
            item.setTextColor(getResources().getColor(R.color.color_242424));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // These padding values are pixels, not dp, because setPadding takes pixels.
            item.setPadding(0, 24, 0, 24);
            item.setCompoundDrawablePadding(16);
            Drawable drawable = getResources().getDrawable(mSelectIds.contains(id) ? R.mipmap.icon_select_rectangle : R.mipmap.icon_not_select_rectangle);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            item.setCompoundDrawables(drawable, null, null, null);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns true only if the id was present, so one call toggles the
                    // selection. With 3 selected, a click on 3 clears it and a click on 5 adds 5.
                    if (!mSelectIds.remove(id)) {
                        mSelectIds.add(id);
                    }
                    showProjects();
                }
            });
            mProjectLl.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.request_project_next_tv) {
            // The ids are not checked against the list again here, so only an empty selection
            // blocks the save.
            if (mSelectIds.isEmpty()) {
                DialogUtil.showToast(this, "请选择项目");
            } else {
                submit();
            }
        }
    }

    private void submit() {
        mDialogUtil.showWaitingDialog(this);
        // The ids are joined in the order they were added; for example, selected ids 3 and 7
        // become "3,7".
        Net.post(this, SaveProjectInput.Input.buildInput(mSpaceId, TextUtils.join(",", mSelectIds)), new Net.SuccessListener<SaveProjectInput>() {
            @Override
            public void onResponse(SaveProjectInput response) {
                mDialogUtil.dismissWaitingDialog();
                // This screen stays open behind the photo screen and closes later through the
                // payment event.
                startActivity(ProjectAvatarActivity.createIntent(RequestProjectActivity.this, mSpaceId, mDoctorName));
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    /**
     * Closes this screen once the request is paid, like the photo and chat-way screens after it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(PaySuccessEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy keeps the subscription paired with the one made in
        // onCreate.
        EventBus.getDefault().unregister(this);
    }
}
