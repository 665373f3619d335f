/*
 * Bottom-sheet form for editing one treatment project entry: display name, unit price, quantity,
 * discount percent, coupon amount, notes and, for some operation modes, an instrument or drug
 * field. The entry comes either from setData or, when mData is null, from a detail request by
 * project id made while the view is bound; setProjectId clears mData so that this request happens.
 * Text watchers on the three price fields and the quantity buttons all call reCalculatePrice,
 * which writes the undiscounted total into mData and keeps the final total in mFinalPrice. Confirm
 * validates the form, copies the field text into mData and passes it to the listener.
 */
package com.evdaza.im.business.doctor.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.TextUtil;
import com.baidu.view.BaseBottomFragment;
import com.evdaza.im.business.doctor.bean.ProjectGetDetailInput;

import doctor.meidaifu.com.netease_im.R;

import java.text.DecimalFormat;

public class ProjectIEditDialog extends BaseBottomFragment implements View.OnClickListener {
    private TextView mNameTv;
    private EditText mDisplaynameEt;
    private EditText mPriceEt;
    private TextView mCountDecreaseTv;
    private TextView mCountTv;
    private TextView mCountAddTv;
    private TextView mPriceNotDiscountTv;
    private EditText mPriceDiscountPercentEt;
    private EditText mPriceDiscountEt;
    private TextView mPriceTotalTv;
    private TextView mOperateWayTv;
    private EditText mRemarkEt;
    private EditText mInstrumentEt;
    private TextView mInstrumentTv;
    private LinearLayout mInstrumentLl;
    private TextView mConfirmTv;
    private DialogUtil mDialogUtil = new DialogUtil();
    /**
     * Holds the entry being edited. showData and reCalculatePrice write into it, and confirm sends
     * this same object to the listener.
     */
    private ProjectGetDetailInput mData;
    private String mProjectName;
    private String mProjectMode;
    private int mProjectId;
    public OnItemClickListener mOnItemClickListener;
    /**
     * Formats with two fixed decimals for display, so a total of 430 shows as 430.00.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");
    /**
     * Holds the total from the latest recalculation and is read by the confirm check. It stays 0
     * until reCalculatePrice first runs with mData set.
     */
    private float mFinalPrice;

    /**
     * Copied onto the entry in showData even when it is null.
     */
    private String mCategoryName;

    public interface OnItemClickListener {
        void onItemClickListener(ProjectGetDetailInput data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_edit_project;
    }

    @Override
    public void bindView(View view) {
        initView(view);

    }

    /**
     * Watchers are attached before the fields are filled, so each setText in showData already
     * triggers a recalculation. setData or setProjectId must be called before the view is bound,
     * because the branch below reads mData and mProjectId at that point.
     */
    public void initView(View view) {
        mNameTv = (TextView) view.findViewById(R.id.dialog_project_name_tv);
        mDisplaynameEt = (EditText) view.findViewById(R.id.dialog_project_displayname_et);
        mPriceEt = (EditText) view.findViewById(R.id.dialog_project_price_et);
        mCountDecreaseTv = (TextView) view.findViewById(R.id.dialog_project_count_decrease_tv);
        mCountTv = (TextView) view.findViewById(R.id.dialog_project_count_tv);
        mCountAddTv = (TextView) view.findViewById(R.id.dialog_project_count_add_tv);
        mCountAddTv.setOnClickListener(this);
        mCountDecreaseTv.setOnClickListener(this);
        mPriceNotDiscountTv = (TextView) view.findViewById(R.id.dialog_project_price_not_discount_tv);
        mPriceDiscountPercentEt = (EditText) view.findViewById(R.id.dialog_project_price_discount_percent_et);
        mPriceDiscountEt = (EditText) view.findViewById(R.id.dialog_project_price_discount_et);
        mPriceTotalTv = (TextView) view.findViewById(R.id.dialog_project_price_total_tv);
        mOperateWayTv = (TextView) view.findViewById(R.id.dialog_project_operate_way_tv);
        mRemarkEt = (EditText) view.findViewById(R.id.dialog_project_remark_et);
        mInstrumentEt = (EditText) view.findViewById(R.id.dialog_project_instruments_et);
        mInstrumentTv = (TextView) view.findViewById(R.id.dialog_project_instruments_tv);
        mInstrumentLl = (LinearLayout) view.findViewById(R.id.dialog_project_instruments_ll);
        mConfirmTv = (TextView) view.findViewById(R.id.dialog_project_confirm_tv);
        mConfirmTv.setOnClickListener(this);

        initListener(mPriceEt);
        initListener(mPriceDiscountPercentEt);
        initListener(mPriceDiscountEt);

        if (mData != null) {
            showData(mData);
        } else {
            initData(mProjectId);
        }

    }

