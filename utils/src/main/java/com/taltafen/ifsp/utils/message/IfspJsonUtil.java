/*
 * Converts between JSON text and maps, lists and Java objects using two Gson instances held in
 * static fields, one with default settings and one with HTML escaping turned off. Each converter
 * except toJsonDisHtml asks the verify helper whether its input is non-empty and returns null
 * otherwise, so callers must handle null. Untyped targets such as List.class and Map.class leave
 * Gson to choose value types, so JSON numbers come back as Double. main shows a map round trip
 * through mapTOjson and jsonTOmap.
 */
package com.taltafen.ifsp.utils.message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltafen.ifsp.utils.IfspUtil;
import com.taltafen.ifsp.utils.verify.IfspDataVerifyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * @描述： json数据转换工具类
 * 
 */
public class IfspJsonUtil implements IfspUtil{
	private static Gson gson = new Gson();
	/**
	 * Writes those characters literally instead; only toJsonDisHtml uses it.
	 */
	private static Gson gsonDisHtml = new GsonBuilder().disableHtmlEscaping().create();
	/** 
	 * @描述： map转json
	 * @param mapTxn	map交易
	 * @return 将map对象转为json字符串
	 *
	 */
	public static String mapTOjson(Map<?, ?> mapTxn) {
		if(IfspDataVerifyUtil.isNotEmptyMap(mapTxn)){
			return gson.toJson(mapTxn);
		}
		return null;
	}

	/** 
	 * @描述： 集合转json
	 * @param lstTxn	集合
	 * @return 将集合转为json字符串
	 *
	 */
	public static String listTOjson(List<?> lstTxn) {
		if(IfspDataVerifyUtil.isNotEmptyList(lstTxn)){
			return gson.toJson(lstTxn);
		}
		return null;
	}
	
	/** 
	 * @描述： 字符串转对象
	 * @param json	字符串数据
	 * @return 将json字符串转换成List对象
	 *
	 */
	@SuppressWarnings("unchecked")
	public static <T> T jsonTOlist(String json) {
		if(IfspDataVerifyUtil.isNotEmpty(json)){
			// The unchecked cast lets the caller choose T; Gson fills a list of maps, lists,
			// strings, Doubles and Booleans, so a mismatched T only fails when the elements are
			// used.
			return (T)  gson.fromJson(json, List.class);
		}
		return null;
	}
	/** 
	 * @描述： 字符串转对象
	 * @param json	字符串数据
	 * @param cls	字符串转换的对象
	 * @return 将json字符串转换成java对象
	 *
	 */
	public static <T> T jsonTOobject(String json, Class<T> cls) {
		if(IfspDataVerifyUtil.isNotEmpty(json)){
			return gson.fromJson(json, cls);
		}
		return null;
	}
	
	/** 
	 * @描述： 对象转json
	 * @param object	Java对象
	 * @return 	将java对象转换成json字符串
	 *
	 */
	public static String objecTOjson(Object object) {
		if(IfspDataVerifyUtil.isNotEmpty(object)){
			return gson.toJson(object);
		}
		return null;
	}
	
	/** 
	 * @描述： 字符串json转map对象
	 * @param json	字符串数据
	 * @return Map 将json字符串转换成Map对象
	 *
	 */
	public static Map<?, ?> jsonTOmap(String json) {
		if(IfspDataVerifyUtil.isNotEmpty(json)){
			// Untyped map: numbers parse as Double, e.g. {"id":1223343} gives id=1223343.0, and
			// nested objects become nested maps.
			return gson.fromJson(json, Map.class);
		}
		return null;
	}
	/** 
	 * @描述： 不对HTML进行转义的JSON
	 * @param o
	 * @return
	 *
	 */
	public static String toJsonDisHtml(Object o) {
		// Null gives an empty string here, while the other converters give null.
		if (o == null) {
			return "";
		}
		return gsonDisHtml.toJson(o);
	}
	public static void main(String[] args) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", 1223343);
		map.put("name", "eyJ0eG5UeXBlIjoiMDEiLCJjaGFubmVsVHlwZSI6IjYwMDIiLCJtZXJJZCI6Ijg4NjYwMDAwMDAwMDAwMSIsIm9yZGVyVGltZSI6IjIwMTUwNzIwMjEzMDI1Iiwib3JkZXJCb2R5Ijoi5rWL6K+V5ZWG5ZOBIiwiY3VycmVuY3lUeXBlIjoiMTU2Iiwic2lnbkF0dXJlIjoiNkMyMjU5MDI1MTY5NDM1OTYyM0M2NjUyRDhGNTIwNzMiLCJ0eG5TdWJUeXBlIjoiMDEwMTMwIiwidGVybUlkIjoiV0VCIiwicHJvZHVjdElkIjoiMTIzNDU2IiwidHhuQW10IjoiMDAwMDAwMDAwMTAwIiwic2lnbk1ldGhvZCI6IjAyIiwiYmFja0VuZFVybCI6Imh0dHA6Ly8yMi4zMi4xMzUuNjY6ODA4MC9NUGF5LUFQSUNsaWVudC9iYWNrVHJhbnNQcm9jZXNzQWN0aW9uIiwicGF5QWNjZXNzVHlwZSI6IjAyIiwiZW5jb2RpbmciOiJVVEYtOCIsInNlY01lcklkIjoiIiwib3JkZXJJZCI6IjEwMDAyMDE1MDcyMDIxMzAyNSJ9");
		list.add(map);
		String json = mapTOjson(map);
		System.out.println("json=" + json);
		Map<?, ?> jsonMap = jsonTOmap(json);
		System.out.println("map=" + jsonMap.toString());
	}
}
