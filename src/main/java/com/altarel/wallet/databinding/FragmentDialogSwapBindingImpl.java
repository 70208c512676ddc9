package com.altarel.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.altarel.wallet.R;

/**
 * View references for R.layout.fragment_dialog_swap: both sides of the swap, fee, rate and the refresh countdown.
 */
public class FragmentDialogSwapBindingImpl extends FragmentDialogSwapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.out_from_type_icon, 2);
        sViewsWithIds.put(R.id.out_from_type_name, 3);
        sViewsWithIds.put(R.id.out_from_Max, 4);
        sViewsWithIds.put(R.id.out_from_default_value, 5);
        sViewsWithIds.put(R.id.out_from_value, 6);
        sViewsWithIds.put(R.id.wallet_swap_error, 7);
        sViewsWithIds.put(R.id.wallet_swap_bg, 8);
        sViewsWithIds.put(R.id.out_to_type_icon, 9);
        sViewsWithIds.put(R.id.out_to_type_name, 10);
        sViewsWithIds.put(R.id.out_to_default_value, 11);
        sViewsWithIds.put(R.id.out_to_value, 12);
        sViewsWithIds.put(R.id.swap_fee_value, 13);
        sViewsWithIds.put(R.id.swap_rate_value, 14);
        sViewsWithIds.put(R.id.btn_swap, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDialogSwapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentDialogSwapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
