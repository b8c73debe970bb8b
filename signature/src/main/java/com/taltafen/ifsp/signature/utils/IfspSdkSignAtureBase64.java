/*
 * Returns the standard Base64 form of the bytes as a String, turning the encoded bytes into text
 * with the named charset; an unknown charset name throws UnsupportedEncodingException.
 */
package com.taltafen.ifsp.signature.utils;

import com.taltafen.ifsp.utils.message.IfspBase64;

import java.io.UnsupportedEncodingException;

/**
 * 签名数据BASE64编码
 */
public class IfspSdkSignAtureBase64 extends IfspBase64 {

	public static String encodeBase64String(byte[] data, String encoding) throws UnsupportedEncodingException {
		return new String(encodeBase64(data), encoding);
	}
}
