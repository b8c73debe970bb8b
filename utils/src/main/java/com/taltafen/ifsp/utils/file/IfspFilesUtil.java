/*
 * Moves file content between InputStreams, the local filesystem and FTP or SFTP servers. Each
 * remote method opens a new client for the call, hands one upload or download to it, and closes
 * the client in finally, so the connection is released whether the transfer returns or throws.
 * Exceptions from the remote methods propagate unchanged. The local methods copy data in 4096-byte
 * chunks and wrap any failure in an IOException after printing its stack trace.
 */
package com.taltafen.ifsp.utils.file;

import com.taltafen.ifsp.utils.IfspUtil;
import com.taltafen.ifsp.utils.file.ftp.IfspFtpClientUtil;
import com.taltafen.ifsp.utils.file.ftp.IfspSFtpClientUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IfspFilesUtil implements IfspUtil {

	/**
	 * Used only by downloadFile, to report a file that does not exist.
	 */
	private static Logger log = LoggerFactory.getLogger(IfspFilesUtil.class);
	
	public static boolean uploadFileFtp(String hostName, int port, String userName, String passWord, String ftpLang,
			boolean ftpMode, String outFilePath, String outFileName, InputStream inputStream, boolean isRepeat)
			throws Exception {
		
		IfspFtpClientUtil ftpClient = null;
		try {
			// If the constructor throws, ftpClient stays null and finally skips closeFTP.
			ftpClient = new IfspFtpClientUtil(hostName, port, userName, passWord, ftpLang, ftpMode );
			
			return ftpClient.uploadFile(outFilePath, outFileName, inputStream, isRepeat);
		} catch(Exception e) {
			// Rethrows the exception unchanged; the catch serves only to pair with the finally
			// cleanup.
			throw e;
		} finally {
			if (ftpClient != null) {
				ftpClient.closeFTP();
			}
		}
		
	}
	
	/**
	 * 上传文件到SFTP服务器
	 * 
	 * @param hostName   服务器IP (www.baidu.com,127.0.0.1)
	 * @param port       服务器端口号
	 * @param userName   用户名
	 * @param passWord   密码
	 * @param ftpLang    文件服务器语言编码
	 * @param outFilePath 文件存放路径
	 * @param outFileName 存放文件名
	 * @param inputStream 文件输入流
	 * @param isRepeat    是否替换同名文件
	 * @return boolean 是否上传成功
	 * @throws Exception exception
	 */
	public static boolean uploadFileSftp(String hostName, int port, String userName, String passWord, String ftpLang,
			 String outFilePath, String outFileName, InputStream inputStream, boolean isRepeat) throws Exception {
		
		IfspSFtpClientUtil ftpClient = null;
		try {
			ftpClient = new IfspSFtpClientUtil(hostName, port, userName, passWord, ftpLang);
			
			// The boolean result is whatever the SFTP client's uploadFile reports.
			return ftpClient.uploadFile(outFilePath, outFileName, inputStream, isRepeat);
			
		} catch(Exception e) {
			throw e;
		} finally {
			if (ftpClient != null) {
				ftpClient.disconnect();
			}
		}
	}

	/**
	 * Returns the client's in-memory buffer, so the whole remote file is held in memory.
	 */
	public static ByteArrayOutputStream downloadFileFtp(String hostName, int port, String userName, String passWord, String ftpLang,
			boolean ftpMode, String downloadFilePath) throws Exception {
		
		IfspFtpClientUtil ftpClient = null;
		try {
			ftpClient = new IfspFtpClientUtil(hostName, port, userName, passWord, ftpLang, ftpMode );
			
			return ftpClient.downloadFile(downloadFilePath);
			
		} catch(Exception e) {
			throw e;
		} finally {
			if (ftpClient != null) {
				ftpClient.closeFTP();
			}
		}
	}

	public static ByteArrayOutputStream downloadFileSftp(String hostName, int port, String userName, String passWord, String ftpLang,
			String downloadFilePath) throws Exception {

		IfspSFtpClientUtil ftpClient = null;
		try {
			ftpClient = new IfspSFtpClientUtil(hostName, port, userName, passWord, ftpLang);
			
			return ftpClient.downloadFile(downloadFilePath);
		} catch (Exception e) {
			throw e;
		} finally {
			if (ftpClient != null) {
				ftpClient.disconnect();
			}
		}
	}

	public static boolean uploadFile(InputStream inputStream, String outFilePath, String outFileName) 
			throws IOException {
		
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			File file = new File(outFilePath);
			// The result of mkdirs is not checked; if the directory cannot be created, the
			// FileOutputStream below throws and the error is wrapped as an IOException.
			if (!file.exists() && !file.isDirectory()) {
				file.mkdirs();
			}

			bis = new BufferedInputStream(inputStream);
			// FileOutputStream truncates an existing file of the same name, so the file is
			// overwritten.
			bos = new BufferedOutputStream(new FileOutputStream(outFilePath + "/" + outFileName));

			// len first sizes the buffer and then holds each read count; for a 10000-byte input,
			// reads usually return 4096, 4096 and 1808, then -1 ends the loop.
			int len = 4096;
			byte[] b = new byte[len];
			while((len = bis.read(b)) != -1) {
				bos.write(b, 0, len);
			}
			bos.flush();
			// Closing bis also closes the caller's inputStream, so the caller must not reuse it.
			// The second close in finally has no effect.
			bis.close();
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		} finally {
			if (bis != null) {
				bis.close();
			}
			if (bos != null) {
				bos.close();
			}
		}
	}

	public static ByteArrayOutputStream downloadFile(String downloadFilePath)
			throws IOException {

		ByteArrayOutputStream outStream = null;
		BufferedInputStream bis = null;
		try {
			File files = new File(downloadFilePath);
			// A missing path returns null instead of throwing, so callers must check for null.
			if (!files.exists()) {
				log.error("加载文件信息：[ " + downloadFilePath + " ] 失败,文件不存在...");
				return null;
			}

			bis = new BufferedInputStream(new FileInputStream(downloadFilePath));
			outStream = new ByteArrayOutputStream();
			
			int len = 4096;
			byte[] b = new byte[len];
			while((len = bis.read(b)) != -1) {
				outStream.write(b, 0, len);
			}

			outStream.flush();
			bis.close();

			return outStream;
		} catch (IOException e) {
			e.printStackTrace();
			throw new IOException(e);
		} finally {
			if (bis != null) {
				bis.close();
			}
			if (outStream != null) {
				// Closing a ByteArrayOutputStream has no effect, so the returned buffer can still
				// be read.
				outStream.close();
			}
		}
	}
	
	/**
	 * Prints the downloaded bytes using ByteArrayOutputStream.toString, which decodes them with
	 * the platform charset.
	 */
	public static void main(String[] args) {
		try {
			System.out.println(downloadFile("/home/was/files/01/20160905192931DA385CF254D64DA283C23F6B933970C1.pfx"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
