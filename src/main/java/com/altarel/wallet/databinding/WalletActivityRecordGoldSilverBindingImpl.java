/*
 * Attaches to the gold/silver record layout. mapBindings walks the root using the id table and
 * produces a ten-slot array: the ConstraintLayout root in slot 0 and nine id-mapped views in slots
 * 1 to 9. The private constructor casts each slot and passes them to the superclass in its
 * parameter order. With no variables or observable fields, the dirty flag is only the bit 0x1, set
 * by invalidateAll and cleared by executeBindings.
 */
package com.altarel.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altarel.wallet.R;

public class WalletActivityRecordGoldSilverBindingImpl extends WalletActivityRecordGoldSilverBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow layout order starting at 1, and the constructor below reads them by these
        // numbers, so changing one here means changing its index there too.
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.layout_title, 2);
        sViewsWithIds.put(R.id.layout_back, 3);
        sViewsWithIds.put(R.id.title_img_left, 4);
        sViewsWithIds.put(R.id.gold_token, 5);
        sViewsWithIds.put(R.id.silver_token, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.tab_line, 8);
        sViewsWithIds.put(R.id.view_pager2, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WalletActivityRecordGoldSilverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root slot plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WalletActivityRecordGoldSilverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the superclass's alphabetical parameters: goldToken is slot
        // 5, layoutBack slot 3, layoutTitle slot 2, and so on.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.altarel.customtitleview.StatusBarHeightView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, @Nullable Object object, int fieldId)  {
        // Returning false means no observed field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
