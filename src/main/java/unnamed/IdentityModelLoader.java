package unnamed;

/**
 * Loader that hands back the model itself as the data, without any conversion. canLoad accepts
 * every model.
 */
public class IdentityModelLoader<Model>
  implements ModelDataLoader<Model, Model>
{
  public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();
  
  @Deprecated
  public IdentityModelLoader() {}
  
  @Override
  public ModelDataLoader.LoadResult<Model> buildLoadResult(Model model, int width, int height, LoadOptions options)
  {
    // Width, height and options are ignored; the fetcher only passes the model on.
    return new ModelDataLoader.LoadResult<>(new ModelKey(model), new ModelDataFetcher<>(model));
  }
  
  @Override
  public boolean canLoad(Model model)
  {
    return true;
  }
  
  public static class IdentityLoaderFactory<Model>
    implements ModelDataLoaderFactory<Model, Model>
  {
    public static final IdentityLoaderFactory<?> INSTANCE = new IdentityLoaderFactory<>();
    
    @Deprecated
    public IdentityLoaderFactory() {}
    
    @Override
    public ModelDataLoader<Model, Model> build(LoaderFactoryRegistry registry)
    {
      // The loader holds no state, so one shared instance serves every Model type through this
      // unchecked cast.
      return (ModelDataLoader<Model, Model>) IdentityModelLoader.INSTANCE;
    }
  }
  
  public static class ModelDataFetcher<Model>
    implements DataSourceFetcher<Model>
  {
    public final Model model;
    
    public ModelDataFetcher(Model model)
    {
      this.model = model;
    }
    
    @Override
    public Class<Model> getDataClass()
    {
      // Uses the model's runtime class, so a null model throws NullPointerException here.
      return (Class<Model>) model.getClass();
    }
    
    @Override
    public void cleanup() {}
    
    @Override
    public void cancel() {}
    
    @Override
    public SourceType getSourceType()
    {
      return SourceType.LOCAL;
    }
    
    @Override
    public void fetchData(LoadPriority priority, DataSourceFetcher.Callback<? super Model> callback)
    {
      // Delivers the model synchronously on the calling thread, which is why cleanup and cancel
      // have nothing to do.
      callback.onDataReady(model);
    }
  }
}
