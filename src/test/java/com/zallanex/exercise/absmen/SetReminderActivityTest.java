/*
 * Tests the reminder screen under Robolectric. Saving with the toggle on schedules a daily
 * RTC_WAKEUP alarm at the next occurrence of the picked time and stores the time and state. Saving
 * with it off cancels the alarm but keeps the time, and reopening the screen restores the saved
 * values. A fired alarm reaches MyReceiver, whose notification opens MainActivity;
 * ShadowAlarmManager records the alarms.
 */
package com.zallanex.exercise.absmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.zallanex.exercise.absmen.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SetReminderActivityTest {
	/**
	 * The application's AlarmManager, whose shadow the tests query for scheduled and fired alarms.
	 */
	private final AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.ALARM_SERVICE);

	/**
	 * Opens the screen, picks hour:minute, turns the reminder on and saves. It then checks that
	 * the screen closed and returns the alarm the shadow lists next.
	 */
	private ScheduledAlarm saveOn(int hour, int minute) {
		SetReminderActivity activity = Robolectric.setupActivity(SetReminderActivity.class);
		TimePicker picker = activity.findViewById(R.id.timePicker);
		picker.setCurrentHour(hour);
		picker.setCurrentMinute(minute);
		((ToggleButton) activity.findViewById(R.id.toggleButton)).setChecked(true);
		activity.findViewById(R.id.btnSaveReminder).performClick();
		assertTrue(activity.isFinishing());
		return shadowOf(alarmManager).peekNextScheduledAlarm();
	}

	// The alarm must be the first moment after now with the picked hour and minute, repeating daily.
	private static void assertNextOccurrence(ScheduledAlarm alarm, int hour, int minute) {
		long now = Calendar.getInstance().getTimeInMillis();
		// The trigger may lie at most one second before the test's clock reading and no more than
		// one day after it, so it must be the next occurrence.
		assertTrue(alarm.getTriggerAtMs() > now - 1000 && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
		Calendar trigger = Calendar.getInstance();
		trigger.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(hour, trigger.get(Calendar.HOUR_OF_DAY));
		assertEquals(minute, trigger.get(Calendar.MINUTE));
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
	}

	@Test
	public void saveOnSchedulesDailyAlarmTodayOrTomorrow() {
		// One hour ahead wraps with % 24: at 23:10 it gives 0, so the alarm falls tomorrow at
		// 00:15, which the one-day window still allows.
		int later = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24;
		assertNextOccurrence(saveOn(later, 15), later, 15);
		// Clears the recorded alarms so the next peek returns the midnight alarm rather than the
		// earlier one.
		ShadowAlarmManager.reset();
		// midnight has always passed today, so the first alarm is tomorrow's
		assertNextOccurrence(saveOn(0, 0), 0, 0);
		// Midnight is stored in 12-hour form as "12:00 AM".
		assertEquals("12:00 AM", SavingData.getReminderTime());
		assertTrue(SavingData.getReminderState());
	}

	@Test
	public void saveOffCancelsAlarmAndKeepsTime() {
		saveOn(7, 30);
		// A fresh screen opens with the toggle restored to on from the save above.
		SetReminderActivity activity = Robolectric.setupActivity(SetReminderActivity.class);
		ToggleButton toggle = activity.findViewById(R.id.toggleButton);
		assertTrue(toggle.isChecked());
		toggle.setChecked(false);
		activity.findViewById(R.id.btnSaveReminder).performClick();
		assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
		// Turning the reminder off keeps the saved time and only clears the state.
		assertEquals("07:30 AM", SavingData.getReminderTime());
		assertFalse(SavingData.getReminderState());
	}

	@Test
	public void screenRestoresSavedTime() {
		SavingData.setReminder("07:45 PM", false);
		SetReminderActivity activity = Robolectric.setupActivity(SetReminderActivity.class);
		TimePicker picker = activity.findViewById(R.id.timePicker);
		// "07:45 PM" must parse back to 19:45 in the picker's 24-hour values.
		assertEquals(19, (int) picker.getCurrentHour());
		assertEquals(45, (int) picker.getCurrentMinute());
		assertFalse(((ToggleButton) activity.findViewById(R.id.toggleButton)).isChecked());
	}

	@Test
	public void firedAlarmPostsNotificationThatOpensMainActivity() {
		// fireAlarm sends the alarm's PendingIntent broadcast; idling the main looper lets
		// MyReceiver run and post the notification.
		shadowOf(alarmManager).fireAlarm(saveOn(8, 0));
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notificationManager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
		// The notification's tap target must be MainActivity.
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

}
