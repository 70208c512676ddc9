/*
 * Binds a list of wallets to rows that show each wallet's address, and adds one extra row at the
 * end drawn as a "+" entry, so the item count is always the list size plus one. The row whose
 * address equals the current wallet gets a bordered background, and the other wallet rows get a
 * plain one. A click passes only the adapter position to the registered listener, so the caller
 * must treat a position equal to the list size as the trailing entry.
 */
package com.altarel.base.pages.wallets.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pojo.BindedWallet;

import java.util.List;

public class ChooseWalletAdapter extends RecyclerView.Adapter<ChooseWalletAdapter.ViewHolder> {

    private OnItemClicked callback;
    private List<BindedWallet> data;
    /**
     * Compared with equals against each wallet address; when it is null, no row gets the
     * highlighted background.
     */
    private String currentWallet;

    public ChooseWalletAdapter(List<BindedWallet> data, String currentWallet) {
        this.data = data;
        this.currentWallet = currentWallet;
    }

    public interface OnItemClicked {
        void onItemClicked(int position);
    }

    public void setOnItemClickedCallback(OnItemClicked c) {
        callback = c;
    }

    @NonNull
    @Override
    public ChooseWalletAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_wallet_sheet, parent, false);

        return new ChooseWalletAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseWalletAdapter.ViewHolder holder, int position) {
        // The last item is the "add wallet" entry
        if (position == getItemCount() - 1) {
            holder.address.setText("+");
            holder.address.setBackgroundResource(R.drawable.icon_choose_wallet_add_bg);
        } else {
            holder.address.setText(data.get(position).walletAddress);
            // The null check comes first so a missing current wallet leaves every row plain
            // instead of throwing.
            if (currentWallet != null && currentWallet.equals(data.get(position).walletAddress)) {
                holder.address.setBackgroundResource(R.drawable.shape_1a_border_blue_rd40);
            } else {
                holder.address.setBackgroundResource(R.drawable.shape_1a_rd40);
            }
        }

        // The listener is rebuilt on every bind and captures that bind's position. With two
        // wallets, positions 0 and 1 report wallets and 2 reports the add entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped silently until a callback is set with
                // setOnItemClickedCallback.
                if (callback != null) {
                    callback.onItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list still yields 1, so the add entry alone is shown. The list must be
        // non-null.
        return data.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView address;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.address = itemView.findViewById(R.id.wallet_address);
        }
    }
}
