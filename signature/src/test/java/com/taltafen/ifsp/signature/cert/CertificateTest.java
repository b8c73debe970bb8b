/*
 * Exercises certificate loading in IfspSdkSecurityAlgorithmCretUtil and in IfspSdkCertUtil, whose
 * deprecation warnings are suppressed. It reads .cer files singly, from a stream and from a whole
 * folder, and opens PKCS12 and JKS stores. It runs init against the configured signing, validation
 * and encryption certificates and checks errors for missing files and wrong passwords. It also
 * checks lookups racing with folder reloads and init failing when the validation folder is gone.
 * Expected ids are serial numbers read through the JDK CertificateFactory, independent of the code
 * under test.
 */
package com.taltafen.ifsp.signature.cert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taltafen.ifsp.signature.exception.IfspSdkSecurityException;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Key stores and certificates made with keytool under src/test/resources/certs; the test
 * ifspsdk_cert.properties points at their copies in target/test-classes.
 */
@SuppressWarnings("deprecation")
class CertificateTest {

	/**
	 * Relative to the working directory, so the tests must run from the module root, where
	 * target/test-classes exists.
	 */
	static final String DIR = "target/test-classes/certs/";
	/**
	 * Signing store opened with password 123456; its entry has alias sign, and its key belongs to
	 * sign.cer.
	 */
	static final String PFX = DIR + "app-1.0/sign.pfx";
	/**
	 * JKS store opened with 654321; its private key pairs with other.cer, not with sign.cer.
	 */
	static final String JKS = DIR + "other.jks";
	/**
	 * The validate folder holds exactly these two certificates, which is why getPublicCertAll is
	 * expected to return 2.
	 */
	static final String SIGN_CER = DIR + "validate/sign.cer";
	static final String OTHER_CER = DIR + "validate/other.cer";

