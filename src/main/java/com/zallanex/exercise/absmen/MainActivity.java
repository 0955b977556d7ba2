/*
 * Inflates the main layout and starts one of four screens from each handler: the workout,
 * difficulty, rest time and reminder screens. The handlers take the clicked View and never call
 * finish, so the menu stays underneath each screen and Back returns to it.
 */
package com.zallanex.exercise.absmen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher menu: one button for each screen of the app.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

	public void startExercise(View v) {
		startActivity(new Intent(this, ExerciseStartActivity.class));
	}

	public void changeDifficulty(View v) {
		startActivity(new Intent(this, DifficultyActivity.class));
	}

	public void changeRestTime(View v) {
		startActivity(new Intent(this, ChangeRestTimeActivity.class));
	}

	public void setReminder(View v) {
		startActivity(new Intent(this, SetReminderActivity.class));
	}

}
