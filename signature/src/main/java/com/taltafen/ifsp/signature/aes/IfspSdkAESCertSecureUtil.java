/*
 * Encrypts and decrypts strings with AES. The public overloads fill in defaults (UTF-8, the
 * AESECBPKCS7 mode, the class-wide IV string) until the five-argument form. That form checks its
 * inputs, turns the strings into bytes in the chosen charset and passes them to a private
 * byte-level worker. Each worker gets a Cipher from IfspSdkAESCertCliperInstance, builds the key
 * with getAesKey and initialises the cipher with or without an IV, depending on the mode. It then
 * runs doFinal once, with base64Encode on the way out or base64Decode on the way in; checked
 * crypto and charset exceptions come back as IfspSdkAESException.
 */
package com.taltafen.ifsp.signature.aes;

import com.taltafen.ifsp.signature.cert.IfspSdkCertCliperInstance;
import com.taltafen.ifsp.signature.cert.IfspSdkCertSecureUtil;
import com.taltafen.ifsp.signature.enums.IfspSdkSignAtureTypeEnums;
import com.taltafen.ifsp.signature.enums.IfspSdkSignAtureTypeParamEnum;
import com.taltafen.ifsp.signature.utils.IfspSdkDataVerifyUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AES加解密算法
 *
 */
public class IfspSdkAESCertSecureUtil {

	private static Logger log = LoggerFactory.getLogger(IfspSdkAESCertSecureUtil.class);
	public static int AESlength=128;
	/**
	 * Default IV for the overloads that take none, and only the CBC cases read it. It is public
	 * and non-final, so reassigning it changes every later call that uses the default. Its 16
	 * single-byte characters match the 16-byte IV that AES CBC needs.
	 */
	public static String ivParameterSpec="A2R3E7T6D9C0G1FZ";

	static{
		// Runs once when the class loads, so insertProviderAt has been called before any method
		// here asks for a Cipher.
		IfspSdkCertCliperInstance.insertProviderAt();
	}
	
	/**
	 * Wraps the raw bytes without checking their length; a length AES rejects only surfaces as
	 * InvalidKeyException at cipher.init, e.g. 16 bytes gives AES-128 while 15 bytes fails there.
	 */
	public static Key getAesKey(byte[] aesKey)
	{
		return new SecretKeySpec(aesKey, IfspSdkSignAtureTypeEnums.AES.getValue());
	}

	/**
	 * AES加密
	 * 采取默认的字符集UTF-8
	 * @param enData	加密数据
	 * @param aesKey	AESkey
	 */
	public static String encryptBase64(String enData, String aesKey) throws IfspSdkAESException {
		return encryptBase64(enData,aesKey,"UTF-8");
	}
	

	/**
	 * AES加密
	 *
	 * @param enData	加密数据
	 * @param aesKey	AESkey
	 * @param encoding	字符集
	 */
	public static String encryptBase64(String enData, String aesKey, String encoding) throws IfspSdkAESException {
		return encryptBase64(enData, aesKey, IfspSdkSignAtureTypeParamEnum.AESECBPKCS7, encoding);
	}

	/**
	 * AES加密
	 *
	 * @param enData	加密数据
	 * @param aesKey	AESkey
	 * @param aecParam	加密采取的补位方式和模式
	 * @param encoding	字符集
	 */
	public static String encryptBase64(String enData, String aesKey, IfspSdkSignAtureTypeParamEnum aecParam, String encoding) throws IfspSdkAESException {
		return encryptBase64(enData, aesKey, aecParam,ivParameterSpec, encoding);
	}

