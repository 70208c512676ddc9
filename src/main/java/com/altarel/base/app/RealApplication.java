package com.altarel.base.app;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The application the manifest names: sets up routing, then AppMgr (which starts logging, analytics, IM and
 * the async initialisation) and its activity tracking.
 */
public class RealApplication extends Application {
    /** The modules whose route index the route compiler makes: the app and each part, as it was built. */
    private static final String[] ROUTE_MODULES = {"app", "wallet", "profile", "sbt", "soul", "space", "avatar", "kyc", "nft", "task"};

    /** ARouter's index classes: arouter-api's own and those of each module (the ones that exist are kept). */
    private static final String[] ROUTE_INDEX = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        seedRouteIndex();
        ARouter.init(this);
        AppMgr.getInstance().init(this);
        AppMgr.getInstance().registLifeCycleCallback(this);
    }

    /**
     * ARouter finds its index by scanning the APK's dex files, or, when not in debug mode and the app version
     * is unchanged, reads the class names it cached before. Handing it the names that exist makes routing work
     * where there is no dex to scan (a JVM host) and costs nothing on a device.
     */
    private void seedRouteIndex() {
        Set<String> names = new HashSet<>(Arrays.asList(ROUTE_INDEX));
        for (String module : ROUTE_MODULES)
            for (String kind : new String[]{"Root", "Providers", "Interceptors"})
                names.add("com.alibaba.android.arouter.routes.ARouter$$" + kind + "$$" + module);
        Set<String> index = new HashSet<>();
        for (String name : names) {
            try {
                Class.forName(name);
                index.add(name);
            } catch (ClassNotFoundException ignored) {
            }
        }
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", index)
                    .putString("LAST_VERSION_NAME", pi.versionName)
                    .putInt("LAST_VERSION_CODE", pi.versionCode)
                    .commit();
        } catch (Exception ignored) {
        }
    }
}
