/*
 * Maps this module's layout resource IDs to their binding classes for Android data binding. A
 * layout ID is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. That
 * number selects a switch case, which checks the root view's tag before building the binding. The
 * reverse map from tag to layout ID and the BR name table live in nested holder classes, which are
 * initialised on first use. collectDependencies returns the androidx base-adapters mapper and the
 * base module's mapper.
 */
package com.altarel.android.task;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.task.databinding.ActivityTasksBindingImpl;
import com.altarel.android.task.databinding.ActivityTokenCenterBindingImpl;
import com.altarel.android.task.databinding.TaskActivityChatRechargeBindingImpl;
import com.altarel.android.task.databinding.TaskDialogForbiddenBindingImpl;
import com.altarel.android.task.databinding.TaskHeartCashoutSheetBindingImpl;
import com.altarel.android.task.databinding.TaskViewRightRecordBindingImpl;
import com.altarel.android.task.databinding.ViewTaskBoxItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 must
     * mean the layout is not one of these.
     */
    private static final int LAYOUT_ACTIVITYTASKS = 1;

    private static final int LAYOUT_ACTIVITYTOKENCENTER = 2;

    private static final int LAYOUT_TASKACTIVITYCHATRECHARGE = 3;

    private static final int LAYOUT_TASKDIALOGFORBIDDEN = 4;

    private static final int LAYOUT_TASKHEARTCASHOUTSHEET = 5;

    private static final int LAYOUT_TASKVIEWRIGHTRECORD = 6;

    private static final int LAYOUT_VIEWTASKBOXITEM = 7;

    /**
     * Sized for the seven layouts registered in the static block below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.altarel.android.task.R.layout.activity_tasks, LAYOUT_ACTIVITYTASKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.altarel.android.task.R.layout.activity_token_center, LAYOUT_ACTIVITYTOKENCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.altarel.android.task.R.layout.task_activity_chat_recharge, LAYOUT_TASKACTIVITYCHATRECHARGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.altarel.android.task.R.layout.task_dialog_forbidden, LAYOUT_TASKDIALOGFORBIDDEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.altarel.android.task.R.layout.task_heart_cashout_sheet, LAYOUT_TASKHEARTCASHOUTSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.altarel.android.task.R.layout.task_view_right_record, LAYOUT_TASKVIEWRIGHTRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.altarel.android.task.R.layout.view_task_box_item, LAYOUT_VIEWTASKBOXITEM);
    }

    /**
     * Example: layoutId = R.layout.activity_tasks maps to 1, and a root tagged
     * "layout/activity_tasks_0" yields ActivityTasksBindingImpl. A layout ID not in the table maps
     * to 0 and the method returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag names the layout variant that inflated the view, so a known layout with an
            // untagged root throws instead of returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYTASKS: {
                    // Each case accepts only the _0 tag of its own layout, and any other tag
                    // throws even though the layout ID matched.
                    if("layout/activity_tasks_0".equals(tag)) {
                        return new ActivityTasksBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tasks is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTOKENCENTER: {
                    if("layout/activity_token_center_0".equals(tag)) {
                        return new ActivityTokenCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_token_center is invalid. Received: " + tag);
                }
                case  LAYOUT_TASKACTIVITYCHATRECHARGE: {
                    if("layout/task_activity_chat_recharge_0".equals(tag)) {
                        return new TaskActivityChatRechargeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for task_activity_chat_recharge is invalid. Received: " + tag);
                }
                case  LAYOUT_TASKDIALOGFORBIDDEN: {
                    if("layout/task_dialog_forbidden_0".equals(tag)) {
                        return new TaskDialogForbiddenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for task_dialog_forbidden is invalid. Received: " + tag);
                }
                case  LAYOUT_TASKHEARTCASHOUTSHEET: {
                    if("layout/task_heart_cashout_sheet_0".equals(tag)) {
                        return new TaskHeartCashoutSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for task_heart_cashout_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_TASKVIEWRIGHTRECORD: {
                    if("layout/task_view_right_record_0".equals(tag)) {
                        return new TaskViewRightRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for task_view_right_record is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTASKBOXITEM: {
                    if("layout/view_task_box_item_0".equals(tag)) {
                        return new ViewTaskBoxItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_task_box_item is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller this mapper has no binding for the given layout ID.
        return null;
    }

    /**
     * Multi-root variant, which consults only the tag of views[0].
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // A null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so a known layout with a tagged first view still falls
            // through to null.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Reverse lookup from tag to layout resource ID: "layout/view_task_box_item_0" gives
     * R.layout.view_task_box_item, while null or unknown tags give 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        // The null check keeps a missing map entry from being unboxed into an int.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns "_all" for 0 and null for every other ID.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list and new mapper instances on each call, in this order: androidx base
     * adapters first, then the base module.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.altarel.base.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class, so the name table is built only when convertBrIdToString first runs.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * These tag keys must match the strings tested in getDataBinder, or getLayoutId and
     * getDataBinder would disagree about a layout.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

        static {
            sKeys.put("layout/activity_tasks_0", com.altarel.android.task.R.layout.activity_tasks);
            sKeys.put("layout/activity_token_center_0", com.altarel.android.task.R.layout.activity_token_center);
            sKeys.put("layout/task_activity_chat_recharge_0", com.altarel.android.task.R.layout.task_activity_chat_recharge);
            sKeys.put("layout/task_dialog_forbidden_0", com.altarel.android.task.R.layout.task_dialog_forbidden);
            sKeys.put("layout/task_heart_cashout_sheet_0", com.altarel.android.task.R.layout.task_heart_cashout_sheet);
            sKeys.put("layout/task_view_right_record_0", com.altarel.android.task.R.layout.task_view_right_record);
            sKeys.put("layout/view_task_box_item_0", com.altarel.android.task.R.layout.view_task_box_item);
        }
    }
}
