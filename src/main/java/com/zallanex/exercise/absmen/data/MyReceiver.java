/*
 * Posts a reminder notification whenever the broadcast arrives: onReceive wraps a MainActivity
 * intent in a PendingIntent, builds the notification around it and hands it to
 * NotificationManager. The fixed id means each new firing replaces an earlier unread reminder
 * instead of adding another.
 */
package com.zallanex.exercise.absmen.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallanex.exercise.absmen.MainActivity;
import com.zallanex.exercise.absmen.R;

/**
 * Fired by the daily alarm of SetReminderActivity: reminds the user to do the workout.
 */
public class MyReceiver extends BroadcastReceiver {
	private static final int NOTIFICATION_ID = 1;

	/**
	 * The single-argument Notification.Builder constructor is deprecated, and this hides that
	 * warning.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, MainActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, 0);

		// Auto-cancel removes the notification once the user taps it and MainActivity opens.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.reminder_text))
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.build();

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(NOTIFICATION_ID, notification);
	}

}
