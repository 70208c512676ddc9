package com.altarel.base.widgets.gifview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.altarel.base.pojo.nft.NftMaterial;
import com.altarel.base.utils.ImgLoader;

/**
 * Sticker showing an NFT material's local image; dragging and removal go to a
 * GifMultiTouchListener, as in StaticStickerView.
 */
public class NftStickerView extends AppCompatImageView implements GifMultiTouchListener.OnRemoveListener {
    private NftMaterial nftMaterial;

    public NftStickerView(Context context) {
        super(context);
    }

    public NftStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNftMaterial(NftMaterial nftMaterial, ImageView deleteView, boolean isRemove) {
        this.nftMaterial = nftMaterial;
        ImgLoader.getInstance().loadImageView(getContext(), nftMaterial.getLocalFilePath(getContext()), this);
        GifMultiTouchListener gifMultiTouchListener = new GifMultiTouchListener(deleteView, this, isRemove, true);
        gifMultiTouchListener.setOnRemoveListener(this);
        setOnTouchListener(gifMultiTouchListener);
        requestLayout();
    }

    public NftMaterial getNftMaterial() {
        return nftMaterial;
    }

    @Override
    public void onRemoveViewListener(View removeView) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(removeView);
        }
    }
}
