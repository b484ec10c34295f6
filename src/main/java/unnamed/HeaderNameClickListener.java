/*
 * Handles the confirm button of a header-name dialog. A blank entry shows an error and leaves the
 * dialog open; otherwise a header with an empty detail list is appended to the fragment's header
 * adapter, the list is refreshed and the dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.fragment.OtherDetails_Frag;
import vitro.biodatamaker.biodata.model.DianamicHeader_Model;

public class HeaderNameClickListener implements android.view.View.OnClickListener {

	public final Dialog dialog;
	public final TextInputEditText addHeaderName;
	public final OtherDetails_Frag fragment;
	public HeaderNameClickListener(OtherDetails_Frag fragment, TextInputEditText addHeaderName, Dialog dialog) {
		this.fragment  = fragment;
		this.addHeaderName  = addHeaderName;
		this.dialog  = dialog;
	}

	@Override
	public void onClick(View view) {
		
		// trim makes input of only spaces count as blank.
		if(addHeaderName.getText().toString().trim().equals(""))
		{
			addHeaderName.setError(fragment.getResources().getString(R.string.please_enter_header_name));	
			addHeaderName.requestFocus();
			return;
		}

		fragment.headerAdapter.headers.add(new DianamicHeader_Model(StringUtils.text(addHeaderName), new ArrayList<>()));
		// The adapter's list was changed directly, so the adapter must be told to redraw.
		fragment.headerAdapter.notifyDataSetChanged();
		dialog.dismiss();
	}

}
