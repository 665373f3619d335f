// Stand-in for SimpleRatingBar's BaseRatingBar (star rating widget, not served by any registry): a
// row of 5 stars. Tapping star n rates n and fills the stars up to it; the listener hears each tap.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private OnRatingChangeListener mListener;

    /**
     * Ignores attrs and always builds five stars, while the library reads the star count, rating
     * and drawables from its srb_ attributes.
     */
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            FrameLayout star = new FrameLayout(context);
            ImageView empty = new ImageView(context);
            empty.setImageResource(android.R.drawable.btn_star_big_off);
            ImageView filled = new ImageView(context);
            filled.setImageResource(android.R.drawable.btn_star_big_on);
            filled.setVisibility(GONE);
            star.addView(empty);
            star.addView(filled);
            final int stars = i + 1;
            star.setOnClickListener(v -> rate(stars));
            addView(star, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void rate(int rating) {
        for (int i = 0; i < getChildCount(); i++) {
            ((FrameLayout) getChildAt(i)).getChildAt(1).setVisibility(i < rating ? VISIBLE : GONE);
        }
        if (mListener != null) {
            mListener.onRatingChange(this, rating, true);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }
}
