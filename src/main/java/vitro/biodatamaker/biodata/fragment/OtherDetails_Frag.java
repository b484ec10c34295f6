/*
 * Edits the extra details page of a biodata: a list of headers named by the user, each holding
 * rows of a title and a detail. Once that page is done, it writes the whole biodata from the
 * static fields of BioDataState to SQLite and moves on to the PDF screen. onCreateView fills the
 * headers list and gives that same list to HeaderAdapter, so rows added or removed there are
 * exactly what saveBioData stores later. Each header row nests a TitleDetailAdapter over that
 * header's own detail list. saveBioData inserts a new biodata with its child rows, or, when the id
 * is known, updates it and replaces its child rows in one transaction. It then deletes the old PDF
 * file and either shows an interstitial ad or starts the PDF activity.
 */
package vitro.biodatamaker.biodata.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BiodataDbHelper;
import unnamed.BioDataState;
import unnamed.CloseDialogListener;
import unnamed.AddDetailRowListener;
import unnamed.AdDismissedListener;
import unnamed.DbHelperFactory;
import unnamed.DetailTextWatcher;
import unnamed.FileHelper;
import unnamed.FullScreenAd;
import unnamed.HeaderNameClickListener;
import unnamed.TitleTextWatcher;

import vitro.biodatamaker.biodata.BioDataApp;
import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.activities.act_PDF_WebView;
import vitro.biodatamaker.biodata.model.DianamicHeader_Model;
import vitro.biodatamaker.biodata.model.HeaderDetailModel;

public class OtherDetails_Frag extends Fragment implements View.OnFocusChangeListener {

    /**
     * Root of the inflated page layout, replaced on each onCreateView.
     */
    public View rootView;
    public RecyclerView headerRecycler;
    /**
     * The one list both HeaderAdapter and saveBioData work on; it lives as long as the fragment
     * object, so it outlasts view recreation.
     */
    public ArrayList<DianamicHeader_Model> headers = new ArrayList<>();
    public TextView addDetailsButton;
    public HeaderAdapter headerAdapter;
    public BiodataDbHelper dbHelper;
    public Intent pdfIntent;
    public BioDataApp app;
    /**
     * Set in saveBioData from the host intent's "makeBioData" extra, defaulting to false when the
     * extra is absent.
     */
    public boolean makeBioData = false;
    public Context context;
    /**
     * An empty string marks a biodata that has no database row yet; any other value is used as
     * BOIDATA_ID in the update and delete clauses.
     */
    public String biodataId;

    /**
     * The id goes into the arguments as well as the field, because onAttach reads it back from the
     * arguments.
     */
    public OtherDetails_Frag(Context context, String biodataId) {
        this.context = context;
        this.biodataId = biodataId;
        app = BioDataApp.instance;
        Bundle arguments = new Bundle();
        arguments.putString("id", biodataId);
        setArguments(arguments);
    }

    /**
     * Leaves context and biodataId unset; onAttach fills both, and it throws IllegalStateException
     * if no arguments were ever set.
     */
    public OtherDetails_Frag() {
        app = BioDataApp.instance;
    }

    /**
     * The system recreates this page through the no-argument constructor, so the host and the id
     * are taken again here, the id from the arguments.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        biodataId = requireArguments().getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bio_other_fragment, container, false);

        // The helper is fetched again for each new view, with the host context stored by onAttach.
        dbHelper = DbHelperFactory.getHelper(context);

        addDetailsButton = rootView.findViewById(R.id.btnAddExtraDetails);
        headerRecycler = rootView.findViewById(R.id.rec_header);
        headerRecycler.setLayoutManager(new LinearLayoutManager(context));
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        String titleText = getResources().getString(R.string.title_your_extra_details);
        tvTitle.setText(titleText);

        // Only an existing biodata starts from BioDataState.savedHeaders, and only on this page's
        // first view: a view made again keeps the headers as they are. A new one starts with none.
        if (!biodataId.equals("") && headerAdapter == null) {
            headers.addAll(BioDataState.savedHeaders);
        }
        // A new adapter wraps the same headers list each time, so a recreated view shows the
        // headers as they were left.
        headerAdapter = new HeaderAdapter(headers);
        headerRecycler.setAdapter(headerAdapter);

        // The listener holds this fragment and calls showAddHeaderDialog on it when the button is
        // clicked.
        addDetailsButton.setOnClickListener(new AddDetailsClickListener(this));
        return rootView;
    }

    /**
     * Forwards a click on the add-details button to the fragment it was given.
     */
    public final class AddDetailsClickListener implements View.OnClickListener {
        public final OtherDetails_Frag fragment;

