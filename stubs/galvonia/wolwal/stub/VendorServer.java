/*
 * Stand-in for the vendor's servers (comment form, package list and pack downloads, update
 * version file) and the online speech service; not part of the app. The app keeps its HTTPS URLs
 * and reaches this server through the JVM proxy settings https.proxyHost=127.0.0.1 /
 * https.proxyPort=<port>: the port takes each CONNECT and tunnels it to the TLS side, whose
 * certificate (made by keytool for the app's hosts) is in <data folder>/vendor.p12; requests are
 * dispatched on the URL path.
 * Data folder: packs/<lang>-<version>.zip (the packs it lists and serves), version.properties
 * (the attributes of the version file's trip item, e.g. version, version-code, update-time, url),
 * comments/ (one file per posted comment, a name=value line per form field).
 * Start: java galvonia.wolwal.stub.VendorServer <data folder> [port]
 */
package galvonia.wolwal.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.sound.sampled.AudioSystem;

public class VendorServer implements HttpHandler {
	private static final String HOSTS = "SAN=dns:updates.example,dns:www.sample.example,dns:distribute.sample.example,"
			+ "dns:service.sample.example,dns:translate.google.cn,dns:translate.google.co.jp";
	private static final char[] PASSWORD = "stand-in".toCharArray();
	private final File dataDir;

	private VendorServer(File dataDir) {
		this.dataDir = dataDir;
	}

