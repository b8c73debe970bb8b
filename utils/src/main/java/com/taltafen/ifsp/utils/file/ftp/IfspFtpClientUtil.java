/*
 * Wraps one Apache Commons Net FTPClient held in a field, which both constructors connect,
 * configure and log in through getConnectionFTP before any other call. The public methods then
 * send commands over that single control connection to upload, list, check, download (to memory or
 * a local file) and delete files and directories, and closeFTP logs out and disconnects at the
 * end. Several methods change the server's working directory as a side effect, and later steps
 * rely on that, so call order matters. Most methods re-encode path and file names from ftpLang
 * bytes into ISO-8859-1 chars before sending them.
 */
package com.taltafen.ifsp.utils.file.ftp;

import com.taltafen.ifsp.utils.IfspUtil;
import com.taltafen.ifsp.utils.verify.IfspDataVerifyUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each instance owns one connection and its working directory, and nothing is synchronized, so
 * calls from several threads would interleave on the same control channel.
 */
public class IfspFtpClientUtil implements IfspUtil {

    private static Logger log = LoggerFactory.getLogger(IfspFtpClientUtil.class);

    /**
     * Replaced by a new client on every getConnectionFTP call; it is left disconnected when login
     * fails.
     */
    FTPClient ftpClient;

    /**
     * 默认的FTP连接参数
     */
    private int FTP_FILE_SIZE = 4096;
    /**
     * Buffer size in bytes passed to setBufferSize.
     */
    private String hostName;
    private int port;
    private String userName;
    private String passWord;
    /**
     * True selects passive mode and false active mode, both at connect time and again before most
     * transfers.
     */
    private boolean ftpMode = false;
    /**
     * Used both as the control encoding and as the charset for turning names into bytes before the
     * ISO-8859-1 reinterpretation; a blank constructor argument keeps UTF-8.
     */
    private String ftpLang = "UTF-8";

    public IfspFtpClientUtil() throws Exception {
        // Connects using the fields as initialised: UTF-8 control encoding and active mode, with
        // host, port and credentials not set beforehand.
        this.getConnectionFTP();
    }

    public IfspFtpClientUtil(String hostName, int port, String userName, String passWord, String ftpLang,
            boolean ftpMode) throws Exception {

        // Each check throws NullPointerException with a message naming the missing value, before
        // any field is assigned or any connection is opened.
        if (IfspDataVerifyUtil.isEmpty(hostName)) {
            throw new NullPointerException("创建FTP连接失败：[ FTP_IP is null ]");
        }
        // A port of 0 is rejected here; other values, negative ones included, reach connect
        // unchanged.
        if (IfspDataVerifyUtil.isEmpty(port) || port == 0) {
            throw new NullPointerException("创建FTP连接失败：[ FTP_PORT is null ]");
        }
        if (IfspDataVerifyUtil.isEmpty(userName)) {
            throw new NullPointerException("创建FTP连接失败：[ userName is null ]");
        }
        if (IfspDataVerifyUtil.isEmpty(passWord)) {
            throw new NullPointerException("创建FTP连接失败：[ passWord is null ]");
        }

        this.hostName = hostName;
        this.port = port;
        this.userName = userName;
        this.passWord = passWord;
        this.ftpMode = ftpMode;

        if (IfspDataVerifyUtil.isNotBlank(ftpLang)) {
            this.ftpLang = ftpLang;
        }

        // Connection and login errors from connect propagate as IOException, but a refused login
        // does not throw (see getConnectionFTP).
        this.getConnectionFTP();

    }

