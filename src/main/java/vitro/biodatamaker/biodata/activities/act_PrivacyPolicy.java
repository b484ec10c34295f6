/*
 * Shows the privacy policy page in a full-screen WebView, with a back button that closes the
 * screen.
 */
package vitro.biodatamaker.biodata.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import vitro.biodatamaker.biodata.R;

public class act_PrivacyPolicy extends AppCompatActivity {
    public WebView webView;
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.bio_privacy_policy_act);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        backButton = findViewById(R.id.ibBack);

        webView = (WebView) findViewById(R.id.webViewPrivacy);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Wide viewport together with overview mode lays the page out at its full width, then
        // zooms out so it fits the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);


        webView.setWebViewClient(new PrivacyPolicyWebClient());
        // This later call replaces the earlier true, so the built-in zoom controls end up
        // disabled.
        webView.getSettings().setBuiltInZoomControls(false);
        webView.loadUrl("https://privacy-policy.example/policy");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to onBackPressed, which finishes this activity.
                onBackPressed();
            }
        });
    }

    /**
     * Returning false lets the WebView load each link itself instead of handing it to another app.
     */
    public class PrivacyPolicyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