    /**
     * Fetches the entry by id. mData is assigned before showData so that the recalculations
     * triggered by filling the fields do not return early. On failure the error text is shown as a
     * toast and the form stays unfilled.
     */
    private void initData(int projectId) {
        Net.post(getContext(), ProjectGetDetailInput.Input.buildInput(projectId), new Net.SuccessListener<ProjectGetDetailInput>() {
            @Override
            public void onResponse(ProjectGetDetailInput info) {
                mData = info;
                mDialogUtil.dismissWaitingDialog();
                showData(info);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.toString());
            }
        });
    }

    private void initListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the totals follow the typing character by character.
                reCalculatePrice();
            }
        });
    }

    /**
     * Empty fields count as a price of 0, a discount of 100% and a coupon of 0. Text that is not a
     * number counts the same as an empty field. The quantity text must always hold an integer.
     */
    private void reCalculatePrice() {
        // With no entry loaded yet, there is nowhere to store the totals.
        if (mData == null) {
            return;
        }
        float price = parseFloatOr(mPriceEt.getText().toString(), 0);
        int number = Integer.parseInt(mCountTv.getText().toString());
        // For example, a unit price of 200 and a quantity of 3 give 600 before discount. A
        // discount of 80 becomes 0.8 and gives 480, and a coupon of 50 leaves a final total of
        // 430.
        float priceNotDiscount = price * number;
        //设置不打折的价格
        mData.original_price = String.valueOf(priceNotDiscount);
        mPriceNotDiscountTv.setText(String.format(getResources().getString(R.string.project_not_discount_price),mDecimalFormat.format(priceNotDiscount)));
        //设置折扣
        float discount = parseFloatOr(mPriceDiscountPercentEt.getText().toString(), 100) / 100;
        //设置抵扣金额
        float discountPrice = parseFloatOr(mPriceDiscountEt.getText().toString(), 0);
        //最终价格=打折后的价格-抵扣的元数
        mFinalPrice = (priceNotDiscount * discount) - discountPrice;
        mPriceTotalTv.setText(String.format(getResources().getString(R.string.project_discount_price),mDecimalFormat.format(mFinalPrice)));
    }

    /**
     * Returns the caller's fallback for any text that Float.parseFloat rejects, including an empty
     * string.
     */
    private float parseFloatOr(String text, float fallback) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(mConfirmTv)) {
            // The checks run in this order and stop at the first failure with a toast: unit price
            // above 0, instrument text when that row is visible, final total not negative, and
            // display name not empty.
            if(TextUtil.isEmpty(mPriceEt.getText().toString())||parseFloatOr(mPriceEt.getText().toString(), 0)<=0){
                DialogUtil.showToast("单价必须大于0");
                return;
            }

            if (mInstrumentLl.getVisibility() == View.VISIBLE && TextUtil.isEmpty(mInstrumentEt.getText().toString())) {
                DialogUtil.showToast(mInstrumentTv.getText()+"不能为空");
                return;
            }

            //最终价格不能小于0
            if (mFinalPrice < 0) {
                DialogUtil.showToast("最终价格不能小于0");
                return;
            }
            if (TextUtils.isEmpty(mDisplaynameEt.getText().toString())) {
                DialogUtil.showToast("名称不能为空");
                return;
            }
            // Field text is copied as typed, so discount keeps the raw percent text. An empty
            // coupon is stored as "0", and sale_price takes the last computed mFinalPrice.
            if (mData != null) {
                //赋值操作
                mData.item_name = mDisplaynameEt.getText().toString();
                mData.unit_price = mPriceEt.getText().toString();
                mData.number = Integer.parseInt(mCountTv.getText().toString());
                mData.discount = mPriceDiscountPercentEt.getText().toString();
                if (!TextUtils.isEmpty(mPriceDiscountEt.getText().toString())) {
                    mData.amount_coupon = mPriceDiscountEt.getText().toString();
                } else {
                    mData.amount_coupon = "0";
                }
                mData.notes = mRemarkEt.getText().toString();
                mData.instruments = mInstrumentEt.getText().toString();
                mData.sale_price = String.valueOf(mFinalPrice);
                // The dialog dismisses itself only when a listener is set; without one, confirm
                // updates mData and the dialog stays open.
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClickListener(mData);
                    dismiss();
                }
            }
        } else if (view.equals(mCountAddTv)) {
            // Adding has no upper bound, while decreasing stops at 1, so these buttons never take
            // the quantity below 1.
            int number = Integer.parseInt(mCountTv.getText().toString());
            mCountTv.setText(String.valueOf(number+1));
            reCalculatePrice();
        } else if (view.equals(mCountDecreaseTv)) {
            int number = Integer.parseInt(mCountTv.getText().toString());
            if (number > 1) {
                mCountTv.setText(String.valueOf(number - 1));
                reCalculatePrice();
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Both overloads clear mData so that the next bind fetches fresh detail by id. The name and
     * mode passed here only fill empty fields in the fetched entry.
     */
    public void setProjectId(int projectId, String projectName,String projectMode) {
        mData=null;
        this.mProjectId = projectId;
        this.mProjectName = projectName;
        this.mProjectMode=projectMode;
    }
    public void setProjectId(int projectId, String categoryName, String projectName,String projectMode) {
        mData=null;
        this.mProjectId = projectId;
        this.mProjectName = projectName;
        this.mProjectMode=projectMode;
        this.mCategoryName = categoryName;
    }

    public void setData(ProjectGetDetailInput data) {
        this.mData = data;
    }

    /**
     * Fills the form from the entry and normalizes it on the way. A passed name or mode fills an
     * empty field, and a zero unit price shows as an empty field so the user must type one.
     * Quantity 0 becomes 1, and an empty or "0" discount becomes "100", which leaves the price
     * unchanged.
     */
    private void showData(ProjectGetDetailInput data) {
        if(!TextUtils.isEmpty(mProjectName)){
            if(TextUtils.isEmpty(data.project_name)){
                data.project_name=mProjectName;
            }
        }
        if(!TextUtils.isEmpty(mProjectMode)){
            if(TextUtils.isEmpty(data.operation_mode)){
                data.operation_mode=mProjectMode;
            }
        }
        data.category_name = mCategoryName;
        //设置项目名称
        mNameTv.setText(data.project_name);
        //设置别名
        if (!TextUtils.isEmpty(data.item_name)) {
            mDisplaynameEt.setText(data.item_name);
        }else {
            mDisplaynameEt.setText(data.project_name);
        }
        //设置单价
        if (data.unit_price.equals("0.00")||data.unit_price.equals("0")) {
            mPriceEt.setText("");
        }else {
            mPriceEt.setText(data.unit_price);
        }
        //设置数量
        if(data.number==0){
            data.number=1;
        }
        mCountTv.setText(String.valueOf(data.number));
        //设置折扣
        if (TextUtil.isEmpty(data.discount)||data.discount.equals("0")) {
            data.discount = "100";
        }
        mPriceDiscountPercentEt.setText(data.discount);
        //设置抵扣金额
        mPriceDiscountEt.setText(data.amount_coupon);
        //设置操作方式
        mOperateWayTv.setText(data.operation_mode);
        //设置备注
        mRemarkEt.setText(data.notes);
        //设置器械
        if (data.operation_mode.equals("注射")) {
            // These two modes show the row with a label naming what to fill in, and confirm then
            // requires that text.
            mInstrumentLl.setVisibility(View.VISIBLE);
            mInstrumentTv.setText("药品");
            mInstrumentEt.setText(data.instruments);
        } else if (data.operation_mode.equals("光电")) {
            mInstrumentLl.setVisibility(View.VISIBLE);
            mInstrumentTv.setText("仪器");
            mInstrumentEt.setText(data.instruments);
        }else {
            // For any other mode the row is hidden but its text is still loaded, and confirm skips
            // the empty check because that check needs the row to be visible.
            mInstrumentLl.setVisibility(View.GONE);
            mInstrumentEt.setText(data.instruments);
        }

        //重新初始化价格
        reCalculatePrice();
    }
}
