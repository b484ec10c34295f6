/*
 * Runs a stored remote call on whatever thread executes it; a RemoteException is logged and
 * swallowed, so run ends without throwing.
 */
package unnamed;

import android.os.RemoteException;

public final class CallbackRunnable
  implements Runnable
{
  public final RemoteCallTarget callback;
  
  public CallbackRunnable(RemoteCallTarget callback)
  {
    this.callback = callback;
  }
  
  @Override
  public final void run()
  {
    try
    {
      callback.invokeRemote();
      return;
    }
    catch (RemoteException e)
    {
      AdsUtil.logError("#007 Could not call remote method.", e);
    }
  }
}
