/*
 * Starts an embedded Apache FtpServer on loopback with a system-chosen port and two users sharing
 * one temporary home: ftpuser may write and reader has no authorities. The parameterized test runs
 * the whole client life cycle once in passive mode and once in active mode, each in its own
 * folder. The other test covers binary content, non-ASCII names and a refused store, with results
 * also checked directly on disk under home.
 */
package com.taltafen.ifsp.utils.file.ftp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taltafen.ifsp.utils.file.IfspFilesUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Against a real Apache FtpServer on 127.0.0.1, whose user has a temporary home folder.
 */
class IfspFtpClientUtilTest {

	@TempDir
	static Path home;

	private static FtpServer server;
	private static int port;

	@BeforeAll
	static void start() throws Exception {
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// Port 0 lets the system pick a free port; the real port is read back only after start.
		listener.setPort(0);
		serverFactory.addListener("default", listener.createListener());
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName("ftpuser");
		user.setPassword("secret");
		user.setHomeDirectory(home.toString());
		// WritePermission is what allows this user's stores, deletes and folder changes.
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		users.save(user);
		// reader gets no authorities, so it can log in but its stores are refused.
		BaseUser reader = new BaseUser();
		reader.setName("reader");
		reader.setPassword("secret");
		reader.setHomeDirectory(home.toString());
		users.save(reader);
		serverFactory.setUserManager(users);
		server = serverFactory.createServer();
		server.start();
		port = ((DefaultFtpServer) server).getListener("default").getPort();
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	private static IfspFtpClientUtil client(boolean passive) throws Exception {
		return new IfspFtpClientUtil("127.0.0.1", port, "ftpuser", "secret", "UTF-8", passive);
	}

	private static InputStream text(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	@ParameterizedTest(name = "passive={0}")
	@ValueSource(booleans = { true, false })
	void ftpJobs(boolean passive, @TempDir Path local) throws Exception {
		// Each mode uses its own folder because the home and server are shared by both runs.
		String dir = passive ? "/passive" : "/active";
		assertTrue(IfspFilesUtil.uploadFileFtp("127.0.0.1", port, "ftpuser", "secret", "UTF-8", passive, dir, "a.txt", text("报文A"), true));
		assertEquals("报文A", IfspFilesUtil.downloadFileFtp("127.0.0.1", port, "ftpuser", "secret", "UTF-8", passive, dir + "/a.txt")
				.toString("UTF-8"));

		IfspFtpClientUtil ftp = client(passive);
		// With the overwrite flag false the existing file is kept, yet the call still returns
		// true; with true it is replaced.
		assertTrue(ftp.uploadFile(dir, "a.txt", text("kept?"), false));
		assertEquals("报文A", ftp.downloadFile(dir + "/a.txt").toString("UTF-8"));
		assertTrue(ftp.uploadFile(dir, "a.txt", text("replaced"), true));
		assertEquals("replaced", ftp.downloadFile(dir + "/a.txt").toString("UTF-8"));
		assertTrue(ftp.uploadFile(dir, "b.txt", text("B"), true));

		assertTrue(ftp.existDirectory(dir));
		assertFalse(ftp.existDirectory(dir + "/none"));
		assertTrue(ftp.createDirectory(dir + "/sub"));
		// downFile on a directory name returns null.
		assertNull(ftp.downFile(dir, "sub"));
		// createDirs is given the path without its leading slash, so the working directory is set
		// to root first for the folders to land under dir.
		assertTrue(ftp.changeDirectory("/"));
		ftp.createDirs(dir.substring(1) + "/x/y");
		assertTrue(ftp.existDirectory(dir + "/x/y"));
		// getFileList lists only files and leaves out sub and x; the two are compared as sets
		// because the order isn't fixed.
		assertEquals(new HashSet<String>(Arrays.asList("a.txt", "b.txt")), new HashSet<String>(ftp.getFileList(dir)));
		assertTrue(ftp.isFileExist(dir, "b.txt"));
		assertFalse(ftp.isFileExist(dir, "c.txt"));
		assertNull(ftp.downloadFile(dir + "/c.txt"));

		assertEquals("B", ftp.downFile(dir, "b.txt").toString("UTF-8"));
		assertNull(ftp.downFile(dir, "c.txt"));
		assertTrue(ftp.downFile(dir, "a.txt", local.toString()));
		assertEquals("replaced", Files.readString(local.resolve("a.txt")));
		// The same download as the previous one, but through an explicitly passed client, here the
		// utility's own ftpClient field.
		assertTrue(ftp.downFile(ftp.ftpClient, dir, "b.txt", local.toString()));
		assertEquals("B", Files.readString(local.resolve("b.txt")));
		List<java.io.ByteArrayOutputStream> all = ftp.downFileList(dir);
		assertEquals(2, all.size());

		// deleteFile takes either a full path or a folder and a name.
		assertTrue(ftp.deleteFile(dir + "/a.txt"));
		assertTrue(ftp.deleteFile(dir, "b.txt"));
		assertEquals(Collections.emptyList(), ftp.getFileList(dir));
		assertTrue(ftp.uploadFile(dir + "/sub", "c.txt", text("C"), true));
		try (InputStream in = ftp.downFile(dir + "/sub/c.txt")) {
			assertArrayEquals("C".getBytes(), in.readAllBytes());
		}
		assertEquals(List.of("c.txt"), ftp.getFileList(dir + "/sub"));
		assertTrue(ftp.closeFTP());

		// A fresh connection does the recursive removal, which takes sub, x/y and their files with
		// it.
		ftp = client(passive);
		assertTrue(ftp.removeDirectory(dir, true));
		assertFalse(ftp.existDirectory(dir));
		assertTrue(ftp.closeFTP());
		assertFalse(Files.exists(home.resolve(dir.substring(1))));
	}

	@Test
	void binaryDataNonLatinNamesAndRefusedStores() throws Exception {
		// NUL, CR, LF and 0xFF would be changed by an ASCII-mode transfer, so equal bytes show the
		// download runs in binary mode.
		byte[] data = { 0, '\r', '\n', (byte) 0xFF, '\n' };
		Files.write(home.resolve("data.bin"), data);
		assertArrayEquals(data, IfspFilesUtil.downloadFileFtp("127.0.0.1", port, "ftpuser", "secret", "UTF-8", true, "/data.bin").toByteArray());

		assertTrue(IfspFilesUtil.uploadFileFtp("127.0.0.1", port, "ftpuser", "secret", "UTF-8", true, "/目录", "报文.txt", text("中"), true));
		assertEquals("中", Files.readString(home.resolve("目录/报文.txt")));
		// A file with the same name in the root must survive, showing that deleteFile works inside
		// the given folder.
		Files.writeString(home.resolve("报文.txt"), "root");
		IfspFtpClientUtil ftp = client(true);
		assertTrue(ftp.deleteFile("/目录", "报文.txt"));
		assertTrue(ftp.closeFTP());
		assertFalse(Files.exists(home.resolve("目录/报文.txt")));
		assertTrue(Files.exists(home.resolve("报文.txt")));

		// Logged in as reader, the upload returns false and nothing reaches the disk.
		ftp = new IfspFtpClientUtil("127.0.0.1", port, "reader", "secret", "UTF-8", true);
		assertFalse(ftp.uploadFile("/", "r.txt", text("R"), true));
		assertTrue(ftp.closeFTP());
		assertFalse(Files.exists(home.resolve("r.txt")));
	}
}
