/*
 * Signs a parameter map with RSA over SHA-1 and checks the signature again. coverMap2String turns
 * the map into a canonical string. sign decodes a base64 PKCS#8 private key through the
 * BouncyCastle "BC" provider and passes the string's UTF-8 bytes to signBySoft, and
 * validateSignBySoft checks a signature with a public key. main registers the provider first,
 * because sign and the public-key step look it up by name, then signs a one-entry map and verifies
 * it against the string rebuilt from the same map.
 */
package com.taltafen.ifsp.utils.encrypt;

import com.taltafen.ifsp.utils.logs.IfspLogPrintUtil;
import com.taltafen.ifsp.utils.message.IfspBase64;
import com.taltafen.ifsp.utils.verify.IfspDataVerifyUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Test {
	private static Logger log = LoggerFactory.getLogger(Test.class);
	
	public static final String EQUAL = "=";
	public static final String AMPERSAND = "&";
	/**
	 * Key left out of the signed string; it is matched after trimming the map key.
	 */
	public static final String param_signature="signAture";
	
	/**
	 * Builds key=value pairs joined by "&" in ascending key order, skipping the signature key and
	 * any value the verify util reports as blank, so signer and verifier get the same string
	 * whatever the map's iteration order. Example: {b=2, a=1, signAture=x} gives "a=1&b=2"; a map
	 * with nothing left gives "".
	 */
	private static String coverMap2String(Map<String, Object> data) {
		TreeMap<String, Object> tree = new TreeMap<String, Object>();
		Iterator<Entry<String, Object>> it = data.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, Object> en = it.next();
			//保证签名 数据集不能有值为null的key
			if(IfspDataVerifyUtil.isNotBlank(en.getValue())){
				if(param_signature.equals(en.getKey().trim())){//不能包含signature字段
				}else{
					tree.put(en.getKey(), en.getValue());
				}
			}else{
				log.info("报文签名准备中：[ 移除空 value对应的key("+en.getKey()+") ]");
			}
		}
		it = tree.entrySet().iterator();
		StringBuffer sf = new StringBuffer();
		while (it.hasNext()) {
			Entry<String, Object> en = it.next();
			sf.append(en.getKey() + EQUAL + en.getValue() + AMPERSAND);
		}
		if (sf.length() == 0) {
			return "";
		}
		// Drops the trailing "&" that the loop appends after each pair.
		return sf.substring(0, sf.length() - 1);
	}

	/**
	 * 
	 * 
	 * @param data
	 *            传递过来的字段
	 * @param privateKey
	 *            私钥
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 * @throws InvalidKeySpecException
	 */
	public static String sign(Map<String, Object> data, String privateKey)
			throws NoSuchAlgorithmException, InvalidKeyException,
			SignatureException, UnsupportedEncodingException,
			NoSuchAlgorithmException, NoSuchProviderException,
			InvalidKeySpecException {
		PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
				IfspBase64.decodebyteBase64(privateKey.getBytes()));
		// Looks up BouncyCastle by name, so this throws NoSuchProviderException unless the
		// provider was registered earlier, as main does.
		KeyFactory keyf = KeyFactory.getInstance("RSA", "BC");
		PrivateKey privkey = keyf.generatePrivate(priPKCS8);
		//加签处理
		log.info("待签名报文准备：[ 开始 ] ]");
		String encoding="UTF-8";
		log.info("签名字符集：[ "+ encoding + " ]");
		long prepareStartTime = System.currentTimeMillis();
		String stringData = coverMap2String(data);
		// 加密签名
		// e.g. userId=1111&id=2222&password=3333
		if (IfspDataVerifyUtil.isBlank(stringData)) {
			log.error("待签名报文准备失败：[ 待签名数据(stringData)为空 ] ]");
			return null;
		}
		log.debug("待签名报文信息:["+ stringData +"]");
		long prepareEndTime = System.currentTimeMillis();
		log.info("待签名报文准备：[ 完成,执行共耗时：" + (prepareEndTime - prepareStartTime) + " ms ]");
		
		long signStartTime = System.currentTimeMillis();
		log.info("报文签名：[ 开始  ]");
		byte[] signBySoft = signBySoft(privkey, stringData.getBytes(encoding));
		if(signBySoft.length<=0){
			log.error("报文签名失败：[ 签名结果(signBySoft) is null ]");
			return null;
		}
		System.out.println("signBySoft====="+new String(signBySoft));
		// The raw signature bytes are base64-encoded so the result travels as text; a verifier
		// must decode it first, as main does.
		String stringSign = new String(IfspBase64.encodeBase64(signBySoft));
		log.info("签名信息：stringSign=[ "+ stringSign + " ]");
		long signEndTime = System.currentTimeMillis();
		log.debug("报文签名：[ 完成,执行共耗时：" + (signEndTime - signStartTime) + " ms ]");
		return stringSign;
	}

	/**
	 * Returns null on a null key or null data instead of throwing; otherwise returns the
	 * SHA1withRSA signature of the bytes exactly as given.
	 */
	public static byte[] signBySoft(PrivateKey privateKey, byte[] data) throws NoSuchAlgorithmException,
	InvalidKeyException, SignatureException {
		log.info("签名：[ 开始 ]");
		long startTime = System.currentTimeMillis();
		if (privateKey == null) {
			log.error("签名失败：[ PrivateKey is null ]");
			return null;
		}
		if (data == null) {
			log.error("签名失败：[ data is null ]");
			return null;
		}
		Signature st = Signature.getInstance("SHA1withRSA");
		st.initSign(privateKey);
		st.update(data);
		byte[] result = st.sign();
		long endTime = System.currentTimeMillis();
		log.info("签名：[ 完成,执行共耗时：" + (endTime - startTime) + " ms ]");
		return result;
	}
	
	/**
	 * True only if signData matches srcData under the public key; srcData must be the same
	 * canonical bytes that were signed.
	 */
	public static boolean validateSignBySoft(PublicKey publicKey, byte[] signData, byte[] srcData) throws NoSuchAlgorithmException,
	InvalidKeyException, SignatureException {
		Signature st = Signature.getInstance("SHA1withRSA");
		st.initVerify(publicKey);
		st.update(srcData);
		return st.verify(signData);
	}
	public static void main(String[] args) {
		Map<String , Object> data = new HashMap<String, Object>();
		data.put("name","名称");
		String jdkVendor = System.getProperty("java.vm.vendor");
		String javaVersion = System.getProperty("java.version");
		log.debug("java.vm.vendor=[ " + jdkVendor + " ]");
		log.debug("java.version=[ " + javaVersion + " ]");
		// An IBM JVM gets BouncyCastle at position 1, ahead of its own providers; other JVMs
		// append it at the end of the provider list.
		if(null != jdkVendor && jdkVendor.startsWith("IBM")){
			log.info("证书加载模式: [ " + "IBM JDK" + " ]");
			Security.insertProviderAt(new BouncyCastleProvider(), 1);
			IfspLogPrintUtil.javaSysInfoPrint();
		}else{
			log.info("证书加载模式: [ " + "SUM JDK" + " ]");
			Security.addProvider(new BouncyCastleProvider());
			IfspLogPrintUtil.javaSysInfoPrint();
		}
		String key = "YOUR_BASE64_PKCS8_PRIVATE_KEY";
		try {
			String signData = sign(data,key);
			System.out.println(signData);
			
			String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCUeJwIOAkTdK23pHpwMtQICtufteS06gEClek3qH4st1SYiERxgUwXbPG8t6dWpNjDfeR/Cl6jph6lOoYOVu1gELygvVRKh13mhoRBeEVmWmUC4466XoZOlglMzlHVA21ZMkRCEr1zd55nq4Yr5MOM8CUJeX1IwIPxvc+Yn2lyRQIDAQAB";
			X509EncodedKeySpec pubX509 = new X509EncodedKeySpec(IfspBase64.decodebyteBase64(publicKey.getBytes()));
			KeyFactory keyf = KeyFactory.getInstance("RSA", "BC");
			PublicKey pubKey = keyf.generatePublic(pubX509);
			
			// Rebuilds the canonical string from the same map, so verification succeeds only if it
			// equals what sign produced.
			String stringData = coverMap2String(data);
			System.out.println("stringData=="+stringData);
			byte[] signBytes = IfspBase64.decodebyteBase64(signData.getBytes("UTF-8"));
			// Decoding the signature bytes as UTF-8 is only for display; verification uses
			// signBytes.
			String signText = new String(signBytes,"UTF-8");
			System.out.println(signText);
			boolean sign = validateSignBySoft(pubKey, signBytes, stringData.getBytes("UTF-8"));
			System.out.println("sign="+sign);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (SignatureException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}
		

	}
}
