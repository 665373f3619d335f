/*
 * Screen for composing a patient's proposal: an appeal text, a diagnosis text, a list of priced
 * items and a flat discount amount. On start it loads any existing proposal from the server, fills
 * both text fields and builds one ProjectItemView per item. Items are then added from
 * ProjectListActivity's result, edited through ProjectIEditDialog or deleted, and each add or edit
 * is also posted to the server on its own. The item views inside mProjectItemLl are the item list
 * itself: calculatePrice sums them and getUpdateList serializes them. The send and save buttons
 * run check, then submit a new proposal, a change or a draft, and close the screen on success.
 */
package com.evdaza.im.business.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.TextUtil;
import com.google.gson.Gson;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.im.business.doctor.bean.CreateDraftInput;
import com.evdaza.im.business.doctor.bean.GetProjectVisibleInput;
import com.evdaza.im.business.doctor.bean.ProjectChangeInput;
import com.evdaza.im.business.doctor.bean.ProjectGetDetailInput;
import com.evdaza.im.business.doctor.bean.ProjectSubmitInput;
import com.evdaza.im.business.doctor.bean.SaveProjectInput;
import com.evdaza.im.business.doctor.view.ProjectIEditDialog;
import com.evdaza.im.business.doctor.view.ProjectItemView;
import com.evdaza.im.event.CloseProjectEvent;

