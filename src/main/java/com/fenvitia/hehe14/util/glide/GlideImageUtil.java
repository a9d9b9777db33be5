/*
 * Loads remote images into ImageViews through Glide with a placeholder, no crossfade and an
 * optional transformation; setBlurImage always adds a downscale blur on top.
 */
package com.fenvitia.hehe14.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 用 Glide 加载网络图片
 */
public class GlideImageUtil {

    /**
     * Loads url into imageView, showing placeholder until then; transformation may be null.
     */
    public static void setPhotoFast(Context context, BitmapTransformation transformation, String url, ImageView imageView, int placeholder) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).placeholder(placeholder).dontAnimate();
        if (transformation != null) {
            request = request.transform(transformation);
        }
        request.into(imageView);
    }

    /**
     * Like setPhotoFast, with the picture blurred after the transformation.
     */
    public static void setBlurImage(Context context, BitmapTransformation transformation, String url, ImageView imageView, int placeholder) {
        BitmapTransformation blur = new BlurTransformation(context);
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).placeholder(placeholder).dontAnimate();
        // Glide applies transformations in order, so the given one runs first and the blur works
        // on its output, such as a circle.
        request = transformation == null ? request.transform(blur) : request.transform(transformation, blur);
        request.into(imageView);
    }

    /**
     * 毛玻璃：缩小到 1/8 再带过滤放大回原尺寸
     */
    private static class BlurTransformation extends BitmapTransformation {

        BlurTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // Math.max keeps each side at least 1 pixel, because createScaledBitmap rejects a zero
            // size: a 100×60 image shrinks to 12×7, and filtered scaling back to 100×60 smears the
            // detail.
            Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, width / 8), Math.max(1, height / 8), true);
            return Bitmap.createScaledBitmap(small, width, height, true);
        }

        @Override
        public String getId() {
            // Every instance shares one key, so cached blurred results are shared across contexts.
            return getClass().getName();
        }
    }
}
