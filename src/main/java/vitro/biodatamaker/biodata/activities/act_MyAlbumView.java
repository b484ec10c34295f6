/*
 * Shows one saved image full screen in a zoomable view, loaded from the file path passed in the
 * "Path" extra. It offers delete, share through a chooser, share to one fixed package via the
 * media store, and back. The path field is the state that every button reads. Delete asks for
 * confirmation in a reused dialog layout and closes the screen once the file is gone.
 */
package vitro.biodatamaker.biodata.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;

import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.components.TouchImageView;

public class act_MyAlbumView extends AppCompatActivity {

    public Context context;

    public TouchImageView mainImage;
    public ImageView deleteButton, backButton, shareButton, whatsappButton;
    /**
     * Path from the launching intent; the intent must carry "Path", because new File throws on a
     * null path.
     */
    public String path;
    public Intent intent;


    public void OnBack(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.bio_album_acti);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mainImage = (TouchImageView) findViewById(R.id.mainImg);
        shareButton = (ImageView) findViewById(R.id.btnShare);
        whatsappButton = (ImageView) findViewById(R.id.btnWhatapp);
        deleteButton = (ImageView) findViewById(R.id.btnDelete);
        backButton = (ImageView) findViewById(R.id.ibBack);

        intent = getIntent();
        this.path = intent.getStringExtra("Path");
        File imgFile = new File(this.path);
        // A missing file leaves the view empty with no message; BitmapFactory.decodeFile returns
        // null for a file it cannot decode.
        if (imgFile.exists()) {
            Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            mainImage.setImageBitmap(bmp);
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                final Dialog dialogInfo = new Dialog(act_MyAlbumView.this.context);

                dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogInfo.setCancelable(false);
                // The back_dialog layout is reused, and its title and description are overwritten
                // below for the delete prompt.
                dialogInfo.setContentView(R.layout.back_dialog);

                TextView noDialog = (TextView) dialogInfo.findViewById(R.id.tvNo);
                TextView label = (TextView) dialogInfo.findViewById(R.id.text_dialog);
                TextView des = (TextView) dialogInfo.findViewById(R.id.tvDes);
                TextView yesDialog = (TextView) dialogInfo.findViewById(R.id.tvYes);
                label.setText("Delete Image \u30c4");
                des.setText("Are you Sure ! \n\n Do you Want to Delete ?");
                yesDialog.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // After deleting, the screen closes through onBackPressed, since there is
                        // no image left to show. A file that could not be deleted stays shown.
                        dialogInfo.dismiss();
                        if (new File(act_MyAlbumView.this.path).delete()) {
                            Toast.makeText(act_MyAlbumView.this.context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        } else {
                            Toast.makeText(act_MyAlbumView.this.context, "Could not delete the image", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                noDialog.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View v) {
                        dialogInfo.dismiss();
                    }
                });

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialogInfo.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Centered rather than bottom-aligned; setCanceledOnTouchOutside(true) below also
                // makes the dialog cancelable despite setCancelable(false), so touching outside
                // closes it like No.
                lp.gravity = Gravity.CENTER;
                lp.windowAnimations = R.style.DialogAnimation;
                dialogInfo.getWindow().setAttributes(lp);
                dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialogInfo.setCanceledOnTouchOutside(true);
                dialogInfo.show();


            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The stored path is sent as a file Uri under EXTRA_STREAM. The chooser lets the
                // user pick the receiving app.
                Uri screenshotUri = Uri.fromFile(new File(path));

                try {
                    // This only checks that the file can be opened; the returned stream is not
                    // read, and a missing file prints a stack trace without stopping the share.
                    getContentResolver().openInputStream(screenshotUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The type is always image/jpeg, whatever format the file has.
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                startActivity(Intent.createChooser(shareIntent, "Share image using"));
            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // setPackage limits the intent to that one package, so no other app is offered.
                shareIntent.setPackage("com.whatsapp");
                try {
                    // insertImage copies the file into the media store and returns the new item's
                    // content Uri as a string, or null when the insert fails. If the file is not
                    // found or the insert fails, no stream is attached, but the intent is still sent.
                    String url = MediaStore.Images.Media.insertImage(getContentResolver(), path, "", "");
                    if (url != null) {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                shareIntent.setType("image/jpeg");
                // Started directly rather than through a chooser.
                startActivity(shareIntent);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
    }

}
