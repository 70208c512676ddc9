/*
 * Attaches to the swap layout, including a nested title binding. mapBindings fills a 28-slot
 * array: slot 0 is the ConstraintLayout root, slot 1 is the binding built for the included
 * view_title layout, and slots 2 to 27 are the id-mapped views. The constructor casts these and
 * passes them to the superclass in its parameter order. The nested binding is registered as a
 * contained binding and as local field 0, so invalidation, pending checks, the lifecycle owner and
 * binding execution are each passed on to it. Dirty bit 0x2 covers a full invalidate, and bit 0x1
 * covers a change in viewTitle.
 */
package com.altarel.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altarel.wallet.BR;
import com.altarel.wallet.R;

public class WalletActivitySwapBindingImpl extends WalletActivitySwapBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 is the root, plus the include slot, plus 26 mapped views; it must equal the size
        // given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // The include sits under the root (index 0). Its binding goes to slot 1, inflated from
        // com.altarel.base.R.layout.view_title.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.altarel.base.R.layout.view_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Mapped views start at 2 because slot 1 is taken by the include.
        sViewsWithIds.put(R.id.nsv, 2);
        sViewsWithIds.put(R.id.layout_swap, 3);
        sViewsWithIds.put(R.id.swap_token, 4);
        sViewsWithIds.put(R.id.layout_from, 5);
        sViewsWithIds.put(R.id.from, 6);
        sViewsWithIds.put(R.id.out_from_Max, 7);
        sViewsWithIds.put(R.id.out_from_default_value, 8);
        sViewsWithIds.put(R.id.out_from_type_icon, 9);
        sViewsWithIds.put(R.id.out_from_type_name, 10);
        sViewsWithIds.put(R.id.wallet_swap_error, 11);
        sViewsWithIds.put(R.id.out_from_value, 12);
        sViewsWithIds.put(R.id.layout_to, 13);
        sViewsWithIds.put(R.id.to, 14);
        sViewsWithIds.put(R.id.out_to_type_icon, 15);
        sViewsWithIds.put(R.id.layout_out_to, 16);
        sViewsWithIds.put(R.id.out_to_type_name, 17);
        sViewsWithIds.put(R.id.out_to_value, 18);
        sViewsWithIds.put(R.id.line, 19);
        sViewsWithIds.put(R.id.wallet_swap_icon, 20);
        sViewsWithIds.put(R.id.btn_swap, 21);
        sViewsWithIds.put(R.id.layout_withdraw, 22);
        sViewsWithIds.put(R.id.wallet_exchange, 23);
        sViewsWithIds.put(R.id.withdraw_list, 24);
        sViewsWithIds.put(R.id.state_view, 25);
        sViewsWithIds.put(R.id.swap_succeed, 26);
        sViewsWithIds.put(R.id.feedback, 27);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WalletActivitySwapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private WalletActivitySwapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for viewTitle, which onFieldChange
        // dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[22]
            , (android.view.View) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.altarel.base.widgets.stateView.StateView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (com.altarel.base.databinding.ViewTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This is registered before invalidateAll, so the child already belongs to this binding
        // when the first rebind is requested.
        setContainedBinding(this.viewTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate flag; bit 0x1 is kept for viewTitle changes.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its views are refreshed on the next pass.
        viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes the same lifecycle.
        viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, @Nullable Object object, int fieldId)  {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is viewTitle; any other id falls through to false.
                return onChangeViewTitle((com.altarel.base.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTitle(com.altarel.base.databinding.ViewTitleBinding ViewTitle, int fieldId) {
        // Only a change covering all fields (BR._all) of viewTitle sets bit 0x1; for example,
        // flags 0x0 become 0x1, and returning true tells the caller a rebind is needed. Other
        // field ids return false and change nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the included binding runs its own pending bindings. So
        // after invalidateAll (0x2), one pass leaves this binding at 0, and hasPendingBindings
        // returns false unless viewTitle still has work.
        executeBindingsOn(viewTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
