/*
 * Lists a patient's plan records page by page, with pull-to-refresh, load-more and an empty
 * placeholder, plus actions to edit a record, start a new one or change its time. onCreate
 * registers with EventBus, shows a waiting dialog and reads patientId. initView then builds the
 * list, calls initData for page 1, and calls initListener to wire paging, the time picker and the
 * row actions. mPage and mTotalPage are shared between initData and the paging callbacks, while
 * mProjectId carries the row picked for a time change from onItemChangeTime to changeProjectTime
 * once the picker confirms. A CloseProjectEvent on the bus finishes the screen, and onDestroy
 * unregisters.
 */
package com.evdaza.im.business.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evdaza.im.business.doctor.bean.ProjectRecordInput;
import com.evdaza.im.business.doctor.bean.SetProjectTimeInput;
import com.evdaza.im.event.CloseProjectEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import doctor.meidaifu.com.netease_im.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 方案记录
 */
public class ProjectRecordActivity extends AppCompatActivity implements View.OnClickListener {
    private DialogUtil mDialogUtil = new DialogUtil();
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    /**
     * The 1-based page to request; refresh resets it to 1 and load-more advances it.
     */
    private int mPage = 1;
    private ProjectRecordAdapter mProjectRecordAdapter;
    private TextView mActArticleSend;
    protected LinearLayout mEmptyView;
    private int mPatientId;
    /**
     * The last_page from the latest response, compared with current_page to decide when load-more
     * stops.
     */
    private int mTotalPage;
    private TimePickerView mTimePickerView;
    /**
     * Set when a row's time button is tapped and read when the picker confirms; only one pending
     * change is tracked at a time.
     */
    private int mProjectId;

    /**
     * patientName is not used on this screen except to be read back from this intent when onClick
     * starts a new plan.
     */
    public static Intent createIntent(Context context, int patientId, String patientName) {
        Intent intent = new Intent(context, ProjectRecordActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("patientName", patientName);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件总线
        EventBus.getDefault().register(this);
        setContentView(R.layout.act_project_record_list);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        findViewById(R.id.title_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleName.setText("方案记录");
        // Shown before the first request, which starts in initView; initData dismisses it on
        // either outcome.
        mDialogUtil.showWaitingDialog(this);
        // Defaults to 0 when the extra is absent, and that value is sent as-is with every list
        // request and new-plan intent.
        mPatientId = getIntent().getIntExtra("patientId", 0);
        initView();
    }


    public void initView() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.act_project_list_rv);
        mActArticleSend = (TextView) findViewById(R.id.act_project_give_new_tv);
        mEmptyView = (LinearLayout) findViewById(R.id.empty_ll);
        mActArticleSend.setOnClickListener(this);
        mProjectRecordAdapter = new ProjectRecordAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mProjectRecordAdapter);
        initData(true);
        initListener();
    }

    /**
     * With isRefresh true the list is replaced and the empty placeholder updated; with false the
     * page is appended to what is shown. Both outcomes end the refresh and load-more animations so
     * that neither spinner keeps running.
     */
    private void initData(final boolean isRefresh) {

        Net.post(this, ProjectRecordInput.Input.buildInput(this.mPage, mPatientId), new Net.SuccessListener<ProjectRecordInput>() {
            @Override
            public void onResponse(ProjectRecordInput response) {
                mDialogUtil.dismissWaitingDialog();
                mTotalPage = response.page_info.last_page;
                mDialogUtil.dismissWaitingDialog();
                if (isRefresh) {
                    mProjectRecordAdapter.clearData();
                    // The placeholder is decided only on refresh results, so an empty later page
                    // never shows it.
                    if (response.lists.size() == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                }
                // setData appends, which is why a refresh clears the adapter first.
                mProjectRecordAdapter.setData(response.lists);
                // Example: with last_page 3, the response for page 3 gives 3 >= 3 and disables
                // load-more, while pages 1 and 2 leave it enabled.
                if (response.page_info.current_page >= mTotalPage) {
                    mRefreshLayout.setNoMoreData(true);
                }
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                DialogUtil.showToast(error.getErrorInfo());
                mDialogUtil.dismissWaitingDialog();
                // A refresh always asks for page 1, so only a failed load-more needs the counter
                // stepped back.
                if (!isRefresh) {
                    mPage--;
                }
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is moved forward before the request is made. On failure it is
                // rolled back, so the next load-more asks for that page again.
                mPage++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 and passing true makes initData replace the list rather
                // than append to it.
                mPage = 1;
                initData(true);
            }
        });

        //设置时间滚轮的弹窗
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker shows year, month, day, hour and minute with seconds hidden, which
                // matches the yyyy-MM-dd HH:mm text that getTime produces for the request.
                changeProjectTime(getTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{
                true, true, true,
                true, true, false
        }).isDialog(false).build();

        //方案item点击
        mProjectRecordAdapter.setOnItemClickListener(new ProjectRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemEdit(ProjectRecordInput.ProjectBean item) {
                // Opens the tapped record for editing by its id, for the same patient.
                startActivity(GiveProjectActivity.createIntent(ProjectRecordActivity.this, mPatientId, item.id, 0));
            }

            @Override
            public void onItemChangeTime(final ProjectRecordInput.ProjectBean item) {
                // Stored before the picker is shown because the picker's select callback receives
                // only the date, not the row.
                mProjectId = item.id;
                mTimePickerView.show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.equals(mActArticleSend)) {
            // Starts a new plan for the same patient, passing the name read back from the
            // launching intent.
            startActivity(GiveProjectActivity.createNewIntent(this, mPatientId, 0, 0, getIntent().getStringExtra("patientName")));
        }
    }

    private void changeProjectTime(String time) {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, SetProjectTimeInput.Input
                .buildInput(mProjectId, time), new Net.SuccessListener<SetProjectTimeInput>() {
            @Override
            public void onResponse(SetProjectTimeInput response) {
                // Only the dialog is closed here; the list is not reloaded after a successful
                // change.
                mDialogUtil.dismissWaitingDialog();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                DialogUtil.showToast(error.getErrorInfo());
                mDialogUtil.dismissWaitingDialog();
            }
        });
    }

    private String getTime(Date date) {
        // A new formatter is built on each call, in the default locale; HH is 24-hour and
        // zero-padded, so 9:05 in the morning gives 09:05.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销事件总线
        EventBus.getDefault().unregister(this);
    }

    /**
     * 主线程接收关闭方案事件，关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(CloseProjectEvent event) {
        finish();
    }
}
