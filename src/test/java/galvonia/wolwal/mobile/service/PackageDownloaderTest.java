/*
 * Runs the pack downloader against StandIn's data. The first test leaves the first 1000 bytes of a
 * ko pack in the temp folder, then checks that the download finishes it, unzips the pack under
 * lang-packs and removes the temp file. The second serves 2000 zero bytes as a pack and checks
 * that nothing is recorded and no temp file remains. Both add a WAIT pack to the shared instance
 * and block on execute() for up to 30 seconds.
 */
package galvonia.wolwal.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galvonia.wolwal.mobile.model.BookDetail;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.DownloadState;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.stub.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PackageDownloaderTest {

	@Test
	public void resumesAPartDownloadAndInstallsThePack() throws Exception {
		File data = StandIn.start();
		// The zip that StandIn.pack builds for ko 1.0; its bytes give both the partial download
		// and the size.
		byte[] zip = Files.readAllBytes(StandIn.pack(data, "ko", "1.0").toPath());
		FileUtils.deleteRecursively(Environment.getExternalStorageDirectory() + "/wolwal/lang-packs/ko");
		File temp = new File(Environment.getExternalStorageDirectory() + "/sample/temp/ko-1.0");
		temp.getParentFile().mkdirs();
		// A partial download: the first 1000 bytes, stored under the pack's key in the temp
		// folder.
		Files.write(temp.toPath(), Arrays.copyOf(zip, 1000));

		BookDetail pack = new BookDetail();
		pack.setId("trip");
		pack.setName("ko");
		// The size is the full zip length, given as a string.
		pack.setSize(String.valueOf(zip.length));
		pack.setKey("ko-1.0");
		pack.setState(DownloadState.WAIT);
		PackageDownloader downloader = PackageDownloader.getInstance();
		downloader.addPackage(pack);
		downloader.execute().get(30, TimeUnit.SECONDS);

		// An installed pack is recorded here with Float.MAX_VALUE rather than with its version.
		assertEquals(Float.MAX_VALUE, AppConfig.extraMap.get("ko"));
		assertEquals(3000, new File(Environment.getExternalStorageDirectory() + "/wolwal/lang-packs/ko/trip/audio/1.mp3").length());
		assertFalse(temp.exists());
		// Removed again, so other tests start without ko installed.
		FileUtils.deleteRecursively(Environment.getExternalStorageDirectory() + "/wolwal/lang-packs/ko");
	}

	@Test
	public void aPackThatDoesNotUnzipIsNotInstalled() throws Exception {
		File data = StandIn.start();
		File zip = new File(data, "packs/xx-1.0.zip");
		zip.getParentFile().mkdirs();
		// 2000 zero bytes are not a zip, so unpacking fails.
		Files.write(zip.toPath(), new byte[2000]);
		// Cleared so that an earlier entry for xx cannot satisfy the null check below.
		AppConfig.extraMap.remove("xx");

		BookDetail pack = new BookDetail();
		pack.setId("trip");
		pack.setName("xx");
		pack.setSize("2000");
		pack.setKey("xx-1.0");
		pack.setState(DownloadState.WAIT);
		PackageDownloader downloader = PackageDownloader.getInstance();
		downloader.addPackage(pack);
		downloader.execute().get(30, TimeUnit.SECONDS);

		assertNull(AppConfig.extraMap.get("xx"));
		assertFalse(new File(Environment.getExternalStorageDirectory() + "/sample/temp/xx-1.0").exists());
	}
}
