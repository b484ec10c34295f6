// Stand-in for the image-loading library's model loader interface (renamed here; no registry serves it under this name).
package unnamed;

public interface ModelDataLoader<Model, Data> {
    LoadResult<Data> buildLoadResult(Model model, int width, int height, LoadOptions options);

    boolean canLoad(Model model);

    /** The key to cache under and the fetcher that gets the data. */
    class LoadResult<Data> {
        public final ModelKey key;
        public final DataSourceFetcher<Data> fetcher;

        public LoadResult(ModelKey key, DataSourceFetcher<Data> fetcher) {
            this.key = Helpers.checkNotNull(key, "key");
            this.fetcher = Helpers.checkNotNull(fetcher, "fetcher");
        }
    }
}
