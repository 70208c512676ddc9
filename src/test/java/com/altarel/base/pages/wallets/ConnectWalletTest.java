package com.altarel.base.pages.wallets;

import static com.altarel.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.altarel.base.R;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.mask.pages.NftEditBrushActivity;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.pages.wallets.nft.PickNftActivity;
import com.altarel.base.pojo.nft.WalletNft;
import com.altarel.base.pojo.nft.WalletNftCompose;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.StrUtils;
import com.altarel.base.wc.WalletConnectorMgr;
import com.altarel.stubwallet.WalletApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

/** Wallets connected over WalletConnect; the phone's wallet app is the stand-in WalletApp, handed the link the app opens. */
@RunWith(RobolectricTestRunner.class)
public class ConnectWalletTest {
    /** On the backend stand-in (seed.json) HOLDER holds a verified NFT (Mask #4), OTHER an unverified one (Avatar Storm). */
    static final String HOLDER = "0x5eed000000000000000000000000000000000001", OTHER = "0x5eed000000000000000000000000000000000002";

    public static String email(String who) {
        return who + System.nanoTime() + "@example.com";
    }

    static String newAddress() {
        return String.format("0x%040x", new BigInteger(160, new Random()));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String title(Activity a) {
        return text(a.getWindow().getDecorView(), R.id.title);
    }

    static List<String> serverWallets() {
        return RequestManager.getInstance().getBindedWallets().blockingFirst().data.wallets.stream().map(w -> w.walletAddress).collect(Collectors.toList());
    }

    /** Main -> profile -> settings -> My wallets, once it shows the server's list. */
    static Activity openMyWallets(Activity main) {
        Activity settings = openSettings(main);
        click(settings, R.id.settings_wallet);
        Activity wallets = awaitNext(settings);
        await(() -> title(wallets).startsWith("My Wallets("));
        return wallets;
    }

    /** The connect screen the button opens; the first time past its terms page, whose button waits for the box (ticked through its label). */
    static Activity openConnect(Activity caller, View button) {
        click(button);
        Activity connect = awaitNext(caller);
        Activity tips = next(connect);
        if (tips != null) {
            assertFalse(tips.findViewById(R.id.connect_wallet).isEnabled());
            click(tips, R.id.agree_label);
            click(tips, R.id.connect_wallet);
            returnResult(connect, tips);
            resume(connect);
        }
        return connect;
    }

    /** Taps the wallet bar: the wallet sheet's cells, the account's wallets and one that adds a wallet. */
    static RecyclerView walletSheet(Activity pick) {
        click(pick, R.id.wallet_bar);
        return ((FragmentActivity) pick).getSupportFragmentManager().findFragmentByTag("aaa").requireView().findViewById(R.id.recycler_view);
    }

    /**
     * Taps MetaMask (installed on the phone): the phone hands the link the app opens to the wallet app, whose user
     * approves the session with the address (rejects it, for null); then the user is back in the app.
     */
    static void connectWith(Activity connect, String address) {
        PackageInfo metaMask = new PackageInfo();
        metaMask.packageName = "io.metamask";
        shadowOf(connect.getPackageManager()).installPackage(metaMask);
        click(connect, R.id.wallet_metamask);
        Intent[] link = new Intent[1];
        await(() -> (link[0] = shadowOf(connect).getNextStartedActivity()) != null);
        assertEquals("io.metamask", link[0].getPackage());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(connect);
        (address == null ? WalletApp.rejecting() : WalletApp.approving(address)).open(link[0].getDataString());
        // the app has taken the answer in: it waits for the user's return to go on, or to say it failed
        await(() -> ReflectionHelpers.getField(WalletConnectorMgr.getInstance(), address == null ? "resumeToShowFailed" : "resumeToSign"));
        resume(connect);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** From the button, a new wallet connected through MetaMask and approved; back on the caller, which says so. Returns its address. */
    static String connectNew(Activity caller, View button) {
        Activity connect = openConnect(caller, button);
        String address = newAddress();
        connectWith(connect, address);
        await(connect::isFinishing);
        returnResult(caller, connect);
        assertEquals("Connected!", awaitSnack(caller));
        return address;
    }

    /** My wallets -> Connect wallet -> MetaMask, the session approved in the wallet app: the address is bound on the server and listed. */
    @Test
    public void connectWallet() {
        Activity wallets = openMyWallets(loginToMain(email("connect")));
        assertEquals("My Wallets(0)", title(wallets));
        assertEquals(View.VISIBLE, wallets.findViewById(R.id.empty_view).getVisibility());
        String address = connectNew(wallets, wallets.findViewById(R.id.connect_wallet));
        assertEquals("My Wallets(1)", title(wallets));
        assertEquals(List.of(StrUtils.getDisplayWalletAddress(address)), rowTexts(wallets.findViewById(R.id.recycler_view), R.id.address));
        assertEquals(List.of(address), serverWallets());
    }

    /** Connect opened on its own, not for a caller's result (its terms accepted before): the wallet is bound, then it closes. */
    @Test
    public void connectOnItsOwn() {
        Activity main = loginToMain(email("own"));
        PrefsUtils.saveBoolean(main, "a6_a", true);
        ConnectWalletActivity.start(main);
        Activity connect = awaitNext(main);
        String address = newAddress();
        connectWith(connect, address);
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return connect.isFinishing(); });
        assertEquals(List.of(address), serverWallets());
    }

