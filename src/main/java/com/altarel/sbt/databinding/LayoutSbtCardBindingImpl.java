/*
 * Concrete binding for layout_sbt_card: the public constructor asks mapBindings to collect the
 * root and eight id'd views into a nine-slot array, and the private constructor casts each slot to
 * its field type. The layout has no variables or observed fields, so the dirty-flag cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears a single bit.
 */
package com.altarel.sbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.altarel.sbt.R;

public class LayoutSbtCardBindingImpl extends LayoutSbtCardBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
   * take 1 through 8 and the array size passed to mapBindings is 9.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_nuwa, 1);
    sViewsWithIds.put(R.id.level, 2);
    sViewsWithIds.put(R.id.pag_card, 3);
    sViewsWithIds.put(R.id.qrcode_container, 4);
    sViewsWithIds.put(R.id.qrcode, 5);
    sViewsWithIds.put(R.id.username, 6);
    sViewsWithIds.put(R.id.sbt_time, 7);
    sViewsWithIds.put(R.id.sbt_id, 8);
  }

  public LayoutSbtCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private LayoutSbtCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 5 and 4 appear in this order, the reverse of the map, because the superclass takes
    // qrcode before qrcodeContainer.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (org.libpag.PAGView) bindings[3]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.FrameLayout) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[6]
      );
    // Clears the root's layout tag once it has been matched, then setRootTag records this binding
    // on the root view.
    this.sbtCard.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses; it stays set until executeBindings runs, so
        // hasPendingBindings reports true in between.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables; any id is accepted, the value is dropped, and true is
    // returned.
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
