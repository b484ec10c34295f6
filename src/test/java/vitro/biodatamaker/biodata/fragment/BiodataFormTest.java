package vitro.biodatamaker.biodata.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BioDataState;
import vitro.biodatamaker.biodata.AppHost;
import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.activities.act_FragmentsList;
import vitro.biodatamaker.biodata.activities.act_PDF_WebView;
import vitro.biodatamaker.biodata.activities.act_Photos;
import vitro.biodatamaker.biodata.components.tagview.TagsEditText;

@RunWith(RobolectricTestRunner.class)
public class BiodataFormTest {

    @Before
    public void setUp() {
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

    private static void tapInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
    }

    private static void tapChoice(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.ViewGroup choices = dialog.findViewById(R.id.llChoices);
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (((TextView) choices.getChildAt(i)).getText().toString().equals(text)) {
                choices.getChildAt(i).performClick();
            }
        }
        idle();
    }

    @Test
    public void newBiodataIsFilledPageByPageAndSaved() throws Exception {
        Intent start = new Intent().putExtra("makeBioData", true);
        start.setClassName("vitro.biodatamaker.biodata", act_Photos.class.getName());
        act_Photos photos = (act_Photos) AppHost.open(start);
        type(photos, R.id.et_bioName, "Asha <R&D>");
        type(photos, R.id.edtContact, "98765");
        type(photos, R.id.edtMail, "asha@example.com");
        type(photos, R.id.edtEducation, "B.E.");
        photos.findViewById(R.id.ibNext).performClick();
        act_FragmentsList form = (act_FragmentsList) AppHost.next(photos);
        idle();

        form.findViewById(R.id.edtHeight).performClick();
        tapInLatestDialog(R.id.tv5);
        form.findViewById(R.id.edtHeightInch).performClick();
        tapInLatestDialog(R.id.tv8);
        form.findViewById(R.id.edtBlood).performClick();
        tapInLatestDialog(R.id.tvABPos);
        form.findViewById(R.id.edtCompletion).performClick();
        tapChoice("Fair");
        form.findViewById(R.id.txtDob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.onClick(picker, DatePickerDialog.BUTTON_POSITIVE);
        ((TagsEditText) form.findViewById(R.id.tagHobbies)).tagInput.setText("Music,");
        form.OnNext(null);
        idle();

        type(form, R.id.edt_Father, "Ravi");
        type(form, R.id.edt_Mother, "Mina");
        ((TagsEditText) form.findViewById(R.id.tagElderBro)).tagInput.setText("Ajay");
        form.OnNext(null);
        idle();
        type(form, R.id.et_mUncle, "Kiran");
        form.OnNext(null);
        idle();

        form.findViewById(R.id.btnAddExtraDetails).performClick();
        Dialog headerDialog = ShadowDialog.getLatestDialog();
        headerDialog.findViewById(R.id.btnAdd).performClick();
        assertNotNull(((EditText) headerDialog.findViewById(R.id.edtHeader)).getError());
        ((EditText) headerDialog.findViewById(R.id.edtHeader)).setText("Work");
        headerDialog.findViewById(R.id.btnAdd).performClick();
        idle();
        RecyclerView headers = form.findViewById(R.id.rec_header);
        headers.measure(0, 0);
        headers.layout(0, 0, 1000, 2000);
        headers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibAdd).performClick();
        idle();
        headers.layout(0, 0, 1000, 2000);
        RecyclerView rows = headers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerHeaderDetail);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 500);
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edtTitle)).setText("Company");
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edtDetails)).setText("Acme");
        form.OnNext(null);
        idle();

        Intent preview = shadowOf(form).getNextStartedActivity();
        assertEquals(act_PDF_WebView.class.getName(), preview.getComponent().getClassName());
        assertTrue(form.isFinishing());
        assertEquals("5' 8\"", BioDataState.height);
        assertEquals("AB+", BioDataState.blood);
        assertEquals("Fair", BioDataState.completion);
        assertEquals(Arrays.asList("Music"), BioDataState.hobbies);
        assertEquals(Arrays.asList("Ajay"), BioDataState.elderBrothers);
        System.out.println("DOB " + BioDataState.dob + " id " + BioDataState.biodataId + " file " + BioDataState.fileName);
    }
}
