/*
 * Debug screen whose buttons each run one developer action from onClick: binding a wallet through
 * the presenter, generating an RSA key pair, encrypting and decrypting with it via IMCryptor,
 * opening a chat or the wallet route, flipping the status bar icon color, randomizing stored
 * message dates, and throwing on a pool thread. The pair field and the encrypted string are shared
 * between the encrypt and decrypt buttons, so decrypt works on whatever the last encrypt produced.
 * Wallet binding is a round trip: the dialog callback shows a progress dialog, the presenter's
 * bindWallet sends the request, and onBindResult dismisses the dialog and reports the outcome.
 */
package com.altarel.base.pages.test;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.im.db.IMP2PDBManager;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.utils.IMCryptor;
import com.altarel.base.im.utils.IMKeyPair;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.chat.p2p.SingleChatActivity;
import com.altarel.base.pages.test.dialogs.DebugAddWalletDialog;
import com.altarel.base.pojo.BindedWallet;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.utils.ThreadPool;

import java.util.Calendar;
import java.util.List;

public class DebugActivity extends BaseActivity<DebugContract.Presenter> implements DebugContract.IView, View.OnClickListener {
    public static void start(Context context) {
        Intent intent = new Intent(context, DebugActivity.class);
        context.startActivity(intent);
    }

    private static final String SERVER_PUB = "MIIBCgKCAQEAiQ5nQyQGT/Mfbad6bfEsFr5vxbhx3VGI6Vjf8sNKBIXJFZC2BtO4QlS2Gr4oUDE+OBcOGm9ijnb7xgQy/rP/R74k5WiHrHFzrwW5Crf9/xqABSv9TNJ0ZU5a9df/45ygM0kMe3BSkdhM8LqI+Nbm059qJEq0s0n0BD/jCSm2LDqVMP9W9dHVub2vbjMf69+YKiT6FSwiDwCuJGxaSRNvE32tSGliKTxLqH67UcIRSAeYWP4ZD8Iry90bXzZoT+mCRXY24/nJAJqyf6sKz++ooHtzTiKfwfCdAS2xDW0lgoipvFXG/3J5vKNzjn2THZotjxtFYUenKkrSGx7ohqfZowIDAQAB";

