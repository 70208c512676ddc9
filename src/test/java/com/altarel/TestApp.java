package com.altarel;

import com.altarel.base.app.AppMgr;
import com.altarel.base.app.RealApplication;
import com.altarel.base.utils.PrefsUtils;

/**
 * The app as each test (and the start command) starts it: a new process, so nothing an earlier test's
 * application left in the app's singletons (the signed-in user, the cached prefs) carries over.
 */
public class TestApp extends RealApplication {
    @Override
    public void onCreate() {
        if (AppMgr.getInstance().getContext() != null) AppMgr.getInstance().clearData();
        PrefsUtils.prefs = null;
        super.onCreate();
    }
}
