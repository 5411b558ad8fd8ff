/*
 * Working replacement for the service settings of the Tencent Cloud COS SDK (com.tencent.cos.xml).
 * Objects go to the replacement storage server at cos.example (see CosXmlService); the region is
 * kept and the scheme follows isHttps.
 */
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    /** The host of the replacement storage server. */
    static final String HOST = "cos.example";

    private final String region;
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.https = builder.https;
    }

    /** The address of the object at cosPath, each path segment percent-encoded. */
    String objectUrl(String cosPath) {
        StringBuilder url = new StringBuilder(https ? "https://" : "http://").append(HOST);
        String path = cosPath == null ? "" : cosPath;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        for (String segment : path.split("/", -1)) {
            url.append('/').append(encode(segment));
        }
        return url.toString();
    }

    private static String encode(String segment) {
        try {
            return java.net.URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private String region;
        private boolean https;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
