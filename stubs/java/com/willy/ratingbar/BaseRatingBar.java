// Stand-in for SimpleRatingBar's BaseRatingBar (star rating widget, not served by any registry): a
// row of stars (5 by default). Tapping star n rates n; the rating is rounded to the step size and
// filled stars show it (a part-filled star for a fraction). The listener hears every change, with
// fromUser true for taps.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private float mRating;
    private float mStepSize = 1f;
    private OnRatingChangeListener mListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setNumStars(5);
    }

    public void setNumStars(int numStars) {
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            FrameLayout star = new FrameLayout(getContext());
            ImageView empty = new ImageView(getContext());
            empty.setImageResource(android.R.drawable.btn_star_big_off);
            ImageView filled = new ImageView(getContext());
            filled.setImageDrawable(new ClipDrawable(getResources().getDrawable(android.R.drawable.btn_star_big_on),
                    Gravity.LEFT, ClipDrawable.HORIZONTAL));
            star.addView(empty);
            star.addView(filled);
            final int stars = i + 1;
            star.setOnClickListener(v -> setRating(stars, true));
            addView(star, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setRating(Math.min(mRating, numStars), false);
    }

    public int getNumStars() {
        return getChildCount();
    }

    public void setStepSize(float stepSize) {
        mStepSize = stepSize;
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        if (mStepSize > 0) {
            rating = Math.round(rating / mStepSize) * mStepSize;
        }
        mRating = Math.max(0, Math.min(getNumStars(), rating));
        for (int i = 0; i < getChildCount(); i++) {
            ImageView filled = (ImageView) ((FrameLayout) getChildAt(i)).getChildAt(1);
            filled.getDrawable().setLevel((int) (Math.max(0, Math.min(1, mRating - i)) * 10000));
        }
        if (mListener != null) {
            mListener.onRatingChange(this, mRating, fromUser);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }
}
