package com.altarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManagerGlobal;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.base.analystic.AppsFlyerMgr;
import com.altarel.base.app.AppMgr;
import com.altarel.base.app.RealApplication;
import com.altarel.base.im.IMMgr;
import com.altarel.base.net.fsticker.FeaturedStickerMgr;
import com.altarel.base.pages.stickers.db.SDBManager;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.ThreadPool;
import com.altarel.base.wc.WalletConnectorMgr;
import com.altarel.profile.pages.loginedit.model.ProfileInstance;
import com.altarel.space.pages.model.FilterInstance;
import com.altarel.wallet.WalletManager;
import com.altarel.wallet.pojo.resp.AssetBalance;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The app as each test (and the start command) starts it: a new process, so nothing an earlier test's
 * application left in the app's singletons and statics (the signed-in user, the cached prefs, the referral
 * handle, the crash handler, the router, the event bus, the Planet tab's filter, the onboarding profile picks, the sticker database, the
 * featured stickers, the snack bar queue) carries over, and no answer to an earlier test's request reaches a later
 * one: a test ends once the app's background work (RxJava's io and computation tasks, which carry its requests,
 * its ThreadPool, Glide's loads) is done and its answers are delivered; then its screens close and their windows
 * go, as the process ends.
 */
public class TestApp extends RealApplication implements TestLifecycleApplication {
    /** Background tasks scheduled to run now and not yet finished. */
    private static final AtomicInteger PENDING = new AtomicInteger();

    static {
        RxJavaPlugins.setIoSchedulerHandler(Counted::new);
        RxJavaPlugins.setComputationSchedulerHandler(Counted::new);
    }

