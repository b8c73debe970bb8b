/*
 * Uploads a stream into a folder that doesn't exist yet, reads it back as a byte buffer, and
 * expects null for a missing file.
 */
package com.taltafen.ifsp.utils.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IfspFilesUtilTest {

	@Test
	void uploadMakesFoldersAndDownloadReadsBack(@TempDir Path temp) throws Exception {
		String dir = temp.resolve("a/b").toString();
		// uploadFile creates both a and b, and the content is non-ASCII to check that the bytes go
		// through unchanged.
		assertTrue(IfspFilesUtil.uploadFile(new ByteArrayInputStream("文件内容".getBytes(StandardCharsets.UTF_8)), dir, "f.txt"));
		assertEquals("文件内容", IfspFilesUtil.downloadFile(dir + "/f.txt").toString("UTF-8"));
		assertNull(IfspFilesUtil.downloadFile(dir + "/missing.txt"));
	}
}
