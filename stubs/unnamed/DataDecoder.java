// Stand-in for the image-loading library's resource decoder interface (renamed here; no registry serves it under this name).
package unnamed;

import java.io.IOException;

public interface DataDecoder<T, Z> {
    boolean canDecode(T source, DecodeOptions options) throws IOException;

    DecodedResource<Z> decode(T source, int width, int height, DecodeOptions options) throws IOException;
}
