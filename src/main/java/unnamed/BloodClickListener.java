package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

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
        final Dialog dialog = new Dialog(fragment.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_blood_group);
        ViewGroup choices = dialog.findViewById(R.id.llChoices);
        for (int i = 0; i < choices.getChildCount(); i++) {
            choices.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View choice) {
                    fragment.blood.setText(((TextView) choice).getText());
                    dialog.dismiss();
                }
            });
        }
        dialog.findViewById(R.id.tvABPos).setOnClickListener(new BloodTypeClickListener(fragment, dialog));
        dialog.show();
    }
}
