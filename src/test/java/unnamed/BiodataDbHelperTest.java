/*
 * Robolectric tests that write rows straight into the helper's tables with SQL inserts and read
 * them back through BiodataDbHelper's getters. saveSample writes one main row plus child rows
 * keyed by BOIDATA_ID, then closes the database, so the getters must work on their own connection
 * from the shared helper. The tests cover a full round trip, what an unknown id returns, and the
 * shape of generated PDF file names.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vitro.biodatamaker.biodata.model.DianamicHeader_Model;
import vitro.biodatamaker.biodata.model.Family_Model;
import vitro.biodatamaker.biodata.model.PersonalDetail_Model;

@RunWith(RobolectricTestRunner.class)
public class BiodataDbHelperTest {

    /**
     * Each child row links to its biodata through BOIDATA_ID and also carries the same FILENAME
     * value.
     */
    private static void child(SQLiteDatabase db, String table, String column, long id, String value) {
        ContentValues row = new ContentValues();
        row.put("BOIDATA_ID", id);
        row.put(column, value);
        row.put("FILENAME", "Asha-101010_01012026.pdf");
        db.insert(table, null, row);
    }

    /**
     * One OTHER_DETAIL row; rows sharing a HEADER_NAME form one header with several details.
     */
    private static void detail(SQLiteDatabase db, long id, String header, String title, String detail) {
        ContentValues row = new ContentValues();
        row.put("BOIDATA_ID", id);
        row.put("HEADER_NAME", header);
        row.put("TITLE_NAME", title);
        row.put("DETAIL", detail);
        db.insert("OTHER_DETAIL", null, row);
    }

    /** Writes one biodata the way OtherDetails_Frag.saveBioData does and returns its id. */
    private static long saveSample(BiodataDbHelper helper) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("HTML_TYPE", 7);
        values.put("NAME", "Asha");
        values.put("FILENAME", "Asha-101010_01012026.pdf");
        values.put("DOB", "05/01/1998");
        values.put("HEIGHT", "5' 4\"");
        values.put("BLOOD", "AB+");
        values.put("CONTACT", "98765");
        values.put("FATHER", "Ravi");
        values.put("MOTHER", "Mina");
        values.put("MAT_UNCLE", "Kiran");
        values.put("MAT_PLACE", "Pune");
        values.put("IMAGE_PATH", "file:///photo.png");
        // The row is inserted first to learn its generated id, then updated so BOIDATA_ID equals
        // that id. The update reuses the full values set, so the other columns are rewritten
        // unchanged.
        long id = db.insert("BIODATA_TABLE", null, values);
        values.put("BOIDATA_ID", id);
        db.update("BIODATA_TABLE", values, "ID=?", new String[]{String.valueOf(id)});
        child(db, "YOUNG_SISTER_TABLE", "YOUNG_SISTER_NAME", id, "Lata");
        child(db, "ELDER_BROTHER_TABLE", "ELDER_BROTHER_NAME", id, "Ajay");
        // Two elder brothers check that several children come back in insert order.
        child(db, "ELDER_BROTHER_TABLE", "ELDER_BROTHER_NAME", id, "Vijay");
        child(db, "HOBBY_TABLE", "HOBBY_NAME", id, "Music");
        child(db, "HOBBY_TABLE", "HOBBY_NAME", id, "Chess");
        detail(db, id, "Work", "Company", "Acme");
        detail(db, id, "Work", "Role", "Engineer");
        // A header whose title and detail are both empty still counts, making two headers in all.
        detail(db, id, "Diet", "", "");
        // Closed here; the getters that follow still work, so they do not rely on this connection.
        db.close();
        return id;
    }

    @Test
    public void savedBiodataComesBackThroughEveryGetter() {
        BiodataDbHelper helper = DbHelperFactory.getHelper(RuntimeEnvironment.getApplication());
        // The same helper instance is returned on repeat calls with the same context.
        assertSame(helper, DbHelperFactory.getHelper(RuntimeEnvironment.getApplication()));
        // The getters take the id as a string.
        String id = String.valueOf(saveSample(helper));

        assertEquals(7, helper.getHtmlType(id));
        assertEquals("Asha", helper.getTemplateModel(id).getUserName());
        assertEquals("Asha-101010_01012026.pdf", helper.getTemplateModel(id).getPdfName());
        assertEquals("file:///photo.png", helper.getTemplateModel(id).getImagePath());

        PersonalDetail_Model personal = helper.getPersonalDetailModel(id);
        assertEquals("05/01/1998", personal.getDob());
        assertEquals("5' 4\"", personal.getHeight());
        assertEquals("AB+", personal.getBloodGroup());
        assertEquals("98765", personal.getNumber());
        assertEquals(Arrays.asList("Music", "Chess"), personal.getHobbyList());

        Family_Model family = helper.getFamilyModel(id);
        assertEquals("Ravi", family.getFather());
        assertEquals(Arrays.asList("Lata"), family.getYoungerSister());
        assertEquals(Arrays.asList("Ajay", "Vijay"), family.getElderBrother());
        // A family with no elder sisters gets an empty list, not null.
        assertTrue(family.getElderSister().isEmpty());

        assertEquals("Kiran", helper.getMaternalModel(id).getMatUncale());
        assertEquals("Pune", helper.getMaternalModel(id).getMatPlace());

        List<DianamicHeader_Model> headers = helper.getOtherDetailHeaders(id);
        // Headers follow insertion order, Work before Diet, and Work's rows keep their insert
        // order too.
        assertEquals(2, headers.size());
        assertEquals("Work", headers.get(0).getHeader());
        assertEquals(2, headers.get(0).getHeaderDetailModelList().size());
        assertEquals("Company", headers.get(0).getHeaderDetailModelList().get(0).getTitle());
        assertEquals("Engineer", headers.get(0).getHeaderDetailModelList().get(1).getDetail());
        assertEquals("Diet", headers.get(1).getHeader());
    }

    @Test
    public void unknownIdGivesNullEmptyOrZero() {
        BiodataDbHelper helper = DbHelperFactory.getHelper(RuntimeEnvironment.getApplication());
        saveSample(helper);
        assertEquals(0, helper.getHtmlType("99"));
        assertNull(helper.getTemplateModel("99"));
        // Note the mix: family and maternal come back null, while personal details come back as a
        // model whose fields are null.
        assertNull(helper.getFamilyModel("99"));
        assertNull(helper.getMaternalModel("99"));
        assertNull(helper.getPersonalDetailModel("99").getDob());
        assertTrue(helper.getOtherDetailHeaders("99").isEmpty());
    }

    @Test
    public void pdfFileNameStartsWithTheNameAndEndsInPdf() {
        String name = BiodataDbHelper.buildPdfFileName("Asha");
        // The pattern is six digits, an underscore, eight digits and ".pdf", as in the saveSample
        // name. Only the shape is checked, not particular digits.
        assertTrue(name, name.matches("Asha-\\d{6}_\\d{8}\\.pdf"));
    }
}
