/*
 * Working replacement (as far as the app needs) for the short-lived key provider of the Tencent
 * Cloud SDK (com.tencent.qcloud.core.auth). It keeps the key it is given; the replacement storage
 * server asks for no signature, so nothing signs with it.
 */
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider {
    private final String secretId;
    private final String secretKey;
    private final long keyDuration;

    public ShortTimeCredentialProvider(String secretId, String secretKey, long keyDuration) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.keyDuration = keyDuration;
    }
}
