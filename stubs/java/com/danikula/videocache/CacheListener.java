// Stand-in for videocache's CacheListener (library not served): told when a URL's file is in the cache.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
