/*
 * Exercises small callback and helper classes one at a time under Robolectric, which supplies
 * Bundle, RemoteException and a recording Log. Each test builds a class around a capturing lambda
 * or list, triggers it once, and checks what was passed on, logged or registered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.zzis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SmallCallablesTest {

    @Test
    public void bundleCallbackHandsItsBundleToTheReceiver() throws RemoteException {
        Bundle bundle = new Bundle();
        List<Bundle> received = new ArrayList<>();
        // apply passes the held bundle to the given receiver; the list shows it arrived exactly
        // once.
        new BundleCallback(bundle).apply(received::add);
        assertEquals(Arrays.asList(bundle), received);
    }

    @Test
    public void callbackRunnableLogsAndSwallowsOnlyRemoteExceptions() {
        RemoteException failure = new RemoteException("gone");
        // The lambda may throw the checked RemoteException, so the wrapped call's type allows it;
        // run catches it instead of letting it escape.
        new CallbackRunnable(() -> { throw failure; }).run();
        // ShadowLog keeps every log call in order; the last entry is the one run just wrote, with
        // error level, the fixed message and the caught exception itself.
        ShadowLog.LogItem logged = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertEquals(Log.ERROR, logged.type);
        assertEquals("#007 Could not call remote method.", logged.msg);
        assertSame(failure, logged.throwable);

        CallbackRunnable broken = new CallbackRunnable(() -> { throw new IllegalStateException(); });
        // Any other exception is not caught and passes straight through run to the caller.
        assertThrows(IllegalStateException.class, broken::run);
    }

    @Test
    public void dispatchRunnableDeliversThroughTheOwnersTargetHandler() {
        List<DispatchMessage> delivered = new ArrayList<>();
        DispatchMessage message = new DispatchMessage();
        // The runnable reaches the handler through the owner's Target; the delivered message is
        // the same object that was passed in.
        new DispatchRunnable(new DispatchOwner(new DispatchOwner.Target(delivered::add)), message).run();
        assertEquals(Arrays.asList(message), delivered);
    }

    @Test
    public void objectFactorySupplierMakesAFreshObjectEachCall() {
        ObjectFactorySupplier supplier = new ObjectFactorySupplier();
        Object first = supplier.provide();
        assertTrue(first instanceof ProvidedObject);
        // Two calls give two distinct objects, so provide does not cache.
        assertNotSame(first, supplier.provide());
    }

    @Test
    public void namedThreadFactoryNumbersFromOneAndRunsTheTask() throws InterruptedException {
        NamedThreadFactory factory = new NamedThreadFactory();
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        // Names count up from 1 per factory instance; the second thread is only named, never
        // started.
        Thread first = factory.newThread(() -> ran.add("task"));
        assertEquals("AdWorker(NG) #1", first.getName());
        assertEquals("AdWorker(NG) #2", factory.newThread(() -> { }).getName());
        // join waits for the task, so the list is read only after the other thread wrote to it;
        // the synchronized list guards that write.
        first.start();
        first.join();
        assertEquals(Arrays.asList("task"), ran);
    }

    @Test
    public void descendingScoreComparatorPutsHigherScoresFirst() {
        List<zzis> items = new ArrayList<>(Arrays.asList(new zzis(1), new zzis(5), new zzis(-2), new zzis(3)));
        items.sort(new DescendingScoreComparator());
        // Scores 1, 5, -2, 3 sort to 5, 3, 1, -2; the negative value confirms descending numeric
        // order.
        int[] scores = items.stream().mapToInt(item -> item.score).toArray();
        assertEquals("[5, 3, 1, -2]", Arrays.toString(scores));
    }

    @Test
    public void activeViewListenerTracksItsWebViewAndAttachesBothHandlers() {
        MessageHandler<Object> update = (source, params) -> { };
        MessageHandler<Object> untrack = (source, params) -> { };
        ActiveViewMonitor monitor = new ActiveViewMonitor(new ActiveViewHandlers(update, untrack));
        AdWebView webView = new AdWebView();
        AdWebView source = new AdWebView();
        // The source passed to onMessage differs from the listener's own view; registration goes
        // to the listener's view, and the source is left without handlers.
        new ActiveViewListener(new ActiveViewOwner(monitor), webView).onMessage(source, Collections.emptyMap());
        // The monitor records the view it tracks, and both handlers are attached as the same
        // instances the monitor was built with.
        assertEquals(Collections.singleton(webView), monitor.webViews);
        assertSame(update, webView.handlers.get("/updateActiveView"));
        assertSame(untrack, webView.handlers.get("/untrackActiveViewUnit"));
        assertTrue(source.handlers.isEmpty());
    }

    @Test
    public void weakListenerDeliversToALiveTargetAndUnregistersWhenItIsGone() {
        Object target = new Object();
        WeakReference<Object> ref = new WeakReference<>(target);
        List<Object> delivered = new ArrayList<>();
        MessageHandler<Object> delegate = (source, params) -> delivered.add(source + "=" + params.get("k"));
        HandlerRegistry registry = new HandlerRegistry();
        WeakListener<Object> listener = new WeakListener<>(registry, ref, "/key", delegate);
        // The listener is placed in the registry by hand under its own key, so its removal can be
        // observed.
        registry.handlers.put("/key", new ArrayList<>(Arrays.asList(listener)));

        // While the reference is live, the delegate receives the referent, not the "source"
        // argument, as its source, giving target=v.
        listener.onMessage("source", Collections.singletonMap("k", "v"));
        assertEquals(Arrays.asList(target + "=v"), delivered);
        assertTrue(registry.handlers.containsKey("/key"));

        // Clearing the reference stands for the target being collected; the next message is
        // dropped and the registry no longer holds the key.
        ref.clear();
        listener.onMessage("source", Collections.singletonMap("k", "w"));
        assertEquals(1, delivered.size());
        assertFalse(registry.handlers.containsKey("/key"));
    }
}
