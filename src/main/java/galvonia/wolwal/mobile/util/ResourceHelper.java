/*
 * Builds every path string the app uses and opens the data behind them: assets through a static
 * AssetManager, files from disk, and pack data on external storage. Paths come from String.format
 * over language, chapter and topic ids, and several read AppConfig for the current, native or
 * object language at call time. initAssets must run before any asset helper. Lookups that can fail
 * fall back (default chapter list, null bitmap, 0, false) instead of throwing, except the open
 * methods.
 */
package galvonia.wolwal.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Patterns;

import galvonia.wolwal.mobile.chapters.trip.R;
import galvonia.wolwal.mobile.model.Record;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Paths of the data files (assets, app files, language packs) and the helpers that open them.
 */
public class ResourceHelper {
	/**
	 * Null until initAssets runs; openAsset and every helper built on it throw
	 * NullPointerException before then.
	 */
	public static AssetManager assetManager;

	public static void initAssets(Context context) {
		assetManager = context.getAssets();
	}

	public static InputStream openAsset(String path) throws IOException {
		return assetManager.open(path);
	}

	public static InputStream openFile(String path) throws IOException {
		return new FileInputStream(path);
	}

	public static InputStream openFileOrAsset(String path, AssetManager assets) throws IOException {
		File file = new File(path);
		// A file at path wins over an asset with the same relative path; the asset manager is only
		// asked when no such file exists.
		if (file.exists())
			return new FileInputStream(file);
		return assets.open(path);
	}

	// chapter list for the locale, e.g. en_US, else the default one
	public static InputStream openChaptersXml(String locale) throws IOException {
		try {
			// Any IOException, such as a missing localised list, falls back to the default list;
			// if that one is missing too, the exception propagates.
			return openAsset(String.format("wolwal/chapters_%s.xml", locale));
		} catch (IOException e) {
			return openAsset("wolwal/chapters.xml");
		}
	}

	public static String getWolwalDirPath() {
		// Read from AppConfig on every call, so a language change affects later paths without
		// reinitialising.
		return AppConfig.currentLanguage + "/wolwal";
	}

	public static String getWolwalXmlPath() {
		return "wolwal/config.xml";
	}

	public static String getWolwalXmlPathRoot() {
		return getWolwalDirPath() + "/config.xml";
	}

	public static String getRelativeFavoritesPath() {
		return "wolwal/favorites.xml";
	}

	public static String getFavoritesPath() {
		return getWolwalDirPath() + "/favorites.xml";
	}

	public static String getCurrentLangPath() {
		return "wolwal/langs.xml";
	}

	public static String getScenePathOrSd(String lang, String chapter, boolean sd) {
		// e.g. lang "en", chapter "trip" and sd false give wolwal/lang-packs/en/trip/scenes.xml;
		// sd true puts the external storage path and a slash in front.
		return (sd ? Environment.getExternalStorageDirectory().getPath() + "/" : "") + String.format("wolwal/lang-packs/%s/%s/scenes.xml", lang, chapter);
	}

	public static String getTripPath() {
		return getScenePathOrSd(AppConfig.getNativeLanguage(), "trip", false);
	}

	// a format string that takes the topic id
	public static String getChapterContentPath(String lang, String chapter) {
		// %%s comes out of format as a literal %s, so the result can be formatted once more with
		// the topic id.
		return String.format("wolwal/lang-packs/%s/%s/contents/%%s.xml", lang, chapter);
	}

	public static String getContentPath(String lang, String topicId) {
		// e.g. lang "en" and topic "12" give wolwal/lang-packs/en/trip/contents/12.xml.
		return String.format(getChapterContentPath(lang, "trip"), topicId);
	}

	public static String getContentPathForLang(String topicId) {
		return getContentPath(AppConfig.getNativeLanguage(), topicId);
	}

	public static String getParamXmlPath(String lang) {
		return String.format("wolwal/lang-packs/%s/trip/params.xml", lang);
	}

	// audio of a phrase in the object language pack, keyed by scene and the md5 of the text
	public static String getAudioPathForTrip(String scene, String key) {
		return String.format("%s/wolwal/lang-packs/%s/trip/audio/%s/%s.mp3",
				Environment.getExternalStorageDirectory().getPath(), AppConfig.getObjectLanguage(), scene, key);
	}

	public static boolean hasTripLangPack(String lang) {
		try {
			// Looks for the scene list among the assets, not on external storage, and closes the
			// stream straight away; any IOException means no pack.
			openAsset(getScenePathOrSd(lang, "trip", false)).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static String md5Hex(String text) {
		StringBuilder hex = new StringBuilder();
		try {
			// Each digest byte becomes two lowercase hex digits, negative bytes included, giving
			// 32 characters; if the digest or the encoding is unavailable, the result is empty.
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
				hex.append(String.format("%02x", b));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hex.toString();
	}

	public static Bitmap loadAssetBitmap(String path) {
		try {
			InputStream in = openAsset(path);
			// decodeStream returns null for data it cannot decode, so callers get null both for a
			// missing asset and for a bad image.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap loadFlagImage(String lang) {
		return loadAssetBitmap(String.format("wolwal/images/flags/%s.png", lang));
	}

	public static Bitmap loadChapterImage(String chapter) {
		return loadAssetBitmap(String.format("wolwal/images/chapters/%s.png", chapter));
	}

	// background image of a chapter menu page
	public static String getChapterImageName(int page) {
		// e.g. page 3 gives wolwal/images/chapters/bg_3.png.
		return String.format("wolwal/images/chapters/bg_%d.png", page);
	}

	public static int getChapterId(String name) {
		try {
			// Looks the drawable id up by field name through reflection; any failure, such as no
			// field of that name, yields 0.
			return R.drawable.class.getField(name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	// installed version code of the chapter app, 0 when it is not installed
	public static int getChapterVersionCode(Context context, String chapter) {
		try {
			// e.g. chapter "trip" is looked up as galvonia.wolwal.mobile.chapters.trip.
			return context.getPackageManager().getPackageInfo("galvonia.wolwal.mobile.chapters." + chapter, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static boolean isValidEmail(String email) {
		// The whole string must match the platform's email pattern, not just a part of it.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	// link of a {code|kind|label|rank} token; after a choice it shows the chosen text and passes the chosen id
	public static String buildLinkHtml(Record record) {
		// The choice wins over the default: altTag replaces altKind as the shown text and
		// shortLabel replaces altLabel as the uid, each only when non-empty.
		String text = TextUtils.isEmpty(record.getAltTag()) ? record.getAltKind() : record.getAltTag();
		String uid = TextUtils.isEmpty(record.getShortLabel()) ? record.getAltLabel() : record.getShortLabel();
		return String.format("<a href=\"sample-chapter-trip://%s/?pid=%s&uid=%s&link_content=%s&value=\">%s</a>",
				record.getCode(), record.getKind(), Uri.encode(uid), Uri.encode(record.getKey()), text);
	}
}
