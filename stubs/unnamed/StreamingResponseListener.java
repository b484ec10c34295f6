// Stand-in for the ad SDK's streaming response listener interface (not served by any registry).
package unnamed;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzaq;

public interface StreamingResponseListener {
    void onStreamReady(ParcelFileDescriptor descriptor) throws RemoteException;

    void onFailure(zzaq error) throws RemoteException;
}
