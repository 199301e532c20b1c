/*
 * Signals a parse failure where a file declares one encoding but another was expected, and keeps
 * the declared encoding in the public field j.
 */
package com.hp.hpl.sparta;

public class EncodingMismatchException extends ParseException {
	
	public EncodingMismatchException(String fileName, String declaredEncoding, String expectedEncoding) {
		super(fileName, 0, declaredEncoding.charAt(declaredEncoding.length()-1), declaredEncoding,
			  "encoding '" + declaredEncoding + "' declared instead of of " + expectedEncoding + " as expected");
		this.j = declaredEncoding;
	}

	public String j;
}
