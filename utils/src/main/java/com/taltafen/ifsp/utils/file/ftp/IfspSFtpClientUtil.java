/*
 * Wraps a JSch SFTP session with password login to upload, list, delete and download remote files.
 * A constructor connects at once through getConnectionFTP, which fills the shared sftpClient,
 * channel and sshSession fields that the other methods use. Most transfer and delete methods call
 * disconnect in a finally block, so an instance normally serves one operation and needs
 * getConnectionFTP again before more work. The channel's working directory is also shared: any
 * method that calls cd changes where later relative names resolve. Downloads return in-memory
 * streams, write to a caller's stream or write to a local file.
 */
package com.taltafen.ifsp.utils.file.ftp;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.taltafen.ifsp.utils.IfspUtil;
import com.taltafen.ifsp.utils.verify.IfspDataVerifyUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SFTP客户端类
 */
public class IfspSFtpClientUtil implements IfspUtil {

	private static Logger log = LoggerFactory.getLogger(IfspSFtpClientUtil.class);

	/**
	 * Set only by getConnectionFTP and never reset by disconnect, so the null checks below detect
	 * only a connection that was never made.
	 */
	private ChannelSftp sftpClient;

	/**
	 * The same object as sftpClient once the cast in getConnectionFTP has run; kept as the generic
	 * channel type.
	 */
	private Channel channel;

	private Session sshSession;

	private String hostName;

	private int port;

	private String userName;

	private String passWord;

	/**
	 * Milliseconds allowed for the SSH session to connect (10 seconds); the sftp channel's own
	 * connect gets no timeout.
	 */
	private int sftpConnectTimeout = 10000;

	/**
	 * SFTP的编码规则,默认:UTF-8
	 */
	private String ftpLang = "UTF-8";

	/**
	 * 默认构造函数
	 * 
	 * @throws Exception 异常
	 */
	public IfspSFtpClientUtil() throws Exception {

		// Connects with the fields as initialised: host, user and password are unset and port is
		// 0.
		getConnectionFTP();
	}

	/**
	 * 构造函数
	 * 
	 * @param hostName 主机名
	 * @param port 端口
	 * @param userName 用户名
	 * @param passWord 密码
	 * @param ftpLang 编码格式
	 */
	public IfspSFtpClientUtil(String hostName, int port, String userName, String passWord, String ftpLang)
			throws Exception {

		// Each missing value is reported as a NullPointerException before any network work, so bad
		// arguments never open a connection.
		if (IfspDataVerifyUtil.isEmpty(hostName)) {
			throw new NullPointerException("创建SFTP连接失败：[ SFTP_IP is null ]");
		}

		// Rejects port 0; a negative port passes here and later takes the two-argument getSession
		// branch.
		if (IfspDataVerifyUtil.isEmpty(port) || port == 0) {
			throw new NullPointerException("创建SFTP连接失败：[ SFTP_PORT is null ]");
		}

		if (IfspDataVerifyUtil.isEmpty(userName)) {
			throw new NullPointerException("创建SFTP连接失败：[ userName is null ]");
		}

		if (IfspDataVerifyUtil.isEmpty(passWord)) {
			throw new NullPointerException("创建SFTP连接失败：[ passWord is null ]");
		}

		this.hostName = hostName;
		this.port = port;
		this.userName = userName;
		this.passWord = passWord;

		// A blank encoding keeps the UTF-8 default.
		if (IfspDataVerifyUtil.isNotBlank(ftpLang)) {
			this.ftpLang = ftpLang;
		}

		getConnectionFTP();

	}

