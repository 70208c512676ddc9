/*
 * Draws each manage-list row in one of three states from its flags. Deleting shows a spinning
 * image and no button; deleted shows a disabled "Disconnected" label with no background; otherwise
 * an enabled bordered "Disconnect" button shows. Button taps go to the Callback with the row
 * position. The owning activity sets the flags and calls notifyItemChanged to redraw.
 */
package com.altarel.base.pages.wallets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pojo.BindedWallet;
import com.altarel.base.utils.AnimUtil;
import com.altarel.base.utils.StrUtils;

import java.util.List;

public class MyWalletsMgrAdapter extends RecyclerView.Adapter<MyWalletsMgrAdapter.ViewHolder> {

    /**
     * The activity's own list instance; flags changed there show after a notify.
     */
    private List<BindedWallet> wallets;
    private Callback callback;

    public MyWalletsMgrAdapter(List<BindedWallet> wallets) {
        this.wallets = wallets;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_my_wallets_mgr, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        BindedWallet wallet = wallets.get(position);
        holder.address.setText(StrUtils.getDisplayWalletAddress(wallet.walletAddress));

        // Deleting is checked first, so it wins even if deleted is also set.
        if (wallet.deleting) {
            holder.progress.setVisibility(View.VISIBLE);
            // The loading animation is restarted on every bind while the row is deleting.
            holder.progress.startAnimation(AnimUtil.getLoadingAnimation());
            holder.disconnect.setVisibility(View.GONE);
        } else {
            holder.progress.setVisibility(View.GONE);
            // Holders are recycled, so one that last showed the spinner would keep animating
            // without this clear.
            holder.progress.clearAnimation();
            holder.disconnect.setVisibility(View.VISIBLE);
            if (wallet.deleted) {
                // Colour 0 is fully transparent, which removes the bordered background.
                holder.disconnectFrame.setBackgroundColor(0);
                // A disabled view does not fire its click listener, so a deleted row cannot be
                // disconnected again.
                holder.disconnect.setEnabled(false);
                holder.disconnect.setText("Disconnected");
            } else {
                holder.disconnectFrame.setBackgroundResource(R.drawable.btn_bordered_blue_rd32);
                holder.disconnect.setEnabled(true);
                holder.disconnect.setText("Disconnect");
            }
        }

        // Uses the position captured at bind time; the manage activity only changes rows in place,
        // never inserting or removing them.
        holder.disconnect.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callback != null) {
                            callback.onDisconnectClicked(position);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return wallets.size();
    }

    /**
     * Caches the four row views so binding does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView address;
        TextView disconnect;
        FrameLayout disconnectFrame;
        ImageView progress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            address = itemView.findViewById(R.id.address);
            disconnect = itemView.findViewById(R.id.disconnect);
            disconnectFrame = itemView.findViewById(R.id.disconnect_frame);
            progress = itemView.findViewById(R.id.progress_image);
        }
    }

    /**
     * Receives the position of the row whose button was tapped.
     */
    public interface Callback {
        void onDisconnectClicked(int position);
    }
}
