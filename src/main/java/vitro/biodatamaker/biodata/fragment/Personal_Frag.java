/*
 * Fills a personal-details form from the static BioDataState fields, lets the user pick date of
 * birth and height through dialogs, and writes every field back to BioDataState when
 * saveAndContinue runs. That method then stacks the family background page on top. Height is kept
 * as one string such as 5' 7", which saveAndContinue builds and onCreateView splits again into
 * feet and inches. The nested listener classes and the outside click listeners receive this
 * fragment and call its public methods and fields. showHeightDialog is told by its key which
 * height field to fill.
 */
package vitro.biodatamaker.biodata.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;
import java.util.Date;

import unnamed.BioDataState;
import unnamed.BloodClickListener;
import unnamed.CompletionClickListener;
import unnamed.HeightFeetClickListener;
import unnamed.HeightInchClickListener;
import unnamed.StringUtils;

import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.components.tagview.TagsEditText;

/**
 * Collects personal details into the static BioDataState fields and moves on to the family
 * background step. The three-argument constructor keeps biodataId in the arguments, and onAttach
 * sets context, fragmentManager and biodataId, also after the system recreates the page.
 */
@SuppressLint("ValidFragment")
public class Personal_Frag extends Fragment implements View.OnFocusChangeListener {

    /**
     * Public so that the listener objects given this fragment can reach the views; all are
     * assigned in onCreateView and stay null until then.
     */
    public TextInputEditText completion, address, cast, weight;
    public TextView heightFeet, heightInch, dob, blood;
    public TagsEditText hobbies;
    /**
     * height starts empty and is only rebuilt in saveAndContinue; an empty biodataId means there
     * is nothing to prefill.
     */
    public String height = "", biodataId;
    public View rootView;
    public Context context;
    public FragmentManager fragmentManager;

    /**
     * Used when the system recreates the page; no arguments are set here, so onAttach must find
     * the "id" argument saved by the other constructor.
     */
    public Personal_Frag() {}

    /**
     * The context and manager stored here are overwritten in onAttach; only the "id" argument
     * outlives recreation.
     */
    public Personal_Frag(Context context, FragmentManager fragmentManager, String biodataId) {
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
        // requireArguments throws IllegalStateException when no arguments bundle exists, so the
        // page must be built through the three-argument constructor at least once.
        biodataId = requireArguments().getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.bio_personal_detail_fragment, container, false);


        // Views are looked up before any listener or prefilled text is attached to them.
        completion = (TextInputEditText) rootView.findViewById(R.id.edtCompletion);
        heightFeet = (TextView) rootView.findViewById(R.id.edtHeight);
        heightInch = (TextView) rootView.findViewById(R.id.edtHeightInch);
        address = (TextInputEditText) rootView.findViewById(R.id.edtAddress);
        blood = (TextView) rootView.findViewById(R.id.edtBlood);