	/**
	 * 连接FTP
	 * 
	 * @return sftp client
	 * @throws JSchException 异常
	 */
	public ChannelSftp getConnectionFTP() throws JSchException, SftpException {

		log.info("SFTP服务器地址：[ 服务器地址(IP)：" + hostName + " , 服务器端口(PORT)：" + port + " ]");

		try {

			JSch jsch = new JSch();

			// 使用本机已知主机列表校验服务器公钥
			jsch.setKnownHosts(System.getProperty("user.home") + File.separator + ".ssh" + File.separator + "known_hosts");

			// 连接服务器，采用用户名，密码，端口号的方式连接
			if (port <= 0) {
				// Without a port, JSch uses the standard SSH port 22.
				sshSession = jsch.getSession(userName, hostName);
			} else {
				sshSession = jsch.getSession(userName, hostName, port);
			}

			if (sshSession == null) {
				log.error("SFTP服务器地址：[ session is null ]");
				return null;
			}
			log.debug("SFTP服务器登录：[ 用户名(UserName)：" + userName + " ]");
			// 设置登陆密码
			sshSession.setPassword(passWord);

			Properties sshConfig = new Properties();

			// With strict checking, the server key must already be in the known_hosts file loaded
			// above; an unknown or changed key makes connect throw JSchException.
			sshConfig.put("StrictHostKeyChecking", "yes");

			sshSession.setConfig(sshConfig);

			// 设置连接超时时间
			sshSession.connect(sftpConnectTimeout);

			// The sftp subsystem runs on the session connected just above, so this step must
			// follow a successful connect.
			channel = sshSession.openChannel("sftp");

			channel.connect();

			sftpClient = (ChannelSftp) channel;

			// Remote names later passed to cd, put, get, ls and rm are encoded in this charset.
			sftpClient.setFilenameEncoding(ftpLang);

			log.info("SFTP服务器登录：[ 成功 ]");

		} catch (JSchException e) {
			// The failure is logged and rethrown; sshSession may already be assigned but
			// unconnected.
			log.error("SFTP服务器登录：[ 失败 ]", e);
			throw e;
		}

		return sftpClient;

	}

	/**
	 * Closes the channel before the session it runs on, each only if still connected, so a second
	 * call does nothing. If no connection was ever made, the null fields raise an exception that
	 * is only logged.
	 */
	public void disconnect() {

		try {
			if (sftpClient.isConnected()) {
				sftpClient.disconnect();
			}
			if (sshSession.isConnected()) {
				sshSession.disconnect();
			}
			log.info("退出SFTP服务器登录：[ 成功 ]");
		} catch (Exception e) {
			log.error("退出SFTP服务器登录：[ 失败 ," + e.getMessage() + "]", e);
		}
	}

	/**
	 * 上传文件
	 * 
	 * @param path 目录
	 * @param fileName 文件名
	 * @param inputStream 文件输入流
	 * @param isRepeat 是否可以覆盖
	 */
	public boolean uploadFile(String path, String fileName, InputStream inputStream, boolean isRepeat)
			throws SftpException, UnsupportedEncodingException {
		// The early returns below happen before the try, so they return false and leave the
		// connection open; once past them, the finally block always disconnects.
		boolean success = false;
		if (sftpClient == null) {
			log.error("SFTP文件上传失败：[ sftpClient is null ]");
			return false;
		}

		if (IfspDataVerifyUtil.isBlank(path)) {
			log.error("SFTP文件上传失败：[ path is null ]");
			return false;
		}

		if (IfspDataVerifyUtil.isBlank(fileName)) {
			log.error("SFTP文件上传失败：[ fileName is null ]");
			return false;
		}

		log.warn("SFTP文件上传：[ 文件目录：" + path + ",文件：" + fileName + " 开始    ]");
		try {

			// mkdir creates a single level, so if the parent of path is also missing,
			// createDirectory throws SftpException, which propagates to the caller.
			if (!existDirectory(path)) {
				log.warn("SFTP文件上传：[ 文件目录：" + path + ",不存在，手动创建  ]");

				// 目录不存在则手动创建
				if (!createDirectory(path)) {
					log.error("SFTP文件上传失败：[ 文件目录：" + path + ",手动创建失败 ]");
					return false;
				}
				log.warn("SFTP文件上传：[ 文件目录：" + path + ",手动创建成功  ]");
			}

			// The channel encodes the path in ftpLang itself (setFilenameEncoding).
			sftpClient.cd(path);

			// The relative fileName is written into path after the cd; JSch's default put mode
			// overwrites an existing file.
			sftpClient.put(inputStream, fileName);

			success = true;

			log.warn("SFTP文件上传：[ 文件目录：" + path + ",文件：" + fileName + " 成功  ]");

		} catch (SftpException e) {
			throw e;
		} finally {
			this.disconnect();
		}

		return success;
	}

