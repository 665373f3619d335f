/*
 * Builds a full-screen overlay with a black background and a ViewPager holding one ImageView per
 * uri, and adds it to the activity's decor view. Configuration goes through the with factory and
 * chainable setters. The status bar padding and index provider are read when show runs, while the
 * error resource is read when a load fails. Each page asks the Loader for its image and sends the
 * callbacks into that page's ImageView. Only one overlay exists at a time: show removes any
 * earlier one, and a page tap, handleBackPressed or a new show removes it through dismiss.
 */
package com.evdaza.im.imgwatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Full-screen image pager laid over the activity's decor view; starts at the tapped image and is
 * closed by a tap or by back.
 */
public class ImageWatcherHelper {

    /**
     * Supplies each page's image and reports progress through the callback it is given.
     */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback callback);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    /**
     * Optional page indicator. initialView is added over the pager once per show, and
     * onPageChanged receives the start page and then each selected page.
     */
    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcherHelper helper, int position, List<Uri> urls);
    }

    private final Activity mActivity;
    private final Loader mLoader;
    /**
     * Top padding in pixels for the overlay. It is zero by default, so the pictures start at the
     * top of the window.
     */
    private int mStatusBarHeight;
    /**
     * Drawable resource shown when a load fails. A value of 0 means the loader's own error
     * drawable is used instead.
     */
    private int mErrorImageRes;
    private IndexProvider mIndexProvider;
    /**
     * The overlay currently attached to the decor view, or null when nothing is showing. dismiss
     * and handleBackPressed both rely on this null check.
     */
    private FrameLayout mOverlay;

    private ImageWatcherHelper(Activity activity, Loader loader) {
        mActivity = activity;
        mLoader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        mStatusBarHeight = statusBarHeight;
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int errorImageRes) {
        mErrorImageRes = errorImageRes;
        return this;
    }

    public ImageWatcherHelper setIndexProvider(IndexProvider indexProvider) {
        mIndexProvider = indexProvider;
        return this;
    }

    /**
     * The start page is the key under which the clicked view sits in the group, as an index into
     * urls.
     */
    public void show(ImageView clicked, SparseArray<ImageView> group, final List<Uri> urls) {
        // Nothing is shown for a null or empty list, and any overlay already open stays open.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // Removes a previous overlay so that repeated clicks never stack two pagers.
        dismiss();
        // SparseArray.indexOfValue compares by reference, so the clicked view must be the very
        // ImageView instance stored in the group.
        int at = group == null ? -1 : group.indexOfValue(clicked);
        // The start page is the clicked view's key, clamped to the list. Example: with keys 0..4
        // and three urls, clicking the view under key 4 gives min(4, 2) = 2. A view not in the
        // group, or a null group, gives page 0.
        int start = Math.max(0, Math.min(at < 0 ? 0 : group.keyAt(at), urls.size() - 1));

        mOverlay = new FrameLayout(mActivity);
        mOverlay.setBackgroundColor(Color.BLACK);
        // keeps the pictures clear of a translucent status bar
        mOverlay.setPadding(0, mStatusBarHeight, 0, 0);
        ViewPager pager = new ViewPager(mActivity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by their ImageView itself, which instantiateItem returns and
                // destroyItem removes.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a fresh ImageView, and tapping it closes the whole overlay.
                final ImageView image = new ImageView(mActivity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // The callbacks close over this page's ImageView, so each load fills only its own
                // page.
                mLoader.load(mActivity, urls.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        image.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A configured error resource wins over the loader's error drawable.
                        if (mErrorImageRes != 0) {
                            image.setImageResource(mErrorImageRes);
                        } else {
                            image.setImageDrawable(errorDrawable);
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // -1 is MATCH_PARENT for both width and height.
        mOverlay.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        if (mIndexProvider != null) {
            // Added after the pager so that the indicator draws on top of it.
            mOverlay.addView(mIndexProvider.initialView(mActivity));
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    mIndexProvider.onPageChanged(ImageWatcherHelper.this, position, urls);
                }
            });
            // Sets the indicator to the start page before the overlay is attached.
            mIndexProvider.onPageChanged(this, start, urls);
        }
        // false jumps straight to the start page without a scroll animation.
        pager.setCurrentItem(start, false);
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mOverlay, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * For the host's onBackPressed: true when the pager was showing and is now closed.
     */
    public boolean handleBackPressed() {
        // Nothing is open, so the host handles back itself.
        if (mOverlay == null) {
            return false;
        }
        dismiss();
        return true;
    }

    /**
     * Removes the overlay from the parent it was added to and clears the field, so a second call
     * does nothing.
     */
    private void dismiss() {
        if (mOverlay != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
            mOverlay = null;
        }
    }
}
