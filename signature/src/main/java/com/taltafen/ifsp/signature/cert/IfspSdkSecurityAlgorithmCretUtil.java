/*
 * Loads, caches and builds RSA key material for signing, verifying and encrypting. Public X.509
 * certificates are read from a configured directory into a static map keyed by serial number, and
 * a signing private key is pulled from the first alias of a keystore file. Other helpers rebuild
 * keys from Base64 encodings or from modulus and exponent strings. init runs four steps in order:
 * config load, directory scan, private key load, then the encryption certificate check. The static
 * fields keyStore, privateKey and publicCertMap are shared by every caller. Results come back as
 * IfspSdkCertDataBean objects, and keystore loading always goes getkeyStore, then getKeyType, then
 * getPrivateKeyInfo.
 */
package com.taltafen.ifsp.signature.cert;

import com.taltafen.ifsp.signature.enums.IfspSdkCerKeyTypeEnums;
import com.taltafen.ifsp.signature.enums.IfspSdkRespCoreEnum;
import com.taltafen.ifsp.signature.enums.IfspSdkSignAtureTypeEnums;
import com.taltafen.ifsp.signature.enums.IfspSdkSignDataTypeEnum;
import com.taltafen.ifsp.signature.enums.IfspSdkSignTypeEnum;
import com.taltafen.ifsp.signature.enums.ifspSdkSignMethodEnum;
import com.taltafen.ifsp.signature.exception.IfspSdkSecurityException;
import com.taltafen.ifsp.signature.utils.IfspSdkDataVerifyUtil;
import com.taltafen.ifsp.signature.utils.IfspSdkId;
import com.taltafen.ifsp.signature.utils.IfspSdkSignAtureBase64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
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
 * All members are static, so one set of cached keys and certificates serves the whole JVM.
 */
public class IfspSdkSecurityAlgorithmCretUtil {

	private static final Logger log = LoggerFactory
			.getLogger(IfspSdkSecurityAlgorithmCretUtil.class);

	/**
	 * Public and mutable: it names the key algorithm for every KeyFactory and KeyPairGenerator
	 * call here, so reassigning it changes every later key build.
	 */
	public static String algorithm = IfspSdkSignAtureTypeEnums.RSA.getValue();

	/**
	 * Provider name passed to KeyFactory, KeyPairGenerator and the PKCS12 KeyStore.
	 * getPrivateKeyInfo may also remove it from Security after a PKCS12 KeyStoreException.
	 */
	public static String provider = IfspSdkSignAtureTypeEnums.BC.getValue();
	
    /**
     * RSA modulus length in bits, read only by getRsaKeyBase64 when it initialises the generator.
     */
    public static int keySize = 2048;
    
    /**
     * Cached keystore behind getSignCertPrivateKey. initKeyStore replaces it, and getSignDataCert
     * sets it to null.
     */
    private static KeyStore keyStore = null;
    // 验签数据证书
    private static Map<String, IfspSdkCertDataBean> publicCertMap = new HashMap<String, IfspSdkCertDataBean>();
    //签名数据
    private static PrivateKey privateKey = null;
    /**
     * getSignDataCertId returns this value without touching the keystore whenever it is non-blank.
     */
    private static String privateKeycertId = null;
    //加密数据
    private static X509Certificate encryptCert = null;
    
	/**
	 * 初始化
	 * 
	 * @throws Exception
	 */
	public static void init() throws Exception {
		//初始化配置信息
        log.debug("07.01证书配置(ifspsdk_cert.properties)："
        		+ "[---[ BEGIN ]--------------------]");
        // Runs first because every later step reads paths and passwords from
        // IfspSdkCertConfig.getConfig().
        IfspSdkCertConfig.getConfig().loadPropertiesFromSrc();
        log.debug("07.01证书配置(ifspsdk_cert.properties)："
        		+ "[---[ END   ]--------------------]");
        log.debug("07.02初始化cipher："
        		+ "[------------------------[ BEGIN ]--------------------]");
        log.debug("07.02初始化cipher："
        		+ "[------------------------[ END   ]--------------------]");
        //初始化验证签名的公钥信息
        log.debug("07.03初始化公钥信息："
        		+ "[------------------------[ BEGIN ]---------------------]");
        // Throws if the directory is missing, which aborts init before the private key is loaded.
        initValidateCertFromDir();
        log.debug("07.03初始化公钥信息："
        		+ "[------------------------[ END   ]---------------------]");
        //初始化私钥信息
        log.debug("07.04初始化私钥证书信息："
        		+ "[-----------------------[ BEGIN ]--------------------]");
        // The return value is dropped. The call is made for its side effect of filling the
        // keyStore and privateKey caches.
        getSignCertPrivateKey();
        log.debug("07.04初始化私钥证书信息："
        		+ "[-----------------------[ END   ]--------------------]");
        //初始化关键域加密证书
        log.debug("07.05初始化关键域加密证书信息："
        		+ "[--------------------[ BEGIN ]--------------------]");
        // The returned id is dropped, so this step only makes sure the configured certificate
        // parses. A missing file throws, and a blank path only logs.
        getEncryptCertId();
        log.debug("07.05初始化关键域加密证书信息："
        		+ "[--------------------[ END   ]--------------------]");
	}
	
