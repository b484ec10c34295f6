/*
 * Collects the photo, name, contact, email and education for a biodata record and runs the image
 * steps. A picked image (request 10) is type-checked and passed to UCrop, whose output
 * (UCrop.REQUEST_CROP) becomes BioDataState.imagePath. A camera capture (permission 30, then
 * request 20) is first saved as a PNG file and then shown. onCreate clears BioDataState, starts a
 * native ad load and, when opened with a record id, fills the state from the database before
 * filling the inputs.
 */
package vitro.biodatamaker.biodata.activities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.google.android.ads.nativetemplates.TemplateViewSmall;
import com.google.android.gms.internal.ads.zzagx;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import unnamed.AdListener;
import unnamed.AdLoader;
import unnamed.AdRequestBuilder;
import unnamed.AdRequestData;
import unnamed.AddImageClickListener;
import unnamed.AdsUtil;
import unnamed.BackClickListener;
import unnamed.BioDataState;
import unnamed.BiodataDbHelper;
import unnamed.DbHelperFactory;
import unnamed.FileHelper;
import unnamed.LoadAdError;
import unnamed.NativeAd;
import unnamed.NextClickListener;

import vitro.biodatamaker.biodata.BioDataApp;
import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.model.Family_Model;
import vitro.biodatamaker.biodata.model.MaternalModel;
import vitro.biodatamaker.biodata.model.PersonalDetail_Model;
import vitro.biodatamaker.biodata.model.Templete_Model;

/**
 * Photo and contact step of the biodata form. The chosen image lives in BioDataState.imagePath. An
 * "id" extra loads an existing record into the BioDataState fields before the inputs are filled.
 */
