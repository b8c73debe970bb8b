/*
 * Produces random key strings by hashing 32 fresh SecureRandom bytes with MD5.
 */
package com.taltafen.ifsp.signature.cert;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import com.taltafen.ifsp.signature.enums.IfspSdkSignAtureTypeEnums;

/**
 * MD5密钥生成工具
 */
public class IfspSdkMd5Utils {

	/**
	 * 生成随机MD5密钥：随机数据的MD5摘要，32位十六进制字符
	 */
	public static String md5Key32() {
		byte[] seed = new byte[32];
		new SecureRandom().nextBytes(seed);
		try {
			byte[] digest = MessageDigest.getInstance(IfspSdkSignAtureTypeEnums.MD5.getValue()).digest(seed);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Each of the 16 digest bytes becomes two lowercase hex digits, so the result
				// always has 32 characters; %02x turns a byte such as 0x0a into "0a".
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
