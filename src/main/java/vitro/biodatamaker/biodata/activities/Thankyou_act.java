/*
 * Fills a vertical RecyclerView with apps fetched over the network for this package. onCreate sets
 * the layout manager and adapter before the request is enqueued, so the list exists before any
 * response can arrive. The Retrofit call runs asynchronously and hands its result to
 * AppListCallback, which is given this activity.
 */
package vitro.biodatamaker.biodata.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Call;

import unnamed.ApiClient;
import unnamed.AppListAdapter;
import unnamed.AppListApi;
import unnamed.AppListCallback;

import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.model.AppListModel;

/**
 * Lists apps that AppListApi returns for this package name. AppListCallback receives the
 * response, and the adapter reports item clicks back to this activity.
 */
public class Thankyou_act extends AppCompatActivity implements AppListAdapter.ItemClickListener {

	public ImageView backBtn;
	public ArrayList<AppListModel> applist;
	public RecyclerView recyclerView;
	public AppListAdapter adapter;
	public AppListApi appService;
	public LinearLayoutManager mLayoutManager;
	/**
	 * Kept as a field so the enqueued call stays reachable from the activity.
	 */
	public Call<ArrayList<AppListModel>> applistitem;


	@Override
	public void onBackPressed() {
		finish();
		// finish() runs first, then the default back handling.
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pas_thankyou_act);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		backBtn = (ImageView) findViewById(R.id.backBtn);
		recyclerView = (RecyclerView) findViewById(R.id.recapplist);
		adapter = new AppListAdapter(getApplicationContext(), applist,this);
		mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(mLayoutManager);
		// Tells the RecyclerView that adapter changes do not alter its own size.
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);


		appService =  ApiClient.getClient().create(AppListApi.class);
		// The request is keyed by this app's package name.
		applistitem = appService.getApps(getPackageName());

		// enqueue returns at once; the response reaches AppListCallback later.
		applistitem.enqueue(new AppListCallback(this));
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
