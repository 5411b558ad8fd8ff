/*
 * Stores itself in a static field and initializes DBFlow in onCreate. The static getters return
 * usable values only after that, and getContext throws NullPointerException before it. addActivity
 * appends to a plain list, duplicates included.
 */
package com.vise.bledemo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application: opens the local database at start and keeps the activities the screens add.
 */
public class GettingStartedApp extends Application {
    private static GettingStartedApp instence;
    private final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instence = this;
        // FlowManager.init must run before any DBFlow table is used.
        FlowManager.init(this);
    }

    public static GettingStartedApp getInstence() {
        return instence;
    }

    public static Context getContext() {
        return instence.getApplicationContext();
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }
}
