package jiguang.chat.database;

import java.util.HashMap;
import java.util.Map;

/**
 * The local entry of one IM user, kept per user name and app key for the life of the process.
 */
public class UserEntry {
    private static final Map<String, UserEntry> users = new HashMap<>();

    public String username;
    public String appKey;

    public UserEntry(String username, String appKey) {
        this.username = username;
        this.appKey = appKey;
    }

    /**
     * The entry of username under appKey; made on first request and the same one after.
     */
    public static synchronized UserEntry getUser(String username, String appKey) {
        String key = appKey + "/" + username;
        UserEntry user = users.get(key);
        if (user == null) {
            user = new UserEntry(username, appKey);
            users.put(key, user);
        }
        return user;
    }
}
