/*
 * Concrete gender binding. It maps the seven view ids to slots, pulls each view from the slots
 * filled by mapBindings, and passes them to the parent. A dirty-flag word tracks pending rebinds.
 * No expressions are bound, so executing bindings only resets that flag.
 */
package com.altarel.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.widgets.LoadingImageView;
import com.altarel.profile.R;

import org.libpag.PAGView;

public class ActivityLoginEditGenderBindingImpl extends ActivityLoginEditGenderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table used by mapBindings. Slot 0 belongs to the root, so the seven ids use slots
     * 1 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pagview, 1);
        sViewsWithIds.put(R.id.what, 2);
        sViewsWithIds.put(R.id.gender, 3);
        sViewsWithIds.put(R.id.radioGroup, 4);
        sViewsWithIds.put(R.id.male, 5);
        sViewsWithIds.put(R.id.female, 6);
        sViewsWithIds.put(R.id.next, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityLoginEditGenderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 8 is the root plus seven ids. A slot index that reaches the count would not
        // fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginEditGenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor. Female is slot 6 and male is slot 5 because of the
        // puts above, so swapping those indices would swap the two buttons.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[6]
            , (TextView) bindings[3]
            , (RadioButton) bindings[5]
            , (LoadingImageView) bindings[7]
            , (PAGView) bindings[1]
            , (RadioGroup) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, so the first scheduled rebind sees them set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0, the one flag this binding uses, then requests a rebind.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from invalidateAll until executeBindings sets the flags to 0.
     */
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
        // Keeps no variable and returns true whatever id is passed.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
