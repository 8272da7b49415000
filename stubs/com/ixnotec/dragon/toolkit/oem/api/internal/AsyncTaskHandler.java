package com.ixnotec.dragon.toolkit.oem.api.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the speech vocabulary toolkit's worker thread (not served by any registry): runs
 * posted tasks one after another, in order.
 */
public class AsyncTaskHandler {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "toolkit worker");
            thread.setDaemon(true);
            return thread;
        }
    });

    public void post(Runnable task) {
        worker.execute(task);
    }
}
