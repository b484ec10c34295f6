/*
 * Retrofit declaration of the single endpoint: GET applist relative to the client's base address,
 * with the package name sent as the package query parameter, e.g. applist?package=name.
 */
package unnamed;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import vitro.biodatamaker.biodata.model.AppListModel;

/**
 * The app-list server: the apps to show on the exit and "more apps" screens of a package.
 */
public interface AppListApi {
    @GET("applist")
    Call<ArrayList<AppListModel>> getApps(@Query("package") String packageName);
}
