/*
 * Client-side proxy that forwards streaming-response callbacks across a binder. Each method packs
 * its argument into a request parcel and sends it with a transaction code: 1 for stream ready, 2
 * for failure.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzaq;

public final class NonagonStreamingResponseStub
  extends RemoteInterfaceProxy
  implements StreamingResponseListener
{
  public NonagonStreamingResponseStub(IBinder binder)
  {
    super(binder, "com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
  }
  
  @Override
  public final void onFailure(zzaq error)
    throws RemoteException
  {
    Parcel data = obtainRequest();
    ParcelHelper.writeParcelable(data, error);
    // The codes must match the numbering used by the receiving side of the interface.
    sendRequest(2, data);
  }
  
  @Override
  public final void onStreamReady(ParcelFileDescriptor descriptor)
    throws RemoteException
  {
    Parcel data = obtainRequest();
    ParcelHelper.writeParcelable(data, descriptor);
    sendRequest(1, data);
  }
}
