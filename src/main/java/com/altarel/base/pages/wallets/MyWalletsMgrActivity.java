/*
 * Lets the user disconnect cached wallets one at a time. It starts from the PrefsUtils cache with
 * no fetch. Disconnect opens a confirm dialog, marks the row as deleting so a spinner shows, and
 * asks the presenter to unbind; the result marks the row deleted or restores it. Deleted rows stay
 * in the list until the screen is left. Back, the system back button and done all save the
 * remaining wallets to the cache, post WalletsShouldReloadEvent so the list screen reloads, and
 * finish.
 */
package com.altarel.base.pages.wallets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.wallets.dialogs.WalletDisconnectDialog;
import com.altarel.base.pojo.BindedWallet;
import com.altarel.base.pojo.eventbus.WalletsShouldReloadEvent;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyWalletsMgrActivity extends BaseActivity<MyWalletsMgrContract.Presenter>
        implements View.OnClickListener,
        MyWalletsMgrAdapter.Callback,
        MyWalletsMgrContract.IView {

    private TextView connect;
    private RecyclerView recyclerView;
    private MyWalletsMgrAdapter adapter;
    /**
     * Shared by reference with the adapter; rows flagged deleted stay here until
     * saveWalletsAndFinish filters them.
     */
    private List<BindedWallet> wallets;
    /**
     * Position of the wallet whose unbind is pending, -1 before the first one. Only one index is
     * held, so a second confirmed disconnect before the first result replaces it.
     */
    private int deleteIndex = -1;

    public MyWalletsMgrActivity() {
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyWalletsMgrActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_mgr);

        initialize();
    }

    private void initialize() {
        this.findViewById(R.id.title_back).setOnClickListener(this);
        this.findViewById(R.id.title_done).setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new MItemDecoration());

        wallets = new ArrayList<>();
        // The manage list starts as a copy of the cache, not a server fetch.
        List<BindedWallet> walletList = PrefsUtils.getWallets();
        if (!walletList.isEmpty()) {
            wallets.addAll(walletList);
        }

        adapter = new MyWalletsMgrAdapter(wallets);
        adapter.setCallback(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * super is not called; saveWalletsAndFinish finishes the activity itself after saving.
     */
    @Override
    public void onBackPressed() {
        saveWalletsAndFinish();
    }

    @Override
    public MyWalletsMgrContract.Presenter createPresenter() {
        return new MyWalletsMgrContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back || id == R.id.title_done) {
            saveWalletsAndFinish();
        }
    }

    /**
     * Keeps only the wallets not flagged deleted. For example, [A deleted, B] writes [B] to the
     * cache.
     */
    private void saveWalletsAndFinish() {
        List<BindedWallet> walletList = new ArrayList<>();
        for (BindedWallet w : wallets) {
            if (!w.deleted) {
                walletList.add(w);
            }
        }
        PrefsUtils.resetWallets(walletList);

        // The list screen's handler rebuilds its rows from the cache that was just written.
        EventBus.getDefault().post(new WalletsShouldReloadEvent());

        this.finish();
    }

    @Override
    public void onDisconnectClicked(int position) {
        // Captured so the dialog callback acts on the same wallet even if the user taps elsewhere.
        BindedWallet wallet = wallets.get(position);

        new WalletDisconnectDialog()
                .show(
                        this,
                        wallet.walletAddress,
                        new WalletDisconnectDialog.Callback() {
                            @Override
                            public void onDisconnect() {
                                // Set before the request so onUnbindResult knows which row to
                                // update.
                                deleteIndex = position;

                                // The deleting flag makes the adapter show the spinner and hide
                                // the button for this row.
                                wallet.deleting = true;
                                adapter.notifyItemChanged(position);

                                mPresenter.unBindWallet(wallet.walletAddress);
                            }
                        });
    }

    @Override
    public void onUnbindResult(boolean isSuccess, String err) {
        // Deleting is cleared on both outcomes and deleted is set only on success, so a failed
        // unbind brings back the enabled Disconnect button.
        wallets.get(deleteIndex).deleting = false;
        if (isSuccess) {
            wallets.get(deleteIndex).deleted = true;
        }
        adapter.notifyItemChanged(deleteIndex);

        if (!isSuccess) {
            showRedSnack(err);
        }
    }

    /**
     * Same spacing as the wallet list: 8dp above the first row only.
     */
    class MItemDecoration extends RecyclerView.ItemDecoration {

        public MItemDecoration() {
        }

        @Override
        public void getItemOffsets(
                @NonNull Rect outRect,
                @NonNull View view,
                @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = SysUtils.dip2px(8);
            } else {
                outRect.top = 0;
            }
        }
    }
}
