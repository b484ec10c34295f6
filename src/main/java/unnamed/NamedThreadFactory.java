/*
 * Thread factory naming each thread "AdWorker(NG) #n", with n counting up from 1 atomically, so
 * concurrent calls get distinct numbers.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(final Runnable r) {
        return new Thread(r, "AdWorker(NG) #" + this.threadCount.getAndIncrement());
    }
}
