/*
 * Gives certificate data the standard Base64 encode and decode of IfspBase64; both work on byte
 * arrays, not strings.
 */
package com.taltafen.ifsp.signature.cert;

import com.taltafen.ifsp.utils.message.IfspBase64;

/**
 * 证书数据BASE64编解码
 */
public class IfspSdkCertSecureUtil extends IfspBase64 {

	public static byte[] base64Encode(byte[] inputByte) {
		return encodeBase64(inputByte);
	}

	public static byte[] base64Decode(byte[] inputByte) {
		return decodebyteBase64(inputByte);
	}
}
