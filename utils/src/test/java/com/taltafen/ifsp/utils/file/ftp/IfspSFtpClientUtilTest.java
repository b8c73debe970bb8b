/*
 * Starts an embedded Apache MINA SSHD server on loopback with a generated host key, a password
 * check for one user, the SFTP subsystem and a file system rooted at a temporary folder. Because
 * the client refuses unknown hosts, start writes the server's key into known_hosts under a
 * temporary user.home, and stop restores the old user.home. One test drives the upload, listing,
 * download and removal helpers; the other empties known_hosts and expects the connection to fail.
 */
package com.taltafen.ifsp.utils.file.ftp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jcraft.jsch.JSchException;
import com.taltafen.ifsp.utils.file.IfspFilesUtil;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Against a real Apache MINA SSHD server on 127.0.0.1 with a temporary root folder; user.home
 * points at a temporary folder whose .ssh/known_hosts lists the server's key.
 */
class IfspSFtpClientUtilTest {

	@TempDir
	static Path temp;

	private static SshServer server;
	private static String userHome;
	private static Path root;
	private static Path knownHosts;
	private static String knownLine;

	@BeforeAll
	static void start() throws Exception {
		root = Files.createDirectories(temp.resolve("root"));
		server = SshServer.setUpDefaultServer();
		server.setHost("127.0.0.1");
		server.setPort(0);
		// The host key is generated when missing and kept in hostkey.ser inside the temp folder.
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(temp.resolve("hostkey.ser")));
		server.setPasswordAuthenticator((user, password, session) -> "sftpuser".equals(user) && "secret".equals(password));
		server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		server.setFileSystemFactory(new VirtualFileSystemFactory(root));
		server.start();

		// Loading the keys after start yields the key the server presents.
		KeyPair hostKey = server.getKeyPairProvider().loadKeys(null).iterator().next();
		// A non-default port needs the bracketed [host]:port form in known_hosts.
		knownLine = "[127.0.0.1]:" + server.getPort() + " " + PublicKeyEntry.toString(hostKey.getPublic()) + "\n";
		knownHosts = Files.createDirectories(temp.resolve("home/.ssh")).resolve("known_hosts");
		Files.writeString(knownHosts, knownLine);
		userHome = System.getProperty("user.home");
		// This must happen before any client is built, since the client looks for .ssh/known_hosts
		// under user.home.
		System.setProperty("user.home", temp.resolve("home").toString());
	}

	@AfterAll
	static void stop() throws Exception {
		// Restored so that later test classes see the real home folder.
		System.setProperty("user.home", userHome);
		server.stop();
	}

	private static IfspSFtpClientUtil client() throws Exception {
		return new IfspSFtpClientUtil("127.0.0.1", server.getPort(), "sftpuser", "secret", "UTF-8");
	}

	private static InputStream text(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void sftpJobs(@TempDir Path local) throws Exception {
		assertTrue(IfspFilesUtil.uploadFileSftp("127.0.0.1", server.getPort(), "sftpuser", "secret", "UTF-8", "/in", "a.txt",
				text("报文A"), true));
		assertEquals("报文A", Files.readString(root.resolve("in/a.txt")));
		assertEquals("报文A", IfspFilesUtil.downloadFileSftp("127.0.0.1", server.getPort(), "sftpuser", "secret", "UTF-8", "/in/a.txt")
				.toString("UTF-8"));
		// Most one-shot calls below each use a fresh client.
		assertTrue(client().uploadFile("/in", "b.txt", text("B"), true));
		assertTrue(client().uploadFile("/上传", "报文.txt", text("中"), true));
		assertEquals("中", Files.readString(root.resolve("上传/报文.txt")));

		IfspSFtpClientUtil sftp = client();
		assertTrue(sftp.existDirectory("/in"));
		assertFalse(sftp.existDirectory("/none"));
		assertTrue(sftp.createDirectory("/in/sub"));
		assertTrue(sftp.changeDirectory("/in/sub"));
		// Unlike the FTP listing, getFileNameList includes the sub folder and has no . or ..
		// entries; having changed into sub first doesn't affect an absolute listing.
		assertEquals(new HashSet<String>(Arrays.asList("a.txt", "b.txt", "sub")), new HashSet<String>(sftp.getFileNameList("/in")));
		assertEquals("B", sftp.downloadFile("/in/b.txt").toString("UTF-8"));
		try (FileOutputStream out = new FileOutputStream(local.resolve("out1.txt").toFile())) {
			// This overload writes into the caller's stream, which the caller then closes.
			sftp.downloadFile("/in/a.txt", out);
		}
		assertEquals("报文A", Files.readString(local.resolve("out1.txt")));

		client().downloadFile("/in/b.txt", local.resolve("out2.txt").toString());
		assertEquals("B", Files.readString(local.resolve("out2.txt")));
		client().downloadFile("/in", "a.txt", local.resolve("out3.txt").toString());
		assertEquals("报文A", Files.readString(local.resolve("out3.txt")));
		assertTrue(client().downFile("/in", "b.txt", local.resolve("out4.txt").toString()));
		assertEquals("B", Files.readString(local.resolve("out4.txt")));
		try (InputStream in = client().downFile("/in/a.txt")) {
			assertArrayEquals("报文A".getBytes(StandardCharsets.UTF_8), in.readAllBytes());
		}
		assertEquals("B", client().downFile("/in", "b.txt").toString("UTF-8"));

		sftp = client();
		// downFileList returns one buffer per file, 2 here, leaving out the sub folder.
		assertEquals(2, sftp.downFileList("/in").size());
		assertTrue(sftp.removermdir("/in/sub"));
		sftp.disconnect();

		assertTrue(client().deleteFile("/in/a.txt"));
		assertTrue(client().deleteFile("/in", "b.txt"));
		assertTrue(client().uploadFile("/in", "c.txt", text("C"), true));
		sftp = client();
		// Given a file name, removermdir deletes that file; the one-argument form then removes the
		// now empty /in.
		assertTrue(sftp.removermdir("/in", "c.txt"));
		assertTrue(sftp.removermdir("/in"));
		assertFalse(sftp.existDirectory("/in"));
		sftp.disconnect();
	}

	@Test
	void serverWhoseKeyIsNotListedIsRefused() throws Exception {
		// With known_hosts empty the server's key is unknown, so building a client must throw; the
		// file is rewritten in finally so other tests can still connect.
		Files.writeString(knownHosts, "");
		try {
			assertThrows(JSchException.class, IfspSFtpClientUtilTest::client);
		} finally {
			Files.writeString(knownHosts, knownLine);
		}
	}
}
