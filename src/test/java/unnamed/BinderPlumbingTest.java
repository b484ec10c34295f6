/*
 * Robolectric tests for binder glue. They cover the rewarded-video listener stub turning
 * transaction codes into callbacks, asInterface choosing between the local object and a proxy, and
 * two proxies writing an interface token plus a payload per code. RecordingListener logs each
 * callback as "name:argument" together with the adapter's binder. Recorder stands on the far side
 * of a proxy, checking the token and logging "code:payload". Each test builds parcels by hand,
 * rewinds them with setDataPosition(0), and compares the logs in call order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzaq;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzawz;
import com.google.android.gms.internal.ads.zzym;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

@RunWith(RobolectricTestRunner.class)
public class BinderPlumbingTest {

    /**
     * Overrides every callback it records; each adapter is stored as its binder so tests can
     * compare identity with the binder that was sent.
     */
    static class RecordingListener extends RewardedVideoAdListenerStub {
        final List<String> calls = new ArrayList<>();
        final List<Object> adapters = new ArrayList<>();

        /**
         * The argument goes through string concatenation, so null shows as "null" and ints show as
         * digits.
         */
        private void record(String name, IObjectWrapper adapter, Object argument) {
            calls.add(name + ":" + argument);
            adapters.add(adapter.asBinder());
        }

        public void onInitializationSucceeded(IObjectWrapper a) { record("init", a, null); }
        public void onInitializationFailed(IObjectWrapper a, int code) { record("initFailed", a, code); }
        public void onAdLoaded(IObjectWrapper a) { record("loaded", a, null); }
        public void onAdOpened(IObjectWrapper a) { record("opened", a, null); }
        public void onVideoStarted(IObjectWrapper a) { record("started", a, null); }
        public void onAdClosed(IObjectWrapper a) { record("closed", a, null); }
        /**
         * Logs the amount before the type, so a reward built as ("coins", 5) appears as "5 coins".
         */
        public void onRewarded(IObjectWrapper a, zzawz r) { record("rewarded", a, r.amount + " " + r.type); }
        public void onAdLeftApplication(IObjectWrapper a) { record("left", a, null); }
        public void onAdFailedToLoad(IObjectWrapper a, int code) { record("loadFailed", a, code); }
        public void onVideoCompleted(IObjectWrapper a) { record("completed", a, null); }
        public void onAdImpression(IObjectWrapper a) { record("impression", a, null); }
    }

    /** Checks the interface token, records "code:payload", replies no exception or answer. */
    static class Recorder extends Binder {
        final String descriptor;
        /**
         * Reads the arguments for a code; it runs after the token check, so it sees the parcel
         * positioned at the first argument.
         */
        final BiFunction<Integer, Parcel, Object> payload;
        final List<String> seen = new ArrayList<>();
        /**
         * When set, every later reply carries this exception instead of success, which lets a
         * proxy's rethrow be tested.
         */
        RuntimeException answer;

        Recorder(String descriptor, BiFunction<Integer, Parcel, Object> payload) {
            this.descriptor = descriptor;
            this.payload = payload;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(descriptor);
            // " +unread" marks a payload reader that left bytes behind, so a proxy that sends more
            // than expected shows up in the log.
            seen.add(code + ":" + payload.apply(code, data) + (data.dataAvail() > 0 ? " +unread" : ""));
            if (answer == null) {
                reply.writeNoException();
            } else {
                reply.writeException(answer);
            }
            // Returns true for every code, so no transaction is ever reported as unhandled.
            return true;
        }
    }

    @Test
    public void dispatchTurnsEachCodeIntoItsCallAndRepliesNoException() throws RemoteException {
        RecordingListener listener = new RecordingListener();
        Binder adapter = new Binder();
        // Codes 1 to 11 carry the adapter binder first, while code 12 carries only a bundle. The
        // expected log has 11 entries, none of them for code 12.
        for (int code = 1; code <= 12; code++) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            if (code == 12) {
                Bundle extras = new Bundle();
                extras.putString("k", "v");
                ParcelHelper.writeParcelable(data, extras);
            } else {
                data.writeStrongBinder(adapter);
            }
            // Codes 2 and 9 add an int, 42 and 49, which appear as initFailed:42 and
            // loadFailed:49.
            if (code == 2 || code == 9) {
                data.writeInt(40 + code);
            } else if (code == 7) {
                // Code 7 adds a reward parcelable, which is logged as "5 coins".
                ParcelHelper.writeParcelable(data, new zzawz("coins", 5));
            }
            data.setDataPosition(0);
            assertTrue(listener.dispatchTransaction(code, data, reply, 0));
            // An empty remainder shows that each branch consumes exactly the arguments written for
            // it.
            assertEquals("code " + code + " reads all it was sent", 0, data.dataAvail());
            reply.setDataPosition(0);
            // writeNoException puts a leading int 0 in the reply, so 0 means success.
            assertEquals(0, reply.readInt());
        }
        assertEquals(Arrays.asList("init:null", "initFailed:42", "loaded:null", "opened:null",
                "started:null", "closed:null", "rewarded:5 coins", "left:null", "loadFailed:49",
                "completed:null", "impression:null"), listener.calls);
        // The check is identity, not equality: in-process, the stub must hand back the very binder
        // object it was given.
        for (Object received : listener.adapters) {
            assertSame(adapter, received);
        }
    }

    @Test
    public void unknownCodeIsUnhandledAndLeavesTheReplyEmpty() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // 13 is past the handled codes; a false return and an empty reply mean nothing was
        // written.
        assertFalse(new RecordingListener().dispatchTransaction(13, data, reply, 0));
        assertEquals(0, reply.dataSize());
    }

    @Test
    public void asInterfaceGivesNullTheLocalObjectOrAProxyThatReachesTheStub() throws RemoteException {
        assertNull(RewardedVideoAdListenerStub.asInterface(null));
        RecordingListener local = new RecordingListener();
        // A local stub's binder resolves to that stub itself, with no proxy in between.
        assertSame(local, RewardedVideoAdListenerStub.asInterface(local.asBinder()));

        // Forwarding through a plain Binder hides the local interface, so asInterface must build a
        // proxy. The call then travels from the proxy into a parcel, through transact, and into
        // the stub.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return local.transact(code, data, reply, flags);
            }
        };
        MediationRewardedVideoAdListener proxy = RewardedVideoAdListenerStub.asInterface(remote);
        assertTrue(proxy instanceof MediationRewardedVideoAdListenerProxy);
        Binder adapter = new Binder();
        // The adapter is wrapped as an IObjectWrapper so the proxy writes its binder; the stub's
        // log gets that same binder back.
        proxy.onAdFailedToLoad(IObjectWrapper.Stub.asInterface(adapter), 3);
        assertEquals(Arrays.asList("loadFailed:3"), local.calls);
        assertSame(adapter, local.adapters.get(0));
    }

    @Test
    public void streamingResponseSendsTokenAndPayloadWithCodes1And2() throws Exception {
        // Code 2 carries a zzaq, read for its message; code 1 carries a ParcelFileDescriptor,
        // logged only as present.
        Recorder remote = new Recorder("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener",
                (code, data) -> code == 2
                        ? ParcelHelper.readParcelable(data, zzaq.CREATOR).message
                        : ParcelHelper.readParcelable(data, ParcelFileDescriptor.CREATOR) != null);
        NonagonStreamingResponseStub stub = new NonagonStreamingResponseStub(remote);
        stub.onFailure(new zzaq("no fill", 3));
        File file = File.createTempFile("stream", ".bin");
        // A read-only descriptor of a temporary file is enough, since only its presence is
        // checked.
        stub.onStreamReady(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        // onFailure is sent first, so the log order shows which code each method uses.
        assertEquals(Arrays.asList("2:no fill", "1:true"), remote.seen);
    }

    @Test
    public void rewardedLoadCallbackSendsCodes1To3AndRethrowsTheReplyException() throws RemoteException {
        // Code 1 has no arguments, code 2 has an int, and code 3 has a zzym, read for its message.
        Recorder remote = new Recorder("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback",
                (code, data) -> code == 1 ? "" : code == 2 ? data.readInt()
                        : ParcelHelper.readParcelable(data, zzym.CREATOR).message);
        RewardedAdLoadCallbackProxy proxy = new RewardedAdLoadCallbackProxy(remote);
        proxy.onAdLoaded();
        proxy.onAdFailedToLoad(3);
        proxy.sendAdData(new zzym(0, "ok"));
        assertEquals(Arrays.asList("1:", "2:3", "3:ok"), remote.seen);

        // From here on Recorder replies with this exception, and the proxy rethrows it to the
        // caller.
        remote.answer = new IllegalStateException("busy");
        assertThrows(IllegalStateException.class, proxy::onAdLoaded);
    }
}
