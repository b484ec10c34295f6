/*
 * Tests the album list and the single-image screen against real PNG files in the app's Biodata
 * folder. Each test writes files with chosen modification times, opens the screens with
 * Robolectric, and reads back the intents, dialogs and toasts they produce.
 */
package vitro.biodatamaker.biodata.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.FileHelper;
import vitro.biodatamaker.biodata.AppHost;
import vitro.biodatamaker.biodata.R;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * The folder the album lists; every test writes its files here.
     */
    private final File dir = FileHelper.getDirectory("/Biodata");

    @Before
    public void setUp() {
        // Image screens load through Picasso, so its provider is started first; mkdirs ensures the
        // folder exists before files are written.
        AppHost.startProviders();
        dir.mkdirs();
    }

    private File image(String name, long time) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap compressed to PNG gives a small file that image decoding accepts.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The time, in milliseconds, is what the list sorts by.
        file.setLastModified(time);
        return file;
    }

    @Test
    public void listsNewestFirstWithoutPdfFolderAndTapOpensTheImage() throws Exception {
        // Files are written out of time order, so the list order must come from modification
        // times: 300000, 200000, 100000.
        File old = image(".100.png", 100_000L);
        File newest = image(".300.png", 300_000L);
        File middle = image(".200.png", 200_000L);
        // A PDF subfolder, which must not appear as an album item.
        new File(dir, "PDF").mkdir();
        act_Album album = Robolectric.buildActivity(act_Album.class).setup().get();
        // Idling runs the posted layout so the grid has view holders to click.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, album.findViewById(R.id.noData).getVisibility());
        RecyclerView grid = album.findViewById(R.id.gallery1);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Each tap opens the image screen with the file's path under "Path".
            Intent intent = shadowOf(album).getNextStartedActivity();
            assertEquals(act_MyAlbumView.class.getName(), intent.getComponent().getClassName());
            opened.add(intent.getStringExtra("Path"));
        }
        // The three paths, newest first, also show the PDF folder was left out, since exactly
        // three items were listed.
        assertEquals(Arrays.asList(newest.getPath(), middle.getPath(), old.getPath()), opened);
    }

    @Test
    public void emptyFolderShowsNoDataAndEveryResumeListsAgain() throws Exception {
        ActivityController<act_Album> controller = Robolectric.buildActivity(act_Album.class).setup();
        act_Album album = controller.get();
        assertEquals(View.VISIBLE, album.findViewById(R.id.noData).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.gallery1).getVisibility());

        image(".100.png", 100_000L);
        // The folder is listed again on resume, so the new file appears without rebuilding the
        // activity.
        controller.pause().resume();
        RecyclerView grid = album.findViewById(R.id.gallery1);
        assertEquals(View.GONE, album.findViewById(R.id.noData).getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void imageViewSharesSendsAndDeletesOnlyAfterConfirming() throws Exception {
        File file = image(".100.png", 100_000L);
        act_MyAlbumView view = (act_MyAlbumView) AppHost.open(
                new Intent(RuntimeEnvironment.getApplication(), act_MyAlbumView.class).putExtra("Path", file.getPath()));
        // A drawable is present, so the image was decoded from the file.
        assertTrue(view.mainImage.getDrawable() != null);

        view.findViewById(R.id.btnShare).performClick();
        // The share button starts a chooser; the intent wrapped inside it is the actual send.
        Intent share = shadowOf(view).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream URI resolves through the content resolver to the same bytes as the file.
        try (InputStream in = view.getContentResolver().openInputStream((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
        view.findViewById(R.id.btnDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No closes the dialog and leaves both the file and the screen untouched.
        dialog.findViewById(R.id.tvNo).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(file.exists());
        assertFalse(view.isFinishing());

        view.findViewById(R.id.btnDelete).performClick();
        // Yes deletes the file, shows the toast and finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertFalse(file.exists());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(view.isFinishing());
        // Copying the image into the media store needs a device's image decoder; without the file
        // the intent still goes to WhatsApp.
        view.findViewById(R.id.btnWhatapp).performClick();
        Intent whatsapp = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        // The send is addressed directly to one named package instead of going through a chooser.
        assertEquals("com.whatsapp", whatsapp.getPackage());
    }
}
