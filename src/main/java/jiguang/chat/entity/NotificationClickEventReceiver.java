package jiguang.chat.entity;

import android.content.Context;

/**
 * Receiver of clicks on IM notifications. The IM service is not reached here, so it only keeps
 * the context it is made with.
 */
public class NotificationClickEventReceiver {
    private Context mContext;

    public NotificationClickEventReceiver(Context context) {
        mContext = context;
    }
}
