/*
 * Registers the stored web view with the owner's active view monitor when a message arrives. It
 * also attaches the monitor's update and untrack handlers to that view, so later messages on those
 * two paths reach the monitor.
 */
package unnamed;

import java.util.Map;

public final class ActiveViewListener
  implements MessageHandler
{
  public final ActiveViewOwner owner;
  public final AdWebView webView;
  
  public ActiveViewListener(ActiveViewOwner owner, AdWebView webView)
  {
    this.owner = owner;
    this.webView = webView;
  }
  
  @Override
  public final void onMessage(Object source, Map params)
  {
    // the message source must be a web view
    AdWebView sourceView = (AdWebView) source;
    ActiveViewMonitor monitor = owner.activeViewMonitor;
    // The monitor object is the lock, so the set addition and both handler registrations happen as
    // one step for any code that also synchronizes on it.
    synchronized (monitor)
    {
      monitor.webViews.add(webView);
      ActiveViewHandlers handlers = monitor.handlers;
      webView.addHandler("/updateActiveView", handlers.updateActiveView);
      webView.addHandler("/untrackActiveViewUnit", handlers.untrackActiveViewUnit);
    }
  }
}
