package vitro.biodatamaker.biodata.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;

import unnamed.BioDataState;
import unnamed.StringUtils;

import vitro.biodatamaker.biodata.R;

/**
 * Step of the biodata form for the maternal uncle and place. It writes both into BioDataState and
 * opens OtherDetails_Frag. As in the family step, onAttach sets biodataId from the arguments before
 * onCreateView runs.
 */
@SuppressLint("ValidFragment")
public class Maternal_Frag extends Fragment implements View.OnFocusChangeListener  {

    public View rootView;
    public Context context;
    public FragmentManager fragmentManager;

    public TextInputEditText maternalUncle, maternalPlace ;
    public String biodataId;

    public Maternal_Frag ()
    {
    }

    /**
     * An empty biodataId starts both fields blank instead of prefilled.
     */
    public Maternal_Frag(Context context, FragmentManager fragmentManager, String biodataId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.biodataId = biodataId;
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
        biodataId = requireArguments().getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.bio_maternal_fragment, container, false);

        maternalPlace = (TextInputEditText) rootView.findViewById(R.id.et_mPlace);
        maternalUncle = (TextInputEditText) rootView.findViewById(R.id.et_mUncle);


        // Prefill only for a non-empty biodataId. Null stored values leave the fields untouched.
        if(!biodataId.equals(""))
        {
            String uncle = BioDataState.matUncle;
            if(uncle != null)
            {
                maternalUncle.setText(uncle);
            }
            String place = BioDataState.matPlace;
            if(place != null)
            {
                maternalPlace.setText(place);
            }
        }

        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.title_your_maternal_details));

        maternalUncle.setOnFocusChangeListener(this);
        maternalPlace.setOnFocusChangeListener(this);

        return rootView;
    }

    // set data into the shared store
    // go to next fragment
    public void saveAndOpenOther()
    {
        // Both values overwrite the store, even when the form started blank.
        BioDataState.matPlace = StringUtils.text(maternalPlace);
        BioDataState.matUncle = StringUtils.text(maternalUncle);

        // The next step gets the context and biodataId but not the screen manager.
        OtherDetails_Frag form = new OtherDetails_Frag(context, biodataId);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame, form, "other");
        // The "other" back-stack entry lets Back return here.
        transaction.addToBackStack("other");
        transaction.commit();
    }

    /**
     * Same focus tint as the family step: the right drawable is tinted on focus and cleared on
     * blur.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        if (view instanceof TextInputEditText) {
            Drawable[] drawables = ((TextInputEditText) view)
                    .getCompoundDrawables();
            if (hasFocus) {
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
                drawables[2].clearColorFilter();
            }
        }
    }
}
