/*
 * Dismisses the add-header dialog without reading its inputs, so the fragment's headers stay
 * unchanged.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import vitro.biodatamaker.biodata.fragment.OtherDetails_Frag;

/**
 * Close button of the add-header dialog: nothing is added.
 */
public class CloseDialogListener implements View.OnClickListener {
    public final OtherDetails_Frag fragment;
    public final Dialog dialog;

    public CloseDialogListener(OtherDetails_Frag fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