	/**
	 * 	获取公钥证书
	 * @param certPath 公钥证书文件路径
	 * @return 公钥对象
	 * @throws IfspSdkSecurityException 
	 */
	public static IfspSdkCertDataBean getvalidateCertInfo(String certPath) throws IfspSdkSecurityException{
		long startTime = System.currentTimeMillis();
		// A blank path raises an exception here instead of returning null, unlike the keystore
		// loaders below.
		if(IfspSdkDataVerifyUtil.isBlank(certPath)){
			log.error("获取公钥证书文件: certPath is null ");
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					"获取公钥证书文件: certPath is null ");
		}
		File file = new File(certPath);
		if(!file.exists()){
			log.error("获取公钥证书文件：[ "+certPath+" ]失败,证书文件不存在...");
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					"获取公钥证书文件：[ "+certPath+" ]失败,证书文件不存在");
		}
		// getPublicCert checks existence again and records the absolute path in the bean.
		IfspSdkCertDataBean publicCertbean = 
				getPublicCert(file.getAbsolutePath());
		long endTime = System.currentTimeMillis();
		log.debug("获取公钥证书文件: [ "+ certPath+" ]数据完成,"
	    		+"执行共耗时："+(endTime-startTime)+" ms ");
		return publicCertbean;
	}
	
	/**
     * 	加载公钥证书文件
     * @param certPath 证书文件路径
     * @return 证书对象
     * @throws IfspSdkSecurityException 
     */
	private static IfspSdkCertDataBean getPublicCert(
    		String certPath) throws IfspSdkSecurityException {
    	// Missing files throw rather than return null, so callers such as the directory scan stop
    	// at the first absent file.
    	File files = new File(certPath);
    	if(!files.exists()){
    		log.warn("加载证书文件信息：[ "+certPath+" ]"
    				+ " 失败,证书文件不存在...");
    		throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					"加载证书文件信息：[ "+certPath+" ]"
							+ " 失败,证书文件不存在");
    	}
    	log.debug("加载证书文件信息：[ "+files.getAbsolutePath()+" ] 开始 ");
		X509Certificate encryptCertTemp = null;
		CertificateFactory cf = null;
		FileInputStream in = null;
		try {
			cf       = CertificateFactory.getInstance("X.509");
			in       = new FileInputStream(files);
			encryptCertTemp = (X509Certificate) 
					cf.generateCertificate(in);
			// The serial is turned into its decimal string: serial 0x1F becomes "31". This is the
			// same format getValidataCertId uses and the key publicCertMap is indexed by.
			String certId = 
					encryptCertTemp.getSerialNumber().toString();
			IfspSdkCertDataBean bean = new IfspSdkCertDataBean();
			bean.setCertId(certId);
			bean.setCertDataType(
					IfspSdkSignDataTypeEnum.PUBLIC.getCode());
			bean.setCertUseType(
					IfspSdkSignTypeEnum.VALIDATA.getCode());
			bean.setCertMethod(
					ifspSdkSignMethodEnum.RSA.getValue());
			// The business id defaults to the serial; the merId overload of getvalidateCertInfo
			// replaces it afterwards.
			bean.setCertBlId(certId);
			bean.setCertPath(files.getAbsolutePath());
			// Here certInfo holds the path argument. getPublicCertInputStream and getPublicCertAll
			// put the Base64 public key there instead.
			bean.setCertInfo(certPath);
			bean.setPublicCertKey(
					encryptCertTemp.getPublicKey());
			// certDataInfo carries the Base64 of the public key's encoded bytes, which for
			// standard Java public keys is the X.509 SubjectPublicKeyInfo form.
			bean.setCertDataInfo(new String(
		    		 IfspSdkCertSecureUtil.base64Encode(
		    				 bean.getPublicCertKey().getEncoded())));
			log.debug("[ CertPath："+bean.getCertPath()+" ] "
					+ "= [ CertId："+bean.getCertId()+" ]");
			log.debug("加载证书文件信息：[ "
					+files.getAbsolutePath()+" ] 完成 ");
			return bean;
		} catch (CertificateException e) {
			log.error("加载证书文件信息：[ "+files.getAbsolutePath()
					+ " ] 异常",e);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		} catch (FileNotFoundException e1) {
			log.error("加载证书文件信息：[ "+files.getAbsolutePath()
					+ " ] 异常",e1);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e1.getMessage());
		}finally{
			// The stream is closed on every path, and a failure while closing is rethrown as
			// IfspSdkSecurityException.
			if(null!=in)
				try {
					in.close();
				} catch (IOException e) {
					log.error("加载证书文件信息：[ "+
								files.getAbsolutePath()+
								" ] 异常",e);
					throw new IfspSdkSecurityException(
							IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
							e.getMessage());
				}
		}
    }

    /**
     * 	获取公钥证书
     * @param certPath 公钥证书文件路径
     * @param merId 商户ID
     * @return 公钥对象
     * @throws IfspSdkSecurityException 
     */
	public static IfspSdkCertDataBean getvalidateCertInfo(String certPath,String merId) throws IfspSdkSecurityException{
		// Loads as usual, then overwrites certBlId with the merchant id, so the bean no longer
		// carries the serial there.
		IfspSdkCertDataBean publicCertbean = getvalidateCertInfo(certPath);
		if(publicCertbean!=null){
			publicCertbean.setCertBlId(merId);
		}
		return publicCertbean;
	}
    
	
	/**
	 * 	初始化签名证书Key文件
	 * @return 是否初始化成功
	 * @throws IfspSdkSecurityException
	 */
	public static boolean initKeyStore() throws IfspSdkSecurityException{
		String certFilePath = IfspSdkCertConfig.getConfig().getSignCertPath();
		String certPwd      = IfspSdkCertConfig.getConfig().getSignCertPwd();
		
		if(IfspSdkDataVerifyUtil.isBlank(certFilePath) 
				&& IfspSdkDataVerifyUtil.isBlank(certPwd)){
			log.error("certFilePath is null || certPwd is null ");
			return false;
		}

        // A missing keystore file is reported as false, not as an exception.
        File files = new File(certFilePath);
        if(!files.exists()){
        	log.error("加载证书文件："+"[ "+certFilePath+" ]失败,证书文件不存在...");
        	return false;
        }
		
		
		if(null != keyStore){
			keyStore = null;
		}
		// Only the keystore is replaced. A privateKey already cached by getSignCertPrivateKey is
		// not cleared, so signing keeps using the old key.
		keyStore = getkeyStore(certFilePath, certPwd);
		return true;
	}
	
	/**
	 * 获取待签名数据的签名数据证书(pfx)
	 * @param certFilePath pfx数据证书路径
	 * @param certPwd	数据证书密码
	 * @return 密钥库
	 * @throws IfspSdkSecurityException
	 */
	public static KeyStore getSignDataCert(String certFilePath,String certPwd) throws IfspSdkSecurityException{
		
		if(IfspSdkDataVerifyUtil.isBlank(certFilePath) 
				&& IfspSdkDataVerifyUtil.isBlank(certPwd)){
			log.error("certFilePath is null || certPwd is null ");
			return null;
		}

        File files = new File(certFilePath);
        // A missing file gives null here as well, so callers must check the result.
        if(!files.exists()){
        	log.error("加载证书文件："+"[ "+certFilePath+" ]失败,证书文件不存在...");
        	return null;
        }
		
		// Clearing the shared cache means the next getSignCertPrivateKey call reloads the store
		// from config, provided privateKey is still null then.
		if(null != keyStore){
			keyStore = null;
		}
		// The freshly loaded store goes only to the caller and is not cached in the field.
		return getkeyStore(certFilePath, certPwd);
	}
	
	
	
	/**
	 * 根据参数获取公钥信息
	 * @param certId 公钥证书序列号
	 * @return 公钥对象
	 * @throws IfspSdkSecurityException 
	 */
	public static synchronized PublicKey getValidateKey(String certId) throws IfspSdkSecurityException{
		
		// On a hit no file I/O happens. A miss costs a full rescan of the directory, which
		// rebuilds the whole map. Null is returned only if the id is still absent after the
		// rescan.
		if(publicCertMap.containsKey(certId)){
			return publicCertMap.get(certId).getPublicCertKey();
		}
		// The class lock is held across the rescan, so concurrent lookups wait until the map is
		// rebuilt.
		initValidateCertFromDir();
		if(publicCertMap.containsKey(certId)){
			return publicCertMap.get(certId).getPublicCertKey();
		}
		log.error("缺少certId=["+certId+"]对应的验签证书.");
		return null;
	}
	

	
	/**
	 * 根据参数获取公钥信息
	 * @param certId 公钥证书序列号
	 * @return 公钥证书信息
	 * @throws IfspSdkSecurityException 
	 */
	public static synchronized IfspSdkCertDataBean getValidateKeyInfo(String certId) throws IfspSdkSecurityException{
		
		// Same lookup and rescan as getValidateKey(String), but it returns the whole bean, with
		// path and Base64 data, instead of just the key.
		if(publicCertMap.containsKey(certId)){
			return publicCertMap.get(certId);
		}
		initValidateCertFromDir();
		if(publicCertMap.containsKey(certId)){
			return publicCertMap.get(certId);
		}
		log.error("缺少certId=["+certId+"]对应的验签证书.");
		return null;
	}
	
	/**
	 * 
	 * 	初始化加载公钥证书文件信息
	 * @throws IfspSdkSecurityException 
	 */
	public static synchronized void initValidateCertFromDir() throws IfspSdkSecurityException {
		//公钥证书目录
		String dir = IfspSdkCertConfig.getConfig().getValidateCertDir();
		File fileDir = new File(dir);
    	if(!fileDir.exists()){
    		log.error("加载证书文件目录："+"[ "+dir+" ] 失败,证书文件目录不存在...");
    		throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					"加载证书文件目录："+"[ "+dir+" ] 失败,证书文件目录不存在");
    	}
    	
    	log.debug("初始化加载公钥证书文件信息: ["
    			+fileDir.getAbsolutePath()+"] 开始 ");
    	long startTime = System.currentTimeMillis();
		// The map is emptied before the directory is read. Lookups wait for a reload to finish,
		// but if any file fails to parse the exception leaves only the certificates read before
		// it.
		publicCertMap.clear();
		if(IfspSdkDataVerifyUtil.isBlank(dir)){
			log.error("初始化加载公钥证书文件信息失败: ifspsdk.validateCert.dir is empty");
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					"初始化加载公钥证书文件信息失败: ifspsdk.validateCert.dir is empty");
		}
        // PublicCerFilter keeps only names ending in ".cer", ignoring case, so ".CER" files are
        // loaded as well.
        File[] files = fileDir.listFiles(new PublicCerFilter());
        for (int i=0; i<files.length ; i++) {
        	File file = files[i];
			IfspSdkCertDataBean publicCert = getPublicCert(file.getAbsolutePath());
        	log.debug("[ CertPath："+file.getAbsolutePath()+" ] "
        			+ "= [ CertId："+publicCert.getCertId()+" ]");
        	// Certificates that share a serial overwrite each other. The last one listed wins, and
        	// listFiles does not promise any order.
        	publicCertMap.put(publicCert.getCertId(), publicCert);
		}
        long endTime = System.currentTimeMillis();
        log.debug("初始化加载公钥证书文件信息: ["
        		+fileDir.getAbsolutePath()+"] 数据完成,"
	    		+"执行共耗时："+(endTime-startTime)+" ms ");
	}
	

	/**
	 * 
	 * 	根据X509编码得到公钥
	 * @param publicKey 公钥内容 64base编码
	 * @return 公钥对象
	 * @throws IfspSdkSecurityException
	 */
	public static PublicKey getX509EncodedKeySpec(String publicKey) throws IfspSdkSecurityException{
		// The string is Base64-decoded and wrapped as an X.509 key spec, then built with the
		// configured algorithm and provider. A null argument fails on getBytes.
		return getValidateKey(new X509EncodedKeySpec(
			IfspSdkCertSecureUtil.base64Decode(publicKey.getBytes())));
	}
	
	/**
	 * 
	 * 	根据PKCS8编码得到私钥
	 * @param privateKey 私钥密钥值64base编码
	 * @return 密钥对象
	 * @throws IfspSdkSecurityException
	 */
	public static PrivateKey getPKCS8EncodedKeySpec(String privateKey) throws IfspSdkSecurityException{
		// The PKCS#8 counterpart of getX509EncodedKeySpec, used by getIfspSdkCertKey to turn its
		// freshly generated Base64 private key back into a PrivateKey.
		return getSignKey(new PKCS8EncodedKeySpec(
				IfspSdkCertSecureUtil.base64Decode(privateKey.getBytes())));
	}
	
	/**
	 * Returns the certificate's own key without going through KeyFactory or the configured
	 * provider.
	 */
	public static PublicKey getValidateKey(X509Certificate cf){
		return cf.getPublicKey();
	}
	
	/**
	 * 通过公钥数据得到公钥KEY
	 * @param PublicCertKey 公钥信息
	 * @return 公钥对象
	 * @throws IfspSdkSecurityException
	 */
	public static PublicKey getValidateKey(X509EncodedKeySpec PublicCertKey) throws IfspSdkSecurityException {
		try {
			// Naming the provider needs it registered in Security; if it is not,
			// NoSuchProviderException is thrown. All three checked failures become the same
			// response code, keeping only the message.
			KeyFactory keyf = KeyFactory.getInstance(algorithm,provider);
			//创建公钥
			return keyf.generatePublic(PublicCertKey);
		} catch (NoSuchAlgorithmException e) {
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		} catch (NoSuchProviderException e) {
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		} catch (InvalidKeySpecException e) {
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		}
	}
	
	/**
	 * 通过私钥信息得到密钥对象
	 * @param privateKey 密钥证书信息
	 * @return 密钥对象
	 * @throws IfspSdkSecurityException
	 */
	public static PrivateKey getSignKey(PKCS8EncodedKeySpec privateKey) throws IfspSdkSecurityException {
		try {
			// Same lookup as getValidateKey(X509EncodedKeySpec); a spec that does not hold a key
			// for the configured algorithm surfaces as InvalidKeySpecException, wrapped.
			KeyFactory keyf = KeyFactory.getInstance(algorithm,provider);
			//创建密钥
			return keyf.generatePrivate(privateKey);
		} catch (NoSuchAlgorithmException e) {
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		} catch (NoSuchProviderException e) {
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		} catch (InvalidKeySpecException e) {
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		}
	}
	
	/**
	 * 获取公钥证书的公钥密钥序列号
	 * @param cf 公钥证书
	 * @return 密钥序列号
	 */
	public static String getValidataCertId(X509Certificate cf){
		// BigInteger.toString gives base 10, so the ids match the publicCertMap keys: serial 255
		// gives "255", not "ff".
		return cf.getSerialNumber().toString();
	}

	/**
	 * 生成RSA 公钥密钥对 信息
	 * @return Map对象
	 * @throws IfspSdkSecurityException
	 */
	public static Map<String, Object> getRsaKeyBase64() throws IfspSdkSecurityException{
		try {
			// The provider is registered before the generator asks for it by name; otherwise
			// getInstance fails with NoSuchProviderException.
			IfspSdkCertCliperInstance.insertProviderAt();
			KeyPairGenerator generator = 
					KeyPairGenerator.getInstance(algorithm, provider);
			// A new SecureRandom is seeded per call, so every call produces a different key pair.
			generator.initialize(keySize, new SecureRandom());
			KeyPair pair = generator.generateKeyPair();
			PublicKey pubKey = pair.getPublic();
			PrivateKey privKey = pair.getPrivate();

			byte[] pk = pubKey.getEncoded();
			byte[] privk = privKey.getEncoded();
			String strpk = new String(
					IfspSdkCertSecureUtil.base64Encode( pk));
			String strprivk = new String(
					IfspSdkCertSecureUtil.base64Encode(privk));
			Map<String,Object> map = new HashMap<String,Object>();
			// Both values are Base64 strings of the encoded keys, stored under the enum codes
			// rather than raw key objects.
			map.put(IfspSdkSignDataTypeEnum.RSAPUBLIC.getCode(), strpk);
			map.put(IfspSdkSignDataTypeEnum.RSAPRIVATE.getCode(), strprivk);
			return map;
		} catch (NoSuchAlgorithmException e) {
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		} catch (NoSuchProviderException e) {
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		}
	}
	
	/**
	 * base64数据编码
	 * @param inputByte 待编码的源数据
	 * @param encoding	字符编码
	 * @return base64 数据结果
	 * @throws UnsupportedEncodingException
	 */
	public static String base64Encode(byte[] inputByte,String encoding) throws UnsupportedEncodingException{
    	log.debug("base64编码：[ 开始 ]");
    	
    	// Delegates to IfspSdkSignAtureBase64 and throws if the named charset is not supported.
    	String enData = 
				IfspSdkSignAtureBase64.encodeBase64String(inputByte, encoding);
    	log.debug("base64编码：[ 完成 ]");
		return enData;
	}
	
	
	
	/**
	 * 生成默认 Sdk本地证书密钥
	 * @return IfspSdkCertDataBean
	 * @throws IfspSdkSecurityException
	 */
	public static IfspSdkCertDataBean getIfspSdkCertKey() throws IfspSdkSecurityException{
		// The id from IfspSdkId.getId32UpperCase becomes the certId of the new key.
		return getIfspSdkCertKey(IfspSdkId.getId32UpperCase());
	}
	
	/**
	 * 生成 Sdk本地证书密钥
	 * @param key 证书ID
	 * @return IfspSdkCertDataBean
	 * @throws IfspSdkSecurityException
	 */
	public static IfspSdkCertDataBean getIfspSdkCertKey(
			String key) throws IfspSdkSecurityException{
	    // A new RSA pair is generated on every call. Only the private half ends up in the bean,
	    // and the public key in mapKey is discarded.
	    Map<String,Object> mapKey = getRsaKeyBase64();
		IfspSdkCertDataBean bean = new IfspSdkCertDataBean();
	    bean.setCertPath(null);
	    bean.setCertId(key);
	    bean.setCertDataType(IfspSdkSignDataTypeEnum.PRIVATE.getCode());
	    bean.setCertUseType(IfspSdkSignTypeEnum.SIGN.getCode());
	    bean.setCertMethod(ifspSdkSignMethodEnum.RSA.getValue());
	    bean.setCertInfo((String)mapKey.get(IfspSdkSignDataTypeEnum.RSAPRIVATE.getCode()));
	    //私钥对象数据
	    bean.setPrivateCertKey(getPKCS8EncodedKeySpec(bean.getCertInfo()));
	    bean.setCertDataInfo(bean.getCertInfo());
	    log.debug("[ CertId："+bean.getCertId()+" ]");
	    return bean;
	}
	
	
	/**
     * 	加载配置文件中的签名私钥
     * @return 私钥对象
     * @throws IfspSdkSecurityException 
     */
    public static PrivateKey getSignCertPrivateKey() throws IfspSdkSecurityException{
    	log.debug("加载私钥证书文件信息: 数据开始 ");
    	long startTime = System.currentTimeMillis();
    	// The key is loaded once and then reused for the life of the JVM. Later config changes or
    	// initKeyStore calls do not replace a non-null privateKey.
    	if(privateKey == null){
    		String certFilePath = IfspSdkCertConfig.getConfig().getSignCertPath();
    		String certPwd = IfspSdkCertConfig.getConfig().getSignCertPwd();
    		// 证书存储库为空
    		if(keyStore == null)
    			keyStore=getkeyStore(certFilePath,certPwd);
    		// getPrivateKey takes the first alias of the store and uses the store password as the
    		// key password.
    		privateKey=getPrivateKey(keyStore,certFilePath, certPwd).getPrivateCertKey();
    	}
    	long endTime = System.currentTimeMillis();
		log.debug("加载私钥证书文件信息: 数据完成,"
	    		+"执行共耗时："+(endTime-startTime)+" ms ");
    	return privateKey;
    }
    
    /**
     * 	加载签名私钥
     * @param certPath 证书文件路径
     * @param certPwd 证书密码
     * @return 私钥对象
     * @throws IfspSdkSecurityException 
     */
    public static PrivateKey getSignCertPrivateKey(String certPath,String certPwd) throws IfspSdkSecurityException{
        
    		if(IfspSdkDataVerifyUtil.isBlank(certPath) 
    				&& IfspSdkDataVerifyUtil.isBlank(certPwd)){
    			log.error("加载私钥证书文件信息失败：[ certFilePath is null || certPwd is null ]");
    			return null;
    		}
		// Unlike getSignCertPrivateKeyInfo, a missing file gives null here instead of an
		// exception.
		File files = new File(certPath);
        if(!files.exists()){
        	log.error("加载私钥证书文件信息：[ "+certPath+" ] 失败,证书文件不存在...");
        	return null;
        }
        long startTime = System.currentTimeMillis();
    	log.debug("加载私钥证书文件信息: [ "+files.getAbsolutePath()+" ] 开始 ");
    	// Reads the keystore from disk on every call. Nothing is cached, and the shared keyStore
    	// and privateKey fields are left as they are.
    	IfspSdkCertDataBean privateKey=getPrivateKey(certPath, certPwd);
    	long endTime = System.currentTimeMillis();
		log.debug("加载私钥证书文件信息: [ "+files.getAbsolutePath()+" ]"
				+"数据完成,执行共耗时："+(endTime-startTime)+" ms ");
    	return privateKey.getPrivateCertKey();
    }
    
    /**
     * 	加载签名私钥证书信息
     * @param certPath 证书文件路径
     * @param certPwd 证书密码
     * @return 证书信息
     * @throws IfspSdkSecurityException 
     */
    public static IfspSdkCertDataBean getSignCertPrivateKeyInfo(
    		String certPath,String certPwd) throws IfspSdkSecurityException{
        
    		if(IfspSdkDataVerifyUtil.isBlank(certPath) 
    				&& IfspSdkDataVerifyUtil.isBlank(certPwd)){
    			log.error("加载私钥证书文件信息失败：[ certFilePath is null || certPwd is null ]");
    			return null;
    		}
		// The trimmed path is used to find the file, but the untrimmed certPath is what gets
		// stored in the bean.
		File files = new File(certPath.trim());
        if(!files.exists()){
        	log.error("加载私钥证书文件信息：[ "+certPath+" ] 失败,证书文件不存在...");
        	throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					"加载私钥证书文件信息：[ "+certPath+" ] 失败,证书文件不存在...");
        }
        
        FileInputStream fis = null;
        
        try {
			// Ownership of the stream passes to getPrivateKey, whose keystore loader closes it in
			// a finally block.
			fis =
					new FileInputStream(files.getAbsolutePath());
		} catch (FileNotFoundException e) {
			log.error("获取密钥和证书的存储设施异常："+e.getMessage(),e);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		}
        long startTime = System.currentTimeMillis();
    	log.debug("加载私钥证书文件信息: [ "+files.getAbsolutePath()+" ] 开始 ");
    	// Only the file name is passed along, and its extension decides the keystore type through
    	// getKeyType.
    	IfspSdkCertDataBean privateKey=getPrivateKey(fis, files.getName(),certPwd);
    	
    	if(privateKey!=null){
    		privateKey.setCertPath(certPath);
    	}
    	
    	long endTime = System.currentTimeMillis();
		log.debug("加载私钥证书文件信息: [ "+files.getAbsolutePath()+" ]"
				+"数据完成,执行共耗时："+(endTime-startTime)+" ms ");
    	return privateKey;
    }
    
    /**
     * 	加载签名私钥证书信息
     * @param certPath 证书文件路径
     * @param certPwd 证书密码
     * @param merId 商户ID
     * @return 证书信息
     * @throws Exception 
     */
    public static IfspSdkCertDataBean getSignCertPrivateKeyInfo(String certPath,
    		String certPwd,String merId) throws Exception{
		// Wraps the two-argument loader and overwrites certBlId with the merchant id when a bean
		// comes back.
		IfspSdkCertDataBean bean = getSignCertPrivateKeyInfo(certPath, certPwd);
    	if(bean!=null)
    		bean.setCertBlId(merId);
    	return bean;
    }
    
    /** 获取签名证书的信息 
	 * @param certFilePath 文件绝对路径
	 * @param certPwd 证书密码
	 * @return 证书信息
	 * @throws IfspSdkSecurityException
	 */
	private static IfspSdkCertDataBean getPrivateKey(String certFilePath,String certPwd) throws IfspSdkSecurityException {
		try {
			// The local keyStore shadows the static field, so this loads a separate store and
			// leaves the cache alone.
			KeyStore keyStore = getkeyStore(certFilePath,certPwd);
			Enumeration<String> aliasenum = keyStore.aliases();
			String keyAlias = null;
			// Only the first alias is read. Entries after it are ignored, and the order of aliases
			// depends on the keystore implementation.
			if (aliasenum.hasMoreElements()) {
				keyAlias = aliasenum.nextElement();
			}
			// The store password is reused as the key-entry password, so stores whose entry has a
			// different password raise UnrecoverableKeyException.
			PrivateKey privateKey = 
					(PrivateKey) keyStore.getKey(
							keyAlias,certPwd.toCharArray());
			
			// The id comes from the certificate under the same alias, in the same decimal-serial
			// form that verification lookups use.
			String privateKeycertId = getValidataCertId(
					(X509Certificate) keyStore.getCertificate(keyAlias));
			IfspSdkCertDataBean bean = new IfspSdkCertDataBean();
			
			bean.setCertPath(certFilePath);
			bean.setCertId(privateKeycertId);
			bean.setCertDataType(
					IfspSdkSignDataTypeEnum.PRIVATE.getCode());
			bean.setCertUseType(
					IfspSdkSignTypeEnum.SIGN.getCode());
			bean.setCertMethod(
					ifspSdkSignMethodEnum.RSA.getValue());
			bean.setPrivateCertKey(privateKey);
			bean.setCertBlId(privateKeycertId);
			// certDataInfo is the Base64 of the private key's encoding, PKCS#8 for standard keys;
			// certInfo is left unset in this variant.
			bean.setCertDataInfo(new String(
		    		 IfspSdkCertSecureUtil.base64Encode(
		    				 privateKey.getEncoded())));
			log.debug("[ CertId："+privateKeycertId+" ]");
			return bean;
		} catch (KeyStoreException e) {
			log.error("获取配置文件中的私钥信息异常："+e.getMessage(),e);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		} catch (UnrecoverableKeyException e) {
			log.error("获取配置文件中的私钥信息异常："+e.getMessage(),e);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		} catch (NoSuchAlgorithmException e) {
			log.error("获取配置文件中的私钥信息异常："+e.getMessage(),e);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		}
	}
	
	 /** 获取签名证书的信息 
	 * @param istream 证书文件输入流
	 * @param certFileName 证书文件名称
	 * @param certPwd 证书密码
	 * @return 证书信息
	 * @throws IfspSdkSecurityException
	 */
	public static IfspSdkCertDataBean getPrivateKey(InputStream istream,String certFileName,String certPwd) throws IfspSdkSecurityException {
		try {
			long startTime = System.currentTimeMillis();
			// The stream is closed inside getPrivateKeyInfo whether loading succeeds or fails.
			KeyStore keyStore = getkeyStore(istream,certFileName,certPwd);
			Enumeration<String> aliasenum = keyStore.aliases();
			String keyAlias = null;
			if (aliasenum.hasMoreElements()) {
				keyAlias = aliasenum.nextElement();
			}
			PrivateKey privateKey = 
					(PrivateKey) keyStore.getKey(
							keyAlias,certPwd.toCharArray());
			
			String privateKeycertId = getValidataCertId(
					(X509Certificate) keyStore.getCertificate(keyAlias));
			IfspSdkCertDataBean bean = new IfspSdkCertDataBean();
			
			bean.setCertPath(null);
			bean.setCertId(privateKeycertId);
			bean.setCertDataType(
					IfspSdkSignDataTypeEnum.PRIVATE.getCode());
			bean.setCertUseType(
					IfspSdkSignTypeEnum.SIGN.getCode());
			bean.setCertMethod(
					ifspSdkSignMethodEnum.RSA.getValue());
			bean.setPrivateCertKey(privateKey);
			// Unlike the path-based loaders, this variant keeps the store password in the bean.
			bean.setCertPasswd(certPwd);
			bean.setCertBlId(privateKeycertId);
			bean.setCertDataInfo(new String(
		    		 IfspSdkCertSecureUtil.base64Encode(
		    				 privateKey.getEncoded())));
			log.debug("[ CertId："+privateKeycertId+" ]");
			long endTime = System.currentTimeMillis();
			log.debug("加载私钥证书文件信息: "
					+"数据完成,执行共耗时："+(endTime-startTime)+" ms ");
			return bean;
		} catch (KeyStoreException e) {
			log.error("获取配置文件中的私钥信息异常："+e.getMessage(),e);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		} catch (UnrecoverableKeyException e) {
			log.error("获取配置文件中的私钥信息异常："+e.getMessage(),e);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		} catch (NoSuchAlgorithmException e) {
			log.error("获取配置文件中的私钥信息异常："+e.getMessage(),e);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		}
	}
    
    /**
	 * 获取签名证书的证书序列号
	 * @param certPath 文件绝对路径
	 * @param certPwd 证书密码
	 * @return 证书序列号
	 * @throws IfspSdkSecurityException
	 */
	public static String getSignDataCertId(String certPath,String certPwd) throws IfspSdkSecurityException {
		try {
			// The static id short-circuits the keystore read; otherwise the store is loaded on
			// every call and the id is not stored.
			if(IfspSdkDataVerifyUtil.isNotBlank(privateKeycertId)){
				return privateKeycertId;
			}
			IfspSdkCertDataBean bean = getPrivateKey(certPath,certPwd);
			log.debug("待签名信息：certId：[ "+bean.getCertId()+" ]");
			
			return bean.getCertId();
		} catch (Exception e) {
			log.error("获取签名证书的序列号异常："+e.getMessage(),e);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		}
	}
	
	/**
     * 	获取关键域加密证书
     * @return 证书ID
     * @throws IfspSdkSecurityException 
     */
	public static String getEncryptCertId() throws IfspSdkSecurityException {
		// The certificate file is re-parsed on every call while encryptCert is null, and a
		// configured path that does not exist throws from getPublicCert.
		if(null == encryptCert){
			//从配置文件中读取路径
			String path = IfspSdkCertConfig.getConfig().getEncryptCertPath();
			if(!IfspSdkDataVerifyUtil.isBlank(path)){
				IfspSdkCertDataBean bean = getPublicCert(path);
				return bean.getCertId();
			}else{
				log.error("ERROR: ifspsdk.encryptCert.path is empty");
				return null;
			}
		}else{
			log.error("ERROR: ifspsdk.encryptCert.path is empty");
			return null;
		}
	}
	
	/**
     * 	获取关键域加密证书
     * @return PublicKey 公钥
     * @throws IfspSdkSecurityException 
     */
	public static PublicKey getEncryptCertPublicKey() throws IfspSdkSecurityException{
		// Re-reads and re-parses the configured file on each call in the same way, returning just
		// its public key.
		if(null == encryptCert){
			//从配置文件中读取路径
			String path = IfspSdkCertConfig.getConfig().getEncryptCertPath();
			if(!IfspSdkDataVerifyUtil.isBlank(path)){
				IfspSdkCertDataBean bean = getPublicCert(path);
				return bean.getPublicCertKey();
			}else{
				log.error("ERROR: ifspsdk.encryptCert.path is empty");
				return null;
			}
		}else{
			return encryptCert.getPublicKey();
		}
	}
	
	 /** 从密钥库获取签名证书的信息 
	 * @param keyStore 密钥库
	 * @param certFilePath 文件绝对路径
	 * @param certPwd 证书密码
	 * @return 证书信息
	 * @throws IfspSdkSecurityException
	 */
	private static IfspSdkCertDataBean getPrivateKey(
			KeyStore keyStore,String certFilePath,String certPwd) throws IfspSdkSecurityException {
		try {
			// Works on a store the caller has already loaded, taking its first alias in the same
			// way as the path-based getPrivateKey.
			Enumeration<String> aliasenum = keyStore.aliases();
			String keyAlias = null;
			if (aliasenum.hasMoreElements()) {
				keyAlias = aliasenum.nextElement();
			}
			PrivateKey privateKey = 
					(PrivateKey) keyStore.getKey(
							keyAlias,certPwd.toCharArray());
			
			String privateKeycertId = getValidataCertId(
					(X509Certificate) keyStore.getCertificate(keyAlias));
			IfspSdkCertDataBean bean = new IfspSdkCertDataBean();
			
			bean.setCertPath(certFilePath);
			bean.setCertId(privateKeycertId);
			bean.setCertDataType(
					IfspSdkSignDataTypeEnum.PRIVATE.getCode());
			bean.setCertUseType(
					IfspSdkSignTypeEnum.SIGN.getCode());
			bean.setCertMethod(
					ifspSdkSignMethodEnum.RSA.getValue());
			// certInfo and certDataInfo both get the Base64 of the encoded private key in this
			// variant.
			byte[] privk = privateKey.getEncoded();
			bean.setCertInfo(
					new String(IfspSdkCertSecureUtil.base64Encode(privk)));
			
			bean.setPrivateCertKey(privateKey);
			bean.setCertDataInfo(bean.getCertInfo());
			bean.setCertBlId(privateKeycertId);
		
			log.debug("[ CertId："+privateKeycertId+" ]");
			return bean;
		} catch (KeyStoreException e) {
			log.error("获取配置文件中的私钥信息异常："+e.getMessage(),e);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		} catch (UnrecoverableKeyException e) {
			log.error("获取配置文件中的私钥信息异常："+e.getMessage(),e);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		} catch (NoSuchAlgorithmException e) {
			log.error("获取配置文件中的私钥信息异常："+e.getMessage(),e);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		}
	}
    
    /**
	 * 根据文件扩展名获取密码库文件的类型
	 * @param certFileName 密钥证书文件名称
	 * @see IfspSdkCerKeyTypeEnums
	 * @return 密钥证书库类型
	 */
	public static String getKeyType(String certFileName){
		//拿到文件扩展名
		String keySuffix = 
				certFileName.substring(certFileName.lastIndexOf(".")+1);
		// With no dot, lastIndexOf gives -1, so the whole name becomes the suffix: "mystore"
		// becomes "MYSTORE", which falls through to JKS. "key." leaves an empty suffix and also
		// gives JKS. For a full path, a dot in a directory name can be picked up: "/a.b/key" gives
		// "B/KEY".
		if(IfspSdkDataVerifyUtil.isBlank(keySuffix)){
			return IfspSdkCerKeyTypeEnums.JKS.getValue();
		}
		// The suffix is trimmed and upper-cased before being compared with the enum values, so the
		// case of the extension's letters is normalised. P12 and PFX both map to PKCS12, and JCK
		// maps to JCEKS.
		keySuffix = keySuffix.trim().toUpperCase();
		if(keySuffix.equals(IfspSdkCerKeyTypeEnums.P12.getValue())){
			return IfspSdkCerKeyTypeEnums.PKCS12.getValue();
		}else if(keySuffix.equals(IfspSdkCerKeyTypeEnums.PFX.getValue())){
			return IfspSdkCerKeyTypeEnums.PKCS12.getValue();
		}else if(keySuffix.equals(IfspSdkCerKeyTypeEnums.JCK.getValue())){
			return IfspSdkCerKeyTypeEnums.JCEKS.getValue();
		}else{
			return IfspSdkCerKeyTypeEnums.JKS.getValue();
		}
	}
	
	/**
     * 私钥----->RSA私钥证书
     * @param certFilePath 密钥信息库文件
     * @param certPwd 密钥库密码
     * @return 密钥库信息
     * @throws IfspSdkSecurityException
     */
    private static KeyStore getkeyStore(
    		String certFilePath,
    		String certPwd) throws IfspSdkSecurityException {
    	// The type is taken from the full path, so the rules in getKeyType apply to the whole
    	// string.
    	String keyType = getKeyType(certFilePath);
    	FileInputStream fis = null;
        File files = new File(certFilePath);
        // A missing file returns null instead of throwing, and callers receive that null.
        if(!files.exists()){
        	log.error("加载证书文件失败："+"[ "+certFilePath+" ]，文件不存在...");
        	return null;
        }
        log.debug("Load RSA CertPath=[ "+files.getAbsolutePath()+" ]");
        try {
			fis =
					new FileInputStream(files.getAbsolutePath());
        } catch (FileNotFoundException e) {
			log.error("获取密钥和证书的存储设施异常："+e.getMessage(),e);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		}
        // The open stream is handed over, and getPrivateKeyInfo closes it.
        return getPrivateKeyInfo(fis,certPwd,keyType);
    }
    
    /**
     * 私钥----->RSA私钥证书
     * @param istream 密钥信息库文件输入流
     * @param certFileName 密钥信息库文件名称
     * @param certPwd 密钥库密码
     * @return 密钥库信息
     * @throws IfspSdkSecurityException
     */
    private static KeyStore getkeyStore(
    		InputStream istream,String certFileName,String certPwd) throws IfspSdkSecurityException {
    	String keyType = getKeyType(certFileName);
        return getPrivateKeyInfo(istream,certPwd,keyType);
    }
    


	/**
	 * 私钥----->RSA私钥证书
	 * @param istream 密钥信息库文件输入流
	 * @param keypwd 密钥库密码
	 * @param type 密钥库类型
	 * @return 密钥库信息
	 * @throws IfspSdkSecurityException
	 */
	private static KeyStore getPrivateKeyInfo(InputStream istream,String keypwd,String type) throws IfspSdkSecurityException {
		try {
			// Makes sure the provider is registered before a PKCS12 store is requested from it by
			// name.
			IfspSdkCertCliperInstance.insertProviderAt();
			// The type string chooses a default-provider JKS instance or a PKCS12 instance from
			// the configured provider. For any other type no store is created and null is
			// returned.
			KeyStore ks = null;
			if (IfspSdkCerKeyTypeEnums.JKS.equals(type)) {
				ks = KeyStore.getInstance(
						IfspSdkCerKeyTypeEnums.JKS.getValue());
			} else if (IfspSdkCerKeyTypeEnums.PKCS12.equals(type)) {
				ks = KeyStore.getInstance(
						IfspSdkCerKeyTypeEnums.PKCS12.getValue(),provider);
			}
			log.debug("Load RSA Begin...");
			
			// A null or blank password becomes a null char array, so load runs without a password.
			char[] nPassword = null != keypwd && !"".equals(keypwd.trim())?keypwd.toCharArray():null;
			if(null != ks)
				ks.load(istream, nPassword);		
			log.debug("KeyStore Loading End...");
	        return ks;
		} catch (Exception e) {
			// These are only diagnostics; the exception is still rethrown below.
			if (Security.getProvider(provider) == null) {
				log.error("BC Provider not installed.");
			}
			log.error("getKeyInfo Error", e);
		// A KeyStoreException on a PKCS12 load unregisters the provider from Security, and the
		// next call goes through insertProviderAt again first.
		if (e instanceof KeyStoreException && "PKCS12".equals(type)) {
				Security.removeProvider(provider);
			}
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		}finally{
			// Closing here means every caller's stream is used up and closed by this method,
			// whether loading worked or not.
			if(null!=istream)
				try {
					istream.close();
				} catch (IOException e) {
					throw new IfspSdkSecurityException(
							IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
							e.getMessage());
				}
		}
	}
	
	/**
	 * 取得证书相关信息
	 * @param inStream 文件输入流
	 * @return 证书信息
	 * @throws IfspSdkSecurityException 
	 */
	public static IfspSdkCertDataBean getPublicCertInputStream(InputStream inStream) throws IfspSdkSecurityException {
    	log.debug("加载证书文件信息： 开始 ");
		X509Certificate encryptCertTemp = null;
		CertificateFactory cf = null;
		try {
			// Reads exactly one certificate from the stream and closes the caller's stream in the
			// finally block.
			cf       = CertificateFactory.getInstance("X.509");
			encryptCertTemp = (X509Certificate) 
					cf.generateCertificate(inStream);
			String certId = 
					encryptCertTemp.getSerialNumber().toString();
			IfspSdkCertDataBean bean = new IfspSdkCertDataBean();
			bean.setCertId(certId);
			bean.setCertDataType(
					IfspSdkSignDataTypeEnum.PUBLIC.getCode());
			bean.setCertUseType(
					IfspSdkSignTypeEnum.VALIDATA.getCode());
			bean.setCertMethod(
					ifspSdkSignMethodEnum.RSA.getValue());
			bean.setCertBlId(certId);
			// No path is known for a stream, so certPath stays null. certInfo and certDataInfo
			// both get the Base64 public key.
			bean.setCertPath(null);
			bean.setPublicCertKey(
					encryptCertTemp.getPublicKey());
			byte[] pk = bean.getPublicCertKey().getEncoded();
			bean.setCertInfo(
					new String(IfspSdkCertSecureUtil.base64Encode(pk)));
			bean.setCertDataInfo(bean.getCertInfo());
			log.debug("[ CertId："+bean.getCertId()+" ]");
			log.debug("加载证书文件信息："
					+ "完成 ");
			return bean;
		} catch (CertificateException e) {
			log.error("加载证书文件信息： 异常",e);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		}finally{
			if(null!=inStream)
				try {
					inStream.close();
				} catch (IOException e) {
					log.error("加载证书文件信息： 异常",e);
					throw new IfspSdkSecurityException(
							IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
							e.getMessage());
				}
		}
    }
	
	/**
	 * Used by getPublicCertAll. It accepts the same names as PublicCerFilter.
	 */
	static class CerFilter implements FilenameFilter{
		public boolean isCer(String name){
			// The name is lower-cased first: "ROOT.CER" is accepted, while "root.cert" and
			// "root.crt" are not.
			if(name.toLowerCase().endsWith(".cer")){ 
	            return true; 
	        }  
	        return false; 
		}
		@Override
		public boolean accept(File dir, String name) {
	        return isCer(name);
		} 
	}
	
	/**
	 * 	取得路径下所有证书文件
	 * @param certPathDir 路径
	 * @return 证书列表
	 * @throws IfspSdkSecurityException 
	 */
	public static List<IfspSdkCertDataBean> getPublicCertAll(
    		String certPathDir) throws IfspSdkSecurityException {
    	// Blank input, a path that is not a listable directory, and a directory with no .cer files
    	// all return null rather than an empty list.
    	if(IfspSdkDataVerifyUtil.isBlank(certPathDir)){
    		log.error("加载证书文件信息："
    				+ "[ "+certPathDir+" ] 失败,证书文件不存在...");
    		return null;
    	}
		X509Certificate encryptCertTemp = null;
		CertificateFactory cf = null;
		FileInputStream in = null;
		List<IfspSdkCertDataBean> list = new ArrayList<IfspSdkCertDataBean>(); 
		try {
			cf       = CertificateFactory.getInstance("X.509");
			File fileDir = new File(certPathDir);
	        // listFiles returns null when the path is not a directory or cannot be read; the check
	        // below covers that case.
	        File[] files = fileDir.listFiles(new CerFilter());
	        if(files == null || files.length<=0){
	        	return null;
	        }
	        for (int i=0; i<files.length ; i++) {
	        	File file = files[i];
	        	log.debug("加载证书文件信息："
	        			+ "[ "+file.getAbsolutePath()+" ] 开始 ");
				in       = new FileInputStream(file);
				// A single file that fails to parse throws, and the beans already collected are
				// discarded.
				encryptCertTemp = (X509Certificate) 
								cf.generateCertificate(in);
				String certId = 
								encryptCertTemp.getSerialNumber().toString();
				IfspSdkCertDataBean	bean = new IfspSdkCertDataBean();
				bean.setCertId(certId);
				bean.setCertDataType(
						IfspSdkSignDataTypeEnum.PUBLIC.getCode());
				bean.setCertUseType(
						IfspSdkSignTypeEnum.VALIDATA.getCode());
				bean.setCertMethod(
						ifspSdkSignMethodEnum.RSA.getValue());
				bean.setCertBlId(certId);
				bean.setCertPath(file.getAbsolutePath());
				bean.setPublicCertKey(
						encryptCertTemp.getPublicKey());
				byte[] pk = bean.getPublicCertKey().getEncoded();
				bean.setCertInfo(
						new String(IfspSdkCertSecureUtil.base64Encode(pk)));
				bean.setCertDataInfo(bean.getCertInfo());
				list.add(bean);
				log.debug("[ CertPath："+bean.getCertPath()+" ] "
						+ "= [ CertId："+bean.getCertId()+" ]");
	        }
			log.debug("加载证书文件信息："
					+ "[ "+certPathDir+" ] 完成 ");
			return list;
		} catch (CertificateException e) {
			log.error("加载证书文件信息："
					+ "[ "+certPathDir+" ] 异常",e);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e.getMessage());
		} catch (FileNotFoundException e1) {
			log.error("加载证书文件信息："
					+ "[ "+certPathDir+" ] 异常",e1);
			throw new IfspSdkSecurityException(
					IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
					e1.getMessage());
		}finally{
			if(null!=in)
				try {
					in.close();
				} catch (IOException e) {
					log.error("加载证书文件信息："
							+ "[ "+certPathDir+" ] 异常",e);
					throw new IfspSdkSecurityException(
							IfspSdkRespCoreEnum.RESP_ERROR.getCode(),
							e.getMessage());
				}
		}
    }
	

    /**
     * The filter initValidateCertFromDir uses to choose which files in the validation directory
     * are loaded.
     */
    public static class PublicCerFilter implements FilenameFilter{
		public boolean isCer(String name){
			if(name.toLowerCase().endsWith(".cer")){ 
	            return true; 
	        }  
	        return false; 
		}
		@Override
		public boolean accept(File dir, String name) {
	        return isCer(name);
		} 
	}
	
	public static class PrivateCerFilter implements FilenameFilter{
		public boolean isCer(String name){
			// Only ".pfx" names match, ignoring case. ".p12" files are not selected even though
			// getKeyType treats that extension as PKCS12.
			if(name.toLowerCase().endsWith(".pfx")){ 
	            return true; 
	        }  
	        return false; 
		}
		@Override
		public boolean accept(File dir, String name) {
	        return isCer(name);
		} 
	}
	
	/**
	 * 生成默认 Md5 密钥值 工具
	 * @return {@link IfspSdkCertDataBean}
	 */
	public static IfspSdkCertDataBean getMd5Key(){
		IfspSdkCertDataBean bean = new IfspSdkCertDataBean();
	    // certPath is an empty string here, where the generated RSA key beans use null.
	    bean.setCertPath("");
	    String md5Key = IfspSdkMd5Utils.md5Key32();
	    // The same generated value fills certId, certInfo, certBlId and certDataInfo, so the id
	    // and the key material are identical.
	    bean.setCertId(md5Key);
	    bean.setCertDataType(IfspSdkSignDataTypeEnum.MD5.getCode());
	    bean.setCertUseType(IfspSdkSignTypeEnum.SIGN.getCode());
	    bean.setCertMethod(ifspSdkSignMethodEnum.Md5.getValue());
	    bean.setCertInfo(md5Key);
	    bean.setCertBlId(md5Key);
	    bean.setCertDataInfo(md5Key);
	    log.debug("[ CertId："+privateKeycertId+" ]");
	    return bean;
	}
	
	
	
	/**
	 * 	获取RSA 加密信用卡公钥
	 * @param modulus 公钥模
	 * @param exponent 公钥指数
	 * @return 公钥对象
	 */
	public static PublicKey getEncryptTrackCertPublicKey(String modulus,String exponent){
		// A blank modulus or exponent gives null before any parsing is tried.
		if(IfspSdkDataVerifyUtil.isBlank(modulus) 
				|| IfspSdkDataVerifyUtil.isBlank(exponent)){
			log.error("[modulus] OR [exponent] invalid");
			return null;
		}
		return getPublicKey(modulus, exponent);
	}
	
	/**
     * 构造RSA公钥
     * @param modulus 公钥模
     * @param exponent 公钥指数
     * @return 公钥对象
     */
	public static PublicKey getPublicKey(String modulus, String exponent) {
        try {
            // BigInteger(String) parses base 10. A modulus given as hex, such as "ff", throws
            // NumberFormatException, which the catch below turns into null. An exponent of "65537"
            // parses as expected.
            BigInteger b1 = new BigInteger(modulus);
            BigInteger b2 = new BigInteger(exponent);
            // No provider is named here, so the first registered provider supporting the algorithm
            // is used. The other key builders in this file ask for the configured provider.
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(b1, b2);
            return keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            log.error("构造RSA公钥失败："+e);
            return null;
        }
	}
	
}
