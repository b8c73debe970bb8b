/*
 * Loads and caches the RSA keys used for signing and verification: X.509 public certificates from
 * a configured directory, a private key from a configured key store file, and the public key of a
 * configured encryption certificate. init reads the configuration and then runs these loaders in
 * order. Each public certificate goes into a shared map keyed by the decimal form of its serial
 * number. Verification lookups consult that map and rebuild it from disk on a miss. Other static
 * methods parse single certificate files or streams, open key stores whose type is picked from the
 * file suffix, build keys from encoded text or from a decimal modulus and exponent, and generate
 * fresh key pairs.
 */
package com.taltafen.ifsp.signature.cert;

import com.taltafen.ifsp.signature.enums.IfspSdkCerKeyTypeEnums;
import com.taltafen.ifsp.signature.enums.IfspSdkCerTypeEnums;
import com.taltafen.ifsp.signature.enums.IfspSdkSignAtureTypeEnums;
import com.taltafen.ifsp.signature.utils.IfspSdkDataVerifyUtil;
import com.taltafen.ifsp.signature.utils.IfspSdkId;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 证书工具类
 */
@Deprecated
public class IfspSdkCertUtil {

	private static Logger log = LoggerFactory.getLogger(IfspSdkCertUtil.class);

	/** 算法名称 */
	public static String algorithm = IfspSdkSignAtureTypeEnums.RSA.getValue();
	/** 算法提供者 */
	public static String provider = IfspSdkSignAtureTypeEnums.BC.getValue();

	/**
	 * Modulus length in bits for pairs made by getRsaKeyBase64; a 2048-bit modulus takes 256
	 * bytes.
	 */
	public static int keySize = 2048;

	/**
	 * These caches are static, so every caller in the JVM shares one key store, one private key and
	 * one certificate map. Lookups and reloads of the certificate map are synchronized.
	 */
	private static KeyStore keyStore = null;
	/** 公钥证书列表 */
	private static Map<String, IfspSdkCertKeyBean> publicCertMap = new HashMap<String, IfspSdkCertKeyBean>();
	/**
	 * Signing key cached by the no-argument getSignCertPrivateKey. Once set, it is returned
	 * without reading the key store again, so a later change to the configured path has no effect
	 * on it.
	 */
	private static PrivateKey privateKey = null;

	/**
	 * When not blank, getSignDataCertId returns this value directly and skips the key store read.
	 */
	private static String privateKeycertId = null;

	/**
	 * When non-null, getEncryptCertPublicKey returns its key directly instead of parsing the
	 * configured certificate file.
	 */
	private static X509Certificate encryptCert = null;

	/**
	 * 加载各类配置文件和证书文件
	 * @throws Exception 异常
	 */
	public static void init() throws Exception {

		log.debug("07.01证书配置(ifspsdk_cert.properties)：[---[ BEGIN ]--------------------]");
		// Configuration must load first, because every later step reads its paths and password
		// from IfspSdkCertConfig.
		IfspSdkCertConfig.getConfig().loadPropertiesFromSrc();
		log.debug("07.01证书配置(ifspsdk_cert.properties)：[---[ END   ]--------------------]");
		
		log.debug("07.02初始化cipher：[------------------------[ BEGIN ]--------------------]");
		log.debug("07.02初始化cipher：[------------------------[ END   ]--------------------]");
		log.debug("07.03初始化公钥信息：[------------------------[ BEGIN ]---------------------]");
		// Fills publicCertMap. If the configured directory is missing it throws, which aborts init
		// before any private key is read.
		initValidateCertFromDir();
		log.debug("07.03初始化公钥信息：[------------------------[ END   ]---------------------]");
		
		log.debug("07.04初始化私钥证书信息：[-----------------------[ BEGIN ]--------------------]");
		// The returned key is discarded here; the call is made only to fill the cached keyStore
		// and privateKey fields.
		getSignCertPrivateKey();
		log.debug("07.04初始化私钥证书信息：[-----------------------[ END   ]--------------------]");
		
		log.debug("07.05初始化关键域加密证书信息：[--------------------[ BEGIN ]--------------------]");
		// When encryptCert is null and a path is configured, this parses that file, so a malformed
		// certificate makes init throw. The returned id is not kept.
		getEncryptCertId();
		log.debug("07.05初始化关键域加密证书信息：[--------------------[ END   ]--------------------]");

	}

	/**
	 * 获取指定公钥证书文件:
	 * 
	 * @param certPath 公钥证书文件路径
	 * @return 公钥证书信息
	 * @throws IfspSdkException 异常
	 */
	public static IfspSdkCertKeyBean getvalidateCertInfo(String certPath) throws IfspSdkException {

		long startTime = System.currentTimeMillis();
		// A blank path throws, while a path to a missing file returns null below, so callers must
		// handle both outcomes.
		if (IfspSdkDataVerifyUtil.isBlank(certPath)) {
			log.error("获取公钥证书文件: certPath is null ");
			throw new IfspSdkException("获取公钥证书文件: certPath is null ");
		}
		File file = new File(certPath);
		if (!file.exists()) {
			log.error("获取公钥证书文件：[ " + certPath + " ]失败,证书文件不存在...");
			return null;
		}

		IfspSdkCertKeyBean publicCertbean = getPublicCert(file.getAbsolutePath());

		long endTime = System.currentTimeMillis();

		log.debug("获取公钥证书文件: [ " + certPath + " ]数据完成,执行共耗时：" + (endTime - startTime) + " ms ");

		return publicCertbean;
	}

	/**
	 * 根据参数获取制定商户证书
	 * 
	 * @param certPath 公钥证书文件路径
	 * @param merId 商户号
	 * @return 公钥证书信息
	 * @throws IfspSdkException 异常
	 */
	public static IfspSdkCertKeyBean getvalidateCertInfo(String certPath, String merId) throws IfspSdkException {

		IfspSdkCertKeyBean publicCertbean = getvalidateCertInfo(certPath);
		if (publicCertbean != null) {
			// Overrides the merId that getPublicCert sets to the certificate serial.
			publicCertbean.setMerId(merId);
		}
		return publicCertbean;
	}

