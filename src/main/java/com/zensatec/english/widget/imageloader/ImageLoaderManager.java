/*
 * Static helpers that load images into views with Glide, always bound to the application instance
 * rather than to an activity. Overloads are picked by the view's static type. LeImageView calls
 * get a plain or configurable request, ImageView and SelectableRoundedImageView calls get centre
 * crop at high priority, and other helpers add round-corner or circle transforms. Most helpers
 * return silently when the url or the view is null.
 */
package com.zensatec.english.widget.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.joooonho.SelectableRoundedImageView;
import com.zensatec.english.LionApplication;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @Function: 网络加载图片管理
 */
public class ImageLoaderManager {
    private static final int mMaxSize = 128 * 1024;

    private static final int FADE_SPEAD = 1000;

    /**
     * This transform is built once and shared. It crops to fill the view, then rounds all four
     * corners with a radius of 20 and a margin of 0.
     */
    private static final MultiTransformation<Bitmap> ROUND_CORNERS = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL));

    public static void display(String url, LeImageView imageView) {
        // A placeholder id of 0 is passed when the caller gives none.
        display(url, imageView, 0, true);
    }

    // Display image with a loading placeholder
    public static void display(String url, LeImageView imageView, int loadingRes) {
        display(url, imageView, loadingRes, true);
    }


    // Display image with a loading placeholder; cancelOnFling is not used
    public static void display(String url, LeImageView imageView, int loadingRes, boolean cancelOnFling) {
        if (url == null || imageView == null) {
            return;
        }

        // This request has no centerCrop or priority, unlike the ImageView overload.
        Glide.with(LionApplication.getInstance()).load(url)
                .apply(new RequestOptions().placeholder(loadingRes))
                .into(imageView);

    }


    public static void displayRoundImage(String url, LeImageView imageView, int resId) {
        if (url == null || imageView == null) {
            return;
        }
        RequestBuilder<Drawable> draw = Glide.with(LionApplication.getInstance()).load(url);
        RequestOptions requestOptions = new RequestOptions();
        // The cross-fade of 500 ms and the placeholder are both added only when a placeholder id
        // is given.
        if (resId != 0) {
            draw.transition(DrawableTransitionOptions.withCrossFade(500));
            requestOptions = requestOptions.placeholder(resId);

        }
        requestOptions = requestOptions.centerCrop();

        // bitmapTransform(ROUND_CORNERS) is applied last, and ROUND_CORNERS already includes
        // CenterCrop, so the result is centre-cropped with rounded corners.
        draw.apply(requestOptions).apply(RequestOptions.bitmapTransform(ROUND_CORNERS)).into(imageView);

    }

    // Display image with a loading placeholder
    public static void display(String url, ImageView imageView, int loadingRes) {
        display(url, imageView, loadingRes, true);
    }

    // Display image with a loading placeholder; cancelOnFling is not used
    public static void display(String url, ImageView imageView, int loadingRes, boolean cancelOnFling) {
        if (url == null || imageView == null) {
            return;
        }

        // Centre crop plus HIGH priority lets these requests run ahead of normal-priority ones
        // waiting in Glide's queue.
        Glide.with(LionApplication.getInstance()).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(loadingRes).priority(Priority.HIGH))
                .into(imageView);

    }


    public static void display(String url, SelectableRoundedImageView imageView, int resId) {
        if (url == null || imageView == null) {
            return;
        }


        Glide.with(LionApplication.getInstance()).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(resId).priority(Priority.HIGH))
                .into(imageView);

    }

    /**
     * 加载本地文件图片
     *
     * @param url
     * @param imageView
     */
    public static void displayFileImage(final String url, final ImageView imageView) {

        Glide.with(LionApplication.getInstance())
                .load(Uri.fromFile(new File(url)))
                .into(imageView);
    }

    public static void display(String url, LeImageView imageView, ImageConfig imageConfig) {
        // Only the view is checked here. A null url still goes on to Glide.
        if (imageView == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop().priority(Priority.HIGH).placeholder(imageConfig.placeholderId);
        // For example, a config built with corner true gives centre crop, high priority and the
        // 20-radius corners.
        if (imageConfig.corner) {
            requestOptions = requestOptions.transform(ROUND_CORNERS);
        }

        Glide.with(LionApplication.getInstance()).load(url)
                .apply(requestOptions)
                .into(imageView);

    }


    // circle image
    public static void displayCircle(String url, LeImageView imageView, int loadingRes) {
        if (url == null || imageView == null) {
            return;
        }
        RequestOptions resId = new RequestOptions();
        // RequestOptions changes this instance in place, so the placeholder is kept even though
        // the return value is not stored.
        resId.placeholder(loadingRes);

        Glide.with(LionApplication.getInstance()).load(url)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).apply(resId)
                .into(imageView);
    }

    public static void displayCircle(String url, ImageView imageView) {
        if (url == null || imageView == null) {
            return;
        }
        // This uses Glide's own CircleCrop with no placeholder.
        Glide.with(LionApplication.getInstance()).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

}
