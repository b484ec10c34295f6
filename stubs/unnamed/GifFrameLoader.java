// Stand-in for Glide's GIF frame loader (private to Glide): the state GifDrawableResource reads and clears.
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.List;

public class GifFrameLoader {
    public final GifDecoder decoder;
    public final BitmapPool bitmapPool;
    public final RequestManager requestManager;
    public final List<Object> callbacks = new ArrayList<>();
    public Bitmap firstFrame;
    public int firstFrameSize;
    public boolean running;
    public boolean cleared;
    public FrameTarget current;
    public FrameTarget next;
    public FrameTarget pendingTarget;

    /**
     * Glide's constructor also takes the image size and a frame transformation and builds its
     * frame request; this stub only stores what it is given.
     */
    public GifFrameLoader(GifDecoder decoder, BitmapPool bitmapPool, RequestManager requestManager, Bitmap firstFrame) {
        this.decoder = decoder;
        this.bitmapPool = bitmapPool;
        this.requestManager = requestManager;
        this.firstFrame = firstFrame;
        firstFrameSize = Util.getBitmapByteSize(firstFrame);
    }

    public interface GifDecoder {
        int getByteSize();

        void clear();
    }

    public interface BitmapPool {
        void put(Bitmap bitmap);
    }

    public interface RequestManager {
        void clear(FrameTarget target);
    }

    /** Where one frame is loaded to. */
    public static class FrameTarget {
    }
}
