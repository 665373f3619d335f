/*
 * Lists the user's common phrases from the server and lets the user add, edit, delete or pick one.
 * The last list response is kept in mCommonWordsListInput as shared state. Adding and deleting
 * change its lists in place and re-bind the adapter, while editing refetches the whole list.
 * Adding and editing both go through one reused dialog, whose mode is set just before it is shown.
 * Picking a phrase posts a CommonWordEvent on the default EventBus and closes the screen.
 */
package com.evdaza.im.business.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.im.business.doctor.adapter.CommonWordsListAdapter;
import com.evdaza.im.business.doctor.bean.CommonWordsListInput;
import com.evdaza.im.business.doctor.bean.DeleteWordInput;
import com.evdaza.im.business.doctor.event.CommonWordEvent;
import com.evdaza.im.business.doctor.view.EditCommonWordDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import doctor.meidaifu.com.netease_im.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 常用语
 */
public class CommonWordsActivity extends ZybBaseActivity implements View.OnClickListener {
    private RecyclerView                mActCommonWordsListRv;
    private CommonWordsListAdapter      mCommonWordsListAdapter;
    private TextView                    mActWordsAddTv;
    /**
     * One dialog instance serves both modes. setOperateMode must be called before each show, so
     * the dialog knows whether it edits an existing word (1) or adds a new one (2, with no word).
     */
    private EditCommonWordDialog        mEditCommonWordDialog = new EditCommonWordDialog();
    /**
     * This field is null until the first successful fetch, so add and delete update the screen
     * only once a response is held.
     */
    private CommonWordsListInput         mCommonWordsListInput;
    private DialogUtil                  mDialogUtil = new DialogUtil();
    private RefreshLayout               mRefreshLayout;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CommonWordsActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common_words_list);
        TextView titleNameTV = (TextView)this.findViewById(R.id.title_name);
        this.findViewById(R.id.title_left_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CommonWordsActivity.this.finish();
            }
        });
        titleNameTV.setText("常用语");
        initView();
        // The waiting dialog is shown before requestData so its callbacks can dismiss it. The
        // listeners are attached after the request is sent, but the request callbacks do not use
        // them.
        mDialogUtil.showWaitingDialog(this);
        requestData();
        initListener();
    }

    public void initView() {
        mRefreshLayout = (RefreshLayout)(this.findViewById(R.id.refreshLayout));
        mRefreshLayout.setEnablePureScrollMode(true);
        mActCommonWordsListRv = (RecyclerView) findViewById(R.id.act_common_words_list_rv);

        //常用语列表
        mCommonWordsListAdapter = new CommonWordsListAdapter(this);
        mActCommonWordsListRv.setLayoutManager(new LinearLayoutManager(this));
        mActCommonWordsListRv.setAdapter(mCommonWordsListAdapter);

        //添加常用语
        mActWordsAddTv = (TextView) findViewById(R.id.act_words_add_tv);
        mActWordsAddTv.setOnClickListener(this);
    }

    /**
     * 监听器
     */
    private void initListener() {
        mCommonWordsListAdapter.setOnItemClickListener(new CommonWordsListAdapter.OnItemClickListener() {
            @Override
            public void onItemEdit(CommonWordsListInput.CommonWord commonWord) {
                // 1 = 编辑模式
                mEditCommonWordDialog.setOperateMode(1 , commonWord);
                mEditCommonWordDialog.show(getSupportFragmentManager());
            }

            @Override
            public void onItemDelete(CommonWordsListInput.CommonWord commonWord) {
                deleteWords(commonWord);
            }

            @Override
            public void onItemUse(CommonWordsListInput.CommonWord commonWord) {
                CommonWordEvent event = new CommonWordEvent();
                event.commonWord = commonWord;
                // The event carries the chosen word to any subscriber on the default bus, and the
                // screen then finishes, so picking a word always leaves this activity.
                EventBus.getDefault().post(event);
                CommonWordsActivity.this.finish();
            }
        });
        mEditCommonWordDialog.setOnOperateListener(new EditCommonWordDialog.OnOperateListener() {
            // After an edit, the list is fetched again rather than patched locally.
            @Override
            public void onEditWord() {
                //刷新列表
                requestData();
            }

            @Override
            public void onAddWord(CommonWordsListInput.CommonWord commonWord) {
                // Before the first response there is no list to append to, so a newly added word
                // does not appear until a later fetch.
                if(mCommonWordsListInput != null) {
                    mCommonWordsListInput.lists.add(commonWord);
                    mCommonWordsListAdapter.setData(mCommonWordsListInput.lists);
                }
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData() {
        Net.post(this, CommonWordsListInput.Input.buildInput(), new Net.SuccessListener<CommonWordsListInput>() {
            @Override
            public void onResponse(CommonWordsListInput response) {
                mDialogUtil.dismissWaitingDialog();
                // The response replaces the cached list, dropping any local additions or removals
                // made before it arrived.
                mCommonWordsListInput = response;
                mCommonWordsListAdapter.setData(mCommonWordsListInput.lists);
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
     * 删除常用语
     * @param commonWord
     */
    private void deleteWords(CommonWordsListInput.CommonWord commonWord) {
        // Deletion shows no waiting dialog, and the word is removed locally only after the server
        // reports success.
        Net.post(this, DeleteWordInput.Input.buildInput(commonWord.id), new Net.SuccessListener<DeleteWordInput>() {
            @Override
            public void onResponse(DeleteWordInput response) {
                if(mCommonWordsListInput != null) {
                    // List.remove(Object) drops the first element equal to commonWord. If none
                    // matches, the list stays the same and is still re-bound.
                    mCommonWordsListInput.lists.remove(commonWord);
                    mCommonWordsListAdapter.setData(mCommonWordsListInput.lists);
                }
            }
        }, new Net.ErrorListener()
        {
            // On failure nothing changes and no message is shown, so the word stays in the list.
            @Override
            public void onErrorResponse(NetError error)
            {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled here, so clicks from any other view passed to this
        // listener do nothing.
        if(v.equals(mActWordsAddTv)){
            // 2 = 添加模式
            mEditCommonWordDialog.setOperateMode(2 , null);
            mEditCommonWordDialog.show(getSupportFragmentManager());
        }

    }

}
