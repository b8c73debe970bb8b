/*
 * Holds the certificate settings read from ifspsdk_cert.properties on the classpath, in one shared
 * instance. loadPropertiesFromSrc must run before the getters are useful, because the initial
 * Properties is empty. Each getter returns null for a key that is absent.
 */
package com.taltafen.ifsp.signature.cert;

import com.taltafen.ifsp.utils.file.IfspFileURLUtil;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 证书配置(ifspsdk_cert.properties)
 */
public class IfspSdkCertConfig {

	private static Logger log = LoggerFactory.getLogger(IfspSdkCertConfig.class);

	public static final String FILE_NAME = "ifspsdk_cert.properties";

	/**
	 * Created eagerly, so getConfig returns this same object on every call.
	 */
	private static IfspSdkCertConfig config = new IfspSdkCertConfig();

	private Properties properties = new Properties();

	public static IfspSdkCertConfig getConfig() {
		return config;
	}

	/**
	 * 从classpath加载证书配置
	 */
	public void loadPropertiesFromSrc() {
		Properties loaded = IfspFileURLUtil.sysProperties(FILE_NAME);
		if (loaded == null) {
			log.error("加载证书配置文件：[ " + FILE_NAME + " ]失败,文件不存在...");
			// On failure the previous properties are kept, so values from an earlier successful
			// load stay in effect.
			return;
		}
		// Replaces the whole set rather than merging it, so a key missing from the newly loaded
		// file is no longer returned.
		properties = loaded;
		log.debug("加载证书配置文件：[ " + FILE_NAME + " ]完成");
	}

	public String getSignCertPath() {
		return properties.getProperty("ifspsdk.signCert.path");
	}

	public String getSignCertPwd() {
		return properties.getProperty("ifspsdk.signCert.pwd");
	}

	public String getValidateCertDir() {
		return properties.getProperty("ifspsdk.validateCert.dir");
	}

	public String getEncryptCertPath() {
		return properties.getProperty("ifspsdk.encryptCert.path");
	}
}
