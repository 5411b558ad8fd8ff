package com.vise.bledemo.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.splash.SplashActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;

/**
 * 桌面喝水小部件: today's water total against the 1500 ml goal. The app hands it each new total;
 * the last one is kept so the launcher's own updates draw it again.
 */
public class DrinkWaterWidget extends AppWidgetProvider {

    private static final String WIDGET_DRINK_NUMBER = "widget_drink_number";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context, SharePrefrencesUtil.getInt(context, WIDGET_DRINK_NUMBER)));
    }

    /**
     * 刷新桌面小部件 with today's total in ml.
     */
    public static void updateAppWidget(Context context, int number) {
        SharePrefrencesUtil.putInt(context, WIDGET_DRINK_NUMBER, number);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, DrinkWaterWidget.class));
        if (ids != null && ids.length > 0) {
            manager.updateAppWidget(ids, buildViews(context, number));
        }
    }

    private static RemoteViews buildViews(Context context, int number) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.remoteviews_notification_drink);
        views.setTextViewText(R.id.tv_drink_number, number + "");
        views.setImageViewResource(R.id.iv_pic, R.drawable.icon_heshui_normal);
        views.setProgressBar(R.id.pb_drink_water_bg, 1500, number, false);
        // A tap opens the app from its launcher.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        views.setOnClickPendingIntent(R.id.tv_drink_water, PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return views;
    }
}
