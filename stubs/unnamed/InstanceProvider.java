// Stand-in for the ad SDK's dependency provider interface (not served by any registry).
package unnamed;

public interface InstanceProvider {
    Object provide();
}
