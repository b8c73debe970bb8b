/*
 * Holds everything known about one certificate entry: its ids, the key-store path and password,
 * the loaded private and public keys, and text forms of the certificate as held locally or as
 * returned by the signing service, with its type and signing method.
 */
package com.taltafen.ifsp.signature.cert;

import lombok.Data;

import java.io.Serializable;
import java.security.PrivateKey;
import java.security.PublicKey;

@Data
public class IfspSdkCertDataBean implements Serializable {

    private static final long serialVersionUID = 608227712099517541L;
    /**
     * 服务层系统id用于区分不同的系统
     */
    private String certSysId;
    /**
     * 证书bulinessid
     */
    private String certBlId;
    /**
     * 证书id用于获取对应的证书
     */
    private String certId;
    /**
     * 证书系统业务类型用于控制业务的流程
     */
    private String certUseType;
    /**
     * 证书表对应的路径证书路径
     */
    private String certPath;
    /**
     * 私钥密码
     */
    private String certPasswd;
    /**
     * 私钥数据信息
     */
    private PrivateKey privateCertKey;
    /**
     * 证书数据信息
     */
    private String certInfo;
    /**
     * 签名服务返回的证书原始数据
     */
    private String certDataInfo;
    /**
     * 公钥证书信息
     */
    private PublicKey publicCertKey;
    /**
     * 签名证书类型
     */
    private String certDataType;
    /**
     * 证书使用签名方式
     */
    private String certMethod;


}
