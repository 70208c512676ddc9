/*
 * Shows the wallet's NFTs grouped by collection: each row holds a collection name, an arrow and a
 * grid of that collection's NFTs that opens and closes when the row is tapped. The open state is
 * kept on each WalletNftCompose, so it survives row recycling and rebinding. For each cell,
 * NftGridAdapter loads the token image with a spinner. SVG data URIs are first written to a local
 * file, and that path is cached on the item. Tapping a cell opens NftEditBrushActivity with the
 * activity and wallet address held by the outer adapter, first downloading the NFT's resources
 * through NftResLoader if they are not ready.
 */
package com.altarel.base.pages.wallets.nft;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.altarel.base.R;
import com.altarel.base.net.nft.NftResLoader;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.adapter.HolderAdapter;
import com.altarel.base.pages.mask.pages.NftEditBrushActivity;
import com.altarel.base.pojo.nft.WalletNft;
import com.altarel.base.pojo.nft.WalletNftCompose;
import com.altarel.base.utils.AnimUtil;
import com.altarel.base.utils.Base64ImageConvert;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.UnScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class PickNftAdapter extends RecyclerView.Adapter<PickNftAdapter.ViewHolder> {
    private Activity activity;
    private List<WalletNftCompose> data;
    /**
     * Read when a cell is tapped, not when it is bound, so a later setWalletAddress call still
     * reaches cells that are already on screen.
     */
    private String walletAddress = "";

    public PickNftAdapter(Activity activity, List<WalletNftCompose> data) {
        this.activity = activity;
        this.data = data;
    }

    public void setWalletAddress(String address) {
        this.walletAddress = address;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_nft, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final WalletNftCompose item = data.get(position);
        holder.contractName.setText(item.collection.name);
        // Both the grid visibility and the arrow come from the item's flag, so a rebind restores
        // the row as the user left it.
        holder.gridView.setVisibility(item.expanded  ? View.VISIBLE : View.GONE);
        holder.arrow.setRotation(item.expanded  ? 90f : 0f);
        List<WalletNft> nfts = item.nfts;
        // A collection with no NFT list gets an empty grid instead of passing null to the grid
        // adapter.
        if(nfts == null){
            nfts = new ArrayList<>();
        }
        // A new grid adapter is built on every bind, so a rebind after expanding or collapsing
        // always shows the current NFT list.
        NftGridAdapter adapter = new NftGridAdapter(holder.gridView.getContext(), nfts, position);
        holder.gridView.setAdapter(adapter);
        holder.parentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.expanded = !item.expanded;
                // Flips the stored flag and rebinds only this row, which applies the new grid
                // visibility and arrow rotation.
                notifyItemChanged(position);
            }
        });
    }

    /**
     * An inner class rather than a static one, so cell taps can use the outer adapter's activity
     * and walletAddress.
     */
    class NftGridAdapter extends HolderAdapter<WalletNft, NftGridAdapter.NftGridHolder> {
        private List<WalletNft> objs;
        private int cellSize;
        private int parentIndex;
        public NftGridAdapter(Context context, List<WalletNft> items, int parentIndex) {
            super(context, items);
            this.parentIndex = parentIndex;
            // Three square cells per row fill the screen width less 40dp of margins. For example,
            // on a 1080px-wide screen where 40dp is 120px, each cell is (1080 - 120) / 3 = 320px.
            this.cellSize = (SysUtils.getScreenWidth(context) - SysUtils.dip2px(context, 40)) / 3;
        }

        @Override
        public View buildConvertView(LayoutInflater inflater, WalletNft item, int index) {
            // The view is inflated without a parent, so no size comes from the parent;
            // NftGridHolder sets the frame size itself.
            return inflater.inflate(R.layout.item_pick_nft_grid, null, false);
        }

        @Override
        public NftGridHolder buildHolder(View convertView, WalletNft item, int index) {
            return new NftGridHolder(convertView);
        }

        @Override
        public void bindViewDatas(NftGridHolder holder, WalletNft item, int index) {
            // The spinner runs until one of the image listeners below clears it.
            holder.loading.setVisibility(View.VISIBLE);
            holder.loading.startAnimation(AnimUtil.getLoadingAnimation());
            // An SVG data URI is turned into a local file, and the file path is given to the image
            // loader. Any other tokenImage value is passed to the loader as it is.
            if (item.tokenImage.startsWith("data:image/svg+xml")) {
                // The conversion runs once per item; later binds reuse the cached localPath.
                if (TextUtils.isEmpty(item.localPath)) {
                    item.localPath = Base64ImageConvert.saveNftSvgImage(item.tokenImage, item.contractAddress, item.tokenId);
                }
                // The value "err" from the conversion marks a failure, and the default NFT
                // drawable is shown instead.
                if (item.localPath.equals("err")) {
                    ImgLoader.getInstance().loadImageView(holder.nftImage.getContext(), R.drawable.img_nft_default, holder.nftImage);
                } else {
                    ImgLoader.getInstance().loadImageViewWithDefaultAndListener(holder.nftImage.getContext(), item.localPath, holder.nftImage, R.drawable.img_nft_default, new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            holder.loading.clearAnimation();
                            holder.loading.setVisibility(View.GONE);
                            // Returning false leaves Glide's normal handling in place, so the
                            // error placeholder is still set on the view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            holder.loading.clearAnimation();
                            holder.loading.setVisibility(View.GONE);
                            // Returning false lets Glide put the loaded image into the ImageView
                            // as usual.
                            return false;
                        }
                    });
                }
            } else {
                ImgLoader.getInstance().loadImageViewWithDefaultAndListener(holder.nftImage.getContext(), item.tokenImage, holder.nftImage, R.drawable.img_nft_default, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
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
                });
            }
            holder.nftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the NFT's resources are already present, the editor opens at once.
                    // Otherwise they are downloaded first.
                    if(NftResLoader.isNftResReady(activity, item)){
                        NftEditBrushActivity.start(activity, item, walletAddress);
                    } else {
                        // The progress dialog, and later the result handling, apply only when the
                        // host is a BaseActivity.
                        if(activity instanceof BaseActivity){
                            ((BaseActivity)activity).showProgressDialog("loading...");
                        }
                        NftResLoader.startSingleTask(item, new NftResLoader.OnDownloadCallback() {
                            @Override
                            public void onDownloadResult(boolean result, String message) {
                                // When the host is not a BaseActivity or is finishing, the
                                // download result is dropped and the editor does not open.
                                if(activity instanceof BaseActivity){
                                    if(!activity.isFinishing()){
                                        ((BaseActivity)activity).dismissProgress();

                                        // Showing the snackbar or starting the editor is posted to
                                        // the UI thread through runOnUiThread.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(!result){
                                                    ((BaseActivity)activity).showRedSnack("Failed to load nft resource");
                                                } else {
                                                    NftEditBrushActivity.start(activity, item, walletAddress);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                }
            });
            holder.nftName.setText(item.tokenName);
        }

        /**
         * Holds the cell's views and forces the image frame to a cellSize square.
         */
        class NftGridHolder{
            View parentView;
            FrameLayout nftFrame;
            ImageView nftImage, loading;
            TextView nftName;
            public NftGridHolder(View root){
                parentView = root;
                nftFrame = parentView.findViewById(R.id.nft_frame);
                nftImage = parentView.findViewById(R.id.nft_image);
                nftName = parentView.findViewById(R.id.nft_name);
                loading = parentView.findViewById(R.id.nft_loading);
                // The cast needs nft_frame's parent in item_pick_nft_grid to be a LinearLayout.
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) nftFrame.getLayoutParams();
                llp.width = cellSize;
                llp.height = cellSize;
                nftFrame.setLayoutParams(llp);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout parentContainer;
        TextView contractName;
        ImageView arrow;
        UnScrollGridView gridView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            parentContainer = itemView.findViewById(R.id.parent_container);
            gridView = itemView.findViewById(R.id.nft_grid);
            contractName = itemView.findViewById(R.id.contract_name);
            arrow = itemView.findViewById(R.id.contract_arrow);
        }
    }
}
