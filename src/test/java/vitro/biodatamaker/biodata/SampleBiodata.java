/*
 * Fills the static form state with a complete sample biodata, walks the form activity to its last
 * page and saves through it, returning the id the save assigns. The activity stays in form so
 * callers can continue from it.
 */
package vitro.biodatamaker.biodata;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.Robolectric;

import unnamed.BioDataState;
import vitro.biodatamaker.biodata.activities.act_FragmentsList;
import vitro.biodatamaker.biodata.fragment.OtherDetails_Frag;
import vitro.biodatamaker.biodata.model.DianamicHeader_Model;
import vitro.biodatamaker.biodata.model.HeaderDetailModel;

/** A biodata filled into the form state and stored through the app's own save on the last page. */
public final class SampleBiodata {
    public static act_FragmentsList form;

    public static String save(int htmlType) {
        // The state is static, so it is cleared first to drop anything a previous run left.
        BioDataState.reset();
        BioDataState.htmlType = htmlType;
        // The name holds <, > and &, characters that HTML treats specially.
        BioDataState.name = "Asha <R&D>";
        BioDataState.contact = "98765";
        BioDataState.email = "asha@example.com";
        BioDataState.education = "B.E.";
        BioDataState.imagePath = Uri.parse("file:///sdcard/Documents/Biodata/photo.png");
        BioDataState.dob = "05/01/1998";
        BioDataState.height = "5' 4\"";
        BioDataState.blood = "AB+";
        BioDataState.hobbies = new ArrayList<>(Arrays.asList("Music", "Chess"));
        BioDataState.father = "Ravi";
        BioDataState.youngSisters = new ArrayList<>(Arrays.asList("Lata"));
        BioDataState.elderBrothers = new ArrayList<>(Arrays.asList("Ajay", "Vijay"));
        BioDataState.matUncle = "Kiran";
        form = Robolectric.buildActivity(act_FragmentsList.class,
                new Intent().putExtra("makeBioData", true)).setup().get();
        form.changeFragment(form.findViewById(R.id.tv_otherDetails));
        // The fragment switch is committed on the main looper; idling runs it so findFragmentById
        // returns the other-details page.
        shadowOf(Looper.getMainLooper()).idle();
        OtherDetails_Frag other = (OtherDetails_Frag) form.getSupportFragmentManager().findFragmentById(R.id.frame);
        other.headers.add(new DianamicHeader_Model("Work", new ArrayList<>(Arrays.asList(
                new HeaderDetailModel("Company", "Acme & Sons"), new HeaderDetailModel("Role", "Engineer")))));
        // OnNext on this last page saves the biodata and sets biodataId.
        form.OnNext(null);
        return BioDataState.biodataId;
    }
}
