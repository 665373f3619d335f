/*
 * Shows a notification message, taken from a custom attachment, as one text line that may contain
 * a tappable link. When the notice carries link text, format finds that text in the content,
 * highlights it, and makes it open the attached client target through the router. It then
 * recolours the link with the supplied colour if that colour parses.
 */
package com.evdaza.im.viewholder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.InitApplication;
import com.evdaza.im.adapter.BaseMultiItemFetchLoadAdapter;
import com.evdaza.im.custom.NotificationCustomAttachment;
import com.evdaza.im.custom.custommsgmodel.NotificationBean;

import doctor.meidaifu.com.netease_im.R;

public class MsgViewHolderCustomNotification extends MsgViewHolderBase {

    protected TextView notificationTextView;

    public MsgViewHolderCustomNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected void bindContentView() {
        // Assumes the attachment is a NotificationCustomAttachment; any other type throws
        // ClassCastException.
        NotificationBean content = ((NotificationCustomAttachment) message.getAttachment())
                .getValue();
        // Null or empty link text shows the content as plain text, with no spans and no movement
        // method set.
        if (TextUtils.isEmpty(content.getHref_text())) {
            notificationTextView.setText(content.getContent());
        } else {
            format(notificationTextView,
                    content.getContent(),
                    content.getHref_text(),
                    content.getFont_color(),
                    content.getHref_client());
        }
    }

    @Override
    protected boolean isMiddleItem() {
        // Every notification is reported to the base holder as a middle item.
        return true;
    }

    private void format(TextView textView, String content, String href, String href_color, final String skip) {
        // Only the first occurrence is linked, e.g. content "See details here" with href "details"
        // gives start 4 and an exclusive end of 11.
        final int start = content.indexOf(href);
        // Link text that does not occur in the content falls back to plain text.
        if (start < 0) {
            textView.setText(content);
            return;
        }
        final int end = start + href.length();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // skip is captured per span, so each tap routes to the target of the message this
                // span was built for.
                InitApplication.getBaseRouter().handleTarget(context, skip);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The default highlight is always applied; a parsed colour span is added later over the
        // same range.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff803e)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        // Only non-null strings longer than six characters are passed to Color.parseColor, so
        // shorter, missing or unparseable values keep the default color.
        if (href_color != null && href_color.length() > 6) {
            try {
                // Color.parseColor accepts forms such as "#3366cc" or "#AARRGGBB"; a malformed
                // string throws and is caught below.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(href_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException e) {
                // Keep the default link color.
            }

        }
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the builder is set again
        // so the text includes any colour span added after the first setText.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
    }
}
