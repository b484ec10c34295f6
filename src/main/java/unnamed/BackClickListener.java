/*
 * Routes the on-screen back arrow through the activity's onBackPressed, so both exits share one
 * path and whatever that method does.
 */
package unnamed;

import android.view.View;

import vitro.biodatamaker.biodata.activities.act_Photos;

/**
 * Back arrow of the photo step: leaves it as the back key does, which also clears the form.
 */
public class BackClickListener implements View.OnClickListener {
    public final act_Photos activity;

    public BackClickListener(act_Photos activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