	/**
	 * AES加密
	 *
	 * @param enData	加密数据
	 * @param aesKey	AESkey
	 * @param aecParam	加密采取的补位方式和模式
	 * @param ivParameterSpec	向量
	 * @param encoding	字符集
	 */
	public static String encryptBase64(String enData, String aesKey, IfspSdkSignAtureTypeParamEnum aecParam,String ivParameterSpec, String encoding) throws IfspSdkAESException {
		try {
			if(IfspSdkDataVerifyUtil.isBlank(enData))
			{
				log.error("AES数据加密失败：[ enData is null ]");
				return null;
			}
			if(IfspSdkDataVerifyUtil.isBlank(aesKey))
			{
				log.error("AES数据加密失败：[ aesKey is null ]");
				return null;
			}
			// Counts bytes in the platform default charset: a 16-character ASCII key passes, while
			// 15 ASCII characters, or 16 characters some of which take several bytes, return null.
			if(aesKey.getBytes().length!=16)
			{
				log.error("AES数据解密失败：[ aesKey length 必须为16位 ]");
				return null;
			}
			if(IfspSdkDataVerifyUtil.isBlank(aecParam))
			{
				log.error("AES数据解密失败：[ aecParam is null ]");
				return null;
			}
			if(IfspSdkDataVerifyUtil.isBlank(encoding))
			{
				log.error("AES数据加密失败：[ encoding is null ]");
				return null;
			}

			// Data and key are both encoded with the caller's charset; the worker returns the
			// base64Encode output as bytes.
			byte[] encryptBase64 = encryptBase64(enData.getBytes(encoding), aesKey.getBytes(encoding), aecParam,ivParameterSpec);
			if(encryptBase64.length<=0)
			{
				return null;
			}
			return new String(encryptBase64,encoding);
		} catch (InvalidKeyException e) {
			throw new IfspSdkAESException("AES数据加密异常：[ " + e.getMessage() + " ]", e);
		} catch (UnsupportedEncodingException e) {
			log.error("AES数据加密异常：[ " + e.getMessage() + " ]",e);
			throw new IfspSdkAESException(e);
		} catch (NoSuchAlgorithmException e) {
			log.error("AES数据加密异常：[ " + e.getMessage() + " ]",e);
			throw new IfspSdkAESException(e);
		} catch (IllegalBlockSizeException e) {
			log.error("AES数据加密异常：[ " + e.getMessage() + " ]",e);
			throw new IfspSdkAESException(e);
		} catch (BadPaddingException e) {
			log.error("AES数据加密异常：[ " + e.getMessage() + " ]",e);
			throw new IfspSdkAESException(e);
		} catch (NoSuchProviderException e) {
			log.error("AES数据加密异常：[ " + e.getMessage() + " ]",e);
			throw new IfspSdkAESException(e);
		} catch (NoSuchPaddingException e) {
			log.error("AES数据加密异常：[ " + e.getMessage() + " ]",e);
			throw new IfspSdkAESException(e);
		} catch (InvalidAlgorithmParameterException e) {
			log.error("AES数据加密异常：[ " + e.getMessage() + " ]",e);
			throw new IfspSdkAESException(e);
		} catch (IOException e) {
			log.error("AES数据加密异常：[ " + e.getMessage() + " ]",e);
			throw new IfspSdkAESException(e);
		}
	}
	
	/**
	 * AES解密
	 * 采取默认的字符集UTF-8
	 *
	 * @param deData	解密数据
	 * @param aesKey	AESkey
	 */
	public static String decryptBase64(String deData, String aesKey) throws IfspSdkAESException {
		return decryptBase64(deData,aesKey,"UTF-8");
	}

	
	/**
	 * AES解密
	 *
	 * @param deData	解密数据
	 * @param aesKey	AESkey
	 * @param encoding	字符集
	 */
	public static String decryptBase64(String deData, String aesKey, String encoding) throws IfspSdkAESException {
		return decryptBase64(deData, aesKey, IfspSdkSignAtureTypeParamEnum.AESECBPKCS7, encoding);
	}
	
	/**
	 * AES解密
	 *
	 * @param deData	解密数据
	 * @param aesKey	AESkey
	 * @param encoding	字符集
	 */
	public static String decryptBase64(String deData, String aesKey, IfspSdkSignAtureTypeParamEnum aecParam, String encoding) throws IfspSdkAESException {
		return decryptBase64(deData, aesKey, aecParam,ivParameterSpec, encoding);
	}
	
