/*
 * Round-trips two small beans, maps and lists through the fastjson helpers, the Gson helpers and
 * the message-data helpers. The checks cover the exact JSON text, how numbers come back, and which
 * empty inputs give null or an empty string. A separate test checks the indenting formatter.
 */
package com.taltafen.ifsp.utils.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class JsonTest {

	/**
	 * Public and static with getters and setters, so the JSON libraries can build and fill it by
	 * reflection without an enclosing instance.
	 */
	public static class Order {
		private String name;
		private int qty;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getQty() { return qty; }
		public void setQty(int qty) { this.qty = qty; }
	}

	/**
	 * Shares only the name property with Order, to test copying between unrelated types.
	 */
	public static class Named {
		private String name;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
	}

	private static Order order() {
		Order order = new Order();
		order.setName("订单<1>");
		order.setQty(3);
		return order;
	}

	@Test
	void fastJson() {
		String json = IfspFastJsonUtil.tojson(order());
		// fastjson leaves < and > unescaped.
		assertEquals("{\"name\":\"订单<1>\",\"qty\":3}", json);
		assertEquals("订单<1>", IfspFastJsonUtil.jsonToobject(json, Order.class).getName());
		Map<String, Object> map = IfspFastJsonUtil.objectTomap(order());
		// fastjson keeps whole numbers as Integer, unlike Gson below.
		assertEquals(3, map.get("qty"));
		assertEquals(3, IfspFastJsonUtil.mapTobean(map, Order.class).getQty());
		assertEquals("订单<1>", IfspFastJsonUtil.ObjectCopyObject(order(), Named.class).getName());

		// A LinkedHashMap keeps the key order fixed so that the JSON text can be compared exactly.
		Map<String, Object> txn = new LinkedHashMap<String, Object>();
		txn.put("id", 1223343);
		assertEquals("{\"id\":1223343}", IfspFastJsonUtil.mapTOjson(txn));
		assertEquals("[{\"id\":1223343}]", IfspFastJsonUtil.listTOjson(Arrays.asList(txn)));
		// Empty or null input gives null rather than {} or [].
		assertNull(IfspFastJsonUtil.mapTOjson(new HashMap<String, Object>()));
		assertNull(IfspFastJsonUtil.listTOjson(null));
		List<?> list = IfspFastJsonUtil.jsonTOlist("[1,2]", List.class);
		assertEquals(Arrays.asList(1, 2), list);
		assertNull(IfspFastJsonUtil.jsonTOlist("", List.class));
		assertEquals(1223343, IfspFastJsonUtil.jsonTOmap("{\"id\":1223343}").get("id"));
		assertNull(IfspFastJsonUtil.jsonTOmap(null));
	}

	@Test
	void formatJsonIndents() {
		// Each { or [ opens a new line one tab deeper, each comma starts a new line, and each
		// closing bracket goes back a level; a comma right after a backslash stays on the same
		// line.
		assertEquals("{\n\t\"a\":1,\n\t\"b\":[\n\t\t2\n\t]\n}", IfspFastJsonUtil.formatJson("{\"a\":1,\"b\":[2]}"));
		assertEquals("[\n\t\"x\\,y\"\n]", IfspFastJsonUtil.formatJson("[\"x\\,y\"]"));
		assertEquals("", IfspFastJsonUtil.formatJson(null));
	}

	@Test
	void gson() {
		Map<String, Object> txn = new LinkedHashMap<String, Object>();
		txn.put("id", 1223343);
		txn.put("memo", "a<b>&c");
		String json = IfspJsonUtil.mapTOjson(txn);
		assertEquals("{\"id\":1223343,\"memo\":\"a\\u003cb\\u003e\\u0026c\"}", json);
		// Gson reads numbers into maps and lists as Double, so 1223343 comes back as 1223343.0.
		assertEquals(1223343.0, IfspJsonUtil.jsonTOmap(json).get("id"));
		assertEquals("a<b>&c", IfspJsonUtil.jsonTOmap(json).get("memo"));
		List<Object> list = new ArrayList<Object>(Arrays.asList(1, "two"));
		List<?> back = IfspJsonUtil.jsonTOlist(IfspJsonUtil.listTOjson(list));
		assertEquals(Arrays.asList(1.0, "two"), back);
		assertEquals(3, IfspJsonUtil.jsonTOobject(IfspJsonUtil.objecTOjson(order()), Order.class).getQty());
		assertEquals("{\"id\":1223343,\"memo\":\"a<b>&c\"}", IfspJsonUtil.toJsonDisHtml(txn));
		assertEquals("", IfspJsonUtil.toJsonDisHtml(null));
		// Null, empty and blank inputs give null, except toJsonDisHtml, which gives an empty
		// string.
		assertNull(IfspJsonUtil.mapTOjson(null));
		assertNull(IfspJsonUtil.listTOjson(new ArrayList<Object>()));
		assertNull(IfspJsonUtil.jsonTOlist(""));
		assertNull(IfspJsonUtil.jsonTOobject("", Order.class));
		assertNull(IfspJsonUtil.objecTOjson(""));
		assertNull(IfspJsonUtil.jsonTOmap(null));

		assertEquals("订单<1>", IfspMessageDataUtil.json2object(IfspMessageDataUtil.objec2Json(order()), Order.class).getName());
		assertEquals(Arrays.asList(1.0, 2.5), IfspMessageDataUtil.json2list("[1,2.5]"));
		assertEquals(7.0, IfspMessageDataUtil.json2map("{\"n\":7}").get("n"));
	}
}
