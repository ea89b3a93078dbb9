package galvonia.wolwal.mobile.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ZipUtils {
	public static File[] extractZip(File zipFile, String toPath, String password) throws a.a.a.c.a_2, CloneNotSupportedException {
		a.a.a.a.b zFile=new a.a.a.a.b(zipFile);
		zFile.b("");
		if (!zFile.c())
			throw new a.a.a.c.a_2("压缩文件不合法,可能被损坏.");
		File directory=new File(toPath);
		if (directory.isDirectory() && !directory.exists())
			directory.mkdir();
		if (zFile.b())
			zFile.a(password.toCharArray());
		List<a.a.a.e.f> fileHeaderList = zFile.a();
		checkEntryNames(directory, fileHeaderList);
		zFile.a(toPath);
		List<File> fileList=new ArrayList<File> ();		
		for (a.a.a.e.f fileHeader:fileHeaderList) { //concat directory and file names
			if (!fileHeader.k())
			fileList.add(new File(directory,fileHeader.j()));
		}
		File[] files=new File[fileList.size()];
		fileList.toArray(files);
		return files;
	}
	
	private static void checkEntryNames(File directory, List<a.a.a.e.f> fileHeaderList) throws a.a.a.c.a_2 {
		try {
			String base=directory.getCanonicalPath();
			String prefix=base.endsWith(File.separator)?base:base+File.separator;
			for (a.a.a.e.f fileHeader:fileHeaderList) {
				String entryPath=new File(directory,fileHeader.j()).getCanonicalPath();
				if (!entryPath.equals(base) && !entryPath.startsWith(prefix))
					throw new a.a.a.c.a_2("压缩文件包含非法路径: "+fileHeader.j());
			}
		} catch (IOException e) {
			throw new a.a.a.c.a_2("压缩文件路径无法解析.");
		}
	}
	
	public static File[] extractZipFromPath(String zipPath, String toPath, String password) throws a.a.a.c.a_2, CloneNotSupportedException {
		File zipFile=new File(zipPath);
		return extractZip(zipFile, toPath, password);
	}
}
