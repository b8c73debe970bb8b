/*
 * Logs the JVM vendor, Java version, Java home, operating system name and architecture at info
 * level, one line each, read from the system properties.
 */
package com.taltafen.ifsp.utils.logs;

import com.taltafen.ifsp.utils.IfspUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 系统信息日志打印工具类
 */
public class IfspLogPrintUtil implements IfspUtil {

	private static Logger log = LoggerFactory.getLogger(IfspLogPrintUtil.class);

	public static void javaSysInfoPrint() {
		// An unset property appears as null inside the brackets, because string concatenation
		// turns null into the text null.
		log.info("java.vm.vendor=[ " + System.getProperty("java.vm.vendor") + " ]");
		log.info("java.version=[ " + System.getProperty("java.version") + " ]");
		log.info("java.home=[ " + System.getProperty("java.home") + " ]");
		log.info("os.name=[ " + System.getProperty("os.name") + " ]");
		log.info("os.arch=[ " + System.getProperty("os.arch") + " ]");
	}
}
