/*
 * Static holder of the form's values. Each step writes to it and the next step reads from it.
 * Because these are static fields, the values survive moving between activities but not a restart
 * of the process.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import vitro.biodatamaker.biodata.model.DianamicHeader_Model;

/**
 * The biodata being made or edited, shared by the photo step, the four form pages, the save and
 * the preview. htmlType is the chosen template and biodataId the stored record (BOIDATA_ID) the
 * preview shows; reset() clears the form's values and keeps those two.
 */
public final class BioDataState {
    /**
     * The defaults are an empty record id and template 1. reset() leaves both alone, so the chosen
     * template carries over to the next biodata.
     */
    public static String biodataId = "";
    public static int htmlType = 1;

    public static String name, email, education, contact;
    public static Uri imagePath;
    public static String address, blood, castName, completion, dob, weight, height;
    public static List<String> hobbies;
    public static String father, mother, familyContact, nativePlace;
    public static List<String> youngSisters, youngBrothers, elderSisters, elderBrothers;
    public static String matUncle, matPlace, otherDetail;
    public static List<DianamicHeader_Model> savedHeaders = new ArrayList<>();
    public static String fileName, pdfFileName;

    public static void reset() {
        name = email = education = contact = null;
        imagePath = null;
        address = blood = castName = completion = dob = weight = height = null;
        hobbies = null;
        father = mother = familyContact = nativePlace = null;
        youngSisters = youngBrothers = elderSisters = elderBrothers = null;
        matUncle = matPlace = otherDetail = null;
        // A fresh list rather than clear(), so a list handed out before the reset keeps its
        // contents. Every other field goes back to null, so readers must handle null.
        savedHeaders = new ArrayList<>();
        fileName = pdfFileName = null;
    }
}
