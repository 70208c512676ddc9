/*
 * Wraps ARouter navigation: every routeSkip overload builds a Postcard for a path, attaches extras
 * and optional intent flags, and navigates, with the Object-based overloads converging on the
 * five-argument version that picks a typed setter for each value. getFragment instead returns the
 * object ARouter builds for a path, cast to Fragment.
 */
package com.altarel.base.router;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public class RouteUtil {

    /**
     * Throws ClassCastException if the path resolves to something other than a Fragment.
     */
    public static Fragment getFragment(String path) {
        return (Fragment) ARouter.getInstance()
                .build(path)
                .navigation();
    }


    public static void routeSkip(String route) {
        // The cast selects the Object[][] overload, whose null params are allowed, over the
        // equally applicable Object[] and String[][] ones.
        routeSkip(route, (Object[][]) null);
    }

    /**
     * Kotlin callers hand the extras as pairs ("key" to value); each goes on as a {key, value} item.
     */
    public static void routeSkip(String route, Object[] pairs) {
        routeSkip(route, pairs, null, 0);
    }

    /**
     * Every element must be a kotlin.Pair or the cast throws, and pairs itself must not be null.
     * For example ("id" to 5) becomes {"id", 5} and later goes on through withInt.
     */
    public static void routeSkip(String route, Object[] pairs, Activity activity, int retCode) {
        Object[][] params = new Object[pairs.length][];
        for (int i = 0; i < pairs.length; i++) {
            kotlin.Pair<?, ?> pair = (kotlin.Pair<?, ?>) pairs[i];
            params[i] = new Object[]{pair.getFirst(), pair.getSecond()};
        }
        routeSkip(route, params, 0, activity, retCode);
    }

    public static void routeSkip(String route, String[][] params){
        routeSkip(route, params, 0);
    }


    /**
     * Each item needs at least two entries and every value goes on as a string; params must be
     * non-null here, unlike the Object[][] path. A flag of 0 means no flags are set.
     */
    public static void routeSkip(String route, String[][] params,int flag) {

        Postcard postcard = ARouter.getInstance().build(route);
        for (String[] item : params) {
            postcard.withString(item[0], item[1]);
        }

        if (flag != 0) {
            postcard.withFlags(flag);
        }
        postcard.navigation();

    }

    public static void routeSkip(String route, Object[][] params){
        routeSkip(route, params, 0, null, 0);
    }



    public static void routeSkip(String route, Object[][] params, Activity activity, int retCode){
        routeSkip(route, params, 0, activity, retCode);
    }

    public static void routeSkip(String route, Object[][] params, int flag, Activity activity, int retCode) {
        Postcard postcard = ARouter.getInstance().build(route);

        if (params != null) {
            for (Object[] item : params) {
                // Order matters: String and the boxed types are also Serializable, so they must be
                // tested before the Serializable branch. A Double such as 2.5 matches no typed
                // branch and goes on via withSerializable; a null value fails every instanceof
                // test and is skipped.
                if (item[1] instanceof String) {
                    postcard.withString((String) item[0], (String) item[1]);
                } else if (item[1] instanceof Boolean) {
                    postcard.withBoolean((String) item[0], (Boolean) item[1]);
                } else if (item[1] instanceof Integer) {
                    postcard.withInt((String) item[0], (Integer) item[1]);
                } else if (item[1] instanceof Float) {
                    postcard.withFloat((String) item[0], (Float) item[1]);
                } else if (item[1] instanceof Character) {
                    postcard.withChar((String) item[0], (Character) item[1]);
                } else if (item[1] instanceof Long) {
                    postcard.withLong((String) item[0], (Long) item[1]);
                } else if (item[1] instanceof Serializable) {
                    postcard.withSerializable((String) item[0], (Serializable) item[1]);
                } else if (item[1] instanceof Object) {
                    postcard.withObject((String) item[0], item[1]);
                }
            }
        }

        if (flag != 0) {
            postcard.withFlags(flag);
        }
        // With an activity ARouter starts the target for a result, delivering it to that activity
        // under retCode; without one it starts the target plainly.
        if (activity == null) {
            postcard.navigation();
        } else {
            postcard.navigation(activity, retCode);
        }
    }

    public static void skipLogin() {
    }
}
