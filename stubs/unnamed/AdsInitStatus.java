// Stand-in for the ad SDK's initialisation status (no ad service here).
package unnamed;

public class AdsInitStatus {
}
