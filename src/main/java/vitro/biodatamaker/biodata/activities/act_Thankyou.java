/*
 * Thank-you and exit screen. It shows a three-column grid of apps fetched through a Retrofit call
 * keyed by this app's package name, and offers two ways to leave.
 */
package vitro.biodatamaker.biodata.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Call;

import unnamed.ApiClient;
import unnamed.AppListAdapter;
import unnamed.AppListApi;
import unnamed.AppListCallback;

import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.model.AppListModel;

public class act_Thankyou extends AppCompatActivity implements AppListAdapter.ItemClickListener {
    public ArrayList<AppListModel> appList;
    public RecyclerView recyclerView;
    public AppListAdapter adapter;
    public AppListApi appApi;

    public Call<ArrayList<AppListModel>> appListCall;

    /**
     * Every finish call, including the one from the exit button, runs finishAndRemoveTask, which
     * also removes the task from the recent apps list.
     */
    @Override
    public void finish() {
        super.finishAndRemoveTask();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        recyclerView = findViewById(R.id.recapplist);
        // appList has no value yet at this point. The call below runs asynchronously, and its
        // AppListCallback receives this activity.
        adapter = new AppListAdapter(getApplicationContext(), appList, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // A fixed size lets the RecyclerView skip measuring itself again when the adapter's
        // contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        appApi = ApiClient.getClient().create(AppListApi.class);
        // The request passes this app's own package name.
        appListCall = appApi.getApps(getPackageName());
        appListCall.enqueue(new AppListCallback(this));
        TextView exit = (TextView) findViewById(R.id.tvExit);
        // The Yes button (tvYes) calls finishAffinity, closing the
        // activities below this one in the task as well. tvExit uses the overridden finish.
        TextView yes = (TextView) findViewById(R.id.tvYes);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