	/**
	 * 改变FTP目录
	 * 
	 * @param path 路径
	 * @return 成功返回true
	 */
	public boolean changeDirectory(String path) throws SftpException {
		// A failed cd throws instead of returning false. The new directory then applies to all
		// later relative names on this channel.
		sftpClient.cd(path);
		return true;

	}

	/**
	 * 创建FTP目录
	 * 
	 * @param path 路径
	 * @return 成功返回true
	 */
	public boolean createDirectory(String path) throws SftpException {
		// Returns true or throws; an SFTP mkdir fails if the directory exists or its parent is
		// missing.
		sftpClient.mkdir(path);
		return true;

	}

	/**
	 * 删除FTP目录
	 * 
	 * @param path 路径
	 * @return 成功返回true
	 */
	public boolean removermdir(String path) throws SftpException {
		// SFTP rmdir fails on a non-empty directory, and that failure surfaces as SftpException.
		sftpClient.rmdir(path);
		return true;

	}

	/**
	 * 删除FTP文件
	 * 
	 * @param path 路径
	 * @param fileName 名称
	 * @return 成功返回true, 参数为空返回false
	 */
	public boolean removermdir(String path, String fileName) throws SftpException {
		if (IfspDataVerifyUtil.isBlank(path)) {
			log.error("SFTP文件删除失败：[ path is null ]");
			return false;
		}
		if (IfspDataVerifyUtil.isBlank(fileName)) {
			log.error("SFTP文件删除失败：[ fileName is null ]");
			return false;
		}
		// Leaves the working directory at path and does not disconnect, unlike deleteFile(path,
		// fileName).
		sftpClient.cd(path);
		sftpClient.rm(fileName);
		return true;

	}

	/**
	 * 判断目录(或文件)是否存在
	 * 
	 * @param path 路径
	 * @return true 存在 false 不存在
	 */
	public boolean existDirectory(String path) throws SftpException {
		Vector<?> content;
		try {
			if (IfspDataVerifyUtil.isBlank(path)) {
				log.error("SFTP文件删除失败：[ pathFile is null ]");
				return false;
			}
			// ls also succeeds on a plain file, so any existing entry counts, not only
			// directories.
			content = sftpClient.ls(path);
			if (content != null) {
				return true;
			} else {
				return false;
			}

		} catch (SftpException e) {
			// Only a missing-entry error means "absent"; permission or connection errors are
			// rethrown.
			if (e.id == ChannelSftp.SSH_FX_NO_SUCH_FILE) {
				return false;
			}
			throw e;
		}
	}

	/**
	 * 删除文件
	 * 
	 * @param pathFile 删除文件路径
	 */
	public boolean deleteFile(String pathFile) throws SftpException {
		try {
			if (IfspDataVerifyUtil.isBlank(pathFile)) {
				log.error("SFTP文件删除失败：[ pathFile is null ]");
				return false;
			}
			// A relative pathFile resolves against the channel's current directory, which an
			// earlier cd may have moved.
			sftpClient.rm(pathFile);

			return true;
		} catch (SftpException e) {
			log.error("SFTP文件删除异常：[ 文件：" + pathFile + " , 失败：" + e.getMessage() + " ]", e);
			throw e;
		} finally {
			this.disconnect();
		}
	}

	/**
	 * 删除文件
	 * 
	 * @param path 目录
	 * @param fileName 文件名称
	 */
	public boolean deleteFile(String path, String fileName) throws SftpException {
		try {
			if (IfspDataVerifyUtil.isBlank(path)) {
				log.error("SFTP文件删除失败：[ path is null ]");
				return false;
			}
			if (IfspDataVerifyUtil.isBlank(fileName)) {
				log.error("SFTP文件删除失败：[ pathFile is null ]");
				return false;
			}
			// The cd remains in effect on the channel until the finally block disconnects.
			sftpClient.cd(path);
			sftpClient.rm(fileName);
			return true;
		} catch (SftpException e) {
			log.error("SFTP文件删除异常：[ 文件：" + path + "/" + fileName + " , 失败：" + e.getMessage() + " ]", e);
			throw e;
		} finally {
			this.disconnect();
		}
	}

