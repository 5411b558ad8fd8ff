/*
 * Plain stand-in for the JMessage IM message type (cn.jpush.im). The app only keeps lists of it; no IM
 * service runs here, so none is ever made.
 */
package cn.jpush.im.android.api.model;

public class Message {
}
