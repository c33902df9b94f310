package dev.updplatform.upd_android;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The worker of the background transfer. Skeleton: issue 5 (background transfer) makes it a
 * WorkManager worker; here it holds only what cancelBackgroundTransfer waits on.
 */
public final class BackgroundTransferWorker {
    /** True while a transfer runs. */
    public static final AtomicBoolean running = new AtomicBoolean();
    /** Notified when running turns false. */
    public static final Object lock = new Object();
}
