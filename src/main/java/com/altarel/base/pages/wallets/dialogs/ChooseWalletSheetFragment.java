/*
 * Shows a bottom sheet with the saved wallets in a two-column grid, followed by an add entry, and
 * reports the choice through a Callback. Callers create it with getInstance and then call the
 * custom show overload, which stores the callback and current address. onViewCreated sizes and
 * expands the sheet, reloads the wallets from PrefsUtils into a fresh list and builds the adapter
 * on it. It then maps adapter positions: a position equal to the list size means add, and any
 * other position selects that wallet's address.
 */
package com.altarel.base.pages.wallets.dialogs;

import android.app.Dialog;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.altarel.base.pojo.BindedWallet;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseWalletSheetFragment extends BottomSheetDialogFragment {

    private final static String TAG = "ChooseWalletSheetFragment";


    /**
     * Stays null when the sheet is shown without the custom show overload. Taps then do nothing.
     */
    private Callback callback;
    private BottomSheetBehavior<FrameLayout> behavior;
    private View view;

    private RecyclerView recyclerView;
    private ChooseWalletAdapter adapter;

    /**
     * Replaced in onViewCreated. The adapter and the click handler share this one instance, so the
     * size check in the handler matches the adapter's count.
     */
    private List<BindedWallet> data = new ArrayList<>();

    private String currentWallet;



    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return super.getDefaultViewModelProviderFactory();
    }

    public static ChooseWalletSheetFragment getInstance() {
        return new ChooseWalletSheetFragment();
    }

    /**
     * The fields are assigned after super.show, which commits its transaction asynchronously, so
     * they are set before onViewCreated reads them.
     */
    public void show(FragmentManager manager, String tag, String currentWallet, Callback callback) {
        super.show(manager, tag);
        this.callback = callback;
        this.currentWallet = currentWallet;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    // Sets a fixed height on the sheet and expands it
    private void fixDialogHeight() {
        // Called from onViewCreated, when the dialog built by onCreateDialog already exists.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

        dialog.getWindow().setDimAmount(0.5f);

        //set background transparent
        dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);

        if (bottomSheet != null) {

            //set height of sheet dialog
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // The container height is fixed to the same value used as the peek height.
            layoutParams.height = getPeekHeight();
            bottomSheet.setLayoutParams(layoutParams);

            behavior = BottomSheetBehavior.from(bottomSheet);

            //set peakHeight must be same as height set in layoutParams
            behavior.setPeekHeight(getPeekHeight());
            // Expanding right away opens the sheet at its full fixed height rather than partway.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Two thirds of the screen height, using integer division. For example, 1920 gives 1920 - 640
     * = 1280, and 1000 gives 1000 - 333 = 667.
     */
    protected int getPeekHeight() {
        int screenHeight = SysUtils.getScreenHeight();
        return (screenHeight - screenHeight / 3);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(com.altarel.base.R.layout.sheet_choose_wallet, container, false);
        recyclerView = (RecyclerView)view.findViewById(com.altarel.base.R.id.recycler_view);

        // Two spans. The item decoration's even/odd rule depends on this.
        GridLayoutManager manager = new GridLayoutManager(recyclerView.getContext(), 2);
        recyclerView.setLayoutManager(manager);

        RecyclerView.ItemDecoration itemDecoration = new IItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fixDialogHeight();
        // A new list is built on every view creation, so reopening the sheet reads the saved
        // wallets again.
        data = new ArrayList<>();
        data.addAll(PrefsUtils.getWallets());
        adapter = new ChooseWalletAdapter(data, currentWallet);
        adapter.setOnItemClickedCallback(new ChooseWalletAdapter.OnItemClicked() {
            @Override
            public void onItemClicked(int position) {
                if (callback != null) {
                    // data.size() is the index of the adapter's trailing add entry, because the
                    // adapter reports one more item than the list holds.
                    if (position == data.size()) {
                        callback.onAddClicked();
                    } else {
                        callback.onWalletChoosed(data.get(position).walletAddress);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * False before the dialog exists or after it stops showing.
     */
    public boolean isShow() {
        return getDialog() != null && getDialog().isShowing();
    }

    public interface Callback {
        void onWalletChoosed(String address);

        void onAddClicked();
    }


    /**
     * Every item gets 12 dp of top space. Even positions, the left column in a two-span grid, get
     * 8 dp on the right, and odd positions get 8 dp on the left, leaving 16 dp between columns. A
     * position of -1 gives -1 % 2 = -1 and so takes the odd branch.
     */
    public static class IItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int pos = parent.getChildAdapterPosition(view);

            outRect.top = SysUtils.dip2px(12);
            if (pos % 2 == 0) {
                outRect.right = SysUtils.dip2px(8);
                outRect.left = 0;
            } else {
                outRect.right = 0;
                outRect.left = SysUtils.dip2px(8);
            }
        }
    }
}
