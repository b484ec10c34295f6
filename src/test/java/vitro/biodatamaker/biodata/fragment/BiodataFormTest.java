/*
 * Drives biodata entry under Robolectric, from act_Photos (name, contact and a gallery or camera
 * photo with cropping) through the act_FragmentsList pages to the database save and the
 * act_PDF_WebView launch. Screens and pages pass data only through static fields of BioDataState.
 * setUp therefore resets them, and tests seed fields before building the activity that reads them.
 * The helper next calls OnNext and then idles so that posted page changes and launches run. The
 * remaining tests cover page edge cases: height split and join, date format, tag input, header
 * dialogs and deletion, recycled detail rows, recreation by the system and the back prompt.
 */
package vitro.biodatamaker.biodata.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BioDataState;
import unnamed.BiodataDbHelper;
import unnamed.DbHelperFactory;
import unnamed.FileHelper;
import unnamed.FullScreenAd;
import vitro.biodatamaker.biodata.AppHost;
import vitro.biodatamaker.biodata.BioDataApp;
import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.SampleBiodata;
import vitro.biodatamaker.biodata.activities.act_FragmentsList;
import vitro.biodatamaker.biodata.activities.act_PDF_WebView;
import vitro.biodatamaker.biodata.activities.act_Photos;
import vitro.biodatamaker.biodata.components.tagview.TagsEditText;
import vitro.biodatamaker.biodata.model.DianamicHeader_Model;
import vitro.biodatamaker.biodata.model.HeaderDetailModel;

@RunWith(RobolectricTestRunner.class)
public class BiodataFormTest {