        public AddDetailsClickListener(OtherDetails_Frag fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.showAddHeaderDialog();
        }
    }

    /**
     * Builds a custom dialog with no title where the user types a new header name. The close and
     * add buttons get listeners from elsewhere that receive this fragment and the dialog; the add
     * listener also receives the text field to read.
     */
    public void showAddHeaderDialog() {

        Dialog headerDialog = new Dialog(context);
        headerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        headerDialog.setCancelable(false);
        headerDialog.setContentView(R.layout.dainamic_header_dialog);

        TextInputEditText edtHeader = headerDialog.findViewById(R.id.edtHeader);
        // The text field shares the fragment's focus listener, so its right-hand icon is tinted
        // while it has focus.
        edtHeader.setOnFocusChangeListener(this);
        Button btnClose = headerDialog.findViewById(R.id.btnClose);
        Button btnAdd = headerDialog.findViewById(R.id.btnAdd);

        btnClose.setOnClickListener(new CloseDialogListener(this, headerDialog));

        btnAdd.setOnClickListener(new HeaderNameClickListener(this, edtHeader, headerDialog));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window's current attributes are copied first, so only width, height, gravity and
        // animation below are changed.
        layoutParams.copyFrom(headerDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = R.style.DialogAnimation;

        headerDialog.getWindow().setAttributes(layoutParams);
        // The window's default background is replaced by a transparent one, so only the inflated
        // layout draws.
        headerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        headerDialog.setCanceledOnTouchOutside(true);
        headerDialog.show();
    }

    /**
     * Shows one row per header. It keeps a reference to the list it was given rather than a copy,
     * so removals here change the fragment's headers.
     */
    public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<DianamicHeader_Model> headers;

        public HeaderAdapter(ArrayList<DianamicHeader_Model> headers) {
            this.headers = headers;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.headerText.setText(headers.get(position).getHeader());

            TitleDetailAdapter titleDetailAdapter = new TitleDetailAdapter(headers.get(position).getHeaderDetailModelList());
            holder.detailList.setAdapter(titleDetailAdapter);

            holder.deleteButton.setOnClickListener(new ShowRemoveDialogListener(this, position));
            holder.addButton.setOnClickListener(new AddDetailRowListener(this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.detail_header_recycler_raw, viewGroup, false);
            return new HeaderViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return headers.size();
        }

        /**
         * Each holder gives its nested list a LinearLayoutManager once, when the holder is
         * created.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerText;
            public ImageButton addButton, deleteButton;
            public RecyclerView detailList;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerText = itemView.findViewById(R.id.txtHeader);
                addButton = itemView.findViewById(R.id.ibAdd);
                deleteButton = itemView.findViewById(R.id.ibDelete);

                detailList = itemView.findViewById(R.id.recyclerHeaderDetail);
                detailList.setLayoutManager(new LinearLayoutManager(context));
            }
        }

        /**
         * Opens the remove confirmation for the header at the position captured when the row was
         * bound.
         */
        public final class ShowRemoveDialogListener implements View.OnClickListener {
            public final HeaderAdapter adapter;
            public final int position;

            public ShowRemoveDialogListener(HeaderAdapter adapter, int position) {
                this.adapter = adapter;
                this.position = position;
            }

            @Override
            public final void onClick(View view) {
                showRemoveHeaderDialog(this.adapter, this.position);
            }
        }
    }

    /**
     * Asks before removing a header. The negative button has no listener, so it only dismisses the
     * dialog. The colour of the positive button is set in an OnShowListener, because AlertDialog
     * creates its buttons only when it is shown.
     */
    private void showRemoveHeaderDialog(final OtherDetails_Frag.HeaderAdapter adapter, final int position) {
        AlertDialog.Builder detailDialogBuilder = new AlertDialog.Builder(context);
        detailDialogBuilder.setIconAttribute(android.R.attr.alertDialogIcon);
        detailDialogBuilder.setTitle(R.string.remove_header);
        detailDialogBuilder.setMessage(R.string.remove_header_msg);
        detailDialogBuilder.setNegativeButton(R.string.close, null);
        detailDialogBuilder.setPositiveButton(R.string.remove, new RemoveHeaderListener(adapter, position));

        AlertDialog detailDialog = detailDialogBuilder.create();
        detailDialog.setOnShowListener(this.new DialogShowListener(adapter, detailDialog));
        detailDialog.show();
    }

    public final class DialogShowListener implements DialogInterface.OnShowListener {
        public final OtherDetails_Frag.HeaderAdapter adapter;
        public final AlertDialog dialog;

        public DialogShowListener(OtherDetails_Frag.HeaderAdapter adapter, AlertDialog dialog) {
            this.adapter = adapter;
            this.dialog = dialog;
        }

        @Override
        public final void onShow(DialogInterface dialogInterface) {
            changeButtonColor(this.adapter, this.dialog);
        }
    }

    /**
     * Colours the positive button of the shown dialog dark red, so the remove action stands out.
     */
    private void changeButtonColor(OtherDetails_Frag.HeaderAdapter adapter, AlertDialog dialog) {
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Throws NullPointerException when the dialog has no positive button.
        Objects.requireNonNull(positiveButton);
        positiveButton.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
    }

    /**
     * Removes the chosen header from the adapter's list once the user confirms.
     */
    public final class RemoveHeaderListener implements DialogInterface.OnClickListener {
        public final OtherDetails_Frag.HeaderAdapter adapter;
        public final int position;

        public RemoveHeaderListener(OtherDetails_Frag.HeaderAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            // The position is the one captured when the row was bound. It must still be valid
            // for headers, or remove throws IndexOutOfBoundsException.
            adapter.headers.remove(position);
            // Every row is bound again, so the rows after the removed one capture their new,
            // shifted positions for their listeners.
            adapter.notifyDataSetChanged();
            // Replays the list's layout animation on its next layout.
            headerRecycler.scheduleLayoutAnimation();
        }
    }

    /**
     * Shows the title and detail rows of one header. The list is the header model's own list, so
     * no copy has to be written back.
     */
    public class TitleDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<HeaderDetailModel> details;

        public TitleDetailAdapter(List<HeaderDetailModel> details) {
            this.details = details;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TitleDetailViewHolder holder = (TitleDetailViewHolder) viewHolder;
            // A recycled row first drops the watchers of the entry it showed before, so neither
            // this text nor later typing reaches that entry.
            holder.titleEdit.removeTextChangedListener(holder.titleWatcher);
            holder.detailEdit.removeTextChangedListener(holder.detailWatcher);
            holder.titleEdit.setText(details.get(position).getTitle());
            holder.detailEdit.setText(details.get(position).getDetail());

            // The new watchers are attached only after setText has run, so loading the bound text
            // does not trigger them; they carry this row's position.
            holder.titleWatcher = new TitleTextWatcher(this, position);
            holder.detailWatcher = new DetailTextWatcher(this, position);
            holder.titleEdit.addTextChangedListener(holder.titleWatcher);
            holder.detailEdit.addTextChangedListener(holder.detailWatcher);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.title_detail_recycler_raw, viewGroup, false);
            return new TitleDetailViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return details.size();
        }