	public static boolean initKeyStore() throws IfspSdkException {
		String certFilePath = IfspSdkCertConfig.getConfig().getSignCertPath();
		String certPwd = IfspSdkCertConfig.getConfig().getSignCertPwd();
		if (IfspSdkDataVerifyUtil.isBlank(certFilePath) && IfspSdkDataVerifyUtil.isBlank(certPwd)) {
			log.error("certFilePath is null || certPwd is null ");
			return false;
		}

		File files = new File(certFilePath);
		if (!files.exists()) {
			log.error("加载证书文件：[ " + certFilePath + " ]失败,证书文件不存在...");
			return false;
		}

		// 重新加载证书前先清空已加载的密钥库
		if (null != keyStore) {
			// The shared store is replaced, not merged. getSignCertPrivateKey reads keyStore only
			// while privateKey is still null, so a private key that is already cached is not
			// affected by this reload.
			keyStore = null;
		}
		keyStore = getkeyStore(certFilePath, certPwd);

		return true;
	}

	/**
	 * 获取签名数据证书
	 * 
	 * @param certFilePath 公钥证书文件路径
	 * @param certPwd 证书密码
	 * @return 证书KEY值
	 * @throws IfspSdkException 异常
	 */
	public static KeyStore getSignDataCert(String certFilePath, String certPwd) throws IfspSdkException {
		if (IfspSdkDataVerifyUtil.isBlank(certFilePath) && IfspSdkDataVerifyUtil.isBlank(certPwd)) {
			log.error("certFilePath is null || certPwd is null ");
			return null;
		}
		File files = new File(certFilePath);
		if (!files.exists()) {
			log.error("加载证书文件：[ " + certFilePath + " ]失败,证书文件不存在...");
			return null;
		}

		// 清空已加载的密钥库
		if (null != keyStore) {
			// The shared keyStore is left null and the new store is only returned, not cached. A
			// later getSignCertPrivateKey call that still needs a key therefore reopens the
			// configured file.
			keyStore = null;
		}
		return getkeyStore(certFilePath, certPwd);
	}

	/**
	 * 获取验签证书公钥
	 * 
	 * @param certId 证书ID号
	 * @return 验签证书公钥Key值
	 */
	public static synchronized PublicKey getValidateKey(String certId) throws IfspSdkException {

		// Fast path: a hit returns the cached key without touching disk. The method and
		// initValidateCertFromDir both lock the class, so a lookup never sees the map half
		// rebuilt.
		if (publicCertMap.containsKey(certId)) {
			return publicCertMap.get(certId).getPublicCertKey();
		}

		// On a miss the whole directory is reread and the map rebuilt, so a certificate added to
		// the directory after startup is found. Each unknown id costs a full directory scan.
		initValidateCertFromDir();

		if (publicCertMap.containsKey(certId)) {
			return publicCertMap.get(certId).getPublicCertKey();
		}
		log.error("缺少certId=[" + certId + "]对应的验签证书.");

		// Returns null, not an exception, when no loaded file has this serial; callers must check
		// for null.
		return null;
	}

	/**
	 * 获取验签证书信息
	 * 
	 * @param certId 证书ID号
	 * @return 验签证书信息
	 */
	public static synchronized IfspSdkCertKeyBean getValidateKeyInfo(String certId) throws IfspSdkException {

		// Same cache-then-reload lookup as getValidateKey, but it returns the whole bean,
		// including path and encoded key text.
		if (publicCertMap.containsKey(certId)) {
			return publicCertMap.get(certId);
		}
		// 重新加载所有证书.
		initValidateCertFromDir();

		if (publicCertMap.containsKey(certId)) {
			return publicCertMap.get(certId);
		}
		log.error("缺少certId=[" + certId + "]对应的验签证书.");

		return null;
	}

	/**
	 * 从证书存放目录下加载所有以.cer结尾的证书
	 * 
	 * @throws IfspSdkException 异常
	 */
	public static synchronized void initValidateCertFromDir() throws IfspSdkException {
		// The directory path is read from configuration on every call, so a changed setting takes
		// effect at the next reload.
		String dir = IfspSdkCertConfig.getConfig().getValidateCertDir();
		File fileDir = new File(dir);
		if (!fileDir.exists()) {
			log.error("加载证书文件目录：[ " + dir + " ] 失败,证书文件目录不存在...");
			throw new IfspSdkException("加载证书文件目录：[ " + dir + " ] 失败,证书文件目录不存在");
		}
		log.debug("初始化加载公钥证书文件信息: [" + fileDir.getAbsolutePath() + "] 开始 ");
		long startTime = System.currentTimeMillis();

		// The map is emptied before reloading, so certificates whose files were removed drop out.
		// If a file then fails to parse, the exception leaves the map only partly filled.
		publicCertMap.clear();

		if (IfspSdkDataVerifyUtil.isBlank(dir)) {
			log.error("初始化加载公钥证书文件信息失败: ifspsdk.validateCert.dir is empty");
			throw new IfspSdkException("初始化加载公钥证书文件信息失败: ifspsdk.validateCert.dir is empty");
		}
		// Only names ending in .cer, in any letter case, are read; listFiles returns them in no
		// guaranteed order.
		File[] files = fileDir.listFiles(new PublicCerFilter());

		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			IfspSdkCertKeyBean publicCert = getPublicCert(file.getAbsolutePath());

			log.debug("[ CertPath：" + file.getAbsolutePath() + " ] = [ CertId：" + publicCert.getCertId() + " ]");

			// Keyed by serial number, so when two files share a serial, the map keeps whichever
			// file was read last.
			publicCertMap.put(publicCert.getCertId(), publicCert);
		}

		long endTime = System.currentTimeMillis();

