/*
 * Shows the wallets bound to the account and lets the user connect another one. On create it asks
 * the presenter for the server list under a progress dialog; if that fails it falls back to the
 * wallets cached by PrefsUtils. A wallet returned from ConnectWalletActivity is checked against
 * the current list by address before a bind request is sent, and a successful bind is put at the
 * top of the list and added to the cache. When a WalletsShouldReloadEvent arrives, the whole list
 * is rebuilt from the cache. The `wallets` list is shared by reference with the adapter, so each
 * change to it is followed by a notify call and by analysisEmptyDisplay.
 */
package com.altarel.base.pages.wallets;

import android.app.Activity;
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
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.wallets.nft.MyNftFragmentDialog;
import com.altarel.base.pojo.BindedWallet;
import com.altarel.base.pojo.eventbus.WalletsShouldReloadEvent;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletsActivity extends BaseActivity<MyWalletsContract.Presenter>
        implements View.OnClickListener, MyWalletsContract.IView, MyWalletsAdapter.Callback {

    private TextView connect;
    private RecyclerView recyclerView;
    private MyWalletsAdapter adapter;
    /**
     * Same instance the adapter reads; it is mutated in place and never reassigned after
     * initialize.
     */
    private List<BindedWallet> wallets;
    /**
     * Last wallet handed back by the connect screen, set only in onActivityResult.
     */
    private BindedWallet returnedWallet;

    public MyWalletsActivity() {
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyWalletsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);

        // Views and the adapter must exist before registering, because an event handler touches
        // them; unregistered in onDestroy so the bus holds no finished activity.
        initialize();

        EventBus.getDefault().register(this);
    }

    private void initialize() {
        this.findViewById(R.id.title_back).setOnClickListener(this);
        this.findViewById(R.id.title_settings).setOnClickListener(this);
        this.findViewById(R.id.connect_wallet).setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new MItemDecoration());

        // The adapter keeps this exact list, so items added later show up once the adapter is
        // notified.
        wallets = new ArrayList<>();

        adapter = new MyWalletsAdapter(wallets);
        adapter.setCallback(this);
        recyclerView.setAdapter(adapter);

        // Dismissed in onGetWalletsResult on both the success and the failure path.
        showProgressDialog("");
        mPresenter.getWallets();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results carrying request code 4128 are handled; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 4128) {
            returnedWallet =
                    (BindedWallet) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
            // Defaults to 1 when the extra is absent, and is passed unchanged into the bind
            // request.
            int source = data.getIntExtra("source", 1);

            RLog.d(TAG, "onActivityResult " + returnedWallet.walletAddress + " " + source);

            // Linear scan by exact address string. For example, if the list holds A and B and B
            // comes back, no request is sent and the red snack is shown.
            boolean exist = false;
            for (BindedWallet b : wallets) {
                if (b.walletAddress.equals(returnedWallet.walletAddress)) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                mPresenter.bindWallet(returnedWallet.walletAddress, source);
            } else {
                showRedSnack("This wallet is already connected");
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public MyWalletsContract.Presenter createPresenter() {
        return new MyWalletsContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            this.finish();
        } else if (id == R.id.title_settings) {
            MyWalletsMgrActivity.start(this);
        } else if (id == R.id.connect_wallet) {
            ConnectWalletActivity.startForResult(this);
        }
    }

    @Override
    public void onGetWalletsResult(boolean isSuccess, List<BindedWallet> resp, String err) {

        dismissProgress();
        // On failure the cached wallets are appended to whatever the list already holds, so the
        // screen still shows something offline.
        if (!isSuccess) {
            showRedSnack(err);
            List<BindedWallet> walletList = PrefsUtils.getWallets();
            if (!walletList.isEmpty()) {
                wallets.addAll(walletList);
                adapter.notifyDataSetChanged();
            }
            analysisEmptyDisplay();
        } else {
            // On success the presenter has already written this list to the cache before calling
            // here.
            if (!resp.isEmpty()) {
                wallets.addAll(resp);
                adapter.notifyDataSetChanged();
            }
            analysisEmptyDisplay();
        }
    }

    @Override
    public void onBindResult(boolean isSuccess, BindedWallet bindedWallet, String err) {
        if (isSuccess) {
            showGreenSnack("Connected!");

            // Cached so that the manager screen and later reload events see the new wallet.
            PrefsUtils.addWalletToList(bindedWallet);

            // Newest first. Items are inserted at 0, and the decorations are invalidated because
            // only position 0 gets a top offset; without that, the old first row would keep its
            // 8dp gap.
            wallets.add(0, bindedWallet);
            adapter.notifyItemInserted(0);
            recyclerView.invalidateItemDecorations();

            analysisEmptyDisplay();
        } else {
            showRedSnack(err);
        }
    }

    /**
     * Toggles the empty view and writes the count into the title, e.g. 3 wallets give "My
     * Wallets(3)". It is called after every change to `wallets`.
     */
    private void analysisEmptyDisplay() {
        if (wallets.isEmpty()) {
            this.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        } else {
            this.findViewById(R.id.empty_view).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.title)).setText("My Wallets" + "(" + wallets.size() + ")");
    }

    /**
     * Runs on the main thread because it touches the adapter. It clears the list first, so the
     * cache replaces the contents rather than adding to them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShouldReloadWallets(WalletsShouldReloadEvent e) {
        wallets.clear();
        List<BindedWallet> walletList = PrefsUtils.getWallets();
        if (!walletList.isEmpty()) {
            wallets.addAll(walletList);
        }
        adapter.notifyDataSetChanged();

        analysisEmptyDisplay();
    }

    @Override
    public void onItemClicked(int position) {
        // The position is the holder's current adapter position, so it indexes `wallets` directly.
        // The dialog gets that wallet's address, and its item callback does nothing.
        MyNftFragmentDialog.getInstance(wallets.get(position).walletAddress)
                .show(
                        getSupportFragmentManager(),
                        "nft",
                        new MyNftFragmentDialog.Callback() {
                            @Override
                            public void onNftItemClicked() {
                            }
                        });
    }

    /**
     * Gives the first row an 8dp top gap and every other row none.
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
