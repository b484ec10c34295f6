// Stand-in for Glide's animated GIF drawable with the state GifDrawableResource reads, which Glide keeps private.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class GifAnimationDrawable extends Drawable {
    public final GifState state;
    public boolean running = true;
    public boolean recycled;

    public GifAnimationDrawable(GifFrameLoader frameLoader) {
        state = new GifState(frameLoader);
    }

    public Bitmap getFirstFrame() {
        return state.frameLoader.firstFrame;
    }

    public void stop() {
        running = false;
    }

    @Override
    public void draw(Canvas canvas) {
        // Always the first frame, unlike Glide's GIF drawable, which draws its loader's current
        // frame, so this stub never animates.
        Bitmap frame = getFirstFrame();
        if (!recycled && frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), null);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class GifState {
        public final GifFrameLoader frameLoader;

        public GifState(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }
}
