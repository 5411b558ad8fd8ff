/*
 * Working replacement for the service client of the Tencent Cloud COS SDK (com.tencent.cos.xml).
 * Objects are stored on the replacement storage server: an upload PUTs the file's bytes (OkHttp) to
 * https://cos.example/<cosPath>, and the object is served back on GET at the same address.
 */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import okhttp3.OkHttpClient;

public class CosXmlService {
    private static OkHttpClient sClient;

    private final CosXmlServiceConfig config;
    private final ShortTimeCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** The address an object at cosPath is stored and served at. */
    public String getObjectUrl(String cosPath) {
        return config.objectUrl(cosPath);
    }

    /** One client for every service, as OkHttp advises. */
    public static synchronized OkHttpClient getHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
