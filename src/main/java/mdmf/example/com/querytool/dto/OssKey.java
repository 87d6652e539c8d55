package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseObject;

/**
 * Temporary OSS credentials. The reply states its own status as the text codeX ("200" when
 * granted), beside the int code of every reply.
 */
public class OssKey extends BaseObject {
    private String codeX;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    @Override
    public boolean isNull() {
        return false;
    }

    public String getCodeX() {
        return codeX;
    }

    public void setCodeX(String codeX) {
        this.codeX = codeX;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
