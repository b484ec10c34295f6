/*
 * Click handler that opens the fragment's height dialog with the key edtHeight.
 */
package unnamed;

import android.view.View;

import vitro.biodatamaker.biodata.fragment.Personal_Frag;

/**
 * Opens the height chooser for the feet field.
 */
public class HeightFeetClickListener implements View.OnClickListener {
    public final Personal_Frag fragment;

    public HeightFeetClickListener(Personal_Frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showHeightDialog("edtHeight");
    }
}
