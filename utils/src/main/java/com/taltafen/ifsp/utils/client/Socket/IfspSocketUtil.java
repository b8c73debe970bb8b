package com.taltafen.ifsp.utils.client.Socket;

import com.taltafen.ifsp.utils.verify.IfspDataVerifyUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Socket请求工具类：发送报文并读取响应报文
 */
public class IfspSocketUtil {
    
	/**
	 * 日志
	 */
	private static Logger log = LoggerFactory.getLogger(IfspSocketUtil.class);
	
	/**
	 * socket响应报文
	 */
	private String respData;
	
	/**
	 * socket主机地址
	 */
	private String host;
	
	/**
	 * 接入服务系统名称
	 */
	private String sysName;
	
	/**
	 * socket主机端口
	 */
	private int port;
	
	/**
	 * 超时时间
	 */
	private int timeOut = 10000;
	
	/**
	 * socket连接对象
	 */
	private Socket socket = null;
	
	/**
	 * socket请求编码方式
	 */
	private String encoding = "UTF-8";

	
	/**
	 * socket请求方法
	 * @param sysName 接入系统名称
	 * @param host  socket请求地址
	 * @param port  socket请求端口
	 * @param encoding 编码方式 （可为空 默认UTF-8 ）
	 * @throws IOException
	 * @throws SocketException
	 * @throws SocketTimeoutException
	 */
	public IfspSocketUtil(String sysName, String host,int port,String encoding) throws IOException,
        SocketException, SocketTimeoutException {

		// Blank sysName or host, or a port below 1, is rejected before any connection is tried.
		// Reads on the socket wait at most timeOut milliseconds (10000 by default).
		try {
			
			//设置接入系统名称
			if (IfspDataVerifyUtil.isBlank(sysName)) {
				log.error("Socket请求处理异常：[ sysName is null ]");
				throw new NullPointerException("Socket请求异常：[ sysName is null ]");
			}
			this.sysName = sysName;

			//设置地址
			if (IfspDataVerifyUtil.isBlank(host)) {
				log.error("Socket请求处理异常：[ host is null ]");
				throw new NullPointerException("Socket请求异常：[ host is null ]");
			}
			this.host = host;
			
			//设置端口号
            if (port < 1 ) {
                log.error("Socket请求处理异常：[ port is error ]");
                throw new NullPointerException("Socket请求异常：[ port is error ]");
            }
            this.port = port;
            
			//设置编码方式
            if (IfspDataVerifyUtil.isBlank(encoding)) {
				log.info("Socket请求处理：[ encoding：采用内部默认字符集类型："+this.encoding+" ]");
			}else{
			    this.encoding = encoding ;
			    log.info("Socket请求处理：[ encoding：采用外部设置字符集类型："+encoding+" ]");
			}
			
			log.info("创建服务器通讯：[ "+this.sysName+" ]：[URL：" + this.host + " , PORT："
					+ this.port + " , encoding："+this.encoding+",timeout：" + this.timeOut + " ]");
			
			//创建socket请求端口对象
			socket = new Socket(host,port);
			socket.setSoTimeout(this.timeOut);
			socket.setSoLinger(true,5); //关闭时最多等待5秒发送剩余数据
		} catch (UnknownHostException e) {
			log.error("Socket请求处理异常：[ " + e.getMessage() + " ]", e);
			throw e ;
		} catch (SocketException e) {
			log.error("Socket请求处理异常：[ " + e.getMessage() + " ]", e);
			throw e ;
		}

	}
	
	
	/**
	 * socket请求方法
	 * @param sysName 接入系统名称
	 * @param host  socket请求地址
	 * @param port  socket请求端口
	 * @param encoding 编码方式 （可为空 默认UTF-8 ）
	 * @param timeOut 超时时间 单位毫秒 （小于等于0时 默认10000 ）
	 * @throws IOException
	 * @throws SocketException
	 * @throws SocketTimeoutException
	 */
	public IfspSocketUtil(String sysName, String host,int port,String encoding,int timeOut) throws IOException,
																							SocketException, SocketTimeoutException {

		//设置接入系统名称
		if (IfspDataVerifyUtil.isBlank(sysName)) {
			log.error("Socket请求处理异常：[ sysName is null ]");
			throw new NullPointerException("Socket请求异常：[ sysName is null ]");
		}
		this.sysName = sysName;

		//设置地址
		if (IfspDataVerifyUtil.isBlank(host)) {
			log.error("Socket请求处理异常：[ host is null ]");
			throw new NullPointerException("Socket请求异常：[ host is null ]");
		}
		this.host = host;
		
		//设置端口号
        if (port <= 0 ) {
            log.error("Socket请求处理异常：[ port is error ]");
            throw new NullPointerException("Socket请求异常：[ port is error ]");
        }
        this.port = port;
		
		//设置编码方式
        if (IfspDataVerifyUtil.isBlank(encoding)) {
			log.info("Socket请求处理：[ encoding：采用内部默认字符集类型："+this.encoding+" ]");
		}else{
		    this.encoding = encoding ;
		}
		
        //设置超时时间
        if (timeOut <= 0 ) {
            log.info("Socket请求处理：[ encoding：采用内部默认超时时间："+this.timeOut+" ]");
        }else{
            this.timeOut = timeOut ;
        }
		
		// The connection is opened inside the constructor, so if it fails no instance is returned.
		createConnection();

	}
	
