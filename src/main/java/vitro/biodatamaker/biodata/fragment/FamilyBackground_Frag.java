/*
 * Runs the family step of the biodata form. onAttach restores the context, fragment manager and
 * id. onCreateView binds four text fields and four sibling tag views, and for a non-empty id fills
 * them from the static BioDataState fields, which the maternal step also reads and writes.
 * saveAndOpenMaternal copies every view back into BioDataState and adds Maternal_Frag on top, so
 * it depends on the views bound in onCreateView. onFocusChange tints a text field's end icon while
 * it has focus.
 */
package vitro.biodatamaker.biodata.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import unnamed.BioDataState;
import unnamed.StringUtils;

import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.components.tagview.TagsEditText;

/**
 * Step of the biodata form for parents, contact, native place and four sibling tag lists. It
 * writes them into BioDataState and opens Maternal_Frag. The lint suppression covers the
 * constructor with arguments, which keeps biodataId in the arguments; onAttach sets context,
 * fragmentManager and biodataId, also after the system recreates the page.
 */
@SuppressLint("ValidFragment")
public class FamilyBackground_Frag extends Fragment implements View.OnFocusChangeListener {

    /**
     * Set in onCreateView, and the view fields below stay null until then, so saveAndOpenMaternal
     * needs the view to have been created first.
     */
    public View rootView;
    /**
     * Set by the three-argument constructor and again in onAttach; fragmentManager is the manager
     * the next step is added to.
     */
    public Context context;
    public FragmentManager fragmentManager;

    public TextInputEditText etNative;
    public TextInputEditText etContact;
    public TextInputEditText etMother;
    public TextInputEditText etFather;

    /**
     * Sibling lists are filled with setTagsList and read with getTags, and each one's tagInput
     * holds text not yet turned into a tag.
     */
    public TagsEditText tagYoungerSis;
    public TagsEditText tagYoungerBro;
    public TagsEditText tagElderSis;
    public TagsEditText tagElderBro;
    /**
     * An empty string means a blank new form, and the value is passed on unchanged to
     * Maternal_Frag.
     */
    public String biodataId;

    /**
     * The system uses this constructor when it recreates the page; onAttach then fills context,
     * fragmentManager and biodataId from the host and the saved arguments.
     */
    public FamilyBackground_Frag ()
    {
    }

    /**
     * An empty biodataId starts the form blank. Any other value prefills it from BioDataState.
     */
    public FamilyBackground_Frag(Context context, FragmentManager fragmentManager, String biodataId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.biodataId = biodataId;
        // Stored under the key "id" so that onAttach can read it back after recreation, when the
        // constructor's fields are no longer set.
        Bundle arguments = new Bundle();
        arguments.putString("id", biodataId);
        setArguments(arguments);
    }

