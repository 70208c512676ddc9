/*
 * Concrete binding for nft_dialog_payment. A static id table assigns slots 1 to 14, and
 * mapBindings returns a 15-slot array with the root ConstraintLayout at 0. The private constructor
 * casts each slot into the parent's matching field. With no variables or observed fields, the
 * dirty flag only marks that a first pass is due, and executeBindings just clears it.
 */
package com.altarel.android.nft.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.altarel.android.nft.R;

public class NftDialogPaymentBindingImpl extends NftDialogPaymentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only the id table below guides mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Spark views take slots 3 to 8 and heart views 9 to 14, so twins sit 6 apart:
        // nft_spark_selection is 8 and nft_heart_selection is 14.
        sViewsWithIds.put(R.id.dialog_back, 1);
        sViewsWithIds.put(R.id.dialog_title, 2);
        sViewsWithIds.put(R.id.layout_spark, 3);
        sViewsWithIds.put(R.id.coin_icon, 4);
        sViewsWithIds.put(R.id.layout_spark_price, 5);
        sViewsWithIds.put(R.id.nft_spark_price_discount, 6);
        sViewsWithIds.put(R.id.nft_spark_price_ori, 7);
        sViewsWithIds.put(R.id.nft_spark_selection, 8);
        sViewsWithIds.put(R.id.layout_heart, 9);
        sViewsWithIds.put(R.id.coin_heart_icon, 10);
        sViewsWithIds.put(R.id.layout_heart_price, 11);
        sViewsWithIds.put(R.id.nft_heart_price_discount, 12);
        sViewsWithIds.put(R.id.nft_heart_price_ori, 13);
        sViewsWithIds.put(R.id.nft_heart_selection, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NftDialogPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0 plus the 14 ids put in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private NftDialogPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is observed, hence 0. The first argument is coinHeartIcon, which reads
        // bindings[10], because the parent's alphabetical order leaves the slots out of sequence.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared after mapBindings has read the tree.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Narrows the all-ones start value to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit, so any nonzero value signals pending work.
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
        // No variables are declared, so the id is ignored and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no outside change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No data is bound, so the pass consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
