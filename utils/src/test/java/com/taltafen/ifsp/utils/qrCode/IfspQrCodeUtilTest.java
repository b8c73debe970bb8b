/*
 * Builds QR images onto a generated background, decodes them back with ZXing, and checks the
 * written size, the BMP signature and that no file handle stays open on the background. A second
 * test covers the folder helpers: zipping a whole folder or chosen files, copying a folder,
 * testing existence and deleting.
 */
package com.taltafen.ifsp.utils.qrCode;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IfspQrCodeUtilTest {

	@TempDir
	Path temp;

	/**
	 * Writes a plain 500 by 700 light grey PNG and returns its path; each call rewrites the same
	 * file.
	 */
	private String background() throws Exception {
		BufferedImage image = new BufferedImage(500, 700, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(240, 240, 240));
		g.fillRect(0, 0, 500, 700);
		g.dispose();
		File file = temp.resolve("background.png").toFile();
		ImageIO.write(image, "png", file);
		return file.getPath();
	}

	private static String decode(File file) throws Exception {
		BufferedImage image = ImageIO.read(file);
		// Throws if no code is found, so any returned text shows the code was drawn clearly enough
		// to scan.
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)))).getText();
	}

	@Test
	void buildsTheCodeOnTheBackground() throws Exception {
		// The folder is passed with a trailing separator and doesn't exist yet; each output file
		// is named by the fourth argument plus .png.
		String tmp = temp.resolve("qr") + File.separator;
		String data = "https://pay.example/qr?mchtId=146182461279423";
		IfspQrCodeUtil.build(data, tmp, IfspQrCodeUtil.PNG, "146182461279423", "测试商户", background());
		assertEquals(data, decode(new File(tmp + "146182461279423.png")));
		// A null caption still gives a scannable image of the background's exact size.
		IfspQrCodeUtil.build(data, tmp, IfspQrCodeUtil.PNG, "000001", null, background());
		assertEquals(data, decode(new File(tmp + "000001.png")));
		BufferedImage written = ImageIO.read(new File(tmp + "000001.png"));
		assertEquals(500, written.getWidth());
		assertEquals(700, written.getHeight());

		// With BMP the file keeps its .png name, but its first two bytes must be the BMP signature
		// BM.
		IfspQrCodeUtil.build(data, tmp, IfspQrCodeUtil.BMP, "000002", "商户", background());
		byte[] head = new byte[2];
		try (FileInputStream in = new FileInputStream(tmp + "000002.png")) {
			in.read(head);
		}
		assertArrayEquals("BM".getBytes(), head);
		// Zero means build closed every stream it opened on the background.
		assertEquals(0, openHandles(temp.resolve("background.png")));
	}

	/** How many of this process's file handles are open on the file (Linux). */
	private static long openHandles(Path file) throws Exception {
		// Each entry in /proc/self/fd is a link to an open file; links that vanish or can't be
		// read count as no match.
		Path target = file.toRealPath();
		try (Stream<Path> handles = Files.list(Path.of("/proc/self/fd"))) {
			return handles.filter(fd -> {
				try {
					return Files.readSymbolicLink(fd).equals(target);
				} catch (Exception e) {
					return false;
				}
			}).count();
		}
	}

	private static List<String> entries(String zip) throws Exception {
		List<String> names = new ArrayList<String>();
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			for (ZipEntry e; (e = in.getNextEntry()) != null;) {
				names.add(e.getName());
			}
		}
		// Sorted so that the check doesn't depend on entry order in the archive.
		names.sort(null);
		return names;
	}

	@Test
	void imageFolderHelpers() throws Exception {
		Path tmp = Files.createDirectories(temp.resolve("tmp"));
		Files.writeString(tmp.resolve("a.png"), "A");
		Files.writeString(tmp.resolve("b.png"), "B");
		String zipPath = temp.resolve("zip") + File.separator;

		IfspQrCodeUtil.zipDo(zipPath, "all.zip", tmp.toString());
		// zipDo names each entry by the folder name plus the file name, while zipDo2 stores bare
		// names of the files picked by name, here b; a name that matches nothing makes zipDo2
		// throw.
		assertEquals(List.of("tmp" + File.separator + "a.png", "tmp" + File.separator + "b.png"), entries(zipPath + "all.zip"));
		IfspQrCodeUtil.zipDo2(zipPath, "some.zip", tmp + File.separator, new String[] { "b" });
		assertEquals(List.of("b.png"), entries(zipPath + "some.zip"));
		assertThrows(Exception.class,
				() -> IfspQrCodeUtil.zipDo2(zipPath, "none.zip", tmp + File.separator, new String[] { "a", "missing" }));

		Path copy = temp.resolve("copy");
		IfspQrCodeUtil.qrcCopyfromTmp(tmp.toString(), copy + File.separator, copy.toString());
		assertEquals("B", Files.readString(copy.resolve("b.png")));
		assertTrue(IfspQrCodeUtil.fileIsExit(copy.resolve("a.png").toString()));

		IfspQrCodeUtil.delTmp(copy.toString());
		// Deletion is polled up to 100 times at 50 ms, about 5 s, so it may finish after delTmp
		// returns.
		for (int i = 0; i < 100 && IfspQrCodeUtil.fileIsExit(copy.toString()); i++) {
			Thread.sleep(50);
		}
		assertFalse(IfspQrCodeUtil.fileIsExit(copy.toString()));
	}
}
