/*
 * Lists files from a Biodata folder in a two-column staggered grid, newest first, with a native ad
 * beneath. onCreate only finds views and wires the back button. The folder is reread in onResume,
 * so returning to this screen rebuilds the list, replaces the adapter and requests a fresh ad. On
 * Android 11 and later the folder sits under the public Documents directory; on earlier versions
 * it sits under the external storage root.
 */
package vitro.biodatamaker.biodata.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.ads.nativetemplates.TemplateViewSmall;
import com.google.android.gms.internal.ads.zzagx;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import unnamed.AdListener;
import unnamed.AdLoader;
import unnamed.AdRequestBuilder;
import unnamed.AdRequestData;
import unnamed.AdsUtil;
import unnamed.AlbumAdapter;
import unnamed.LoadAdError;
import unnamed.NativeAd;

import vitro.biodatamaker.biodata.R;

public class act_Album extends AppCompatActivity implements AlbumAdapter.ItemClickListener {
	/**
	 * Refilled from scratch on every resume and passed to the adapter.
	 */
	public ArrayList<String> _My_Images_Array = new ArrayList<String>();
	public RecyclerView galleryView;
	public ImageView ibBack;
	public File mydir;
	public Intent intent;
	public Context context;
	public TextView noData;
	public LinearLayout ad_view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=act_Album.this;
		setContentView(R.layout.bio_my_album_acti);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		galleryView = (RecyclerView) findViewById(R.id.gallery1);
		ibBack = (ImageView) findViewById(R.id.ibBack);
		noData=findViewById(R.id.noData);
		// Hidden until onResume finds the folder empty.
		noData.setVisibility(View.GONE);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		ad_view = (LinearLayout) findViewById(R.id.ad_view);
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Clearing first stops entries from a previous resume from repeating in the list.
		_My_Images_Array.clear();
		StringBuilder path = new StringBuilder();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			path.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString());
		} else {
			path.append(Environment.getExternalStorageDirectory().getPath());
		}
		path.append("/").append("Biodata").append("/");
		mydir = new File(path.toString());

		// listFiles returns null when the folder is missing or cannot be read. In that case
		// nothing below runs: the grid keeps any earlier adapter and no ad is requested.
		File[] fileArray = mydir.listFiles();

		if (fileArray != null) {
			// listFiles gives the files in no set order, so they are sorted oldest first by their
			// time and then read backwards.
			Arrays.sort(fileArray, new Comparator<File>() {
				@Override
				public int compare(File a, File b) {
					return Long.compare(a.lastModified(), b.lastModified());
				}
			});
			// Newest files first; the PDF folder is not listed
			for (int i = fileArray.length - 1; i >= 0; i--) {
				String filePath = fileArray[i].toString();
				// The match is a substring test on the full path.
				if (!filePath.contains("Biodata/PDF"))
					_My_Images_Array.add(filePath);
			}

			Log.e("My_Images_Array", String.valueOf(_My_Images_Array.size()));

			// A new adapter is made on each resume and is given this activity for item clicks.
			AlbumAdapter galAdapter = new AlbumAdapter(act_Album.this, _My_Images_Array, this);
			StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
			galleryView.setLayoutManager(mLayoutManager);
			galleryView.setAdapter(galAdapter);
			galAdapter.notifyDataSetChanged();
			Log.e("My_Images_Array!!!!", String.valueOf(_My_Images_Array));
			// An empty folder hides the grid and shows the noData text instead; files found on a
			// later resume show the grid again.
			if (_My_Images_Array.isEmpty()) {
				galleryView.setVisibility(View.GONE);
				noData.setVisibility(View.VISIBLE);
			} else {
				galleryView.setVisibility(View.VISIBLE);
				noData.setVisibility(View.GONE);
			}

			// The ad is requested only when the folder listing succeeded, and again on each such
			// resume.
			AdLoader.Builder builder = new AdLoader.Builder(act_Album.this, getString(R.string.native_banner));
			builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

				@Override
				public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
					TemplateViewSmall template = findViewById(R.id.my_template);

					ad_view.setVisibility(View.VISIBLE);

					template.setNativeAd(unifiedNativeAd);

				}
			});
			builder.withAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					ad_view.setVisibility(View.GONE);


				}
			});

			try {
				// A RemoteException while setting options is only logged; the loader is still
				// built and the request still sent.
				builder.delegate.setNativeAdOptions(new zzagx(4, false, -1, false, 1, null, false, 0));
			} catch (RemoteException optionsError) {
				AdsUtil.logWarning("Failed to specify native ad options", optionsError);
			}
			AdLoader adLoader = builder.build();

			AdRequestBuilder requestBuilder = new AdRequestBuilder();
			requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
			AdRequestData request = new AdRequestData(requestBuilder);

			try {
				// A failed request is only logged and does not reach the ad listener, so ad_view
				// keeps its current visibility.
				adLoader.service.loadAd(adLoader.requestConverter.convert(adLoader.context, request));
			} catch (RemoteException loadError) {
				AdsUtil.logError("Failed to load ad.", loadError);
			}
		}
		// The superclass onResume runs after the folder has been read and the ad requested.
		super.onResume();
	}


}
