package jiguang.chat.location.service;

import android.content.Context;

/**
 * Location service of the IM demo (location messages). Made once in JGApplication.init; it keeps
 * the application context for later use.
 */
public class LocationService {
    private Context mContext;

    public LocationService(Context context) {
        this.mContext = context.getApplicationContext();
    }
}
