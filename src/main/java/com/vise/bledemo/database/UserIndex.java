/*
 * Holds one process-wide int in static state; it reads 0 until set. Since the field is public, it
 * can also be assigned directly.
 */
package com.vise.bledemo.database;

public class UserIndex {
    public static int userindex;

    public static int getUserindex() {
        return userindex;
    }

    public static void setUserindex(int userindex) {
        UserIndex.userindex = userindex;
    }
}
