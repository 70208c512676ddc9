package com.altarel.android.nft;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.LaunchApp;
import com.altarel.android.nft.http.NftReqBodyGen;
import com.altarel.android.nft.http.NftReqMgr;
import com.altarel.android.nft.pages.NftActivity;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseResponse;
import com.altarel.base.pojo.nft.NftInfo;
import com.altarel.base.router.RouteUtil;
import com.altarel.wallet.activitys.TokenCenterEnterActivity;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import retrofit2.http.POST;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The NFT shop: the home tab's strip and the provider's buy dialog, paying, and the "My NFT" screen. */
@RunWith(RobolectricTestRunner.class)
public class NftShopTest {

    /** The wallet part's activation request (wallet/net/requests/Reqs, not built here), on the app's Retrofit. */
    interface WalletReqs {
        @POST("wallet/v1/account/active")
        Observable<BaseResponse<Object>> activate();
    }

    /** The home tab's NFT strip (the "Home" tab tapped), once the NFTs on sale have loaded. */
    private static RecyclerView strip(Activity main) {
        click(main, R.id.radio_home);
        View title = main.findViewById(R.id.nft_title);
        await(() -> title.getVisibility() == View.VISIBLE);
        return ((View) title.getParent()).findViewById(R.id.recycler_view);
    }

