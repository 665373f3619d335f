/*
 * A consent dialog that shows a fixed notice text. Both occurrences of the privacy-policy title
 * and the single service-agreement title become tappable links, and each opens a WebActivity page.
 * Confirm dismisses the dialog and stores the HAVE_SHOW_AGG preference as true. Cancel leaves the
 * dialog open and only calls the OnCancelClick callback registered through setOnArriveDialogClick.
 * Window attach and detach callbacks keep isAttached current, so callers can ask whether the
 * dialog is on screen.
 */
package com.evdaza.patient.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.utils.CommonPreference;

public class PrivateDialog extends AlertDialog implements  DialogInterface, View.OnClickListener {

    TextView mContentTv;
    TextView mConfirmTv;
    TextView mCancelTv;
    /**
     * The link handlers use this context to start pages; only the one-argument constructor sets
     * it, so use that constructor when the links must work.
     */
    private Context mActivity;
    private boolean isAttached = false;

    public PrivateDialog(Context context, int theme) {
        super(context, theme);
    }

    public PrivateDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Applies the common dialog theme and keeps the context for the link handlers.
     */
    public PrivateDialog(Context activity) {
        this(activity, R.style.common_alert_dialog_theme);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_private);
        // The back key can cancel the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mContentTv = findViewById(R.id.text_tv);
        mConfirmTv = findViewById(R.id.dialog_confirm_arrive_tv);
        mConfirmTv.setOnClickListener(this);
        mCancelTv = findViewById(R.id.dialog_arrive_cancel);
        mCancelTv.setOnClickListener(this);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The link ranges below are found by searching this text, so any edit to a title here must
        // match the title strings used in those searches.
        String str = "欢迎使用悦颜坊！为了加强对您信息的保护，根据最新法律法规要求，我们更新了隐私政策，您可以通过《隐私政策》详细了解我们如何收集、使用、保护您的个人信息。请您仔细阅读并确认《悦颜坊用户服务协议》《隐私政策》，我们将严格按照协议和政策内容使用和保护您的个人信息及合法权益，为您提供更好的服务。\n" +
                "未满 18 岁用户需征得监护人的同意\n";
        ssb.append(str);
        String firstPrivacyTitle = "《隐私政策》";
        // indexOf returns -1 if the title is missing, and setSpan would then reject the range.
        int spanStart = str.indexOf(firstPrivacyTitle);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mActivity.startActivity(WebActivity.createTitleIntent(mActivity, "https://home.example/privacyPolicy.html", "隐私政策"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super keeps the default link styling; the colour is then replaced and the
                // underline removed.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#37c2bc"));
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(clickableSpan1, spanStart, spanStart + firstPrivacyTitle.length(), 0);
        String secondPrivacyTitle = "《隐私政策》";
        // The search starts just past the first match, so it finds the second occurrence; the
        // title is 6 characters, so a first match at index i means searching from i + 6.
        spanStart = str.indexOf(secondPrivacyTitle, spanStart+firstPrivacyTitle.length());
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mActivity.startActivity(WebActivity.createTitleIntent(mActivity, "https://home.example/privacyPolicy.html", "隐私政策"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#37c2bc"));
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(clickableSpan2, spanStart, spanStart + secondPrivacyTitle.length(), 0);

        String agreementTitle = "《悦颜坊用户服务协议》";
        // Searched from the start, since this title appears only once.
        spanStart = str.indexOf(agreementTitle);
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mActivity.startActivity(WebActivity.createTitleIntent(mActivity, "https://home.example/agreement.html", "用户协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#37c2bc"));
                ds.setUnderlineText(false);
            }
        };

        ssb.setSpan(clickableSpan3, spanStart, spanStart + agreementTitle.length(), 0);

        // Without LinkMovementMethod the spans would be drawn, but taps would not reach their
        // onClick.
        mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The SPANNABLE buffer type keeps the clickable spans on the displayed text.
        mContentTv.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * Left empty, so any message a caller sets is ignored and the text built in onCreate stays.
     */
    @Override
    public void setMessage(CharSequence message) {
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
    }

    public interface OnCancelClick {
        void onClick();
    }

    public boolean isAttached() {
        return isAttached;
    }

    /**
     * Confirm dismisses first and then records acceptance. Cancel does not dismiss, so closing the
     * dialog is left to the callback.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(mConfirmTv)) {
            dismiss();
            PreferenceUtils.setBoolean(CommonPreference.HAVE_SHOW_AGG, true);
        } else if (v.equals(mCancelTv)){
            if (OnCancelClick != null) {
                OnCancelClick.onClick();
            }
        }
    }


    /**
     * Shares its name with the interface type; it stays null until the setter runs, which is why
     * onClick checks it.
     */
    private OnCancelClick OnCancelClick;

    public void setOnArriveDialogClick(OnCancelClick cancel_click) {
        OnCancelClick = cancel_click;
    }
}
