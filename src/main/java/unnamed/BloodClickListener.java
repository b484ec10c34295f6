/*
 * Opens the blood-group dialog through the shared chooser, which writes the tapped text into the
 * blood field.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.fragment.Personal_Frag;

/**
 * Opens the blood group chooser; the chosen group is written into the blood field.
 */
public class BloodClickListener implements View.OnClickListener {
    public final Personal_Frag fragment;

    public BloodClickListener(Personal_Frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = CompletionClickListener.showChooser(fragment, R.layout.dialog_blood_group, fragment.blood);
        // Set after showChooser, so for tvABPos this listener replaces whatever the chooser gave
        // that view. BloodTypeClickListener then decides what that choice does.
        dialog.findViewById(R.id.tvABPos).setOnClickListener(new BloodTypeClickListener(fragment, dialog));
    }
}
