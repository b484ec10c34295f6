// Stand-in for the image-loading library's bitmap size helper (renamed here; no registry serves it under this name).
package unnamed;

import android.graphics.Bitmap;

public final class BitmapSizes {
    private BitmapSizes() {
    }

    /** Bytes the bitmap's pixels take in memory. */
    public static int byteSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Bitmap is recycled: " + bitmap);
        }
        return bitmap.getAllocationByteCount();
    }
}
