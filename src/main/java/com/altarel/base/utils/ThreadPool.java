package com.altarel.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background executor.
 */
public class ThreadPool {

    private final ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 1, r -> {
        Thread t = new Thread(r, "ThreadPool");
        t.setDaemon(true);
        return t;
    });

    private static final class Holder {
        private static final ThreadPool instance = new ThreadPool();
    }

    public static ThreadPool getInstance() {
        return Holder.instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
