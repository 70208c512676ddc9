// Stand-in for videocache's HttpProxyCacheServer (library not served): no local proxy; a URL is downloaded whole into the cache folder, and getProxyUrl gives the file:// URL once it is there, else the original URL.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private final File dir;
    private final long maxSize;
    private final int maxCount;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> pending = ConcurrentHashMap.newKeySet();
    private final Map<String, Set<CacheListener>> listeners = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private HttpProxyCacheServer(Builder b) {
        dir = new File(b.context.getCacheDir(), "video-cache");
        maxSize = b.maxSize;
        maxCount = b.maxCount;
    }

    /** The whole file is fetched: preloadSize is taken but there is no partial cache here. */
    public void preLoad(String url, int preloadSize) {
        cache(url);
    }

    public String getProxyUrl(String url) {
        File f = file(url);
        if (f.exists()) {
            f.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(f).toString();
        }
        cache(url);
        return url;
    }

    public void registerCacheListener(CacheListener listener, String url) {
        listeners.computeIfAbsent(url, k -> new CopyOnWriteArraySet<>()).add(listener);
    }

    public void unregisterCacheListener(CacheListener listener) {
        for (Set<CacheListener> set : listeners.values()) set.remove(listener);
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    private File file(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void cache(String url) {
        File f = file(url);
        if (f.exists() || executor.isShutdown() || !pending.add(url)) return;
        executor.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                dir.mkdirs();
                File tmp = new File(dir, f.getName() + ".download");
                Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
                Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
                trim();
                Set<CacheListener> set = listeners.get(url);
                if (set != null) main.post(() -> { for (CacheListener l : set) l.onCacheAvailable(f, url, 100); });
            } catch (Exception ignored) {
                // Not cached: the original URL keeps being handed out.
            } finally {
                pending.remove(url);
            }
        });
    }

    /** Drops the least recently used files while over the count or size limit. */
    private void trim() {
        File[] files = dir.listFiles(x -> !x.getName().endsWith(".download"));
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File x : files) total += x.length();
        for (int i = 0, n = files.length; i < files.length && (n > maxCount || total > maxSize); i++, n--) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    public static final class Builder {
        private final Context context;
        private long maxSize = Long.MAX_VALUE;
        private int maxCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