		log.debug("初始化加载公钥证书文件信息: [" + fileDir.getAbsolutePath() + "] 数据完成,执行共耗时：" + (endTime - startTime) + " ms ");
	}

	/**
	 * 获取验签证书的公钥
	 * 
	 * @param publicKey 证书公钥
	 * @return 公钥证书对象
	 * @throws IfspSdkException 异常
	 */
	public static PublicKey getX509EncodedKeySpec(String publicKey) throws IfspSdkException {
		// The text's bytes go through base64Decode and are wrapped as an X.509
		// SubjectPublicKeyInfo spec. That is the form RSA PublicKey.getEncoded produces, so the
		// public text from getRsaKeyBase64 round-trips through this method.
		return getValidateKey(new X509EncodedKeySpec(IfspSdkCertSecureUtil.base64Decode(publicKey.getBytes())));
	}

	/**
	 * 获取签名证书的私钥
	 * 
	 * @param privateKey 证书私钥
	 * @return 私钥证书对象
	 * @throws IfspSdkException 异常
	 */
	public static PrivateKey getPKCS8EncodedKeySpec(String privateKey) throws IfspSdkException {
		// The private counterpart of getX509EncodedKeySpec: the decoded bytes are read as a PKCS#8
		// spec, which matches what RSA PrivateKey.getEncoded produces.
		return getSignKey(new PKCS8EncodedKeySpec(IfspSdkCertSecureUtil.base64Decode(privateKey.getBytes())));
	}

	/**
	 * 获取验签证书公钥
	 * 
	 * @param cf 公钥证书对象
	 * @return 公钥证书KEY对象
	 */
	public static PublicKey getValidateKey(X509Certificate cf) {
		return cf.getPublicKey();
	}

	/**
	 * 获取验签证书公钥
	 * 
	 * @param PublicCertKey 公钥证书对象
	 * @return 公钥证书KEY对象
	 * @Exception IfspSdkException
	 */
	public static PublicKey getValidateKey(X509EncodedKeySpec PublicCertKey) throws IfspSdkException {
		try {
			// A missing provider surfaces as a wrapped NoSuchProviderException, and bytes that are
			// not a valid key surface as a wrapped InvalidKeySpecException.
			KeyFactory keyf = KeyFactory.getInstance(algorithm, provider);
			return keyf.generatePublic(PublicCertKey);
		} catch (NoSuchAlgorithmException e) {
			throw new IfspSdkException(e);
		} catch (NoSuchProviderException e) {
			throw new IfspSdkException(e);
		} catch (InvalidKeySpecException e) {
			throw new IfspSdkException(e);
		}
	}

	/**
	 * 获取签名证书的私钥（PKCS8EncodedKeySpec）
	 * 
	 * @param privateKey 私钥证书对象
	 * @return 私钥证书KEY对象
	 * @Exception IfspSdkException
	 */
	public static PrivateKey getSignKey(PKCS8EncodedKeySpec privateKey) throws IfspSdkException {
		try {
			// Same provider and algorithm rules as the public-key variant; it is used for both
			// generated and decoded private keys.
			KeyFactory keyf = KeyFactory.getInstance(algorithm, provider);
			return keyf.generatePrivate(privateKey);
		} catch (NoSuchAlgorithmException e) {
			throw new IfspSdkException(e);
		} catch (NoSuchProviderException e) {
			throw new IfspSdkException(e);
		} catch (InvalidKeySpecException e) {
			throw new IfspSdkException(e);
		}
	}

	/**
	 * 获取验签证书公钥的CertId
	 * 
	 * @param cf 公钥证书对象
	 * @return 公钥证书CERTID
	 */
	public static String getValidataCertId(X509Certificate cf) {
		// BigInteger.toString uses base 10, so a serial of hex 1F becomes the id "31". This same
		// form is used as the key of publicCertMap.
		return cf.getSerialNumber().toString();
	}

	/**
	 * 获取RSA生成的公钥和私钥
	 * 
	 * @return Base64编码的公钥和私钥
	 * @Exception IfspSdkException
	 */
	public static Map<String, Object> getRsaKeyBase64() throws IfspSdkException {

		try {
			// Called before the provider is looked up by name, because getInstance with a provider
			// name throws NoSuchProviderException when no provider of that name is registered.
			IfspSdkCertCliperInstance.insertProviderAt();

			KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm, provider);

			// A fresh SecureRandom is created on each call, and keySize fixes the modulus length.
			generator.initialize(keySize, new SecureRandom());

			// 生成密钥对
			KeyPair pair = generator.generateKeyPair();

			PublicKey pubKey = pair.getPublic();
			PrivateKey privKey = pair.getPrivate();

			// For RSA keys, getEncoded gives X.509 SubjectPublicKeyInfo for the public key and
			// PKCS#8 for the private key. These are the formats getX509EncodedKeySpec and
			// getPKCS8EncodedKeySpec expect.
			byte[] pk = pubKey.getEncoded();
			byte[] privk = privKey.getEncoded();

			String strpk = new String(IfspSdkCertSecureUtil.base64Encode(pk));
			String strprivk = new String(IfspSdkCertSecureUtil.base64Encode(privk));

			Map<String, Object> map = new HashMap<String, Object>();
			// Both values are Strings even though the map is typed Object; getIfspSdkCertKey casts
			// them back.
			map.put(IfspSdkCerTypeEnums.RSAPUBLIC.getValue(), strpk);
			map.put(IfspSdkCerTypeEnums.RSAPRIVATE.getValue(), strprivk);
			return map;

		} catch (NoSuchAlgorithmException e) {
			throw new IfspSdkException(e);
		} catch (NoSuchProviderException e) {
			throw new IfspSdkException(e);
		}
	}

	/**
	 * 获取RSA生成的公私钥证书信息
	 * 
	 * @return 公私钥证书信息
	 * @Exception IfspSdkException
	 */
	public static IfspSdkCertKeyBean getIfspSdkCertKey() throws IfspSdkException {
		// The id comes from IfspSdkId rather than from a certificate serial, since a generated
		// pair has no certificate.
		return getIfspSdkCertKey(IfspSdkId.getId32UpperCase());
	}

	/**
	 * 获取RSA生成的公私钥
	 * 
	 * @param key 证书ID号
	 * @return 公私钥证书信息
	 * @Exception IfspSdkException
	 */
	public static IfspSdkCertKeyBean getIfspSdkCertKey(String key) throws IfspSdkException {
		// 生成公私钥
		Map<String, Object> mapKey = getRsaKeyBase64();
		// 私钥
		IfspSdkCertKeyBean bean = new IfspSdkCertKeyBean();
		// No file backs a generated pair, so the path stays null.
		bean.setCertPath(null);
		bean.setCertId(key);
		bean.setCertType(IfspSdkCerTypeEnums.PRIVATE.getValue());
		bean.setPrivateCertKeyInfo((String) mapKey.get(IfspSdkCerTypeEnums.RSAPRIVATE.getValue()));
		// The private text is decoded back into a key object, which also checks that it parses
		// with the configured algorithm and provider before the bean is returned.
		bean.setPrivateCertKey(getPKCS8EncodedKeySpec(bean.getPrivateCertKeyInfo()));
		// 公钥
		bean.setPublicCertKeyInfo((String) mapKey.get(IfspSdkCerTypeEnums.RSAPUBLIC.getValue()));
		bean.setPublicCertKey(getX509EncodedKeySpec(bean.getPublicCertKeyInfo()));
		log.debug("[ CertId：" + bean.getCertId() + " ]");

		return bean;

	}

	/**
	 * 获取签名证书私钥
	 * 
	 * @return 私钥证书对象
	 * @throws IfspSdkException 异常
	 */
	public static PrivateKey getSignCertPrivateKey() throws IfspSdkException {
		log.debug("加载私钥证书文件信息: 数据开始 ");
		long startTime = System.currentTimeMillis();
		// Lazy load: the first call reads the configured store and caches both the store and the
		// key; later calls return the cached key.
		if (privateKey == null) {
			String certFilePath = IfspSdkCertConfig.getConfig().getSignCertPath();
			String certPwd = IfspSdkCertConfig.getConfig().getSignCertPwd();
			if (keyStore == null) {
				// A store already loaded by initKeyStore is reused here instead of reopening the
				// file.
				keyStore = getkeyStore(certFilePath, certPwd);
			}
			// The configured password unlocks both the store and the key entry inside it.
			privateKey = getPrivateKey(keyStore, certFilePath, certPwd).getPrivateCertKey();
		}
		long endTime = System.currentTimeMillis();
		log.debug("加载私钥证书文件信息: 数据完成,执行共耗时：" + (endTime - startTime) + " ms ");
		return privateKey;
	}

	/**
	 * 获取私钥证书
	 * 
	 * @param certPath 证书文件路径
	 * @param certPwd 证书密码
	 * @return 私钥证书对象
	 * @throws IfspSdkException 异常
	 */
	public static PrivateKey getSignCertPrivateKey(String certPath, String certPwd) throws IfspSdkException {
		if (IfspSdkDataVerifyUtil.isBlank(certPath) && IfspSdkDataVerifyUtil.isBlank(certPwd)) {
			log.error("加载私钥证书文件信息失败：[ certFilePath is null || certPwd is null ]");
			return null;
		}
		File files = new File(certPath);
		if (!files.exists()) {
			log.error("加载私钥证书文件信息：[ " + certPath + " ] 失败,证书文件不存在...");
			return null;
		}
		long startTime = System.currentTimeMillis();
		log.debug("加载私钥证书文件信息: [ " + files.getAbsolutePath() + " ] 开始 ");
		log.debug("证书密码：[ ****** ]");
		// Opens the file again instead of using the shared keyStore, so this call does not read or
		// change any cached state.
		IfspSdkCertKeyBean privateKey = getPrivateKey(certPath, certPwd);
		long endTime = System.currentTimeMillis();
		log.debug("加载私钥证书文件信息: [ " + files.getAbsolutePath() + " ]数据完成,执行共耗时：" + (endTime - startTime) + " ms ");

		return privateKey.getPrivateCertKey();
	}

	/**
	 * 获取签名证书私钥信息
	 * 
	 * @param certPath 证书文件路径
	 * @param certPwd 证书密码
	 * @return 私钥证书信息
	 * @throws IfspSdkException 异常
	 */
	public static IfspSdkCertKeyBean getSignCertPrivateKeyInfo(String certPath, String certPwd) throws IfspSdkException {
		if (IfspSdkDataVerifyUtil.isBlank(certPath) && IfspSdkDataVerifyUtil.isBlank(certPwd)) {
			log.error("加载私钥证书文件信息失败：[ certFilePath is null || certPwd is null ]");
			return null;
		}
		File files = new File(certPath);
		if (!files.exists()) {
			log.error("加载私钥证书文件信息：[ " + certPath + " ] 失败,证书文件不存在...");
			return null;
		}
		long startTime = System.currentTimeMillis();
		log.debug("加载私钥证书文件信息: [ " + files.getAbsolutePath() + " ] 开始 ");
		log.debug("证书密码：[ ****** ]");
		// Same loading path as getSignCertPrivateKey with arguments, but it returns the whole
		// bean, including the certificate id and encoded key text.
		IfspSdkCertKeyBean privateKey = getPrivateKey(certPath, certPwd);
		long endTime = System.currentTimeMillis();
		log.debug("加载私钥证书文件信息: [ " + files.getAbsolutePath() + " ]数据完成,执行共耗时：" + (endTime - startTime) + " ms ");

		return privateKey;
	}

	/**
	 * 获取签名证书对象
	 * 
	 * @param certPath 证书文件路径
	 * @param certPwd 证书密码
	 * @param merId 商户号
	 * @return 私钥证书信息
	 * @throws IfspSdkException 异常
	 */
	public static IfspSdkCertKeyBean getSignCertPrivateKeyInfo(String certPath, String certPwd, String merId) throws Exception {

		IfspSdkCertKeyBean bean = getSignCertPrivateKeyInfo(certPath, certPwd);
		if (bean != null) {
			// Overwrites the merId that getPrivateKey sets to the certificate serial.
			bean.setMerId(merId);
		}
		return bean;
	}

	/**
	 * 根据证书文件获取证书信息
	 * 
	 * @param certFilePath 证书文件路径
	 * @param certPwd 证书密码
	 * @return 证书信息
	 * @throws Exception 异常
	 */
	private static IfspSdkCertKeyBean getPrivateKey(String certFilePath, String certPwd) throws IfspSdkException {
		try {
			// This local store shadows the shared keyStore field, which is left unchanged.
			KeyStore keyStore = getkeyStore(certFilePath, certPwd);
			Enumeration<String> aliasenum = keyStore.aliases();
			String keyAlias = null;
			// Only the first alias the store enumerates is read and any further entries are
			// ignored, so a file holding several keys yields just one of them.
			if (aliasenum.hasMoreElements()) {
				keyAlias = aliasenum.nextElement();
			}

			// 得到证书的私钥
			PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyAlias, certPwd.toCharArray());
			// The certificate stored under the same alias supplies the id, so the key and the id
			// come from one entry.
			String privateKeycertId = getValidataCertId((X509Certificate) keyStore.getCertificate(keyAlias));

			IfspSdkCertKeyBean bean = new IfspSdkCertKeyBean();
			bean.setCertPath(certFilePath);
			bean.setCertId(privateKeycertId);
			bean.setCertType(IfspSdkCerTypeEnums.PRIVATE.getValue());
			bean.setPrivateCertKey(privateKey);
			byte[] privk = privateKey.getEncoded();
			bean.setPrivateCertKeyInfo(new String(IfspSdkCertSecureUtil.base64Encode(privk)));
			// merId defaults to the certificate id; the three-argument getSignCertPrivateKeyInfo
			// overwrites it.
			bean.setMerId(privateKeycertId);
			log.debug("[ CertId：" + privateKeycertId + " ]");
			return bean;
		} catch (KeyStoreException e) {
			throw new IfspSdkException(e);
		} catch (UnrecoverableKeyException e) {
			throw new IfspSdkException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new IfspSdkException(e);
		}
	}

	/**
	 * 获取私钥证书信息
	 * 
	 * @param istream 证书文件输入流
	 * @param certFileName 证书文件名称
	 * @param certPwd 证书密码
	 * @return
	 * @throws Exception 异常
	 */
	public static IfspSdkCertKeyBean getPrivateKey(InputStream istream, String certFileName, String certPwd) throws IfspSdkException {
		try {
			long startTime = System.currentTimeMillis();
			// The file name is used only to pick the store type from its suffix. The stream is
			// closed by getPrivateKeyInfo whether or not loading succeeds.
			KeyStore keyStore = getkeyStore(istream, certFileName, certPwd);
			Enumeration<String> aliasenum = keyStore.aliases();
			String keyAlias = null;
			if (aliasenum.hasMoreElements()) {
				keyAlias = aliasenum.nextElement();
			}
			// 得到证书的私钥
			PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyAlias, certPwd.toCharArray());
			String privateKeycertId = getValidataCertId((X509Certificate) keyStore.getCertificate(keyAlias));

			IfspSdkCertKeyBean bean = new IfspSdkCertKeyBean();
			bean.setCertPath(null);
			bean.setCertId(privateKeycertId);
			bean.setCertType(IfspSdkCerTypeEnums.PRIVATE.getValue());
			byte[] privk = privateKey.getEncoded();
			bean.setPrivateCertKeyInfo(new String(IfspSdkCertSecureUtil.base64Encode(privk)));
			bean.setPrivateCertKey(privateKey);
			bean.setMerId(privateKeycertId);
			log.debug("[ CertId：" + privateKeycertId + " ]");

			long endTime = System.currentTimeMillis();
			log.debug("加载私钥证书文件信息: 数据完成,执行共耗时：" + (endTime - startTime) + " ms ");

			return bean;
		} catch (KeyStoreException e) {
			throw new IfspSdkException(e);
		} catch (UnrecoverableKeyException e) {
			throw new IfspSdkException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new IfspSdkException(e);
		}
	}

	/**
	 * 获取签名证书的序列号
	 * 
	 * @return 返回证书ID号
	 */
	public static String getSignDataCertId(String certPath, String certPwd) {
		try {
			// A non-blank cached id returns at once, and certPath and certPwd are then ignored.
			if (IfspSdkDataVerifyUtil.isNotBlank(privateKeycertId)) {
				return privateKeycertId;
			}
			IfspSdkCertKeyBean bean = getPrivateKey(certPath, certPwd);
			log.debug("待签名信息：certId：[ " + bean.getCertId() + " ]");
			return bean.getCertId();
		} catch (Exception e) {
			// Every failure is logged and turned into null, so callers cannot tell a bad password
			// from a missing file.
			log.error("获取签名证书的序列号失败", e);
			if (null == keyStore) {
				log.error("keyStore实例化失败,当前为NULL");
			}

			return null;
		}
	}

	/**
	 * 得到敏感字段加密证书的CertId
	 * 
	 * @return 返回敏感字段加密证书ID
	 */
	public static String getEncryptCertId() throws IfspSdkException {
		if (null == encryptCert) {
			String path = IfspSdkCertConfig.getConfig().getEncryptCertPath();
			if (!IfspSdkDataVerifyUtil.isBlank(path)) {
				// The configured file is parsed on each call; nothing is cached here.
				return getPublicCert(path).getCertId();

			}
			log.error("ERROR: ifspsdk.encryptCert.path is empty");
			return null;
		}
		log.error("ERROR: ifspsdk.encryptCert.path is empty");
		return null;
	}

	/**
	 * 得到敏感字段加密证书的公钥
	 * 
	 * @return 返回敏感字段加密证书公钥
	 */
	public static PublicKey getEncryptCertPublicKey() throws IfspSdkException {
		// With no encryptCert set, the configured file is parsed on every call. Once encryptCert
		// is set, its key is returned without any file access.
		if (null == encryptCert) {
			String path = IfspSdkCertConfig.getConfig().getEncryptCertPath();
			if (!IfspSdkDataVerifyUtil.isBlank(path)) {
				return getPublicCert(path).getPublicCertKey();
			}
			log.error("ERROR: ifspsdk.encryptCert.path is empty");
			return null;
		}
		return encryptCert.getPublicKey();
	}

	/**
	 * 根据证书文件获取证书信息
	 * 
	 * @param certFilePath 证书文件路径
	 * @param certPwd 证书密码
	 * @return 证书信息
	 * @throws Exception 异常
	 */
	private static IfspSdkCertKeyBean getPrivateKey(KeyStore keyStore, String certFilePath, String certPwd) throws IfspSdkException {
		try {
			// Same first-alias rule as the path-based getPrivateKey, but it reads the store passed
			// in, so no file is reopened.
			Enumeration<String> aliasenum = keyStore.aliases();
			String keyAlias = null;
			if (aliasenum.hasMoreElements()) {
				keyAlias = aliasenum.nextElement();
			}

			// 得到证书的私钥
			PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyAlias, certPwd.toCharArray());
			String privateKeycertId = getValidataCertId((X509Certificate) keyStore.getCertificate(keyAlias));

			IfspSdkCertKeyBean bean = new IfspSdkCertKeyBean();
			bean.setCertPath(certFilePath);
			bean.setCertId(privateKeycertId);
			bean.setCertType(IfspSdkCerTypeEnums.PRIVATE.getValue());
			byte[] privk = privateKey.getEncoded();
			bean.setPrivateCertKeyInfo(new String(IfspSdkCertSecureUtil.base64Encode(privk)));
			bean.setPrivateCertKey(privateKey);
			bean.setMerId(privateKeycertId);
			log.debug("[ CertId：" + privateKeycertId + " ]");
			return bean;
		} catch (KeyStoreException e) {
			throw new IfspSdkException(e);
		} catch (UnrecoverableKeyException e) {
			throw new IfspSdkException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new IfspSdkException(e);
		}
	}

	/**
	 * 根据证书路径和密码获取密钥库
	 * 
	 * @param certFilePath 证书文件地址
	 * @param certPwd 证书密码
	 * @return
	 * @throws Exception 异常
	 */
	private static KeyStore getkeyStore(String certFilePath, String certPwd) throws IfspSdkException {

		// The suffix is the text after the last dot, so "a/sign.p12" gives "p12". With no dot,
		// lastIndexOf returns -1 and the whole path becomes the suffix. A dot only in a directory
		// name, as in "v1.2/key", gives "2/key".
		String keySuffix = certFilePath.substring(certFilePath.lastIndexOf(".") + 1);
		// 设置证书类型
		String keyType = IfspSdkCerKeyTypeEnums.JKS.getValue();
		if (IfspSdkDataVerifyUtil.isBlank(keySuffix)) {
			keyType = IfspSdkCerKeyTypeEnums.JKS.getValue();
		} else {
			// Upper-cased so that suffix matching ignores letter case.
			keySuffix = keySuffix.trim().toUpperCase();
		}
		// Suffixes matching none of the listed values fall through to the JKS type value.
		if (keySuffix.equals(IfspSdkCerKeyTypeEnums.P12.getValue())) {
			keyType = IfspSdkCerKeyTypeEnums.PKCS12.getValue();
		} else if (keySuffix.equals(IfspSdkCerKeyTypeEnums.PFX.getValue())) {
			keyType = IfspSdkCerKeyTypeEnums.PKCS12.getValue();
		} else if (keySuffix.equals(IfspSdkCerKeyTypeEnums.JCK.getValue())) {
			keyType = IfspSdkCerKeyTypeEnums.JCEKS.getValue();
		} else {
			keyType = IfspSdkCerKeyTypeEnums.JKS.getValue();
		}

		FileInputStream fis = null;

		File files = new File(certFilePath);
		// A missing file returns null rather than throwing.
		if (!files.exists()) {
			log.error("加载证书文件失败：[ " + certFilePath + " ]，文件不存在...");
			return null;
		}

		log.debug("Load RSA CertPath=[ " + files.getAbsolutePath() + " ],Pwd=[ ****** ]");
		try {

			// From here getPrivateKeyInfo owns this stream and closes it in its finally block.
			fis = new FileInputStream(files.getAbsolutePath());
		} catch (FileNotFoundException e) {
			throw new IfspSdkException(e);
		}
		return getPrivateKeyInfo(fis, certPwd, keyType);

	}

	/**
	 * 根据给定证书文件输入流信息和密码，证书类型获取密钥库
	 * 
	 * @param istream 证书文件输入流
	 * @param certFileName 证书文件名称
	 * @param certPwd 证书秘密
	 * @return 证书密钥库
	 * @throws IfspSdkException 异常
	 */
	private static KeyStore getkeyStore(InputStream istream, String certFileName, String certPwd) throws IfspSdkException {

		// The suffix is taken after the last dot of the name.
		String keySuffix = certFileName.substring(certFileName.lastIndexOf(".") + 1);
		// 设置证书类型
		String keyType = IfspSdkCerKeyTypeEnums.JKS.getValue();
		if (IfspSdkDataVerifyUtil.isBlank(keySuffix)) {
			keyType = IfspSdkCerKeyTypeEnums.JKS.getValue();
		} else {
			keySuffix = keySuffix.trim().toUpperCase();
		}
		// Same suffix-to-type mapping as the path-based overload. Only the name's suffix matters;
		// the stream content is not inspected to choose the type.
		if (keySuffix.equals(IfspSdkCerKeyTypeEnums.P12.getValue())) {
			keyType = IfspSdkCerKeyTypeEnums.PKCS12.getValue();
		} else if (keySuffix.equals(IfspSdkCerKeyTypeEnums.PFX.getValue())) {
			keyType = IfspSdkCerKeyTypeEnums.PKCS12.getValue();
		} else if (keySuffix.equals(IfspSdkCerKeyTypeEnums.JCK.getValue())) {
			keyType = IfspSdkCerKeyTypeEnums.JCEKS.getValue();
		} else {
			keyType = IfspSdkCerKeyTypeEnums.JKS.getValue();
		}

		return getPrivateKeyInfo(istream, certPwd, keyType);

	}

	/**
	 * 私钥证书
	 * 
	 * @param istream 证书子输入流
	 * @param keypwd 证书密码
	 * @param type 证书类型
	 * @return
	 * @throws Exception
	 */
	private static KeyStore getPrivateKeyInfo(InputStream istream, String keypwd, String type) throws IfspSdkException {
		try {
			IfspSdkCertCliperInstance.insertProviderAt();
			KeyStore ks = null;
			// 此处需要分证书类型
			if (IfspSdkCerKeyTypeEnums.JKS.equals(type)) {
				ks = KeyStore.getInstance(IfspSdkCerKeyTypeEnums.JKS.getValue());
			} else if (IfspSdkCerKeyTypeEnums.PKCS12.equals(type)) {
				// 第二个参数指定的是provider名字
				ks = KeyStore.getInstance(IfspSdkCerKeyTypeEnums.PKCS12.getValue(), provider);
			}

			log.debug("Load RSA Begin...");

			// A null or all-space password becomes a null char array. KeyStore.load then skips the
			// integrity check instead of trying an empty password.
			char[] nPassword = ((null == keypwd || "".equals(keypwd.trim())) ? null : keypwd.toCharArray());
			// 只有ks不为空，才会加载
			if (null != ks) {
				ks.load(istream, nPassword);
			}

			log.debug("KeyStore Loading End...");
			return ks;

		} catch (Exception e) {
			// This only logs whether a provider of that name is registered; the original exception
			// is still rethrown below.
			if (Security.getProvider(provider) == null) {
				log.error("BC Provider not installed.");
			}
			log.error("getKeyInfo Error", e);
			// After a KeyStoreException for the PKCS12 type, the provider of that name is removed
			// from java.security.Security. Later lookups by that name then fail until it is
			// registered again.
			if (e instanceof KeyStoreException) {
				if ("PKCS12".equals(type))
					Security.removeProvider(provider);
			}
			throw new IfspSdkException(e);
		} finally {
			try {
				// The stream is closed whether loading worked or not, so callers must not reuse
				// it. An IOException from close replaces any exception already on its way out.
				if (null != istream) {
					istream.close();
				}

			} catch (IOException e) {
				throw new IfspSdkException(e);
			}
		}
	}

	/**
	 * 获取公钥证书对象
	 * 
	 * @param certPath 证书目录
	 * @return 公钥证书对象
	 * @throws IfspSdkException 异常
	 */
	private static IfspSdkCertKeyBean getPublicCert(String certPath) throws IfspSdkException {
		File files = new File(certPath);
		// A missing file returns null, while a parse or read failure throws IfspSdkException.
		if (!files.exists()) {
			log.error("加载证书文件信息：[ " + certPath + " ] 失败,证书文件不存在...");
			return null;
		}
		log.debug("加载证书文件信息：[ " + files.getAbsolutePath() + " ] 开始 ");
		X509Certificate encryptCertTemp = null;
		CertificateFactory cf = null;
		FileInputStream in = null;
		try {
			// Each call creates its own X.509 CertificateFactory and reads one certificate, the
			// first in the file.
			cf = CertificateFactory.getInstance("X.509");
			in = new FileInputStream(files);
			encryptCertTemp = (X509Certificate) cf.generateCertificate(in);

			// The serial in decimal is the id, the same form getValidataCertId produces.
			String certId = encryptCertTemp.getSerialNumber().toString();

			IfspSdkCertKeyBean bean = new IfspSdkCertKeyBean();
			bean.setCertId(certId);
			bean.setCertType(IfspSdkCerTypeEnums.PUBLIC.getValue());
			bean.setPublicCertKey(encryptCertTemp.getPublicKey());
			byte[] pk = bean.getPublicCertKey().getEncoded();
			bean.setPublicCertKeyInfo(new String(IfspSdkCertSecureUtil.base64Encode(pk)));
			// merId defaults to the certificate id; getvalidateCertInfo with a merId overwrites
			// it.
			bean.setMerId(certId);
			bean.setCertPath(files.getAbsolutePath());

			log.debug("[ CertPath：" + bean.getCertPath() + " ] = [ CertId：" + bean.getCertId() + " ]");

			log.debug("加载证书文件信息：[ " + files.getAbsolutePath() + " ] 完成 ");

			return bean;

		} catch (CertificateException e) {
			log.error("加载证书文件信息：[ " + files.getAbsolutePath() + " ] 异常", e);
			throw new IfspSdkException("加载证书文件信息异常：" + e.getMessage() + "");
		} catch (FileNotFoundException e) {
			log.error("加载证书文件信息：[ " + files.getAbsolutePath() + " ] 异常", e);
			throw new IfspSdkException("加载证书文件信息异常：" + e.getMessage() + "");
		} finally {

			// Closed here on both paths; as in getPrivateKeyInfo, a failure on close replaces the
			// earlier exception.
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
					log.error("加载证书文件信息：[ " + files.getAbsolutePath() + " ] 异常", e);
					throw new IfspSdkException("加载证书文件信息异常：" + e.getMessage() + "");
				}
			}

		}
	}

	/**
	 * Same parsing as getPublicCert, but from a caller's stream, which this method closes in every
	 * case. certPath stays null because no file is involved.
	 */
	public static IfspSdkCertKeyBean getPublicCertInputStream(InputStream inStream) throws IfspSdkException {
		log.debug("加载证书文件信息： 开始 ");
		X509Certificate encryptCertTemp = null;
		CertificateFactory cf = null;

		try {
			cf = CertificateFactory.getInstance("X.509");
			encryptCertTemp = (X509Certificate) cf.generateCertificate(inStream);

			String certId = encryptCertTemp.getSerialNumber().toString();

			IfspSdkCertKeyBean bean = new IfspSdkCertKeyBean();
			bean.setCertId(certId);
			bean.setCertType(IfspSdkCerTypeEnums.PUBLIC.getValue());
			bean.setMerId(certId);
			bean.setCertPath(null);
			bean.setPublicCertKey(encryptCertTemp.getPublicKey());
			byte[] pk = bean.getPublicCertKey().getEncoded();
			bean.setPublicCertKeyInfo(new String(IfspSdkCertSecureUtil.base64Encode(pk)));

			log.debug("[ CertId：" + bean.getCertId() + " ]");

			log.debug("加载证书文件信息：完成 ");

			return bean;

		} catch (CertificateException e) {
			log.error("加载证书文件信息： 异常", e);
			throw new IfspSdkException("加载证书文件信息异常：" + e.getMessage() + "");
		} finally {

			if (null != inStream) {
				try {
					inStream.close();
				} catch (IOException e) {
					log.error("加载证书文件信息： 异常", e);
					throw new IfspSdkException("加载证书文件信息异常：" + e.getMessage() + "");
				}
			}

		}
	}

	/**
	 * 过滤以.cer结尾的证书文件
	 */
	static class CerFilter implements FilenameFilter {
		public boolean isCer(String name) {
			// The comparison ignores case, so "ROOT.CER" and "root.cer" both pass.
			if (name.toLowerCase().endsWith(".cer")) {
				return true;
			}
			return false;
		}

		public boolean accept(File dir, String name) {
			return isCer(name);
		}
	}

	/**
	 * Parses every .cer file in a directory into a list of public-certificate beans without
	 * touching publicCertMap. A blank path, or a directory with no such file, returns null rather
	 * than an empty list.
	 */
	public static List<IfspSdkCertKeyBean> getPublicCertAll(String certPathDir) throws IfspSdkException {
		if (IfspSdkDataVerifyUtil.isBlank(certPathDir)) {
			log.error("加载证书文件信息：[ " + certPathDir + " ] 失败,证书文件不存在...");
			return null;
		}
		X509Certificate encryptCertTemp = null;
		CertificateFactory cf = null;
		FileInputStream in = null;
		List<IfspSdkCertKeyBean> list = new ArrayList<IfspSdkCertKeyBean>();
		try {
			// One factory serves every file in the loop.
			cf = CertificateFactory.getInstance("X.509");

			File fileDir = new File(certPathDir);
			File[] files = fileDir.listFiles(new CerFilter());

			if (files.length <= 0) {
				return null;
			}
			for (int i = 0; i < files.length; i++) {

				File file = files[i];
				log.debug("加载证书文件信息：[ " + file.getAbsolutePath() + " ] 开始 ");

				in = new FileInputStream(file);
				// A file that fails to parse aborts the whole call, and the beans already read are
				// discarded.
				encryptCertTemp = (X509Certificate) cf.generateCertificate(in);

				String certId = encryptCertTemp.getSerialNumber().toString();

				IfspSdkCertKeyBean bean = new IfspSdkCertKeyBean();
				bean.setCertId(certId);
				bean.setCertType(IfspSdkCerTypeEnums.PUBLIC.getValue());
				bean.setMerId(certId);
				bean.setCertPath(file.getAbsolutePath());
				bean.setPublicCertKey(encryptCertTemp.getPublicKey());
				byte[] pk = bean.getPublicCertKey().getEncoded();
				bean.setPublicCertKeyInfo(new String(IfspSdkCertSecureUtil.base64Encode(pk)));

				// List order follows listFiles, which guarantees no order.
				list.add(bean);

				log.debug("[ CertPath：" + bean.getCertPath() + " ] = [ CertId：" + bean.getCertId() + " ]");

			}
			log.debug("加载证书文件信息：[ " + certPathDir + " ] 完成 ");

			return list;

		} catch (CertificateException e) {
			log.error("加载证书文件信息：[ " + certPathDir + " ] 异常", e);
			throw new IfspSdkException("加载证书文件信息异常：" + e.getMessage() + "");
		} catch (FileNotFoundException e) {
			log.error("加载证书文件信息：[ " + certPathDir + " ] 异常", e);
			throw new IfspSdkException("加载证书文件信息异常：" + e.getMessage() + "");
		} finally {

			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
					log.error("加载证书文件信息：[ " + certPathDir + " ] 异常", e);
					throw new IfspSdkException("加载证书文件信息异常：" + e.getMessage() + "");
				}
			}

		}
	}

	/**
	 * 证书格式过滤类
	 * 
	 */
	public static class PublicCerFilter implements FilenameFilter {
		public boolean isCer(String name) {
			// Used by initValidateCertFromDir; it applies the same case-insensitive .cer test as
			// CerFilter.
			if (name.toLowerCase().endsWith(".cer")) {
				return true;
			}
			return false;
		}

		public boolean accept(File dir, String name) {

			return isCer(name);
		}
	}

	/**
	 * 证书格式过滤类
	 * 
	 */
	public static class PrivateCerFilter implements FilenameFilter {
		public boolean isCer(String name) {
			// Accepts names ending in .pfx in any letter case.
			if (name.toLowerCase().endsWith(".pfx")) {
				return true;
			}
			return false;
		}

		public boolean accept(File dir, String name) {
			return isCer(name);
		}
	}

	/**
	 * 获取签名MD5密钥
	 * 
	 * @return 证书key值
	 */
	public static IfspSdkCertKeyBean getMd5Key() {
		IfspSdkCertKeyBean bean = new IfspSdkCertKeyBean();
		bean.setCertPath("");

		// 设置证书id
		String md5Key = IfspSdkMd5Utils.md5Key32();
		// The bean holds no key objects: the one string from IfspSdkMd5Utils.md5Key32 fills the
		// id, info and merId alike.
		bean.setCertId(md5Key);
		bean.setCertType(IfspSdkCerTypeEnums.MD5.getValue());
		bean.setCertInfo(md5Key);
		bean.setMerId(md5Key);
		log.debug("[ CertId：" + privateKeycertId + " ]");

		return bean;
	}

	/**
	 * 得到磁道加密证书的公钥
	 * 
	 * @return 返回磁道加密证书公钥
	 */
	public static PublicKey getEncryptTrackCertPublicKey(String modulus, String exponent) {

		// If either part is blank this returns null, as it does on any parsing failure in
		// getPublicKey, so callers must check for null.
		if (IfspSdkDataVerifyUtil.isBlank(modulus) || IfspSdkDataVerifyUtil.isBlank(exponent)) {
			log.error("[modulus] OR [exponent] invalid");
			return null;
		}
		return getPublicKey(modulus, exponent);
	}

	/**
	 * 获取公钥
	 * @param modulus 系数
	 * @param exponent 指数
	 * @return PublicKey 返回公钥
	 */
	public static PublicKey getPublicKey(String modulus, String exponent) {
		try {
			// Both strings are parsed as base-10 integers, for example "65537" as the exponent;
			// any non-digit text throws NumberFormatException, which the catch below absorbs.
			BigInteger b1 = new BigInteger(modulus);
			BigInteger b2 = new BigInteger(exponent);
			// Unlike the other KeyFactory lookups here, no provider is named, so the most
			// preferred registered provider that supports the algorithm is used.
			KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
			RSAPublicKeySpec keySpec = new RSAPublicKeySpec(b1, b2);
			return keyFactory.generatePublic(keySpec);

		} catch (Exception e) {
			// Failures are logged and end in a null return, not an exception.
			log.error("构造RSA公钥失败：" + e);
		}
		return null;
	}

	/**
	 * 测试主函数
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			// Prints the number of .cer certificates parsed from a fixed directory.
			System.out.println(getPublicCertAll("/home/was/files/01/").size());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
