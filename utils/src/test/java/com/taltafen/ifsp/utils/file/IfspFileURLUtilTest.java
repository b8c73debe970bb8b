/*
 * Loads a test resource holding non-ASCII text through each lookup of the file helper: by
 * classpath name as a path, a URL, a stream or Properties, and by file path as Properties. Missing
 * names and blank paths give null.
 */
package com.taltafen.ifsp.utils.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class IfspFileURLUtilTest {

	@Test
	void classpathResources() throws Exception {
		String path = IfspFileURLUtil.getFilePathUrl("ifsp_test.properties");
		assertTrue(new File(path).isFile());
		assertEquals(path, IfspFileURLUtil.getFileUrl("ifsp_test.properties").getPath());
		assertNull(IfspFileURLUtil.getFileUrl("missing.properties"));
		assertNull(IfspFileURLUtil.getFilePathUrl("missing.properties"));
		try (InputStream in = IfspFileURLUtil.getFileInputStream("ifsp_test.properties")) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("测试商户"));
		}
		assertTrue(new File(IfspFileURLUtil.getFilePath("ifsp_test.properties")).isFile());
		// getClassesPath returns a URL, which is turned into a File through its URI.
		assertTrue(new File(IfspFileURLUtil.getClassesPath().toURI()).isDirectory());
	}

	@Test
	void propertiesKeepChineseValues() {
		// The value must come back intact, whereas Properties.load on a raw stream alone would
		// read the UTF-8 bytes as ISO 8859-1.
		Properties sys = IfspFileURLUtil.sysProperties("ifsp_test.properties");
		assertEquals("测试商户", sys.getProperty("merchant.name"));
		assertNull(IfspFileURLUtil.sysProperties("missing.properties"));
		Properties file = IfspFileURLUtil.sysInProperties(IfspFileURLUtil.getFilePathUrl("ifsp_test.properties"));
		assertEquals("测试商户", file.getProperty("merchant.name"));
		assertNull(IfspFileURLUtil.sysInProperties(" "));
		assertNull(IfspFileURLUtil.sysInProperties("target/missing.properties"));
	}
}
