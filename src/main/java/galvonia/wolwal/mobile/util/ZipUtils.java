/*
 * Extracts a zip archive with zip4j into a folder and returns the extracted files. The archive is
 * validated, a password is applied when it is encrypted, and every entry name is checked to
 * resolve inside the target before anything is written.
 */
package galvonia.wolwal.mobile.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public class ZipUtils {
	public static File[] extractZip(File zipFile, String toPath, String password) throws ZipException, CloneNotSupportedException {
		ZipFile zFile=new ZipFile(zipFile);
		zFile.setFileNameCharset("UTF-8");
		if (!zFile.isValidZipFile())
			throw new ZipException("压缩文件不合法,可能被损坏.");
		File directory=new File(toPath);
		if (directory.isDirectory() && !directory.exists())
			directory.mkdir();
		// The password must be non-null whenever the archive is encrypted.
		if (zFile.isEncrypted())
			zFile.setPassword(password.toCharArray());
		List<FileHeader> fileHeaderList = zFile.getFileHeaders();
		checkEntryNames(directory, fileHeaderList);
		zFile.extractAll(toPath);
		List<File> fileList=new ArrayList<File> ();		
		// Directory entries are left out, so only files are returned, each resolved against the
		// target folder.
		for (FileHeader fileHeader:fileHeaderList) { //concat directory and file names
			if (!fileHeader.isDirectory())
			fileList.add(new File(directory,fileHeader.getFileName()));
		}
		File[] files=new File[fileList.size()];
		fileList.toArray(files);
		return files;
	}
	
	private static void checkEntryNames(File directory, List<FileHeader> fileHeaderList) throws ZipException {
		try {
			String base=directory.getCanonicalPath();
			// The trailing separator stops a target of /data/out from accepting an entry that
			// resolves to /data/out2/x.
			String prefix=base.endsWith(File.separator)?base:base+File.separator;
			for (FileHeader fileHeader:fileHeaderList) {
				String entryPath=new File(directory,fileHeader.getFileName()).getCanonicalPath();
				if (!entryPath.equals(base) && !entryPath.startsWith(prefix))
					throw new ZipException("压缩文件包含非法路径: "+fileHeader.getFileName());
			}
		} catch (IOException e) {
			throw new ZipException("压缩文件路径无法解析.");
		}
	}
	
	public static File[] extractZipFromPath(String zipPath, String toPath, String password) throws ZipException, CloneNotSupportedException {
		File zipFile=new File(zipPath);
		return extractZip(zipFile, toPath, password);
	}
}
