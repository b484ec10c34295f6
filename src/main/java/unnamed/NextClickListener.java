/*
 * Validates the photo step's name field, copies four trimmed fields into BioDataState, then opens
 * the form pages.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.activities.act_FragmentsList;
import vitro.biodatamaker.biodata.activities.act_Photos;

/**
 * Next on the photo step: a name is required. The name, contact, mail and education go to
 * BioDataState, and the form pages open with the record id (empty for a new biodata) and the
 * makeBioData flag passed on.
 */
public class NextClickListener implements View.OnClickListener {
    public final act_Photos activity;

    public NextClickListener(act_Photos activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text is trimmed, so a name of only spaces counts as empty. In that case the error is
        // shown, focus moves to the field, and nothing is saved.
        if (StringUtils.text(activity.bioNameInput).isEmpty()) {
            activity.bioNameInput.setError(activity.getString(R.string.please_enter_name));
            activity.bioNameInput.requestFocus();
            return;
        }
        BioDataState.name = StringUtils.text(activity.bioNameInput);
        BioDataState.contact = StringUtils.text(activity.contactInput);
        BioDataState.email = StringUtils.text(activity.mailInput);
        BioDataState.education = StringUtils.text(activity.educationInput);

        Intent intent = new Intent(activity, act_FragmentsList.class);
        // A null recordId is sent as an empty string, so the next screen always receives a string.
        intent.putExtra("id", activity.recordId == null ? "" : activity.recordId);
        // Passed on unchanged; false when the photo step was started without it.
        intent.putExtra("makeBioData", activity.getIntent().getBooleanExtra("makeBioData", false));
        activity.startActivity(intent);
    }
}
