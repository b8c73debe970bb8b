/*
 * Wraps the basic java.util.Base64 encoder and decoder for byte arrays, with no line breaks;
 * decoding input that has characters outside the Base64 alphabet throws IllegalArgumentException.
 */
package com.taltafen.ifsp.utils.message;

import com.taltafen.ifsp.utils.IfspUtil;

import java.util.Base64;

/**
 * BASE64编解码工具类（标准BASE64）
 */
public class IfspBase64 implements IfspUtil {

	public static byte[] encodeBase64(byte[] data) {
		return Base64.getEncoder().encode(data);
	}

	public static byte[] decodebyteBase64(byte[] data) {
		return Base64.getDecoder().decode(data);
	}
}
