/*
 * Holds app-wide static state: category codes, the current language, shared task and downloader
 * references, the book settings and maps filled at runtime. loadDataMap fills langNames from an
 * encrypted asset found at the current language path, and StorageListAdapter later reads that map
 * for its row labels.
 */
package galvonia.wolwal.mobile.util;

import galvonia.wolwal.mobile.dao.LangItemDao;
import galvonia.wolwal.mobile.model.BookInfo;
import galvonia.wolwal.mobile.service.LangPackProgressTask;
import galvonia.wolwal.mobile.service.PackageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;

import javax.crypto.NoSuchPaddingException;

public class AppConfig {
   /**
    * Maps each category name to its numeric code, held as a string; getTripCode reads the "trip"
    * entry and gets "11".
    */
   public final static PairMap CATEGORY_CODES=
		   new PairMap(
	  		      	     new String[]{"trip",      "11"},
				         new String[]{"express",   "12"},				         
				         new String[]{"dialect",   "13"},	
				         new String[]{"",    "14"},
				         new String[]{"business",  "39"},
				         new String[]{"office", "40"},
				         new String[]{"communication",    "41"},	
				         new String[]{"life",    "42"}			              	             
		   				);

   public static String currentLanguage="";
   public static LangPackProgressTask langPackScan;
   public static PackageDownloader localStore;
   public static BookInfo config=new BookInfo();
   /**
    * These are raw HashMaps, so any key or value type is accepted and every read needs a cast.
    */
   public static HashMap cacheMap =new HashMap();
   public static HashMap langNames=new HashMap();
   public static HashMap extraMap=new HashMap();
   
   public static void loadDataMap() throws IOException, InvalidAlgorithmParameterException, 
   	InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException	{
	   // DesCipher decrypts lazily while LangItemDao consumes the stream; the decrypting wrapper
	   // is closed before the asset stream beneath it.
	   InputStream     assetStream=ResourceHelper.openAsset(ResourceHelper.getCurrentLangPath());
	   InputStream encryptor=DesCipher.decryptStream(assetStream);
       LangItemDao.loadLangMap(encryptor, langNames);       
       encryptor.close();
       assetStream.close();
   }
   
   public static String getNativeLanguage() {
   	 return config.getNativeLanguage();
   }

   public static String getObjectLanguage() {
     return config.getObjectLanguage();
   }
   
   public static String getTripCode() {
  	return (String) CATEGORY_CODES.get("trip");
   }
}
