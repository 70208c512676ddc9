package com.altarel.base.widgets.stateView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Container that shows one BaseView state at a time. setData looks the tag up in the state map,
 * builds that BaseView class once and reuses it for later calls with the same tag.
 */
public class StateView extends FrameLayout {
    private final HashMap<String, BaseView<?, ?>> states = new HashMap<>();

    public StateView(Context context) {
        super(context);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(String tag, HashMap<String, Class<? extends Object>> stateMap) {
        setData(tag, stateMap, null);
    }

    /**
     * A tag missing from the map leaves the current content in place.
     */
    public void setData(String tag, HashMap<String, Class<? extends Object>> stateMap, Object data) {
        Class<?> clz = stateMap == null ? null : stateMap.get(tag);
        if (clz == null) {
            return;
        }
        BaseView<?, ?> state = states.get(tag);
        boolean fromCache = state != null && state.getClass() == clz;
        if (!fromCache) {
            try {
                state = (BaseView<?, ?>) clz.getConstructor(Context.class, Object.class, ViewGroup.class)
                        .newInstance(getContext(), data, this);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clz + " needs a public (Context, Object, ViewGroup) constructor", e);
            }
            states.put(tag, state);
        }
        state.bind(data, stateMap, fromCache);
        if (getChildCount() != 1 || getChildAt(0) != state.rootView) {
            removeAllViews();
            addView(state.rootView);
        }
    }
}
