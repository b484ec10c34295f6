/*
 * Builds an HTML page from one stored biodata and shows it in a web view. It can also write that
 * page out as a single-page PDF once loading ends. onCreate picks the template number, then
 * buildHtml fills the template asset, using section and row to emit escaped headings and
 * label/value paragraphs. The result is loaded with asset-relative URLs. When the instantSave
 * extra is set, a WebViewClient calls savePdf after the page finishes, so drawing only happens on
 * loaded content. biodataId is copied once in onCreate and is then shared by buildHtml, pdfFile
 * and the edit button.
 */
package vitro.biodatamaker.biodata.activities;

import android.content.Intent;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import unnamed.BioDataState;
import unnamed.BiodataDbHelper;
import unnamed.DbHelperFactory;
import unnamed.FileHelper;

import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.components.NestedScrollWebView;
import vitro.biodatamaker.biodata.model.DianamicHeader_Model;
import vitro.biodatamaker.biodata.model.Family_Model;
import vitro.biodatamaker.biodata.model.HeaderDetailModel;
import vitro.biodatamaker.biodata.model.MaternalModel;
import vitro.biodatamaker.biodata.model.PersonalDetail_Model;
import vitro.biodatamaker.biodata.model.Templete_Model;

/**
 * Preview of the stored biodata that BioDataState.biodataId names, filled into the template that
 * the "htmlType" extra picks (else the stored one). With "instantSave" the page is written as a
 * PDF to Biodata/PDF/ once it has loaded. Edit and change template start from here.
 */
