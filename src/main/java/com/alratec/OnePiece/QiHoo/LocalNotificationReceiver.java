/*
 * Turns a broadcast into a status-bar notification whose text is the intent's "message" extra;
 * tapping it opens OnePiece2dx and clears the notification.
 */
package com.alratec.OnePiece.QiHoo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocalNotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification startNotification = new Notification(R.drawable.icon,
				context.getString(R.string.app_name),
				System.currentTimeMillis());

		startNotification.flags = Notification.FLAG_AUTO_CANCEL;

		Intent gameIntent = new Intent(context, OnePiece2dx.class);


		// Needed because the activity is started from a receiver context rather than from an
		// activity.
		gameIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


		// R.string.app_name is both the PendingIntent request code and the notification id, so
		// each new notification replaces the previous one, and FLAG_UPDATE_CURRENT refreshes the
		// existing PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				R.string.app_name, gameIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		String message = intent.getExtras().getString("message");

		startNotification.setLatestEventInfo(context,
				context.getString(R.string.app_name), message, contentIntent);
		nm.notify(R.string.app_name, startNotification);

	}

	public static void main(String[] args) {
	}
}
