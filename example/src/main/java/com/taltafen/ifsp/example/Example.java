/*
 * Runs the SDK end to end once. It does an AES round trip with a 16-character key, builds an RSA
 * key bean, and generates a Base64 key pair. It then signs a two-field map with that pair and
 * verifies the result. Verification uses the literal text "merId=886600000000001&txnAmt=100", so
 * valid prints true only when Test.sign signed exactly those bytes. Last, it prints the map, with
 * its signature added, as JSON.
 */
package com.taltafen.ifsp.example;

import com.taltafen.ifsp.signature.aes.IfspSdkAESCertSecureUtil;
import com.taltafen.ifsp.signature.cert.IfspSdkCertDataBean;
import com.taltafen.ifsp.signature.cert.IfspSdkSecurityAlgorithmCretUtil;
import com.taltafen.ifsp.signature.enums.IfspSdkSignDataTypeEnum;
import com.taltafen.ifsp.utils.encrypt.Test;
import com.taltafen.ifsp.utils.message.IfspBase64;
import com.taltafen.ifsp.utils.message.IfspJsonUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 调用示例：AES加解密、RSA密钥、报文签名与验签、JSON输出
 */
public class Example {

	public static void main(String[] args) throws Exception {
		String aesKey = "1234567890abcdef";
		String encrypted = IfspSdkAESCertSecureUtil.encryptBase64("你好, Security", aesKey);
		System.out.println("AES encrypted: " + encrypted);
		System.out.println("AES decrypted: " + IfspSdkAESCertSecureUtil.decryptBase64(encrypted, aesKey));

		IfspSdkCertDataBean keyBean = IfspSdkSecurityAlgorithmCretUtil.getIfspSdkCertKey();
		System.out.println("RSA key bean: certId=" + keyBean.getCertId() + ", key=" + keyBean.getPrivateCertKey().getAlgorithm());

		Map<String, Object> keys = IfspSdkSecurityAlgorithmCretUtil.getRsaKeyBase64();
		// LinkedHashMap keeps merId before txnAmt, the same order as the literal text that is
		// verified below.
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("merId", "886600000000001");
		data.put("txnAmt", "100");
		// The private key is looked up under the RSAPRIVATE code of the map that getRsaKeyBase64
		// returned; RSAPUBLIC is used for the public half.
		String sign = Test.sign(data, (String) keys.get(IfspSdkSignDataTypeEnum.RSAPRIVATE.getCode()));
		System.out.println("Signature: " + sign);
		boolean valid = Test.validateSignBySoft(
				IfspSdkSecurityAlgorithmCretUtil.getX509EncodedKeySpec((String) keys.get(IfspSdkSignDataTypeEnum.RSAPUBLIC.getCode())),
				IfspBase64.decodebyteBase64(sign.getBytes()), "merId=886600000000001&txnAmt=100".getBytes("UTF-8"));
		System.out.println("Signature valid: " + valid);

		// The signature is put into the map only after signing, so it is not part of the signed
		// data and appears only in the JSON output.
		data.put("signAture", sign);
		System.out.println("JSON: " + IfspJsonUtil.mapTOjson(data));
	}
}
