/*
 * Hands out AES Cipher objects by passing a transformation string to
 * IfspSdkCertCliperInstance.getInstance; the no-argument form uses the shared default in aecParam.
 */
package com.taltafen.ifsp.signature.aes;

import com.taltafen.ifsp.signature.cert.IfspSdkCertCliperInstance;
import com.taltafen.ifsp.signature.enums.IfspSdkSignAtureTypeParamEnum;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IfspSdkAESCertCliperInstance {
	private static Logger log = LoggerFactory.getLogger(IfspSdkAESCertCliperInstance.class);
	/**
	 * Public, static and non-final, so reassigning it changes what every later no-argument
	 * getInstance call requests.
	 */
	public static String aecParam = IfspSdkSignAtureTypeParamEnum.AESECBPKCS7.getValue();
	
	public static Cipher getInstance() throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
		return getInstance(aecParam);
	}
	
	public static Cipher getInstance(String aecParam) throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
		return IfspSdkCertCliperInstance.getInstance(aecParam);
	}
}
