/*
 * Tests the image pieces built on Glide. It checks an identity model loader that passes the model
 * through as data, and a decoder that wraps an existing Bitmap as a resource. It also covers a GIF
 * drawable resource backed by a GifFrameLoader, and CacheKey equality. The GIF tests share one
 * frame loader whose decoder, pool and request manager all log into events, so the order in which
 * recycle releases things can be read back. A fresh test instance per method means events and
 * asked start empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePipelineTest {

    @Test
    public void identityLoaderKeysByTheModelAndFetchesItUnchanged() {
        @SuppressWarnings("unchecked")
        ModelLoader<String, String> loader = (ModelLoader<String, String>) IdentityModelLoader.IdentityLoaderFactory
                .INSTANCE.build(new MultiModelLoaderFactory(new Pools.SimplePool<>(1)));
        // The factory ignores the multi-loader it is given and returns the single shared loader.
        assertSame(IdentityModelLoader.INSTANCE, loader);
        assertTrue(loader.handles("anything"));

        // Width, height and options do not change the result; the key is built from the model
        // itself.
        ModelLoader.LoadData<String> result = loader.buildLoadData("photo.gif", 10, 20, new Options());
        assertEquals(new ObjectKey("photo.gif"), result.sourceKey);
        List<Object> delivered = new ArrayList<>();
        // The fetcher answers synchronously, so the list is already filled when loadData returns.
        result.fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<String>() {
            @Override
            public void onDataReady(String data) {
                delivered.add(data);
            }

            @Override
            public void onLoadFailed(Exception e) {
                delivered.add(e);
            }
        });
        assertEquals(Arrays.asList("photo.gif"), delivered);
        assertEquals(String.class, result.fetcher.getDataClass());
        assertEquals(DataSource.LOCAL, result.fetcher.getDataSource());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bitmapDecoderWrapsTheBitmapSizedByItsBytes() throws IOException {
        // ARGB_8888 uses 4 bytes per pixel, so 3 × 2 × 4 = 24 bytes, the expected size.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        BitmapResourceDecoder decoder = new BitmapResourceDecoder();
        assertTrue(decoder.handles(bitmap, new Options()));
        // The target width and height are ignored, and the same bitmap object comes back.
        Resource<Bitmap> resource = decoder.decode(bitmap, 100, 100, new Options());
        assertSame(bitmap, resource.get());
        assertEquals(Bitmap.class, resource.getResourceClass());
        assertEquals(24, resource.getSize());
        bitmap.recycle();
        // Once the bitmap is recycled, reading the size throws IllegalStateException.
        assertThrows(IllegalStateException.class, resource::getSize);
    }

    /** A 2x2 first frame (16 bytes), a decoder of 100 bytes; pool and request manager log to events. */
    private final List<Object> events = new ArrayList<>();
    /**
     * 2 × 2 × 4 = 16 bytes, so the GIF resource size is 100 + 16 = 116.
     */
    private final Bitmap firstFrame = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
    /**
     * Both events::add arguments log whatever is released into them, so their entries interleave
     * with "decoder cleared" in a single ordered list.
     */
    private final GifFrameLoader loader = new GifFrameLoader(new GifFrameLoader.GifDecoder() {
        @Override
        public int getByteSize() {
            return 100;
        }

        @Override
        public void clear() {
            events.add("decoder cleared");
        }
    }, events::add, events::add, firstFrame);
    /**
     * Counts getFirstFrame calls, to show that initialize asks for the first frame exactly once.
     */
    private int asked;
    private final GifAnimationDrawable drawable = new GifAnimationDrawable(loader) {
        @Override
        public Bitmap getFirstFrame() {
            asked++;
            return super.getFirstFrame();
        }
    };

    @Test
    public void gifResourceSizeIsDecoderPlusFirstFrameAndInitializePreparesIt() {
        GifDrawableResource resource = new GifDrawableResource(drawable);
        assertEquals(116, resource.getSize());
        resource.initialize();
        assertEquals(1, asked);
        assertSame(drawable, resource.get());
    }

    @Test
    public void gifRecycleStopsPoolsTheFrameAndClearsEveryTarget() {
        GifFrameLoader.FrameTarget current = new GifFrameLoader.FrameTarget();
        GifFrameLoader.FrameTarget next = new GifFrameLoader.FrameTarget();
        GifFrameLoader.FrameTarget pending = new GifFrameLoader.FrameTarget();
        // Fills every slot recycle must clear, and adds a callback, before recycling.
        loader.current = current;
        loader.next = next;
        loader.pendingTarget = pending;
        loader.running = true;
        loader.callbacks.add("callback");

        new GifDrawableResource(drawable).recycle();
        assertFalse(drawable.running);
        assertTrue(drawable.recycled);
        assertTrue(loader.callbacks.isEmpty());
        // The release order is the first frame, then the current, next and pending targets, and
        // finally the decoder, cleared last.
        assertEquals(Arrays.asList(firstFrame, current, next, pending, "decoder cleared"), events);
        assertNull(loader.firstFrame);
        assertNull(loader.current);
        assertNull(loader.next);
        assertNull(loader.pendingTarget);
        assertFalse(loader.running);
        assertTrue(loader.cleared);
    }

    @Test
    public void cacheKeysCompareBothPartsAndHashTheirJoin() {
        // "ab"+"c" and "a"+"bc" hash alike because the parts are joined before hashing, yet they
        // stay unequal because equality compares each part separately.
        CacheKey key = new CacheKey("ab", "c");
        assertEquals(key, new CacheKey("ab", "c"));
        assertEquals(key.hashCode(), new CacheKey("ab", "c").hashCode());
        assertNotEquals(key, new CacheKey("ab", "d"));
        assertNotEquals(key, new CacheKey("a", "bc"));
        assertEquals(key.hashCode(), new CacheKey("a", "bc").hashCode());
        // A plain String with the same joined text is not equal to a key.
        assertNotEquals(key, "abc");
    }
}
