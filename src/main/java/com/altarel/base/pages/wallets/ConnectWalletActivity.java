/*
 * Lets the user connect a MetaMask or Trust wallet, then either returns the address to the caller
 * or binds it on the server. A tap checks that the wallet app is installed and, if it is not,
 * offers the app store. Otherwise it starts a login through WalletConnectorMgr. The outcome
 * arrives later as a WalletConnectEvent on EventBus. The stored address then goes back to the
 * caller in result mode, or to the presenter for binding, whose reply finishes the screen. On
 * first use, the tips page is shown in front, and declining it closes this screen too.
 */
package com.altarel.base.pages.wallets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.altarel.base.R;
import com.altarel.base.dialogs.CancelConfirmDialog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.BindedWallet;
import com.altarel.base.pojo.eventbus.WalletConnectEvent;
import com.altarel.base.pojo.resp.BindWalletResp;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.ShareUtils;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.wc.WalletConnectorMgr;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConnectWalletActivity extends BaseActivity<ConnectWalletContract.Presenter>
        implements View.OnClickListener, ConnectWalletContract.IView {
    private static final int SOURCE_METAMASK = 1;
    private static final int SOURCE_TRUST = 2;
    /**
     * This field holds the SOURCE_ value of the last wallet button tapped. It is sent with both
     * the returned result and the bind request.
     */
    private int source;
    /**
     * This flag is read from the "requestResult" extra set by start (false) or startForResult
     * (true). It decides whether a connected wallet is returned to the caller or bound on the
     * server.
     */
    private boolean requestResult = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ConnectWalletActivity.class)
                .putExtra("requestResult", false));
    }

    public static void startForResult(Activity activity) {
        // Callers receive this screen's result under request code 0x1020.
        activity.startActivityForResult(new Intent(activity, ConnectWalletActivity.class).putExtra("requestResult", true), 0x1020);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The connector manager is told about every resume, including returns from the wallet app,
        // the tips page or the app store.
        WalletConnectorMgr.getInstance().onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tips page was declined, so leave as well
        if (requestCode == 4131 && resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_wallet);
        requestResult = getIntent().getBooleanExtra("requestResult", false);
        initialize();
        // Registration lasts from here to onDestroy. Events are therefore received even while the
        // screen is in the background.
        EventBus.getDefault().register(this);
        // Show the tips page until the user has accepted it once
        if (!PrefsUtils.getBoolean("a6_a")) {
            ConnectWalletTipsActivity.startForResult(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.wallet_metamask).setOnClickListener(this);
        findViewById(R.id.wallet_trust).setOnClickListener(this);
    }

    @Override
    public ConnectWalletContract.Presenter createPresenter() {
        return new ConnectWalletContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.wallet_metamask) {
            source = SOURCE_METAMASK;
            connectMetamask();
        } else if (id == R.id.wallet_trust) {
            source = SOURCE_TRUST;
            connectTrust();
        }
    }

    private void connectMetamask() {
        // If the app is missing, only the install dialog is shown and no login starts. "Install"
        // opens the store page and "Cancel" does nothing.
        if (!SysUtils.isAppInstalled(this, "io.metamask")) {
            new CancelConfirmDialog().showDialog(this, "Metamask is not installed", "Please install Metamask", "Install", "Cancel", new CancelConfirmDialog.YesNoCallback() {
                @Override
                public void onYes() {
                    ShareUtils.openMarket(ConnectWalletActivity.this, "io.metamask");
                }

                @Override
                public void onNo() {
                }
            });
            return;
        }

        WalletConnectorMgr.getInstance().loginViaMetamask(this);
    }

    private void connectTrust() {
        if (!SysUtils.isAppInstalled(this, "com.wallet.crypto.trustapp")) {
            new CancelConfirmDialog().showDialog(this, "Trust is not installed", "Please install Trust", "Install", "Cancel", new CancelConfirmDialog.YesNoCallback() {
                @Override
                public void onYes() {
                    ShareUtils.openMarket(ConnectWalletActivity.this, "com.wallet.crypto.trustapp");
                }

                @Override
                public void onNo() {
                }
            });
            return;
        }

        WalletConnectorMgr.getInstance().loginViaTrustWallet(this);
    }

    @Subscribe
    public void onWalletConnectEvent(WalletConnectEvent event) {
        if (event.connected) {
            // The address comes from preferences, not from the event. A connected event with no
            // stored wallet is ignored, as is a disconnected event.
            String walletAddress = PrefsUtils.getWallet();
            if (!TextUtils.isEmpty(walletAddress)) {
                if (requestResult) {
                    // In result mode, no server bind happens. A locally built BindedWallet stamped
                    // with the current time is returned, together with the source.
                    BindedWallet wallet = new BindedWallet();
                    wallet.walletAddress = walletAddress;
                    wallet.bindTime = System.currentTimeMillis();
                    Intent intent = new Intent();
                    intent.putExtra(Intent.EXTRA_RETURN_RESULT, wallet);
                    intent.putExtra("source", source);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The progress dialog stays up until onBindResult dismisses it.
                    showProgressDialog("");
                    mPresenter.bindWallet(walletAddress, source);
                }
            }
        }
    }

    @Override
    public void onBindResult(boolean success, BindWalletResp wallets, String errorMessage) {
        dismissProgress();
        if (!success) {
            showRedSnack(errorMessage);
        } else {
            // Only the first wallet in the reply is saved, so a successful reply is expected to
            // contain at least one.
            PrefsUtils.addWalletToList(wallets.wallets.get(0));
            // Finishing is delayed by one second after a successful bind. The runnable is posted
            // on the title back view.
            findViewById(R.id.title_back).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (requestResult) {
                        Intent intent = new Intent();
                        intent.putExtra(Intent.EXTRA_RETURN_RESULT, (Serializable) wallets);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            }, 1000);
        }
    }
}
