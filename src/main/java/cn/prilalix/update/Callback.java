/*
 * Single-method listener through which this package's dialogs report an integer choice.
 */
package cn.prilalix.update;

public interface Callback {

    void callback(int callback);
}
