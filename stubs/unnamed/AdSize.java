// Stand-in for the ad SDK's banner size (no ad service here).
package unnamed;

public class AdSize {
    /** The size used when the screen cannot be measured. */
    public static final AdSize FLUID = new AdSize(-3, -4);

    public final int width;
    public final int height;
    /** Set for an adaptive banner. */
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
