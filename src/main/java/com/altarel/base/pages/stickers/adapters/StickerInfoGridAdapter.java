/*
 * Shows a grid of sticker images from a list of image source strings, with a spinning loader over
 * each until Glide reports success or failure. On failure, ImgLoader is given img_sticker_error as
 * the fallback. Press and release on a sticker drive a preview. On press, the cell's frame is
 * darkened and the listener is told to open a preview for that position. On release or cancel, the
 * frame is cleared and the listener is told to close it.
 */
package com.altarel.base.pages.stickers.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.altarel.base.R;
import com.altarel.base.pages.base.adapter.HolderAdapter;
import com.altarel.base.utils.AnimUtil;
import com.altarel.base.utils.ImgLoader;

import java.util.List;

public class StickerInfoGridAdapter extends HolderAdapter<String, StickerInfoGridAdapter.ViewHolder> {
    private static final String TAG = "StickerInfoGridAdapter";

    /**
     * Optional; with no listener set, touches only change the frame background.
     */
    private OnPreviewListener listener;

    public StickerInfoGridAdapter(Context context, List<String> listData) {
        super(context, listData);
    }

    public void setListener(OnPreviewListener listener) {
        this.listener = listener;
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, String appInfo, int pos) {
        return inflater.inflate(R.layout.item_sticker_info_grid, null);
    }

    @Override
    public ViewHolder buildHolder(View view, String appInfo, int i) {
        ViewHolder holder = new ViewHolder();
        holder.frameLayout = view.findViewById(R.id.frame);
        holder.sticker = view.findViewById(R.id.sticker);
        holder.loading = view.findViewById(R.id.loading);
        return holder;
    }

    @Override
    public void bindViewDatas(final ViewHolder holder, String appInfo, final int pos) {
        // Started on each bind because recycled rows may have had it cleared after an earlier
        // load.
        holder.loading.startAnimation(AnimUtil.getLoadingAnimation());
        holder.loading.setVisibility(View.VISIBLE);
        ImgLoader.getInstance().loadImageView(context, appInfo, holder.sticker, new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                // Failure also hides the loader, so the error placeholder is not left covered.
                holder.loading.clearAnimation();
                holder.loading.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                holder.loading.clearAnimation();
                holder.loading.setVisibility(View.GONE);
                return false;
            }
        }, R.drawable.img_sticker_error);
        // Replaced on each bind, so the pos and holder it uses always match the current row.
        holder.sticker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Dark frame marks the pressed sticker while its preview is open.
                        holder.frameLayout.setBackgroundColor(Color.parseColor("#1F1F1F"));
                        if (listener != null) {
                            listener.onPreview(true, pos, holder.frameLayout);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Zero is a fully transparent color, which removes the pressed highlight.
                        holder.frameLayout.setBackgroundColor(0x00);
                        if (listener != null) {
                            listener.onPreview(false, pos, holder.frameLayout);
                        }
                        break;
                }
                // Consuming every event, including ACTION_DOWN, is what makes the view receive the
                // later UP or CANCEL; without it the preview would never be closed.
                return true;
            }
        });
    }
    class ViewHolder {
        FrameLayout frameLayout;
        ImageView sticker;
        ImageView loading;
    }

    public interface OnPreviewListener {
        /**
         * The open flag is true on press and false on release or cancel; the view passed is the
         * cell's frame.
         */
        void onPreview(boolean open, int pos, View view);
    }
}
