/*
 * Checks that the difficulty screen shows and saves the level held in SavingData. Save stores the
 * checked radio id and closes, so the next workout's repetition counts change, while Cancel closes
 * without writing.
 */
package com.zallanex.exercise.absmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.zallanex.exercise.absmen.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DifficultyActivityTest {

	@Test
	public void savedLevelIsUsedByNextWorkout() {
		DifficultyActivity activity = Robolectric.setupActivity(DifficultyActivity.class);
		RadioGroup group = activity.findViewById(R.id.radioGroupDifficulty);
		assertEquals(R.id.radio_easy, group.getCheckedRadioButtonId());
		group.check(R.id.radio_hard);
		activity.findViewById(R.id.btnSaveDifficulty).performClick();
		assertTrue(activity.isFinishing());

		// With zero rest, Done moves straight to the next exercise, so each loop pass reads a new
		// one.
		SavingData.setRestTime(0);
		ExerciseStartActivity workout = Robolectric.setupActivity(ExerciseStartActivity.class);
		List<String> details = new ArrayList<>();
		// The order is shuffled, so all ten details are collected and then searched for the
		// hard-level Flutter Kicks count of 120.
		for (int i = 0; i < 10; i++) {
			details.add(((TextView) workout.findViewById(R.id.txtExerciseDetails)).getText().toString());
			workout.findViewById(R.id.btnDone).performClick();
		}
		assertTrue(details.contains("Perform 120 Flutter Kicks"));
	}

	@Test
	public void cancelKeepsOldLevel() {
		// This is saved before the screen opens, so the group must start on medium rather than the
		// easy default.
		SavingData.setDifficulty(R.id.radio_medium);
		DifficultyActivity activity = Robolectric.setupActivity(DifficultyActivity.class);
		RadioGroup group = activity.findViewById(R.id.radioGroupDifficulty);
		assertEquals(R.id.radio_medium, group.getCheckedRadioButtonId());
		group.check(R.id.radio_hard);
		activity.findViewById(R.id.btnCancelDifficulty).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(R.id.radio_medium, SavingData.getDifficulty());
	}

}
