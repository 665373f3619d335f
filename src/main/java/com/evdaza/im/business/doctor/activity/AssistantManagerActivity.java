/*
 * Lists the assistants that can be added to a team and adds the checked ones to it. The team id
 * arrives as an int extra through createIntent and is used both to fetch the list on start and to
 * post the chosen user ids. On success the screen finishes with RESULT_OK so the caller can react.
 * On failure the server's error text is shown as a toast and the screen stays open.
 */
package com.evdaza.im.business.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.im.business.doctor.adapter.AssistantListAdapter;
import com.evdaza.im.business.doctor.bean.AddTeamMemberInput;
import com.evdaza.im.business.doctor.bean.AssistantManagerInput;

import doctor.meidaifu.com.netease_im.R;

import java.util.List;

public class AssistantManagerActivity extends BaseTitleActivity implements View.OnClickListener{


    private RecyclerView mActAssistantRv;
    private TextView mActAddToChatTv;
    private AssistantListAdapter mAssistantListAdapter;
    /**
     * Team id from the "teamId" extra, or 0 if the extra is missing.
     */
    private int mTeamId;

    DialogUtil mDialogUtil = new DialogUtil();

    public static Intent createIntent(Context context, int mTeamId) {
        Intent intent = new Intent(context,AssistantManagerActivity.class);
        intent.putExtra("teamId",mTeamId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_assistant_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pure scroll mode is set on the refresh layout inherited from BaseTitleActivity. The list
        // here is fetched only once, by initData.
        mRefreshLayout.setEnablePureScrollMode(true);
        mTeamId = getIntent().getIntExtra("teamId",0);
        setTitleText("助理管理");
        initView();
        // Shown before initData so that either of its callbacks can dismiss it.
        mDialogUtil.showWaitingDialog(this);
        initData();
    }

    public void initView(){
        mActAssistantRv = (RecyclerView) findViewById(R.id.act_assistant_rv);
        mActAddToChatTv = (TextView) findViewById(R.id.act_add_to_chat_tv);
        mActAddToChatTv.setOnClickListener(this);
        mAssistantListAdapter = new AssistantListAdapter(this);
        mActAssistantRv.setLayoutManager(new LinearLayoutManager(this));
        mActAssistantRv.setAdapter(mAssistantListAdapter);
    }

    /**
     * Fetches the assistants for mTeamId and hands response.lists to the adapter. A failure only
     * hides the dialog and leaves the list as it was.
     */
    private void initData() {
        Net.post(this, AssistantManagerInput.Input.buildInput(mTeamId), new Net.SuccessListener<AssistantManagerInput>() {
            @Override
            public void onResponse(AssistantManagerInput response) {
                mDialogUtil.dismissWaitingDialog();
                mAssistantListAdapter.setData(response.lists);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mActAddToChatTv)){
            // Selected user_ids are joined by commas. A comma is placed only between selected ids,
            // so the string never ends with one.
            StringBuilder memberUid = new StringBuilder();
            List<AssistantManagerInput.Assistant> assistantList = mAssistantListAdapter.getData();
            // num counts the selected assistants and decides both where commas go and whether
            // anything was chosen. Example: if the checked assistants have user_id 15 and 22,
            // memberUid becomes "15,22" and num is 2.
            int num = 0;
            for (int i = 0; i < assistantList.size(); i++){
                if(assistantList.get(i).isChecked){
                    if (num != 0 ){
                        memberUid.append(",");
                    }
                    num++;
                    memberUid.append(assistantList.get(i).user_id);
                }
            }
            // An empty selection stops here with a toast, before any dialog is shown or request
            // sent.
            if (num == 0){
                DialogUtil.showToast("请至少选择一位助理");
                return;
            }
            mDialogUtil.showWaitingDialog(this);
            Net.post(this, AddTeamMemberInput.Input.buildInput(mTeamId,memberUid.toString()), new Net.SuccessListener<AddTeamMemberInput>() {
                @Override
                public void onResponse(AddTeamMemberInput response) {
                    mDialogUtil.dismissWaitingDialog();
                    // RESULT_OK tells the caller that members were added.
                    setResult(RESULT_OK);
                    finish();
                }
            }, new Net.ErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    mDialogUtil.dismissWaitingDialog();
                    DialogUtil.showToast(error.getErrorInfo());
                }
            });
        }
    }
}
