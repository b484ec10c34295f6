package vitro.biodatamaker.biodata;

import unnamed.CallLog;
import unnamed.LifecycleDispatcher;
import unnamed.LifecycleHost;
import unnamed.LifecycleModel;

/**
 * Forwards lifecycle events to {@link AppOpenManager}; with a call log, onStart runs only once.
 */
public class AppOpenManager_LifecycleAdapter implements LifecycleDispatcher {
  public final AppOpenManager owner;

  public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
    this.owner = owner;
  }

  @Override
  public void callMethods(LifecycleHost source, LifecycleModel.Event event, boolean onAny, CallLog logger) {
    boolean hasLogger = logger != null;
    // Only ON_START is forwarded, and calls for onAny are ignored.
    if (onAny) {
      return;
    }
    if (event == LifecycleModel.Event.ON_START) {
      if (hasLogger) {
        Integer previous = logger.calls.get("onStart");
        int mask = previous != null ? previous : 0;
        // Bit 1 of the "onStart" entry marks an earlier call. The log is updated before the check,
        // so a repeat dispatch with the same log is dropped.
        boolean wasCalled = (mask & 1) != 0;
        logger.calls.put("onStart", mask | 1);
        if (wasCalled) {
          return;
        }
      }
      owner.onStart();
      return;
    }
  }
}