    /**
     * The system recreates this page through the no-argument constructor, so the host, its
     * fragment manager and the id are taken again here, the id from the arguments.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        fragmentManager = getParentFragmentManager();
        // The key matches the one the three-argument constructor writes.
        biodataId = requireArguments().getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.bio_familyback_fragment, container, false);

        etNative = rootView.findViewById(R.id.edt_Native);
        etContact = rootView.findViewById(R.id.edt_ContactNo);
        etMother = rootView.findViewById(R.id.edt_Mother);
        etFather = rootView.findViewById(R.id.edt_Father);
        tagYoungerSis = rootView.findViewById(R.id.tagYoungerSis);
        tagYoungerBro = rootView.findViewById(R.id.tagYoungerBro);
        tagElderSis = rootView.findViewById(R.id.tagElderSis);
        tagElderBro = rootView.findViewById(R.id.tagElderBro);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);

        tvTitle.setText(getResources().getString(R.string.title_your_family_details));

        // Prefill only for a non-empty biodataId. A null stored value leaves the field as the
        // layout inflated it.
        if(!biodataId.equals(""))
        {
            String fatherName = BioDataState.father;
            if(fatherName != null)
            {
                etFather.setText(fatherName);
            }
            String motherName = BioDataState.mother;
            if(motherName != null)
            {
                etMother.setText(motherName);
            }
            String contactNo = BioDataState.familyContact;
            if(contactNo != null)
            {
                etContact.setText(contactNo);
            }
            String nativePlace = BioDataState.nativePlace;
            if(nativePlace != null)
            {
                etNative.setText(nativePlace);
            }
            List<String> youngerSisters = BioDataState.youngSisters;
            if(youngerSisters != null)
            {
                tagYoungerSis.setTagsList(youngerSisters);
            }
            List<String> youngerBrothers = BioDataState.youngBrothers;
            if(youngerBrothers != null)
            {
                tagYoungerBro.setTagsList(youngerBrothers);
            }
            List<String> elderSisters = BioDataState.elderSisters;
            if(elderSisters != null)
            {
                tagElderSis.setTagsList(elderSisters);
            }
            List<String> elderBrothers = BioDataState.elderBrothers;
            if(elderBrothers != null)
            {
                tagElderBro.setTagsList(elderBrothers);
            }

        }

        // Only the four text fields get the focus tint; the tag views are not registered.
        etFather.setOnFocusChangeListener(this);
        etMother.setOnFocusChangeListener(this);
        etContact.setOnFocusChangeListener(this);
        etNative.setOnFocusChangeListener(this);

        return rootView;
    }

    /**
     * Trims before measuring, so input of only spaces counts as empty; for example "  " trims to
     * length 0 and returns true.
     */
    public final boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() == 0;
    }

    // go to next fragment
    public void saveAndOpenMaternal()
    {

        // a typed but not yet confirmed entry is kept as a tag
        if(tagYoungerSis.getTags().size()==0)
            if (isEmpty(tagYoungerSis.tagInput)) {
                Log.e("etYoungerSis", "TRUE");
            } else {
                Log.e("etYoungerSis", "ffffff");
                // Reached only when the list has no tags, so the raw, untrimmed input becomes its
                // single tag. If a list already has tags, leftover typed text is not added.
                tagYoungerSis.tags.add(tagYoungerSis.tagInput.getText().toString());
            }

        if(tagYoungerBro.getTags().size()==0)
            if (isEmpty(tagYoungerBro.tagInput)) {
                Log.e("etYoungerSis", "TRUE");
            } else {
                Log.e("etYoungerSis", "fffff");
                tagYoungerBro.tags.add(tagYoungerBro.tagInput.getText().toString());
            }

        if(tagElderSis.getTags().size()==0)
            if (isEmpty(tagElderSis.tagInput)) {
                Log.e("etYoungerSis", "TRUE");
            } else {
                Log.e("etYoungerSis", "ffffff");
                tagElderSis.tags.add(tagElderSis.tagInput.getText().toString());
            }

        if(tagElderBro.getTags().size()==0)
            if (isEmpty(tagElderBro.tagInput)) {
                Log.e("etYoungerSis", "TRUE");
            } else {
                Log.e("etYoungerSis", "fffff");
                tagElderBro.tags.add(tagElderBro.tagInput.getText().toString());
            }

        // All eight values are written without checks, so whatever the views hold now replaces the
        // earlier BioDataState values, including cleared fields.
        BioDataState.father = StringUtils.text(etFather);
        BioDataState.mother = StringUtils.text(etMother);
        BioDataState.familyContact = StringUtils.text(etContact);
        BioDataState.nativePlace = StringUtils.text(etNative);
        BioDataState.youngSisters = tagYoungerSis.getTags();
        BioDataState.youngBrothers = tagYoungerBro.getTags();
        BioDataState.elderSisters = tagElderSis.getTags();
        BioDataState.elderBrothers = tagElderBro.getTags();

        // The same context, manager and biodataId go forward, so the next step follows the same
        // prefill rule.
        Maternal_Frag form = new Maternal_Frag(context, fragmentManager, biodataId);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add keeps this page in the container beneath the new one. The back-stack entry "mat"
        // lets Back remove the maternal step and show this page again with its current values.
        transaction.add(R.id.frame, form, "mat");
        transaction.addToBackStack("mat");
        transaction.commit();

    }

    /**
     * Index 2 of getCompoundDrawables is the right-hand icon (the order is left, top, right,
     * bottom); it is tinted while the field has focus and untinted when focus leaves.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        if (view instanceof TextInputEditText) {
            Drawable[] drawables = ((TextInputEditText) view)
                    .getCompoundDrawables();
            if (hasFocus) {
                // SRC_ATOP keeps the icon's shape and paints its pixels in colorPrimaryDark.
                drawables[2]
                        .setColorFilter(
                                BlendModeColorFilterCompat
                                        .createBlendModeColorFilterCompat(
                                                ContextCompat
                                                        .getColor(
                                                                getContext(),
                                                                R.color.colorPrimaryDark),
                                                BlendModeCompat.SRC_ATOP));
            } else {
                // Clearing the filter restores the icon's own colours, so the tint follows focus.
                drawables[2].clearColorFilter();
            }
        }

    }
}
