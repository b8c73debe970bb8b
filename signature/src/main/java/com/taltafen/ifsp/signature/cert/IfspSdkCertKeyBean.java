/*
 * Older holder for one certificate, keyed by a merchant id, keeping the key objects and their text
 * forms side by side with the path and type.
 */
package com.taltafen.ifsp.signature.cert;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Only accessors are generated, so equals and hashCode stay identity-based.
 */
@Getter
@Setter
@Deprecated
public class IfspSdkCertKeyBean implements Serializable {

    private static final long serialVersionUID = 608227712099517541L;

    private String merId;

    private String certId;// 证书id

    private String certPath;// 证书路径

    private String certPathCode;

    private PrivateKey privateCertKey;// 证书信息

    private String privateCertKeyInfo;// 证书信息

    private String certInfo;// 证书信息

    private PublicKey publicCertKey;// 证书信息

    private String publicCertKeyInfo;// 证书信息

    private String certType;// 证书类型


}
