/*
 * Defines the four string keys that name state screens. It also provides a public static map from
 * each key to the class that renders it.
 */
package com.altarel.base.pages.base;

import com.altarel.base.pages.base.netstateview.DialogLoading;
import com.altarel.base.pages.base.netstateview.Loading;
import com.altarel.base.pages.base.netstateview.NetError;
import com.altarel.base.pages.base.netstateview.NoData;

import java.util.HashMap;

public class StateViewConfig {
    public static final String NET_LOADING = "NET_LOADING";
    public static final String NET_NO_DATA = "NET_NO_DATA";
    public static final String NET_ERROR = "NET_ERROR";
    public static final String NET_DIALOG_LOADING = "NET_DIALOG_LOADING";

    /**
     * Public and mutable. BaseFragment builds its own map with the same entries instead of reading
     * this one, so edits here do not reach fragments.
     */
    public static HashMap<String, Class<? extends Object>> stateMapConfig;

    static {
        stateMapConfig = new HashMap<>();
        stateMapConfig.put(StateViewConfig.NET_LOADING, Loading.class);
        stateMapConfig.put(StateViewConfig.NET_NO_DATA, NoData.class);
        stateMapConfig.put(StateViewConfig.NET_ERROR, NetError.class);
        stateMapConfig.put(StateViewConfig.NET_DIALOG_LOADING, DialogLoading.class);
    }
}
