package vitro.biodatamaker.biodata;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to {@link AppOpenManager}; with a call log, onStart runs only once.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenManager owner;

  public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
    this.owner = owner;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Only ON_START is forwarded, and calls for onAny are ignored.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // The logger marks an earlier call of onStart (flag 1), so a repeat dispatch with the same
      // log is dropped.
      if (hasLogger && !logger.approveCall("onStart", 1)) {
        return;
      }
      owner.onStart();
      return;
    }
  }
}
