package com.altarel.base.pages.test;

import static com.altarel.AppDriver.*;
import static com.altarel.base.pages.wallets.ConnectWalletTest.email;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.im.utils.IMCryptor;
import com.altarel.base.im.utils.IMKeyPair;
import com.altarel.base.net.RequestManager;
import com.altarel.base.pages.chat.p2p.SingleChatActivity;
import com.altarel.base.pojo.BindedWallet;
import com.altarel.base.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The debug screen (settings -> Debug) and what each of its buttons does. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    static Activity openDebug(String who) {
        Activity settings = openSettings(loginToMain(email(who)));
        click(settings, R.id.settings_debug);
        Activity debug = awaitNext(settings);
        assertTrue(debug instanceof DebugActivity);
        return debug;
    }

    static void connect(Dialog dialog, String address) {
        ((TextView) dialog.findViewById(R.id.debug_edit)).setText(address);
        click(dialog.findViewById(R.id.debug_connect));
    }

    static List<String> bound() {
        List<String> addresses = new ArrayList<>();
        for (BindedWallet w : RequestManager.getInstance().getBindedWallets().blockingFirst().data.wallets) addresses.add(w.walletAddress);
        return addresses;
    }

    /** Add wallet: an address typed in its dialog is bound to the account and kept in the wallet list; none, or one the server refuses, gets its message. */
    @Test
    public void addWallet() {
        Activity debug = openDebug("wallet");
        click(debug, R.id.debug_add_wallet);
        Dialog dialog = latestDialog();
        connect(dialog, "  ");
        assertEquals("Please input address", awaitSnack(debug));
        assertTrue(dialog.isShowing());
        connect(dialog, "0x12");
        assertFalse(dialog.isShowing());
        assertEquals("invalid wallet address", awaitSnack(debug));
        assertTrue(bound().isEmpty());

        click(debug, R.id.debug_add_wallet);
        String address = "0x00000000000000000000000000000000000d3b06";
        connect(latestDialog(), " " + address + " ");
        assertEquals("Connected!", awaitSnack(debug));
        assertEquals(List.of(address), bound());
        assertEquals(address, PrefsUtils.getWallets().get(0).walletAddress);
    }

    /** The key buttons: a new client key pair, a test message encrypted under it (and decrypted); the status bar's icons; a chat; the wallet screen; a crash off the main thread, logged, with the app running on. */
    @Test
    public void keysStatusBarChatWalletAndCrash() {
        Activity debug = openDebug("keys");
        DebugActivity screen = (DebugActivity) debug;
        IMKeyPair before = PrefsUtils.getClientKeyPair();
        click(debug, R.id.rsa_gen);
        IMKeyPair pair = PrefsUtils.getClientKeyPair();
        assertNotEquals(before == null ? null : before.publicKey, pair.publicKey);
        click(debug, R.id.rsa_encrypt);
        String message = IMCryptor.decrypt(screen.encrypted, pair.privateKey);
        assertTrue(message, message.contains("Hello encrypt") && message.contains(AppMgr.getInstance().getUser().user.userId));
        click(debug, R.id.rsa_decrypt);
        click(debug, R.id.pn_test);

        // the status bar's icons turn light (the dark-icon flag off), the other flags kept
        View decor = debug.getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        click(debug, R.id.toggle_status);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE, decor.getSystemUiVisibility());

        click(debug, R.id.test_single);
        Intent chat = shadowOf(debug).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("8dfb3ea7-ae26-4c75-9ca7-7821b63cc47c", chat.getStringExtra("userId"));

        // the wallet part's screen (a lost route while that part is not built)
        click(debug, R.id.debug_to_wallet);
        assertTrue(lostRoutes().contains("/wallet/activity") || next(debug) != null);

        click(debug, R.id.debug_to_crash);
        // CrashHandler logs it (the app's log prints it line by line) and lets the process run on
        await(() -> ShadowLog.getLogsForTag("Real").stream().anyMatch(l -> l.type == Log.ERROR && String.valueOf(l.msg).contains("java.lang.ArithmeticException: / by zero")));
        assertFalse(debug.isFinishing());
    }
}
