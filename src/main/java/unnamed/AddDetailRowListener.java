/*
 * Click handler bound to one header row. It appends a blank title/detail entry to that header's
 * list in the adapter's data.
 */
package unnamed;

import android.view.View;

import vitro.biodatamaker.biodata.fragment.OtherDetails_Frag;
import vitro.biodatamaker.biodata.model.HeaderDetailModel;

/**
 * Adds an empty title/detail row under the header at position.
 */
public class AddDetailRowListener implements View.OnClickListener {
    public final OtherDetails_Frag.HeaderAdapter adapter;
    public final int position;

    public AddDetailRowListener(OtherDetails_Frag.HeaderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.headers.get(position).getHeaderDetailModelList().add(new HeaderDetailModel("", ""));
        // Rebinds only this header's row, so its nested detail list shows the new blank row and
        // the other headers are left untouched.
        adapter.notifyItemChanged(position);
    }
}