	/**
	 * 获取路径下所有文件名称
	 * 
	 * @param path 目录
	 * @return 文件列表
	 */
	public List<String> getFileNameList(String path) throws SftpException {
		List<String> fileNameList;

		if (IfspDataVerifyUtil.isBlank(path)) {
			log.error("SFTP文件列表获取失败：[ path is null ]");
			return null;
		}

		fileNameList = new ArrayList<String>();

		// Entries come back as ChannelSftp.LsEntry objects; listing a plain file yields one entry
		// with that file's name.
		Vector<?> fileList = sftpClient.ls(path);
		Iterator<?> it = fileList.iterator();
		while (it.hasNext()) {
			String fileName = ((ChannelSftp.LsEntry) it.next()).getFilename();
			// The listing includes the "." and ".." entries, which are dropped here. Subdirectory
			// names are kept; downFileList skips them.
			if (".".equals(fileName) || "..".equals(fileName)) {
				continue;
			}
			fileNameList.add(fileName);
		}

		log.info("SFTP文件列表获取：[ 共：" + fileNameList.size() + " 条 ]");
		return fileNameList;
	}

	/**
	 * 下载文件
	 * 
	 * @param filePath 文件路径
	 * @return 输入流
	 * @throws SftpException 异常
	 */
	public InputStream downFile(String filePath) throws IOException, SftpException {
		// Returns null for a blank path or a missing client without disconnecting.
		InputStream in = null;
		if (IfspDataVerifyUtil.isBlank(filePath)) {
			log.error("SFTP文件下载失败：[ path is null ]");
			return null;
		}
		if (sftpClient == null) {
			log.error("SFTP文件下载失败：[ sftpClient is null ]");
			return null;
		}

		try {
			// The whole remote file is read into memory, and the remote stream is closed before
			// the finally block disconnects, so the returned stream stays readable with no
			// connection.
			try (InputStream remote = sftpClient.get(filePath)) {
				in = new ByteArrayInputStream(remote.readAllBytes());
			}
			// For a ByteArrayInputStream, available() is the unread byte count, here the full file
			// size.
			log.info("getBufferSize=" + in.available());
			log.info("SFTP文件下载：[ 文件：" + filePath + ",成功,文件大小：" + in.available() + " 字节 ]");
		} catch (IOException e) {
			log.error("SFTP文件下载异常：[ 文件：" + filePath + " , 失败：" + e.getMessage() + " ]", e);
			throw e;
		} catch (SftpException e) {
			log.error("SFTP文件下载异常：[ 文件：" + filePath + " , 失败：" + e.getMessage() + " ]", e);
			throw e;
		} finally {
			this.disconnect();
		}

		return in;
	}

	/**
	 * 下载文件
	 * 
	 * @param pathFileName 文件路径（调用disconnect关闭连接资源）
	 */
	public ByteArrayOutputStream downloadFile(String pathFileName) throws IOException, SftpException {
		// Unlike the other downloads, this one never disconnects, which lets downFileList call it
		// once per file over one connection; the caller must disconnect.
		if (IfspDataVerifyUtil.isBlank(pathFileName)) {
			log.error("SFTP文件下载失败：[ pathFileName is null ]");
			return null;
		}

		if (sftpClient == null) {
			log.error("SFTP文件下载失败：[ sftpClient is null ]");
			return null;
		}

		log.info("SFTP文件下载：[ 文件：" + pathFileName + "开始 ]");
		ByteArrayOutputStream outStream = null;
		InputStream is = null;
		try {
			is = sftpClient.get(pathFileName);
			outStream = new ByteArrayOutputStream();

			// Reads at most 10,240 bytes per call, so a 25,000-byte file takes at least three
			// reads, for example 10,240, 10,240 and 4,520.
			byte[] bs = new byte[1024 * 10];
			int n = 0; // 每次读取的字节长度
			// read returns -1 at end of stream; with a non-empty buffer it never returns 0, so the
			// loop ends only at the end of the file.
			while ((n = is.read(bs)) > 0) {
				outStream.write(bs, 0, n);
			}
			log.info("SFTP文件下载：[ 文件：" + pathFileName + ",成功 ,文件大小：" + outStream.size() + " 字节 ]");
		} catch (SftpException e) {
			log.error("SFTP文件下载异常：[ " + e.getMessage() + " ]", e);
			throw e;
		} finally {
			// Closing a ByteArrayOutputStream has no effect, so the returned stream still holds
			// every byte copied.
			if (null != outStream) {
				outStream.close();
			}
			if (null != is) {
				is.close();
			}
		}

		return outStream;
	}

