/*
 * Keeps the app's four settings in one SharedPreferences file named settings. onCreate opens it
 * into a static field, so screens, the receiver and tests reach it through static calls. An
 * accessor called before onCreate meets a null field and throws NullPointerException. Setters use
 * apply, which updates the in-memory values at once and writes to disk later, so a getter right
 * after a setter sees the new value.
 */
package com.zallanex.exercise.absmen.data;

import android.app.Application;
import android.content.SharedPreferences;

import com.zallanex.exercise.absmen.R;

/**
 * The app's settings, kept in its SharedPreferences. It is the Application class, so the
 * preferences are ready before any screen or receiver runs.
 */
public class SavingData extends Application {
	private static final String DIFFICULTY = "difficulty";
	private static final String REST_TIME = "restTime";
	private static final String REMINDER_TIME = "reminderTime";
	private static final String REMINDER_STATE = "reminderState";
	private static SharedPreferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getSharedPreferences("settings", MODE_PRIVATE);
	}

	// the checked radio button's view id of DifficultyActivity
	public static int getDifficulty() {
		// Defaults to the easy radio id when nothing is saved; the stored int is a generated
		// resource id, not a level number.
		return preferences.getInt(DIFFICULTY, R.id.radio_easy);
	}

	public static void setDifficulty(int difficulty) {
		preferences.edit().putInt(DIFFICULTY, difficulty).apply();
	}

	// rest between exercises, in seconds
	public static int getRestTime() {
		// Defaults to 30 seconds, the value the rest-time and workout tests expect before any
		// save.
		return preferences.getInt(REST_TIME, 30);
	}

	public static void setRestTime(int restTime) {
		preferences.edit().putInt(REST_TIME, restTime).apply();
	}

	// null while no reminder time is saved
	public static String getReminderTime() {
		// Saved in 12-hour form with AM/PM, for example "07:30 AM", or "12:00 AM" for midnight.
		return preferences.getString(REMINDER_TIME, null);
	}

	public static boolean getReminderState() {
		return preferences.getBoolean(REMINDER_STATE, false);
	}

	public static void setReminder(String time, boolean on) {
		// Time and state go through one editor, so they are applied together; turning the reminder
		// off still writes the time that is passed.
		preferences.edit().putString(REMINDER_TIME, time).putBoolean(REMINDER_STATE, on).apply();
	}

}
