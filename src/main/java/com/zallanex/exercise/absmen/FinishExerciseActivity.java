/*
 * Inflates the finish_exercise layout and closes itself in closeFinish, whose View parameter fits
 * the signature a layout onClick attribute invokes.
 */
package com.zallanex.exercise.absmen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Shown by ExerciseStartActivity after the last exercise of a workout.
 */
public class FinishExerciseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finish_exercise);
	}

	public void closeFinish(View v) {
		finish();
	}

}
