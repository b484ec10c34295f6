/*
 * Complexion picker plus the shared chooser helper that the blood picker also uses. The helper
 * builds an untitled dialog from a layout and wires every child of llChoices to copy its text into
 * a target field.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.fragment.Personal_Frag;

/**
 * Opens the complexion chooser; the chosen complexion is written into the complexion field.
 */
public class CompletionClickListener implements View.OnClickListener {
    public final Personal_Frag fragment;

    public CompletionClickListener(Personal_Frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        showChooser(fragment, R.layout.dialog_complexion, fragment.completion);
    }

    /** Shows a chooser whose choices are the texts in llChoices; a tap writes one into the field. */
    public static Dialog showChooser(Personal_Frag fragment, int layout, final TextView field) {
        final Dialog dialog = new Dialog(fragment.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        ViewGroup choices = dialog.findViewById(R.id.llChoices);
        // Every direct child of llChoices must be a TextView, or the cast in the listener fails
        // when that child is tapped.
        for (int i = 0; i < choices.getChildCount(); i++) {
            choices.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View choice) {
                    // Copies the tapped choice's text into the field and closes the dialog in one
                    // step.
                    field.setText(((TextView) choice).getText());
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
        // Returned after show() so callers can still replace a choice's listener, as
        // BloodClickListener does.
        return dialog;
    }
}
