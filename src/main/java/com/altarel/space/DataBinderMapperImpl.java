package com.altarel.space;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altarel.space.databinding.ActivityFilterBindingImpl;
import com.altarel.space.databinding.ActivityMateBindingImpl;
import com.altarel.space.databinding.DialogFilterBindingImpl;
import com.altarel.space.databinding.FragmentSpaceBindingImpl;
import com.altarel.space.databinding.ViewMatchNoDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this module's data binding layouts to their binding classes: layout resource id to a local code 1..5,
 * then an exact check of the root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYFILTER = 1;
    private static final int LAYOUT_ACTIVITYMATE = 2;
    private static final int LAYOUT_DIALOGFILTER = 3;
    private static final int LAYOUT_FRAGMENTSPACE = 4;
    private static final int LAYOUT_VIEWMATCHNODATA = 5;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mate, LAYOUT_ACTIVITYMATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filter, LAYOUT_DIALOGFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_space, LAYOUT_FRAGMENTSPACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_match_no_data, LAYOUT_VIEWMATCHNODATA);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYFILTER:
                    if ("layout/activity_filter_0".equals(tag)) {
                        return new ActivityFilterBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMATE:
                    if ("layout/activity_mate_0".equals(tag)) {
                        return new ActivityMateBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_mate is invalid. Received: " + tag);
                case LAYOUT_DIALOGFILTER:
                    if ("layout/dialog_filter_0".equals(tag)) {
                        return new DialogFilterBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_filter is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSPACE:
                    if ("layout/fragment_space_0".equals(tag)) {
                        return new FragmentSpaceBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_space is invalid. Received: " + tag);
                case LAYOUT_VIEWMATCHNODATA:
                    if ("layout/view_match_no_data_0".equals(tag)) {
                        return new ViewMatchNoDataBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_match_no_data is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId;
        if (tag == null || (layoutId = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    @Override
    public String convertBrIdToString(int brId) {
        return InnerBrLookup.sKeys.get(brId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.altarel.base.DataBinderMapperImpl());
        return arrayList;
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(5);

        static {
            sKeys.put("layout/activity_filter_0", R.layout.activity_filter);
            sKeys.put("layout/activity_mate_0", R.layout.activity_mate);
            sKeys.put("layout/dialog_filter_0", R.layout.dialog_filter);
            sKeys.put("layout/fragment_space_0", R.layout.fragment_space);
            sKeys.put("layout/view_match_no_data_0", R.layout.view_match_no_data);
        }
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
