package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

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
        ModelDataLoader<String, String> loader = (ModelDataLoader<String, String>)
                IdentityModelLoader.IdentityLoaderFactory.INSTANCE.build(new LoaderFactoryRegistry());
        assertSame(IdentityModelLoader.INSTANCE, loader);
        assertTrue(loader.canLoad("anything"));

        ModelDataLoader.LoadResult<String> result = loader.buildLoadResult("photo.gif", 10, 20, new LoadOptions());
        assertEquals(new ModelKey("photo.gif"), result.key);
        List<Object> delivered = new ArrayList<>();
        result.fetcher.fetchData(LoadPriority.NORMAL, delivered::add);
        assertEquals(Arrays.asList("photo.gif"), delivered);
        assertEquals(String.class, result.fetcher.getDataClass());
        assertEquals(SourceType.LOCAL, result.fetcher.getSourceType());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bitmapDecoderWrapsTheBitmapSizedByItsBytes() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        BitmapResourceDecoder decoder = new BitmapResourceDecoder();
        assertTrue(decoder.canDecode(bitmap, new DecodeOptions()));
        DecodedResource<Bitmap> resource = decoder.decode(bitmap, 100, 100, new DecodeOptions());
        assertSame(bitmap, resource.get());
        assertEquals(Bitmap.class, resource.getResourceClass());
        assertEquals(24, resource.getSize());
        bitmap.recycle();
        assertThrows(IllegalStateException.class, resource::getSize);
    }

    /** A 2x2 first frame (16 bytes), a decoder of 100 bytes; pool and request manager log to events. */
    private final List<Object> events = new ArrayList<>();
    private final Bitmap firstFrame = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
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
        loader.current = current;
        loader.next = next;
        loader.pendingTarget = pending;
        loader.running = true;
        loader.callbacks.add("callback");

        new GifDrawableResource(drawable).recycle();
        assertFalse(drawable.running);
        assertTrue(drawable.recycled);
        assertTrue(loader.callbacks.isEmpty());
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
        CacheKey key = new CacheKey("ab", "c");
        assertEquals(key, new CacheKey("ab", "c"));
        assertEquals(key.hashCode(), new CacheKey("ab", "c").hashCode());
        assertNotEquals(key, new CacheKey("ab", "d"));
        assertNotEquals(key, new CacheKey("a", "bc"));
        assertEquals(key.hashCode(), new CacheKey("a", "bc").hashCode());
        assertNotEquals(key, "abc");
    }
}
