// Stand-in for the image-loading library's decoded resource interface (renamed here; no registry serves it under this name).
package unnamed;

public interface DecodedResource<Z> {
    Class<Z> getResourceClass();

    Z get();

    /** Bytes the resource holds in memory. */
    int getSize();

    void recycle();
}