import doctor.meidaifu.com.netease_im.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiveProjectActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Request code passed to ProjectListActivity in onClick; onActivityResult accepts a new item
     * only when it arrives with this code.
     */
    public final static int REQUEST_PROJECT_ITEM_ADD = 10;

    private int mPatientId;
    /**
     * Decides what the send button does: zero or below, including the default 0 when the extra is
     * missing, submits a new proposal, while above zero changes this existing one. A value of -1
     * also disables saving a draft.
     */
    private int mProjectId;
    /**
     * Starts from the intent but is replaced by intention_id from the loaded proposal, and
     * sendProject submits whichever value is current.
     */
    private int mIntentionId;
    /**
     * Group chat id; when it is present, a successful change opens that chat before the screen
     * closes. It is null when the screen was opened without it.
     */
    private String tid;
    private DialogUtil mDialogUtil = new DialogUtil();

    private TextView mTitle;
    private EditText mAppealEt;
    private EditText mEt;
    private TextView mAddTv;
    private LinearLayout mProjectItemLl;

    private TextView mActSendProject;
    private TextView mSaveProjectTv;

    private TextView mPriceNotDiscountTv;
    private TextView mPriceFactTv;
    private EditText mPriceDiscountPercentEt;
    private TextView mFinalPriceTv;
    private LinearLayout mPriceLl;
    private LinearLayout mDiscountLl;
    private LinearLayout mFinalLl;
    private View mLine;


    /**
     * Result of the last calculatePrice run (item sum minus discount); check reads it, so a
     * negative value blocks every submit path.
     */
    private Double mFinalPrice = 0.0d;
    /**
     * Always two decimals and at least one integer digit, e.g. 0.5 becomes 0.50 and 1234 becomes
     * 1234.00.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");


    @Override
    protected int getLayoutId() {
        return R.layout.act_doctor_give_project;
    }

    /**
     * Same as the base createIntent plus a chat id, which changeProject uses to open that chat
     * after a change.
     */
    public static Intent createIntent(Context context, int patientId, int projectId, int intentionId, String tid) {
        Intent intent = createIntent(context, patientId, projectId, intentionId);
        intent.putExtra("tid", tid);
        return intent;
    }

    /**
     * Adds a patient name, which the title uses only when the loaded proposal has no patient_name
     * or the load fails.
     */
    public static Intent createNewIntent(Context context, int patientId, int projectId, int intentionId, String patientName) {
        Intent intent = createIntent(context, patientId, projectId, intentionId);
        intent.putExtra("patientName", patientName);
        return intent;
    }

    /**
     * Base builder whose extras the other two factories extend; any missing int extra reads back
     * as 0 in onCreate.
     */
    public static Intent createIntent(Context context, int patientId, int projectId, int intentionId) {
        Intent intent = new Intent(context, GiveProjectActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("projectId", projectId);
        intent.putExtra("intentionId", intentionId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableLoadMore(false);

        // Extras default to 0, so a launch without projectId is treated as a new proposal.
        mPatientId = getIntent().getIntExtra("patientId", 0);
        mProjectId = getIntent().getIntExtra("projectId", 0);
        mIntentionId = getIntent().getIntExtra("intentionId", 0);
        tid = getIntent().getStringExtra("tid");

        setTitleText("给方案");

        // initView must run first, because initListener and initData use the views it looks up.
        initView();
        initListener();

        // Both initData callbacks dismiss this dialog, so it stays up until the load answers.
        mDialogUtil.showWaitingDialog(this);

        initData();
        // Price, discount and final rows start hidden; the load response or the first added item
        // shows them.
        mPriceLl.setVisibility(View.GONE);
        mDiscountLl.setVisibility(View.GONE);
        mFinalLl.setVisibility(View.GONE);
    }

    public void initView() {
        mTitle = (TextView) findViewById(R.id.title);
        mAppealEt = (EditText) findViewById(R.id.act_give_project_appeal_et);
        mEt = (EditText) findViewById(R.id.act_give_project_et);
        mAddTv = (TextView) findViewById(R.id.act_give_project_add_tv);
        mAddTv.setOnClickListener(this);
        mProjectItemLl = (LinearLayout) findViewById(R.id.act_give_project_ll);
        mPriceNotDiscountTv = (TextView) findViewById(R.id.view_project_price_not_discount_tv);
        mPriceFactTv = (TextView) findViewById(R.id.view_project_price_fact_tv);
        mPriceDiscountPercentEt = (EditText) findViewById(R.id.dialog_project_price_discount_percent_et);
        mFinalPriceTv = (TextView) findViewById(R.id.dialog_project_final_price_tv);
        mActSendProject = (TextView) findViewById(R.id.act_send_project);
        mSaveProjectTv = (TextView) findViewById(R.id.act_save_project);

        mActSendProject.setOnClickListener(this);
        mSaveProjectTv.setOnClickListener(this);

        mPriceLl = (LinearLayout) findViewById(R.id.price_ll);
        mDiscountLl = (LinearLayout) findViewById(R.id.discount_ll);
        mFinalLl = (LinearLayout) findViewById(R.id.final_price_ll);
        mLine = findViewById(R.id.line);
    }

    /**
     * Loads the proposal by project, intention and patient id and fills the form with it. On
     * failure only the title and its underline are set, and the form stays empty.
     */
    private void initData() {
        Net.post(this, GetProjectVisibleInput.Input.buildInput(mProjectId, mIntentionId, mPatientId), new Net.SuccessListener<GetProjectVisibleInput>() {
            @Override
            public void onResponse(GetProjectVisibleInput response) {
                String patientName;
                // A non-empty name from the server wins; the intent extra is the fallback.
                if (!TextUtils.isEmpty(response.proposal.patient_name)) {
                    patientName = response.proposal.patient_name;
                } else {
                    patientName = getIntent().getStringExtra("patientName");
                }
                mTitle.setText("给" + patientName + "的变美方案");
                // The title's new width is known only after it is laid out again with the new
                // text, so the underline is resized in a posted runnable instead of right away.
                mTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLine.getLayoutParams();
                        layoutParams.width = mTitle.getWidth();
                        mLine.setLayoutParams(layoutParams);
                    }
                });
                mDialogUtil.dismissWaitingDialog();
                mIntentionId = response.proposal.intention_id;
                mAppealEt.setText(response.proposal.appeal_desc);
                mEt.setText(response.proposal.diagnose_summary);

                // The price rows are shown only when there is at least one item to price.
                if (response.itemList.size() == 0) {
                    mPriceLl.setVisibility(View.GONE);
                    mDiscountLl.setVisibility(View.GONE);
                    mFinalLl.setVisibility(View.GONE);
                } else {
                    mPriceLl.setVisibility(View.VISIBLE);
                    mDiscountLl.setVisibility(View.VISIBLE);
                    mFinalLl.setVisibility(View.VISIBLE);
                }

                // Each item gets its own view with delete and edit wired up; these views are the
                // list that is later summed and serialized.
                for (int i = 0; i < response.itemList.size(); i++) {
                    final ProjectItemView projectItemView = new ProjectItemView(GiveProjectActivity.this);
                    projectItemView.setData(response.itemList.get(i));
                    setItemProjectListener(projectItemView);
                    mProjectItemLl.addView(projectItemView);
                }

                // A coupon of exactly "0" or "0.00" leaves the discount field empty; any other
                // text goes into the field, and the text watcher then recalculates the prices.
                if (response.proposal.amount_coupon.equals("0") || response.proposal.amount_coupon.equals("0.00")) {
                    mPriceDiscountPercentEt.setText("");
                } else {
                    mPriceDiscountPercentEt.setText(response.proposal.amount_coupon);
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                // No proposal arrived, so only the intent's patient name is available for the
                // title.
                mTitle.setText("给" + getIntent().getStringExtra("patientName") + "的变美方案");
                mTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLine.getLayoutParams();
                        layoutParams.width = mTitle.getWidth();
                        mLine.setLayoutParams(layoutParams);
                    }
                });
            }
        });
    }

    /**
     * Every change to the discount field, including setText calls from code, reruns
     * calculatePrice, so the final price tracks the field.
     */
    private void initListener() {
        mPriceDiscountPercentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                calculatePrice();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for REQUEST_PROJECT_ITEM_ADD that carries a "data" extra is taken; a
        // result without that extra is ignored.
        if (requestCode == REQUEST_PROJECT_ITEM_ADD && data != null && data.getSerializableExtra("data") != null) {
            ProjectGetDetailInput dataBean = (ProjectGetDetailInput) data.getSerializableExtra("data");
            ProjectItemView projectItemView = new ProjectItemView(this);
            projectItemView.setData(dataBean);
            // The new item is posted to the server right away, separately from sending the whole
            // proposal.
            saveProject(dataBean);
            setItemProjectListener(projectItemView);
            mProjectItemLl.addView(projectItemView);
            // Runs after addView so that the new item's sale_price is part of the sum.
            calculatePrice();
            mPriceLl.setVisibility(View.VISIBLE);
            mDiscountLl.setVisibility(View.VISIBLE);
            mFinalLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires one item view. Deleting removes it locally and recalculates; editing opens
     * ProjectIEditDialog and, on confirm, saves the changed item to the server, redraws the view
     * and recalculates.
     */
    private void setItemProjectListener(final ProjectItemView projectItemView) {
        projectItemView.setOnProjectItemClickListener(new ProjectItemView.OnProjectItemClickListener() {
            @Override
            public void OnItemDelete(ProjectGetDetailInput dataBean, ProjectItemView view) {
                // Delete only removes the view and makes no server call, but the item drops out of
                // what getUpdateList sends later.
                mProjectItemLl.removeView(view);
                // The price rows hide once the last item is gone.
                if (mProjectItemLl.getChildCount() == 0) {
                    mPriceLl.setVisibility(View.GONE);
                    mDiscountLl.setVisibility(View.GONE);
                    mFinalLl.setVisibility(View.GONE);
                } else {
                    mPriceLl.setVisibility(View.VISIBLE);
                    mDiscountLl.setVisibility(View.VISIBLE);
                    mFinalLl.setVisibility(View.VISIBLE);
                }
                calculatePrice();
            }

            @Override
            public void OnItemEdit(ProjectGetDetailInput dataBean, final ProjectItemView projectItemView) {
                ProjectIEditDialog dialog = new ProjectIEditDialog();
                dialog.setOnItemClickListener(new ProjectIEditDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(ProjectGetDetailInput data) {
                        saveProject(data);
                        // The same view is reused with the new data, so it keeps its place in the
                        // list.
                        projectItemView.setData(data);
                        calculatePrice();
                    }
                });
                dialog.setData(dataBean);
                dialog.show(getSupportFragmentManager());
            }
        });
    }


    /**
     * Sums sale_price over all item views and subtracts the discount field. For example, items
     * priced 300 and 200 with a discount of 50 give a final price of 450.00. A sale_price that is
     * not a number makes parseDouble throw; a discount that is not a number counts as zero.
     */
    public void calculatePrice() {
        Double discount = 0.0;
        Double sumPrice = 0.0;
        for (int i = 0; i < mProjectItemLl.getChildCount(); i++) {
            // Only ProjectItemView children count, so any other view in the list is skipped.
            if (mProjectItemLl.getChildAt(i) instanceof ProjectItemView) {
                ProjectItemView view = (ProjectItemView) mProjectItemLl.getChildAt(i);
                sumPrice = sumPrice + Double.parseDouble(view.getData().sale_price);
            }
        }

        // Plain Double text, e.g. a sum of 500 shows as ¥500.0, while the next line shows 500.00
        // through mDecimalFormat.
        mPriceNotDiscountTv.setText("¥" + sumPrice);
        mPriceFactTv.setText(String.format(getString(R.string.project_total_price), mDecimalFormat.format(sumPrice)));
        try {
            discount = !TextUtil.isEmpty(mPriceDiscountPercentEt.getText().toString()) ? Double.parseDouble(mPriceDiscountPercentEt.getText().toString()) : discount;
        } catch (NumberFormatException e) {
            // Partial input such as "." or "-" counts as no discount.
        }

        // The discount is a flat amount, not a percent; the result can drop below zero, and check
        // then rejects it.
        mFinalPrice = sumPrice - discount;
        mFinalPriceTv.setText(String.format(getString(R.string.project_final_price), mDecimalFormat.format(mFinalPrice)));
    }


    /**
     * Posts one item to the server without waiting for the answer; both callbacks are empty, so
     * the user sees neither success nor failure.
     */
    public void saveProject(ProjectGetDetailInput dataBean) {
        Net.post(this, SaveProjectInput.Input.buildInput(dataBean), new Net.SuccessListener<SaveProjectInput>() {
            @Override
            public void onResponse(SaveProjectInput response) {
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mAddTv)) {
            startActivityForResult(ProjectListActivity.createIntent(this), REQUEST_PROJECT_ITEM_ADD);
        } else if (v.equals(mActSendProject)) {
            // A project id of zero or below means no saved proposal yet, so it is submitted new;
            // otherwise the existing one is changed.
            if (mProjectId <= 0) {
                sendProject();
            } else {
                changeProject();
            }
        } else if (v.equals(mSaveProjectTv)) {
            // Drafts are skipped only for -1; zero and positive ids both save.
            if (mProjectId != -1) {
                saveDraft();
            }
        }
    }

    /**
     * Submits a new proposal built from the current form and the item JSON. On success it posts
     * CloseProjectEvent and finishes; on failure it shows the server message and keeps the form
     * for another try.
     */
    private void sendProject() {
        // check returns true when a rule fails, so true means stop here.
        if (check()) return;
        mDialogUtil.showWaitingDialog(this);
        Net.post(this,
                ProjectSubmitInput.Input.buildInput(mPatientId, mIntentionId, mAppealEt.getText().toString(), mEt.getText().toString(), "", mPriceDiscountPercentEt.getText().toString(), getUpdateList()),
                new Net.SuccessListener<ProjectSubmitInput>() {
                    @Override
                    public void onResponse(ProjectSubmitInput response) {
                        mDialogUtil.dismissWaitingDialog();
                        EventBus.getDefault().post(new CloseProjectEvent());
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

    /**
     * Toasts and returns true on the first failing rule, in this order: negative final price,
     * empty appeal, empty diagnosis, no items. The price rule uses mFinalPrice from the last
     * calculatePrice run.
     */
    private boolean check() {
        if (mFinalPrice < 0) {
            DialogUtil.showToast("最终价格不能小于0");
            return true;
        }
        if (TextUtil.isEmpty(mAppealEt.getText().toString())) {
            DialogUtil.showToast("诉求不能为空");
            return true;
        }
        if (TextUtil.isEmpty(mEt.getText().toString())) {
            DialogUtil.showToast("诊断及方案不能为空");
            return true;
        }
        if (mProjectItemLl.getChildCount() == 0) {
            DialogUtil.showToast("项目不能为空");
            return true;
        }
        return false;
    }

    /**
     * Saves the form as a draft tied to mProjectId and sends 0 for the other two ids. It runs the
     * same validation as sending, so an incomplete form cannot be saved as a draft.
     */
    private void saveDraft() {
        if (check()) return;
        mDialogUtil.showWaitingDialog(this);
        Net.post(this,
                CreateDraftInput.Input.buildInput(0, mPatientId, 0, mProjectId, mAppealEt.getText().toString(),
                        mEt.getText().toString(), mPriceDiscountPercentEt.getText().toString(), getUpdateList()),
                new Net.SuccessListener<CreateDraftInput>() {
                    @Override
                    public void onResponse(CreateDraftInput response) {
                        mDialogUtil.dismissWaitingDialog();
                        EventBus.getDefault().post(new CloseProjectEvent());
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

    /**
     * Updates the existing proposal mProjectId. When a chat id was passed in, that chat is opened
     * before CloseProjectEvent is posted and this screen finishes.
     */
    private void changeProject() {
        if (check()) return;
        mDialogUtil.showWaitingDialog(this);
        Net.post(this,
                ProjectChangeInput.Input.buildInput(mProjectId, mAppealEt.getText().toString(),
                        mEt.getText().toString(), mPriceDiscountPercentEt.getText().toString(), getUpdateList()),
                new Net.SuccessListener<ProjectChangeInput>() {
                    @Override
                    public void onResponse(ProjectChangeInput response) {
                        mDialogUtil.dismissWaitingDialog();
                        if (!TextUtils.isEmpty(tid)) {
                            TeamMessageActivity.start(GiveProjectActivity.this, tid);
                        }
                        EventBus.getDefault().post(new CloseProjectEvent());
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


    /**
     * Serializes each item view's data with Gson into a JSON array, in on-screen order. With no
     * children at all it returns an empty string rather than an empty array.
     */
    private String getUpdateList() {
        if (mProjectItemLl.getChildCount() > 0) {
            Gson gson = new Gson();
            List<ProjectGetDetailInput> list = new ArrayList<>();
            for (int i = 0; i < mProjectItemLl.getChildCount(); i++) {
                if (mProjectItemLl.getChildAt(i) instanceof ProjectItemView) {
                    ProjectItemView view = (ProjectItemView) mProjectItemLl.getChildAt(i);
                    list.add(view.getData());
                }
            }
            return gson.toJson(list);

        } else {
            return "";
        }
    }
}
