// Stand-in for the image-loading library's GIF frame loader (renamed here; no registry serves it under this name): the state GifDrawableResource reads and clears.
package unnamed;

import android.graphics.Bitmap;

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

    public GifFrameLoader(GifDecoder decoder, BitmapPool bitmapPool, RequestManager requestManager, Bitmap firstFrame) {
        this.decoder = decoder;
        this.bitmapPool = bitmapPool;
        this.requestManager = requestManager;
        this.firstFrame = firstFrame;
        firstFrameSize = BitmapSizes.byteSize(firstFrame);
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
