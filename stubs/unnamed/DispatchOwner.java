// Stand-in for the ad SDK's message dispatcher (not served by any registry): its target's handler receives messages.
package unnamed;

public class DispatchOwner {
    public final Target target;

    public DispatchOwner(Target target) {
        this.target = target;
    }

    public static class Target {
        public final Handler handler;

        public Target(Handler handler) {
            this.handler = handler;
        }
    }

    public interface Handler {
        void dispatch(DispatchMessage message);
    }
}
