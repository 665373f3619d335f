/*
 * Shows the members of one team, fetched by the team id passed in the launching intent, and lets
 * the user remove a member or add new ones. After a successful kick-out, or when the add screen
 * returns RESULT_OK for request code 5, the whole member list is fetched again through initData. A
 * waiting dialog covers the first load and each kick-out, and it is dismissed on both success and
 * error.
 */
package com.evdaza.im.business.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.im.business.doctor.adapter.ChatManagerAdapter;
import com.evdaza.im.business.doctor.bean.GetTeamMemberInput;
import com.evdaza.im.business.doctor.bean.KickoutMemberInput;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import doctor.meidaifu.com.netease_im.R;

/**
 * 聊天管理
 */
public class ChatManagerActivity extends BaseTitleActivity implements View.OnClickListener {
    private RecyclerView mActAssistantRv;
    private ChatManagerAdapter mChatListAdapter;
    DialogUtil mDialogUtil = new DialogUtil();
    private int mTeamId;
    /**
     * Builds the launching intent, storing the team id under the "teamId" key that onCreate reads
     * back.
     */
    public static Intent createIntent(Context context,int teamId) {
        Intent intent = new Intent(context, ChatManagerActivity.class);
        intent.putExtra("teamId", teamId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_chat_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mRefreshLayout is not declared in this class, so it comes from the base activity and is
        // touched only after super.onCreate has run.
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        // A missing extra gives team id 0, which is still sent to the server as "0".
        mTeamId = getIntent().getIntExtra("teamId", 0);
        //初始化
        initView();
        setTitleText("聊天管理");
        // The dialog is shown before initData starts, so either of the request's callbacks can
        // dismiss it.
        mDialogUtil.showWaitingDialog(this);
        //请求数据
        initData();
    }

    /**
     * 初始化View
     */
    public void initView() {
        mActAssistantRv = (RecyclerView) findViewById(R.id.act_assistant_rv);
        mRefreshLayout.setEnableLoadMore(true);
        //成员列表
        mChatListAdapter = new ChatManagerAdapter(this);
        mActAssistantRv.setLayoutManager(new LinearLayoutManager(this));
        mActAssistantRv.setAdapter(mChatListAdapter);
        // Both callbacks read mTeamId when they fire. Adding opens the assistant screen with
        // request code 5, which onActivityResult matches in order to reload.
        mChatListAdapter.setOnItemClickListener(new ChatManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemKickOut(int loginDocId) {
                //踢人
                kickout(String.valueOf(mTeamId), loginDocId);
            }

            @Override
            public void onAddClick() {
                //添加
                startActivityForResult(AssistantManagerActivity.createIntent(ChatManagerActivity.this, mTeamId), 5);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // The team id is sent as a string, and on success the adapter's data is replaced wholesale
        // by response.lists.
        Net.post(this, GetTeamMemberInput.Input.buildInput(String.valueOf(mTeamId)), new Net.SuccessListener<GetTeamMemberInput>() {
            @Override
            public void onResponse(GetTeamMemberInput response) {
                mChatListAdapter.setData(response.lists);
                mDialogUtil.dismissWaitingDialog();
            }

        }, new Net.ErrorListener()
        {
            @Override
            public void onErrorResponse(NetError error)
            {
                mDialogUtil.dismissWaitingDialog();
            }
        });
    }

    /**
     * 踢人
     * @param teamId
     * @param loginDocId
     */
    private void kickout(String teamId, int loginDocId) {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, KickoutMemberInput.Input.buildInput(teamId , loginDocId), new Net.SuccessListener<KickoutMemberInput>() {
            @Override
            public void onResponse(KickoutMemberInput response) {
                // The dialog is dismissed before reloading, and initData shows no dialog of its
                // own, so the refetch runs without one.
                mDialogUtil.dismissWaitingDialog();
                initData();
            }

        }, new Net.ErrorListener()
        {
            @Override
            public void onErrorResponse(NetError error)
            {
                mDialogUtil.dismissWaitingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the add screen started with code 5 returns RESULT_OK, so a
        // cancelled add leaves the list as it is.
        if(requestCode == 5 && resultCode == RESULT_OK) {
            initData();
        }
    }


    @Override
    public void onClick(View view) {

    }


}
