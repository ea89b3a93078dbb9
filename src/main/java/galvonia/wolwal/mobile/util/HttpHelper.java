/*
 * Blocking HTTP helpers over HttpURLConnection: a connectivity check, a URL-encoded form POST that
 * reports success as status 200, a raw stream opener and a file download. Every connection goes
 * through connect, which sets the same connect and read timeouts. All of them except
 * isNetworkAvailable block on the network, so on Android they must run off the main thread.
 */
package galvonia.wolwal.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpHelper {
	/**
	 * In milliseconds, as HttpURLConnection takes them; it applies separately to connecting and to
	 * each read.
	 */
	private static final int TIMEOUT = 15000;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, hence the null test before
		// isConnected.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	private static HttpURLConnection connect(String address) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	public static boolean postForm(String address, Map formArgs, String charset) throws IOException {
		StringBuilder body = new StringBuilder();
		// Builds key=value pairs joined by '&', both sides URL-encoded in charset; e.g. a with
		// value "x y" gives a=x+y, and a null value becomes the text null. Pair order follows the
		// map's key order, and an empty map sends an empty body.
		for (Object key : formArgs.keySet()) {
			if (body.length() > 0)
				body.append('&');
			body.append(URLEncoder.encode(String.valueOf(key), charset)).append('=')
					.append(URLEncoder.encode(String.valueOf(formArgs.get(key)), charset));
		}
		// Encoded with the same charset that the Content-Type header declares, so the server
		// decodes the body consistently.
		byte[] data = body.toString().getBytes(charset);
		HttpURLConnection conn = connect(address);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
		OutputStream output = conn.getOutputStream();
		output.write(data);
		output.close();
		// Reading the status completes the request; any status other than 200, including other 2xx
		// codes, returns false.
		int code = conn.getResponseCode();
		conn.disconnect();
		return code == HttpURLConnection.HTTP_OK;
	}

	public static InputStream openStream(String address) throws IOException {
		// The caller owns the returned stream and must close it; an error status makes
		// getInputStream throw instead of returning.
		return connect(address).getInputStream();
	}

	public static boolean downloadFile(String address, String path) {
		try {
			HttpURLConnection conn = connect(address);
			// A non-200 status returns false before any file is touched.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return false;
			FileUtils.ensureParentAndGetLength(path);
			InputStream input = conn.getInputStream();
			OutputStream output = new FileOutputStream(path);
			byte[] buffer = new byte[1024];
			int n;
			// Copies in 1 KB chunks until read reports the end of the stream.
			while ((n = input.read(buffer)) > 0)
				output.write(buffer, 0, n);
			output.close();
			input.close();
			return true;
		} catch (IOException e) {
			// Any I/O failure, from connecting to writing, is logged and reported as false rather
			// than thrown.
			e.printStackTrace();
			return false;
		}
	}
}
