/*
 * Static holder of server address strings and the module path, shared process-wide.
 */
package cn.prilalix.util;

public class AddressUtil {

     static  String hostAddress_debug = "http://192.168.0.116:2336";

     public static final String module_name = "/afacer";

    public static String hostAddress_original_version = "https://api.example";

    public static String getHostAddress_original_version() {
        return hostAddress_original_version;
    }

    public static void setHostAddress_original_version(String hostAddress_original_version) {
        AddressUtil.hostAddress_original_version = hostAddress_original_version;
    }


    /**
     * Returns a fixed value that does not depend on hostAddress_original_version or on
     * setHostAddress.
     */
    public static String getHostAddress() {
        return "https://api.example";
    }


    public static void setHostAddress(String _hostAddress) {
    }

    public static String getModuleName() {
        return module_name;
    }
}
