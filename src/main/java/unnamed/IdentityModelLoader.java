/*
 * Gives Glide a path that returns the model itself as loaded data. The factory hands out one
 * shared loader, the loader builds load data keyed by the model, and the fetcher delivers that
 * same model at once.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loader that hands back the model itself as the data, without any conversion. handles accepts
 * every model.
 */
public class IdentityModelLoader<Model>
  implements ModelLoader<Model, Model>
{
  public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();
  
  @Deprecated
  public IdentityModelLoader() {}
  
  @Override
  public ModelLoader.LoadData<Model> buildLoadData(Model model, int width, int height, Options options)
  {
    // ObjectKey makes cache identity follow the model's equals and hashCode.
    return new ModelLoader.LoadData<>(new ObjectKey(model), new ModelDataFetcher<>(model));
  }
  
  @Override
  public boolean handles(Model model)
  {
    return true;
  }
  
  public static class IdentityLoaderFactory<Model>
    implements ModelLoaderFactory<Model, Model>
  {
    public static final IdentityLoaderFactory<?> INSTANCE = new IdentityLoaderFactory<>();
    
    @Deprecated
    public IdentityLoaderFactory() {}
    
    @Override
    public ModelLoader<Model, Model> build(MultiModelLoaderFactory registry)
    {
      // The unchecked cast of the shared instance holds for any Model because the loader stores
      // nothing of that type.
      return (ModelLoader<Model, Model>) IdentityModelLoader.INSTANCE;
    }

    @Override
    public void teardown() {}
  }
  
  public static class ModelDataFetcher<Model>
    implements DataFetcher<Model>
  {
    public final Model model;
    
    public ModelDataFetcher(Model model)
    {
      this.model = model;
    }
    
    @Override
    public Class<Model> getDataClass()
    {
      // The data class is the model's runtime class, so a subclass model reports the subclass.
      return (Class<Model>) model.getClass();
    }
    
    @Override
    public void cleanup() {}
    
    @Override
    public void cancel() {}
    
    @Override
    public DataSource getDataSource()
    {
      // LOCAL because the data is the in-memory model and nothing is fetched.
      return DataSource.LOCAL;
    }
    
    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super Model> callback)
    {
      // Delivers synchronously on the calling thread, which is why cancel and cleanup have nothing
      // to do.
      callback.onDataReady(model);
    }
  }
}
