// Stand-in for the ad SDK's banner size (no ad service here), under the name the app's file uses.
package unnamed;

public class e40 {
    /** The standard 320x50 banner. */
    public static final e40 i = new e40(320, 50);
    /** The size used when the screen cannot be measured. */
    public static final e40 q = new e40(-3, -4);

    public final int width;
    public final int height;
    /** Set for an adaptive banner. */
    public boolean d;

    public e40(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
