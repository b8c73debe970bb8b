/*
 * Resolves resources against the class loader's classpath root and loads UTF-8 properties from
 * either the classpath or a filesystem path. getFilePathUrl and sysProperties are built on
 * getFileUrl and getFileInputStream, so a missing resource gives null rather than an exception,
 * and a failed properties load prints its stack trace and also returns null.
 */
package com.taltafen.ifsp.utils.file;

import com.taltafen.ifsp.utils.verify.IfspDataVerifyUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Properties;

public class IfspFileURLUtil {

	public static String getFilePath(String path) {
		// The path is appended to the root as plain text, so a result comes back even when no such
		// file exists, unlike getFilePathUrl, which returns null for a missing resource.
		return IfspFileURLUtil.class.getClassLoader().getResource("").getPath() + path;
	}

	/**
	 * 获取文件绝对路径
	 * @param  path  文件相对于classes路径名称
	 * @return String
	 */
	public static String getFilePathUrl(String path) {
		URL url = getFileUrl(path);
		// URL.getPath keeps the encoded form, so a space in a directory name shows up as %20.
		return url != null ? url.getPath() : null;
	}

	/**
	 * 获取文件以URL路径形式
	 * @param  path  文件相对于classes路径名称
	 * @return URL
	 */
	public static URL getFileUrl(String path) {
	    URL url = IfspFileURLUtil.class.getClassLoader().getResource(path);
		return url;
	}

	/**
	 * 获取文件获取文件流
	 * @param  path  文件相对于classes路径名称
	 * @return InputStream
	 */
	public static InputStream getFileInputStream(String path) {
		return IfspFileURLUtil.class.getClassLoader().getResourceAsStream(path);
	}

	/**
	 * 获取classes路径
	 * @return URL
	 */
	public static URL getClassesPath() {
		return IfspFileURLUtil.class.getClassLoader().getResource("");
	}
	
	/**
	 * 获取属性文件信息
	 * @param  path 文件名
	 * @return Properties
	 */
	public static Properties sysProperties(String path) {
		InputStream is = getFileInputStream(path);
		// A missing resource returns the same null as a failed load, so callers cannot tell the
		// two apart.
		if (is == null)
			return null;
		
		Properties sys = new Properties();
		// The stream is read through a UTF-8 reader because Properties.load(InputStream) assumes
		// ISO-8859-1 and would garble Chinese values; try-with-resources closes the reader and the
		// resource stream underneath it.
		try (InputStreamReader reader = new InputStreamReader(is, "UTF-8")) {
			sys.load(reader);
			return sys;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return null;
	}

	/**
	 * 获取属性文件信息
	 * @param  path 文件名
	 * @return Properties
	 */
	public static Properties sysInProperties(String path) {
		// A relative path here is resolved against the working directory, not the classpath.
		if(IfspDataVerifyUtil.isBlank(path)) {
			return null;
		}
		
		Properties sys = new Properties();
		// A missing file throws FileNotFoundException, which is an IOException, so the method
		// returns null.
		try (InputStreamReader reader = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
			sys.load(reader);
			return sys;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return null;
	}
	
	/**
	 * Prints the URL lookups and the classes root to the console.
	 */
	public static void main(String[] args) {
		System.out.println(getFileUrl("D:\\Program Files\\apache-tomcat-8.0.32\\RUNNING.txt"));
		System.out.println(getFileUrl("D:\\tools\\01-Tomcat\\apache-tomcat-8.0.32\\RUNNING.txt"));
		System.out.println(getClassesPath());
	}
}
