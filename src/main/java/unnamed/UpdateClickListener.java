/*
 * Click handler in the update dialog. It builds the store page address from this app's package
 * name and opens it with ACTION_VIEW.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import vitro.biodatamaker.biodata.activities.AppSetting_act;

/**
 * Update button of the update dialog: opens the app's store page and closes the dialog.
 */
public class UpdateClickListener implements View.OnClickListener {
    public final AppSetting_act.VersionCheckTask task;
    public final Dialog dialog;

    public UpdateClickListener(AppSetting_act.VersionCheckTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Started from the task's context. The dialog is closed only after the start returns, so a
        // start that throws leaves it open.
        task.context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + task.context.getPackageName())));
        dialog.dismiss();
    }
}
