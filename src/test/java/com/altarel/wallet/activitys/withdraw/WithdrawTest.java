package com.altarel.wallet.activitys.withdraw;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.AppDriver;
import com.altarel.android.kyc.http.KycReqBodyGen;
import com.altarel.android.kyc.http.KycReqMgr;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.wallet.R;
import com.altarel.wallet.activitys.swap.SwapTest;
import com.altarel.wallet.activitys.transaction.WalletTransactionActivity;
import com.altarel.wallet.net.requests.ReqBodyGenerator;
import com.altarel.wallet.net.requests.WalletRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Withdraw (from the swap screen's list of coins one can withdraw): a token picked, the address checked (a wrong one
 * gives its dialog), the fee, confirm, the cash-out submitted screen; then the withdrawal in the transactions with
 * its detail. The stand-in pays out only to a verified (KYC) account: the test verifies it through the requests the
 * KYC screens make.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    static final String ADDRESS = "0x00000000000000000000000000000000000000aa";

    /** A finished account, KYC verified, with 9.99 USDT (its 1000 GOLD swapped); signed in, on the swap screen. */
    static Activity swapScreen(String email) throws IOException {
        AppDriver.finishedAccount(email);
        AppDriver.signInByRequests(email);
        // a phone of its own: the code is read from the server's log by the phone
        String phone = String.valueOf(System.nanoTime() % 1_000_000_000L + 1_000_000_000L);
        KycReqMgr.getInstance().getKycSms(phone, "44", "text").blockingFirst();
        Matcher m = Pattern.compile(": (\\d{6})$").matcher(AppDriver.serverLine("sms code for +44 " + phone));
        assertTrue(m.find());
        KycReqMgr.getInstance().checkSms(KycReqBodyGen.genCheckKycBody(m.group(1))).blockingFirst();
        BufferedImage face = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        face.setRGB(4, 4, 0xFFFFFF);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(face, "png", png);
        String url = RequestManager.getInstance().uploadPhoto(MultipartBody.Part.createFormData("file", "face.png",
                RequestBody.create(png.toByteArray(), MediaType.parse("image/png")))).blockingFirst().data.url;
        KycReqMgr.getInstance().checkKyc(KycReqBodyGen.genCheckKycBody(List.of(url))).blockingFirst();
        WalletRequestManager.getInstance().assetSwap(ReqBodyGenerator.genSwap("GOLD", "USDT", 1000.0)).blockingFirst();
        AppMgr.getInstance().setAccessToken("");
        Activity main = AppDriver.next(AppDriver.login(email));
        return SwapTest.openSwapFrom(main);
    }

    /** The withdraw screen for the coin of the swap screen's list at that row. */
    static Activity withdraw(Activity swap, int row) {
        RecyclerView list = swap.findViewById(R.id.withdraw_list);
        awaitRows(list, 5);
        click(list.getChildAt(row).findViewById(R.id.withdraw));
        return AppDriver.awaitNext(swap);
    }

    /** Waits until the list shows that many rows: the clock moves on a frame at a time, so its layout passes run. */
    public static void awaitRows(RecyclerView list, int n) {
        await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            return list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.getChildCount() == n;
        });
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static View dialog(Activity a, String tag) {
        DialogFragment[] f = new DialogFragment[1];
        await(() -> (f[0] = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag)) != null
                && f[0].getDialog() != null && f[0].getDialog().isShowing());
        return f[0].requireView();
    }

    @Test
    public void withdrawsToCheckedAddress() throws IOException {
        String email = "withdraw" + System.nanoTime() + "@example.com";
        Activity swap = swapScreen(email);
        Activity out = withdraw(swap, 1);
        assertEquals("USDC", text(out.getWindow().getDecorView(), R.id.coin_name));

        // the token sheet: USDT picked instead
        click(out, R.id.layout_coin_select);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView tokens = sheet.findViewById(R.id.token_list);
        awaitRows(tokens, 5);
        click(tokens.getChildAt(0));
        click(sheet.findViewById(R.id.confirm));
        View screen = out.getWindow().getDecorView();
        assertEquals("USDT", text(screen, R.id.coin_name));
        assertEquals("Available: 9.99", text(screen, R.id.out_available));
        await(() -> text(screen, R.id.gas_fee).equals("1 USDT"));

        // a wrong address: the address check's dialog
        ((EditText) out.findViewById(R.id.out_et_address)).setText("0x12345");
        ((EditText) out.findViewById(R.id.out_et_value)).setText("6");
        assertTrue(out.findViewById(R.id.out_request).isEnabled());
        click(out, R.id.out_request);
        View wrong = dialog(out, "WithdrawAddressErrorDialog");
        assertEquals("0x12345", text(wrong, R.id.sub_title));
        click(wrong.findViewById(R.id.retry));

        // the right one pasted, confirmed with its fee: submitted, and paid out on the server
        ((ClipboardManager) out.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("address", ADDRESS));
        click(out, R.id.out_paste);
        assertEquals(ADDRESS, text(screen, R.id.out_et_address));
        click(out, R.id.out_request);
        View confirm = dialog(out, "WithdrawComfirmDialog");
        assertEquals(ADDRESS, text(confirm, R.id.address_value));
        assertEquals("6 USDT", text(confirm, R.id.amount_value));
        assertEquals("1 USDT", text(confirm, R.id.fee_value));
        click(confirm.findViewById(R.id.confirm));
        Activity submitted = AppDriver.awaitNext(out);
        assertTrue(submitted instanceof CashOutSubmittedActivity);
        assertEquals("3.99", SwapTest.balance("USDT"));

        // the transactions: the withdrawal, completed, and its detail
        ARouter.getInstance().build("/wallet/walletTransactionActivity").navigation();
        Activity txs = AppDriver.awaitNext(submitted);
        assertTrue(txs instanceof WalletTransactionActivity);
        click(txs, R.id.withdraw);
        RecyclerView list = awaitPageList(txs, 1, R.id.transaction_list);
        awaitRows(list, 1);
        assertEquals("6 USDT", text(list.getChildAt(0), R.id.amount));
        assertEquals("Completed", text(list.getChildAt(0), R.id.status));
        click(list.getChildAt(0));
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("6 USDT", text(detail.getWindow().getDecorView(), R.id.details_amount));
        assertEquals("1 USDT", text(detail.getWindow().getDecorView(), R.id.details_fee));
        assertEquals("5 USDT", text(detail.getWindow().getDecorView(), R.id.details_account));
    }

    /**
     * Waits, the clock moving on a frame at a time (the pager scrolls to the page), for pageList's list. Under
     * Robolectric the pager's smooth scroll now and then never moves (its page stays out of the window); after a
     * second of frames its list is put on the page directly, as the scroll would end.
     */
    public static RecyclerView awaitPageList(Activity txs, int page, int id) {
        for (int i = 0; i < 60 && pageList(txs, page, id) == null; i++)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        if (pageList(txs, page, id) == null)
            ((RecyclerView) pager(txs.getWindow().getDecorView()).getChildAt(0)).scrollToPosition(page);
        await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            return pageList(txs, page, id) != null;
        });
        return pageList(txs, page, id);
    }

    private static androidx.viewpager2.widget.ViewPager2 pager(View v) {
        if (v instanceof androidx.viewpager2.widget.ViewPager2) return (androidx.viewpager2.widget.ViewPager2) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                androidx.viewpager2.widget.ViewPager2 p = pager(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    /**
     * The list (of that id) of the view pager's page at that position, once its fragment's view is in the window (a
     * page the pager made ahead and let go is not the one it shows).
     */
    public static RecyclerView pageList(Activity txs, int page, int id) {
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) txs).getSupportFragmentManager().getFragments())
            if (("f" + page).equals(f.getTag()) && f.getView() != null && f.getView().isAttachedToWindow())
                return f.getView().findViewById(id);
        return null;
    }

    /**
     * The request stays off for an amount over the balance (its hint shows), or under the fee of its own coin; an
     * amount typed over takes the new digits; the confirm dialog outlives a turn of the screen.
     */
    @Test
    public void amountRules() throws IOException {
        Activity swap = swapScreen("withdrawrule" + System.nanoTime() + "@example.com");
        Activity out = withdraw(swap, 0);
        View screen = out.getWindow().getDecorView();
        await(() -> text(screen, R.id.gas_fee).equals("1 USDT"));
        ((EditText) out.findViewById(R.id.out_et_address)).setText(ADDRESS);
        ((EditText) out.findViewById(R.id.out_et_value)).setText("10");
        assertEquals(View.VISIBLE, out.findViewById(R.id.insufficient_balance).getVisibility());
        assertFalse(out.findViewById(R.id.out_request).isEnabled());
        ((EditText) out.findViewById(R.id.out_et_value)).setText("0.5");
        assertEquals(View.GONE, out.findViewById(R.id.insufficient_balance).getVisibility());
        // under the fee the server gives for the coin (its answer re-checks the amount)
        await(() -> !out.findViewById(R.id.out_request).isEnabled());
        // a whole amount typed over: the new digits stand in its place
        ((EditText) out.findViewById(R.id.out_et_value)).setText("12345678");
        ((EditText) out.findViewById(R.id.out_et_value)).getText().replace(0, 8, "9");
        assertEquals("9", text(screen, R.id.out_et_value));
        click(out, R.id.withdraw_all);
        assertEquals("9.99", text(screen, R.id.out_et_value));
        assertTrue(out.findViewById(R.id.out_request).isEnabled());

        // turned while the confirm dialog shows: the screen is made again with the dialog on it
        click(out, R.id.out_request);
        dialog(out, "WithdrawComfirmDialog");
        Activity turned = AppDriver.recreate(out);
        assertTrue(turned != out && turned instanceof WithdrawActivity);
        dialog(turned, "WithdrawComfirmDialog");
    }
}
