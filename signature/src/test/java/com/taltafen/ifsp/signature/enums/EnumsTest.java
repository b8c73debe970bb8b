/*
 * Pins the lookups and describe strings of the SDK enums. It checks which lookups ignore case and
 * which return UNKNOW or null for unmatched input. It checks how signing methods map to sign data
 * types. It checks the exact lists, joined by "、", that describe produces.
 */
package com.taltafen.ifsp.signature.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

@SuppressWarnings("deprecation")
class EnumsTest {

	@Test
	void lookupsAndDescribeLists() {
		// cerKeyType matches without regard to case, and an unlisted extension gives UNKNOW, not
		// null.
		assertEquals(IfspSdkCerKeyTypeEnums.P12, IfspSdkCerKeyTypeEnums.cerKeyType("p12"));
		assertEquals(IfspSdkCerKeyTypeEnums.UNKNOW, IfspSdkCerKeyTypeEnums.cerKeyType("pem"));
		// This equals(String) is case-sensitive, unlike the lookup above.
		assertTrue(IfspSdkCerKeyTypeEnums.PKCS12.equals("PKCS12"));
		assertFalse(IfspSdkCerKeyTypeEnums.PKCS12.equals("pkcs12"));
		assertEquals("JKS、P12、PKCS12、JCEKS、JCK、PFX", IfspSdkCerKeyTypeEnums.describe());

		assertEquals(IfspSdkCerTypeEnums.PRIVATE, IfspSdkCerTypeEnums.cerType("02"));
		// cerType also matches a constant's full text, not only its code.
		assertEquals(IfspSdkCerTypeEnums.Md5NAME, IfspSdkCerTypeEnums.cerType("03：md5密钥"));
		// null maps to UNKNOW without throwing.
		assertEquals(IfspSdkCerTypeEnums.UNKNOW, IfspSdkCerTypeEnums.cerType(null));
		assertEquals("00、01、02、03、04、05、06、07", IfspSdkCerTypeEnums.describe());
		assertTrue(IfspSdkCerTypeEnums.describeName().startsWith("无签名、01：公钥数字证书(cer)、"));

		assertEquals(IfspSdkEncodingEnum.UTF_8, IfspSdkEncodingEnum.get("utf-8"));
		// get returns null for a charset it does not list, and isEmpty reports that same miss as
		// true.
		assertNull(IfspSdkEncodingEnum.get("BIG5"));
		assertTrue(IfspSdkEncodingEnum.isEmpty("BIG5"));
		assertTrue(IfspSdkEncodingEnum.isNotEmpty("GBK"));

		assertTrue(IfspSdkRespCoreEnum.isSuccess("0000"));
		assertFalse(IfspSdkRespCoreEnum.isSuccess("9999"));
		// isNotSuccess holds for any value other than a success code, even the field name itself.
		assertTrue(IfspSdkRespCoreEnum.isNotSuccess("respCode"));
		assertEquals(IfspSdkRespCoreEnum.RESP_ERROR, IfspSdkRespCoreEnum.get("9999"));
		// isEmpty is true for a code that matches no constant.
		assertTrue(IfspSdkRespCoreEnum.isEmpty("1234"));

		assertEquals(IfspSdkSignAtureTypeEnums.SHA256, IfspSdkSignAtureTypeEnums.cerKeyType("sha-256"));
		// Only the hyphenated SHA-1 is listed, so "SHA1" gives UNKNOW.
		assertEquals(IfspSdkSignAtureTypeEnums.UNKNOW, IfspSdkSignAtureTypeEnums.cerKeyType("SHA1"));
		assertEquals("MD5、SHA-1、SHA-256、RSA、AES、SHA1withRSA、SHA256withRSA、BC", IfspSdkSignAtureTypeEnums.describe());

		assertEquals(IfspSdkSignAtureTypeParamEnum.AESCBCPKCS7, IfspSdkSignAtureTypeParamEnum.cerKeyType("aes/cbc/pkcs7padding"));
		assertTrue(IfspSdkSignAtureTypeParamEnum.describe().endsWith("、RSA/ECB/PKCS1Padding"));

		assertEquals(IfspSdkSignDataTypeEnum.AES, IfspSdkSignDataTypeEnum.get("06"));
		assertTrue(IfspSdkSignDataTypeEnum.isEmpty("07"));
		// Each signing method maps to a sign data type, while NULL maps to none at all.
		assertEquals(IfspSdkSignDataTypeEnum.PRIVATE, IfspSdkSignDataTypeEnum.toSignDataMethod(ifspSdkSignMethodEnum.RSA));
		assertEquals(IfspSdkSignDataTypeEnum.RSAPRIVATE, IfspSdkSignDataTypeEnum.toSignDataMethod(ifspSdkSignMethodEnum.RSA_INFO));
		assertEquals(IfspSdkSignDataTypeEnum.MD5, IfspSdkSignDataTypeEnum.toSignDataMethod(ifspSdkSignMethodEnum.Md5));
		assertEquals(IfspSdkSignDataTypeEnum.AES, IfspSdkSignDataTypeEnum.toSignDataMethod(ifspSdkSignMethodEnum.AES));
		assertNull(IfspSdkSignDataTypeEnum.toSignDataMethod(ifspSdkSignMethodEnum.NULL));

		assertEquals(IfspSdkSignTypeEnum.NULL, IfspSdkSignTypeEnum.get("00"));
		// An unknown code gives null here, whereas the cerKeyType lookups return UNKNOW.
		assertNull(IfspSdkSignTypeEnum.get("99"));
		assertTrue(IfspSdkSignTypeEnum.isNotEmpty("05"));

		assertEquals(ifspSdkSignMethodEnum.Md5, ifspSdkSignMethodEnum.cerKeyType("02"));
		assertEquals(ifspSdkSignMethodEnum.UNKNOW, ifspSdkSignMethodEnum.cerKeyType(null));
		assertTrue(ifspSdkSignMethodEnum.describe().startsWith("00、无方式、01、"));
	}
}
