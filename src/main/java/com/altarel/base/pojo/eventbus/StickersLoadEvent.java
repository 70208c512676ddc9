/*
 * Reports a collectionId with int status and progress, and is Serializable for standard Java
 * serialization.
 */
package com.altarel.base.pojo.eventbus;

import java.io.Serializable;

public class StickersLoadEvent implements Serializable {

    public static final int STATUS_NORMAL = 0;

    public static final int STATUS_WATING = 1;

    public static final int STATUS_DOWNLOADING = 2;

    public static final int STATUS_UNZIP = 3;

    public static final int STATUS_DOWNLOADING_FAILED = 4;

    public static final int STATUS_DOWNLOADING_SUCCESS = 5;

    /**
     * No range check is made, so any int is accepted, not only the STATUS_ codes 0 to 5.
     */
    public int status;
    public int progress;
    public String collectionId;

    public StickersLoadEvent(String collectionId, int status, int progress) {
        this.collectionId = collectionId;
        this.status = status;
        this.progress = progress;
    }

    @Override
    public String toString() {
        // Prints collectionId under the label collectionName, e.g. StickersDownloadEvent{status=2,
        // progress=40, collectionName='abc'}.
        return "StickersDownloadEvent{" +
                "status=" + status +
                ", progress=" + progress +
                ", collectionName='" + collectionId + '\'' +
                '}';
    }
}
