/*
 * Concrete binding for the token-enter layout. It finds its views once at construction, binds no
 * variables of its own and only forwards rebinding work to the included title binding. A long
 * dirty mask records pending work: bit 0x1 marks a whole-object change reported by title, and bit
 * 0x2 marks a full invalidation. invalidateAll sets the mask and schedules a pass, and
 * executeBindings clears the mask and then runs title's pending bindings. Each later update of the
 * mask holds this object's monitor.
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
public class WalletActivityTokenEnterBindingImpl extends WalletActivityTokenEnterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills four slots: 0 is the root, 1 the included title, 2 info and 3 enter.
        // setIncludes says that the child of slot 0 tagged view_title is inflated from the base
        // module's view_title layout and that its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.altarel.base.R.layout.view_title});
        // These views are found by id rather than by binding tag, and each maps to its slot index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info, 2);
        sViewsWithIds.put(R.id.enter, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WalletActivityTokenEnterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled slot array, which the private
        // constructor casts into the inherited fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WalletActivityTokenEnterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single local-field slot that onFieldChange handles as id 0, meaning
        // title.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.altarel.base.databinding.ViewTitleBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already read the root's tag, so the tag is cleared; setRootTag below
        // stores this binding on the root under its own key.
        this.mboundView0.setTag(null);
        // Makes this binding the container of title, so a rebind that title requests is routed
        // through this binding.
        setContainedBinding(this.title);
        setRootTag(root);
        // Schedules the first binding pass before the constructor returns, with no call needed
        // from the caller.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is replaced by 0x2;
                // either value still reads as pending.
                mDirtyFlags = 0x2L;
        }
        // title is invalidated as well, so its own work is pending when executeBindingsOn reaches
        // it.
        title.invalidateAll();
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
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that title observes the same lifecycle as this binding.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is title; any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.altarel.base.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.altarel.base.databinding.ViewTitleBinding Title, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a change to one property of title
        // returns false and marks nothing here.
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
            // The flags are cleared before title runs, so a change that arrives during the pass
            // sets a fresh bit instead of being wiped out afterwards.
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
