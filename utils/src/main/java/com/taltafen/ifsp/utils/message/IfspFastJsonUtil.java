/*
 * Converts between Java objects, maps, lists and JSON text through fastjson's static JSON facade,
 * and pretty-prints JSON text. The object-to-map, map-to-bean and object-copy conversions
 * serialize to a JSON string and parse it back into the target type, so only properties fastjson
 * writes out survive the trip. The map, list and string entry points first ask the verify helper
 * about the input and return null when it reports empty, without calling fastjson. formatJson does
 * not parse: it re-lays out existing text one character at a time with tabs, and main joins the
 * two by serializing a sample list and printing it both raw and formatted.
 */
package com.taltafen.ifsp.utils.message;

import com.alibaba.fastjson.JSON;
import com.taltafen.ifsp.utils.IfspUtil;
import com.taltafen.ifsp.utils.verify.IfspDataVerifyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * @描述： 数据与json数据转换工具类
 * 
 */
public class IfspFastJsonUtil implements IfspUtil{

	/**
     * 将java对象转换成json字符串
     *
     * @param obj 准备转换的对象
     * @return json字符串
     */
    public static String tojson(Object obj) {
        return JSON.toJSONString(obj);
    }

    /**
     * 将json字符串转换成java对象
     *
     * @param json json字符串
     * @param cls  准备转换的类
     * @param <T>
     * @return java对象
     */
    public static <T> T jsonToobject(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    /**
     * 将java对象转换成Map对象
     *
     * @param obj
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
	public static Map<String, Object> objectTomap(Object obj) {
        // Round-trips through text: obj becomes JSON via tojson and is then parsed as a Map, so
        // nested beans come back as nested maps rather than as their own types.
        return JSON.parseObject(tojson(obj), Map.class);
    }

    /**
     * 转换 JSON 字符串
     *
     * @param map
     * @param cls 返回值对接类
     * @param <T>
     * @return T数据
     */
    public static <T> T mapTobean(Map<?, ?> map, Class<T> cls) {
        return JSON.parseObject(JSON.toJSONString(map), cls);
    }

    /**
     * 转换 JSON 字符串
     *
     * @param obj
     * @param cls 返回值对接类
     * @param <T>
     * @return T数据
     */
    public static <T> T ObjectCopyObject(Object obj, Class<T> cls) {
        // The result is a new instance of cls filled by name from obj's serialized properties;
        // properties with no matching field in cls are dropped.
        return JSON.parseObject(JSON.toJSONString(obj), cls);
    }

    /**
     * 将map对象转为json字符串
     *
     * @param mapTxn
     * @return json 字符串
     */
    public static String mapTOjson(Map<?, ?> mapTxn) {
        if (IfspDataVerifyUtil.isEmptyMap(mapTxn)) {
            return null;
        }
        return tojson(mapTxn);
    }

    /**
     * 将集合转为json字符串
     *
     * @param lstTxn
     * @return json 字符串
     */
    public static String listTOjson(List<?> lstTxn) {
        if (IfspDataVerifyUtil.isEmptyList(lstTxn)) {
            return null;
        }
        return tojson(lstTxn);
    }

    /**
     * 将json字符串转换成集合
     *
     * @param json
     * @param cls 集合类
     * @param <T>
     * @return 集合对象
     */
	public static <T> T jsonTOlist(String json, Class<T> cls) {
        if (IfspDataVerifyUtil.isEmpty(json)) {
            return null;
        }
        // Despite the list name, the parse target is whatever cls is passed; List.class yields a
        // list of generic JSON values.
        return jsonToobject(json, cls);
    }

    /**
     * 将json字符串转换成Map对象
     *
     * @param json
     * @return map map对象
     */
    public static Map<?, ?> jsonTOmap(String json) {
        if (IfspDataVerifyUtil.isEmpty(json)) {
            return null;
        }
        return jsonToobject(json, Map.class);
    }
	/** 
	 * @描述： json换行显示方法
	 * @param json
	 * @return
	 *
	 */
	public static String formatJson(String json) {
		// Null or empty input gives an empty string, whereas the converters above give null.
		if (null == json || "".equals(json)) return "";
		StringBuilder sb = new StringBuilder();
		char last = '\0';
		char current = '\0';
		// indent counts open brackets: each { or [ ends its line and raises the tab depth, and
		// each } or ] drops it on a new line before the closer. Example: {"a":1,"b":[2]} becomes
		// the lines {, tab "a":1, , tab "b":[, two tabs 2, tab ], }.
		int indent = 0;
		for (int i = 0; i < json.length(); i++) {
			last = current;
			current = json.charAt(i);
			switch (current) {
				case '{':
				case '[':
					sb.append(current);
					sb.append('\n');
					indent++;
					addIndentBlank(sb, indent);
					break;
				case '}':
				case ']':
					sb.append('\n');
					indent--;
					addIndentBlank(sb, indent);
					sb.append(current);
					break;
				case ',':
					sb.append(current);
					// A comma directly after a backslash is copied without a line break; any other
					// comma ends the line and re-indents at the current depth.
					if (last != '\\') {
						sb.append('\n');
						addIndentBlank(sb, indent);
					}
					break;
				default:
					sb.append(current);
			}
		}
		return sb.toString();
	}
	private static void addIndentBlank(StringBuilder sb, int indent) {
		for (int i = 0; i < indent; i++) {
			sb.append('\t');
		}
	}
	
	/**
	 * Serializes a one-element list holding a map with an id and a long string value, then prints
	 * the raw JSON and the formatJson layout.
	 */
	public static void main(String[] args) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", 1223343);
		map.put("name", "eyJ0eG5UeXBlIjoiMDEiLCJjaGFubmVsVHlwZSI6IjYwMDIiLCJtZXJJZCI6Ijg4NjYwMDAwMDAwMDAwMSIsIm9yZGVyVGltZSI6IjIwMTUwNzIwMjEzMDI1Iiwib3JkZXJCb2R5Ijoi5rWL6K+V5ZWG5ZOBIiwiY3VycmVuY3lUeXBlIjoiMTU2Iiwic2lnbkF0dXJlIjoiNkMyMjU5MDI1MTY5NDM1OTYyM0M2NjUyRDhGNTIwNzMiLCJ0eG5TdWJUeXBlIjoiMDEwMTMwIiwidGVybUlkIjoiV0VCIiwicHJvZHVjdElkIjoiMTIzNDU2IiwidHhuQW10IjoiMDAwMDAwMDAwMTAwIiwic2lnbk1ldGhvZCI6IjAyIiwiYmFja0VuZFVybCI6Imh0dHA6Ly8yMi4zMi4xMzUuNjY6ODA4MC9NUGF5LUFQSUNsaWVudC9iYWNrVHJhbnNQcm9jZXNzQWN0aW9uIiwicGF5QWNjZXNzVHlwZSI6IjAyIiwiZW5jb2RpbmciOiJVVEYtOCIsInNlY01lcklkIjoiIiwib3JkZXJJZCI6IjEwMDAyMDE1MDcyMDIxMzAyNSJ9");
		list.add(map);
		String json = listTOjson(list);
		System.out.println("json=" + json);
		System.out.println(formatJson(json));
	}
}
