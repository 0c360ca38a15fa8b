/*
 * Wraps Glide requests that load URLs, server-relative avatar and theme images, and GIF emoticons
 * into ImageViews, and forwards load events to callers' listeners. Relative names go through
 * getUrl before loading; the plain setImage and setGifImage by URL load their string as given.
 * Also covers the gray filter for images and the image-picker round trip. openImagePicker starts
 * the picker, and the activity's result intent is then handed to getImageFromIntent to get a
 * size-limited Bitmap.
 */
package com.melsaro.mobilepoker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.service.controlers.EmoticonCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Images loaded with Glide. A relative image name is taken from the given server's base URL.
 */
public class ImageUtil {
    /**
     * Log tag for failures while reading a picked image.
     */
    private static final String TAG = ImageUtil.class.getSimpleName();
    /**
     * Longest allowed side in pixels of a picked image after scaling.
     */
    private static final int MAX_PICKED_IMAGE_SIDE = 512;

    /**
     * Glide's listener for a loaded image, as one method, so callers can pass a lambda.
     */
    public interface ImageReadyListener {
        boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource,
                                boolean isFirstResource);
    }

    public static void setImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void setAvatarImage(String avatar, String serverUrl, ImageView imageView) {
        setAvatarImage(avatar, serverUrl, imageView, null);
    }

    public static void setAvatarImage(String avatar, String serverUrl, ImageView imageView, Drawable placeholder) {
        // The same drawable is used while loading and on failure.
        Glide.with(imageView).load(getUrl(serverUrl, avatar)).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void setThemeImage(ImageView imageView, String imageUrl, String serverUrl, ImageReadyListener listener) {
        Glide.with(imageView).load(getUrl(serverUrl, imageUrl)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target,
                                        boolean isFirstResource) {
                // Returning false leaves failure handling to Glide's normal path.
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target,
                                           @NonNull DataSource dataSource, boolean isFirstResource) {
                // The caller's return value goes back to Glide; true tells Glide the caller
                // handled the image, so it is not set into the view by Glide.
                return listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
            }
        }).into(imageView);
    }

    public static void setGifImage(ImageView imageView, Context context, String url) {
        // Tied to the given context's lifecycle, not the view's, unlike the other loads here.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    public static void setGifImage(ImageView imageView, Context context, ChatData emoticon, EmoticonCallback callback) {
        // The emoticon's URL is loaded as is, without getUrl, so it must already be complete.
        Glide.with(context).asGif().load(emoticon.getEmoticonInfo().getImageUrl()).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<GifDrawable> target,
                                        boolean isFirstResource) {
                // The callback gets the ChatData so it knows which emoticon failed.
                callback.onEmoticonGifLoadFailed(emoticon);
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull GifDrawable resource, @NonNull Object model, Target<GifDrawable> target,
                                           @NonNull DataSource dataSource, boolean isFirstResource) {
                // The callback receives the running GifDrawable itself; returning false still lets
                // Glide show it in the view.
                callback.onEmoticonGifStarted(resource);
                return false;
            }
        }).into(imageView);
    }

    public static void setBlackWhiteFilter(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // Zero saturation turns every color to gray.
        matrix.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static void clearFilter(ImageView imageView) {
        // Undoes setBlackWhiteFilter.
        imageView.clearColorFilter();
    }

    public static void openImagePicker(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // The result comes back to the activity's onActivityResult with this requestCode, where
        // getImageFromIntent can read it.
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    /**
     * The picked image, scaled down to at most MAX_PICKED_IMAGE_SIDE pixels a side; null if it
     * cannot be read.
     */
    public static Bitmap getImageFromIntent(Context context, Intent data) {
        // A missing intent or one without a URI yields null.
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            return null;
        }
        // try-with-resources closes the stream on each path, including the early null return.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            // For example, a 2048×1024 image gives 512/2048 = 0.25 and becomes 512×256; a 300×200
            // image gives a ratio above 1, capped to 1, so the bitmap is returned unscaled.
            float scale = Math.min(1f, (float) MAX_PICKED_IMAGE_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            return scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true) : bitmap;
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "Cannot read " + uri, e);
            return null;
        }
    }

    /**
     * A path relative to the server made a full URL; a full URL stays as it is.
     */
    public static String getUrl(String serverUrl, String image) {
        // With either part null or an image that is already a full http(s) URL, the image string
        // is returned unchanged.
        if (image == null || serverUrl == null || image.startsWith("http://") || image.startsWith("https://")) {
            return image;
        }
        // Slashes are trimmed on both sides so exactly one joins them: "server/" with "/img/a.png"
        // gives "server/img/a.png".
        return serverUrl.replaceAll("/+$", "") + "/" + image.replaceAll("^/+", "");
    }
}
