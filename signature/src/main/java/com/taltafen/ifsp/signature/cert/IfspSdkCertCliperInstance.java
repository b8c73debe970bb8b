/*
 * Registers the Bouncy Castle provider with the JVM when it is missing and creates Cipher objects
 * from that provider by transformation name. getInstance registers the provider itself first, so
 * callers need no separate setup call.
 */
package com.taltafen.ifsp.signature.cert;

import com.taltafen.ifsp.signature.enums.IfspSdkSignAtureTypeEnums;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BC算法提供者的注册与Cipher获取
 */
public class IfspSdkCertCliperInstance {

	private static Logger log = LoggerFactory.getLogger(IfspSdkCertCliperInstance.class);

	/**
	 * 未注册时注册BC算法提供者（失败处理中可能已被移除，故每次检查）
	 */
	public static void insertProviderAt() {
		if (Security.getProvider(IfspSdkSignAtureTypeEnums.BC.getValue()) == null) {
			Security.addProvider(new BouncyCastleProvider());
			log.debug("注册算法提供者：[ " + IfspSdkSignAtureTypeEnums.BC.getValue() + " ]");
		}
	}

	public static Cipher getInstance(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
		insertProviderAt();
		// Naming the provider forces the BC implementation; an unsupported transformation throws
		// NoSuchAlgorithmException or NoSuchPaddingException instead of falling back to another
		// provider.
		return Cipher.getInstance(transformation, IfspSdkSignAtureTypeEnums.BC.getValue());
	}
}
