package com.altarel.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;

import java.io.File;

/**
 * Glide loads for the base screens. Plain loads cross-fade in; the named variants drop the fade,
 * the cache, or add a placeholder/error image or a listener.
 */
public class ImgLoader {

    private static final class Holder {
        private static final ImgLoader instance = new ImgLoader();
    }

    public static ImgLoader getInstance() {
        return Holder.instance;
    }

    private RequestBuilder<Drawable> request(Context context, Object model) {
        return Glide.with(context).load(model);
    }

    private RequestBuilder<Drawable> fading(Context context, Object model) {
        return request(context, model).transition(DrawableTransitionOptions.withCrossFade());
    }

    public void loadImageView(Context context, Object model, ImageView view) {
        fading(context, model).into(view);
    }

    public void loadImageView(Context context, Object model, ImageView view, RequestListener<Drawable> listener) {
        fading(context, model).listener(listener).into(view);
    }

    public void loadImageView(Context context, Object model, ImageView view, RequestListener<Drawable> listener, int errorRes) {
        fading(context, model).error(errorRes).listener(listener).into(view);
    }

    public void loadImageViewWithListener(Context context, String url, ImageView view, RequestListener<Drawable> listener) {
        loadImageView(context, url, view, listener);
    }

    public void loadImageViewWithDefault(Context context, String url, ImageView view, int defaultRes) {
        fading(context, url).placeholder(defaultRes).error(defaultRes).into(view);
    }

    public void loadImageViewWithDefaultAndListener(Context context, String url, ImageView view, int defaultRes, RequestListener<Drawable> listener) {
        fading(context, url).placeholder(defaultRes).error(defaultRes).listener(listener).into(view);
    }

    public void loadImageViewWithoutErrorRes(Context context, String url, ImageView view, RequestListener<Drawable> listener) {
        fading(context, url).listener(listener).into(view);
    }

    public void loadImageViewWithoutErrorResNoAnim(Context context, String url, ImageView view, RequestListener<Drawable> listener) {
        request(context, url).dontAnimate().listener(listener).into(view);
    }

    public void loadImageViewNoTransition(Context context, String url, ImageView view) {
        request(context, url).dontAnimate().into(view);
    }

    /**
     * For files rewritten in place under the same path.
     */
    public void loadImageViewWithoutCache(Context context, String path, ImageView view) {
        request(context, path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
    }

    public void loadIAlbumImageView(Context context, String path, ImageView view) {
        request(context, path).centerCrop().into(view);
    }

    public void loadGif(Context context, int resId, ImageView view) {
        Glide.with(context).asGif().load(resId).into(view);
    }

    /**
     * A Giphy preview, kept first where StickerFsConfig.getGiphyFile puts it: the grid hands that
     * file on once the sticker shows.
     */
    public void loadSticker(Context context, String url, ImageView view, RequestListener<Drawable> listener) {
        loadKept(context, url, StickerFsConfig.getGiphyFile(context, url), view, listener);
    }

    public void loadFeaturedSticker(Context context, String url, ImageView view, RequestListener<Drawable> listener) {
        loadKept(context, url, StickerFsConfig.getFeaturedStickerFile(context, url), view, listener);
    }

    /**
     * Shows the kept file, downloading it first when it is not there yet; the url itself only when
     * that fails. A view bound to another url meanwhile is left alone.
     */
    private void loadKept(Context context, String url, File file, ImageView view, RequestListener<Drawable> listener) {
        view.setTag(url);
        if (file.length() > 0) {
            request(context, file).fitCenter().listener(listener).into(view);
            return;
        }
        ThreadPool.getInstance().execute(() -> {
            try {
                FileUtils.copyFile(Glide.with(context).downloadOnly().load(url).submit().get(), file);
            } catch (Exception e) {
                file.delete();
            }
            view.post(() -> {
                if (url.equals(view.getTag())) request(context, file.length() > 0 ? file : url).fitCenter().listener(listener).into(view);
            });
        });
    }

    public void loadLocalSticker(Context context, String path, ImageView view) {
        request(context, path).fitCenter().into(view);
    }
}
