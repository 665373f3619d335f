/*
 * Opens a group chat by team id. In onCreate it sends up to three independent server requests: the
 * team detail, the assistant's display data and, on the first creation only, sending a report
 * card. The team detail fills mTeamInfo, the title and the row of work buttons. A tap on a button
 * routes to a native page built from a space id that getSpaceId finds. Responses can arrive in any
 * order, and each success path that stores names ends by refreshing the message list.
 */
package com.evdaza.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.base.InitApplication;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.im.api.IMUIKit;
import com.evdaza.im.business.doctor.InfoShowDataManager;
import com.evdaza.im.business.doctor.bean.GetTeamInfoInput;
import com.evdaza.im.business.doctor.bean.MessageShowDataInput;
import com.evdaza.im.business.doctor.bean.SendReportCardInput;
import com.evdaza.im.business.patient.RouterJsonUtils;
import com.evdaza.im.cache.DemoCache;
import com.evdaza.im.team.TeamHelper;
import com.evdaza.im.view.DoctorChatOperateView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import doctor.meidaifu.com.netease_im.R;

import org.json.JSONObject;

/**
 * 群聊: title, members and work buttons from the team detail.
 */
public class TeamMessageActivity extends BaseMessageActivity {
    /**
     * Intent extra keys. start writes both, and onCreate, sendReportCard and getSpaceId read them
     * back with false and 0 as defaults.
     */
    private static final String EXTRA_SEND_CARD = "sendCard";
    private static final String EXTRA_SPACE_ID = "spaceId";

    private DoctorChatOperateView mOperateView;
    /**
     * Null until requestTeamInfo succeeds. onWorkButton and getSpaceId read it.
     */
    private GetTeamInfoInput mTeamInfo;

    public static void start(Context context, String tid) {
        // No card is sent. A spaceId of 0 makes getSpaceId fall back to the team members.
        start(context, tid, false, 0);
    }

    /**
     * @param sendCard 建立关系并发送名片: the report card of spaceId is sent once the chat opens
     */
    public static void start(Context context, String tid, boolean sendCard, int spaceId) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, tid);
        intent.putExtra(EXTRA_SEND_CARD, sendCard);
        intent.putExtra(EXTRA_SPACE_ID, spaceId);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.Team;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOperateView = findViewById(R.id.act_message_operate_view);
        mOperateView.setOnItemClickListener(new DoctorChatOperateView.OnItemClickListener() {
            @Override
            public void onItemCLick(int type, View view) {
                onWorkButton(type);
            }
        });
        requestTeamInfo();
        requestShowData();
        // savedInstanceState is null only on the first creation, so a recreated activity, for
        // example after rotation, does not send the card a second time.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_SEND_CARD, false)) {
            sendReportCard();
        }
    }

    private void requestTeamInfo() {
        Net.post(this, GetTeamInfoInput.Input.buildInput(mSessionId), new Net.SuccessListener<GetTeamInfoInput>() {
            @Override
            public void onResponse(GetTeamInfoInput response) {
                mTeamInfo = response;
                TeamHelper.updateTeam(response);
                mTitleTv.setText(response.team.team_name);
                // An empty button list hides the whole row, so no empty bar is shown.
                mOperateView.setVisibility(response.workButton.isEmpty() ? View.GONE : View.VISIBLE);
                mOperateView.setData(response.workButton);
                refreshMessages();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // Errors only show a toast. mTeamInfo stays null and the title and buttons keep
                // what they had.
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    /**
     * 平台助手的名字和头像
     */
    private void requestShowData() {
        Net.post(this, MessageShowDataInput.Input.buildInput(MessageShowDataInput.TEAM), new Net.SuccessListener<MessageShowDataInput>() {
            @Override
            public void onResponse(MessageShowDataInput response) {
                InfoShowDataManager.getInstance().setTeamMessageShowData(response);
                // Without an account there is no key to store the name under, so the cache and
                // list are left alone. The response is still kept in InfoShowDataManager above.
                if (!TextUtils.isEmpty(response.account)) {
                    IMUIKit.getUserInfoProvider().putUser(response.account, response.show_data.name, response.show_data.head_image);
                    refreshMessages();
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
            }
        });
    }

    private void sendReportCard() {
        // The space id falls back to 0 when the extra is missing. Only the error path gives
        // feedback; a success is silent.
        Net.post(this, SendReportCardInput.Input.buildInput(getIntent().getIntExtra(EXTRA_SPACE_ID, 0), mSessionId),
                new Net.SuccessListener<SendReportCardInput>() {
                    @Override
                    public void onResponse(SendReportCardInput response) {
                    }
                }, new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        DialogUtil.showToast(error.getErrorInfo());
                    }
                });
    }

    private void onWorkButton(int type) {
        // Resolved once before the switch, so it is computed even for the video case, which uses
        // the team base id instead.
        int spaceId = getSpaceId();
        RouterJsonUtils router = RouterJsonUtils.getInstance();
        JSONObject json;
        switch (type) {
            case DoctorChatOperateView.GET_PROJECT:
                json = router.gotoRequestProjectJson(spaceId);
                break;
            case DoctorChatOperateView.VIDEO_DIAGNOSE:
                json = router.gotoAppointVideoJson(mTeamInfo.team.team_base_id);
                break;
            case DoctorChatOperateView.ACCURATE_DIAGNOSE:
                json = router.gotoAccurateAppoint(spaceId);
                break;
            case DoctorChatOperateView.OFFLINE_DIAGNOSE:
                json = router.gotoAppointOfflineDiagnoseJson(spaceId, 0);
                break;
            case DoctorChatOperateView.COMMENT:
                json = router.gotoOnlineService(spaceId);
                break;
            // Unknown button types open nothing.
            default:
                return;
        }
        InitApplication.getBaseRouter().gotoNative(this, json);
    }

    /**
     * The space the chat was opened for, else the one of the own member row, else the first
     * member's that has one.
     */
    private int getSpaceId() {
        int spaceId = getIntent().getIntExtra(EXTRA_SPACE_ID, 0);
        if (spaceId > 0) {
            return spaceId;
        }
        for (GetTeamInfoInput.TeamMember member : mTeamInfo.members) {
            // Members without a space id are skipped. The first one with a space fills spaceId,
            // and later ones replace it only when they are the logged-in account. For members A
            // (space 5), self (space 9) and B (space 7), the loop gives 5, then 9, and B is
            // skipped, so 9 is returned. With no member having a space, the result is 0.
            if (member.space_id > 0 && (spaceId == 0 || TextUtils.equals(member.accid, DemoCache.getAccount()))) {
                spaceId = member.space_id;
            }
        }
        return spaceId;
    }
}
