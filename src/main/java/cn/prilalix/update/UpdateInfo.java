/*
 * Carries one update record through plain getters and setters with no checks. Every field is an
 * object type, so each is null until set.
 */
package cn.prilalix.update;

/**
 * 版本更新信息, read by UpdateInfoService from the update file.
 */
public class UpdateInfo {

    /**
     * code is an Integer: it is null when absent, and unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer code;
    private String version;
    /**
     * version and version_name are separate fields; neither is derived from the other.
     */
    private String version_name;
    private String url;
    private String description;
    /**
     * The must-update flag is kept as text; this class does not interpret it, leaving that to its
     * readers.
     */
    private String must_update;
    private String must_update_msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMust_update() {
        return must_update;
    }

    public void setMust_update(String must_update) {
        this.must_update = must_update;
    }

    public String getMust_update_msg() {
        return must_update_msg;
    }

    public void setMust_update_msg(String must_update_msg) {
        this.must_update_msg = must_update_msg;
    }
}
