/*
 * Loads a URL into this view through Glide, building RequestOptions only from the settings given.
 * A placeholder or error drawable is applied when its resource id is non-zero, and a
 * transformation is added when a transformer is passed. TransformerAdapter runs the app's
 * BitmapTransformer inside Glide's pipeline, with cache keys tied to that transformer instance.
 */
package com.baidu.homework.common.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.BitmapTransformerFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

/**
 * ImageView that loads a network image through Glide, with optional placeholder and error images
 * (0 for none) and a bitmap transform.
 */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String url) {
        bind(url, 0, 0, null);
    }

    public void bind(String url, int placeholderRes, int errorRes) {
        bind(url, placeholderRes, errorRes, null);
    }

    public void bind(String url, int placeholderRes, int errorRes, BitmapTransformerFactory.BitmapTransformer transformer) {
        RequestOptions options = new RequestOptions();
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            options = options.error(errorRes);
        }
        if (transformer != null) {
            options = options.transform(new TransformerAdapter(transformer));
        }
        // Glide.with(getContext()) ties the load to that context's lifecycle, and into(this)
        // replaces any earlier load on this view.
        Glide.with(getContext()).load(url).apply(options).into(this);
    }

    /**
     * Runs a BitmapTransformer as a Glide transformation; one key per transformer instance.
     */
    private static class TransformerAdapter extends BitmapTransformation {
        private final BitmapTransformerFactory.BitmapTransformer mTransformer;

        TransformerAdapter(BitmapTransformerFactory.BitmapTransformer transformer) {
            mTransformer = transformer;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The pool and the target size are ignored, and the transformer alone decides the
            // output bitmap.
            return mTransformer.transform(toTransform);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key includes the transformer's identity hash, so two instances of one class get
            // separate disk cache entries even if they would draw the same result.
            messageDigest.update((TransformerAdapter.class.getName() + mTransformer.getClass().getName()
                    + System.identityHashCode(mTransformer)).getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // Identity comparison matches the disk key and hashCode, so Glide treats two adapters
            // as equal only when they wrap the same transformer.
            return o instanceof TransformerAdapter && ((TransformerAdapter) o).mTransformer == mTransformer;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(mTransformer);
        }
    }
}