    private FTPClient getConnectionFTP() throws IOException {
        log.info("FTP服务器地址：[ 服务器地址(IP)：" + this.hostName + " , 服务器端口(PORT)：" + this.port + " ]");
        // A fresh client on each call, so any earlier client referenced by the field is dropped
        // without being closed here.
        ftpClient = new FTPClient();
        ftpClient.connect(hostName, port);

        // 设置缓存大小
        try {
            ftpClient.setBufferSize(FTP_FILE_SIZE);
            log.debug("FTP服务器地址：[ 缓存大小(FILE_SIZE)：" + this.FTP_FILE_SIZE + " ]");
        } catch (NumberFormatException e) {
            throw new NumberFormatException("创建FTP连接失败：[ FTP_PORT Format Error ]");
        }
        // 设置文件类型（二进制）
        ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
        // 设置传输模式为流模式
        ftpClient.setFileTransferMode(FTPClient.STREAM_TRANSFER_MODE);

        log.debug("FTP服务器：[ 字符集(FTP_LANG)：" + this.ftpLang + " ]");
        ftpClient.setControlEncoding(this.ftpLang);

        // 判断FTP链接工作模式
        if (ftpMode) {
            log.info("FTP服务器连接模式：[ 被动模式 ]");
            this.ftpClient.enterLocalPassiveMode();
        } else {
            log.info("FTP服务器连接模式：[ 主动模式 ]");
            this.ftpClient.enterLocalActiveMode();
        }
        // 登录
        log.debug("FTP服务器登录：[ 用户名(UserName)：" + this.userName + " , 密码(Password)：****** ]");
        // Control encoding and transfer mode are set before login so the user name and every later
        // path use ftpLang. Many servers refuse TYPE before login, so binary is set again once
        // logged in. A failed login disconnects without an exception, so the constructor still
        // returns.
        boolean logSign = this.ftpClient.login(this.userName, this.passWord);
        if (logSign) {
            log.info("FTP服务器登录：[ 成功 ]");
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
        } else {
            log.info("FTP服务器登录：[ 失败 ]");
            if (this.ftpClient != null && ftpClient.isConnected()) {
                this.ftpClient.disconnect();
            }
        }
        // The client is returned even after a failed login; both constructors ignore the return
        // value.
        return ftpClient;
    }

