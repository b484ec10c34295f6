package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * A interface for an object that transforms a resource.
 *
 * @param <Z> The type of the original resource.
 * @param <R> The type of the transformed resource.
 */
public interface Transformer<Z, R> {
  /**
   * Transforms the given resource.
   *
   * @param resource The resource to transform.
   * @param options Options to transform the given resource.
   * @return The transformed resource.
   */
  Resource<R> transform(Resource<Z> resource, Options options);
}
