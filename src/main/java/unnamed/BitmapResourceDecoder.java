/*
 * Glide decoder that passes an already decoded Bitmap straight through, wrapping it in a Resource
 * without scaling or copying; the requested width, height and options are ignored.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

import java.io.IOException;

public final class BitmapResourceDecoder implements ResourceDecoder {

    @Override
    public final Resource<Bitmap> decode(final Object source, final int width, final int height, final Options options) throws IOException {
        final Bitmap b = (Bitmap) source;
        return new BitmapResource(b);
    }

    @Override
    public final boolean handles(final Object source, final Options options) throws IOException {
        // A source that is not a Bitmap throws ClassCastException here, and every Bitmap is
        // accepted.
        final Bitmap b = (Bitmap) source;
        return true;
    }

    public static final class BitmapResource implements Resource<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(final Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public final Bitmap get() {
            return this.bitmap;
        }

        @Override
        public final int getSize() {
            // Reports the bitmap's byte size as computed by Glide's Util from the bitmap itself.
            return Util.getBitmapByteSize(this.bitmap);
        }

        /**
         * Does nothing, so the bitmap is neither recycled nor returned to a pool when Glide
         * releases the resource.
         */
        @Override
        public final void recycle() {
        }
    }
}
