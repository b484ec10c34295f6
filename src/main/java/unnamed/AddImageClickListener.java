/*
 * Shows an untitled chooser dialog for the photo source. Each choice dismisses the dialog and
 * hands control back to the activity through a request code. The activity's result or permission
 * handler must match that code.
 */
package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;

import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.activities.act_Photos;

/**
 * Asks where the photo comes from. The gallery answers under request 10; the camera first asks
 * for its permission under request 30, and act_Photos opens it once that is answered.
 */
public class AddImageClickListener implements View.OnClickListener {
    public final act_Photos activity;

    public AddImageClickListener(act_Photos activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Final so the two inner listeners can dismiss the same dialog before acting.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_source);
        dialog.findViewById(R.id.tvGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pick.setType("image/*");
                activity.startActivityForResult(pick, 10);
            }
        });
        dialog.findViewById(R.id.tvCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only the CAMERA permission is requested here. The answer arrives in the
                // activity's permission callback under code 30, not in this class.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 30);
            }
        });
        dialog.show();
    }
}