	/** Starts the server on 127.0.0.1 (port 0 = any free port) and returns its proxy port. */
	public static int start(File dataDir, int port) throws Exception {
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(context(dataDir, true)));
		server.createContext("/", new VendorServer(dataDir));
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(() -> {
			while (true) {
				try {
					Socket client = proxy.accept();
					new Thread(() -> tunnel(client, server.getAddress())).start();
				} catch (IOException e) {
					return;
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
		return proxy.getLocalPort();
	}

	/** The TLS side's keys (server) or a trust in its certificate alone (client). */
	public static SSLContext context(File dataDir, boolean server) throws Exception {
		File store = new File(dataDir, "vendor.p12");
		if (!store.exists()) {
			Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-alias", "vendor", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=vendor stand-in",
					"-ext", HOSTS, "-storetype", "PKCS12", "-keystore", store.getPath(),
					"-storepass", new String(PASSWORD)).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			if (keytool.waitFor() != 0)
				throw new IOException("keytool failed");
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		FileInputStream input = new FileInputStream(store);
		keys.load(input, PASSWORD);
		input.close();
		SSLContext context = SSLContext.getInstance("TLS");
		if (server) {
			KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			factory.init(keys, PASSWORD);
			context.init(factory.getKeyManagers(), null, null);
		} else {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init(keys);
			context.init(null, factory.getTrustManagers(), null);
		}
		return context;
	}

	// a CONNECT request gets its tunnel to the TLS side; anything else, such as plain HTTP, is refused
	private static void tunnel(Socket client, InetSocketAddress target) {
		try (Socket server = new Socket(target.getAddress(), target.getPort())) {
			InputStream input = client.getInputStream();
			StringBuilder head = new StringBuilder();
			for (int b; !head.toString().endsWith("\r\n\r\n") && (b = input.read()) >= 0;)
				head.append((char) b);
			if (!head.toString().startsWith("CONNECT ")) {
				client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes("US-ASCII"));
				return;
			}
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
			Thread upstream = new Thread(() -> pump(input, server));
			upstream.start();
			pump(server.getInputStream(), client);
			upstream.join();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
	}

	private static void pump(InputStream from, Socket to) {
		try {
			from.transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
		}
	}

	public static void main(String[] args) throws Exception {
		File data = new File(args[0]);
		int port = start(data, args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println("-Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + port + " -Djavax.net.ssl.trustStore="
				+ new File(data, "vendor.p12").getAbsolutePath() + " -Djavax.net.ssl.trustStorePassword=" + new String(PASSWORD));
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		try {
			// The online speech service returns spoken MP3 audio for the requested text. Here the
			// query is ignored, and every request gets the same second of silence as a WAV file.
			if (path.endsWith("/translate_tts"))
				body = speech();
			else if (path.endsWith("/package.xml"))
				body = packageList();
			else if (path.contains("/package/index/key/"))
				body = pack(path.substring(path.indexOf("/key/") + 5).split("/"));
			else if (path.endsWith("/distribute_android"))
				body = version();
			else if (exchange.getRequestMethod().equals("POST")
					&& String.valueOf(exchange.getRequestURI().getQuery()).contains("controller=comment"))
				body = comment(exchange.getRequestBody().readAllBytes());
		} catch (IOException e) {
			body = null;
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			OutputStream output = exchange.getResponseBody();
			output.write(body);
			output.close();
		}
		exchange.close();
	}

	private static String attr(String name, Object value) {
		return String.format(" %s=\"%s\"", name,
				String.valueOf(value).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"));
	}

	// one trip item per packs/<lang>-<version>.zip
	private byte[] packageList() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<packages><lang>\n");
		File[] zips = new File(dataDir, "packs").listFiles();
		if (zips != null) {
			Arrays.sort(zips);
			for (File zip : zips) {
				String key = zip.getName().replaceAll("\\.zip$", "");
				int dash = key.lastIndexOf('-');
				if (!zip.getName().endsWith(".zip") || dash < 0)
					continue;
				xml.append("<item").append(attr("alias", "trip")).append(attr("lang", key.substring(0, dash)))
						.append(attr("size", zip.length())).append(attr("package-type", "zip"))
						.append(attr("version", key.substring(dash + 1)))
						.append(attr("update-time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(zip.lastModified()))))
						.append(attr("key", key)).append("/>\n");
			}
		}
		return xml.append("</lang></packages>\n").toString().getBytes(StandardCharsets.UTF_8);
	}

	// <key>[/rs/<n>]: from byte n (counted from 1) when the app resumes
	private byte[] pack(String[] parts) throws IOException {
		File zip = new File(new File(dataDir, "packs"), parts[0] + ".zip");
		if (!zip.isFile())
			return null;
		byte[] data = Files.readAllBytes(zip.toPath());
		int from = parts.length > 2 && parts[1].equals("rs") ? Integer.parseInt(parts[2]) - 1 : 0;
		return Arrays.copyOfRange(data, Math.min(from, data.length), data.length);
	}

	private byte[] version() throws IOException {
		Properties version = new Properties();
		FileInputStream input = new FileInputStream(new File(dataDir, "version.properties"));
		version.load(input);
		input.close();
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<app><item").append(attr("alias", "trip"));
		for (String name : version.stringPropertyNames())
			xml.append(attr(name, version.getProperty(name)));
		return xml.append("/></app>\n").toString().getBytes(StandardCharsets.UTF_8);
	}

	private synchronized byte[] comment(byte[] form) throws IOException {
		File folder = new File(dataDir, "comments");
		folder.mkdirs();
		StringBuilder text = new StringBuilder();
		for (String field : new String(form, "utf-8").split("&")) {
			String[] pair = field.split("=", 2);
			text.append(URLDecoder.decode(pair[0], "utf-8")).append('=')
					.append(pair.length > 1 ? URLDecoder.decode(pair[1], "utf-8") : "").append('\n');
		}
		File file = new File(folder, String.format("comment-%d.txt", folder.list().length + 1));
		Files.write(file.toPath(), text.toString().getBytes("utf-8"));
		return "ok".getBytes("utf-8");
	}

	// one second of silence as a WAV file
	private static byte[] speech() throws IOException {
		byte[] pcm = new byte[16000];
		AudioFormat format = new AudioFormat(8000f, 16, 1, true, false);
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length / 2),
				AudioFileFormat.Type.WAVE, output);
		return output.toByteArray();
	}
}
