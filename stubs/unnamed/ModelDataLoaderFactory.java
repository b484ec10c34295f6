// Stand-in for the image-loading library's model loader factory interface (renamed here; no registry serves it under this name).
package unnamed;

public interface ModelDataLoaderFactory<Model, Data> {
    ModelDataLoader<Model, Data> build(LoaderFactoryRegistry registry);
}
