package com.taltafen.ifsp.utils;

/*
 * 工具类标记接口
 */
public interface IfspUtil {

}
