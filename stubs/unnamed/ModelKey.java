// Stand-in for the image-loading library's cache key for a model (renamed here; no registry serves it under this name).
package unnamed;

import java.util.Objects;

/** Two keys are equal when their models are. */
public final class ModelKey {
    public final Object model;

    public ModelKey(Object model) {
        this.model = Helpers.checkNotNull(model, "model");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelKey && model.equals(((ModelKey) o).model);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(model);
    }
}
