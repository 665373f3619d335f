/*
 * Shows one status's orders as a paged list with pull-to-refresh and load-more, and turns row
 * actions into server calls: cancel, open the team chat, or start a WeChat payment. Paging lives
 * in mPage and mTotalPage, which initData, the refresh listener and the cancel and payment
 * callbacks all change. A payment runs in order: initPay stores the order and pay-record ids and
 * arms mStartPay, and then either onPaySuccess or onResume posts to mPayHandler. The handler runs
 * queryPayResult, which polls until it gets an answer it can act on.
 */
package com.evdaza.patient.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.patient.R;
import com.evdaza.patient.adapter.MyOrderAdapter;
import com.evdaza.patient.bean.CancelOrderInput;
import com.evdaza.patient.bean.GetTeamIdInput;
import com.evdaza.patient.bean.OrderListInput;
import com.evdaza.patient.bean.PayInput;
import com.evdaza.patient.bean.QueryPayResultInput;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class OrderFragment extends BaseFragment implements View.OnClickListener {
    @Override
    protected void initView() {
        // mTitileBar comes from BaseFragment; this list shows no title bar of its own.
        mTitileBar.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments mStatus stays "", and that empty status is sent as the list
            // filter.
            mStatus = bundle.getString(BUNDLE_STATUS);
        }
        mRefreshLayout = (RefreshLayout) mRootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        // The refresh layout must be found before initListener attaches to it, and the adapter
        // must exist before any list response arrives.
        initView(mRootView);
        initListener();
        // The first load is a refresh of page 1, so it sets the empty view and the no-more-data
        // state.
        initData(true);
    }

    public static final String BUNDLE_STATUS = "statuses";
    private View view;
    private View mView;
    private RecyclerView mFgOrderRv;
    private RefreshLayout mRefreshLayout;
    /**
     * This is last_page from the latest list response, compared with mPage to switch off
     * load-more.
     */
    private int mTotalPage;
    private int mPage = 1;
    private String mStatus = "";
    private MyOrderAdapter mOrderAdapter;
    private DialogUtil mDialogUtil = new DialogUtil();
    /**
     * Counts the "pending" answers (result 2) for the current payment and is reset to 0 in
     * initPay.
     */
    private int mCount;
    /**
     * Both ids come from the pay response and are the only inputs queryPayResult sends.
     */
    private String mPayRecord, mOrderId;
    /**
     * mStartPay is true from a successful pay response until a poll is scheduled; mCancel is set
     * when the payment app reports a cancel and is cleared for each new payment.
     */
    private boolean mStartPay, mCancel;

    private void initView(View view) {
        mFgOrderRv = (RecyclerView) view.findViewById(R.id.fg_order_rv);
        mFgOrderRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderAdapter = new MyOrderAdapter(getContext());
        mFgOrderRv.setAdapter(mOrderAdapter);
        //订单列表的点击事件
        mOrderAdapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
            //点击事件，跳转到订单详情
            @Override
            public void onClick(OrderListInput.OrderBean bean) {
                startActivity(OrderDetailActivity.createIntent(getContext(), bean.orderId));
            }

            //取消订单
            @Override
            public void onCancel(OrderListInput.OrderBean bean) {
                cancelProposal(bean);
            }

            //联系医生
            @Override
            public void onContract(OrderListInput.OrderBean bean) {
                getTid(bean);
            }

            //支付预约金
            @Override
            public void onPayAppoint(OrderListInput.OrderBean bean) {
                // The appointment deposit pays appointAmount; the tail, full and plain pay actions
                // all pay payableAmount.
                initPay(bean.orderId, bean.appointAmount);
            }

            //支付尾款
            @Override
            public void onPayTail(OrderListInput.OrderBean bean) {
                initPay(bean.orderId, bean.payableAmount);
            }

            //支付全款
            @Override
            public void onPayAll(OrderListInput.OrderBean bean) {
                initPay(bean.orderId, bean.payableAmount);
            }

            //去支付
            @Override
            public void onPay(OrderListInput.OrderBean bean) {
                //点去支付，获取微信配置参数
                initPay(bean.orderId, bean.payableAmount);
            }
        });
    }

    /**
     * A refresh (isRefresh true) clears the adapter and re-enables load-more before adding the
     * page; a load-more only appends the page.
     */
    private void initData(final boolean isRefresh) {
        Net.post(getContext(), OrderListInput.Input.buildInput(mPage, mStatus), new Net.SuccessListener<OrderListInput>() {
            @Override
            public void onResponse(OrderListInput response) {
                mTotalPage = response.page_info.last_page;
                if (isRefresh) {
                    mOrderAdapter.clearData();
                    mRefreshLayout.setNoMoreData(false);
                    // The empty view is decided only on refresh, from the first page's size; an
                    // empty later page leaves it as it is.
                    if (response.list.size() == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                }
                mOrderAdapter.setData(response.list);
                // For example, with last_page 3, loading page 3 turns load-more off; a refresh
                // turns it back on through setNoMoreData(false).
                if (mPage == mTotalPage) {
                    mRefreshLayout.setNoMoreData(true);
                }
                // Both finish calls run because the callback does not know which gesture started
                // the request; finishing an idle one has no effect.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // A failed refresh keeps mPage at 1 and leaves the rows already shown in place.
                if (!isRefresh) {
                    mPage--;
                }
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    public void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPage is increased before the request and is rolled back if the request
                // fails, so the next load-more asks for the same page again.
                mPage++;
                initData(false);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                initData(true);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_order;
    }

    public static OrderFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_STATUS, status);
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    public void onClick(View v) {

    }

    //获取微信支付参数
    private void initPay(String orderId, String payableAmount) {
        mDialogUtil.showWaitingDialog((Activity) getContext());
        Net.post(getContext(), PayInput.Input.buildInput(orderId, payableAmount, 0.0), new Net.SuccessListener<PayInput>() {
            @Override
            public void onResponse(PayInput response) {
                mDialogUtil.dismissWaitingDialog();
                mOrderId = response.order_id;
                mPayRecord = response.pay_record_id;
                // Arming mStartPay and clearing mCancel and mCount here lets either the success
                // callback or the next onResume start polling for this payment.
                mStartPay = true;
                mCancel = false;
                mCount = 0;
                payWithWechat(response.pay_data);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    //取消预约方案
    private void cancelProposal(OrderListInput.OrderBean bean) {
        mDialogUtil.showWaitingDialog((Activity) getContext());
        // A cancel needs both orderId and sourceType from the row.
        Net.post(getContext(), CancelOrderInput.Input.buildInput(bean.orderId, bean.sourceType), new Net.SuccessListener<CancelOrderInput>() {
            @Override
            public void onResponse(CancelOrderInput response) {
                mDialogUtil.dismissWaitingDialog();
                // After a cancel succeeds, the list reloads from page 1 as a refresh.
                mPage = 1;
                initData(true);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    //获取医生tid
    private void getTid(OrderListInput.OrderBean bean) {
        mDialogUtil.showWaitingDialog((Activity) getContext());
        Net.post(getContext(), GetTeamIdInput.Input.buildInput(bean.userId, bean.providerId), new Net.SuccessListener<GetTeamIdInput>() {
            @Override
            public void onResponse(GetTeamIdInput response) {
                mDialogUtil.dismissWaitingDialog();
                // Opens the chat with the team id the server returns for this user and provider
                // pair.
                TeamMessageActivity.start(getContext(), response.team_id);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    @Override
    protected void onPaySuccess() {
        //微信支付成功，查询支付结果
        if (mStartPay) {
            mStartPay = false;
            // The first query waits 1000 ms after the payment app reports success; clearing
            // mStartPay first keeps onResume from scheduling a second query chain.
            mPayHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onPayCancel() {
        //微信支付取消
        mCancel = true;
        // Setting mCancel stops onResume from polling for a payment the user backed out of.
        mDialogUtil.dismissWaitingDialog();
    }

    @Override
    protected void onPayError(int code, String message) {
        //微信支付失败
        DialogUtil.showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polls immediately on return to the screen after a payment started and was not cancelled.
        // mStartPay is cleared once polling is scheduled, here or on the payment app's success, so
        // one payment is polled once and later resumes do not poll again.
        if (mStartPay && !mCancel) {
            mStartPay = false;
            mPayHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    //查询支付结果
    Handler mPayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            queryPayResult();
            return true;
        }
    });

    private void queryPayResult() {
        // The waiting dialog is shown again on every poll, and each branch that ends polling
        // dismisses it.
        mDialogUtil.showWaitingDialog((Activity) getContext());
        Net.post(getContext(), QueryPayResultInput.Input.buildInput(mOrderId, mPayRecord), new Net.SuccessListener<QueryPayResultInput>() {
            @Override
            public void onResponse(QueryPayResultInput response) {
                // A result of 2 is retried every 1000 ms. mCount is reset for each new payment, so
                // polling stops after the third such answer for that payment. Results 3 and 4 end
                // polling with a success or failure toast.
                if (response.result == 2) {
                    mCount++;
                    if (mCount > 2) {
                        DialogUtil.showToast(getContext(), "未查询到支付结果");
                        mDialogUtil.dismissWaitingDialog();
                    } else {
                        mPayHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else if (response.result == 3) {
                    mDialogUtil.dismissWaitingDialog();
                    DialogUtil.showToast("支付成功");
                    // After a success the list reloads from page 1, so the paid order shows its
                    // new state.
                    mPage = 1;
                    initData(true);
                } else if (response.result == 4) {
                    mDialogUtil.dismissWaitingDialog();
                    DialogUtil.showToast("支付失败");
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast("支付失败");
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }
}