        /**
         * The holder keeps its current watchers so the next bind can detach them before it reuses
         * the row.
         */
        public class TitleDetailViewHolder extends RecyclerView.ViewHolder {
            public TextInputEditText titleEdit, detailEdit;
            public TitleTextWatcher titleWatcher;
            public DetailTextWatcher detailWatcher;

            public TitleDetailViewHolder(View itemView) {
                super(itemView);
                titleEdit = itemView.findViewById(R.id.edtTitle);
                detailEdit = itemView.findViewById(R.id.edtDetails);

                // Both text fields share the fragment's focus listener for tinting their
                // right-hand icons.
                titleEdit.setOnFocusChangeListener(OtherDetails_Frag.this);
                detailEdit.setOnFocusChangeListener(OtherDetails_Frag.this);
            }
        }
    }

    /**
     * Writes the biodata held in BioDataState to the database, then opens the PDF screen. It needs
     * an attached activity: getActivity is checked with requireNonNull, and requireContext runs
     * later. Example of a new biodata: the insert returns id 7, every child row is stored with
     * BOIDATA_ID 7, and BioDataState.biodataId ends as "7".
     */
    public void saveBioData() {
        // For a new biodata this is the empty string until the insert branch overwrites it with
        // the new row id.
        BioDataState.biodataId = biodataId;

        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        makeBioData = intent.getBooleanExtra("makeBioData", false);

        if (this.biodataId.equals("")) {
            if (!makeBioData) {
                // Only a new biodata is changed here: when the host intent did not set makeBioData
                // to true, htmlType is set to 1. An existing biodata keeps its htmlType.
                BioDataState.htmlType = 1;
            }
            // The file name is rebuilt from the name first, because buildBioDataValues and every
            // child row read BioDataState.fileName.
            BioDataState.fileName = BiodataDbHelper.buildPdfFileName(BioDataState.name);
            // In this branch each insert and the update run without a surrounding transaction.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = buildBioDataValues();
            long id = db.insert("BIODATA_TABLE", null, values);
            // The new row id is stored back as the biodata id
            values.put("BOIDATA_ID", id);
            // The row is written a second time and found by its ID column, matched against the row
            // id that insert returned.
            db.update("BIODATA_TABLE", values, "ID=?", new String[]{String.valueOf(id)});
            // A null list is skipped, and an empty list adds no rows; the same holds for each
            // sibling list and for hobbies.
            if (BioDataState.youngSisters != null) {
                for (String sister : BioDataState.youngSisters) {
                    ContentValues row = new ContentValues();
                    row.put("BOIDATA_ID", id);
                    row.put("YOUNG_SISTER_NAME", sister);
                    row.put("FILENAME", BioDataState.fileName);
                    db.insert("YOUNG_SISTER_TABLE", null, row);
                }
            }
            if (BioDataState.youngBrothers != null) {
                for (String brother : BioDataState.youngBrothers) {
                    ContentValues row = new ContentValues();
                    row.put("BOIDATA_ID", id);
                    row.put("YOUNG_BROTHER_NAME", brother);
                    row.put("FILENAME", BioDataState.fileName);
                    db.insert("YOUNG_BROTHER_TABLE", null, row);
                }
            }
            if (BioDataState.elderSisters != null) {
                for (String sister : BioDataState.elderSisters) {
                    ContentValues row = new ContentValues();
                    row.put("BOIDATA_ID", id);
                    row.put("ELDER_SISTER_NAME", sister);
                    row.put("FILENAME", BioDataState.fileName);
                    db.insert("ELDER_SISTER_TABLE", null, row);
                }
            }
            if (BioDataState.elderBrothers != null) {
                for (String brother : BioDataState.elderBrothers) {
                    ContentValues row = new ContentValues();
                    row.put("BOIDATA_ID", id);
                    row.put("ELDER_BROTHER_NAME", brother);
                    row.put("FILENAME", BioDataState.fileName);
                    db.insert("ELDER_BROTHER_TABLE", null, row);
                }
            }
            if (BioDataState.hobbies != null) {
                for (String hobby : BioDataState.hobbies) {
                    ContentValues row = new ContentValues();
                    row.put("BOIDATA_ID", id);
                    row.put("HOBBY_NAME", hobby);
                    row.put("FILENAME", BioDataState.fileName);
                    db.insert("HOBBY_TABLE", null, row);
                }
            }
            // Example: a header with no details stores one OTHER_DETAIL row with empty title and
            // detail, and a header with three details stores three rows, each with the header name
            // repeated.
            for (DianamicHeader_Model header : headers) {
                if (header.getHeaderDetailModelList().isEmpty()) {
                    // A header without details is still stored as one empty row
                    ContentValues row = new ContentValues();
                    row.put("HEADER_NAME", header.getHeader());
                    row.put("TITLE_NAME", "");
                    row.put("DETAIL", "");
                    row.put("FILENAME", BioDataState.fileName);
                    row.put("BOIDATA_ID", id);
                    db.insert("OTHER_DETAIL", null, row);
                } else {
                    for (HeaderDetailModel detail : header.getHeaderDetailModelList()) {
                        ContentValues row = new ContentValues();
                        row.put("BOIDATA_ID", id);
                        row.put("HEADER_NAME", header.getHeader());
                        row.put("TITLE_NAME", detail.getTitle());
                        row.put("DETAIL", detail.getDetail());
                        row.put("FILENAME", BioDataState.fileName);
                        db.insert("OTHER_DETAIL", null, row);
                    }
                }
            }
            // The database is closed before the id is published to BioDataState and before the
            // file and ad steps run.
            db.close();
            BioDataState.biodataId = String.valueOf(id);
        } else {
            // This equals this.biodataId, because the first line of the method copied it there. It
            // is stored in child rows as a string.
            String id = BioDataState.biodataId;
            BioDataState.fileName = BiodataDbHelper.buildPdfFileName(BioDataState.name);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = buildBioDataValues();
            // Every statement up to setTransactionSuccessful forms one transaction, and
            // endTransaction commits only if that call came first.
            db.beginTransaction();
            // Unlike the insert branch, the main row is matched here by its BOIDATA_ID column.
            db.update("BIODATA_TABLE", values, "BOIDATA_ID=?", new String[]{id});
            // Child rows of this biodata are replaced by the current ones
            db.delete("YOUNG_SISTER_TABLE", "BOIDATA_ID=?", new String[]{id});
            db.delete("YOUNG_BROTHER_TABLE", "BOIDATA_ID=?", new String[]{id});
            db.delete("ELDER_SISTER_TABLE", "BOIDATA_ID=?", new String[]{id});
            db.delete("ELDER_BROTHER_TABLE", "BOIDATA_ID=?", new String[]{id});
            db.delete("HOBBY_TABLE", "BOIDATA_ID=?", new String[]{id});
            db.delete("OTHER_DETAIL", "BOIDATA_ID=?", new String[]{id});
            // The child rows are rebuilt from the current state in the same shape as the insert
            // branch, reusing the existing id.
            if (BioDataState.youngSisters != null) {
                for (String sister : BioDataState.youngSisters) {
                    ContentValues row = new ContentValues();
                    row.put("BOIDATA_ID", id);
                    row.put("YOUNG_SISTER_NAME", sister);
                    row.put("FILENAME", BioDataState.fileName);
                    db.insert("YOUNG_SISTER_TABLE", null, row);
                }
            }
            if (BioDataState.youngBrothers != null) {
                for (String brother : BioDataState.youngBrothers) {
                    ContentValues row = new ContentValues();
                    row.put("BOIDATA_ID", id);
                    row.put("YOUNG_BROTHER_NAME", brother);
                    row.put("FILENAME", BioDataState.fileName);
                    db.insert("YOUNG_BROTHER_TABLE", null, row);
                }
            }
            if (BioDataState.elderSisters != null) {
                for (String sister : BioDataState.elderSisters) {
                    ContentValues row = new ContentValues();
                    row.put("BOIDATA_ID", id);
                    row.put("ELDER_SISTER_NAME", sister);
                    row.put("FILENAME", BioDataState.fileName);
                    db.insert("ELDER_SISTER_TABLE", null, row);
                }
            }
            if (BioDataState.elderBrothers != null) {
                for (String brother : BioDataState.elderBrothers) {
                    ContentValues row = new ContentValues();
                    row.put("ELDER_BROTHER_NAME", brother);
                    row.put("FILENAME", BioDataState.fileName);
                    row.put("BOIDATA_ID", id);
                    db.insert("ELDER_BROTHER_TABLE", null, row);
                }
            }
            if (BioDataState.hobbies != null) {
                for (String hobby : BioDataState.hobbies) {
                    ContentValues row = new ContentValues();
                    row.put("HOBBY_NAME", hobby);
                    row.put("FILENAME", BioDataState.fileName);
                    row.put("BOIDATA_ID", id);
                    db.insert("HOBBY_TABLE", null, row);
                }
            }
            // Headers are written from this fragment's list, which reflects any adds and removals
            // made on this page.
            for (DianamicHeader_Model header : headers) {
                List<HeaderDetailModel> headerDetailModelList = header.getHeaderDetailModelList();
                if (headerDetailModelList.isEmpty()) {
                    ContentValues row = new ContentValues();
                    row.put("HEADER_NAME", header.getHeader());
                    row.put("TITLE_NAME", "");
                    row.put("DETAIL", "");
                    row.put("FILENAME", BioDataState.fileName);
                    row.put("BOIDATA_ID", id);
                    db.insert("OTHER_DETAIL", null, row);
                } else {
                    for (HeaderDetailModel detail : headerDetailModelList) {
                        Log.d("mytag", "update other detail===" + detail.getTitle());
                        ContentValues row = new ContentValues();
                        row.put("HEADER_NAME", header.getHeader());
                        row.put("TITLE_NAME", detail.getTitle());
                        row.put("DETAIL", detail.getDetail());
                        row.put("FILENAME", BioDataState.fileName);
                        row.put("BOIDATA_ID", id);
                        db.insert("OTHER_DETAIL", null, row);
                    }
                }
            }
            // Reached only if every statement before it returned normally, so only then is the
            // transaction committed.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }

        // Fails early when the fragment is no longer attached
        requireContext();
        // The PDF directory comes from FileHelper; mkdirs also creates any missing parent folders.
        File direct = FileHelper.getDirectory("/Biodata/PDF");

        if(!direct.exists()) {
            direct.mkdirs();
        }

        // For an existing biodata, the file named by BioDataState.pdfFileName, rather than the
        // fileName just rebuilt, is removed from that directory.
        if(!this.biodataId.equals("")) {
            File file = new File(direct, BioDataState.pdfFileName);
            if(file.exists()) {
                file.delete();
            }
        }

        // Kept in a field: the else branch starts it at once, and the ad branch hands this
        // fragment to AdDismissedListener. FLAG_ACTIVITY_NEW_TASK is added because it is started
        // from a stored context, not from the activity.
        pdfIntent = new Intent(context, act_PDF_WebView.class);
        pdfIntent.putExtra("instantSave", true);
        pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // If the app holds an ad, it is shown and its content callback is set afterwards, and the
        // host is not finished here. Without an ad, the PDF screen starts at once and the host
        // activity finishes.
        FullScreenAd interstitialAd = app.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(getActivity());
            app.interstitialAd.setContentCallback(new AdDismissedListener(this));
        } else {
            context.startActivity(this.pdfIntent);
            getActivity().finish();
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Maps the static fields of BioDataState onto BIODATA_TABLE columns; both save branches use
     * it, so a new column is added here once. IMAGE_PATH is stored as the String.valueOf text of
     * imagePath, whatever its type.
     */
    private ContentValues buildBioDataValues() {
        ContentValues values = new ContentValues();
        values.put("HTML_TYPE", BioDataState.htmlType);
        values.put("NAME", BioDataState.name);
        values.put("FILENAME", BioDataState.fileName);
        values.put("COMPLETION", BioDataState.completion);
        values.put("EDUCATION", BioDataState.education);
        values.put("ADDRESS", BioDataState.address);
        values.put("BLOOD", BioDataState.blood);
        values.put("CAST_NAME", BioDataState.castName);
        values.put("DOB", BioDataState.dob);
        values.put("WEIGHT", BioDataState.weight);
        values.put("HEIGHT", BioDataState.height);
        values.put("CONTACT", BioDataState.contact);
        values.put("EMAIL", BioDataState.email);
        values.put("NATIVE_PLACE", BioDataState.nativePlace);
        values.put("MOTHER", BioDataState.mother);
        values.put("FATHER", BioDataState.father);
        values.put("FAMILY_CONTACT", BioDataState.familyContact);
        values.put("MAT_UNCLE", BioDataState.matUncle);
        values.put("MAT_PLACE", BioDataState.matPlace);
        values.put("IMAGE_PATH", String.valueOf(BioDataState.imagePath));
        values.put("OTHER_DETAIL", BioDataState.otherDetail);
        return values;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Tints the right-hand compound drawable (index 2 in left, top, right, bottom order) with
     * colorPrimaryDark while the field has focus, and clears the tint when focus leaves. A field
     * with no right-hand drawable makes drawables[2] null, so each TextInputEditText wired to this
     * listener needs one.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(v instanceof TextInputEditText) {
            Drawable[] drawables = ((TextInputEditText)v).getCompoundDrawables();
            if(hasFocus) {
                drawables[2].setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark),
                        BlendModeCompat.SRC_ATOP));
            } else {
                drawables[2].clearColorFilter();
            }
        }
    }
}
