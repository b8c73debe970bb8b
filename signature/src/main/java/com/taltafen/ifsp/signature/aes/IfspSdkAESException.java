/*
 * Checked exception that the AES helpers throw when cipher or charset work fails, keeping the
 * original cause.
 */
package com.taltafen.ifsp.signature.aes;

public class IfspSdkAESException extends Exception {

	private static final long serialVersionUID = 1423405596423105743L;

	public IfspSdkAESException() {
		super();
	}

	public IfspSdkAESException(Throwable e) {
		super(e);
	}

	public IfspSdkAESException(String message, Throwable cause) {
		super(message, cause);
	}
}
