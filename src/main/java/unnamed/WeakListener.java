/*
 * Wraps a handler so that its target is held only weakly. Each message goes to the delegate with
 * the live target as source. Once the target has been collected, the wrapper removes itself from
 * the registry under its key and drops the message.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakListener<T>
  implements MessageHandler<Object>
{
  public final MessageHandler<T> delegate;
  public final String key;
  public final HandlerRegistry registry;
  public final WeakReference<T> targetRef;
  
  public WeakListener(HandlerRegistry registry, WeakReference targetRef, String key, MessageHandler delegate)
  {
    this.registry = registry;
    this.targetRef = targetRef;
    this.key = key;
    this.delegate = delegate;
  }
  
  @Override
  public final void onMessage(Object source, Map<String, String> params)
  {
    // Read once into a local so the target cannot be collected between the null check and the
    // delegate call.
    T target = targetRef.get();
    if (target == null)
    {
      registry.unregister(key, this);
      return;
    }
    delegate.onMessage(target, params);
  }
}
