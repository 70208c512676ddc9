/*
 * Shows NFT cards in a horizontal strip, each card sized so two fit across the screen after 75 dp
 * of spacing. Binding sets the edge margins, fills in the name, project name and price, and
 * attaches a click listener. That listener looks up the NFT provider through ARouter and opens its
 * buy dialog. When a purchase succeeds, the bought item is removed from the adapter's list, every
 * card is redrawn, and the listener given to setOnNftPurchaseListener is told.
 */
package com.altarel.base.pages.main.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.base.R;
import com.altarel.base.arouterprovider.NFTProvider;
import com.altarel.base.pojo.nft.NftInfo;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.utils.imageloader.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeNFTAdapter extends BannerAdapter<NftInfo, HomeNFTAdapter.NFTViewHolder> {

    /**
     * Total horizontal space in dp taken from the screen width before halving it for one card. If
     * 75 dp is 225 px, a 1080 px screen gives (1080 - 225) / 2 = 427 px per card.
     */
    private static int span = 75;
    private OnNftPurchaseListener onNftPurchaseListener;

    public HomeNFTAdapter(List<NftInfo> datas) {
        super(datas);
    }

    @Override
    public int getItemCount() {
        // Counts the list directly and returns 0 for a null list; setData's last-item margin check
        // compares positions against this count.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public NFTViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_nft_item, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The width is fixed when the holder is created, so a later change in screen width only
        // reaches newly created cards.
        params.width = (SysUtils.getScreenWidth() - SysUtils.dip2px(span)) / 2;
        view.setLayoutParams(params);
        return new NFTViewHolder(view);
    }

    @Override
    public void onBindView(NFTViewHolder holder, NftInfo data, int position, int size) {
        holder.setData(data, position);
    }

    @Override
    public int getRealPosition(int position) {
        // Passes the position through unchanged, so the positions given to onBindView are direct
        // indices into the data list.
        return position;
    }

    public class NFTViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View itemView;
        public TextView tvName;
        public TextView tvValue;
        public TextView tvProjectName;
        public ImageView imageView;

        public NFTViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.nft_icon);
            tvName = this.itemView.findViewById(R.id.nft_name);
            tvProjectName = this.itemView.findViewById(R.id.nft_project_name);
            tvValue = this.itemView.findViewById(R.id.nft_spark_value);
        }

        public void setData(NftInfo nftInfo, int position) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Every branch sets both margins because holders are recycled across positions. With a
            // single item, only the first-item branch applies. The last item's right margin of 8
            // is in dp, like the first item's left margin.
            if (position == 0) {
                if (layoutParams instanceof RecyclerView.LayoutParams) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) layoutParams;
                    p.leftMargin = SysUtils.dip2px(16);
                    p.rightMargin = 0;
                }
            } else if (position == getItemCount() - 1) {
                if (layoutParams instanceof RecyclerView.LayoutParams) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) layoutParams;
                    p.leftMargin = 0;
                    p.rightMargin = SysUtils.dip2px(8);
                }
            } else {
                if (layoutParams instanceof RecyclerView.LayoutParams) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) layoutParams;
                    p.leftMargin = 0;
                    p.rightMargin = 0;
                }
            }
            itemView.setLayoutParams(layoutParams);

            // A new listener is set on every bind so that it captures this bind's nftInfo instead
            // of a recycled holder's earlier item. It is attached before the null check below.
            itemView.setOnClickListener(v -> {

                // The provider is resolved by route at click time. If the route yields no
                // NFTProvider, or the view's context is not a FragmentActivity, the click does
                // nothing.
                Object object = ARouter.getInstance().build("/nft/provider").navigation();
                if (v.getContext() instanceof FragmentActivity && object instanceof NFTProvider) {
                    ((NFTProvider) object).showBuyNftDialog((FragmentActivity) v.getContext(), nftInfo, new OnNftPurchaseListener() {
                        @Override
                        public void onSuccessful() {
                            // Removes the item by equals() rather than by the position captured at
                            // bind time. notifyDataSetChanged then rebinds every card, which
                            // recomputes first and last margins for the shorter list.
                            mDatas.remove(nftInfo);
                            notifyDataSetChanged();
                            if (onNftPurchaseListener != null) {
                                onNftPurchaseListener.onSuccessful();
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
            });

            // A null item keeps the previous item's image and texts, because nothing below is
            // reset for it.
            if (nftInfo == null) {
                return;
            }


            ImageLoader.loadCornerImageWithWidth(imageView.getContext(), nftInfo.getTokenImage(), imageView,
                    R.drawable.shape_image_default_bg_efedf2_12, R.drawable.shape_image_default_bg_efedf2_12, ImageLoader.Mode.MODE_CENTER, 12);
            tvName.setText(nftInfo.getTokenName());
            tvProjectName.setText(nftInfo.getContractName());

            // Shows the discount price when it is non-empty, otherwise the original price. When
            // the price or its spark price is missing, the text view is left as it was and may
            // still show a recycled card's value.
            if (nftInfo.getPrice() != null && nftInfo.getPrice().getSpark() != null) {

                if (TextUtils.isEmpty(nftInfo.getPrice().getSpark().getDiscountPrice())){
                    tvValue.setText(nftInfo.getPrice().getSpark().getOriPrice());
                } else {
                    tvValue.setText(nftInfo.getPrice().getSpark().getDiscountPrice());
                }
            }
        }

        @Override
        public void onClick(View view) {
        }
    }


    /**
     * Returns this so the call can be chained after the constructor. The listener is called only
     * after the bought item has been removed and the list refreshed.
     */
    public HomeNFTAdapter setOnNftPurchaseListener(OnNftPurchaseListener onNftPurchaseListener) {
        this.onNftPurchaseListener = onNftPurchaseListener;
        return this;
    }
}
