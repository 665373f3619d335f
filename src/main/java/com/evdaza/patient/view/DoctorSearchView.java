/*
 * Shows a search panel made of a text field, clear and confirm buttons, and chips for recent
 * search words. A keyword reaches OnKeyWordConfirmListener either from the confirm button, which
 * sends the field's text, or from a tapped recent chip, which sends the chip's text. The caller
 * supplies the recent words through initRecentSearch. Clearing them removes the chips and empties
 * the stored preference. About half a second after construction the field takes focus and the soft
 * keyboard is requested.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.patient.R;
import com.evdaza.patient.utils.CommonPreference;

import java.util.List;

/**
 * 搜索dialog页面的布局
 */

public class DoctorSearchView extends LinearLayout implements View.OnClickListener {

    private EditText mViewSearchEt;
    /**
     * Public and also set through setOnKeyWordConfirmListener; while it is null, confirm and chip
     * taps do nothing.
     */
    public OnKeyWordConfirmListener mOnKeyWordConfirmListener;
    private ImageView mViewSearchClearIv;
    private TextView mViewSearchConfirmIv;
    private ImageView mViewSearchRecentClearIv;
    private FlexboxLayout mViewSearchRecentContainerFx;
    private LinearLayout mRecentLl;

    public interface OnKeyWordConfirmListener {
        void confirmClick(String word);

    }

    public DoctorSearchView(Context context) {
        super(context);
        init();
    }

    public DoctorSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_doctor_search, this, true);
        initView(inflate);
        initListener();
    }


    public void initView(View inflate) {
        mViewSearchEt = inflate.findViewById(R.id.view_search_et);
        mViewSearchClearIv = inflate.findViewById(R.id.view_search_clear_iv);
        mViewSearchClearIv.setOnClickListener(this);
        mViewSearchConfirmIv = inflate.findViewById(R.id.view_search_confirm_iv);
        mViewSearchConfirmIv.setOnClickListener(this);
        mViewSearchRecentClearIv = inflate.findViewById(R.id.view_search_recent_clear_iv);
        mViewSearchRecentClearIv.setOnClickListener(this);
        mViewSearchRecentContainerFx = inflate.findViewById(R.id.view_search_recent_container_fx);
        // Looked up on this view rather than on inflate, which finds it because the layout is
        // attached to this view.
        mRecentLl = findViewById(R.id.view_search_recent_ll);
        // Posted to run 500 ms after construction instead of showing the keyboard at once.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputMethod(mViewSearchEt);
            }
        }, 500);
    }

    /**
     * Focus is requested first so the soft keyboard opens for this field; flag 0 passes no extra
     * options.
     */
    private void showInputMethod(EditText etEditText) {
        etEditText.requestFocus();
        InputMethodManager inputMgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(etEditText, 0);
    }


    /**
     * An empty list hides the whole recent section; otherwise each string becomes one 13 sp chip
     * with 16 dp horizontal and 6 dp vertical padding, added in list order after any chips already
     * present.
     */
    public void initRecentSearch(List<String> strings) {
        int padding1 = ScreenUtil.dp2px(6);
        int padding2 = ScreenUtil.dp2px(16);
        if(strings.size()==0){
            mRecentLl.setVisibility(GONE);
        }
        for (int i = 0; i < strings.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(getResources().getColor(R.color.color_646464));
            tv.setBackgroundResource(R.drawable.solid_f5f5f5_15dp);
            tv.setPadding(padding2, padding1, padding2, padding1);
            tv.setText(strings.get(i));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnKeyWordConfirmListener != null) {
                        // The word is read back from the tapped chip itself, so the handler needs
                        // no captured string.
                        TextView resultTv = (TextView) view;
                        mOnKeyWordConfirmListener.confirmClick(resultTv.getText().toString());
                    }
                }
            });
            mViewSearchRecentContainerFx.addView(tv);
        }


    }

    private void initListener() {
        mViewSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the stored fields rather than by id.
        if (view.equals(mViewSearchConfirmIv)) {
            //确定按钮点击
            if (mOnKeyWordConfirmListener != null) {
                // The text is passed on as typed, including when it is empty.
                mOnKeyWordConfirmListener.confirmClick(mViewSearchEt.getText().toString());
            }
        } else if (view.equals(mViewSearchClearIv)) {
            //清楚输入框
            mViewSearchEt.setText("");
        } else if (view.equals(mViewSearchRecentClearIv)) {
            //清除搜索记录
            mViewSearchRecentContainerFx.removeAllViews();
            // Stores an empty string under the recent-words key so the cleared words are not
            // offered again.
            PreferenceUtils.setString(CommonPreference.DOCTOR_RECENT_SEARCH_WORDS, "");

        }
    }


    public void setOnKeyWordConfirmListener(OnKeyWordConfirmListener listener) {
        this.mOnKeyWordConfirmListener = listener;
    }

}
