/*
 * Chat screen base for one session, identified by EXTRA_ACCOUNT and by the session type the
 * subclass returns. History is loaded in pages of PAGE_SIZE through MsgService, and live and
 * status-change messages arrive through observers, which keep only messages for this session.
 * Text, picked images and picked videos are all sent through sendMessage. EventBus delivers
 * requests to open the big image viewer and phrases to add to the input. Observers and the
 * EventBus subscription are registered in onCreate and removed in onDestroy, and the session is
 * reported as read whenever messages for it arrive.
 */
package com.evdaza.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.evdaza.im.adapter.BaseMultiItemFetchLoadAdapter;
import com.evdaza.im.adapter.MsgAdapter;
import com.evdaza.im.business.doctor.event.CommonWordEvent;
import com.evdaza.im.business.patient.DealMessageStatusInput;
import com.evdaza.im.cache.DemoCache;
import com.evdaza.im.event.WatchBigImgEvent;
import com.evdaza.im.imgwatcher.CustomDotIndexProvider;
import com.evdaza.im.imgwatcher.GlideSimpleLoader;
import com.evdaza.im.imgwatcher.ImageWatcherHelper;
import com.evdaza.im.util.ExtensionUtil;
import com.evdaza.im.view.MediaSelectView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import doctor.meidaifu.com.netease_im.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Chat screen shared by P2P and team sessions: history and live messages of the session, the
 * input with send, pictures and videos from the picker, and the big image viewer.
 */
