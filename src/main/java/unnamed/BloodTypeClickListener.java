/*
 * Click handler for a blood-group choice: it writes "AB+" into the fragment's blood field and then
 * closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import vitro.biodatamaker.biodata.fragment.Personal_Frag;

public class BloodTypeClickListener implements View.OnClickListener {
    public final Personal_Frag fragment;
    public final Dialog dialog;

    public BloodTypeClickListener(Personal_Frag frag, Dialog dialog) {
        fragment = frag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.blood.setText("AB+");
        dialog.dismiss();
    }
}
