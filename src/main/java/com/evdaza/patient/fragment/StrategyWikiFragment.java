/*
 * Fetches the project category list, first from cache and then from the server, and rebuilds the
 * container with one WikiProjectItemView per category each time a response arrives. Every row's
 * tap listener checks mType when the tap happens. In label mode the tap leads to a network save,
 * then to FinishActivityManager and the avatar screen. In wiki mode it leads to a web page. A
 * NetRefreshEvent repeats the fetch, and the subscription runs from onCreateView to onDestroy.
 */
package com.evdaza.patient.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.ProjectAvatarActivity;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.bean.ProjectAllInput;
import com.evdaza.patient.bean.SaveSelectLabelInput;
import com.evdaza.patient.event.NetRefreshEvent;
import com.evdaza.patient.utils.FinishActivityManager;
import com.evdaza.patient.view.WikiProjectItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists project categories and reacts to a tap according to mType, which newInstance stores under
 * "type": TYPE_SELECT_LABEL saves the tapped label, TYPE_OPEN_WIKI opens its wiki page.
 */
public class StrategyWikiFragment extends Fragment {

    private LinearLayout mActProjectContentLl;
    /**
     * A single instance shows the waiting dialog in saveLabel, and each callback dismisses it
     * through that same object.
     */
    private DialogUtil mDialogUtil = new DialogUtil();
    public static final int TYPE_OPEN_WIKI = 1;
    public static final int TYPE_SELECT_LABEL = 2;
    /**
     * Set once in onCreateView and read by every row's listener when a tap happens, not when the
     * row is built.
     */
    public int mType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered in onCreateView but unregistered only in onDestroy, so a view recreated on
        // the same instance skips registering while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View v = inflater.inflate(R.layout.fg_strategy_wiki, container, false);
        mActProjectContentLl = (LinearLayout) v.findViewById(R.id.act_project_content_ll);
        // getArguments() is null unless the fragment was built through newInstance, and a missing
        // "type" reads as 0, which matches neither TYPE_OPEN_WIKI nor TYPE_SELECT_LABEL, so taps
        // then do nothing.
        mType = getArguments().getInt("type");
        RequestData();
        return v;
    }

    /**
     * The cached and the fresh response both go to initItem, so the list can be built twice in a
     * row. On error only a toast appears and the rows already shown stay in place.
     */
    private void RequestData() {
        // Both callbacks touch the same container. They rely on initItem clearing it first, so the
        // second build replaces the first instead of adding to it.
        Net.post(getContext(), ProjectAllInput.Input.buildInput(2), new Net.SuccessListener<ProjectAllInput>() {
            @Override
            public void onResponse(ProjectAllInput response) {
                initItem(response);
            }

            @Override
            public void onCacheResponse(ProjectAllInput cacheResponse) {
                initItem(cacheResponse);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    /**
     * Runs on the main thread because the refetch ends in initItem, which changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(NetRefreshEvent event) {
        RequestData();
    }

    private void initItem(ProjectAllInput response) {
        // initItem runs for the cache, the network and every refresh event, so without this call
        // the rows would pile up in duplicate.
        mActProjectContentLl.removeAllViews();
        for (int i = 0; i < response.list.size(); i++) {
            WikiProjectItemView view = new WikiProjectItemView(getContext());
            view.setData(response.list.get(i));
            view.setOnItemClickListener(new WikiProjectItemView.OnItemClickListener() {
                @Override
                public void onItemClick(String title, int childId, int parentId) {
                    if (mType == TYPE_SELECT_LABEL) {
                        // The label is sent as "parentId_childId", for example parentId 3 and
                        // childId 12 give "3_12".
                        saveLabel(parentId + "_" + childId);
                    } else if (mType == TYPE_OPEN_WIKI) {
                        // Only childId reaches the URL. For example, childId 12 gives the web host
                        // followed by cyclopediaDetails.html?categoryId=12, and parentId is
                        // ignored here.
                        startActivity(WebActivity.createIntent(getContext(), Config.getWebHost() + "cyclopediaDetails.html?categoryId=" + childId));
                    }
                }
            });
            mActProjectContentLl.addView(view);
        }
    }

    private void saveLabel(String txid) {
        // The dialog stays open until one of the two callbacks below dismisses it.
        mDialogUtil.showWaitingDialog((Activity) getContext());
        Net.post(getContext(), SaveSelectLabelInput.Input.buildInput(txid), new Net.SuccessListener<SaveSelectLabelInput>() {
            @Override
            public void onResponse(SaveSelectLabelInput response) {
                mDialogUtil.dismissWaitingDialog();
                // The manager is cleared before the host is added. This leaves the host as the
                // entry this code registers with it before ProjectAvatarActivity opens.
                FinishActivityManager.getManager().finishAllActivity();
                FinishActivityManager.getManager().addActivity(getActivity());
                startActivity(ProjectAvatarActivity.createIntent(getContext()));
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // A failed save only closes the dialog, with no message. The user stays on the
                // list and can tap again.
                mDialogUtil.dismissWaitingDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the mode under "type", the key onCreateView reads back.
     */
    public static StrategyWikiFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        StrategyWikiFragment fragment = new StrategyWikiFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
