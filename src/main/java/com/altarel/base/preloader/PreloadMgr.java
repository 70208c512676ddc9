/*
 * Lazily created singleton that owns one HttpProxyCacheServer for media caching. preload passes a
 * URL and size to the proxy's preLoad, getProxy hands the proxy out, and shunDown calls its
 * shutdown.
 */
package com.altarel.base.preloader;

import com.danikula.videocache.HttpProxyCacheServer;
import com.altarel.base.app.AppMgr;

public class PreloadMgr {

    private HttpProxyCacheServer proxy;

    /**
     * The holder class delays construction until getInstance first runs, and JVM class
     * initialization makes that creation happen exactly once, even across threads.
     */
    private static final class InstanceHolder {
        public static final PreloadMgr instance = new PreloadMgr();
    }

    /**
     * AppMgr must already hold a context when getInstance first runs. The cache is capped at
     * 1024*1024*1024 = 1,073,741,824 bytes (1 GiB) and at 30 files.
     */
    private PreloadMgr() {
        proxy = new HttpProxyCacheServer.Builder(AppMgr.getInstance().getContext())
                .maxCacheSize(1024 * 1024 * 1024)
                .maxCacheFilesCount(30)
                .build();
    }

    public static PreloadMgr getInstance() {
        return InstanceHolder.instance;
    }

    public void preload(String url, int preloadSize) {
        this.proxy.preLoad(url, preloadSize);
    }

    public HttpProxyCacheServer getProxy() {
        return proxy;
    }

    public void shunDown() {
        this.proxy.shutdown();
    }
}
