package com.altarel.base.pages.wallets;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pojo.nft.NftCollection;
import com.altarel.base.utils.ImgLoader;

import java.util.List;

/**
 * The verified NFT collections of a connected wallet, in a row (RegVerifyNftActivity).
 */
public class VerifiedNftAdapter extends RecyclerView.Adapter<VerifiedNftAdapter.ViewHolder> {
    private final List<NftCollection> listData;

    public VerifiedNftAdapter(List<NftCollection> listData) {
        this.listData = listData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_verified_nft_grid_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NftCollection data = listData.get(position);
        holder.name.setText(data.contractName);
        if (!TextUtils.isEmpty(data.contractImage)) {
            ImgLoader.getInstance().loadImageViewWithDefault(holder.image.getContext(), data.contractImage, holder.image, R.drawable.img_nft_default);
        } else {
            holder.image.setImageResource(R.drawable.img_nft_default);
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.nft_image);
            name = itemView.findViewById(R.id.nft_name);
        }
    }
}