	/**
	 * 下载文件
	 * 
	 * @param pathFileName 文件路径
	 * @param outputStream 输出流
	 */
	public void downloadFile(String pathFileName, FileOutputStream outputStream) throws IOException, SftpException {

		if (IfspDataVerifyUtil.isBlank(pathFileName)) {
			log.error("SFTP文件下载失败：[ path is null ]");
			return;
		}

		if (sftpClient == null) {
			log.error("SFTP文件下载失败：[ sftpClient is null ]");
			return;
		}

		try {

			// The caller owns outputStream: this method does not close it, although it disconnects
			// afterwards.
			sftpClient.get(pathFileName, outputStream);
			log.info("SFTP文件下载：[ 文件：" + pathFileName + ",成功 ,输出地址：" + outputStream + "]");
		} catch (SftpException e) {
			log.error("SFTP文件下载失败：[ " + e.getMessage() + " ]", e);
			throw e;
		} finally {
			this.disconnect();
		}
	}

	/**
	 * 下载文件
	 * 
	 * @param pathFileName 下载地址
	 * @param outFilePath 输出地址
	 */
	public void downloadFile(String pathFileName, String outFilePath) throws IOException, SftpException {

		if (IfspDataVerifyUtil.isBlank(pathFileName)) {
			log.error("SFTP文件下载失败：[ pathFileName is null ]");
			return;
		}

		if (IfspDataVerifyUtil.isBlank(outFilePath)) {
			log.error("SFTP文件下载失败：[ outFilePath is null ]");
			return;
		}

		if (sftpClient == null) {
			log.error("SFTP文件下载失败：[ sftpClient is null ]");
			return;
		}

		// FileOutputStream creates or truncates the local file before the transfer, so a failed
		// get still leaves that file behind. Try-with-resources closes it before the finally block
		// disconnects.
		try {
			// SFTP写法
			try (OutputStream out = new FileOutputStream(new File(outFilePath))) {
				sftpClient.get(pathFileName, out);
			}
			log.info("SFTP文件下载：[ 文件：" + pathFileName + ",成功 ,输出路径：" + outFilePath + " ]");
		} catch (SftpException e) {
			log.error("SFTP文件下载失败：[ " + e.getMessage() + " ]", e);
			throw e;
		} finally {
			this.disconnect();
		}
	}

	/**
	 * 从SFTP下载文件
	 * 
	 * @param path 文件在服务器上的存放的路径
	 * @param fileName 要下载的文件名称
	 * @param outFilePath 下载到本地保存的路径
	 */
	public void downloadFile(String path, String fileName, String outFilePath) throws IOException, SftpException {
		if (IfspDataVerifyUtil.isBlank(path)) {
			log.error("SFTP文件下载失败：[ path is null ]");
			return;
		}

		if (IfspDataVerifyUtil.isBlank(fileName)) {
			log.error("SFTP文件下载失败：[ fileName is null ]");
			return;
		}

		if (IfspDataVerifyUtil.isBlank(outFilePath)) {
			log.error("SFTP文件下载失败：[ outFilePath is null ]");
			return;
		}

		if (sftpClient == null) {
			log.error("SFTP文件下载失败：[ sftpClient is null ]");
			return;
		}
		try {
			// Changes the working directory so that fileName below resolves inside path.
			sftpClient.cd(path);

			// The local file is closed before the log line and before the disconnect in finally.
			try (OutputStream out = new FileOutputStream(new File(outFilePath))) {
				// 下载文件
				sftpClient.get(fileName, out);
			}

			log.info("SFTP文件下载：[ 文件：" + path + "/" + fileName + ",成功,输出地址：" + outFilePath + " ]");
		} catch (IOException e) {
			log.error("SFTP文件下载失败：[ " + e.getMessage() + " ]", e);
			throw e;
		} catch (SftpException e) {
			log.error("SFTP文件下载失败：[ " + e.getMessage() + " ]", e);
			throw e;
		} finally {
			this.disconnect();
		}
	}

