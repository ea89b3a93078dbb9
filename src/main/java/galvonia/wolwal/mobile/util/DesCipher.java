/*
 * Decrypts and encrypts data with DES in CBC mode without padding. Both methods build the same key
 * and IV, so a file written by encryptToFile reads back through decryptStream. Without padding,
 * data must come in multiples of eight bytes: encryptToFile pads with spaces, and those trailing
 * spaces remain after decryption.
 */
package galvonia.wolwal.mobile.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {
	public static InputStream decryptStream(InputStream stream) throws UnsupportedEncodingException, 
	InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, 
	NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");		
        DESKeySpec desKeySpec = 
        	new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes("UTF-8"));
        SecretKey secretKey = 
        	SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(new byte[8]);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
		// The returned stream decrypts as it is read; the caller must close both it and the source
		// stream.
		return new CipherInputStream(stream,cipher);
	}
	
	public static void encryptToFile(String filename, String source) throws IOException, InvalidAlgorithmParameterException,InvalidKeyException, 
	NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
	    Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");	
        DESKeySpec desKeySpec = 
        	new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes("UTF-8"));
        SecretKey secretKey = 
        	SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(new byte[8]);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
	    // Any existing file at filename is overwritten.
	    OutputStream output=new FileOutputStream(filename);		
	    byte []dstBytes;
	    // This uses the platform default charset, so text read back must be decoded with the same
	    // one.
	    byte []srcBytes=source.getBytes();
	    if (srcBytes.length%8!=0) {
		    // Rounds up to the next multiple of eight: 13 bytes gives ((13>>3)+1)<<3 = 16, and
		    // bytes 13 to 15 become spaces.
		    dstBytes=new byte[((srcBytes.length>>3)+1)<<3];
		    for (int i=srcBytes.length;i<dstBytes.length;i++)
		    	dstBytes[i]=32; //space
		    System.arraycopy(srcBytes, 0, dstBytes, 0, srcBytes.length);
	    }
	    else
	    	dstBytes=srcBytes;
	    byte []encrypted=cipher.doFinal(dstBytes);
	    output.write(encrypted);
	    output.close();
	}
}
