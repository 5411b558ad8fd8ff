/*
 * Returns a fixed base URL string kept in a package-visible static field.
 */
package cn.prilalix.update;

public class GetServerUrl {

    static String url = "https://api.example";

    public static String getUrl(){
        return url;
    }
}
