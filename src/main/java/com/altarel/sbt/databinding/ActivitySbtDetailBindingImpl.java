/*
 * Concrete binding for activity_sbt_detail: it locates every view once, keeps a word of dirty
 * flags, and forwards rebinding to the nested card binding. The static tables tell mapBindings
 * where to store each view in a 27-slot array. The constructor hands those slots to the parent's
 * final fields and then calls invalidateAll to schedule the first pass. When the included card
 * reports a whole change through onFieldChange, a flag bit is set. executeBindings later clears
 * the flags and runs the card's pending bindings, and binds nothing else.
 */
package com.altarel.sbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.altarel.sbt.BR;
import com.altarel.sbt.R;

public class ActivitySbtDetailBindingImpl extends ActivitySbtDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 27 slots: 0 is the root parentContainer, 1 is sbtCardContainer, 2 is the included card,
        // and 3 to 26 are the views with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // The view in slot 1 holds one include of layout_sbt_card whose binding goes to slot 2;
        // the name, index and layout arrays must stay equal in length and in step.
        sIncludes.setIncludes(1, 
            new String[] {"layout_sbt_card"},
            new int[] {2},
            new int[] {R.layout.layout_sbt_card});
        // Maps each view id to its slot; slots 0 to 2 have no entry here and are found by tag or
        // as the include instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.status_bar, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.share, 6);
        sViewsWithIds.put(R.id.level_container, 7);
        sViewsWithIds.put(R.id.pag_level, 8);
        sViewsWithIds.put(R.id.level_text, 9);
        sViewsWithIds.put(R.id.level_progress, 10);
        sViewsWithIds.put(R.id.level_point, 11);
        sViewsWithIds.put(R.id.bottom_sheet_view, 12);
        sViewsWithIds.put(R.id.today_earn_text, 13);
        sViewsWithIds.put(R.id.rule, 14);
        sViewsWithIds.put(R.id.tab_time, 15);
        sViewsWithIds.put(R.id.tab_booster, 16);
        sViewsWithIds.put(R.id.tab_task, 17);
        sViewsWithIds.put(R.id.time_task_container, 18);
        sViewsWithIds.put(R.id.iv_logo, 19);
        sViewsWithIds.put(R.id.title, 20);
        sViewsWithIds.put(R.id.time_content, 21);
        sViewsWithIds.put(R.id.booster_recyclerView, 22);
        sViewsWithIds.put(R.id.task_recyclerView, 23);
        sViewsWithIds.put(R.id.bottom_container, 24);
        sViewsWithIds.put(R.id.bottom_button, 25);
        sViewsWithIds.put(R.id.state_view, 26);
    }

    /**
     * mapBindings walks root once and returns the filled slot array that the private constructor
     * reads.
     */
    public ActivitySbtDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must match the slot in the tables above, e.g. back is R.id.back mapped to 5,
     * so it reads bindings[5]; changing a slot in one place only yields the wrong view or a
     * ClassCastException. The 1 is the single observed local field, the include.
     */
    private ActivitySbtDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (com.altarel.sbt.databinding.LayoutSbtCardBinding) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (org.libpag.PAGView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.altarel.base.widgets.stateView.StateView) bindings[26]
            , (com.altarel.customtitleview.StatusBarHeightView) bindings[4]
            , (com.altarel.sbt.widgets.SBTTabButton) bindings[16]
            , (com.altarel.sbt.widgets.SBTTabButton) bindings[17]
            , (com.altarel.sbt.widgets.SBTTabButton) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Registers the include so its changes come back through onFieldChange as local field 0.
        setContainedBinding(this.include);
        // Clears the tags that let mapBindings find these two views, which have no id entry in
        // sViewsWithIds.
        this.parentContainer.setTag(null);
        this.sbtCardContainer.setTag(null);
        // Stores this binding on the root so later lookups from the root view return it.
        setRootTag(root);
        // By this point the field initializer has set every dirty bit; this call replaces them
        // with the single full-rebind bit and requests the first bind.
        invalidateAll();
    }

    /**
     * Sets only flag 1, the full-rebind bit, dropping any pending include bit, and also
     * invalidates the card so both rebind on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        include.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit of this binding is set or if the card still has work, so
     * waiting on this binding also covers the card.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to the card so the nested binding is not left without one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the include, is observed; any other id returns false, meaning no rebind
     * is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.altarel.sbt.databinding.LayoutSbtCardBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets flag 0 and returns true to ask for a rebind; a
     * change to a single property returns false.
     */
    private boolean onChangeInclude(com.altarel.sbt.databinding.LayoutSbtCardBinding Include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared before the card runs, so a change that arrives during the pass sets a
     * fresh bit instead of being wiped; no view of this layout is written here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(include);
    }

    /**
     * Accepts any id and keeps nothing, since this binding has no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
