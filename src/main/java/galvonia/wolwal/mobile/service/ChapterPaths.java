/*
 * Builds chapter content paths: getPath resolves a code against the native language, getBackupPath
 * against the object language, and the two default methods fix the code to "trip". The asset
 * manager and path map are only stored and handed back; no method here reads them.
 */
package galvonia.wolwal.mobile.service;

import android.content.res.AssetManager;

import java.util.HashMap;

import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.ResourceHelper;

public class ChapterPaths {
	private AssetManager assets;
	private HashMap pathMap;
	
	public ChapterPaths() {
		
	}
	
	public String getDefaultPath() {
		return this.getPath("trip");
	}
	
	public String getPath(String code) {
		return ResourceHelper.getChapterContentPath(AppConfig.getNativeLanguage(), code);
	}
	
	public void setAssets(AssetManager assets) {
		this.assets = assets;
	}
	
	public void setPathMap(HashMap param) {
		this.pathMap = param;
	}

	public String getDefaultBackupPath() {
		return this.getBackupPath("trip");
	}
	
	public String getBackupPath(String code) {
		return ResourceHelper.getChapterContentPath(AppConfig.getObjectLanguage(), code);
	}
	
	public HashMap getPathMap() {
		return pathMap;
	}

	public AssetManager getAssets() {
		return assets;
	}
}
