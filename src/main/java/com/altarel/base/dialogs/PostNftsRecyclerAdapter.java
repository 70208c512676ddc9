/*
 * Shows the NFTs attached to a post as rows of item_post_nfts, one per FeedNft, with the token
 * image, the token name and a shortened contract address. The list is stored as passed in, so the
 * row count and contents follow whatever that list holds when rows are bound. A tap on a row hands
 * that row's FeedNft to the optional click callback.
 */
package com.altarel.base.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pojo.feed.FeedNft;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.StrUtils;

import java.util.List;

public class PostNftsRecyclerAdapter extends RecyclerView.Adapter<PostNftsRecyclerAdapter.ViewHolder> {

    /**
     * Must be non-null, because getItemCount calls size() on it directly.
     */
    private List<FeedNft> nfts;
    private OnItemClickedCallback callback;

    /**
     * Can be set before or after rows are bound, since each click listener reads this field only
     * when the row is tapped.
     */
    public void setOnItemClickedCallback(OnItemClickedCallback callback) {
        this.callback = callback;
    }

    public PostNftsRecyclerAdapter(List<FeedNft> nfts) {
        this.nfts = nfts;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_nfts, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FeedNft nft = nfts.get(position);
        // Assumes every FeedNft has non-null token and contract objects; a missing one throws here
        // or on the next line.
        ImgLoader.getInstance().loadImageView(holder.itemView.getContext(), nft.token.imgUrl, holder.image);
        holder.name.setText(nft.token.name);
        holder.address.setText(StrUtils.getDisplayWalletAddress(nft.contract.address));

        // A new listener is set on every bind, so a recycled row always reports the item now bound
        // to it, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClicked(nft);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return nfts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;
        TextView address;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.nft_image);
            name = itemView.findViewById(R.id.nft_name);
            address = itemView.findViewById(R.id.nft_address);
        }
    }

    public interface OnItemClickedCallback {

        void onItemClicked(FeedNft feedNft);
    }
}
