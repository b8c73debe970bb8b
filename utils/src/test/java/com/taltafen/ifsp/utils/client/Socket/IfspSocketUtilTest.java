/*
 * Tests IfspSocketUtil against a local ServerSocket. A reply must be read in full and decoded with
 * the given charset. Both constructors must time out when the server holds the connection without
 * answering. Blank names, an empty host, a port of zero or below, or a blank message must be
 * refused with NullPointerException. Each test gets a fresh server on a free port.
 */
package com.taltafen.ifsp.utils.client.Socket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Against a ServerSocket on 127.0.0.1 that reads the request, answers in GBK and closes.
 */
class IfspSocketUtilTest {

	private ServerSocket server;
	private int port;

	@BeforeEach
	void open() throws Exception {
		// Port 0 lets the system pick a free port; the backlog is 5, and the server is bound only
		// to the loopback address.
		server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		port = server.getLocalPort();
	}

	@AfterEach
	void close() throws Exception {
		// Closing the server also makes any accept still waiting in a serve task fail.
		server.close();
	}

	/** Reads requestBytes bytes, then answers "收到:" and the request, or holds the line when answer is false. */
	private CompletableFuture<String> serve(int requestBytes, boolean answer) {
		// supplyAsync runs on the common pool, so the server accepts while the test thread
		// connects and sends.
		return CompletableFuture.supplyAsync(() -> {
			try (Socket socket = server.accept()) {
				InputStream in = socket.getInputStream();
				// readNBytes blocks until exactly that many bytes arrive, so requestBytes must be
				// the GBK byte length of the message.
				String request = new String(in.readNBytes(requestBytes), "GBK");
				if (answer) {
					OutputStream out = socket.getOutputStream();
					out.write(("收到:" + request).getBytes("GBK"));
					out.flush();
				} else {
					// Waits for more data or a close, so no reply ever comes and the client has to
					// rely on its timeout.
					in.read();
				}
				return request;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	void sendKeepsTheWholeReply() throws Exception {
		// Uses the GBK byte count rather than the character count, because each Chinese character
		// takes more than one byte.
		CompletableFuture<String> request = serve("交易报文".getBytes("GBK").length, true);
		IfspSocketUtil socket = new IfspSocketUtil("core", "127.0.0.1", port, "GBK");
		assertTrue(socket.send("交易报文"));
		assertEquals("交易报文", request.get(5, TimeUnit.SECONDS));
		assertEquals("收到:交易报文", socket.getRespData());

		request = serve(2, true);
		// The five-argument form adds a timeout in milliseconds.
		socket = new IfspSocketUtil("core", "127.0.0.1", port, "GBK", 2000);
		assertTrue(socket.send("ok"));
		assertEquals("收到:ok", socket.getRespData());
	}

	@Test
	void bothConstructorsGiveUpOnASilentServer() throws Exception {
		// The future is never awaited; only the client's exception matters.
		serve(2, false);
		IfspSocketUtil socket = new IfspSocketUtil("core", "127.0.0.1", port, "GBK", 300);
		assertThrows(SocketTimeoutException.class, () -> socket.send("ok"));

		// The four-argument constructor waits its default 10000 ms.
		serve(2, false);
		IfspSocketUtil plain = new IfspSocketUtil("core", "127.0.0.1", port, "GBK");
		// A preemptive 30-second cap stops the test if the default wait does not end.
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> assertThrows(SocketTimeoutException.class, () -> plain.send("ok")));
	}

	@Test
	void blankNamesBadPortAndBlankMessageAreRefused() throws Exception {
		assertThrows(NullPointerException.class, () -> new IfspSocketUtil(" ", "127.0.0.1", port, "GBK"));
		assertThrows(NullPointerException.class, () -> new IfspSocketUtil("core", "", port, "GBK", 1000));
		assertThrows(NullPointerException.class, () -> new IfspSocketUtil("core", "127.0.0.1", 0, "GBK"));
		assertThrows(NullPointerException.class, () -> new IfspSocketUtil("core", "127.0.0.1", -1, "GBK", 1000));
		// The server reads zero bytes. The constructor accepts a null charset, and only the blank
		// message is refused.
		serve(0, true);
		IfspSocketUtil socket = new IfspSocketUtil("core", "127.0.0.1", port, null);
		assertThrows(NullPointerException.class, () -> socket.send(" "));
	}
}
