// Stand-in for the ad SDK's mediation adapter creator (no ad service here).
package unnamed;

public class AdapterCreator {
}
