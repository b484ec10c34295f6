/*
 * TextWatcher bound to one row index of TitleDetailAdapter. Only afterTextChanged acts: after each
 * edit it copies the whole field text into that row's detail, so the model matches what is shown.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import vitro.biodatamaker.biodata.fragment.OtherDetails_Frag;

/**
 * Writes what is typed into a row's detail field into that row.
 */
public class DetailTextWatcher implements TextWatcher {
    public final OtherDetails_Frag.TitleDetailAdapter adapter;
    public final int position;

    public DetailTextWatcher(OtherDetails_Frag.TitleDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stores the full text each time; typing a and then b stores "a", then "ab".
        adapter.details.get(position).setDetail(s.toString());
    }
}
