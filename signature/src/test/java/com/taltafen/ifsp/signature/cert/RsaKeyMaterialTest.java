/*
 * Covers RSA and MD5 key material. Generated Base64 key pairs must decode back into working keys,
 * and key beans carry either a generated or a given id. Public keys must rebuild from a decimal
 * modulus and exponent, MD5 keys must be random, and Base64 text must match. signAndVerify is the
 * shared proof that two keys form a pair, and CertificateTest uses it as well.
 */
package com.taltafen.ifsp.signature.cert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taltafen.ifsp.signature.enums.IfspSdkCerTypeEnums;
import com.taltafen.ifsp.signature.enums.IfspSdkSignDataTypeEnum;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Map;

import org.junit.jupiter.api.Test;

@SuppressWarnings("deprecation")
class RsaKeyMaterialTest {

	/**
	 * Signs a fixed message with SHA256withRSA and verifies it with the other key; the result is
	 * true only when the keys form a pair, and a mismatch gives false rather than an exception.
	 */
	static boolean signAndVerify(PrivateKey privateKey, PublicKey publicKey) throws Exception {
		byte[] data = "merId=001&txnAmt=100".getBytes("UTF-8");
		Signature signer = Signature.getInstance("SHA256withRSA");
		signer.initSign(privateKey);
		signer.update(data);
		Signature verifier = Signature.getInstance("SHA256withRSA");
		verifier.initVerify(publicKey);
		verifier.update(data);
		return verifier.verify(signer.sign());
	}

	@Test
	void rsaKeyMaterial() throws Exception {
		Map<String, Object> keys = IfspSdkSecurityAlgorithmCretUtil.getRsaKeyBase64();
		PublicKey publicKey = IfspSdkSecurityAlgorithmCretUtil
				.getX509EncodedKeySpec((String) keys.get(IfspSdkSignDataTypeEnum.RSAPUBLIC.getCode()));
		PrivateKey privateKey = IfspSdkSecurityAlgorithmCretUtil
				.getPKCS8EncodedKeySpec((String) keys.get(IfspSdkSignDataTypeEnum.RSAPRIVATE.getCode()));
		assertTrue(signAndVerify(privateKey, publicKey));

		IfspSdkCertDataBean bean = IfspSdkSecurityAlgorithmCretUtil.getIfspSdkCertKey();
		// A generated id is 32 uppercase hex characters, the shape of a UUID without dashes.
		assertTrue(bean.getCertId().matches("[0-9A-F]{32}"));
		assertEquals(IfspSdkSignDataTypeEnum.PRIVATE.getCode(), bean.getCertDataType());
		// certInfo holds the private key as Base64 PKCS8, since decoding it gives an equal key.
		assertEquals(bean.getPrivateCertKey(), IfspSdkSecurityAlgorithmCretUtil.getPKCS8EncodedKeySpec(bean.getCertInfo()));
		// An id that is passed in is used unchanged in place of a generated one.
		assertEquals("merchant-1", IfspSdkSecurityAlgorithmCretUtil.getIfspSdkCertKey("merchant-1").getCertId());

		RSAPublicKey rsa = (RSAPublicKey) publicKey;
		// BigInteger.toString gives decimal strings, the form these methods accept.
		PublicKey rebuilt = IfspSdkSecurityAlgorithmCretUtil.getEncryptTrackCertPublicKey(
				rsa.getModulus().toString(), rsa.getPublicExponent().toString());
		assertTrue(signAndVerify(privateKey, rebuilt));

		IfspSdkCertDataBean md5 = IfspSdkSecurityAlgorithmCretUtil.getMd5Key();
		assertTrue(md5.getCertInfo().matches("[0-9a-f]{32}"));
		// Two calls must give different keys, so the key cannot be a fixed value.
		assertNotEquals(md5.getCertInfo(), IfspSdkSecurityAlgorithmCretUtil.getMd5Key().getCertInfo());

		// Expected standard Base64 of the UTF-8 bytes.
		assertEquals("5Lit5paH", IfspSdkSecurityAlgorithmCretUtil.base64Encode("中文".getBytes("UTF-8"), "UTF-8"));
	}

	@Test
	void publicKeyNeedsDecimalModulusAndExponent() {
		// 2^1023 + 1, an odd 1024-bit number that is accepted as a modulus here without being a
		// real RSA modulus.
		BigInteger modulus = BigInteger.ONE.shiftLeft(1023).setBit(0);
		assertNull(IfspSdkSecurityAlgorithmCretUtil.getEncryptTrackCertPublicKey(" ", "65537"));
		assertNull(IfspSdkSecurityAlgorithmCretUtil.getEncryptTrackCertPublicKey(modulus.toString(), null));
		// The hex modulus ends in ff, which is not decimal, so null comes back instead of an
		// exception.
		assertNull(IfspSdkSecurityAlgorithmCretUtil.getPublicKey(modulus.toString(16) + "ff", "10001"));
		assertNotNull(IfspSdkSecurityAlgorithmCretUtil.getPublicKey(modulus.toString(), "65537"));
		assertNull(IfspSdkCertUtil.getEncryptTrackCertPublicKey("", "65537"));
		// A 0x prefix is not accepted either; the value must be plain decimal.
		assertNull(IfspSdkCertUtil.getPublicKey("0x1f", "65537"));
	}

	@Test
	void deprecatedCertUtilKeyMaterial() throws Exception {
		Map<String, Object> keys = IfspSdkCertUtil.getRsaKeyBase64();
		assertTrue(signAndVerify(
				IfspSdkCertUtil.getPKCS8EncodedKeySpec((String) keys.get(IfspSdkCerTypeEnums.RSAPRIVATE.getValue())),
				IfspSdkCertUtil.getX509EncodedKeySpec((String) keys.get(IfspSdkCerTypeEnums.RSAPUBLIC.getValue()))));

		// The bean carries both keys of a new pair together with the given id.
		IfspSdkCertKeyBean bean = IfspSdkCertUtil.getIfspSdkCertKey("merchant-2");
		assertEquals("merchant-2", bean.getCertId());
		assertEquals(IfspSdkCerTypeEnums.PRIVATE.getValue(), bean.getCertType());
		assertTrue(signAndVerify(bean.getPrivateCertKey(), bean.getPublicCertKey()));
		assertTrue(IfspSdkCertUtil.getIfspSdkCertKey().getCertId().matches("[0-9A-F]{32}"));

		RSAPublicKey rsa = (RSAPublicKey) bean.getPublicCertKey();
		// A round trip through decimal modulus and exponent gives a key equal to the original.
		assertEquals(rsa, IfspSdkCertUtil.getPublicKey(rsa.getModulus().toString(), rsa.getPublicExponent().toString()));

		IfspSdkCertKeyBean md5 = IfspSdkCertUtil.getMd5Key();
		assertEquals(IfspSdkCerTypeEnums.MD5.getValue(), md5.getCertType());
		assertTrue(md5.getCertInfo().matches("[0-9a-f]{32}"));
	}
}
