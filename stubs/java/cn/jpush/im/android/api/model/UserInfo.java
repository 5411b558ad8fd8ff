/*
 * Plain stand-in for the JMessage IM user (cn.jpush.im). Only the IM service makes users, and none
 * runs here (see JMessageClient), so this is the shape the app reads and nothing more.
 */
package cn.jpush.im.android.api.model;

public abstract class UserInfo {

    public abstract String getUserName();

    public abstract String getAppKey();
}
