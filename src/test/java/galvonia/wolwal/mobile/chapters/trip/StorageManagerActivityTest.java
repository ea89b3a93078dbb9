/*
 * Checks the storage screen opened from the languages tab. A pack's audio folder is listed with
 * its file count and total size, and deleting it after confirmation removes the folder, the row
 * and the pack's recorded value. Before each test, the setup lays out a known audio folder for ja,
 * waits for the loading spinner to go, creates the list rows, and finds the ja row index that both
 * tests and confirmDelete use.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static galvonia.wolwal.mobile.chapters.trip.DownloadManagerActivityTest.openFromLanguagesTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import galvonia.wolwal.mobile.model.SectionInfo;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.stub.StandIn;

@RunWith(RobolectricTestRunner.class)
public class StorageManagerActivityTest {
	private String AUDIO;
	private StorageManagerActivity page;
	private ListView list;
	private int row;

	@Before
	public void installPackAndOpen() throws Exception {
		// The pack's audio folder on external storage, rebuilt on each run from two files of 2048
		// and 1024 bytes.
		AUDIO = Environment.getExternalStorageDirectory() + "/wolwal/lang-packs/ja/trip/audio";
		FileUtils.deleteRecursively(AUDIO);
		new File(AUDIO).mkdirs();
		Files.write(new File(AUDIO, "1.mp3").toPath(), new byte[2048]);
		Files.write(new File(AUDIO, "2.mp3").toPath(), new byte[1024]);
		page = openFromLanguagesTab(StorageManagerActivity.class, R.id.more_store_manage);
		list = (ListView) page.findViewById(R.id.storage_listview);
		// Listing runs while the progress bar shows, so rows are read only after it is gone.
		StandIn.waitUntil(() -> page.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
		// Without layout Robolectric creates no list children, so populateItems makes them for
		// getChildAt.
		shadowOf(list).populateItems();
		// row starts at 0 and advances to the first item whose parent key is ja.
		while (!((SectionInfo) list.getAdapter().getItem(row)).getParentKey().equals("ja"))
			row++;
	}

	private void confirmDelete() {
		// Clicking the row asks for confirmation, and the positive button carries out the delete.
		shadowOf(list).performItemClick(row);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(page.getText(R.string.T0048), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void listsThePacksAudioAndDeletesItOnConfirm() throws Exception {
		View view = list.getChildAt(row);
		assertTrue(((TextView) view.findViewById(R.id.lang_text)).getText().toString().endsWith("(2)"));
		// 2048 + 1024 = 3072 bytes, and 3072 / 1024 gives the 3.0KB shown.
		assertEquals("3.0KB", ((TextView) view.findViewById(R.id.size_text)).getText().toString());
		int count = list.getAdapter().getCount();

		confirmDelete();
		// The delete finishes in the background, and the T0032 toast signals success.
		StandIn.waitUntil(() -> page.getText(R.string.T0032).toString().equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(count - 1, list.getAdapter().getCount());
		assertFalse(new File(AUDIO).exists());
		// The value recorded for ja drops to 0 once its audio is gone.
		assertEquals(0.0f, AppConfig.extraMap.get("ja"));
	}

	@Test
	public void failedDeleteKeepsTheRowAndToasts() throws Exception {
		// Removing the folder beforehand makes the delete fail, which is answered with the T0033
		// toast.
		FileUtils.deleteRecursively(AUDIO);
		confirmDelete();
		StandIn.waitUntil(() -> page.getText(R.string.T0033).toString().equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(list).populateItems();
		assertEquals("ja", ((SectionInfo) list.getAdapter().getItem(row)).getParentKey());
		// The row stays, with its loading indicator not visible.
		assertEquals(View.INVISIBLE, list.getChildAt(row).findViewById(R.id.loading).getVisibility());
	}
}
