/*
 * Wraps a GIF drawable as a Glide resource. It readies the first frame, reports its memory size,
 * and on recycle stops the animation and releases everything the frame loader holds: callbacks,
 * first frame, frame targets and decoder.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

public class GifDrawableResource
  extends DrawableResource<GifAnimationDrawable>
  implements Initializable
{
  public GifDrawableResource(GifAnimationDrawable gifDrawable)
  {
    super(gifDrawable);
  }
  
  @Override
  public void initialize()
  {
    // prepareToDraw lets the first frame's bitmap be made ready for drawing before it is shown.
    drawable.getFirstFrame().prepareToDraw();
  }
  
  @Override
  public int getSize()
  {
    GifFrameLoader frameLoader = drawable.state.frameLoader;
    // The size is the decoder's byte size plus the first frame's size, so both count against
    // Glide's memory accounting.
    return frameLoader.decoder.getByteSize() + frameLoader.firstFrameSize;
  }
  
  @Override
  public Class<GifAnimationDrawable> getResourceClass()
  {
    return GifAnimationDrawable.class;
  }
  
  @Override
  public void recycle()
  {
    drawable.stop();
    drawable.recycled = true;
    GifFrameLoader frameLoader = drawable.state.frameLoader;
    frameLoader.callbacks.clear();
    Bitmap firstFrame = frameLoader.firstFrame;
    if (firstFrame != null)
    {
      // The first frame goes back to the bitmap pool for reuse, and the reference is dropped so a
      // second recycle does not return it again.
      frameLoader.bitmapPool.put(firstFrame);
      frameLoader.firstFrame = null;
    }
    frameLoader.running = false;
    // Each of the three frame targets is cleared through the request manager and then nulled, so a
    // repeated recycle skips it.
    GifFrameLoader.FrameTarget current = frameLoader.current;
    if (current != null)
    {
      frameLoader.requestManager.clear(current);
      frameLoader.current = null;
    }
    GifFrameLoader.FrameTarget next = frameLoader.next;
    if (next != null)
    {
      frameLoader.requestManager.clear(next);
      frameLoader.next = null;
    }
    GifFrameLoader.FrameTarget pendingTarget = frameLoader.pendingTarget;
    if (pendingTarget != null)
    {
      frameLoader.requestManager.clear(pendingTarget);
      frameLoader.pendingTarget = null;
    }
    // The decoder is cleared last, after every target that could still use it has been released.
    frameLoader.decoder.clear();
    frameLoader.cleared = true;
  }
}