	/**
	 * AES解密
	 *
	 * @param deData	解密数据
	 * @param aesKey	AESkey
	 * @param encoding	字符集
	 */
	public static String decryptBase64(String deData, String aesKey, IfspSdkSignAtureTypeParamEnum aecParam, String ivParameterSpec, String encoding) throws IfspSdkAESException {
		try {
			if(IfspSdkDataVerifyUtil.isBlank(deData))
			{
				log.error("AES数据解密失败：[ enData is null ]");
				return null;
			}
			if(IfspSdkDataVerifyUtil.isBlank(aesKey))
			{
				log.error("AES数据解密失败：[ aesKey is null ]");
				return null;
			}
			if(aesKey.getBytes().length!=16)
			{
				log.error("AES数据解密失败：[ aesKey length 必须为16位 ]");
				return null;
			}
			if(IfspSdkDataVerifyUtil.isBlank(encoding))
			{
				log.error("AES数据解密失败：[ encoding is null ]");
				return null;
			}

			log.debug("待解密报文：[ "+deData+" ]");
			log.debug("解密key：[ ****** ]");
			log.debug("解密字符集：[ "+encoding+" ]");
			// The ciphertext string becomes bytes in the caller's charset; the worker then decodes
			// them with base64Decode before decrypting.
			byte[] deCryptBase64 = decryptBase64(deData.getBytes(encoding),aesKey.getBytes(encoding), aecParam,ivParameterSpec);
			// The worker returns null when decoding yields no bytes. doFinal can also return an
			// empty array, e.g. for ciphertext of an empty plaintext. Both cases give null rather
			// than an empty string.
			if(deCryptBase64 == null || deCryptBase64.length<=0)
			{
				return null;
			}
			deData = new String(deCryptBase64,encoding);
			log.debug("解密后报文：[ "+deData+" ]");
			return deData;
		} catch (InvalidKeyException e) {
			log.error("AES数据解密异常：[ " + e.getMessage() + " ]",e);
			throw new IfspSdkAESException(e);
		} catch (NoSuchAlgorithmException e) {
			log.error("AES数据解密异常：[ " + e.getMessage() + " ]",e);
			throw new IfspSdkAESException(e);
		} catch (IllegalBlockSizeException e) {
			log.error("AES数据解密异常：[ " + e.getMessage() + " ]",e);
			throw new IfspSdkAESException(e);
		} catch (BadPaddingException e) {
			log.error("AES数据解密异常：[ 解密密码错误异常："+e.getMessage()+" ]",e);
			throw new IfspSdkAESException(e);
		} catch (InvalidAlgorithmParameterException e) {
			log.error("AES数据解密异常：[ " + e.getMessage() + " ]",e);
			throw new IfspSdkAESException(e);
		} catch (NoSuchPaddingException e) {
			log.error("AES数据解密异常：[ " + e.getMessage() + " ]",e);
			throw new IfspSdkAESException(e);
		} catch (IOException e) {
			log.error("AES数据解密异常：[ " + e.getMessage() + " ]",e);
			throw new IfspSdkAESException(e);
		} catch (NoSuchProviderException e) {
			log.error("AES数据解密异常：[ " + e.getMessage() + " ]",e);
			throw new IfspSdkAESException(e);
		}
	}
	

