package com.taltafen.ifsp.utils.web;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * 多路径文件加载处理
 * 组合文件路径规则如下：
 * classpath：基于classpath的路径前缀
 * WEB-INF:基于WEB-INF的路径前缀
 * 没有路径前缀同样基于WEB-INF路径
 * 如：
 * （1）WEB-INF:test\config.text
 * （2）classpath:config\test.text
 *
 */
public class WebPathFilesLoaderUtil {

    private static final String CLASSES = "classes";

    private static final String WEB_INF = "WEB-INF";
    /**
     * 加载指定路径的单个文件
     * @param path 文件地址
     * @param fileProcessor 文件处理器
     * @return 经过处理后的文件
     */
    public static Object loadFileInPath(String path, FileProcessor fileProcessor){
        String webInfPath = getWebInfPath();
        String filePath=null;
        if (path.startsWith("classpath:")){
            filePath = webInfPath +CLASSES+"/"+path.substring("classpath:".length());
        }else if (path.startsWith("WEB-INF:")){
            filePath = webInfPath+path.substring("WEB-INF:".length());
        }else {
            filePath =webInfPath+ path;
        }
        File file = new File(filePath);
        // Only directories are rejected; a missing file still reaches the processor.
        if(file.isDirectory()) {
            throw new RuntimeException("不是有效文件:" + file.getName());
        }
        return fileProcessor.process(file);
    }
    /**
     * 加载指定路径下的所有文件
     * @param path 文件目录地址
     * @param fileProcessor 文件处理器
     */
    public static void loadFilesInPath(String path, FileProcessor fileProcessor){
        String webInfPath = getWebInfPath();
        String filePath=null;
        if (path.startsWith("classpath:")){
            filePath = webInfPath +CLASSES+"/"+path.substring("classpath:".length());
        }else if (path.startsWith("WEB-INF:")){
            filePath = webInfPath+path.substring("WEB-INF:".length());
        }else {
            filePath =webInfPath+ path;
        }
        loadFiles(new File(filePath), fileProcessor);
    }

    /**
     * 加载指定目录下的所有文件
     * @param file 目录文件
     * @param fileProcessor 文件处理器
     */
    private static void loadFiles(File file, FileProcessor fileProcessor){
        if (file.isDirectory()){
            File[] childFiles = file.listFiles();
            // listFiles returns null when the directory cannot be read, which is skipped.
            if (childFiles != null){
                for (File childFile : childFiles){
                    loadFiles(childFile, fileProcessor);
                }
            }
        }else {
            // A non-directory root, even one that does not exist, is passed to the processor as
            // is.
            fileProcessor.process(file);
        }

    }
    /**
     * 获得WebInf绝对路径地址
     */
    private static String getWebInfPath() {
        // Locates WEB-INF from the URL of this class's own .class file, so the result depends on
        // where this class was loaded from. The URL's percent-escapes are decoded (a '+' stays
        // '+'), so a folder name with spaces or non-ASCII characters is found on disk.
        String classPath = "/" + WebPathFilesLoaderUtil.class.getName().replace('.', '/') + ".class";
        String resourcePath = URLDecoder.decode(
                WebPathFilesLoaderUtil.class.getResource(classPath).getFile().replace("+", "%2B"), StandardCharsets.UTF_8);
        int index = resourcePath.lastIndexOf(WEB_INF);
        // Only a WEB-INF found after position 0 trims the path; otherwise the class file path is
        // returned unchanged. The last occurrence is used.
        if (index > 0) {
            // The trailing '/' lets callers append relative paths directly, e.g.
            // "classpath:config/test.text" becomes ".../WEB-INF/classes/config/test.text".
            resourcePath = resourcePath.substring(0, index + WEB_INF.length()) + '/';
        }
        if (resourcePath.startsWith("file:")) {
            resourcePath = resourcePath.substring(5);
        }
        return resourcePath;
    }

    public static void main(String[] args) {
        loadFilesInPath("com/taltafen/ifsp/utils", new FileProcessor() {
            @Override
            public Object process(File file) {
                return file;
            }
        });
        System.out.println(getWebInfPath());
    }
}
