package unnamed;

import java.util.Map;

/**
 * On each message, registers its web view with the owner's monitor and attaches the two
 * active-view handlers.
 */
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
    ActiveViewOwner currentOwner = owner;
    AdWebView currentWebView = webView;
    // the message source must be a web view
    AdWebView sourceView = (AdWebView) source;
    ActiveViewMonitor monitor = currentOwner.activeViewMonitor;
    // Holding the monitor lock keeps adding the web view and registering its handlers together as
    // one step relative to other users of the monitor.
    synchronized (monitor)
    {
      monitor.webViews.add(currentWebView);
      ActiveViewHandlers handlers = monitor.handlers;
      currentWebView.addHandler("/updateActiveView", handlers.updateActiveView);
      currentWebView.addHandler("/untrackActiveViewUnit", handlers.untrackActiveViewUnit);
    }
  }
}