	/**
	 * Parses a certificate with the JDK alone, so the expected values do not come from the SDK
	 * code.
	 */
	static X509Certificate cer(String path) throws Exception {
		try (FileInputStream in = new FileInputStream(path)) {
			return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
	}

	/**
	 * Decimal form of the serial number, which the SDK returns as the certId.
	 */
	static String serial(String path) throws Exception {
		return cer(path).getSerialNumber().toString();
	}

	@Test
	void certificateFiles() throws Exception {
		IfspSdkCertDataBean cer = IfspSdkSecurityAlgorithmCretUtil.getvalidateCertInfo(SIGN_CER);
		assertEquals(serial(SIGN_CER), cer.getCertId());
		assertEquals(cer(SIGN_CER).getPublicKey(), cer.getPublicCertKey());
		// The second argument comes back as certBlId on the returned bean.
		assertEquals("886600000000001", IfspSdkSecurityAlgorithmCretUtil.getvalidateCertInfo(SIGN_CER, "886600000000001").getCertBlId());
		List<IfspSdkCertDataBean> all = IfspSdkSecurityAlgorithmCretUtil.getPublicCertAll(DIR + "validate");
		// Both .cer files in the folder are read; any further certificate placed there would
		// change this count.
		assertEquals(2, all.size());
		assertEquals(serial(OTHER_CER),
				IfspSdkSecurityAlgorithmCretUtil.getPublicCertInputStream(new FileInputStream(OTHER_CER)).getCertId());

		// The .pfx lies under a folder whose name holds a dot.
		assertTrue(RsaKeyMaterialTest.signAndVerify(IfspSdkSecurityAlgorithmCretUtil.getSignCertPrivateKey(PFX, "123456"),
				cer.getPublicCertKey()));
		IfspSdkCertDataBean key = IfspSdkSecurityAlgorithmCretUtil.getSignCertPrivateKeyInfo(PFX, "123456");
		assertEquals(serial(SIGN_CER), key.getCertId());
		// The bean keeps the path exactly as it was passed in.
		assertEquals(PFX, key.getCertPath());
		assertEquals("886600000000001", IfspSdkSecurityAlgorithmCretUtil.getSignCertPrivateKeyInfo(PFX, "123456", "886600000000001").getCertBlId());
		// The stream form takes the file name sign.pfx next to the stream; with the same password
		// it must give a key equal to the path-based load.
		IfspSdkCertDataBean fromStream = IfspSdkSecurityAlgorithmCretUtil.getPrivateKey(new FileInputStream(PFX), "sign.pfx", "123456");
		assertEquals(key.getPrivateCertKey(), fromStream.getPrivateCertKey());
		assertEquals(serial(SIGN_CER), IfspSdkSecurityAlgorithmCretUtil.getSignDataCertId(PFX, "123456"));
		// Returns the opened KeyStore itself, so callers can see the alias sign.
		KeyStore store = IfspSdkSecurityAlgorithmCretUtil.getSignDataCert(PFX, "123456");
		assertTrue(store.containsAlias("sign"));

		assertTrue(RsaKeyMaterialTest.signAndVerify(IfspSdkSecurityAlgorithmCretUtil.getSignCertPrivateKey(JKS, "654321"),
				cer(OTHER_CER).getPublicKey()));
	}

	@Test
	void certificateFileErrors() {
		// Missing files, blank paths and wrong passwords raise IfspSdkSecurityException. The one
		// exception is getSignCertPrivateKey on a missing file, which returns null.
		assertThrows(IfspSdkSecurityException.class, () -> IfspSdkSecurityAlgorithmCretUtil.getvalidateCertInfo(DIR + "missing.cer"));
		assertThrows(IfspSdkSecurityException.class, () -> IfspSdkSecurityAlgorithmCretUtil.getvalidateCertInfo(" "));
		assertThrows(IfspSdkSecurityException.class, () -> IfspSdkSecurityAlgorithmCretUtil.getSignCertPrivateKeyInfo(DIR + "missing.pfx", "123456"));
		assertNull(IfspSdkSecurityAlgorithmCretUtil.getSignCertPrivateKey(DIR + "missing.pfx", "123456"));
		assertThrows(IfspSdkSecurityException.class, () -> IfspSdkSecurityAlgorithmCretUtil.getSignCertPrivateKeyInfo(PFX, "wrong"));
		assertThrows(IfspSdkSecurityException.class, () -> IfspSdkSecurityAlgorithmCretUtil.getSignCertPrivateKey(JKS, "wrong"));
		// The extension is matched without regard to case, so .P12 gives PKCS12 and .jck gives
		// JCEKS. A path with no extension, whose only dot is in a directory name, falls back to
		// JKS.
		assertEquals("PKCS12", IfspSdkSecurityAlgorithmCretUtil.getKeyType("/opt/app-1.0/certs/sign.P12"));
		assertEquals("JCEKS", IfspSdkSecurityAlgorithmCretUtil.getKeyType("sign.jck"));
		assertEquals("JKS", IfspSdkSecurityAlgorithmCretUtil.getKeyType("/tmp/tmp.Ab12/sign"));
	}

	@Test
	void configuredCertificates() throws Exception {
		// init reads the test ifspsdk_cert.properties; every lookup below depends on it having
		// loaded the sign store and the validate folder.
		IfspSdkSecurityAlgorithmCretUtil.init();
		assertEquals(cer(SIGN_CER).getPublicKey(), IfspSdkSecurityAlgorithmCretUtil.getValidateKey(serial(SIGN_CER)));
		assertTrue(IfspSdkSecurityAlgorithmCretUtil.getValidateKeyInfo(serial(OTHER_CER)).getCertPath().endsWith("other.cer"));
		// An id that matches no loaded certificate gives null rather than an exception.
		assertNull(IfspSdkSecurityAlgorithmCretUtil.getValidateKey("12345"));
		assertNull(IfspSdkSecurityAlgorithmCretUtil.getValidateKeyInfo("12345"));
		assertTrue(RsaKeyMaterialTest.signAndVerify(IfspSdkSecurityAlgorithmCretUtil.getSignCertPrivateKey(), cer(SIGN_CER).getPublicKey()));
		// The configured encryption certificate is other.cer, as the id and key checked below
		// show.
		assertTrue(IfspSdkSecurityAlgorithmCretUtil.initKeyStore());
		assertEquals(serial(OTHER_CER), IfspSdkSecurityAlgorithmCretUtil.getEncryptCertId());
		assertEquals(cer(OTHER_CER).getPublicKey(), IfspSdkSecurityAlgorithmCretUtil.getEncryptCertPublicKey());
	}

	/**
	 * Repeats the file checks through IfspSdkCertUtil, whose beans carry merId where the other
	 * class has certBlId.
	 */
	@Test
	void deprecatedCertUtilCertificateFiles() throws Exception {
		IfspSdkCertKeyBean cer = IfspSdkCertUtil.getvalidateCertInfo(SIGN_CER);
		assertEquals(serial(SIGN_CER), cer.getCertId());
		assertEquals("886600000000001", IfspSdkCertUtil.getvalidateCertInfo(SIGN_CER, "886600000000001").getMerId());
		assertEquals(2, IfspSdkCertUtil.getPublicCertAll(DIR + "validate").size());
		assertEquals(cer(OTHER_CER).getPublicKey(), IfspSdkCertUtil.getPublicCertInputStream(new FileInputStream(OTHER_CER)).getPublicCertKey());

		assertTrue(RsaKeyMaterialTest.signAndVerify(IfspSdkCertUtil.getSignCertPrivateKey(PFX, "123456"), cer.getPublicCertKey()));
		assertEquals(serial(SIGN_CER), IfspSdkCertUtil.getSignCertPrivateKeyInfo(PFX, "123456").getCertId());
		assertEquals("886600000000001", IfspSdkCertUtil.getSignCertPrivateKeyInfo(PFX, "123456", "886600000000001").getMerId());
		assertNotNull(IfspSdkCertUtil.getPrivateKey(new FileInputStream(PFX), "sign.pfx", "123456").getPrivateCertKey());
		assertEquals(serial(SIGN_CER), IfspSdkCertUtil.getSignDataCertId(PFX, "123456"));
		assertTrue(IfspSdkCertUtil.getSignDataCert(PFX, "123456").containsAlias("sign"));
		assertTrue(RsaKeyMaterialTest.signAndVerify(IfspSdkCertUtil.getSignCertPrivateKey(JKS, "654321"), cer(OTHER_CER).getPublicKey()));

		// Unlike IfspSdkSecurityAlgorithmCretUtil, these methods return null for a missing file,
		// and getSignDataCertId returns null for a wrong password. getSignCertPrivateKeyInfo with
		// a wrong password still throws IfspSdkException.
		assertNull(IfspSdkCertUtil.getvalidateCertInfo(DIR + "missing.cer"));
		assertNull(IfspSdkCertUtil.getSignCertPrivateKeyInfo(DIR + "missing.pfx", "123456"));
		assertThrows(IfspSdkException.class, () -> IfspSdkCertUtil.getSignCertPrivateKeyInfo(PFX, "wrong"));
		assertNull(IfspSdkCertUtil.getSignDataCertId(PFX, "wrong"));
	}

	@Test
	void deprecatedCertUtilConfiguredCertificates() throws Exception {
		// Uses the same configuration as configuredCertificates, checked through IfspSdkCertUtil.
		IfspSdkCertUtil.init();
		assertEquals(cer(SIGN_CER).getPublicKey(), IfspSdkCertUtil.getValidateKey(serial(SIGN_CER)));
		assertEquals(serial(OTHER_CER), IfspSdkCertUtil.getValidateKeyInfo(serial(OTHER_CER)).getCertId());
		assertNull(IfspSdkCertUtil.getValidateKeyInfo("12345"));
		assertTrue(RsaKeyMaterialTest.signAndVerify(IfspSdkCertUtil.getSignCertPrivateKey(), cer(SIGN_CER).getPublicKey()));
		assertTrue(IfspSdkCertUtil.initKeyStore());
		assertEquals(serial(OTHER_CER), IfspSdkCertUtil.getEncryptCertId());
		assertEquals(cer(OTHER_CER).getPublicKey(), IfspSdkCertUtil.getEncryptCertPublicKey());
	}

	/**
	 * Checks that a known id never reads as missing while another thread keeps forcing reloads
	 * through both classes.
	 */
	@Test
	void lookupsWhileAnotherThreadReloadsTheCertificates() throws Exception {
		IfspSdkSecurityAlgorithmCretUtil.init();
		IfspSdkCertUtil.init();
		String id = serial(SIGN_CER);
		// Each unknown id makes a lookup reload the whole folder.
		Thread reloads = new Thread(() -> {
			// Each of the 500 rounds makes two unknown-id lookups, so about a thousand reloads
			// overlap the main loop.
			for (int i = 0; i < 500; i++) {
				try {
					IfspSdkSecurityAlgorithmCretUtil.getValidateKey("12345");
					IfspSdkCertUtil.getValidateKey("12345");
				} catch (Exception e) {
					// A Runnable cannot throw checked exceptions, so they are wrapped.
					throw new IllegalStateException(e);
				}
			}
		});
		reloads.start();
		try {
			// Polls for as long as the reloading thread runs, so these lookups overlap its
			// reloads.
			while (reloads.isAlive()) {
				assertNotNull(IfspSdkSecurityAlgorithmCretUtil.getValidateKey(id));
				assertNotNull(IfspSdkCertUtil.getValidateKeyInfo(id));
			}
		} finally {
			// Waits for the thread even after a failed assertion, so it cannot still be reloading
			// when the next test starts.
			reloads.join();
		}
	}

	@Test
	void initThrowsWhenTheConfiguredDirectoryIsMissing() throws Exception {
		// Renaming the validate folder away leaves the configured directory missing for both init
		// methods.
		File dir = new File(DIR + "validate");
		File moved = new File(DIR + "validate-moved");
		// The rename must succeed for the check to mean anything; assertTrue stops the test
		// otherwise.
		assertTrue(dir.renameTo(moved));
		try {
			assertThrows(IfspSdkSecurityException.class, IfspSdkSecurityAlgorithmCretUtil::init);
			assertThrows(IfspSdkException.class, IfspSdkCertUtil::init);
		} finally {
			// Restores the folder in finally, because other tests read it; a failed restore fails
			// this test.
			assertTrue(moved.renameTo(dir));
		}
	}
}
