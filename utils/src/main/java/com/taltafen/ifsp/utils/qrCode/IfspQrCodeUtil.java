/*
 * Renders merchant QR code pictures onto a template image with ZXing and AWT, then archives,
 * copies and deletes the generated files on disk. build reads the template and encodes the data at
 * 3/5 of the template size. It copies the area holding the dark modules into an ARGB image, writes
 * the merchant short name and number as centred text, pastes the code and saves the result as
 * tmpPath + merchant number + ".png". zipDo archives a whole temporary folder, and zipDo2 archives
 * chosen merchant numbers' PNGs through the private zip helper. qrcCopyfromTmp copies a folder
 * tree elsewhere and delTmp removes it; paths are joined by plain concatenation, so folder
 * arguments must already end with a separator.
 */
package com.taltafen.ifsp.utils.qrCode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.taltafen.ifsp.utils.IfspUtil;
import com.taltafen.ifsp.utils.verify.IfspDataVerifyUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 
 * @描述：二维码图片操作工具类
 * 
 */
public class IfspQrCodeUtil implements IfspUtil{
	/**日志记载器*/
	private static Logger log = LoggerFactory.getLogger(IfspQrCodeUtil.class);
	
	/**二维码宽高*/
	private static int size = 30;
	/**字符编码*/
	private static String codeType = "UTF-8";
	/**png压缩后的图片*/
	public static final String PNG = "png";
	/**jpg压缩后的图片*/
	public static final String JPG = "jpg";
	/**gif压缩后的图片*/
	public static final String GIF = "gif";
	/**bmp压缩后的图片*/
	public static final String BMP = "bmp";
	/**zip压缩后的图片*/
	public static final String ZIP = "zip";
	/**
	 * Platform path separator; build joins tmpPath and the file name directly, so callers end
	 * tmpPath with it, as main does.
	 */
	static String spr = File.separator;
	
	/**压缩的宽*/
	private static int width = 50;
	/**压缩的长*/
	private static int height = 50;

	/**生成二维码图片*/
	public static void build(String qrCodeData, String tmpPath, String picType, String mchtId, String mchtSimpleName, String backgroundImage) throws Exception {
		log.info("商户二维码图片生成开始，商户号：" + mchtId + "，商户简称：" + mchtSimpleName);
		// 加载模板图片
		File files = new File(backgroundImage);
		// The template is decoded first because its pixel size drives the code size, the text rows
		// and the paste offset.
		FileInputStream fis = new FileInputStream(files);
		BufferedImage bimg = ImageIO.read(fis);
		fis.close();
		// 获取图片的宽和高
		int bw = bimg.getWidth();
		int bh = bimg.getHeight();
		log.info("bimg宽：" + bw + ",bimg长：" + bh);
		
		// 设置条形码和二维码参数
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, codeType); // 设置二维码字符编码
		// MARGIN 1 asks ZXing for a one-module quiet zone, and the crop below trims the matrix
		// down to the set modules.
		hints.put(EncodeHintType.MARGIN, 1); // 设置留边宽度
		// 二维码
		// The code is requested at 3/5 of the template size, e.g. a 1000x800 template asks for a
		// 600x480 matrix.
		BitMatrix bitMatrix = new MultiFormatWriter().encode(qrCodeData, BarcodeFormat.QR_CODE,
				bw * 3 / 5, bh * 3 / 5, hints);
		
		// 当前图片的宽和高
		int iw = bitMatrix.getWidth();
		int ih = bitMatrix.getHeight();
		log.info("bitMatrix宽：" + bw + ",bitMatrix长：" + bh);
		// 裁剪数据，将二维码的有效数据区帧赋与新帧
		int[] rec = bitMatrix.getEnclosingRectangle(); // 获取有效帧的宽高起点坐标
		// getEnclosingRectangle returns left, top, width and height of the set modules; the copy
		// starts at that top-left corner and is one column and one row larger than the box.
		int resWidth = rec[2] + 1;
		int resHeight = rec[3] + 1;
		log.info("rec宽：" + bw + ",rec长：" + bh);
		BitMatrix resMatrix = new BitMatrix(resWidth, resHeight); // 生成帧图片
		resMatrix.clear();
		for (int i = 0; i < resWidth; i++) {
			for (int j = 0; j < resHeight; j++) {
				if (bitMatrix.get(i + rec[0], j + rec[1])) {
					resMatrix.set(i, j);
				}
			}
		}
				
