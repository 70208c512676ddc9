/*
 * Binds the activity_filter views to the ActivityFilterBinding fields and keeps the included title
 * binding in step with this one. A static table maps 27 view ids to slots 2 through 28 of a
 * 29-slot array, with slot 0 the root and slot 1 the included title. mapBindings fills that array
 * once, and the private constructor casts each slot into its field. There are no binding
 * variables, so mDirtyFlags is the only state, and executing bindings just clears it and runs the
 * title binding.
 */
package com.altarel.space.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.altarel.base.R;
import com.altarel.base.databinding.ViewTitleBinding;
import com.altarel.base.widgets.FixedToggleButton;
import com.altarel.space.BR;
import com.altarel.space.pages.filter.view.NestedScrollView;
import com.altarel.space.pages.filter.view.RangeSeekBar;

public class ActivityFilterBindingImpl extends ActivityFilterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; for example R.id.age_range maps to 19, so
     * bindings[19] becomes ageRange.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Value 2 marks a full invalidation and value 1 a change reported by the title binding; zero
     * means nothing is pending.
     */
    private long mDirtyFlags;

    static {
        // 29 slots: the root at 0, the included title at 1 and the 27 id-mapped views at 2 to 28.
        // This count must equal the one passed to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(29);
        sIncludes = includedLayouts;
        // The view in slot 0 holds one include tagged view_title, stored in slot 1 and inflated
        // from the base module's view_title layout.
        includedLayouts.setIncludes(0, new String[]{"view_title"}, new int[]{1}, new int[]{R.layout.view_title});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.altarel.space.R.id.scroll_view, 2);
        sparseIntArray.put(com.altarel.space.R.id.layout_out, 3);
        sparseIntArray.put(com.altarel.space.R.id.out_toggle, 4);
        sparseIntArray.put(com.altarel.space.R.id.gender, 5);
        sparseIntArray.put(com.altarel.space.R.id.layout_gender, 6);
        sparseIntArray.put(com.altarel.space.R.id.female, 7);
        sparseIntArray.put(com.altarel.space.R.id.male, 8);
        sparseIntArray.put(com.altarel.space.R.id.other, 9);
        sparseIntArray.put(com.altarel.space.R.id.any, 10);
        sparseIntArray.put(com.altarel.space.R.id.plant, 11);
        sparseIntArray.put(com.altarel.space.R.id.layout_plant, 12);
        sparseIntArray.put(com.altarel.space.R.id.golden_planet, 13);
        sparseIntArray.put(com.altarel.space.R.id.green_planet, 14);
        sparseIntArray.put(com.altarel.space.R.id.orange_planet, 15);
        sparseIntArray.put(com.altarel.space.R.id.blue_planet, 16);
        sparseIntArray.put(com.altarel.space.R.id.special_planet, 17);
        sparseIntArray.put(com.altarel.space.R.id.pant_any, 18);
        sparseIntArray.put(com.altarel.space.R.id.age_range, 19);
        sparseIntArray.put(com.altarel.space.R.id.layout_age, 20);
        sparseIntArray.put(com.altarel.space.R.id.range_age, 21);
        sparseIntArray.put(com.altarel.space.R.id.location, 22);
        sparseIntArray.put(com.altarel.space.R.id.layout_location, 23);
        sparseIntArray.put(com.altarel.space.R.id.on_or_off, 24);
        sparseIntArray.put(com.altarel.space.R.id.tb_location, 25);
        sparseIntArray.put(com.altarel.space.R.id.line, 26);
        sparseIntArray.put(com.altarel.space.R.id.ly_location, 27);
        sparseIntArray.put(com.altarel.space.R.id.location_text, 28);
    }

    public ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the 29-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the included title binding is the only observed
        // field, with id 0 in onFieldChange.
        super(bindingComponent, root, 1, (TextView) bindings[19], (TextView) bindings[10], (TextView) bindings[16], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[13], (TextView) bindings[14], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[6], (LinearLayout) bindings[23], (LinearLayout) bindings[3], (ConstraintLayout) bindings[12], (View) bindings[26], (TextView) bindings[22], (TextView) bindings[28], (LinearLayout) bindings[27], (TextView) bindings[8], (TextView) bindings[24], (TextView) bindings[15], (TextView) bindings[9], (FixedToggleButton) bindings[4], (TextView) bindings[18], (TextView) bindings[11], (RangeSeekBar) bindings[21], (ConstraintLayout) bindings[0], (NestedScrollView) bindings[2], (TextView) bindings[17], (FixedToggleButton) bindings[25], (ViewTitleBinding) bindings[1]);
        // Starts with every bit set so the binding is dirty from the outset; invalidateAll below
        // then narrows the flags to 2.
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        // Registers the title as a child binding so that it is executed and updated together with
        // this one.
        setContainedBinding(this.viewTitle);
        // Records this binding on the root view so that later binding lookups on that view return
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Every read and write of mDirtyFlags is synchronized on this binding.
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidating this binding also invalidates the included title, so both refresh on the
        // next pass.
        this.viewTitle.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if either this binding or the included title still has changes
            // that have not been applied.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the title binding, which would not otherwise receive it.
        super.setLifecycleOwner(lifecycleOwner);
        this.viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Id 0 is the title binding; any other id has no observed field, so it reports no
                // change.
                return onChangeViewTitle((ViewTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewTitle(ViewTitleBinding object, int fieldId) {
        // Only a whole-binding change (BR._all) sets the value-1 flag; any other field id returns
        // false and requests no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The flags are cleared before the title runs, so a change raised during that call stays
        // pending for the next pass.
        executeBindingsOn(this.viewTitle);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id and value is ignored and true is returned.
        return true;
    }
}