    @Override
    public void onCreate() {
        if (AppMgr.getInstance().getContext() != null) AppMgr.getInstance().clearData();
        PrefsUtils.prefs = null;
        BaseActivity.handle = "";
        // the tab a link asked for, AppsFlyer's referrer and the invite link kept for a user
        AppMgr.getInstance().tab = -1;
        AppMgr.getInstance().setAf_referral_id(null);
        ReflectionHelpers.setStaticField(AppsFlyerMgr.class, "oneLink", null);
        ReflectionHelpers.setStaticField(AppsFlyerMgr.class, "userUid", "");
        FilterInstance.INSTANCE.setInstance(null);
        ProfileInstance.INSTANCE.replaceInstance(null);
        FeaturedStickerMgr.stickers = null;
        SDBManager.getInstance().closeDB();
        ReflectionHelpers.setField(SDBManager.getInstance(), "helper", null);
        // Material's snack bar queue: one an earlier test left on screen would hold this test's back
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClassLoader(), "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // CrashHandler keeps the default it finds as the one to forward to: the JVM's, as in a new process
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler());
        // the wallet part's cached account, balances and cash-out methods
        WalletManager.INSTANCE.setAccountInfo(null);
        WalletManager.INSTANCE.setAssetBalance(new AssetBalance());
        WalletManager.INSTANCE.setSupportTokenList(null);
        WalletManager.INSTANCE.setBalanceCompose(null);
        WalletManager.INSTANCE.setCashOutMethodList(null);
        resetRouterAndBus();
        forgetFileProviderRoots();
        // WalletConnect's manager is a singleton: its bridge and session store start anew, in this run's cache folder
        ReflectionHelpers.setField(WalletConnectorMgr.getInstance(), "inited", false);
        // the chat (IMMgr, PubnubMgr) keeps the signed-in user's PubNub connection: it ends, as with the process
        if (IMMgr.getInstance().getConfig() != null) IMMgr.getInstance().logout();
        ReflectionHelpers.setStaticField(BaseActivity.class, "hasShowLoveRing", false);
        super.onCreate();
        registerActivityLifecycleCallbacks(screens);
    }

    /** FileProvider keeps each authority's roots (an earlier test's data folders) in a static map: it reads them anew. */
    private static void forgetFileProviderRoots() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ARouter keeps the application it first started with, and its route index, in statics, and EventBus its
     * subscribers (earlier tests' screens): both start afresh, as in a new process.
     */
    private static void resetRouterAndBus() {
        try {
            for (String c : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field hasInit = Class.forName(c).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.set(null, false);
            }
            // its interceptors run on its own pool: a new one, and the last one's tasks (one an interceptor never
            // answered waits on it) end with it; the interceptors load anew before the first navigation
            if (routerPool != null) routerPool.shutdownNow();
            routerPool = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
                Thread t = new Thread(r, "router");
                t.setDaemon(true);
                ROUTER_THREADS.add(t);
                return t;
            });
            ARouter.setExecutor(routerPool);
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.core.InterceptorServiceImpl"), "interceptorHasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ThreadPoolExecutor routerPool;
    private static final List<Thread> ROUTER_THREADS = new CopyOnWriteArrayList<>();

    /**
     * Waits until the router's pool has no navigation under way (one whose interceptor never answers, waiting,
     * counts as done), twice in a row, then lets the main thread start the screens it was handed.
     */
    public static void routerSettled() {
        long end = System.currentTimeMillis() + 15000;
        for (int quiet = 0; quiet < 2; ) {
            boolean busy = !routerPool.getQueue().isEmpty();
            for (Thread t : ROUTER_THREADS) busy |= t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED;
            quiet = busy ? 0 : quiet + 1;
            if (System.currentTimeMillis() > end) throw new AssertionError("router busy");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The JVM's own default handler, as it was before any test's application set one (kept across sandboxes). */
    @SuppressWarnings("unchecked")
    private static Thread.UncaughtExceptionHandler jvmHandler() {
        Object h = System.getProperties().computeIfAbsent("altarel.test.jvmHandler", k -> Optional.ofNullable(Thread.getDefaultUncaughtExceptionHandler()));
        return ((Optional<Thread.UncaughtExceptionHandler>) h).orElse(null);
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** Waits (up to 20 s) until no background task is pending and the main looper is idle, three checks in a row. */
    @Override
    public void afterTest(Method method) {
        long end = System.currentTimeMillis() + 20000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = PENDING.get() == 0 && poolIdle() && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Glide's loads end (their answers delivered now) and the next test's Glide starts on the next application
        Glide.tearDown();
        shadowOf(Looper.getMainLooper()).idle();
        screens.closeAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens of this test's process, and how far each has come: they close as the process ends. */
    private final Screens screens = new Screens();

    private static final class Screens implements ActivityLifecycleCallbacks {
        private final Map<Activity, Lifecycle.State> live = new LinkedHashMap<>();

        /**
         * Each screen still open pauses, stops and is destroyed (its requests disposed, its timers stopped), then
         * every window goes, so no late call from another thread lays out or draws a view of this test's.
         */
        void closeAll() {
            Instrumentation in = InstrumentationRegistry.getInstrumentation();
            List<Activity> open = new ArrayList<>(live.keySet());
            Collections.reverse(open);
            for (Activity a : open) {
                try {
                    if (live.get(a) == Lifecycle.State.RESUMED) in.callActivityOnPause(a);
                    if (live.get(a).isAtLeast(Lifecycle.State.STARTED)) in.callActivityOnStop(a);
                    in.callActivityOnDestroy(a);
                } catch (RuntimeException e) {
                    System.err.println("closing " + a + " at the end of the test: " + e);
                }
            }
            live.clear();
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            for (String name : windows.getViewRootNames()) windows.removeView(windows.getRootView(name), true);
        }

        @Override
        public void onActivityCreated(Activity a, Bundle state) {
            live.put(a, Lifecycle.State.CREATED);
        }

        @Override
        public void onActivityStarted(Activity a) {
            live.put(a, Lifecycle.State.STARTED);
        }

        @Override
        public void onActivityResumed(Activity a) {
            live.put(a, Lifecycle.State.RESUMED);
        }

        @Override
        public void onActivityPaused(Activity a) {
            live.put(a, Lifecycle.State.STARTED);
        }

        @Override
        public void onActivityStopped(Activity a) {
            live.put(a, Lifecycle.State.CREATED);
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            live.remove(a);
        }
    }

    /** The app's own background executor (ThreadPool) runs nothing and has nothing queued. */
    private static boolean poolIdle() {
        try {
            Field f = ThreadPool.class.getDeclaredField("executor");
            f.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) f.get(ThreadPool.getInstance());
            return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A scheduler whose tasks due now are counted in PENDING until they end or are cancelled unstarted. */
    private static final class Counted extends Scheduler {
        private final Scheduler inner;

        Counted(Scheduler inner) {
            this.inner = inner;
        }

        @Override
        public Worker createWorker() {
            Worker w = inner.createWorker();
            Set<Task> tasks = ConcurrentHashMap.newKeySet();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    if (delay > 0) return w.schedule(run, delay, unit);
                    Task t = new Task(run, tasks);
                    Disposable d = w.schedule(t);
                    return new Disposable() {
                        @Override
                        public void dispose() {
                            d.dispose();
                            t.cancel();
                        }

                        @Override
                        public boolean isDisposed() {
                            return d.isDisposed();
                        }
                    };
                }

                @Override
                public void dispose() {
                    w.dispose();
                    for (Task t : tasks) t.cancel();
                }

                @Override
                public boolean isDisposed() {
                    return w.isDisposed();
                }
            };
        }
    }

    private static final class Task implements Runnable {
        private final Runnable run;
        private final Set<Task> tasks;
        private final AtomicInteger state = new AtomicInteger(); // 0 due, 1 running, 2 ended

        Task(Runnable run, Set<Task> tasks) {
            this.run = run;
            this.tasks = tasks;
            tasks.add(this);
            PENDING.incrementAndGet();
        }

        @Override
        public void run() {
            if (!state.compareAndSet(0, 1)) return;
            try {
                run.run();
            } finally {
                end();
            }
        }

        /** Cancelled before it started: it will not run. */
        void cancel() {
            if (state.compareAndSet(0, 1)) end();
        }

        private void end() {
            state.set(2);
            tasks.remove(this);
            PENDING.decrementAndGet();
        }
    }
}