    /** The gallery's content provider: answers the type of the picked image from its name. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Only the name's ending decides the type: ".gif" gives image/gif and anything else
         * image/jpeg, so one provider serves both the refused pick and the accepted one.
         */
        @Override public String getType(Uri uri) { return uri.getPath().endsWith(".gif") ? "image/gif" : "image/jpeg"; }
        /**
         * The other operations return null or 0 because only getType is consulted.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Clears form state left by earlier tests; htmlType and biodataId are then given known
        // values.
        BioDataState.reset();
        BioDataState.htmlType = 1;
        BioDataState.biodataId = "";
        AppHost.startProviders();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tapInLatestDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static act_Photos photoStep(Intent intent) throws Exception {
        // Setting the package and class makes the intent explicit, so AppHost.open can build
        // act_Photos from it.
        intent.setClassName("vitro.biodatamaker.biodata", act_Photos.class.getName());
        return (act_Photos) AppHost.open(intent);
    }

    private static act_FragmentsList formPages(String id) {
        act_FragmentsList form = Robolectric.buildActivity(act_FragmentsList.class, new Intent().putExtra("id", id)).setup().get();
        idle();
        return form;
    }

    private static void next(act_FragmentsList form) {
        // OnNext takes the clicked view, which these tests pass as null.
        form.OnNext(null);
        idle();
    }

    /**
     * Nested lists get no layout pass here, so measuring and laying them out into a 1000 by 2000
     * px box creates their view holders; call it again after the adapter changes.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void photoStepRefusesAnEmptyNameThenOpensTheFormPages() throws Exception {
        act_Photos photos = photoStep(new Intent().putExtra("makeBioData", true));
        // A whitespace-only name counts as empty: the field shows an error and nothing is
        // launched.
        type(photos, R.id.et_bioName, "  ");
        photos.findViewById(R.id.ibNext).performClick();
        assertNotNull(((EditText) photos.findViewById(R.id.et_bioName)).getError());
        assertNull(shadowOf(photos).getNextStartedActivity());

        type(photos, R.id.et_bioName, "Asha");
        type(photos, R.id.edtContact, "98765");
        type(photos, R.id.edtMail, "asha@example.com");
        type(photos, R.id.edtEducation, "B.E.");
        photos.findViewById(R.id.ibNext).performClick();
        Intent pages = shadowOf(photos).getNextStartedActivity();
        assertEquals(act_FragmentsList.class.getName(), pages.getComponent().getClassName());
        // A new biodata goes on with an empty id and the makeBioData flag, and the typed fields
        // are copied into BioDataState.
        assertEquals("", pages.getStringExtra("id"));
        assertTrue(pages.getBooleanExtra("makeBioData", false));
        assertEquals(Arrays.asList("Asha", "98765", "asha@example.com", "B.E."),
                Arrays.asList(BioDataState.name, BioDataState.contact, BioDataState.email, BioDataState.education));
    }

    @Test
    public void galleryPhotoIsCroppedAtThreeByFourAndOtherTypesAreRefused() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        // Adds the jpg and gif extensions to MimeTypeMap so that lookups by extension know both
        // types.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("gif", "image/gif");
        act_Photos photos = photoStep(new Intent());
        photos.findViewById(R.id.btnAddImg).performClick();
        tapInLatestDialog(R.id.tvGallery);
        assertEquals(Intent.ACTION_PICK, shadowOf(photos).getNextStartedActivity().getAction());
        // Request code 10 is the gallery pick; below, 20 is the camera capture and 30 the camera
        // permission request.
        assertEquals(10, shadowOf(photos).getNextStartedActivityForResult().requestCode);

        // A gif is refused with a toast and no crop screen is opened.
        photos.onActivityResult(10, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/cat.gif")));
        assertEquals("Only jpg/png file types are allowed!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(photos).getNextStartedActivity());

        photos.onActivityResult(10, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/me.jpg")));
        Intent crop = shadowOf(photos).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // An accepted jpg goes to UCrop with a 3:4 aspect ratio.
        assertEquals(3f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(4f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);

        Uri cropped = Uri.fromFile(new File(photos.getCacheDir(), "cropped.jpg"));
        // The URI that the crop screen returns is stored unchanged as the photo.
        photos.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        assertEquals(cropped, BioDataState.imagePath);
    }

    @Test
    public void cameraPhotoIsSavedAsPngInTheBiodataFolder() throws Exception {
        // Creates the storage root so the camera image can be written under it.
        FileHelper.getDirectory("").mkdirs();
        act_Photos photos = photoStep(new Intent());
        photos.findViewById(R.id.btnAddImg).performClick();
        tapInLatestDialog(R.id.tvCamera);
        assertEquals(Manifest.permission.CAMERA, shadowOf(photos).getLastRequestedPermission().requestedPermissions[0]);
        // Discards whatever the dialog tap started, so the null check below sees only launches
        // caused by the permission result.
        shadowOf(photos).getNextStartedActivity();
        // A denied result launches nothing; a granted one starts the capture with request code 20.
        photos.onRequestPermissionsResult(30, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(photos).getNextStartedActivity());
        photos.onRequestPermissionsResult(30, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(20, capture.requestCode);

        // A 30 by 40 bitmap in the "data" extra is written as a non-empty .png in the Biodata
        // folder, and its path becomes the image path.
        Bitmap shot = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        photos.onActivityResult(20, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        File saved = new File(BioDataState.imagePath.getPath());
        assertEquals(FileHelper.getDirectory("/Biodata"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png") && saved.length() > 0);
    }

    @Test
    public void newBiodataIsFilledPageByPageAndSaved() throws Exception {
        // Seeded before the form is built because the pages read BioDataState while they are
        // created; the name later prefixes the PDF name.
        BioDataState.htmlType = 6;
        BioDataState.name = "Asha";
        act_FragmentsList form = Robolectric.buildActivity(act_FragmentsList.class,
                new Intent().putExtra("makeBioData", true)).setup().get();
        idle();
        form.findViewById(R.id.edtHeight).performClick();
        // Feet 5 here and inches 8 below are saved together as 5' 8".
        tapInLatestDialog(R.id.tv5);
        form.findViewById(R.id.edtHeightInch).performClick();
        tapInLatestDialog(R.id.tv8);
        form.findViewById(R.id.edtBlood).performClick();
        tapInLatestDialog(R.id.tvABPos);
        form.findViewById(R.id.edtCompletion).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llChoices)).getChildAt(1).performClick();
        ((TagsEditText) form.findViewById(R.id.tagHobbies)).tagInput.setText("Music,");
        next(form);
        // The family tab label turns white once that page is current.
        assertEquals(ContextCompat.getColor(form, R.color.white), ((TextView) form.findViewById(R.id.tv_familyDetails)).getCurrentTextColor());

        type(form, R.id.edt_Father, "Ravi");
        ((TagsEditText) form.findViewById(R.id.tagElderBro)).tagInput.setText("Ajay,");
        next(form);
        type(form, R.id.et_mUncle, "Kiran");
        next(form);

        form.findViewById(R.id.btnAddExtraDetails).performClick();
        Dialog headerDialog = ShadowDialog.getLatestDialog();
        // Add with an empty header sets an error and keeps the dialog open; after the text is set,
        // the same button creates the "Work" header.
        headerDialog.findViewById(R.id.btnAdd).performClick();
        assertNotNull(((EditText) headerDialog.findViewById(R.id.edtHeader)).getError());
        ((EditText) headerDialog.findViewById(R.id.edtHeader)).setText("Work");
        headerDialog.findViewById(R.id.btnAdd).performClick();
        RecyclerView headers = laidOut(form.findViewById(R.id.rec_header));
        // ibAdd adds an empty detail row; the lists are laid out again so the new row has a holder
        // to fill.
        headers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibAdd).performClick();
        laidOut(headers);
        RecyclerView rows = laidOut(headers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerHeaderDetail));
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edtTitle)).setText("Company");
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edtDetails)).setText("Acme");
        next(form);

        // The last Next saves, opens the preview, finishes the form and creates the PDF folder.
        assertEquals(act_PDF_WebView.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
        assertTrue(FileHelper.getDirectory("/Biodata/PDF").isDirectory());
        String id = BioDataState.biodataId;
        BiodataDbHelper db = DbHelperFactory.getHelper(form);
        assertEquals(6, db.getHtmlType(id));
        assertEquals(BioDataState.fileName, db.getTemplateModel(id).getPdfName());
        assertTrue(BioDataState.fileName.startsWith("Asha-"));
        assertEquals("5' 8\"", db.getPersonalDetailModel(id).getHeight());
        assertEquals("AB+", db.getPersonalDetailModel(id).getBloodGroup());
        assertEquals("Fair", db.getPersonalDetailModel(id).getCompletion());
        assertEquals(Collections.singletonList("Music"), db.getPersonalDetailModel(id).getHobbyList());
        assertEquals("Ravi", db.getFamilyModel(id).getFather());
        assertEquals(Collections.singletonList("Ajay"), db.getFamilyModel(id).getElderBrother());
        assertEquals("Kiran", db.getMaternalModel(id).getMatUncale());
        HeaderDetailModel row = db.getOtherDetailHeaders(id).get(0).getHeaderDetailModelList().get(0);
        assertEquals("Company=Acme", row.getTitle() + "=" + row.getDetail());
    }

    @Test
    public void editLoadsTheStoredBiodataIntoEveryPageAndUpdatesTheSameRecord() throws Exception {
        String id = SampleBiodata.save(7);
        // A PDF already under the stored name must be deleted when the edit is saved.
        File oldPdf = new File(FileHelper.getDirectory("/Biodata/PDF"), BioDataState.fileName);
        assertTrue(oldPdf.createNewFile());
        // Set to 2 so the test can see the edit load replace it with the stored 7.
        BioDataState.htmlType = 2;

        act_Photos photos = photoStep(new Intent().putExtra("id", id).putExtra("type", "edit"));
        assertEquals("Asha <R&D>", text(photos, R.id.et_bioName));
        assertEquals("98765", text(photos, R.id.edtContact));
        assertEquals(7, BioDataState.htmlType);
        photos.findViewById(R.id.ibNext).performClick();
        act_FragmentsList form = (act_FragmentsList) AppHost.next(photos);
        idle();
        // The stored height 5' 4" is split back into feet and inches.
        assertEquals("5", text(form, R.id.edtHeight));
        assertEquals("4", text(form, R.id.edtHeightInch));
        assertEquals(Arrays.asList("Music", "Chess"), ((TagsEditText) form.findViewById(R.id.tagHobbies)).getTags());
        next(form);
        assertEquals("Ravi", text(form, R.id.edt_Father));
        assertEquals(Arrays.asList("Ajay", "Vijay"), ((TagsEditText) form.findViewById(R.id.tagElderBro)).getTags());
        type(form, R.id.edt_Father, "Ravi Kumar");
        next(form);
        assertEquals("Kiran", text(form, R.id.et_mUncle));
        next(form);
        // The sample has one extra header, whose two rows survive the update.
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.rec_header)).getAdapter().getItemCount());
        next(form);

        assertEquals(id, BioDataState.biodataId);
        assertFalse(oldPdf.exists());
        BiodataDbHelper db = DbHelperFactory.getHelper(form);
        assertEquals("Ravi Kumar", db.getFamilyModel(id).getFather());
        assertEquals(7, db.getHtmlType(id));
        assertEquals(Arrays.asList("Ajay", "Vijay"), db.getFamilyModel(id).getElderBrother());
        assertEquals(2, db.getOtherDetailHeaders(id).get(0).getHeaderDetailModelList().size());
        // The table still holds a single row, so saving an edit updated the record instead of
        // adding one.
        Cursor all = db.getReadableDatabase().rawQuery("SELECT ID FROM BIODATA_TABLE", null);
        assertEquals(1, all.getCount());
        all.close();
        assertEquals(act_PDF_WebView.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pagesRecreatedByTheSystemKeepTheirIdAndSaveTheSameRecord() {
        String id = SampleBiodata.save(4);
        // Values seeded into BioDataState stand for page input made before recreation. The three
        // Next calls reach the last page; after recreate, the rebuilt pages must show these values
        // and keep the id so the save updates the same record.
        BioDataState.father = "Ravi Kumar";
        BioDataState.savedHeaders = DbHelperFactory.getHelper(SampleBiodata.form).getOtherDetailHeaders(id);
        ActivityController<act_FragmentsList> controller = Robolectric.buildActivity(act_FragmentsList.class,
                new Intent().putExtra("id", id)).setup();
        next(controller.get());
        next(controller.get());
        next(controller.get());
        act_FragmentsList form = controller.recreate().get();
        idle();
        assertEquals("Ravi Kumar", text(form, R.id.edt_Father));
        assertEquals("Kiran", text(form, R.id.et_mUncle));
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.rec_header)).getAdapter().getItemCount());
        // The date field still opens a DatePickerDialog on the recreated form.
        form.findViewById(R.id.txtDob).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        next(form);
        assertEquals(act_PDF_WebView.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ravi Kumar", DbHelperFactory.getHelper(form).getFamilyModel(id).getFather());
    }

    @Test
    public void detailRowsWriteOnlyTheirOwnEntryAndHeadersAreShownOnce() {
        HeaderDetailModel company = new HeaderDetailModel("Company", "Acme");
        HeaderDetailModel role = new HeaderDetailModel("Role", "Engineer");
        BioDataState.savedHeaders.add(new DianamicHeader_Model("Work", new java.util.ArrayList<>(Arrays.asList(company, role))));
        act_FragmentsList form = formPages("3");
        form.changeFragment(form.findViewById(R.id.tv_otherDetails));
        idle();
        OtherDetails_Frag page = (OtherDetails_Frag) form.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Detaching and attaching rebuilds the page's view, and the header list must still hold
        // one entry rather than a second copy.
        form.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        form.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(1, page.headers.size());

        RecyclerView headers = laidOut(form.findViewById(R.id.rec_header));
        RecyclerView rows = laidOut(headers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerHeaderDetail));
        RecyclerView.ViewHolder recycled = rows.findViewHolderForAdapterPosition(0);
        // Binding holder 0 to position 1 mimics a recycled row. Typing into it must change only
        // role, so the row's listener follows the bound position and not the holder's first one.
        rows.getAdapter().onBindViewHolder(recycled, 1);
        ((EditText) recycled.itemView.findViewById(R.id.edtTitle)).setText("Post");
        assertEquals("Company", company.getTitle());
        assertEquals("Post", role.getTitle());
    }

    @Test
    public void heightIsSplitIntoFeetAndInchesAndJoinedBack() {
        // Stored as 5' 8" and split into 5 and 8. Saving with blank inches keeps just "5", which
        // reloads as feet 5 and empty inches.
        BioDataState.height = "5' 8\"";
        act_FragmentsList form = formPages("3");
        assertEquals("5", text(form, R.id.edtHeight));
        assertEquals("8", text(form, R.id.edtHeightInch));
        type(form, R.id.edtHeightInch, "");
        next(form);
        assertEquals("5", BioDataState.height);

        form = formPages("3");
        assertEquals("5", text(form, R.id.edtHeight));
        assertEquals("", text(form, R.id.edtHeightInch));
    }

    @Test
    public void dateOfBirthIsPaddedAndWrittenDayFirst() {
        act_FragmentsList form = formPages("");
        form.findViewById(R.id.txtDob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are 0-based: (1998, 0, 5) is shown day first with padding as 05/01/1998, and
        // setDobText's month 10 shows as 11.
        picker.updateDate(1998, 0, 5);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("05/01/1998", text(form, R.id.txtDob));
        Personal_Frag page = (Personal_Frag) form.getSupportFragmentManager().findFragmentById(R.id.frame);
        page.setDobText(2001, 10, 25);
        assertEquals("25/11/2001", text(form, R.id.txtDob));
    }

    @Test
    public void typedSiblingIsKeptOnlyWhileNoneIsConfirmed() {
        act_FragmentsList form = formPages("");
        next(form);
        TagsEditText sisters = form.findViewById(R.id.tagYoungerSis);
        // "Lata," confirms Lata, and the text "Mala" typed without a comma is dropped because a
        // tag is confirmed. In the brothers field nothing is confirmed, so " Amit " is kept
        // exactly as typed, spaces included.
        sisters.tagInput.setText("Lata,");
        sisters.tagInput.setText("Mala");
        ((TagsEditText) form.findViewById(R.id.tagYoungerBro)).tagInput.setText(" Amit ");
        next(form);
        assertEquals(Collections.singletonList("Lata"), BioDataState.youngSisters);
        assertEquals(Collections.singletonList(" Amit "), BioDataState.youngBrothers);
        assertTrue(BioDataState.elderSisters.isEmpty());
    }

    @Test
    public void headerIsRemovedOnlyAfterConfirming() {
        act_FragmentsList form = formPages("");
        form.changeFragment(form.findViewById(R.id.tv_otherDetails));
        idle();
        OtherDetails_Frag page = (OtherDetails_Frag) form.getSupportFragmentManager().findFragmentById(R.id.frame);
        page.headers.add(new DianamicHeader_Model("Work", new java.util.ArrayList<>()));
        page.headers.add(new DianamicHeader_Model("Diet", new java.util.ArrayList<>()));
        RecyclerView headers = laidOut(form.findViewById(R.id.rec_header));
        // Headers were added straight to the page's list, so the adapter is notified and the list
        // laid out to create their rows.
        headers.getAdapter().notifyDataSetChanged();
        laidOut(headers).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibDelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling keeps both headers. Confirming with the dark red positive button removes
        // "Work", leaving only "Diet".
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, page.headers.size());
        headers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibDelete).performClick();
        idle();
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ContextCompat.getColor(form, android.R.color.holo_red_dark),
                confirm.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Collections.singletonList("Diet"), Collections.singletonList(page.headers.get(0).getHeader()));
        assertEquals(1, headers.getAdapter().getItemCount());
    }

    @Test
    public void backAsksBeforeLeavingAndClearsTheForm() {
        act_FragmentsList form = formPages("");
        BioDataState.name = "Asha";
        // Back asks first: tvNo keeps the form and its data, while tvYes finishes the form and
        // clears BioDataState.
        form.onBackPressed();
        tapInLatestDialog(R.id.tvNo);
        assertFalse(form.isFinishing());
        assertEquals("Asha", BioDataState.name);
        form.onBackPressed();
        tapInLatestDialog(R.id.tvYes);
        assertTrue(form.isFinishing());
        assertNull(BioDataState.name);
    }

    @Test
    public void savingWithAnInterstitialOpensThePreviewOnceItCloses() {
        BioDataApp.instance.interstitialAd = new FullScreenAd("test");
        SampleBiodata.save(1);
        // With an ad in the slot, the save finishes but the preview opens only after the looper
        // processes the ad's close; the form then finishes and the slot is emptied.
        assertNull(shadowOf(SampleBiodata.form).getNextStartedActivity());
        idle();
        assertEquals(act_PDF_WebView.class.getName(), shadowOf(SampleBiodata.form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SampleBiodata.form.isFinishing());
        assertNull(BioDataApp.instance.interstitialAd);
    }
}
