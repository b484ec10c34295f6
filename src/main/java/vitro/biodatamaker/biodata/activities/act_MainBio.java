/*
 * Hub screen in which each of four buttons starts one screen. The two template entries differ only
 * in the extra they pass: makeBioData leads on to the photo step, while isForDemo only displays
 * the templates.
 */
package vitro.biodatamaker.biodata.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import vitro.biodatamaker.biodata.R;

/**
 * Main screen, opened by the splash and the permission gate. It starts a new biodata, shows the
 * sample templates, the album and the settings; back opens the exit screen.
 */
public class act_MainBio extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bio_main_acti);
        // The fullscreen flag hides the status bar on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.tvCreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act_MainBio.this, act_ListTemplate.class);
                // makeBioData true makes a template tap go on to act_Photos.
                intent.putExtra("makeBioData", true);
                startActivity(intent);
            }
        });
        findViewById(R.id.tvSamples).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act_MainBio.this, act_ListTemplate.class);
                // isForDemo true makes template taps do nothing.
                intent.putExtra("isForDemo", true);
                startActivity(intent);
            }
        });
        findViewById(R.id.tvAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(act_MainBio.this, act_Album.class));
            }
        });
        findViewById(R.id.tvSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(act_MainBio.this, AppSetting_act.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen does not finish; the exit screen opens on top of it.
        startActivity(new Intent(this, act_Thankyou.class));
    }
}