public class act_PDF_WebView extends AppCompatActivity {
    /**
     * Assigned in onCreate; savePdf reads its size and draws it, so savePdf depends on this field
     * having been set.
     */
    public NestedScrollWebView webView;
    public String biodataId;
    /**
     * Template number. An intent value of 0 means none was passed; buildHtml maps the number onto
     * the accent array.
     */
    public int htmlType;
    /**
     * The filled page; it is an empty string when no template row exists for the id, which loads a
     * blank page.
     */
    public String html;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bio_pdf_view_acti);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Copied once, so a later change to BioDataState.biodataId does not reach this screen
        // while it lives.
        biodataId = BioDataState.biodataId;
        BiodataDbHelper dbHelper = DbHelperFactory.getHelper(this);
        htmlType = getIntent().getIntExtra("htmlType", 0);
        // A missing extra reads as 0 and falls back to the stored type; for an unknown id that is
        // 0 again, which buildHtml clamps to 1.
        if (htmlType == 0) {
            htmlType = dbHelper.getHtmlType(biodataId);
        }
        html = buildHtml(dbHelper);

        webView = findViewById(R.id.webView);
        // The client is set before loadDataWithBaseURL, so the finish of this load reaches
        // savePdf.
        if (getIntent().getBooleanExtra("instantSave", false)) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    savePdf();
                }
            });
        }
        // The asset base URL lets the template refer to files under the app's assets by relative
        // path; the history URL is null.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);

        findViewById(R.id.ibBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // act_Photos receives the id and the "edit" type as string extras.
                Intent intent = new Intent(act_PDF_WebView.this, act_Photos.class);
                intent.putExtra("id", biodataId);
                intent.putExtra("type", "edit");
                startActivity(intent);
            }
        });
        findViewById(R.id.tvChange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the template list without extras; this screen is not finished, so it
                // stays beneath it.
                startActivity(new Intent(act_PDF_WebView.this, act_ListTemplate.class));
            }
        });
    }

    /** The template asset with its placeholders filled from the stored biodata, HTML-escaped. */
    public String buildHtml(BiodataDbHelper dbHelper) {
        // No template row means nothing is stored under this id, so an empty page is returned
        // before any other model is read.
        Templete_Model template = dbHelper.getTemplateModel(biodataId);
        if (template == null) {
            return "";
        }
        // These reads rely on the template check above: for an id with no stored row, the family
        // and maternal models come back null.
        PersonalDetail_Model personal = dbHelper.getPersonalDetailModel(biodataId);
        Family_Model family = dbHelper.getFamilyModel(biodataId);
        MaternalModel maternal = dbHelper.getMaternalModel(biodataId);
        List<DianamicHeader_Model> headers = dbHelper.getOtherDetailHeaders(biodataId);
        // Sections are appended in a fixed order: personal, family and maternal blocks first, then
        // one heading per extra header followed by its rows.
        StringBuilder sections = new StringBuilder();
        section(sections, "Personal Details");
        row(sections, "Date of Birth", personal.getDob());
        row(sections, "Height", personal.getHeight());
        row(sections, "Weight", personal.getWeight());
        row(sections, "Complexion", personal.getCompletion());
        row(sections, "Blood Group", personal.getBloodGroup());
        row(sections, "Caste", personal.getCast());
        row(sections, "Education", personal.getEducation());
        // A null hobby list stays null through join, so row prints the label with an empty value;
        // an empty list joins to an empty string, with the same effect.
        row(sections, "Hobbies", join(personal.getHobbyList()));
        row(sections, "Address", personal.getAddress());
        row(sections, "Contact", personal.getNumber());
        row(sections, "Email", personal.getEmail());
        section(sections, "Family Details");
        row(sections, "Father", family.getFather());
        row(sections, "Mother", family.getMother());
        row(sections, "Family Contact", family.getFamilyContact());
        row(sections, "Native Place", family.getNativePlave());
        row(sections, "Younger Sisters", join(family.getYoungerSister()));
        row(sections, "Younger Brothers", join(family.getYoungerBrother()));
        row(sections, "Elder Sisters", join(family.getElderSister()));
        row(sections, "Elder Brothers", join(family.getElderBrother()));
        section(sections, "Maternal Details");
        row(sections, "Maternal Uncle", maternal.getMatUncale());
        row(sections, "Maternal Place", maternal.getMatPlace());
        row(sections, "Other Details", maternal.getOtherDetail());
        // Headers keep the order getOtherDetailHeaders returns them in; a header with no rows
        // still gets its heading.
        for (DianamicHeader_Model header : headers) {
            section(sections, header.getHeader());
            for (HeaderDetailModel detail : header.getHeaderDetailModelList()) {
                row(sections, detail.getTitle(), detail.getDetail());
            }
        }
        String image = template.getImagePath();
        // The text "null" is treated like a missing path, so no img tag is emitted for it; any
        // other path is HTML-escaped into the src attribute.
        String photo = image == null || image.isEmpty() || image.equals("null") ? ""
                : "<img class=\"photo\" src=\"" + TextUtils.htmlEncode(image) + "\">";
        String[] accents = getResources().getStringArray(R.array.template_accents);
        // Template numbers start at 1: a value of 0 or less is clamped to 1, and larger values
        // wrap around the array. With 5 accents, type 7 gives index (7-1)%5 = 1 and type 0 gives
        // index 0. String.valueOf turns a null user name into the text "null".
        return readAsset("biodata_template.html")
                .replace("{{ACCENT}}", accents[(Math.max(htmlType, 1) - 1) % accents.length])
                .replace("{{PHOTO}}", photo)
                .replace("{{NAME}}", TextUtils.htmlEncode(String.valueOf(template.getUserName())))
                .replace("{{SECTIONS}}", sections.toString());
    }

    /**
     * The title is escaped so markup in user text shows as text; a null title is printed as
     * "null".
     */
    private static void section(StringBuilder out, String title) {
        out.append("<h2>").append(TextUtils.htmlEncode(String.valueOf(title))).append("</h2>\n");
    }

    /**
     * A row is skipped only when both label and value are null or empty. For example, label
     * "Height" with a null value still prints "Height:" followed by nothing, and a null label with
     * a value prints "null:".
     */
    private static void row(StringBuilder out, String label, String value) {
        if ((label == null || label.isEmpty()) && (value == null || value.isEmpty())) {
            return;
        }
        out.append("<p><b>").append(TextUtils.htmlEncode(String.valueOf(label))).append(":</b> ")
                .append(value == null ? "" : TextUtils.htmlEncode(value)).append("</p>\n");
    }

    /**
     * Null stays null; ["Music", "Chess"] becomes "Music, Chess".
     */
    private static String join(List<String> values) {
        return values == null ? null : TextUtils.join(", ", values);
    }

    /**
     * Reads the whole asset in 8 KB chunks and decodes it as UTF-8 once at the end, so a
     * multi-byte character split across chunks is not broken. A missing asset surfaces as an
     * unchecked IllegalStateException.
     */
    private String readAsset(String name) {
        try (InputStream in = getAssets().open(name)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Where the PDF of this biodata goes: Biodata/PDF/ under the app's folder. */
    public File pdfFile() {
        // BioDataState.fileName wins when set; otherwise the stored PDF name is used, which needs
        // a template row for biodataId.
        String name = BioDataState.fileName != null ? BioDataState.fileName
                : DbHelperFactory.getHelper(this).getTemplateModel(biodataId).getPdfName();
        return new File(FileHelper.getDirectory("/Biodata/PDF"), name);
    }

    /** Draws the loaded page on one PDF page of its full height and writes it (needs a device). */
    public void savePdf() {
        File file = pdfFile();
        // The result of mkdirs is not checked; if the folder is missing, opening the stream throws
        // an IOException and the not-saved message is shown.
        file.getParentFile().mkdirs();
        int width = webView.getWidth();
        // getContentHeight is in CSS pixels, so it is scaled by density, and the view's own height
        // is kept as a floor. For example, content of 1000 at density 2.0 in a 1200-pixel view
        // gives a 2000-pixel page.
        int height = Math.max(webView.getHeight(), (int) (webView.getContentHeight() * getResources().getDisplayMetrics().density));
        PdfDocument document = new PdfDocument();
        // startPage must be paired with finishPage before writeTo; only one page is ever made.
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(width, height, 1).create());
        webView.draw(page.getCanvas());
        document.finishPage(page);
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
            Toast.makeText(this, getString(R.string.pdf_saved, file.getPath()), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, R.string.pdf_not_saved, Toast.LENGTH_LONG).show();
        } finally {
            // Runs on both success and failure, so the document is always closed.
            document.close();
        }
    }
}
