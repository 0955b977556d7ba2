/*
 * Lets the user switch a daily reminder on or off and pick its time. onCreate restores the toggle
 * and the time picker from the time string and state stored in SavingData. saveSettings either
 * stores the picked time with state true and schedules a daily repeating alarm that broadcasts to
 * MyReceiver, or stores it with state false and cancels that alarm. Both paths build the same
 * broadcast PendingIntent with request code 0, which lets the cancel match the alarm set earlier.
 */
package com.zallanex.exercise.absmen;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.zallanex.exercise.absmen.data.MyReceiver;
import com.zallanex.exercise.absmen.data.SavingData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SetReminderActivity extends Activity {

	/**
	 * Stored reminder times use this 12-hour pattern with Locale.US, e.g. "07:30 PM"; formatting
	 * and parsing share it so values can be read back.
	 */
	public static final String TIME_FORMAT = "hh:mm a";
	TimePicker timePicker;
	ToggleButton toggleButton;
	private PendingIntent pendingIntent;
	private AlarmManager alarmManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_reminder);

		timePicker = findViewById(R.id.timePicker);
		toggleButton = findViewById(R.id.toggleButton);
		// With 24-hour system formatting the picker switches to 24-hour mode and starts at the
		// current hour; a stored time read below replaces that hour.
		if (DateFormat.is24HourFormat(this)) {
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(Calendar.getInstance().get(
					Calendar.HOUR_OF_DAY));
		}

		final String time = SavingData.getReminderTime();
		boolean reminderState = SavingData.getReminderState();
		
		// With no stored time only the toggle is restored and the picker keeps its default.
		if (time == null) {
			toggleButton.setChecked(reminderState);
		} else {
			SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT,
					Locale.US);
			Date date;
			try {
				// The parsed Date carries only a time of day, so only hour and minute are read,
				// e.g. "07:30 PM" gives hour 19 and minute 30.
				date = timeFormat.parse(time);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);

				final int hour = calendar.get(Calendar.HOUR_OF_DAY);
				final int minute = calendar.get(Calendar.MINUTE);
				
				toggleButton.setChecked(reminderState);
				timePicker.setCurrentHour(hour);
				timePicker.setCurrentMinute(minute);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

	}

	public void cancelSettings(View v) {
		finish();
	}

	public void saveSettings(View v) {
		if (toggleButton.isChecked()) {
			setReminder();
			finish();
		}else{
			cancelId();
			finish();
		}
		
	}

	@SuppressWarnings("deprecation")
	private void setReminder() {
		// Only hour and minute are replaced, so the day, seconds and milliseconds stay those of
		// the moment this runs.
		Calendar calendar = Calendar.getInstance();
		Calendar todayCalendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());

		SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT,
				Locale.US);
		String timeToDisplay = timeFormat.format(calendar.getTime());
		SavingData.setReminder(timeToDisplay, true);

		long triggerFromTime = calendar.getTimeInMillis();
		long currentTime = todayCalendar.getTimeInMillis();

		Intent i = new Intent(getBaseContext(), MyReceiver.class);
		// The PendingIntent must match the one built in cancelId, with the same target, request
		// code 0 and flags, so the later cancel finds this alarm.
		pendingIntent = PendingIntent.getBroadcast(this, 0, i, 0);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);


		// a time already passed today fires from tomorrow on
		long timeForAlarm = triggerFromTime;
		// Example: it is 20:00 and 07:30 is picked, so 07:30 today is already past and the first
		// alarm is set for 07:30 tomorrow.
		if (triggerFromTime < currentTime) {
			calendar.add(Calendar.DATE, 1);
			timeForAlarm = calendar.getTimeInMillis();
		}
		// RTC_WAKEUP wakes the device at the wall-clock time, then repeats every day.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeForAlarm, AlarmManager.INTERVAL_DAY, pendingIntent);

	}
	
	private void cancelId() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());

		SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT,
				Locale.US);
		String timeToDisplay = timeFormat.format(calendar.getTime());
		// The picked time is stored even when turning the reminder off, so the picker shows it
		// again next time, with the state set to false.
		SavingData.setReminder(timeToDisplay, false);

		
		Intent i = new Intent(getBaseContext(), MyReceiver.class);
		pendingIntent = PendingIntent.getBroadcast(this, 0, i, 0);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		if (alarmManager != null) {
			// Cancels any alarm whose PendingIntent matches this one, which stops the daily
			// repeats set by setReminder.
			alarmManager.cancel(pendingIntent);
		}

	}

}
