/*
 * Retrofit callback shared by the two thank-you screens. The constructor used decides which
 * screen's field and adapter receive the list. Callbacks arrive on the main thread through
 * ApiClient's executor, so the adapter is updated directly.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import vitro.biodatamaker.biodata.activities.Thankyou_act;
import vitro.biodatamaker.biodata.activities.act_Thankyou;
import vitro.biodatamaker.biodata.model.AppListModel;

/**
 * Fills the list of the app-list screen that made it with the server's answer. A failed call or
 * an error answer leaves the list empty.
 */
public class AppListCallback implements Callback<ArrayList<AppListModel>> {
    /**
     * Exactly one of these two fields is set, by whichever constructor ran; the other stays null.
     */
    public Thankyou_act listScreen;
    public act_Thankyou gridScreen;

    public AppListCallback(Thankyou_act screen) {
        listScreen = screen;
    }

    public AppListCallback(act_Thankyou screen) {
        gridScreen = screen;
    }

    @Override
    public void onResponse(Call<ArrayList<AppListModel>> call, Response<ArrayList<AppListModel>> response) {
        ArrayList<AppListModel> apps = response.body();
        // Retrofit gives a null body for a non-2xx answer. The HTTP code is logged and the screen
        // keeps its current list.
        if (apps == null) {
            Log.e("AppListCallback", "App list not loaded: HTTP " + response.code());
            return;
        }
        AppListAdapter adapter;
        // A null listScreen means the grid-screen constructor was used.
        if (listScreen != null) {
            listScreen.applist = apps;
            adapter = listScreen.adapter;
        } else {
            gridScreen.appList = apps;
            adapter = gridScreen.adapter;
        }
        // The screen field and the adapter now point at the same list object.
        adapter.apps = apps;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<ArrayList<AppListModel>> call, Throwable error) {
        Log.e("AppListCallback", "App list not loaded", error);
    }
}
