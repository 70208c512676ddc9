/*
 * Concrete binding for nft_dialog_buy_nft. A static table gives each of 22 identified views a slot
 * from 1 to 22. mapBindings fills a 23-slot array with the root ConstraintLayout at 0, and the
 * private constructor casts each slot into the parent's field. There are no variables and no
 * observed fields, so the single dirty flag only records that a pass is due. executeBindings
 * clears that flag and binds nothing.
 */
package com.altarel.android.nft.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.altarel.android.nft.R;

public class NftDialogBuyNftBindingImpl extends NftDialogBuyNftBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings only has id lookups to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number put here is the slot the constructor must read. For example, coin_icon goes
        // to 16, so coinIcon is built from bindings[16].
        sViewsWithIds.put(R.id.dialog_close, 1);
        sViewsWithIds.put(R.id.dialog_title, 2);
        sViewsWithIds.put(R.id.nft_icon, 3);
        sViewsWithIds.put(R.id.nft_name, 4);
        sViewsWithIds.put(R.id.nft_supported, 5);
        sViewsWithIds.put(R.id.nft_contract_name, 6);
        sViewsWithIds.put(R.id.layout_address, 7);
        sViewsWithIds.put(R.id.nft_contract_address, 8);
        sViewsWithIds.put(R.id.layout_token, 9);
        sViewsWithIds.put(R.id.nft_token_standard, 10);
        sViewsWithIds.put(R.id.layout_block_chain, 11);
        sViewsWithIds.put(R.id.nft_block_chain, 12);
        sViewsWithIds.put(R.id.layout_own, 13);
        sViewsWithIds.put(R.id.nft_own, 14);
        sViewsWithIds.put(R.id.layout_coin, 15);
        sViewsWithIds.put(R.id.coin_icon, 16);
        sViewsWithIds.put(R.id.layout_price, 17);
        sViewsWithIds.put(R.id.nft_price_discount, 18);
        sViewsWithIds.put(R.id.nft_price_ori, 19);
        sViewsWithIds.put(R.id.nft_right, 20);
        sViewsWithIds.put(R.id.nft_purchase, 21);
        sViewsWithIds.put(R.id.dialog_view, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NftDialogBuyNftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count, the root plus 22 ids; adding an id means raising it and passing a
        // new constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private NftDialogBuyNftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing in this layout is observed. Arguments follow the
        // parent's alphabetical order, so slots are read out of sequence: dialogClose is
        // bindings[1], and dialogView is bindings[22].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.altarel.base.widgets.stateView.StateView) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared once mapBindings has read the tree.
        this.mboundView0.setTag(null);
        // Keeps this binding on the root so it can be found from the view later.
        setRootTag(root);
        // Replaces the all-ones start value with the single 0x1 flag and schedules one binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so any nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so no id is matched and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change from outside ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values come from data, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