		// 用图片填充指定的帧宽度
		int width = resMatrix.getWidth();
		int height = resMatrix.getHeight();
		log.info("resMatrix宽：" + bw + ",resMatrix长：" + bh);
		// The canvas keeps the full matrix size iw x ih, but only the cropped area is painted, so
		// the rest keeps zero alpha and the template shows through.
		BufferedImage image = new BufferedImage(iw, ih, BufferedImage.TYPE_INT_ARGB);
		log.info("iw宽：" + iw + ",ih长：" + ih);
		log.info("image宽：" + image.getWidth() + ",image长：" + image.getHeight());
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				image.setRGB(x, y, resMatrix.get(x, y) ? Color.black.getRGB()
						: Color.white.getRGB());
			}
		}
		// The name always carries the png extension; the encoding written at the end follows
		// picType.
		File file = new File(tmpPath + mchtId + "." + PNG);
		if (!file.exists()) {
			new File(tmpPath).mkdirs(); // 创建文件夹
			// A new file is created empty and made readable and writable for all users before
			// ImageIO fills it.
			file.createNewFile();
			file.setReadable(true, false);
			file.setWritable(true, false);
		}

		// 绘制图像
		Graphics2D g = bimg.createGraphics();
		// Two contexts on the same template let the name-and-number layout use a 31-point font
		// while the number-only layout uses 43 points; only g is set to white.
		Graphics2D g2 = bimg.createGraphics();
		g.setColor(Color.white);
		log.info("二维码图片生成开始，商户号：" + mchtId + "，商户简称：" + mchtSimpleName);
		System.out.println(g.getFont().getFamily());
		// 设置文字字体
		Font font = new Font("宋体", Font.BOLD,43);
		Font font2 = new Font("宋体", Font.BOLD,31);
		g.setFont(font);
		g2.setFont(font2);
		if (IfspDataVerifyUtil.isNotBlank(mchtSimpleName)) {
			FontMetrics fm2 = new JLabel().getFontMetrics(font2);
	        int fw = fm2.stringWidth(mchtSimpleName);
	        System.err.println("商户简称：宽" + fw);
			// Text is centred by subtracting half the measured width from the midpoint, and rows
			// sit at fixed fractions of the height: with bh 920 the name lands at 680 - 30 = 650
			// and the number at 710 - 40 = 670.
			g2.drawString(mchtSimpleName, bw / 2 - fw/2, bh * 17 / 23 - 30); // 水印位置设置
			g2.drawString("商户编码" + ":" + mchtId, (bw - fm2.stringWidth("商户编码" + ":" + mchtId)) / 2, bh * 17 / 22 - 40); // 水印位置设置
			
		} else {
			FontMetrics fm = new JLabel().getFontMetrics(font);
			g.drawString("商户编码" + ":" + mchtId, (bw - fm.stringWidth("商户编码" + ":" + mchtId)) / 2, bh * 17 / 23); // 水印位置设置
		}
		
		// The code goes 27 pixels right of centre and at 379/600 of the spare height, e.g. a
		// 1000x800 template with a 600x480 image puts it at (227, 202).
		g.drawImage(image, (bw - iw) / 2 + 27,
				(bh - ih) * 379 / 600, null);
		// 关闭画笔
		g2.dispose();
		g.dispose();
		// Writing comes after both contexts are disposed, so bimg holds all the text and the
		// pasted code.
		ImageIO.write(bimg, picType, file); // 生成图片
	}
	
	
	/** 压缩文件夹*/
	public static void zipDo(String zipPath, String fileName, String tmpPath) throws IOException {

		File file = new File(tmpPath);

		File zip = new File(zipPath);
		if(!zip.exists()){
			zip.mkdirs();

		}

		File zipFile = new File(zipPath + fileName);

		InputStream input = null;

		// The archive is opened before the source is checked; if tmpPath is not a folder, an empty
		// archive is still written.
		ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipFile));

		if(file.isDirectory()){
			File[] files = file.listFiles();
			for(int i =0 ; i < files.length ; ++i){

				input = new FileInputStream(files[i]);
				// Each entry name is the folder name, the platform separator and the file name,
				// e.g. tmp/123.png on Linux; contents are copied one byte at a time.
				zipOut.putNextEntry(new ZipEntry(file.getName() + File.separator+files[i].getName()));
				int temp = 0;
				while((temp = input.read()) != -1){
					zipOut.write(temp);
				}
				input.close();
			}

		}
		zipOut.close();
	}
	
	/** 压缩文件*/
	public static void zipDo2(String zipPath, String zipName, String basePath, String[] arr) throws Exception {
		// 1、创建目录
		File zip = new File(zipPath);
		if(!zip.exists()){
			zip.mkdirs();
		}
		// 2、输出流
		OutputStream zipFileOutputStream = new FileOutputStream(zipPath + zipName);
		ZipOutputStream zipOutputStream = new ZipOutputStream(zipFileOutputStream);// 压缩流
		// inEntry:作为输出的压缩文件内的各个文件项名称
		// 进行压缩
		
		for (int i = 0; i < arr.length; i++) {
			// Each id in arr names a PNG under basePath and becomes a top-level entry with that
			// file name; a missing file makes zip throw, which stops the archive at that id.
			String inEntry = arr[i] + "." + PNG;
			zip(basePath + inEntry, zipOutputStream, inEntry);
		}
		zipOutputStream.close();
	}
	
	/**压缩文件*/
	private static void zip(String zipName, ZipOutputStream zipOutputStream, String outEntry) throws Exception {
		File inf = new File(zipName);// 定义要压缩的文件（文件全路径名）
		// 判断文件是否存在
		if(inf.exists()) {
			FileInputStream ins = new FileInputStream(inf);// 文件输入流
			zipOutputStream.putNextEntry(new ZipEntry(outEntry));// 指定压缩文件中的一个条目
			int b;
			while((b=ins.read())!=-1) {
				zipOutputStream.write(b);
			}
			ins.close();
		}else {
			throw new Exception("系统找不到指定的文件");
		}
	}
	
	/** 复制临时文件到正式文件中*/
	public static void qrcCopyfromTmp(String path, String copyPath, String path1) throws Exception {
		log.info("复制临时文件到正式文件中param -> path=" + path + ", copyPath=" + copyPath + ", path1=" + path1);
		// path1 is created before the walk starts; a folder recurses into its children, a file is
		// copied to copyPath, and a path that is neither throws.
		File copyPathFile = new File(path1);
		if (!copyPathFile.exists()) {
			copyPathFile.mkdirs();
		}
		File filePath = new File(path);
		if (filePath.isDirectory()) {
			File[] list = filePath.listFiles();
			for (int i = 0; i < list.length; i++) {
				// copyPath is joined to names without a separator, so it must already end with
				// one; path1 is the folder created up front, and a subfolder is created and
				// entered the same way.
				String newPath = path + File.separator + list[i].getName();
				String newCopyPath = copyPath + list[i].getName();
				log.debug("newCopyPath ------------->" + newCopyPath);
				
				qrcCopyfromTmp(newPath, list[i].isDirectory() ? newCopyPath + File.separator : newCopyPath,
						list[i].isDirectory() ? newCopyPath : path1);
			}
		} else if (filePath.isFile()) {
			DataInputStream read = new DataInputStream(
					new BufferedInputStream(new FileInputStream(path)));
			DataOutputStream write = new DataOutputStream(
					new BufferedOutputStream(new FileOutputStream(copyPath)));
			// Copies in 524288-byte chunks and writes only the len bytes that each read returns.
			byte[] buf = new byte[512 * 1024];
			int len;
			while ((len = read.read(buf)) != -1) {
				write.write(buf, 0, len);
			}
			read.close();
			write.close();
		} else {
			throw new Exception("请输入正确的文件名或路径名");
		}
	}
	

	/**删除二维码临时文件*/
	public static void delTmp(String tmpPath) throws IOException {
		
		// A path with no colon is taken as a Linux path and handed to rm -rf in a separate
		// process; exec starts the command and returns without waiting for it to finish.
		if (tmpPath.indexOf(":") == -1) {
			// 不含盘符时按linux系统处理，调用rm命令删除
			Runtime.getRuntime().exec(new String[] {"rm", "-rf", tmpPath});
			log.info("linux系统下执行删除二维码临时文件命令======：rm -rf " + tmpPath + "成功");
			
		} else {
			File file = new File(tmpPath);
	        if (!file.isDirectory()) {
	            file.delete();
	            log.info("删除文件成功，文件名称：" + tmpPath);
	        } else if (file.isDirectory()) {
	            String[] filelist = file.list();
	            for (int i = 0; i < filelist.length; i++) {
	                // Windows paths join children with a backslash; subfolders recurse back into
	                // delTmp, and the folder itself is deleted last, after its contents.
	                File delfile = new File(tmpPath + "\\" + filelist[i]);
	                if (!delfile.isDirectory()) {
	                    delfile.delete();
	                    log.info("删除文件成功，文件名称：" + tmpPath + "\\" + filelist[i]);
	                } else if (delfile.isDirectory()) {
	                    delTmp(tmpPath + "\\" + filelist[i]);
	                    log.info("删除文件夹成功，文件夹名称：" + tmpPath + "\\" + filelist[i]);
	                }
	            }
	            log.info(file.getAbsolutePath() + "删除成功");
	            file.delete();
	        }
		}
        
    }
	//判断文件是否存在
	public static boolean fileIsExit(String fileName) {
		File file = new File(fileName);
		if(file.exists()) {
			return true;
		} else {
			return false;
		}
	}
    
	/**
	 * Runs build with the data "123", a sample merchant and paths on local drives; the existence
	 * check only prints a message and does not stop the build call.
	 */
	public static void main(String[] args) {
		try {
			// 加载模板图片
			File file = new File("H:\\487112199015479992.jpg");
			System.out.println(file.getAbsolutePath());
			if (!file.exists()) {
				System.out.println("无此文件");
			}
			build("123", "D:\\Test" + spr, PNG, "146182461279423", "测试商户", "\u202aH:\\487112199015479992.jpg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