    /**
     * FTP上传(文件流)
     *
     * @param path 远程文件路径
     * @param fileName 文件名称
     * @param inputStream 文件流
     * @param isRepeat 是否允许覆盖
     */
    public boolean uploadFile(String path, String fileName, InputStream inputStream, boolean isRepeat) {
        boolean success = false;
        try {
            // Reinterprets the path's bytes in ftpLang as ISO-8859-1, one char per byte, as the
            // commands are sent. A Chinese character that is 3 bytes in UTF-8 becomes 3 chars here.
            path = new String(path.getBytes(this.ftpLang), "ISO-8859-1");

            // existDirectory works by changing into the directory, so on success the working
            // directory is already path.
            if (!this.existDirectory(path)) {
                log.warn("FTP文件上传：[ 文件目录：" + path + ",不存在，手动创建  ]");
                boolean sign = this.createDirectory(path);
                if (sign) {
                    log.warn("FTP文件上传：[ 文件目录：" + path + ",手动创建成功  ]");
                } else {
                    log.error("FTP文件上传失败：[ 文件目录：" + path + ",手动创建失败 ]");
                    return false;
                }
            }

            // isFileExist changes into path again and compares the unconverted fileName with the
            // listed names.
            if (this.isFileExist(path, fileName)) {
                log.warn("FTP文件上传：[ 文件目录：" + path + ",文件：" + fileName + ",已经存在，是否覆盖  ]");
                // When overwriting is not allowed, the existing file is kept, the caller's stream
                // is closed and true is returned, the same as a successful upload.
                if (!isRepeat) {
                    log.warn("FTP文件上传：[ 不覆盖  ]");
                    inputStream.close();
                    return true;
                }
                log.warn("FTP文件上传：[ 覆盖  ]");
                // Deletes relative to the working directory that isFileExist just set to path,
                // using the unconverted name.
                this.deleteFile(fileName);
            }
            ftpClient.changeWorkingDirectory(path);
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            // storeFile reads inputStream to its end; success is the server's positive completion
            // reply.
            success = ftpClient.storeFile(new String(fileName.getBytes(this.ftpLang), "ISO-8859-1"), inputStream);
            inputStream.close();
            log.warn("FTP文件上传：[ 文件目录：" + path + ",文件：" + fileName + (success ? ",成功  ]" : ",失败  ]"));
        } catch (Exception e) {
            // The exception is printed and success returned as it stands, so false unless
            // storeFile had already returned true.
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 检出FTPServer工作目录（路径）
     *
     * @param path
     * @return
     * @throws IOException
     */
    public boolean changeDirectory(String path) throws IOException {
        return ftpClient.changeWorkingDirectory(path);
    }

    /**
     * 在FTPServer中创建一个目录（文件夹）
     *
     * @param pathName
     * @return
     * @throws IOException
     */
    public boolean createDirectory(String pathName) throws IOException {
        // Sends a single MKD for the whole name; true only on a positive reply.
        return ftpClient.makeDirectory(pathName);
    }

    /**
     * 在FTPServer中删除一个指定目录（文件夹）
     *
     * @param path
     * @return
     * @throws IOException
     */
    public boolean removeDirectory(String path) throws IOException {
        return ftpClient.removeDirectory(path);
    }

    /**
     * 判断文件目录是否存在
     *
     * @param path
     * @return
     * @throws IOException
     */
    public boolean existDirectory(String path) throws IOException {
        // Leaves the working directory at path whenever it returns true; a false result leaves it
        // unchanged.
        return ftpClient.changeWorkingDirectory(path);
    }

    /**
     * 在FTPServer中删除一个指定的目录（文件夹）连带其下的子目录及文件
     *
     * @param path 服务器文件夹路径
     * @param isAll 是否删除其子目录
     * @return
     * @throws IOException
     */
    public boolean removeDirectory(String path, boolean isAll) throws IOException {

        // 根据路径删除指定的目录
        if (!isAll) {
            return this.removeDirectory(path);
        }

        // 删除带内容的目录
        FTPFile[] ftpFileArr = ftpClient.listFiles(path);
        if (ftpFileArr == null || ftpFileArr.length == 0) {
            return this.removeDirectory(path);
        }

        // Depth-first: each subdirectory is emptied and removed before its parent's final RMD. For
        // path "a" holding file "x" and folder "b" with file "y", the calls are delete a/b/y, RMD
        // a/b, delete a/x, RMD a, in listing order.
        for (FTPFile ftpFile : ftpFileArr) {
            String name = ftpFile.getName();
            if (ftpFile.isDirectory()) {
                System.out.println("* [sD]Delete subPath [" + path + "/" + name + "]");
                // The results of the nested removals and file deletes are ignored; only the final
                // RMD decides the return value.
                this.removeDirectory(path + "/" + name, true);
            } else if (ftpFile.isFile()) {
                System.out.println("* [sF]Delete file [" + path + "/" + name + "]");
                this.deleteFile(path + "/" + name);
            } else if (ftpFile.isSymbolicLink()) {

            } else if (ftpFile.isUnknown()) {

            }
        }

        return ftpClient.removeDirectory(path);
    }

    /**
     * 在FTPServer中删除指定file
     *
     * @param pathName
     * @return
     * @throws IOException
     */
    public boolean deleteFile(String pathName) throws IOException {
        return ftpClient.deleteFile(pathName);
    }

    /**
     * 删除FTP服务器指定目录下的文件
     */
    public boolean deleteFile(String path, String fileName) {
        boolean success = false;
        try {
            // 转码 解决中文乱码问题
            fileName = new String(fileName.getBytes(this.ftpLang), "ISO-8859-1");
            path = new String(path.getBytes(this.ftpLang), "ISO-8859-1");
            // 更换当前工作路径
            ftpClient.changeWorkingDirectory(path);

            // 删除文件
            ftpClient.deleteFile(fileName);
            // True means no exception was raised; the deleteFile reply is not checked.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 列出FTP文件列表
     *
     * @param path 路径
     * @return
     * @throws IOException
     */
    public List<String> getFileList(String path) throws IOException {
        FTPFile[] ftpFiles = ftpClient.listFiles(path);
        List<String> retList = new ArrayList<String>();
        if (ftpFiles == null || ftpFiles.length == 0) {
            return retList;
        }
        for (FTPFile ftpFile : ftpFiles) {
            // Only regular files are kept, so directories and links are left out; no entries gives
            // an empty list.
            if (ftpFile.isFile()) {
                retList.add(ftpFile.getName());
            }
        }
        return retList;
    }

    /**
     * 获取FTP服务器上文件的输入流（参数为文件路径）
     */
    public InputStream downFile(String filePath) {
        // Returns null when no client exists, when the server gives no stream or does not complete
        // the transfer, or when an exception is raised. The file is read into memory and the
        // transfer completed, so the client takes further commands.
        InputStream in = null;
        try {
            if (null == this.ftpClient) {
                return null;
            }
            // 判断FTP链接工作模式
            if (ftpMode) {
                log.info("FTP链接模式：[ 被动模式 ]");
                this.ftpClient.enterLocalPassiveMode();
            } else {
                log.info("FTP链接模式：[ 主动模式 ]");
                this.ftpClient.enterLocalActiveMode();
            }
            // 获取文件
            in = this.ftpClient.retrieveFileStream(new String(filePath.getBytes(this.ftpLang), "ISO-8859-1"));
            System.out.println("getBufferSize=" + this.ftpClient.getBufferSize());
            if (in != null) {
                // The remote stream has to be closed before completePendingCommand reads the final
                // reply; closing it here after all bytes are copied lets that call succeed.
                try (InputStream remote = in) {
                    in = new ByteArrayInputStream(remote.readAllBytes());
                }
                in = this.ftpClient.completePendingCommand() ? in : null;
                log.info("FTP文件下载：[ 文件：" + filePath + (in != null ? ",成功 ]" : ",失败 ]"));
            } else {
                log.warn("FTP文件下载：[ 文件：" + filePath + ",失败,文件不存在 ]");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return in;
    }

    /**
     * 从FTP服务器上的文件，输出流的方式输出
     *
     * @param remoteDownLoadPath
     * @return
     */
    public ByteArrayOutputStream downloadFile(String remoteDownLoadPath) {
        ByteArrayOutputStream outStream = null;
        boolean success = false;
        try {
            // 不能用 FileOutputStream，因为我们的目的是读取到IO流里面去
            outStream = new ByteArrayOutputStream();

            // 获取文件
            success = ftpClient.retrieveFile(remoteDownLoadPath, outStream);
            if (success) {
                log.info("FTP文件下载：[ 文件：" + remoteDownLoadPath + ",成功 ,文件大小：" + (outStream.size()) + " 字节]");
            } else {
                log.warn("FTP文件下载：[ 文件：" + remoteDownLoadPath + ",失败,文件不存在 ]");
                // Null tells the caller the transfer failed, so the finally block skips the close.
                outStream = null;
            }
        } catch (Exception e) {
            log.error("FTP文件下载失败：[ " + e.getMessage() + " ]");
            outStream = null;
            e.printStackTrace();
        } finally {
            if (null != outStream) {
                try {
                    outStream.flush();
                    // Closing a ByteArrayOutputStream has no effect on its buffer, so the returned
                    // stream still holds the bytes.
                    outStream.close();
                } catch (IOException e) {
                    log.error("FTP文件下载失败：[ " + e.getMessage() + " ]");
                }
            }
        }
        return outStream;
    }

    /**
     * FTP下载(字节流)
     *
     * @param path 文件服务器路径
     * @param fileName 文件名称
     */
    public ByteArrayOutputStream downFile(String path, String fileName) {
        ByteArrayOutputStream outStream = null;
        try {
            // isFileExist leaves the working directory at path, and the next change of directory
            // repeats it.
            if (isFileExist(path, fileName)) {
                if (ftpMode) {
                    log.info("FTP链接模式：[ 被动模式 ]");
                    ftpClient.enterLocalPassiveMode();
                } else {
                    log.info("FTP链接模式：[ 主动模式 ]");
                    ftpClient.enterLocalActiveMode();
                }
                ftpClient.changeWorkingDirectory(path);
                outStream = new ByteArrayOutputStream();
                // The name is converted only for RETR; the existence check used the raw name.
                if (ftpClient.retrieveFile(new String(fileName.getBytes(this.ftpLang), "ISO-8859-1"), outStream)) {
                    log.info("FTP文件下载：[ 文件目录：" + path + ",文件：" + fileName + ",成功 ]");
                } else {
                    log.warn("FTP文件下载：[ 文件目录：" + path + ",文件：" + fileName + ",失败 ]");
                    outStream = null;
                }
            } else {
                log.warn("FTP文件下载：[ 文件目录：" + path + ",文件：" + fileName + ",失败,文件不存在 ]");
                // null means the file was not found or not retrieved. An exception after the stream
                // is created returns whatever bytes were written so far.
                outStream = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return outStream;
    }

    /**
     * 下载该目录下的所有文件
     *
     * @param path
     * @return
     */
    public List<ByteArrayOutputStream> downFileList(String path) {
        List<ByteArrayOutputStream> list = new ArrayList<ByteArrayOutputStream>();
        ByteArrayOutputStream outStream = null;
        try {
            if (ftpMode) {
                log.info("FTP链接模式：[ 被动模式 ]");
                ftpClient.enterLocalPassiveMode();
            } else {
                log.info("FTP链接模式：[ 主动模式 ]");
                ftpClient.enterLocalActiveMode();
            }
            // The entries of the working directory are listed, so directory entries are included
            // too; retrieving one fails and it is logged and skipped.
            ftpClient.changeWorkingDirectory(path);
            FTPFile[] fs = ftpClient.listFiles();
            for (FTPFile ff : fs) {
                outStream = new ByteArrayOutputStream();
                boolean sign = ftpClient.retrieveFile(new String(ff.getName().getBytes(this.ftpLang), "ISO-8859-1"),
                        outStream);
                if (sign) {
                    // Streams are added in listing order without their names, so a failed entry
                    // shifts the positions of later files.
                    list.add(outStream);
                } else {
                    log.warn("FTP文件下载：[ 文件目录：" + path + ",文件：" + ff.getName() + ",失败,文件不存在 ]");
                }
            }

        } catch (Exception e) {
            // An exception stops the loop and returns the streams collected so far.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 将FTP服务器指定目录下的文件下载到本地目录
     *
     * @param path ftp服务器上的文件目录
     * @param fileName Ftp中的文件名称
     * @param localPath 本地保存目录
     */
    public boolean downFile(String path, String fileName, String localPath) {
        boolean success = false;
        try {
            // 设置PassiveMode传输
            ftpClient.enterLocalPassiveMode();
            // 更换当前工作路径
            ftpClient.changeWorkingDirectory(path);
            // 查找并下载指定文件
            FTPFile[] fs = ftpClient.listFiles();
            for (FTPFile ff : fs) {
                if (ff.getName().equals(fileName)) {
                    // The local name is joined with the platform separator. Only an exact,
                    // case-sensitive name match is written.
                    File localFile = new File(localPath + File.separator + ff.getName());

                    // FileOutputStream creates or truncates the local file, and the stream is
                    // closed even if retrieveFile throws.
                    try (OutputStream outputStream = new FileOutputStream(localFile)) {
                        // The retrieveFile result is not checked, so a failed transfer can leave
                        // an empty local file.
                        ftpClient.retrieveFile(new String(ff.getName().getBytes(this.ftpLang), "ISO-8859-1"),
                                outputStream);
                        outputStream.flush();
                    }
                    log.warn("FTP文件下载：[ 文件目录：" + path + ",文件：" + fileName + ",成功  ]");
                }
            }
            // True whenever no exception was raised, including when no listed name matched and
            // nothing was written.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 使用指定的FTP连接将服务器指定目录下的文件下载到本地目录
     *
     * @param ftp FTP连接
     * @param path ftp服务器上的文件目录
     * @param fileName Ftp中的文件名称
     * @param localPath 本地保存目录
     */
    public boolean downFile(FTPClient ftp, String path, String fileName, String localPath) {
        boolean success = false;
        try {
            // 判断FTP链接工作模式
            if (ftpMode) {
                log.info("FTP链接模式：[ 被动模式 ]");
                // Uses this instance's ftpMode and ftpLang but the supplied client for every
                // command, so this.ftpClient is not touched.
                ftp.enterLocalPassiveMode();
            } else {
                log.info("FTP链接模式：[ 主动模式 ]");
                ftp.enterLocalActiveMode();
            }
            // 更换当前工作路径
            ftp.changeWorkingDirectory(path);
            // 查找并下载指定文件
            FTPFile[] fs = ftp.listFiles();
            for (FTPFile ff : fs) {
                if (ff.getName().equals(fileName)) {
                    File localFile = new File(localPath + File.separator + ff.getName());

                    try (OutputStream outputStream = new FileOutputStream(localFile)) {
                        ftp.retrieveFile(new String(ff.getName().getBytes(this.ftpLang), "ISO-8859-1"), outputStream);
                        outputStream.flush();
                    }
                    // Logged after each match whatever retrieveFile returned.
                    log.info("下载成功");
                }
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * FTP判断文件是否存在
     *
     * @param path 文件目录
     * @param fileName 文件名
     */
    public boolean isFileExist(String path, String fileName) throws IOException {
        // Leaves the working directory at path when the change succeeds; the comparison is exact
        // and case-sensitive.
        ftpClient.changeWorkingDirectory(path);
        FTPFile[] fs = ftpClient.listFiles();
        for (int i = 0; i < fs.length; i++) {
            FTPFile ff = fs[i];
            if (ff.getName().equals(fileName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 逐级创建远程服务器目录
     *
     * @param remoteUpLoadPath 远程服务器目录，相对路径
     * @throws IOException
     */
    public void createDirs(String remoteUpLoadPath) throws IOException {
        // Each segment is created and then entered, relative to the current working directory. For
        // "a/b/c" the calls are MKD a, CWD a, MKD b, CWD b, MKD c, CWD c, ending inside c.
        String[] dirs = remoteUpLoadPath.split("/");
        for (String dir : dirs) {
            // MKD reply codes are ignored, so a segment that already exists is simply entered.
            ftpClient.mkd(dir);
            ftpClient.changeWorkingDirectory(dir);
        }
    }

    /**
     * 关闭FTP连接
     *
     * @throws IOException
     */
    public boolean closeFTP() throws IOException {
        // Closes the client held by this instance.
        return closeFTP(this.ftpClient);
    }

    /**
     * 关闭FTP连接
     *
     * @param ftp
     * @throws IOException
     */
    public boolean closeFTP(FTPClient ftp) throws IOException {
        // A null or already disconnected client counts as closed and returns true without any
        // command.
        if (null == ftp || !ftp.isConnected()) {
            log.info("关闭FTP服务器连接：[ 成功 ]");
            return true;
        }

        try {
            // A false logout reply is only logged; the finally block still disconnects.
            boolean result = ftp.logout();
            if (result) {
                log.info("退出FTP服务器登录：[ 成功 ]");
            } else {
                log.info("退出FTP服务器登录：[ 失败 ]");
            }
        } catch (IOException e) {
            log.error("退出ftp登录失败：[ " + e.getMessage() + " ]");
            e.printStackTrace();
        } finally {
            try {
                if (ftp.isConnected()) {
                    ftp.disconnect();
                    log.info("关闭FTP服务器连接：[ 成功 ]");
                }
                // This return inside finally decides the result: true unless disconnect throws,
                // and it also discards any unchecked exception from logout.
                return true;
            } catch (IOException e) {
                log.info("关闭FTP服务器连接：[ 失败：" + e.getMessage() + " ]", e);
                e.printStackTrace();
                return false;
            }
        }
    }
}
