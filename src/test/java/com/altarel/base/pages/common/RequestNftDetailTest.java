package com.altarel.base.pages.common;

import static com.altarel.AppDriver.*;
import static com.altarel.base.pages.wallets.ConnectWalletTest.email;
import static com.altarel.base.pages.wallets.ConnectWalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.altarel.base.R;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.posts.SinglePostActivity;
import com.altarel.base.pojo.feed.FeedAssetSize;
import com.altarel.base.pojo.nft.WalletNft;
import com.altarel.base.utils.StrUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The detail of an NFT a post shows, asked of the server while its screen waits. */
@RunWith(RobolectricTestRunner.class)
public class RequestNftDetailTest {

    /** A post with one NFT (opened as its link opens it): tapping the NFT gets its detail, shown in the NFT sheet on the post. */
    @Test
    public void postNftDetail() {
        Activity main = loginToMain(email("detail"));
        WalletNft nft = new WalletNft();
        nft.blockchain = "ethereum";
        nft.contractAddress = "0xa1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1";
        nft.tokenId = "4";
        String feedId = RequestManager.getInstance().addFeed(ReqBodyGenerator.genPublishFeedBody("mask.png", "mask.png", 1, new FeedAssetSize(8, 8), "My mask", List.of(nft), null)).blockingFirst().data.id;
        SinglePostActivity.start(main, feedId);
        Activity post = next(main);
        await(() -> post.findViewById(R.id.nft_layer) != null && post.findViewById(R.id.nft_layer).isShown());
        assertEquals("Mask #4", text(post.getWindow().getDecorView(), R.id.nft_name));
        click(post, R.id.nft_layer);
        Activity detail = next(post);
        await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        returnResult(post, detail);
        View sheet = latestDialog().getWindow().getDecorView();
        assertEquals("Mask #4", text(sheet, R.id.name));
        assertEquals(StrUtils.getDisplayWalletAddress(nft.contractAddress), text(sheet, R.id.address));
    }

    /** An NFT the server doesn't know: its message, then the screen closes with RESULT_FIRST_USER. */
    @Test
    public void unknownNft() {
        Activity main = loginToMain(email("unknown"));
        RequestNftDetailActivity.startForResult(main, "0xa1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1", "99");
        Activity detail = next(main);
        assertEquals("NFT not found", awaitSnack(detail));
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(detail).getResultCode());
    }
}
