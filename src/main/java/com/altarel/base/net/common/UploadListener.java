/*
 * Callback receiving the total size and the amount uploaded so far.
 */
package com.altarel.base.net.common;

public interface UploadListener {
    void onProgress(long totalSize, long uploadSize);
}