public abstract class BaseMessageActivity extends ZybBaseActivity implements View.OnClickListener {
    protected static final String EXTRA_ACCOUNT = "account";
    /**
     * A page holding exactly 20 messages means older ones may exist; 13 means history is
     * exhausted.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Request codes tell the two picker results apart in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 188;
    private static final int REQUEST_VIDEO = 189;

    protected String mSessionId;
    protected TextView mTitleTv;
    private RecyclerView mMessageRv;
    private MsgAdapter mAdapter;
    private EditText mInputEt;
    private MediaSelectView mMediaSelectView;
    private ImageWatcherHelper mWatchHelper;

    protected abstract SessionTypeEnum getSessionType();

    /**
     * Incoming batches can include other sessions, so only messages that pass isMine are added.
     * Scrolling and the read report run once per batch, and only when at least one message
     * belonged here.
     */
    private final Observer<List<IMMessage>> mReceiveObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            boolean mine = false;
            for (IMMessage message : messages) {
                if (isMine(message)) {
                    mAdapter.updateMessage(message);
                    mine = true;
                }
            }
            if (mine) {
                scrollToBottom();
                markRead();
            }
        }
    };

    /**
     * Status changes for messages in this session, such as send progress, are handed to the
     * adapter so their rows reflect the new state.
     */
    private final Observer<IMMessage> mStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (isMine(message)) {
                mAdapter.updateMessage(message);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chat_message);
        // The session id must be in the intent; every message built here and every isMine check
        // depends on it.
        mSessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        mTitleTv = findViewById(R.id.title_name);
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        mMessageRv = findViewById(R.id.act_message_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end makes the list begin at the newest message at the bottom.
        layoutManager.setStackFromEnd(true);
        mMessageRv.setLayoutManager(layoutManager);
        mAdapter = new MsgAdapter();
        mMessageRv.setAdapter(mAdapter);
        mAdapter.setOnFetchMoreListener(new BaseMultiItemFetchLoadAdapter.RequestFetchMoreListener() {
            @Override
            public void onFetchMoreRequested() {
                // Item 0 is the oldest message shown, so using it as the anchor fetches the page
                // before it.
                queryHistory(mAdapter.getItem(0), false);
            }
        });
        mInputEt = findViewById(R.id.act_message_input_et);
        findViewById(R.id.act_message_send_tv).setOnClickListener(this);
        findViewById(R.id.act_message_more_tv).setOnClickListener(this);
        mMediaSelectView = findViewById(R.id.act_message_media_select_view);
        mMediaSelectView.setOnItemClickListener(new MediaSelectView.OnItemClickListener() {
            @Override
            public void onPhotoSelect() {
                mMediaSelectView.hide();
                // maxSelectNum(1) means onActivityResult only ever uses the first result.
                PictureSelector.create(BaseMessageActivity.this).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1).forResult(REQUEST_IMAGE);
            }

            @Override
            public void onVideoSelect() {
                mMediaSelectView.hide();
                PictureSelector.create(BaseMessageActivity.this).openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(1).forResult(REQUEST_VIDEO);
            }
        });
        mWatchHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setErrorImageRes(R.drawable.error_picture)
                .setIndexProvider(new CustomDotIndexProvider());

        // Both observers are registered with true here and removed with false in onDestroy; the
        // pairs must stay matched.
        EventBus.getDefault().register(this);
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeReceiveMessage(mReceiveObserver, true);
        observe.observeMsgStatus(mStatusObserver, true);
        // An empty message built for this session serves as the anchor for the first page.
        queryHistory(MessageBuilder.createEmptyMessage(mSessionId, getSessionType(), 0), true);
        markRead();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeReceiveMessage(mReceiveObserver, false);
        observe.observeMsgStatus(mStatusObserver, false);
    }

    @Override
    public void onBackPressed() {
        // Back closes the image viewer first, then the media panel, and only then leaves the
        // screen.
        if (mWatchHelper.handleBackPressed()) {
            return;
        }
        if (mMediaSelectView.getVisibility() == View.VISIBLE) {
            mMediaSelectView.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_btn) {
            finish();
        } else if (id == R.id.act_message_send_tv) {
            String text = mInputEt.getText().toString();
            // 不能发送空白消息
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            // The untrimmed text is sent, so a message like " hi " keeps its spaces; only input
            // that is entirely whitespace is dropped.
            sendMessage(MessageBuilder.createTextMessage(mSessionId, getSessionType(), text));
            mInputEt.setText("");
        } else if (id == R.id.act_message_more_tv) {
            mMediaSelectView.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE && requestCode != REQUEST_VIDEO) {
            return;
        }
        // Only the request code is checked here; an empty result sends nothing.
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result.isEmpty()) {
            return;
        }
        File file = new File(result.get(0).getPath());
        if (requestCode == REQUEST_IMAGE) {
            sendMessage(MessageBuilder.createImageMessage(mSessionId, getSessionType(), file, file.getName()));
        } else {
            sendMessage(MessageBuilder.createVideoMessage(mSessionId, getSessionType(), file, 0, 0, 0, file.getName()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchBigImg(WatchBigImgEvent event) {
        mWatchHelper.show(event.mImageView, event.imageGroupList, event.urlList);
    }

    /**
     * 常用语: added to the input.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonWord(CommonWordEvent event) {
        // The phrase is added after any text already in the input.
        mInputEt.append(event.commonWord.content);
    }

    private void sendMessage(IMMessage message) {
        // Each message carries a new HashMap built from ExtensionUtil.getExtension as its remote
        // extension.
        message.setRemoteExtension(new HashMap<>(ExtensionUtil.getExtension()));
        // The false argument marks this as a new send rather than a resend.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        // The adapter gets the message right away, so it appears before the server responds;
        // mStatusObserver then updates its row.
        mAdapter.updateMessage(message);
        scrollToBottom();
    }

    /**
     * A page of older messages before the anchor: the first page replaces the list, later ones go
     * in front.
     */
    private void queryHistory(IMMessage anchor, final boolean first) {
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, PAGE_SIZE, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        // A page shorter than PAGE_SIZE tells the adapter that no older messages
                        // remain.
                        boolean hasMore = messages.size() == PAGE_SIZE;
                        if (!first) {
                            // Later pages go to fetchMoreComplete without scrolling.
                            mAdapter.fetchMoreComplete(messages, hasMore);
                            return;
                        }
                        // The first page replaces the adapter's data and scrolls to the newest
                        // message.
                        mAdapter.setNewData(messages, hasMore);
                        scrollToBottom();
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /**
     * Names or avatars came in: rebinds the rows.
     */
    protected void refreshMessages() {
        mAdapter.notifyDataSetChanged();
    }

    private boolean isMine(IMMessage message) {
        // Both the id and the session type must match, so a P2P session and a team session that
        // share an id stay apart.
        return TextUtils.equals(message.getSessionId(), mSessionId) && message.getSessionType() == getSessionType();
    }

    private void scrollToBottom() {
        // With an empty list there is no last position to scroll to.
        if (mAdapter.getItemCount() > 0) {
            mMessageRv.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * 消息已读
     */
    private void markRead() {
        // Sends the session type value, the current account and the session id to the server to
        // mark this session read.
        Net.post(this, DealMessageStatusInput.Input.buildInput(getSessionType().getValue(), DemoCache.getAccount(), mSessionId),
                new Net.SuccessListener<DealMessageStatusInput>() {
                    @Override
                    public void onResponse(DealMessageStatusInput response) {
                    }
                }, new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                    }
                });
    }
}
