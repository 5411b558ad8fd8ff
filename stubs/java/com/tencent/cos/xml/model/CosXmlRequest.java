/*
 * Working replacement for a request of the Tencent Cloud COS SDK (com.tencent.cos.xml): the bucket
 * and object path of an upload, handed back to the result listener.
 */
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    private final String bucket;
    private final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    @Override
    public String toString() {
        return "CosXmlRequest{bucket=" + bucket + ", cosPath=" + cosPath + "}";
    }
}
