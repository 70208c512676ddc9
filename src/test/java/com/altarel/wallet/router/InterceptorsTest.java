package com.altarel.wallet.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.AppDriver;
import com.altarel.wallet.activitys.TokenCenterEnterActivity;
import com.altarel.wallet.activitys.swap.SwapActivity;
import com.altarel.wallet.activitys.transaction.WalletTransactionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The wallet part's router interceptors, as the router runs them on the app's navigation. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {

    /** A second tap on the same path within 900 ms opens nothing; another path goes on. */
    @Test
    public void repeatedNavigationDropped() {
        Activity main = AppDriver.loginToMain("double" + System.nanoTime() + "@example.com");
        ARouter.getInstance().build("/wallet/activitySwapActivity").navigation();
        // the second tap comes once the first has passed the guard, as a user's does (two chains on the router's
        // pool at once would both read the guard before either writes it)
        awaitGuardPassed("/wallet/activitySwapActivity");
        // the repeat is told it was stopped at once (no router thread waits out the router's timeout for it)
        java.util.concurrent.CountDownLatch interrupted = new java.util.concurrent.CountDownLatch(1);
        ARouter.getInstance().build("/wallet/activitySwapActivity").navigation(null, new com.alibaba.android.arouter.facade.callback.NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                interrupted.countDown();
            }
        });
        assertTrue(awaitLatch(interrupted));
        assertTrue(AppDriver.next(main) instanceof SwapActivity);
        assertNull(AppDriver.next(main));
        ARouter.getInstance().build("/wallet/walletTransactionActivity").navigation();
        assertTrue(AppDriver.next(main) instanceof WalletTransactionActivity);
    }

    private static boolean awaitLatch(java.util.concurrent.CountDownLatch latch) {
        try {
            return latch.await(10, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits (on the wall clock the guard reads, the main thread left alone) until the guard has let the path by. */
    private static void awaitGuardPassed(String path) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            List<?> interceptors = org.robolectric.util.ReflectionHelpers.getStaticField(
                    org.robolectric.util.ReflectionHelpers.loadClass(InterceptorsTest.class.getClassLoader(), "com.alibaba.android.arouter.core.Warehouse"), "interceptors");
            for (Object i : interceptors.toArray())
                if (i instanceof DoubleInterceptor && path.equals(org.robolectric.util.ReflectionHelpers.getField(i, "path"))) return;
            Thread.yield();
        }
        throw new AssertionError("the guard never let " + path + " by");
    }

    /**
     * The first ask for the task center per user opens the token center's entry instead and is stopped; the
     * next goes on (the interceptor is handed the postcard here as the router hands it; TokenCenterEnterTest goes
     * through the router).
     */
    @Test
    public void firstTaskCenterOpensEntry() {
        Activity main = AppDriver.loginToMain("entry" + System.nanoTime() + "@example.com");
        List<String> calls = new ArrayList<>();
        InterceptorCallback callback = new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
                calls.add("continue " + postcard.getPath());
            }

            @Override
            public void onInterrupt(Throwable exception) {
                calls.add("interrupt");
            }
        };
        RouterInterceptor interceptor = new RouterInterceptor();
        interceptor.process(new Postcard("/task/taskCenterActivity", "task"), callback);
        assertTrue(AppDriver.next(main) instanceof TokenCenterEnterActivity);
        assertEquals(List.of("interrupt"), calls);
        interceptor.process(new Postcard("/task/taskCenterActivity", "task"), callback);
        interceptor.process(new Postcard("/wallet/activitySwapActivity", "wallet"), callback);
        assertEquals(List.of("interrupt", "continue /task/taskCenterActivity", "continue /wallet/activitySwapActivity"), calls);
    }
}
