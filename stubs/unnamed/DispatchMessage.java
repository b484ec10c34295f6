// Stand-in for the ad SDK's dispatched message (not served by any registry).
package unnamed;

public class DispatchMessage {
}
