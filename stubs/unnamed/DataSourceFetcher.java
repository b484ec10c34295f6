// Stand-in for the image-loading library's data fetcher interface (renamed here; no registry serves it under this name).
package unnamed;

public interface DataSourceFetcher<T> {
    void fetchData(LoadPriority priority, Callback<? super T> callback);

    void cleanup();

    void cancel();

    Class<T> getDataClass();

    SourceType getSourceType();

    interface Callback<T> {
        void onDataReady(T data);
    }
}
