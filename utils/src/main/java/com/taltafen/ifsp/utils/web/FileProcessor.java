package com.taltafen.ifsp.utils.web;

import java.io.File;

/**
 * 处理多路径加载文件列表里的每个加在文件
 */
public interface FileProcessor {

    /**
     * 对加装的文件进行处理
     * @param file 待处理的文件
     * @return 处理后的内容
     */
    public Object process(File file);
}
