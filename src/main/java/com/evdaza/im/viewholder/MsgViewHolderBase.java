/*
 * Base binder for chat rows. createView inflates the shared item frame, caches its parts, inflates
 * the subclass's content layout into the content frame and lets the subclass find its views. bind
 * then sets the time stamp, side, avatar, team nick and send state before the subclass binds its
 * content. Subclasses supply the layout, the view lookups and the content binding, and may
 * override onItemClick and isMiddleItem. createView must run before bind, because bind uses the
 * views and context it sets, and message is valid only from the first bind on.
 */
package com.evdaza.im.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.im.adapter.BaseMultiItemFetchLoadAdapter;
import com.evdaza.im.api.IMUIKit;
import com.evdaza.im.team.TeamHelper;
import com.evdaza.im.view.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import doctor.meidaifu.com.netease_im.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Chat row: time, avatars, nick, send state and the subclass's content inside a common frame.
 */
public abstract class MsgViewHolderBase implements BaseMultiItemFetchLoadAdapter.ItemBinder<IMMessage> {
    /**
     * The time is shown above a message sent more than five minutes after the one before it.
     */
    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000;

    /**
     * Used in bind to fetch the previous item for the time gap check.
     */
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected View view;
    protected Context context;
    /**
     * The item of the latest bind, which subclasses read in bindContentView and onItemClick.
     */
    protected IMMessage message;

    private TextView mTimeTv;
    private LinearLayout mBodyLl;
    private LinearLayout mContentLl;
    private HeadImageView mAvatarLeft;
    private HeadImageView mAvatarRight;
    private TextView mNameTv;
    private View mProgress;
    private View mAlert;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    /**
     * A middle item is centred, without avatars or nick.
     */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * Searches this row's root, so it works only after createView has set view.
     */
    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    @Override
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        // Inflated without attaching; parent is used only to build the layout params.
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        mTimeTv = findViewById(R.id.message_item_time_tv);
        mBodyLl = findViewById(R.id.message_item_body_ll);
        mContentLl = findViewById(R.id.message_item_content_ll);
        mAvatarLeft = findViewById(R.id.message_item_portrait_left);
        mAvatarRight = findViewById(R.id.message_item_portrait_right);
        mNameTv = findViewById(R.id.message_item_nickname_tv);
        mProgress = findViewById(R.id.message_item_progress);
        mAlert = findViewById(R.id.message_item_alert);
        FrameLayout content = findViewById(R.id.message_item_content_fl);
        // attachToRoot true puts the subclass layout straight into the frame, so its views can be
        // found through view.
        LayoutInflater.from(context).inflate(getContentResId(), content, true);
        // The listener sits on the content frame, so a tap anywhere in the content reaches
        // onItemClick.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        // Runs after the content is inflated so that the subclass's lookups find their views.
        inflateContentView();
        return view;
    }

    @Override
    public void bind(IMMessage item, int position) {
        message = item;
        // The first row has no previous item and always shows its time.
        IMMessage previous = position > 0 ? (IMMessage) adapter.getItem(position - 1) : null;
        // Example: messages at 10:00:00 and 10:05:00 are 300000 ms apart, which is not more than
        // the interval, so the second row hides its time. A message at 10:05:01 shows it.
        if (previous == null || message.getTime() - previous.getTime() > SHOW_TIME_INTERVAL) {
            mTimeTv.setVisibility(View.VISIBLE);
            mTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(message.getTime())));
        } else {
            mTimeTv.setVisibility(View.GONE);
        }
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        // Received rows lean to the start, sent rows to the end, and middle rows are centred
        // whatever their direction.
        int gravity = middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END;
        mBodyLl.setGravity(gravity);
        mContentLl.setGravity(gravity);
        // The side is picked even for middle items, but the avatar is only loaded for the others.
        HeadImageView avatar = received ? mAvatarLeft : mAvatarRight;
        mAvatarLeft.setVisibility(!middle && received ? View.VISIBLE : View.GONE);
        mAvatarRight.setVisibility(!middle && !received ? View.VISIBLE : View.GONE);
        if (!middle) {
            // The avatar url comes from the user info provider, which TeamHelper.updateTeam also
            // fills from team members.
            avatar.loadAvatar(IMUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount()).getAvatar());
        }
        // Nicks are shown for others' messages in a team only.
        boolean showName = !middle && received && message.getSessionType() == SessionTypeEnum.Team;
        mNameTv.setVisibility(showName ? View.VISIBLE : View.GONE);
        if (showName) {
            mNameTv.setText(TeamHelper.getDisplayNameWithoutMe(message.getSessionId(), message.getFromAccount()));
        }
        // The progress and failure marks apply only to the user's own messages and follow the
        // message status.
        mProgress.setVisibility(!received && message.getStatus() == MsgStatusEnum.sending ? View.VISIBLE : View.GONE);
        mAlert.setVisibility(!received && message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        bindContentView();
    }
}
