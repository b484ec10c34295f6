/*
 * Gate screen shown before the main form. A tap on the click text checks the write-storage,
 * read-storage and camera permissions, then either moves on or asks for them. The click handler
 * and the permission callback end the same way once everything is granted: they store a true
 * "permission" flag in the default shared preferences, start act_MainBio with
 * FLAG_ACTIVITY_NEW_TASK and finish this activity. When a request comes back with anything
 * refused, nothing happens and the user can tap again.
 */
package vitro.biodatamaker.biodata.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import vitro.biodatamaker.biodata.R;

public class act_Permission extends AppCompatActivity {

    public Intent mainIntent;
    public Context context;
    public SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that the anonymous click listener and the permission callback can build the
        // launch intent against this activity.
        context = this;
        setContentView(R.layout.activity_permission);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams. FLAG_FULLSCREEN);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        TextView txtClick = (TextView) findViewById(R.id.click);


        txtClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.READ_EXTERNAL_STORAGE);
                int cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.CAMERA);

                if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED  && cameraPermission == PackageManager.PERMISSION_GRANTED){
                    // apply saves the flag in the background, so the click does not wait on disk.
                    prefs.edit().putBoolean("permission",true).apply();

                    mainIntent = new Intent(context, act_MainBio.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mainIntent);
                    // finish removes this screen, so pressing back from the main screen does not
                    // return here.
                    finish();
                }else {
                    // The array has four entries, with read storage listed twice. Results come
                    // back in the same order, so the callback reads index 0 as write, 1 and 2 as
                    // read, and 3 as camera. Request code 200 is the one matched in
                    // onRequestPermissionsResult.
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
                    ActivityCompat.requestPermissions(act_Permission.this, permissions, 200);


                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 200)
        {
            // An empty result array means the request was interrupted, and it is handled as if
            // there were no answer.
            if (grantResults.length > 0){
                boolean writePermission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                boolean readPermission = (grantResults[1] == PackageManager.PERMISSION_GRANTED);
                boolean readPermission2 = (grantResults[2] == PackageManager.PERMISSION_GRANTED);
                // The camera result follows the duplicated storage request
                boolean cameraPermission = grantResults.length > 3 && (grantResults[3] == PackageManager.PERMISSION_GRANTED);


                // All four results must be granted. Any denial leaves the user on this screen
                // without a message.
                if (writePermission && readPermission && readPermission2 && cameraPermission)
                {
                    prefs.edit().putBoolean("permission",true).apply();

                    mainIntent = new Intent(context, act_MainBio.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mainIntent);
                    finish();
                }
            }
        }
    }
}
