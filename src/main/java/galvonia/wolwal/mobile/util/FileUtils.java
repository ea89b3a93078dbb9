/*
 * Static file helpers: sizes and file counts over directory trees, size formatting, deletion, a
 * storage check, parent-folder creation, and short cache keys hashed from a category.
 */
package galvonia.wolwal.mobile.util;

import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class FileUtils {

	public static long folderSize(File directory) {
		long length = 0;
		File[] files = directory.listFiles();
		// A plain file or an unreadable path yields size 0.
		if (files==null) return length;
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory())
				length += folderSize(files[i]);
			else
				length += files[i].length();
		}
		return length;
	}
	
	public static String formatSize(long size) {
		if (size < 1024) {
			return size + "";
		} else {
			// z is the largest power of 1024 that fits, so 1536 gives "1.5KB" and 5242880 gives
			// "5.0MB"; below 1024 the number comes back with no unit.
			int z = (int) (Math.log(size) / Math.log(1024));
			return String
					.format("%.1f%sB", (double) size / Math.pow(1024, z), "KMGTPE".charAt(z - 1));
		}
	}

	public static void deleteFile(String path) {
		File file = new File(path);
		if (file.exists())
			file.delete();
	}

	public static boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}

	public static long countFilesRecursive(File file) {
		File[] files = file.listFiles();
		if (files == null)
			return 0;
		// Counts only files: each subdirectory adds its own count minus one for itself, so one
		// file plus a subfolder holding two files gives 2 + (2 - 1) = 3.
		long count = files.length;
		for (int i = 0; i < files.length; i++)
			if (files[i].isDirectory())
				count += countFilesRecursive(files[i]) - 1;
		return count;
	}
	
	public static long ensureParentAndGetLength(String path) {
		File file = new File(path);
		// The path must contain a separator; for a missing file the parent folders are made and
		// the length returned is 0.
		if (!file.exists()) {
			String parentPathName = file.getPath().substring(0,
					file.getPath().lastIndexOf(File.separator));
			File parentPath = new File(parentPathName);
			if (!parentPath.exists() || !parentPath.isDirectory())
				parentPath.mkdirs();
		}
		return file.length();
	}

	public static boolean deleteRecursively(String path) {
		File folder = new File(path);
		if (folder.exists() && folder.isDirectory()) {
			File[] files = folder.listFiles();
			boolean success = true;
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile())
					success = files[i].delete();
				else
					success = deleteRecursively(files[i].getAbsolutePath());
				// The first failure stops the walk, leaving the rest and the folder in place, and
				// false is returned.
				if (!success)
					break;
			}
			return success && folder.delete();
		} else
			return false;
	}
	
	public static String buildCacheKey(String category) {
		String holder=ResourceHelper.md5Hex(category);
		String key=String.format("%s%swolwal", holder.substring(0,3), holder.substring(holder.length()-3));
		// Yields 8 characters: the md5Hex of the first and last three characters of the category's
		// md5Hex plus "wolwal", cut from index 16 to 24.
		return ResourceHelper.md5Hex(key).substring(16, 24);
	}

	// closes each stream that was opened, on a path that left it open
	public static void close(Closeable... streams) {
		for (Closeable stream : streams) {
			try {
				if (stream != null)
					stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
