/*
 * Builds 32-character uppercase hex ids from a random UUID with its four dashes removed.
 */
package com.taltafen.ifsp.signature.utils;

import java.util.UUID;

/**
 * Sdk唯一标识生成
 */
public class IfspSdkId {

	public static String getId32UpperCase() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}
}
