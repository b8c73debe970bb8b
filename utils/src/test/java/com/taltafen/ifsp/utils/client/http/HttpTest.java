/*
 * Checks IfspURLUtil encoding and decoding in UTF-8 and GBK, with null for empty input, null input
 * or an unknown charset. It also checks the HTTP method lookup, the status and content-type
 * constants, and that the two HTTP exception types keep their cause and message.
 */
package com.taltafen.ifsp.utils.client.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.taltafen.ifsp.utils.client.http.common.IfspHttpContentTypeUtil;
import com.taltafen.ifsp.utils.client.http.common.IfspHttpMethodEnum;
import com.taltafen.ifsp.utils.client.http.common.IfspHttpSslShakeException;
import com.taltafen.ifsp.utils.client.http.common.IfspHttpStatusUtil;
import com.taltafen.ifsp.utils.client.http.common.IfspHttpSystemException;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class HttpTest {

	@Test
	void urlCodingRoundTripInUtf8AndGbk() throws Exception {
		String text = "商户 名称&a=1";
		// Form-encoding rules apply: a space becomes + while & and = are percent-encoded, and the
		// same text yields different bytes in each charset.
		assertEquals("%E5%95%86%E6%88%B7+%E5%90%8D%E7%A7%B0%26a%3D1", IfspURLUtil.URLEncoder(text, "UTF-8"));
		assertEquals("%C9%CC%BB%A7+%C3%FB%B3%C6%26a%3D1", IfspURLUtil.URLEncoder(text, "GBK"));
		assertEquals(text, IfspURLUtil.URLDecoder(IfspURLUtil.URLEncoder(text, "UTF-8"), "UTF-8"));
		assertEquals(text, IfspURLUtil.URLDecoder(IfspURLUtil.URLEncoder(text, "GBK"), "GBK"));
		assertNull(IfspURLUtil.URLEncoder("", "UTF-8"));
		assertNull(IfspURLUtil.URLDecoder(null, "UTF-8"));
		// An unknown charset gives null instead of an exception.
		assertNull(IfspURLUtil.URLEncoder(text, "NO-SUCH-CHARSET"));
	}

	@Test
	void httpConstantsAndMethodLookup() {
		assertEquals(IfspHttpMethodEnum.POST, IfspHttpMethodEnum.cerType("post"));
		// PUT is not listed, so it maps to UNKNOW, as null does.
		assertEquals(IfspHttpMethodEnum.UNKNOW, IfspHttpMethodEnum.cerType("PUT"));
		assertEquals(IfspHttpMethodEnum.UNKNOW, IfspHttpMethodEnum.cerType(null));
		assertEquals("POST、GET", IfspHttpMethodEnum.describe());
		assertEquals(200, IfspHttpStatusUtil.SUCCESS);
		// Status_404 is a String, while SUCCESS is an int.
		assertEquals("404", IfspHttpStatusUtil.Status_404);
		assertEquals("application/x-www-form-urlencoded", IfspHttpContentTypeUtil.from);
		IOException cause = new IOException("handshake");
		assertSame(cause, new IfspHttpSslShakeException(cause).getCause());
		assertEquals("down", new IfspHttpSystemException("down", cause).getMessage());
	}
}
