/*
 * Wraps java.net.URLEncoder and URLDecoder so that a value failing IfspDataVerifyUtil.isNotEmpty,
 * or an unsupported charset, yields null instead of a result; the charset error is caught and
 * printed here, not passed to the caller.
 */
package com.taltafen.ifsp.utils.client.http;

import com.taltafen.ifsp.utils.verify.IfspDataVerifyUtil;

import java.io.UnsupportedEncodingException;

/**
 * 类IfspURLUtil.java的实现描述：URL参数编码
 */
public class IfspURLUtil {
    
    /**
     * 参数编码(URL)
     * @param value      需转码字符 
     * @param coding     编码 
     * @return 编码后的字符，参数为空或编码不支持时返回null
     * @throws UnsupportedEncodingException
     */
    public static String URLEncoder(String value,String coding) throws UnsupportedEncodingException{
        if(IfspDataVerifyUtil.isNotEmpty(value)){
            try {
                // Example: "a b&c" with "UTF-8" encodes to "a+b%26c", because spaces become plus
                // signs and reserved characters become percent escapes.
                return java.net.URLEncoder.encode(value, coding);
            } catch (UnsupportedEncodingException e) {
                
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * 参数解码(URL)
     * @param value      需解码字符
     * @param coding     解码 
     * @return 解码后的字符，参数为空或编码不支持时返回null
     * @throws UnsupportedEncodingException
     */
    public static String URLDecoder(String value,String coding) throws UnsupportedEncodingException{
        if(IfspDataVerifyUtil.isNotEmpty(value)){
            try {
                // Decoding reverses the encoder, so "a+b%26c" with "UTF-8" comes back as "a b&c".
                return java.net.URLDecoder.decode(value, coding);
            } catch (UnsupportedEncodingException e) {
                
                e.printStackTrace();
            }
        }
        return null;
        
        
    }

    
    
}
