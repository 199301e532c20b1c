/*
 * Returns the MD5 digest of a byte array as lowercase hex, two characters per byte, or an empty
 * string if MD5 is unavailable.
 */
package app.util3;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	
	public static String md5Hex(byte[] data){
		StringBuffer buf = new StringBuffer();
        
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
	        md.update(data);
	        byte[] b = md.digest();
	        
	        for(int i = 0; i < b.length; i++){
	            // Masking with 0xFF stops negative bytes from sign-extending. Example: byte 0x0A
	            // gives "a", which has one character, so "0a" is appended.
	            if(Integer.toHexString(0xFF & b[i]).length() == 1){
	                buf.append("0").append(Integer.toHexString(0xFF & b[i]));
	            }else{
	                buf.append(Integer.toHexString(0xFF & b[i]));
	            }
	        }
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
        return buf.toString();
	}
}
