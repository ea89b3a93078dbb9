/*
 * Test helpers for code that reaches the vendor's HTTPS hosts. start launches VendorServer on a
 * new temporary folder and routes the JVM's HTTPS traffic through it. pack writes a small zip into
 * that folder for the server to list and serve, and waitUntil drives the main looper while
 * background threads finish. start changes process-wide settings, so it must run before the code
 * under test connects.
 */
package galvonia.wolwal.stub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;

/** Test side of the stand-in server: starts one on a fresh data folder and points the JVM's proxy at it. */
public class StandIn {

	public static File start() throws Exception {
		File data = Files.createTempDirectory("standin").toFile();
		// These proxy properties are process-wide, so every later HTTPS connection in this JVM is
		// tunnelled through the server's port; port 0 lets the server pick any free one.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(VendorServer.start(data, 0)));
		// Trusts only the certificate in the folder's vendor.p12, which the server side created
		// just above, so client and server share one key pair.
		HttpsURLConnection.setDefaultSSLSocketFactory(VendorServer.context(data, false).getSocketFactory());
		return data;
	}

	/** packs/<lang>-<version>.zip holding <lang>/trip/audio/install.lock and 1.mp3 (3000 random bytes). */
	public static File pack(File data, String lang, String version) throws IOException {
		// The file name drives the server's listing: pack(data, "de", "2") makes packs/de-2.zip,
		// listed as lang de and version 2. The name is split at the last dash, so the version must
		// contain no dash.
		File zip = new File(data, "packs/" + lang + "-" + version + ".zip");
		zip.getParentFile().mkdirs();
		byte[] audio = new byte[3000];
		// A fixed seed gives the same 3000 bytes, and so the same zip size, on every run.
		new Random(1).nextBytes(audio);
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		// No data is written for install.lock, so it goes in as an empty entry.
		out.putNextEntry(new ZipEntry(lang + "/trip/audio/install.lock"));
		out.putNextEntry(new ZipEntry(lang + "/trip/audio/1.mp3"));
		out.write(audio);
		// Closing writes the zip's central directory; before that the file cannot be read as a
		// zip.
		out.close();
		return zip;
	}

	/** Runs the main looper and its clock until done holds (background tasks run on their own threads). */
	public static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// Runs at most 600 rounds of 50 ms, about 30 s of real time. Sleeping lets the other
		// threads work, and idling moves the looper clock by the same step so that delayed posts
		// also run.
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		// Fails the test if the condition still does not hold after the last round.
		assertTrue(done.getAsBoolean());
	}
}