public class act_Photos extends AppCompatActivity implements View.OnFocusChangeListener {
    public BioDataApp app;
    public AppCompatImageView addImageButton;
    public ImageView backButton;
    public TextInputEditText bioNameInput;
    public TextInputEditText contactInput;
    public TextInputEditText mailInput;
    public TextInputEditText educationInput;
    public ShapedImageView photoView;
    public TextView nextButton;
    public String recordId;
    public Intent launchIntent;
    public Context appContext;
    public String type ="";
    public LinearLayout adContainer;
    /**
     * Builds a UCrop request from the chosen image to a new cache file named "Sample" followed by
     * the current Date text, so each crop writes a new file. The later
     * setFreeStyleCropEnabled(false) replaces the earlier true, so the frame stays locked to the
     * 3:4 ratio set below. The crop screen is started on appContext, which onCreate sets to this
     * activity, so its result comes back to onActivityResult under UCrop.REQUEST_CROP.
     */
    public final void startCrop(@NonNull Uri source) {
        StringBuilder dest = new StringBuilder("Sample").append(new Date(System.currentTimeMillis()));
        UCrop uCrop = UCrop.of(source, Uri.fromFile(new File(getCacheDir(), dest.toString())));
        UCrop.Options options = new UCrop.Options();

        // A quality of 100 keeps the cropped output at full quality.
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(true);
        options.setStatusBarColor(Color.parseColor("#FF2439"));
        options.setToolbarColor(Color.parseColor("#FF2439"));
        options.setActiveWidgetColor(Color.parseColor("#FF2439"));
        options.setToolbarWidgetColor(Color.parseColor("#FFFFFF"));
        // A 1 by 1 grid draws no inner lines inside the crop frame.
        options.setCropGridColumnCount(1);
        options.setCropGridRowCount(1);
        options.setFreeStyleCropEnabled(false);

        uCrop.withAspectRatio(3, 4);
        uCrop.withOptions(options);
        uCrop.start((Activity) appContext);
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // For request 10 the data intent carries a content Uri. Only jpg, jpeg or png content goes
        // on to cropping.
        if (reqCode == 10 && resCode == Activity.RESULT_OK) {

            try {
                Uri uri = data.getData();

                ContentResolver contentResolver = appContext.getContentResolver();
                // getExtensionFromMimeType maps "image/jpeg" to "jpg". An unknown type gives null,
                // which is refused with the same toast as any other type.
                String mime = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
                if (mime != null && (mime.equalsIgnoreCase("jpg") || mime.equalsIgnoreCase("jpeg") || mime.equalsIgnoreCase("png"))) {

                    startCrop(uri);


                } else {
                    Toast.makeText(this, "Only jpg/png file types are allowed!", Toast.LENGTH_LONG).show();

                }

            } catch (Exception e) {
                // Any failure in this branch, including a null data intent, is only logged, and
                // the screen stays as it was.
                e.printStackTrace();

            }


        } else if (reqCode == 20 && resCode == Activity.RESULT_OK) {
            // The camera intent is started without an output Uri, so the camera returns only a
            // small Bitmap in the "data" extra, and that Bitmap is what gets saved here.
            Bitmap takenImage = (Bitmap) data.getExtras().get("data");
            String folderName = "/Biodata";
            File externalDirectory = FileHelper.getDirectory(folderName);
            externalDirectory.mkdir();
            File takenImageFile = null;
            try {
                // The prefix is a dot followed by the current time in milliseconds, so each
                // capture gets its own dot-leading .png name inside the Biodata directory.
                takenImageFile = File.createTempFile(("." + System.currentTimeMillis()), ".png", externalDirectory);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                takenImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                byte[] byteArray = bytes.toByteArray();
                // try-with-resources closes the stream even when the write throws.
                try (FileOutputStream fos = new FileOutputStream(takenImageFile)) {
                    fos.write(byteArray);
                    fos.flush();
                }
                // The saved file's Uri goes into the same shared field that the crop branch and
                // the edit load also set.
                BioDataState.imagePath = Uri.fromFile(takenImageFile);


                RequestCreator request = Picasso.get().load(BioDataState.imagePath);
                // The user drawable shows while Picasso loads the file. With a null callback, no
                // load result is reported.
                request.placeholder(R.drawable.user);
                request.into(photoView, null);


                Log.d("mytag", "photo uri==" + takenImageFile.getPath() + " BioDataState ==" + BioDataState.imagePath);

            } catch (IOException err) {
                // If the write fails, imagePath and the preview stay unchanged.
                err.printStackTrace();
            }

        } else if (resCode == RESULT_OK && reqCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                // UCrop.getOutput reads the cropped file's Uri from the result intent.
                final Uri path = UCrop.getOutput(data);
                BioDataState.imagePath = path;


                RequestCreator request = Picasso.get().load(BioDataState.imagePath);
                request.placeholder(R.drawable.user);
                request.into(photoView, null);


            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The reset runs after super and clears the form state held in BioDataState, so values
        // from this form are not left behind in it.
        BioDataState.reset();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        appContext = this;
        setContentView(R.layout.bio_photo_activity);
         // The reset runs before the edit branch below fills BioDataState from the database, so the
         // loaded values are kept.
         BioDataState.reset();
        app = BioDataApp.instance;
        adContainer = findViewById(R.id.ad_view);
        // When an ad loads, the template view gets the ad and the container is shown. When loading
        // fails, the container is hidden, so no empty ad area stays in the layout.
        AdLoader.Builder builder = new AdLoader.Builder (this, getString(R.string.native_banner));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                TemplateViewSmall templateViewSmall = findViewById(R.id.my_template);
                adContainer.setVisibility(View.VISIBLE);

                templateViewSmall.setNativeAd(unifiedNativeAd);





            }


        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adContainer.setVisibility(View.GONE);
            }
        });

        try {
            // The options are set directly on the builder's delegate. A RemoteException here is
            // only logged, and the build goes on.
            builder.delegate.setNativeAdOptions(new zzagx(4, false, -1, false, 1,
                    null, false, 0));
        } catch (RemoteException e) {
            AdsUtil.logWarning("Failed to specify native ad options", e);
        }

        AdLoader adLoader = builder.build();

        AdRequestBuilder requestBuilder;
        requestBuilder = new AdRequestBuilder ();
        // Adds a test device id to the ad request.
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");

        AdRequestData request = new AdRequestData(requestBuilder);
        try {
            // The request is converted and passed straight to the loader's service. A failure is
            // logged and the screen continues without an ad.
            adLoader.service.loadAd(adLoader.requestConverter.convert(adLoader.context, request));
        } catch (RemoteException e) {
            AdsUtil.logError("Failed to load ad.", e);
        }

        addImageButton = findViewById(R.id.btnAddImg);
        photoView = findViewById(R.id.shapeimagePic);
        nextButton = findViewById(R.id.ibNext);
        backButton = findViewById(R.id.ibBack);


        bioNameInput = findViewById(R.id.et_bioName);
        contactInput = findViewById(R.id.edtContact);
        mailInput = findViewById(R.id.edtMail);
        educationInput = findViewById(R.id.edtEducation);

        BiodataDbHelper iDb = DbHelperFactory.getHelper(this);
        Intent intent = getIntent();
        // An "id" extra means an existing record. Its template row supplies the name, image and
        // PDF name, and type "edit" also loads the personal, family and maternal rows into
        // BioDataState.
        if (intent.hasExtra("id")) {
            recordId = intent.getStringExtra("id");
            type = intent.getStringExtra("type");
            Templete_Model templetModelResult = iDb.getTemplateModel(recordId);
            BioDataState.pdfFileName =templetModelResult.getPdfName();
            // Only the exact string "edit" loads the detail rows. Any other type fills just the
            // template fields.
            if(type.equals("edit")) {
                PersonalDetail_Model personalDetail=iDb.getPersonalDetailModel(recordId);
                Family_Model familyModel=iDb.getFamilyModel(recordId);
                MaternalModel maternalModel=iDb.getMaternalModel(recordId);
                BioDataState.father=familyModel.getFather();
                BioDataState.mother=familyModel.getMother();
                BioDataState.familyContact=familyModel.getFamilyContact();
                BioDataState.nativePlace=familyModel.getNativePlave();
                BioDataState.youngSisters=familyModel.getYoungerSister();
                BioDataState.youngBrothers=familyModel.getYoungerBrother();
                BioDataState.elderSisters=familyModel.getElderSister();
                BioDataState.elderBrothers=familyModel.getElderBrother();
                BioDataState.matUncle=maternalModel.getMatUncale();
                BioDataState.matPlace=maternalModel.getMatPlace();
                BioDataState.otherDetail=maternalModel.getOtherDetail();
                BioDataState.dob=personalDetail.getDob();
                BioDataState.weight=personalDetail.getWeight();
                BioDataState.height=personalDetail.getHeight();
                BioDataState.contact=personalDetail.getNumber();
                BioDataState.email=personalDetail.getEmail();
                BioDataState.castName=personalDetail.getCast();
                BioDataState.blood=personalDetail.getBloodGroup();
                BioDataState.address=personalDetail.getAddress();
                BioDataState.education=personalDetail.getEducation();
                BioDataState.completion=personalDetail.getCompletion();
                BioDataState.hobbies=personalDetail.getHobbyList();
                // The other-detail headers are looked up by record id directly, not taken from the
                // models above.
                BioDataState.savedHeaders=iDb.getOtherDetailHeaders(recordId);

            }

            bioNameInput.setText(templetModelResult.getUserName());
            // Outside edit mode these fields show whatever BioDataState holds after the reset.
            contactInput.setText(BioDataState.contact);
            educationInput.setText(BioDataState.education);
            mailInput.setText(BioDataState.email);
            // A stored path that is null or the literal text "null" counts as no image, and the
            // preview keeps its layout default.
            if (templetModelResult.getImagePath() != null && !templetModelResult.getImagePath().equals("null")) {
                String imageUri = templetModelResult.getImagePath();
                Uri storedPath = (Uri.parse(imageUri));
                BioDataState.imagePath = storedPath;
                // An empty string parses to an empty Uri, so Picasso is only called for a
                // non-empty path.
                if (!storedPath.toString().isEmpty()) {


                    Picasso.get().load(BioDataState.imagePath)

                            .into(photoView, null);
                }
            }
            // htmlType is read for every record opened by id, whether in edit mode or not.
            BioDataState.htmlType = iDb.getHtmlType(recordId);


        } else {
            // A new form sets the image path to Uri.EMPTY until a photo is chosen.
            BioDataState.imagePath = Uri.EMPTY;
        }
        // Each listener gets this activity, so it can reach the activity's public views and
        // methods.
        addImageButton.setOnClickListener(new AddImageClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        // All four inputs share the onFocusChange handler below.
        bioNameInput.setOnFocusChangeListener(this);
        contactInput.setOnFocusChangeListener(this);
        mailInput.setOnFocusChangeListener(this);
        educationInput.setOnFocusChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        try {
            if (view instanceof TextInputEditText) {
                TextInputEditText mEditText = (TextInputEditText) view;

                if (isFocused) {
                    // getCompoundDrawables returns left, top, right and bottom drawables, so index
                    // 2 is the right one. On focus it is tinted with colorPrimaryDark using
                    // SRC_ATOP, which keeps the drawable's shape.
                    mEditText.getCompoundDrawables()[2].setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(this, R.color.colorPrimaryDark), BlendModeCompat.SRC_ATOP));
                } else {
                    // Losing focus removes the tint.
                    mEditText.getCompoundDrawables()[2].clearColorFilter();
                }
            }
        } catch (Exception e) {
            // An input with no right drawable gives null at index 2. The exception that follows is
            // caught here and only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 30 opens the camera once the camera permission is granted. The camera's picture
        // then comes back under code 20.
        if (requestCode == 30) {
            // Exactly one granted result is needed. A denial leaves the camera closed.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 20);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