    private static List<String> names(RecyclerView strip) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++)
            names.add(((NftInfo) ((BannerAdapter<?, ?>) strip.getAdapter()).getData(i)).getTokenName());
        return names;
    }

    /** Scrolls the strip to the NFT and taps its card; returns the buy dialog that opens. */
    private static View openBuy(Activity main, String name) {
        RecyclerView strip = strip(main);
        int at = names(strip).indexOf(name);
        strip.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(strip.findViewHolderForAdapterPosition(at).itemView);
        return dialog(main, "BuyNftDialog");
    }

    /** The view of the dialog fragment shown under the tag (its class name), once it shows. */
    private static View dialog(Activity a, String tag) {
        DialogFragment[] f = new DialogFragment[1];
        await(() -> (f[0] = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag)) != null
                && f[0].getDialog() != null && f[0].getDialog().isShowing());
        return f[0].requireView();
    }

    private static boolean showing(Activity a, String tag) {
        DialogFragment f = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.getDialog() != null && f.getDialog().isShowing();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static boolean shown(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Home: the strip lists the NFTs on sale; a card opens the provider's buy dialog; a bought NFT leaves the strip. */
    @Test
    public void homeStripBuysThroughProvider() {
        Activity main = AppDriver.loginToMain("nfthome" + System.nanoTime() + "@example.com");
        assertTrue(names(strip(main)).contains("Avatar Aurora"));
        View buy = openBuy(main, "Avatar Aurora");
        assertEquals("Avatar Aurora", text(buy, R.id.nft_name));
        assertEquals("Planet Avatars", text(buy, R.id.nft_contract_name));
        assertEquals("0xb2b2...b2b2b2", text(buy, R.id.nft_contract_address));
        assertEquals("ERC1155", text(buy, R.id.nft_token_standard));
        assertEquals("0x0000...000000", text(buy, R.id.nft_own));
        assertEquals("40", text(buy, R.id.nft_price_discount));
        assertFalse(shown(buy, R.id.nft_price_ori));

        click(buy.findViewById(R.id.nft_purchase));
        dialog(main, "PurchaseSuccessDialog");
        assertFalse(showing(main, "BuyNftDialog"));
        assertFalse(names(strip(main)).contains("Avatar Aurora"));
    }

    /** Spark (the default) unpaid: the balance is short; Heart chosen in the payment dialog pays; the server records the order. */
    @Test
    public void unpaidThenPaidWithHeart() {
        Activity main = AppDriver.loginToMain("nftbuy" + System.nanoTime() + "@example.com");
        View buy = openBuy(main, "Mask #1");
        assertEquals("80", text(buy, R.id.nft_price_discount));
        assertEquals("100", text(buy, R.id.nft_price_ori));
        assertTrue((((TextView) buy.findViewById(R.id.nft_price_ori)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        click(buy.findViewById(R.id.nft_purchase));
        await(() -> AppDriver.dialogTitled("Payment unsuccessful") != null);
        Dialog unpaid = AppDriver.dialogTitled("Payment unsuccessful");
        assertEquals("Your Spark balance is not enough for Mask #1", text(unpaid.getWindow().getDecorView(), R.id.sub_title));
        assertEquals("Add funds", text(unpaid.getWindow().getDecorView(), R.id.btn));
        click(unpaid.findViewById(R.id.btn));
        assertTrue(AppDriver.awaitNext(main) instanceof TokenCenterEnterActivity); // the task center's entry, the first time
        assertTrue(showing(main, "BuyNftDialog"));

        click(buy.findViewById(R.id.layout_coin));
        View pay = dialog(main, "PaymentDialog");
        assertEquals("80", text(pay, R.id.nft_spark_price_discount));
        assertEquals("50", text(pay, R.id.nft_heart_price_discount));
        assertTrue(shown(pay, R.id.nft_spark_selection));
        click(pay.findViewById(R.id.layout_heart));
        assertTrue(shown(pay, R.id.nft_heart_selection));
        assertFalse(shown(pay, R.id.nft_spark_selection));
        click(pay.findViewById(R.id.dialog_back));
        assertEquals("50", text(buy, R.id.nft_price_discount));
        assertFalse(shown(buy, R.id.nft_price_ori));

        click(buy.findViewById(R.id.nft_purchase));
        dialog(main, "PurchaseSuccessDialog");
        String order = AppDriver.serverLine("for 0xa1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1:1");
        assertTrue(order, order.contains(" paid 50 Heart "));
    }

    /** An NFT sold to someone else while its dialog is open: the out-of-stock message, and it leaves the strip. */
    @Test
    public void soldMeanwhile() {
        Activity main = AppDriver.loginToMain("nftlate" + System.nanoTime() + "@example.com");
        View buy = openBuy(main, "Mask #2");
        String token = AppMgr.getInstance().getAccessToken();
        AppDriver.signInByRequests("nftfirst" + System.nanoTime() + "@example.com");
        NftReqMgr.getInstance().buyNft(NftReqBodyGen.genBuyNftBody("0xa1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1", "2", 2)).blockingFirst();
        AppMgr.getInstance().setAccessToken(token);

        click(buy.findViewById(R.id.nft_purchase));
        await(() -> AppDriver.dialogTitled("Something went wrong") != null);
        assertEquals("This NFT has just been sold", text(AppDriver.dialogTitled("Something went wrong").getWindow().getDecorView(), R.id.sub_title));
        assertFalse(showing(main, "BuyNftDialog"));
        assertFalse(names(strip(main)).contains("Mask #2"));
    }

    /** With an active wallet, "View my NFTs" after a purchase opens My NFT: each contract with its tokens, the first unfolded. */
    @Test
    public void myNftsAfterPurchase() {
        String email = "nftmine" + System.nanoTime() + "@example.com";
        AppDriver.finishedAccount(email);
        AppDriver.signInByRequests(email);
        RequestManager.getRetrofit().create(WalletReqs.class).activate().blockingFirst();
        AppMgr.getInstance().setAccessToken("");
        Activity main = AppDriver.next(AppDriver.login(email));
        View buy = openBuy(main, "Avatar Tide");
        click(buy.findViewById(R.id.nft_purchase));
        click(dialog(main, "PurchaseSuccessDialog").findViewById(R.id.btn));

        Activity mine = AppDriver.awaitNext(main);
        assertTrue(mine instanceof NftActivity);
        RecyclerView contracts = mine.findViewById(R.id.recycler_view);
        await(() -> contracts.getChildCount() == 2);
        View avatars = contracts.getChildAt(0), sbt = contracts.getChildAt(1);
        assertEquals("Planet Avatars", text(avatars, R.id.contractName));
        assertEquals("Altarel SBT", text(sbt, R.id.contractName));
        RecyclerView tokens = avatars.findViewById(R.id.recycle_view);
        assertEquals(View.VISIBLE, tokens.getVisibility());
        assertEquals("Avatar Tide", text(tokens.getChildAt(0), R.id.nft_name));
        assertFalse(shown(sbt, R.id.recycle_view));

        click(sbt.findViewById(R.id.nft_unfold));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(text(((RecyclerView) sbt.findViewById(R.id.recycle_view)).getChildAt(0), R.id.nft_name).startsWith("SBT #"));
        click(avatars.findViewById(R.id.nft_unfold));
        assertFalse(shown(avatars, R.id.recycle_view));
    }

    /** An account that holds no NFT (and has minted no SBT): My NFT shows its no-data view. */
    @Test
    public void myNftsEmpty() {
        Activity start = LaunchApp.start();
        AppDriver.signInByRequests("nftnone" + System.nanoTime() + "@example.com");
        RouteUtil.routeSkip("/nft/nftActivity");
        Activity mine = AppDriver.awaitNext(start);
        View state = mine.findViewById(R.id.state_view);
        await(() -> state.getVisibility() == View.VISIBLE && hasText(state, "No NFTs yet"));
        assertNull(((RecyclerView) mine.findViewById(R.id.recycler_view)).getAdapter());
    }
}