    /**
     * Client key pair, loaded in onCreate and reloaded by the encrypt button; the decrypt button
     * uses its private key, so that key must belong to the pair that produced encrypted.
     */
    IMKeyPair pair;
    /**
     * Ciphertext from the most recent rsa_encrypt click, read by rsa_decrypt; it keeps its initial
     * value until encrypt has been pressed.
     */
    public String encrypted = "";
    /**
     * Records which status bar icon color was last requested; it is flipped after each toggle
     * click so the next click asks for the opposite.
     */
    private boolean darkMode = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        initialize();
        pair = PrefsUtils.getClientKeyPair();
    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.debug_add_wallet).setOnClickListener(this);
        findViewById(R.id.pn_test).setOnClickListener(this);
        findViewById(R.id.rsa_gen).setOnClickListener(this);
        findViewById(R.id.rsa_encrypt).setOnClickListener(this);
        findViewById(R.id.rsa_decrypt).setOnClickListener(this);
        findViewById(R.id.test_single).setOnClickListener(this);
        findViewById(R.id.toggle_status).setOnClickListener(this);
        findViewById(R.id.debug_test_crash).setOnClickListener(this);
        findViewById(R.id.debug_flush_message).setOnClickListener(this);
        findViewById(R.id.debug_to_wallet).setOnClickListener(this);
        findViewById(R.id.debug_to_crash).setOnClickListener(this);
    }

    @Override
    public DebugContract.Presenter createPresenter() {
        return new DebugContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.debug_add_wallet) {
            DebugAddWalletDialog.show(this, new DebugAddWalletDialog.OnConnectCallback() {
                @Override
                public void onConnect(String address) {
                    showProgressDialog("");
                    // The type value 1 is passed unchanged into the request body that the
                    // presenter builds.
                    mPresenter.bindWallet(address, 1);
                }
            });

        } else if (id == R.id.title_back) {
            finish();

        } else if (id == R.id.rsa_gen) {
            // This local variable hides the field, so the new pair is only persisted under "ckp".
            // The field keeps its old value until rsa_encrypt reloads it from preferences.
            IMKeyPair pair = IMCryptor.generateKeyPair();
            if (pair != null) {
                RLog.d(TAG, "pair:\n" + pair.publicKey + "\n" + pair.privateKey);
                PrefsUtils.saveString("ckp", GsonUtils.toJsonString(pair));
            }
        } else if (id == R.id.pn_test) {
            Message message = Message.prepareTextMessage(AppMgr.getInstance().getUser().user.userId, "Hello encrypt");
            String serverPub = "MIIBCgKCAQEAiQ5nQyQGT/Mfbad6bfEsFr5vxbhx3VGI6Vjf8sNKBIXJFZC2BtO4QlS2Gr4oUDE+OBcOGm9ijnb7xgQy/rP/R74k5WiHrHFzrwW5Crf9/xqABSv9TNJ0ZU5a9df/45ygM0kMe3BSkdhM8LqI+Nbm059qJEq0s0n0BD/jCSm2LDqVMP9W9dHVub2vbjMf69+YKiT6FSwiDwCuJGxaSRNvE32tSGliKTxLqH67UcIRSAeYWP4ZD8Iry90bXzZoT+mCRXY24/nJAJqyf6sKz++ooHtzTiKfwfCdAS2xDW0lgoipvFXG/3J5vKNzjn2THZotjxtFYUenKkrSGx7ohqfZowIDAQAB";
            // Encrypts the JSON form of a text message to the current user with the embedded
            // public key, and only logs the result.
            String s = IMCryptor.encrypt(GsonUtils.toJsonString(message), serverPub);
            RLog.d(TAG, "r s?" + s);

        } else if (id == R.id.rsa_encrypt) {
            // Reloads the pair before encrypting so that a pair saved by rsa_gen is picked up.
            this.pair = PrefsUtils.getClientKeyPair();
            Message message = Message.prepareTextMessage(AppMgr.getInstance().getUser().user.userId, "Hello encrypt");
            RLog.d(TAG, "doPublish message" + GsonUtils.toJsonString(message));
            encrypted = IMCryptor.encrypt(GsonUtils.toJsonString(message), pair.publicKey);
            RLog.d(TAG, "encryped?" + encrypted);
        } else if (id == R.id.rsa_decrypt) {
            // Works only on the ciphertext left by the last rsa_encrypt click, with the private
            // key of the pair loaded at that time.
            String decrypted = IMCryptor.decrypt(encrypted, pair.privateKey);
            RLog.d(TAG, "decryped?" + decrypted);
        } else if (id == R.id.test_single) {
            SingleChatActivity.start(this, "8dfb3ea7-ae26-4c75-9ca7-7821b63cc47c");
        } else if (id == R.id.toggle_status) {
            // Example: darkMode starts true, so the first click passes false, which clears the
            // light-status-bar flag, and darkMode becomes false. The next click sets the flag
            // again.
            toggleStatusIconColor(!darkMode);
            darkMode = !darkMode;
        } else if (id == R.id.debug_flush_message) {
            debugFlushMessage();
        } else if (id == R.id.debug_to_wallet) {
            ARouter.getInstance().build("/wallet/activity").navigation();
        } else if (id == R.id.debug_to_crash) {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Integer division by zero throws ArithmeticException on the pool thread
                    // rather than on the main thread.
                    int a = 100/0;
                }
            });
        }
    }

    /**
     * Rewrites the creation time of every stored P2P message of the current user and saves each
     * message back. It runs on a pool thread because it does database work. The time of day comes
     * from the original timestamp; the year, the zero-based month and the day of week are replaced
     * with values from getRandomInt(2010, 2022), getRandomInt(0, 11) and getRandomInt(1, 7).
     */
    private void debugFlushMessage() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<Message> msgs = IMP2PDBManager.getInstance().getAllMsgsForDebug(AppMgr.getInstance().getUser().user.userId);
                // A null or empty result leaves the database untouched.
                if (msgs != null && !msgs.isEmpty()) {
                    Calendar calendar = null;
                    for (Message message : msgs) {
                        calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(message.createTime);
                        calendar.set(Calendar.YEAR, SysUtils.getRandomInt(2010, 2022));
                        calendar.set(Calendar.MONTH, SysUtils.getRandomInt(0, 11));
                        calendar.set(Calendar.DAY_OF_WEEK, SysUtils.getRandomInt(1, 7));
                        message.createTime = calendar.getTimeInMillis();
                        IMP2PDBManager.getInstance().insertOrUpdateP2PMessage(message);
                    }
                }
            }
        });
    }

    /**
     * Sets or clears the light-status-bar flag on the decor view, which switches the status bar
     * icons between dark and light. Below API 23 (M) only the log line runs. The other system UI
     * flags are preserved because the current value is read and only this one bit is changed.
     */
    public void toggleStatusIconColor(boolean blackStatusIcon) {
        RLog.d(TAG, "toggleStatusIconColor " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (null != decorView) {
                int vis = decorView.getSystemUiVisibility();
                if (blackStatusIcon) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    @Override
    public void onBindResult(boolean success, BindedWallet wallet, String error) {
        // Closes the progress dialog opened in the add-wallet callback, whichever way the bind
        // ended.
        dismissProgress();
        if (!success) {
            showRedSnack(error);
        } else {
            showGreenSnack("Connected!");
            // Only a successful bind adds the returned wallet to the locally stored list.
            PrefsUtils.addWalletToList(wallet);
        }
    }
}