	/**
	 * 从SFTP下载文件
	 * 
	 * @param path 文件在服务器上的存放的路径
	 * @param fileName 要下载的文件名称
	 */
	public ByteArrayOutputStream downFile(String path, String fileName) throws IOException, SftpException {
		if (IfspDataVerifyUtil.isBlank(path)) {
			log.error("SFTP文件下载失败：[ path is null ]");
			return null;
		}

		if (IfspDataVerifyUtil.isBlank(fileName)) {
			log.error("SFTP文件下载失败：[ fileName is null ]");
			return null;
		}
		if (sftpClient == null) {
			log.error("SFTP文件下载失败：[ sftpClient is null ]");
			return null;
		}

		ByteArrayOutputStream outStream = null;
		InputStream is = null;
		try {
			// The cd must come first because the get that follows uses the relative fileName.
			sftpClient.cd(path);
			is = sftpClient.get(fileName);
			outStream = new ByteArrayOutputStream();

			byte[] bs = new byte[1024 * 10];
			int n = 0; // 每次读取的字节长度
			while ((n = is.read(bs)) > 0) {
				outStream.write(bs, 0, n);
			}

			log.info("SFTP文件下载：[ 文件：" + path + "/" + fileName + ",成功 ,文件大小：" + outStream.size() + " 字节]");

		} catch (IOException e) {
			log.error("SFTP文件下载失败：[ " + e.getMessage() + " ]", e);
			throw e;
		} catch (SftpException e) {
			log.error("SFTP文件下载失败：[ " + e.getMessage() + " ]", e);
			throw e;
		} finally {
			// The buffer stays usable after close, and the input stream is closed before
			// disconnect releases the channel.
			if (null != outStream) {
				outStream.close();
			}
			if (null != is) {
				is.close();
			}
			this.disconnect();
		}
		return outStream;
	}

	/**
	 * 从SFTP下载文件列表
	 * 
	 * @param path 文件在服务器上的存放的路径
	 * 
	 *            (调用disconnect关闭连接资源)
	 */
	public List<ByteArrayOutputStream> downFileList(String path) throws SftpException, IOException {
		List<ByteArrayOutputStream> list;
		if (IfspDataVerifyUtil.isBlank(path)) {
			log.error("SFTP文件下载失败：[ path is null ]");
			return null;
		}
		if (sftpClient == null) {
			log.error("SFTP文件下载失败：[ sftpClient is null ]");
			return null;
		}

		// Connection is left open on success and on failure, as the Javadoc notes, so the caller
		// must call disconnect.
		list = new ArrayList<ByteArrayOutputStream>();
		try {

			// 获取名称列表
			List<String> fileNameList = getFileNameList(path);

			// An empty directory returns null, while a directory holding only subdirectories
			// returns an empty list: for entries a/ and b/, both are skipped and the list stays
			// empty.
			if (IfspDataVerifyUtil.isEmptyList(fileNameList)) {
				return null;
			}
			sftpClient.cd(path);
			// After the cd, each relative name is passed to stat; directories are skipped and
			// every remaining file becomes one buffer, in listing order.
			for (String fileName : fileNameList) {
				// 子目录不下载
				if (sftpClient.stat(fileName).isDir()) {
					continue;
				}
				// 下载文件
				ByteArrayOutputStream bos = downloadFile(fileName);
				// downloadFile(String) resolves fileName against path, the directory set by the cd
				// above.
				list.add(bos);
			}
		} catch (SftpException e) {
			log.error("SFTP文件下载失败：[ " + e.getMessage() + " ]", e);
			throw e;
		}
		return list;
	}

	/**
	 * 从SFTP下载文件
	 * 
	 * @param path 文件在服务器上的存放的路径
	 * @param fileName 要下载的文件名称
	 * @param localPath 下载到本地保存的路径
	 */
	public boolean downFile(String path, String fileName, String localPath) throws IOException, SftpException {

		// Always returns true; blank arguments return early inside downloadFile, and failures
		// arrive as exceptions.
		downloadFile(path, fileName, localPath);

		return true;
	}

	/**
	 * Opens a connection with fixed settings and runs one two-argument download, which disconnects
	 * when it finishes.
	 */
	public static void main(String[] args) {

		try {
			IfspSFtpClientUtil sftp = new IfspSFtpClientUtil("203.0.113.10", 22, "sftpuser", "<password>", "UTF-8");
			sftp.downloadFile("/home/sftpuser/sftptest/20161013/3333.xml", "C:\\sftptest\\22.xml");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
