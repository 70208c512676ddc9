/*
 * Concrete binding for the withdraw layout. Construction maps 24 slots in one walk of the view
 * tree, casts them into the inherited fields and links the included viewTitle binding. After that,
 * the only binding work is forwarding to viewTitle. A dirty mask tracks pending work: 0x1 marks a
 * whole-object change reported by viewTitle, and 0x2 marks a full invalidation. invalidateAll sets
 * 0x2, invalidates viewTitle and requests a rebind, and executeBindings clears the mask before
 * running viewTitle's pending bindings. Each later update of the mask holds this object's monitor.
 */
package com.altarel.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.altarel.wallet.BR;
import com.altarel.wallet.R;

@SuppressWarnings("unchecked")
public class WalletActivityWithdrawBindingImpl extends WalletActivityWithdrawBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 24 slots: 0 is the root, 1 the included title, and 2 to 23 the ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The child of slot 0 tagged view_title is inflated from the base module's view_title
        // layout, and its binding is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.altarel.base.R.layout.view_title});
        // Maps each id to its slot; for example, token_list goes to slot 22, which the constructor
        // casts to RecyclerView for tokenList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_withdraw, 2);
        sViewsWithIds.put(R.id.withdraw_icon, 3);
        sViewsWithIds.put(R.id.coin_name, 4);
        sViewsWithIds.put(R.id.layout_coin_select, 5);
        sViewsWithIds.put(R.id.standard, 6);
        sViewsWithIds.put(R.id.withdraw_to, 7);
        sViewsWithIds.put(R.id.out_ll_address, 8);
        sViewsWithIds.put(R.id.out_et_address, 9);
        sViewsWithIds.put(R.id.out_paste, 10);
        sViewsWithIds.put(R.id.withdraw_amount, 11);
        sViewsWithIds.put(R.id.out_available, 12);
        sViewsWithIds.put(R.id.out_amount, 13);
        sViewsWithIds.put(R.id.out_et_value, 14);
        sViewsWithIds.put(R.id.withdraw_all, 15);
        sViewsWithIds.put(R.id.insufficient_balance, 16);
        sViewsWithIds.put(R.id.layout_gas_fee, 17);
        sViewsWithIds.put(R.id.gas_fee, 18);
        sViewsWithIds.put(R.id.out_request, 19);
        sViewsWithIds.put(R.id.withdraw_token, 20);
        sViewsWithIds.put(R.id.text_token, 21);
        sViewsWithIds.put(R.id.token_list, 22);
        sViewsWithIds.put(R.id.loading, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WalletActivityWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled slot array, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private WalletActivityWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single local-field slot, which onFieldChange handles as id 0 for
        // viewTitle. The arguments follow the parent's alphabetical parameter order, so the slot
        // numbers jump: coinName comes from slot 4 and gasFee from slot 18.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.altarel.base.widgets.stateView.StateView) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.altarel.base.databinding.ViewTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already read the root's tag, so the tag is cleared; setRootTag stores
        // this binding on the root under its own key.
        this.mboundView0.setTag(null);
        // Makes this binding the container of viewTitle, so a rebind that viewTitle requests is
        // routed through this binding.
        setContainedBinding(this.viewTitle);
        setRootTag(root);
        // Schedules the first binding pass before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the mask instead of OR-ing into it, so a pending 0x1 becomes 0x2;
                // either value reads as pending.
                mDirtyFlags = 0x2L;
        }
        // viewTitle is invalidated too, so its own work is pending when executeBindingsOn reaches
        // it.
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
        // Pending work in the included binding counts as pending here even when this mask is 0.
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that viewTitle observes the same lifecycle.
        viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, viewTitle, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewTitle((com.altarel.base.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTitle(com.altarel.base.databinding.ViewTitleBinding ViewTitle, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a single-property change returns
        // false and marks nothing.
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
            // The mask is cleared first, so a change that arrives while viewTitle runs sets a
            // fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs viewTitle's pending bindings inside this pass rather than waiting for viewTitle's
        // own schedule.
        executeBindingsOn(viewTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
