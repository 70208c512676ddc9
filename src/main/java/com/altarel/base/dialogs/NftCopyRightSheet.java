/*
 * Shows a bottom sheet with an NFT's image, name, contract details, external links and OpenSea
 * listing state, all from one GetNftDetailResult. show fills every view from data.nft and
 * data.opensea. It hides the description, link row and price block when they have nothing to show.
 * External links become tappable tags through LinkAdapter. The share button copies a link picked
 * by getOpenseaLink to the clipboard.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.altarel.base.R;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.resp.GetNftDetailResult;
import com.altarel.base.utils.EthConvert;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.ShareUtils;
import com.altarel.base.utils.StrUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.RoundingMode;
import java.util.List;

public class NftCopyRightSheet {
    public static final int SOURCE_CAMERA = 0;
    public static final int SOURCE_POSTS  = 1;
    public static final int SOURCE_POST   = 2;

    /**
     * Feeds the link list to the TagFlowLayout, with one inflated tag per LinkDTO showing its
     * title.
     */
    public class LinkAdapter extends TagAdapter<GetNftDetailResult.LinkDTO> {

        private LayoutInflater inflater;
        private Context context;

        public LinkAdapter(Context context, List<GetNftDetailResult.LinkDTO> datas) {
            super(datas);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(FlowLayout parent, int position, GetNftDetailResult.LinkDTO link) {

            View view = inflater.inflate(R.layout.item_nft_links, null);
            TextView tag = view.findViewById(R.id.tag);
            tag.setText(link.title);
            // The context is cast to Activity when a tag is tapped, so the adapter must be built
            // with an Activity, as show does.
            tag.setOnClickListener(v -> ShareUtils.openUrl((Activity)context, link.address));
            return view;
        }
    }

    public void show(BaseActivity activity, GetNftDetailResult data, int source) {
        // source appears only in this debug line, next to the whole result serialized to JSON.
        RLog.d("NftCopyRightSheet", source + " DATA:" + GsonUtils.toJsonString(data));
        View view = LayoutInflater.from(activity).inflate(R.layout.sheet_nft_copyright, null);

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.sheetDialogTheme);
        bottomSheetDialog.setContentView(view);

        // The behavior belongs to the container that setContentView wrapped the view in, so this
        // must come after setContentView.
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());

        ImageView image = view.findViewById(R.id.image);
        TextView nftName = view.findViewById(R.id.name);
        TextView address = view.findViewById(R.id.address);
        TextView desc = view.findViewById(R.id.desc);
        TagFlowLayout linkLayout = view.findViewById(R.id.tags_layout);
        TextView contractAddress = view.findViewById(R.id.contract_address);
        TextView tokenId = view.findViewById(R.id.token_id);
        TextView tokenStandard = view.findViewById(R.id.token_standard);
        TextView blockChain = view.findViewById(R.id.block_chain);
        TextView openseaStatus = view.findViewById(R.id.opensea_status);
        TextView ethPrice = view.findViewById(R.id.eth_price);
        TextView share = view.findViewById(R.id.share);
        LinearLayout priceContainer = view.findViewById(R.id.price_container);
        LinearLayout bottomBar = view.findViewById(R.id.bottom_bar);

        ImgLoader.getInstance().loadImageView(activity, data.nft.tokenImage, image);
        nftName.setText(data.nft.tokenName);
        address.setText(StrUtils.getDisplayWalletAddress(data.nft.contractAddress));
        if (!TextUtils.isEmpty(data.nft.contractDesc)) {
            desc.setText(data.nft.contractDesc);
            desc.setVisibility(View.VISIBLE);
        }
        else desc.setVisibility(View.GONE);

        // links
        if (data.nft.externalLink != null && !data.nft.externalLink.isEmpty()) {
            linkLayout.setVisibility(View.VISIBLE);
            linkLayout.setAdapter(new LinkAdapter(activity, data.nft.externalLink));
        }
        else linkLayout.setVisibility(View.GONE);

        contractAddress.setText(StrUtils.getDisplayWalletAddress(data.nft.contractAddress));
        tokenId.setText(data.nft.tokenId);

        tokenStandard.setText(data.nft.tokenType);
        blockChain.setText(data.nft.blockchain);
        // Any value of listed other than 1 counts as not listed. The listed label ends with "for"
        // so it reads on into the price shown after it.
        openseaStatus.setText(data.opensea.listed == 1 ? "Listed on OpenSea for" : "Listed on OpenSea");
        RLog.d("NftCopyRightSheet", "listed:" + (data.opensea.listed == 1));
        if (data.opensea.listed == 1) {
            priceContainer.setVisibility(View.VISIBLE);
            // The wei price is converted to ether, rounded to two decimals with HALF_UP and
            // printed without exponent notation. For example 1.235 becomes 1.24 and 0.5 becomes
            // 0.50.
            ethPrice.setText(EthConvert.fromWei(data.opensea.price, EthConvert.Unit.ETHER).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        else priceContainer.setVisibility(View.GONE);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getOpenseaLink(data);

                // An empty url copies nothing and shows no snack; getOpenseaLink returns empty
                // only when the NFT has no external links.
                if (!TextUtils.isEmpty(url)) {
                    activity.copyToClipboard(url);
                    activity.showGreenSnack("Copied");
                }
            }
        });

        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging the sheet fully down dismisses the dialog, and the behavior is then set
                // back to collapsed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss();
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Picks the first external link whose lower-cased title contains "opensea". If links exist but
     * none match, it falls back to an OpenSea asset URL built from the contract address and token
     * id. With no links at all it returns the empty string and skips that fallback.
     */
    private String getOpenseaLink(GetNftDetailResult data) {
        String url = "";

        if ( data.nft.externalLink == null || data.nft.externalLink.isEmpty())
            return url;

        for (GetNftDetailResult.LinkDTO link : data.nft.externalLink) {
            if (link.title.toLowerCase().contains("opensea")) {
                url = link.address;
                break;
            }
        }

        if (TextUtils.isEmpty(url))
            url = "https://opensea.io/assets/ethereum/" + data.nft.contractAddress + "/" + data.nft.tokenId;

        return url;
    }
}
