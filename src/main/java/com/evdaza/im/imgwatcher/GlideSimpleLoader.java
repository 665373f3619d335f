/*
 * Adapts Glide to the image viewer's Loader contract: each request goes into a Glide custom target
 * whose start, ready and failed callbacks are passed unchanged to the viewer's LoadCallback.
 */
package com.evdaza.im.imgwatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the watcher's images through Glide.
 */
public class GlideSimpleLoader implements ImageWatcherHelper.Loader {

    @Override
    public void load(Context context, Uri uri, final ImageWatcherHelper.LoadCallback callback) {
        // Glide.with(context) binds the request to that context's lifecycle. The target is
        // anonymous, so the caller keeps no handle with which to cancel it.
        Glide.with(context).load(uri).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                callback.onLoadStarted(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onLoadFailed(errorDrawable);
            }

            // Nothing is passed on when Glide clears the target, so the callback never hears about
            // it.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
