/*
 * Bottom sheet dialog fragment that lists a post's NFTs and opens the detail screen of the one
 * tapped. getInstance stores the list in the arguments bundle. onCreateView inflates the sheet and
 * sets up a vertical RecyclerView with spacing. onViewCreated then sizes the sheet, reads the list
 * back under the same key and attaches a PostNftsRecyclerAdapter with this fragment as its click
 * callback. A tap starts RequestNftDetailActivity for a result with the NFT's contract address and
 * token id.
 */
package com.altarel.base.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.altarel.base.pages.common.RequestNftDetailActivity;
import com.altarel.base.pojo.feed.FeedNft;
import com.altarel.base.utils.SysUtils;

import java.io.Serializable;
import java.util.List;

public class PostNftsSheetFragment extends BottomSheetDialogFragment implements PostNftsRecyclerAdapter.OnItemClickedCallback {

    private static final String TAG = "PostNftsSheetFragment";
    private BottomSheetBehavior<FrameLayout> behavior;
    private Context mContext;
    private View view;
    private List<FeedNft> nfts;
    private RecyclerView recyclerView;
    private PostNftsRecyclerAdapter adapter;

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return super.getDefaultViewModelProviderFactory();
    }

    /**
     * The list is cast to Serializable, so it must be a serializable implementation such as
     * ArrayList; any other list type throws ClassCastException here.
     */
    public static PostNftsSheetFragment getInstance(List<FeedNft> nfts) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("nfts", (Serializable) nfts);

        PostNftsSheetFragment fragment = new PostNftsSheetFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No theme is passed, so the sheet uses the context's default bottom sheet style.
        return new BottomSheetDialog(getContext());
    }

    /**
     * Called from onViewCreated. It casts getDialog() to BottomSheetDialog, which holds because
     * onCreateDialog always returns one.
     */
    private void fixDialogHeight() {
        final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // Zero dim leaves the screen behind the sheet undarkened, and the transparent container
        // means only the inflated layout's own background is drawn.
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundColor(
                Color.TRANSPARENT);

        FrameLayout bottomSheet = dialog.getDelegate().findViewById(
                com.google.android.material.R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet
                    .getLayoutParams();
            // Container height and peek height share one value. With a screen height of 2400 both
            // are 1200, and the expanded sheet stops at that half-screen height.
            final int height = getPeekHeight();
            layoutParams.height = height;
            bottomSheet.setLayoutParams(layoutParams);

            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getPeekHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Integer division drops the remainder, so a height of 2401 also gives 1200. Subclasses can
     * override this to change the sheet size.
     */
    protected int getPeekHeight() {
        return SysUtils.getScreenHeight() / 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(com.altarel.base.R.layout.sheet_post_nfts, container, false);
        recyclerView = view.findViewById(com.altarel.base.R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fixDialogHeight();

        // Unchecked cast of what getInstance stored under "nfts". A fragment created without
        // getInstance has no arguments, and this line throws.
        nfts = (List<FeedNft>) getArguments().getSerializable("nfts");
        adapter = new PostNftsRecyclerAdapter(nfts);
        adapter.setOnItemClickedCallback(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * False before a dialog exists and after it is dismissed or hidden.
     */
    public boolean isShow() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Adds a 16 dp gap below every row, the last one included, converted to pixels on each layout
     * pass.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = SysUtils.dip2px((16));
        }
    }

    @Override
    public void onItemClicked(FeedNft feedNft) {
        // The result goes to the hosting activity, not to this fragment, because the activity is
        // what gets passed in.
        RequestNftDetailActivity.startForResult(getActivity(), feedNft.contract.address, feedNft.token.id);
    }
}
