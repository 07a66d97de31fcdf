package com.misara.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads remote images as Bitmaps (share thumbnails) through Picasso.
 */
public class ActivityHelper {
    private final Context context;
    /** Picasso keeps targets weakly, so pending ones are held here until they finish. */
    private final Set<Target> pending = new HashSet<>();

    private ActivityHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ActivityHelper of(Context context) {
        return new ActivityHelper(context);
    }

    public static ActivityHelper getInstance(Context context) {
        return of(context);
    }

    /**
     * Loads url and hands the bitmap to callback on the main thread; width and height -1 keep the
     * original size. Nothing is delivered when the load fails.
     */
    public void loadBitmap(String url, int width, int height, final ShareImageCallback callback) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                pending.remove(this);
                callback.onBitmapLoaded(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                pending.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        pending.add(target);
        RequestCreator request = Picasso.with(context).load(url);
        if (width > 0 && height > 0) {
            request.resize(width, height);
        }
        request.into(target);
    }

    public interface ShareImageCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
