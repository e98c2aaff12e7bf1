/*
 * Posts status-bar notifications for video and image events. Each show method first cancels the
 * earlier notification under its fixed ID (1 for video, 2 for image). It then builds an
 * auto-cancelling notification with the app's icon and attaches a broadcast PendingIntent to
 * ClickNotificationReceiver. The intent's "type" extra tells the receiver which kind was tapped.
 * buildNotification and getAppIcon are shared by both paths.
 */
package com.garnorio.ccpay.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {

	public static void showVideoNotification(Context context, String title, String msg, String ticker) {
		// Cancelling first removes the previous video notification, so at most one shows under ID
		// 1.
		cancelNotification(context, 0x01);

		final Notification notification = buildNotification(context, title, msg, ticker);
		Intent intent = new Intent(context,
				com.garnorio.ccpay.receivers.ClickNotificationReceiver.class);
		intent.putExtra("type", "video");
		// The current time, cast to int, serves as the request code, which gives each broadcast a
		// code that usually differs from earlier ones; FLAG_UPDATE_CURRENT replaces the extras if
		// a code repeats.
		PendingIntent pi = PendingIntent.getBroadcast(context,
				(int) System.currentTimeMillis(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// Tapping the notification sends this broadcast instead of starting an activity.
		notification.contentIntent = pi;
		notify2(context, 0x01, notification);
	}

	public static void showImageNotification(Context context, String title, String msg, String ticker) {
		cancelNotification(context, 0x02);

		final Notification notification = buildNotification(context, title, msg, ticker);
		Intent intent = new Intent(context,
				com.garnorio.ccpay.receivers.ClickNotificationReceiver.class);
		intent.putExtra("type", "image");
		PendingIntent pi = PendingIntent.getBroadcast(context,
				(int) System.currentTimeMillis(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		notification.contentIntent = pi;
		notify2(context, 0x02, notification);
	}

	public static Notification buildNotification(Context context, String title, String msg,String ticker) {
		Notification notification = new NotificationCompat.Builder(context)
			.setSmallIcon(getAppIcon(context))
			.setContentTitle(title)
			.setContentText(msg)
			.getNotification();
		// The icon is also set on the raw field after getNotification(), so it holds the same value
		// getAppIcon returns.
		notification.icon = getAppIcon(context);

		// FLAG_AUTO_CANCEL makes the system remove the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL; 
		notification.tickerText = ticker;
		return notification;
	}

	private static void notify2(Context context, int id, Notification notification) {
		((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
	}

	private static void cancelNotification(Context context, int id) {
		((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
	}
	
	/**
	 * Takes the first non-zero resource ID among the app's logo, its icon and the platform default
	 * app icon; if the package lookup fails, it returns 0.
	 */
	private static int getAppIcon(Context context) {
		int result = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			result = packageInfo.applicationInfo.logo;
			if (result == 0) {
				result = packageInfo.applicationInfo.icon;
			}
			if (result == 0) {
				result = android.R.mipmap.sym_def_app_icon;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
}