    /** Without MetaMask the store is offered; the wallet app's user rejecting the session gets "Failed to connect." and binds nothing. */
    @Test
    public void rejectedSession() {
        Activity wallets = openMyWallets(loginToMain(email("reject")));
        Activity connect = openConnect(wallets, wallets.findViewById(R.id.connect_wallet));
        click(connect, R.id.wallet_metamask);
        assertNotNull(dialogTitled("Metamask is not installed"));
        connectWith(connect, null);
        assertEquals("Failed to connect.", text(ShadowToast.getLatestToast().getView(), R.id.toast_tv));
        assertFalse(connect.isFinishing());
        assertTrue(serverWallets().isEmpty());
    }

    /**
     * My wallets lists the account's wallets, one connected in the visit on top; each shows its own NFTs; Manage disconnects
     * another after its dialog, and the list follows.
     */
    @Test
    public void myWallets() {
        Activity main = loginToMain(email("mine"));
        RequestManager.getInstance().bindWallet(ReqBodyGenerator.genBindWalletBody(HOLDER, 1)).blockingFirst();
        Activity wallets = openMyWallets(main);
        RecyclerView list = wallets.findViewById(R.id.recycler_view);
        String other = connectNew(wallets, wallets.findViewById(R.id.connect_wallet));
        assertEquals("My Wallets(2)", title(wallets));
        assertEquals(List.of(StrUtils.getDisplayWalletAddress(other), StrUtils.getDisplayWalletAddress(HOLDER)), rowTexts(list, R.id.address));

        // the older row, moved down by the new one, opens its own wallet's NFTs
        click(list.getChildAt(1));
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) wallets).getSupportFragmentManager().findFragmentByTag("nft");
        RecyclerView nfts = sheet.requireView().findViewById(R.id.recycle_view);
        await(() -> nfts.getChildCount() == 1);
        assertEquals("Altarel Masks", text(nfts.getChildAt(0), R.id.contract_name));
        assertEquals("Mask #4", text(nfts.getChildAt(0), R.id.nft_name));
        sheet.dismiss();

        click(wallets, R.id.title_settings);
        Activity mgr = next(wallets);
        RecyclerView rows = mgr.findViewById(R.id.recycler_view);
        click(rows.getChildAt(0).findViewById(R.id.disconnect));
        Dialog dialog = latestDialog();
        assertEquals(other, text(dialog.getWindow().getDecorView(), R.id.address));
        click(dialog.findViewById(R.id.yes));
        await(() -> "Disconnected".equals(text(rows.getChildAt(0), R.id.disconnect)));
        assertEquals(List.of(HOLDER), serverWallets());
        click(mgr, R.id.title_done);
        assertEquals("My Wallets(1)", title(wallets));
        assertEquals(List.of(StrUtils.getDisplayWalletAddress(HOLDER)), rowTexts(list, R.id.address));
    }

    /**
     * Pick an NFT (its caller opens it once the account has a wallet): the primary wallet's NFTs; the wallet sheet's add cell
     * connects another wallet, bound and shown; the sheet switches back.
     */
    @Test
    public void pickNft() throws IOException {
        Activity main = loginToMain(email("pick"));
        RequestManager.getInstance().bindWallet(ReqBodyGenerator.genBindWalletBody(OTHER, 1)).blockingFirst();
        openMyWallets(main).finish();
        PickNftActivity.startForResult(main);
        Activity pick = next(main);
        RecyclerView nfts = pick.findViewById(R.id.recycler_view);
        await(() -> nfts.getChildCount() == 1);
        assertEquals("Avatar Storm", text(nfts.getChildAt(0), R.id.nft_name));

        RecyclerView cells = walletSheet(pick);
        assertEquals(List.of(OTHER, "+"), rowTexts(cells, R.id.wallet_address));
        String address = connectNew(pick, cells.getChildAt(1));
        assertEquals(StrUtils.getDisplayWalletAddress(address), text(pick.getWindow().getDecorView(), R.id.wallet_address));
        assertEquals(List.of(OTHER, address), serverWallets());

        RecyclerView sheet = walletSheet(pick);
        assertEquals(List.of(address, OTHER, "+"), rowTexts(sheet, R.id.wallet_address));
        click(sheet.getChildAt(1));
        await(() -> nfts.getChildCount() == 1);
        assertEquals(StrUtils.getDisplayWalletAddress(OTHER), text(pick.getWindow().getDecorView(), R.id.wallet_address));

        // an NFT whose picture is on the phone opens in the brush editor, which stays
        WalletNft storm = ((List<WalletNftCompose>) ReflectionHelpers.getField(pick, "nfts")).get(0).nfts.get(0);
        File origin = new File(StickerFsConfig.getNftTokenFolder(pick, storm.contractAddress, storm.tokenId), "origin_" + storm.tokenId + ".png");
        try (FileOutputStream out = new FileOutputStream(origin)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(nfts.getChildAt(0).findViewById(R.id.nft_image));
        Activity brush = awaitNext(pick);
        assertTrue(brush instanceof NftEditBrushActivity);
        assertFalse(brush.isFinishing());
    }
}
