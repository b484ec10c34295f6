// Stand-in for the ad SDK's banner internals (no ad service here): holds the remote ad, if any.
package unnamed;

public class mh0 {
    public vf0 i;
}