	/**
	 * @param enData	加密数据
	 * @param aesKey	加密AESKey
	 * @param aecParam	加密采取的补位算法和模式
	 * @param ivParameterSpec 向量
	 */
	private static byte[] encryptBase64(byte[] enData,byte[] aesKey,IfspSdkSignAtureTypeParamEnum aecParam,String ivParameterSpec) throws IOException, NoSuchAlgorithmException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchProviderException, NoSuchPaddingException, InvalidAlgorithmParameterException {
		log.debug("AES数据加密逻辑处理：[ 选择密钥模式为["+aecParam.getValue()+"]开始 ]");
		Cipher cipher = IfspSdkAESCertCliperInstance.getInstance(aecParam.getValue());
		log.debug("AES数据加密逻辑处理：[ 选择密钥模式为["+aecParam.getValue()+"]完成 ]");
		
		log.debug("AES数据加密逻辑处理：[ 字符串密钥"+aesKey+"转换密钥对象Key开始 ]");
		Key key = getAesKey(aesKey);
		log.debug("AES数据加密逻辑处理：[ 字符串密钥"+aesKey+"转换密钥对象Key完成 ]");
		
		log.debug("AES数据加密逻辑处理：[ 初始化密钥开始 ]");
		IvParameterSpec ivSpec =null;
		// The two CBC cases build an IvParameterSpec from the IV string's default-charset bytes,
		// which must be 16 bytes or init throws InvalidAlgorithmParameterException. The ECB cases
		// and any other value initialise without an IV.
		switch (aecParam) {
		//pkcs5_padding和ecb 拼装向量为null
		case AESECBPKCS5:
			cipher.init(Cipher.ENCRYPT_MODE, key);
			break;
		//PKCS7Padding和ecb 拼装向量为null
		case AESECBPKCS7:
			cipher.init(Cipher.ENCRYPT_MODE, key);
			break;
			//pkcs5_padding和cbc
		case AESCBCPKCS5:
			log.info("AES数据解密逻辑处理：[ 向量iv："+ivParameterSpec+" ]");	
			ivSpec = new IvParameterSpec(ivParameterSpec.getBytes());
			cipher.init(Cipher.ENCRYPT_MODE, key,ivSpec);
			break;
			//PKCS7Padding和cbc
		case AESCBCPKCS7:
			log.info("AES数据解密逻辑处理：[ 向量iv："+ivParameterSpec+" ]");	
			ivSpec = new IvParameterSpec(ivParameterSpec.getBytes());
			cipher.init(Cipher.ENCRYPT_MODE, key,ivSpec);
			break;
		default:
			cipher.init(Cipher.ENCRYPT_MODE, key);
			break;
		}
		
		log.debug("AES数据加密逻辑处理：[ 加密开始 ]");
		// Encrypts the whole input in one call; with a padding transformation a 5-byte input
		// becomes one 16-byte block, and a 16-byte input becomes 32 bytes because a full padding
		// block is added.
		byte[] origDeData = cipher.doFinal(enData);
		log.debug("AES数据加密逻辑处理：[  加密完成 ]");
		
		// Callers get the base64Encode output, not raw cipher bytes, which is why the decrypt
		// worker decodes first.
		return IfspSdkCertSecureUtil.base64Encode(origDeData);
	}
	
	
	/**
	 * @param deData	加密数据
	 * @param aesKey	加密AESKey
	 * @param aecParam	加密采取的补位算法和模式
	 */
	private static byte[] decryptBase64(byte[] deData,byte[] aesKey,IfspSdkSignAtureTypeParamEnum aecParam,String ivParameterSpec) throws IOException, NoSuchAlgorithmException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, NoSuchPaddingException, NoSuchProviderException  {
		deData = IfspSdkCertSecureUtil.base64Decode(deData);
		// Empty decoded input is refused here rather than passed to doFinal.
		if(deData.length<=0)
		{
			log.warn("AES数据解密逻辑处理：[ BASE64解码解密后0字节,系统不予处理 ]");
			return null;
		}
		log.info("AES数据解密逻辑处理：[ BASE64解码解密后"+deData.length+"字节 ]");
		
		log.debug("AES数据解密逻辑处理：[ 选择密钥模式为["+aecParam.getValue()+"]开始 ]");
		Cipher cipher = IfspSdkAESCertCliperInstance.getInstance(aecParam.getValue());
		log.debug("AES数据解密逻辑处理：[ 选择密钥模式为["+aecParam.getValue()+"]完成 ]");
		
		log.debug("AES数据解密逻辑处理：[ 字符串密钥"+aesKey+"转换密钥对象Key开始 ]");
		Key key = getAesKey(aesKey);
		log.debug("AES数据解密逻辑处理：[ 字符串密钥"+aesKey+"转换密钥对象Key完成 ]");
		
		log.debug("AES数据解密逻辑处理：[ 初始化密钥开始 ]");
		IvParameterSpec ivSpec =null;
		// Decryption needs the same mode and, for CBC, the same IV string that encryption used. A
		// different IV garbles only the first block, while a wrong key usually fails on padding.
		switch (aecParam) {
		case AESECBPKCS5:
			cipher.init(Cipher.DECRYPT_MODE, key);
			break;
		case AESECBPKCS7:
			cipher.init(Cipher.DECRYPT_MODE, key);
			break;
		case AESCBCPKCS5:
			log.info("AES数据解密逻辑处理：[ 向量iv："+ivParameterSpec+" ]");	
			ivSpec = new IvParameterSpec(ivParameterSpec.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, key,ivSpec);
			break;
		case AESCBCPKCS7:
			log.info("AES数据解密逻辑处理：[ 向量iv："+ivParameterSpec+" ]");	
			ivSpec = new IvParameterSpec(ivParameterSpec.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, key,ivSpec);
			break;
		default:
			cipher.init(Cipher.DECRYPT_MODE, key);
			break;
		}
		log.debug("AES数据解密逻辑处理：[ 初始化密钥完成 ]");

		log.debug("AES数据解密逻辑处理：[ 加密开始 ]");
		// Decrypts and strips padding in one step; input whose length is not a multiple of 16
		// throws IllegalBlockSizeException.
		byte[] origDeData = cipher.doFinal(deData);
		log.debug("AES数据解密逻辑处理：[ 加密完成 ]");
		return origDeData;
	}
	
	public static void main(String[] args) {
	}

}
