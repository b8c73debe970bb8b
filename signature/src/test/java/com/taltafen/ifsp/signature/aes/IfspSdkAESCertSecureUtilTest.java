/*
 * Checks IfspSdkAESCertSecureUtil in four cases. Encryption round-trips in ECB and CBC with PKCS5
 * and PKCS7 padding. The two-argument forms equal ECB/PKCS7 with UTF-8. Blank text, empty data or
 * a key that is not 16 bytes gives null. Decrypting with another key throws IfspSdkAESException.
 */
package com.taltafen.ifsp.signature.aes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.taltafen.ifsp.signature.enums.IfspSdkSignAtureTypeParamEnum;

import org.junit.jupiter.api.Test;

class IfspSdkAESCertSecureUtilTest {

	/**
	 * Sixteen ASCII characters, so 16 bytes in UTF-8; the 5- and 17-character keys used below are
	 * refused.
	 */
	private static final String KEY = "1234567890abcdef";
	/**
	 * Mixes Chinese and ASCII so that multi-byte UTF-8 characters pass through the cipher.
	 */
	private static final String TEXT = "交易金额=100元&merId=886600000000001";

	@Test
	void roundTripInEachModeAndPadding() throws Exception {
		IfspSdkSignAtureTypeParamEnum[] modes = { IfspSdkSignAtureTypeParamEnum.AESECBPKCS5,
				IfspSdkSignAtureTypeParamEnum.AESECBPKCS7, IfspSdkSignAtureTypeParamEnum.AESCBCPKCS5,
				IfspSdkSignAtureTypeParamEnum.AESCBCPKCS7 };
		for (IfspSdkSignAtureTypeParamEnum mode : modes) {
			String encrypted = IfspSdkAESCertSecureUtil.encryptBase64(TEXT, KEY, mode, "UTF-8");
			assertNotEquals(TEXT, encrypted);
			// The mode name is the failure message, so a failed assertion shows which mode broke.
			assertEquals(TEXT, IfspSdkAESCertSecureUtil.decryptBase64(encrypted, KEY, mode, "UTF-8"), mode.name());
		}
		// The short forms use ECB with PKCS7 and UTF-8.
		String encrypted = IfspSdkAESCertSecureUtil.encryptBase64(TEXT, KEY);
		// Two encryptions can be compared for equality only because ECB uses no random IV and is
		// therefore deterministic.
		assertEquals(encrypted, IfspSdkAESCertSecureUtil.encryptBase64(TEXT, KEY, IfspSdkSignAtureTypeParamEnum.AESECBPKCS7, "UTF-8"));
		assertEquals(TEXT, IfspSdkAESCertSecureUtil.decryptBase64(encrypted, KEY));
	}

	@Test
	void blankTextOrKeyNotSixteenBytesGivesNull() throws Exception {
		assertNull(IfspSdkAESCertSecureUtil.encryptBase64(" ", KEY));
		assertNull(IfspSdkAESCertSecureUtil.encryptBase64(TEXT, "short"));
		assertNull(IfspSdkAESCertSecureUtil.decryptBase64("", KEY));
		// "abcd" is valid Base64, so the null expected here comes from the 17-character key alone.
		assertNull(IfspSdkAESCertSecureUtil.decryptBase64("abcd", "1234567890abcdef0"));
	}

	@Test
	void decryptingWithAnotherKeyThrows() throws Exception {
		String encrypted = IfspSdkAESCertSecureUtil.encryptBase64(TEXT, KEY);
		assertThrows(IfspSdkAESException.class,
				() -> IfspSdkAESCertSecureUtil.decryptBase64(encrypted, "fedcba0987654321"));
	}
}
