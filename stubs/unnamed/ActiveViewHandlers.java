// Stand-in for the ad SDK's active-view message handlers (not served by any registry).
package unnamed;

public class ActiveViewHandlers {
    public final MessageHandler<?> updateActiveView;
    public final MessageHandler<?> untrackActiveViewUnit;

    public ActiveViewHandlers(MessageHandler<?> updateActiveView, MessageHandler<?> untrackActiveViewUnit) {
        this.updateActiveView = updateActiveView;
        this.untrackActiveViewUnit = untrackActiveViewUnit;
    }
}
