/*
 * Ad callbacks for the interstitial shown on saving. The closed and failed-to-show paths both run
 * openPreview, so either outcome leads to the preview. onShown clears the app's reference as soon
 * as the ad appears, so the same ad object cannot be shown twice.
 */
package unnamed;

import vitro.biodatamaker.biodata.BioDataApp;
import vitro.biodatamaker.biodata.fragment.OtherDetails_Frag;

/**
 * After the interstitial shown on saving: opens the preview the fragment prepared and closes the
 * form, whether the ad was closed or failed to show. The used ad is dropped and a new one loaded.
 */
public class AdDismissedListener extends ScreenContentCallback {
    public final OtherDetails_Frag fragment;

    public AdDismissedListener(OtherDetails_Frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShown() {
        BioDataApp.instance.interstitialAd = null;
    }

    @Override
    public void onDismissed() {
        openPreview();
    }

    @Override
    public void onFailedToShow(ShowError error) {
        openPreview();
    }

    /**
     * The used ad is dropped and a new one requested before leaving, so the next save has a fresh
     * ad. The preview is started from the fragment's context before the hosting activity finishes,
     * so the form closes under the preview.
     */
    private void openPreview() {
        BioDataApp app = BioDataApp.instance;
        app.interstitialAd = null;
        app.loadInterstitialAd();
        fragment.context.startActivity(fragment.pdfIntent);
        fragment.getActivity().finish();
    }
}
