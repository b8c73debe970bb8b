package com.taltafen.ifsp.utils.message;

import com.google.gson.Gson;
import com.taltafen.ifsp.utils.IfspUtil;

import java.util.List;
import java.util.Map;

/** 
 * @描述：  消息数据工具类
 * 
 */
public class IfspMessageDataUtil implements IfspUtil{
	/** 
	 * @描述： json转java对象
	 * @param json
	 * @param clazz Java对象
	 * @return	将json字符串转换成java对象
	 *
	 */
	public static <T> T json2object(String json, Class<T> clazz) {
		// No empty check and a new default Gson per call, so HTML escaping is on, unlike
		// toJsonDisHtml in IfspJsonUtil.
		Gson gson = new Gson();
		return gson.fromJson(json, clazz);
	}
	
	/** 
	 * @描述： 对象转json
	 * @param object
	 * @return	将java对象转换成json字符串
	 *
	 */
	public static String objec2Json(Object object){
		Gson gson = new Gson();
		return gson.toJson(object);
	}

	/** 
	 * @描述： json转列表
	 * @param json
	 * @return	将json字符串转换成List对象
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<?> json2list(String json) {
		Gson gson = new Gson();
		// The raw List.class target makes JSON numbers Double.
		return  gson.fromJson(json, List.class);
	}
	
	/** 
	 * @描述： json转map
	 * @param json
	 * @return	将json字符串转换成Map对象
	 *
	 */
	@SuppressWarnings("unchecked")
	public static Map<?, ?> json2map(String json) {
		Gson gson = new Gson();
		return  gson.fromJson(json, Map.class);
	}
}
