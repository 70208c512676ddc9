package com.altarel.base.utils.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.altarel.base.utils.SysUtils;

/**
 * Static Glide loads for the parts. Radii are in dp; Mode picks how the image fills its view.
 */
public class ImageLoader {

    public enum Mode {
        MODE_CENTER, MODE_FIT
    }

    private static BitmapTransformation scale(Mode mode) {
        return mode == Mode.MODE_FIT ? new FitCenter() : new CenterCrop();
    }

    private static RequestBuilder<Drawable> load(Context context, Object model, int placeholder, int error) {
        return Glide.with(context).load(model).placeholder(placeholder).error(error);
    }

    public static void loadImageView(Context context, String url, ImageView view) {
        if (context == null || view == null) return;
        Glide.with(context).load(url).into(view);
    }

    public static void loadImageViewLoding(Context context, String url, ImageView view, int placeholder, int error) {
        if (context == null || view == null) return;
        load(context, url, placeholder, error).into(view);
    }

    public static void loadCircleImageView(Context context, String url, ImageView view, int placeholder, int error, Mode mode) {
        if (context == null || view == null) return;
        load(context, url, placeholder, error).transform(scale(mode), new CircleCrop()).into(view);
    }

    public static void loadRoundImageView(Context context, String url, ImageView view, int placeholder, int error, int radiusDp, Mode mode) {
        if (context == null || view == null) return;
        load(context, url, placeholder, error).transform(scale(mode), new RoundedCorners(SysUtils.dip2px(context, radiusDp))).into(view);
    }

    public static void loadCornerImageWithWidth(Context context, String url, ImageView view, int placeholder, int error, Mode mode, int radiusDp) {
        loadRoundImageView(context, url, view, placeholder, error, radiusDp, mode);
    }

    /**
     * Rounded corners that stay transparent (no background fill behind them).
     */
    public static void loadRoundImageTranperant(Context context, int resId, ImageView view, int radiusDp) {
        if (context == null || view == null) return;
        Glide.with(context).load(resId).transform(new CenterCrop(), new RoundedCorners(SysUtils.dip2px(context, radiusDp))).into(view);
    }

    public static void loadRoundImage(Context context, String url, ImageView view) {
        if (context == null || view == null) return;
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(SysUtils.dip2px(context, 8))).into(view);
    }

    public static void loadGif(Context context, int resId, ImageView view) {
        if (context == null || view == null) return;
        Glide.with(context).asGif().load(resId).into(view);
    }

    /**
     * The GIF's first frame as a still image.
     */
    public static void loadGifAsBitmap(Context context, int resId, ImageView view) {
        if (context == null || view == null) return;
        Glide.with(context).asBitmap().load(resId).into(view);
    }
}
