// Stand-in for firebase-dynamic-links' FirebaseDynamicLinks (the served class needs Firebase's backend to resolve a
// link): the link an intent carries is its dynamic link; a long link (…?link=<deep link>&…) names its deep link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks() {
    };

    public static synchronized FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** The intent's link as a completed task; null data when the intent carries none, as for an app opened plainly. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return Tasks.forResult(null);
        String deep = data.isHierarchical() && data.getQueryParameter("link") != null ? data.getQueryParameter("link") : data.toString();
        return Tasks.forResult(new PendingDynamicLinkData(deep, 0, System.currentTimeMillis(), null) {
        });
    }
}
