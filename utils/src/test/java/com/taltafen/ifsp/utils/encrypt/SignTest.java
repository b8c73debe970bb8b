/*
 * Generates one RSA key pair for the class and signs maps through Test.sign with the Base64
 * private key. Each signature is then checked with Test.validateSignBySoft against the exact
 * string expected to be signed: keys sorted and joined as key=value with &, and the signature
 * field and empty values left out.
 */
package com.taltafen.ifsp.utils.encrypt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taltafen.ifsp.utils.message.IfspBase64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.jupiter.api.BeforeAll;

class SignTest {

	private static KeyPair pair;
	private static String privateKey;

	@BeforeAll
	static void keys() throws Exception {
		// Test.sign asks provider BC by name: a caller registers it, as Test.main does.
		Security.addProvider(new BouncyCastleProvider());
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		pair = generator.generateKeyPair();
		// The private key is passed as Base64 of its encoded form, which is the shape Test.sign
		// takes.
		privateKey = new String(IfspBase64.encodeBase64(pair.getPrivate().getEncoded()));
	}

	/**
	 * Takes alternating keys and values; a HashMap has no order, so a match with the sorted string
	 * shows that sign sorts the keys itself.
	 */
	private static Map<String, Object> map(Object... pairs) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	private static boolean valid(String sign, String data) throws Exception {
		return Test.validateSignBySoft(pair.getPublic(), IfspBase64.decodebyteBase64(sign.getBytes()), data.getBytes("UTF-8"));
	}

	/**
	 * Fully qualified because the class under test in this package is itself named Test.
	 */
	@org.junit.jupiter.api.Test
	void signsTheSortedMapAndChecksIt() throws Exception {
		String sign = Test.sign(map("txnAmt", 100, "merId", "商户001"), privateKey);
		assertTrue(valid(sign, "merId=商户001&txnAmt=100"));
		assertFalse(valid(sign, "merId=商户001&txnAmt=101"));
	}

	@org.junit.jupiter.api.Test
	void leavesOutSignatureAndEmptyValues() throws Exception {
		// signAture, a blank value and a null value are all dropped, so the result equals the
		// signature of merId alone; with nothing left, sign returns null.
		String sign = Test.sign(map("merId", "001", "signAture", "old", "memo", " ", "note", null), privateKey);
		assertEquals(Test.sign(map("merId", "001"), privateKey), sign);
		assertTrue(valid(sign, "merId=001"));
		assertNull(Test.sign(map("signAture", "old"), privateKey));
	}
}
