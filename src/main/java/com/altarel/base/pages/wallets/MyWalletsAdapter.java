/*
 * Shows each wallet's shortened address in a row and reports row taps to a Callback as an adapter
 * position. The list is held by reference, not copied, so the owner mutates it and then notifies
 * the adapter.
 */
package com.altarel.base.pages.wallets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pojo.BindedWallet;
import com.altarel.base.utils.StrUtils;

import java.util.List;

public class MyWalletsAdapter extends RecyclerView.Adapter<MyWalletsAdapter.ViewHolder> {

    /**
     * Owned and changed by the caller; this adapter only reads it.
     */
    private List<BindedWallet> wallets;
    private Callback callback;

    public MyWalletsAdapter(List<BindedWallet> wallets) {
        this.wallets = wallets;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_wallets, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // StrUtils formats the raw address for display; the list keeps the full address.
        holder.address.setText(StrUtils.getDisplayWalletAddress(wallets.get(position).walletAddress));

        // The holder's current position: a row inserted above since this bind moves this one down.
        // The callback receiver indexes its own list with it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, taps are ignored.
                if (callback != null) {
                    callback.onItemClicked(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return wallets.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView address;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            address = itemView.findViewById(R.id.address);
        }
    }

    /**
     * Receives the tapped row's position in the shared list.
     */
    public interface Callback {
        void onItemClicked(int position);
    }
}