        // Complexion
        completion.setOnClickListener(new CompletionClickListener(this));
        // Blood Group
        blood.setOnClickListener(new BloodClickListener(this));
        // Height foot or inch
        heightFeet.setOnClickListener(new HeightFeetClickListener(this));
        heightInch.setOnClickListener(new HeightInchClickListener(this));
        cast = (TextInputEditText) rootView.findViewById(R.id.edtCast);
        dob = (TextView) rootView.findViewById(R.id.txtDob);
        weight = (TextInputEditText) rootView.findViewById(R.id.edtWeight);
        hobbies = (TagsEditText) rootView.findViewById(R.id.tagHobbies);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.title_your_personal_details));

        // Prefill runs only for a non-empty id, so a new biodata starts blank; each view is set
        // only when its state value is non-null, leaving the layout's text otherwise.
        if (!biodataId.equals("")) {
            if (BioDataState.weight != null) {
                weight.setText(BioDataState.weight);
            }
            // Get Height of person
            if (BioDataState.height != null) {
                // Splits the stored height back apart, expecting the feet, an apostrophe, a space,
                // the inches and a closing double quote. For "5' 11\"" the apostrophe sits at 1,
                // feet is "5" and inches is substring(3, 5) = "11". With no apostrophe, as saved
                // when inches was blank, the whole string goes to feet.
                int position = BioDataState.height.indexOf("'");
                if (position < 0) {
                    heightFeet.setText(BioDataState.height);
                } else {
                    heightFeet.setText(BioDataState.height.substring(0, position));
                    heightInch.setText(BioDataState.height.substring(position + 2, BioDataState.height.length() - 1));
                }
            }

            if (BioDataState.dob != null) {
                dob.setText(BioDataState.dob);
            }

            if (BioDataState.address != null) {
                address.setText(BioDataState.address);
            }
            if (BioDataState.blood != null) {
                blood.setText(BioDataState.blood);
            }

            if (BioDataState.castName != null) {
                cast.setText(BioDataState.castName);
            }

            if (BioDataState.completion != null) {
                completion.setText(BioDataState.completion);
            }

            if (BioDataState.hobbies != null) {
                hobbies.setTagsList(BioDataState.hobbies);
            }

        }

        // The date listener and focus listeners are attached after prefill, so setting the saved
        // text does not pass through them.
        dob.setOnClickListener(new DobClickListener(this));
        setListener();
        return rootView;
    }

    /**
     * Registers this fragment as focus listener on seven fields; dob and hobbies are not included.
     */
    private void setListener() {
        heightFeet.setOnFocusChangeListener(this);
        heightInch.setOnFocusChangeListener(this);
        weight.setOnFocusChangeListener(this);
        blood.setOnFocusChangeListener(this);
        cast.setOnFocusChangeListener(this);
        completion.setOnFocusChangeListener(this);
        address.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        TextInputEditText editText = null;
        // Only TextInputEditText views are tinted; any other view passed in is left unchanged.
        if (v instanceof TextInputEditText) {
            editText = (TextInputEditText) v;
            Drawable[] draw = editText.getCompoundDrawables();
            if (hasFocus) {
                // Index 2 of the compound drawables is the right-hand one (order left, top, right,
                // bottom); it is tinted with colorPrimaryDark using SRC_ATOP while focused and the
                // filter is removed on focus loss.
                draw[2].setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark), BlendModeCompat.SRC_ATOP));
            } else {
                draw[2].clearColorFilter();
            }
        }
    }

    // Date of birth click
    public final class DobClickListener implements View.OnClickListener {
        /**
         * Holds the fragment so that a tap can open its date picker.
         */
        public final Personal_Frag fragment;

        public DobClickListener(Personal_Frag fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            fragment.showDatePicker();
        }
    }

    // Date Picker
    public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
        /**
         * Passes the date chosen in the dialog to setDobText.
         */
        public final Personal_Frag fragment;

        public DatePickedListener(Personal_Frag fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            fragment.setDobText(year, month, dayOfMonth);
        }
    }

    // Date Picker utils
    public void setDobText(int year, int month, int dayOfMonth) {
        // DatePicker months run from 0, hence the +1; day and month are padded to two digits. For
        // year 1995, month 2 and day 7 this yields "07/03/1995".
        String day = String.valueOf(dayOfMonth);
        String monthText = String.valueOf(month + 1);
        day = String.valueOf(dayOfMonth).length() == 1 ? "0" + dayOfMonth : day;
        monthText = monthText.length() == 1 ? "0" + monthText : monthText;
        dob.setText(day + "/" + monthText + "/" + year);
    }

    public void showDatePicker() {
        // The picker opens on today's date in the default time zone and is capped at the current
        // moment, so no future birth date can be chosen.
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickedListener(this), mYear, mMonth, mDay);
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }

    public void showHeightDialog(String key) {
        // Built on the context field, which onAttach refreshes. The later
        // setCanceledOnTouchOutside(true) lets a touch outside the dialog dismiss it without
        // picking.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialo_height_foot);

        // Twelve options in the layout; each writes its own number into the field the key names
        // and closes the dialog.
        TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12;

        tv1 = (TextView) dialog.findViewById(R.id.tv1);
        tv2 = (TextView) dialog.findViewById(R.id.tv2);
        tv3 = (TextView) dialog.findViewById(R.id.tv3);
        tv4 = (TextView) dialog.findViewById(R.id.tv4);
        tv5 = (TextView) dialog.findViewById(R.id.tv5);
        tv6 = (TextView) dialog.findViewById(R.id.tv6);
        tv7 = (TextView) dialog.findViewById(R.id.tv7);
        tv8 = (TextView) dialog.findViewById(R.id.tv8);
        tv9 = (TextView) dialog.findViewById(R.id.tv9);
        tv10 = (TextView) dialog.findViewById(R.id.tv10);
        tv11 = (TextView) dialog.findViewById(R.id.tv11);
        tv12 = (TextView) dialog.findViewById(R.id.tv12);

        // rv3 is hidden when choosing feet and shown for inches, so the options inside it are
        // offered only for inches.
        RelativeLayout rv3 = (RelativeLayout) dialog.findViewById(R.id.rv3);

        TextView dialogText = (TextView) dialog.findViewById(R.id.text_dialog);
        // The key is compared case-insensitively; a key matching neither name keeps the layout's
        // title and rv3 state, and any tap then only dismisses.
        if (key.equalsIgnoreCase("edtHeight")) {
            dialogText.setText(context.getResources().getString(R.string.height_in_feet));
            rv3.setVisibility(View.GONE);
        } else if (key.equalsIgnoreCase("edtHeightInch")) {
            dialogText.setText(context.getResources().getString(R.string.height_in_inch));
            rv3.setVisibility(View.VISIBLE);
        }

        // The key is read when the tap happens, but it is the same value passed in when the dialog
        // was built.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key.equalsIgnoreCase("edtHeight")) {
                    heightFeet.setText("1");
                } else if (key.equalsIgnoreCase("edtHeightInch")) {
                    heightInch.setText("1");
                }
                dialog.dismiss();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key.equalsIgnoreCase("edtHeight")) {
                    heightFeet.setText("2");
                } else if (key.equalsIgnoreCase("edtHeightInch")) {
                    heightInch.setText("2");
                }
                dialog.dismiss();
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key.equalsIgnoreCase("edtHeight")) {
                    heightFeet.setText("3");
                } else if (key.equalsIgnoreCase("edtHeightInch")) {
                    heightInch.setText("3");
                }
                dialog.dismiss();
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key.equalsIgnoreCase("edtHeight")) {
                    heightFeet.setText("4");
                } else if (key.equalsIgnoreCase("edtHeightInch")) {
                    heightInch.setText("4");
                }
                dialog.dismiss();
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key.equalsIgnoreCase("edtHeight")) {
                    heightFeet.setText("5");
                } else if (key.equalsIgnoreCase("edtHeightInch")) {
                    heightInch.setText("5");
                }
                dialog.dismiss();
            }
        });
        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key.equalsIgnoreCase("edtHeight")) {
                    heightFeet.setText("6");
                } else if (key.equalsIgnoreCase("edtHeightInch")) {
                    heightInch.setText("6");
                }
                dialog.dismiss();
            }
        });
        tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key.equalsIgnoreCase("edtHeight")) {
                    heightFeet.setText("7");
                } else if (key.equalsIgnoreCase("edtHeightInch")) {
                    heightInch.setText("7");
                }
                dialog.dismiss();
            }
        });
        tv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key.equalsIgnoreCase("edtHeight")) {
                    heightFeet.setText("8");
                } else if (key.equalsIgnoreCase("edtHeightInch")) {
                    heightInch.setText("8");
                }
                dialog.dismiss();
            }
        });
        tv9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key.equalsIgnoreCase("edtHeight")) {
                    heightFeet.setText("9");
                } else if (key.equalsIgnoreCase("edtHeightInch")) {
                    heightInch.setText("9");
                }
                dialog.dismiss();
            }
        });
        tv10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key.equalsIgnoreCase("edtHeight")) {
                    heightFeet.setText("10");
                } else if (key.equalsIgnoreCase("edtHeightInch")) {
                    heightInch.setText("10");
                }
                dialog.dismiss();
            }
        });
        tv11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key.equalsIgnoreCase("edtHeight")) {
                    heightFeet.setText("11");
                } else if (key.equalsIgnoreCase("edtHeightInch")) {
                    heightInch.setText("11");
                }
                dialog.dismiss();
            }
        });
        tv12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key.equalsIgnoreCase("edtHeight")) {
                    heightFeet.setText("12");
                } else if (key.equalsIgnoreCase("edtHeightInch")) {
                    heightInch.setText("12");
                }
                dialog.dismiss();
            }
        });

        // Copies the dialog's current window attributes, then widens it to the screen, centres it
        // and sets the animation style; the transparent background lets the layout's own shape
        // show.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void saveAndContinue() {
        // When no tag has been committed, any text still in the tag input is kept as a single
        // hobby, so a typed but unconfirmed entry is not lost; empty input adds nothing.
        if (hobbies.getTags().size() == 0) {
            String hobbiesValue = hobbies.tagInput.getText().toString();
            if (!hobbiesValue.equals("")) {
                hobbies.tags.add(hobbiesValue);
            }
        }

        // Get the address of person from user
        BioDataState.address = StringUtils.text(address);
        // Get Blood Group of person from user
        BioDataState.blood = blood.getText().toString().trim();
        // Get Cast of person from user
        BioDataState.castName = StringUtils.text(cast);
        // Get Complexion of person from user
        BioDataState.completion = StringUtils.text(completion);
        // Get DOB of person from user
        BioDataState.dob = dob.getText().toString().trim();
        // Get Weight of person from user
        BioDataState.weight = StringUtils.text(weight);
        // Get Height of person
        if (!heightInch.getText().toString().trim().equals("")) {
            // Feet "5" and inches "7" give 5' 7"; blank inches give just "5", matching the two
            // cases onCreateView parses. Blank feet with inches "7" give ' 7", which comes back as
            // empty feet and "7".
            height = heightFeet.getText().toString().trim() + "' " + heightInch.getText().toString().trim() + "\"";
        } else height = heightFeet.getText().toString().trim();
        BioDataState.height = height;
        // Get Hobbies from user
        BioDataState.hobbies = hobbies.getTags();
        // The next page is added on top of this one in R.id.frame under tag "family" and put on
        // the back stack, so Back pops it and shows this page again.
        Fragment fragment = new FamilyBackground_Frag(context, fragmentManager, biodataId);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frame, fragment, "family");
        fragmentTransaction.addToBackStack("family");
        fragmentTransaction.commit();
    }

}
