// Stand-in for the image-loading library's drawable resource base (renamed here; no registry serves it under this name).
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableResourceBase<T extends Drawable> implements DecodedResource<T> {
    public final T drawable;

    protected DrawableResourceBase(T drawable) {
        this.drawable = Helpers.checkNotNull(drawable, "drawable");
    }

    @Override
    public T get() {
        return drawable;
    }
}
