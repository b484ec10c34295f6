package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Wraps a Bitmap that is already decoded. The requested width and height are ignored, so no
 * scaling happens.
 */
public final class BitmapResourceDecoder implements DataDecoder {

    @Override
    public final DecodedResource<Bitmap> decode(final Object source, final int width, final int height, final DecodeOptions options) throws IOException {
        final Bitmap b = (Bitmap) source;
        return new BitmapResource(b);
    }

    @Override
    public final boolean canDecode(final Object source, final DecodeOptions options) throws IOException {
        final Bitmap b = (Bitmap) source;
        return true;
    }

    public static final class BitmapResource implements DecodedResource<Bitmap> {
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
            return BitmapSizes.byteSize(this.bitmap);
        }

        @Override
        public final void recycle() {
        }
    }
}