	/**
	 * 按当前地址、端口和超时时间创建socket连接
	 * @throws IOException
	 * @throws UnknownHostException
	 */
	private void createConnection() throws IOException, UnknownHostException {
		try {
			log.info("创建Socket服务器通讯：[ "+this.sysName+" ]：[URL：" + this.host + " , PORT："
					+ this.port + " , encoding："+this.encoding+",timeout：" + this.timeOut + " ]");
			socket = new Socket(this.host,this.port);
			// A read that waits longer than timeOut milliseconds (10000 by default) throws
			// SocketTimeoutException instead of blocking.
			socket.setSoTimeout(this.timeOut);
            socket.setSoLinger(true,5); //关闭时最多等待5秒发送剩余数据
		} catch (UnknownHostException e) {
			log.error("创建Socket服务器通讯异常：[ " + e.getMessage() + " ]", e);
			throw e ;
		} catch (SocketException e) {
			log.error("创建Socket服务器通讯异常：[ " + e.getMessage() + " ]", e);
			throw e ;
		}

	}


	
	/**
	 * 发送请求，读取响应直到对方关闭连接，完成后关闭socket
	 * @param sendMsg 发送报文
	 * @return 成功时返回true
	 * @throws IOException
	 */
	public boolean send(String sendMsg)  throws IOException {
		
		//请求开始时间
		log.info("Socket请求处理：[ =================================开始================================= ]");
		long startTime = System.currentTimeMillis();
		// This check runs before the try block, so a blank message throws here and the socket
		// stays open.
		if (IfspDataVerifyUtil.isBlank(sendMsg)) {
			log.error("Socket请求处理异常：[ 上送报文为空(sendMsg is null) ]");
			throw new NullPointerException("Socket请求异常：[ 上送报文为空(sendMsg is null) ]");
		}
		
		// Every send nulls the socket when it finishes, so a second send on the same instance
		// fails here. Each instance serves one request.
		if (socket == null ) {
			log.error("Socket请求处理异常：[ socket is null ]");
			throw new IOException("Socket请求处理异常：[ socket is null ]");
		}
		
		// This counts characters, not encoded bytes. For example, "中文" logs 2, but UTF-8 sends 6
		// bytes.
		log.info("Socket请求处理：[ 上送服务器报文："+sendMsg.length()+" 字节 ]");
		log.info("Socket请求处理：[ 上送服务器报文："+sendMsg+" ] ");
		
		
		OutputStream outputStream = null;
		InputStream inputStream = null;
		InputStreamReader reader = null ;
		try {
			outputStream = socket.getOutputStream();
			inputStream = socket.getInputStream();
			
			// An encoding name Java does not support throws UnsupportedEncodingException here,
			// before anything is written.
			byte[] writeBytes = sendMsg.getBytes(encoding);
			outputStream.write(writeBytes);
			outputStream.flush();
			
			//获取输入流响应报文
			StringBuffer bf = new StringBuffer();
			reader = new InputStreamReader(inputStream, encoding);
			int c = 0;
			// The response has no length or terminator. Reading ends only when the peer closes the
			// connection, or with an exception when the read timeout fires.
			while ((c = reader.read()) != -1) {
				bf.append((char) c);
			}
			// If the send fails, respData keeps whatever value it held before.
			respData = bf.toString();
			
			log.info("Socket请求处理：[ 响应报文："+respData.length()+" 字节 ]");
			log.info("Socket请求处理：[ 响应报文："+respData+" ]");
			long endTime = System.currentTimeMillis();
			log.info("Socket请求处理：[ =================================完成,执行共耗时："+(endTime - startTime)+" ms============== ]");
			
			return true;
		} catch (IOException e) {
			log.info("Socket请求处理异常：[ " + e.getMessage() + " ]", e);
			throw e ;
		} finally {
			// Closing a socket stream also closes the socket. The socket is still closed
			// explicitly and set to null so the instance cannot be reused.
			if (outputStream != null) {
				outputStream.close();
			}
			
			if (reader != null) {
				reader.close();
			}
			
			if (inputStream != null) {
				inputStream.close();
			}

			if (socket != null) {
				socket.close();
				socket = null ;
			}
		}

	}
	
	/**
	 * @return Returns the encoding.
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * @param encoding
	 *            The encoding to set.
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * @return Returns the port.
	 */
	public int getPort() {
		return port;
	}

	/**
	 * @param port
	 *            The port to set.
	 */
	public void setPort(int port) {
		// The connection is already open, so changing the port after construction does not affect
		// it.
		this.port = port;
	}

	/**
	 * @return Returns the host.
	 */
	public String getHost() {
		return host;
	}

	/**
	 * @param host
	 *            The host to set.
	 */
	public void setHost(String host) {
		// The connection is already open, so changing the host after construction does not affect
		// it.
		this.host = host;
	}

	/**
	 * @return Returns the respData.
	 */
	public String getRespData() {
		return respData;
	}

	/**
	 * @param respData
	 *            The respData to set.
	 */
	public void setRespData(String respData) {
		this.respData = respData;
	}

	/**
	 * @return Returns the timeOut.
	 */
	public int getTimeOut() {
		return timeOut;
	}

	/**
	 * @param timeOut
	 *            The timeOut to set.
	 */
	public void setTimeOut(int timeOut) {
		// This does not change the read timeout of the socket that is already open.
		this.timeOut = timeOut;
	}


    /**
     * @return Returns the sysName.
     */
    public String getSysName() {
        return sysName;
    }


    /**
     * @param sysName The sysName to set.
     */
    public void setSysName(String sysName) {
        this.sysName = sysName;
    }


    public static void main(String[] args) {
    }

}
