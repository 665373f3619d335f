/*
 * Runs Worker instances off the calling thread on one shared cached pool.
 */
package com.baidu.homework.common.work;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskUtils {

    /**
     * A cached pool reuses idle threads and creates new ones with no upper limit, so submitted
     * workers may run concurrently and in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Runs the worker on a background thread.
     */
    public static void doRapidWork(final Worker worker) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                worker.work();
            }
        });
    }
}
