/*
 * Runs the workout screen under Robolectric: ten exercises alternate with rest periods, Done
 * advances and Skip ends the rest. The countdown also ends on its own and plays a sound, zero rest
 * skips the pause, and the back dialog either keeps the workout or closes it. Timers run on the
 * main looper, so the tests advance time with idleFor instead of sleeping.
 */
package com.zallanex.exercise.absmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallanex.exercise.absmen.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ExerciseStartActivityTest {

	/**
	 * Reads a view's text by id; the name, details and counter views are all TextViews.
	 */
	private static String text(ExerciseStartActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void wholeWorkoutThroughDoneAndSkipOpensFinishScreen() {
		ExerciseStartActivity activity = Robolectric.setupActivity(ExerciseStartActivity.class);
		ProgressBar progress = activity.findViewById(R.id.progressBar);
		Set<String> shown = new HashSet<>();
		// Each Done adds 10 to the progress bar, so after exercise i it reads i * 10 and reaches
		// 100 after the tenth.
		for (int i = 1; i <= 10; i++) {
			String name = text(activity, R.id.txtExerciseName);
			shown.add(name);
			// The details must read "Perform N name" with the same name as the title, and the
			// image must be an animation.
			assertTrue(text(activity, R.id.txtExerciseDetails).matches("Perform \\d+ " + name));
			assertTrue(((ImageView) activity.findViewById(R.id.imageView)).getDrawable() instanceof AnimationDrawable);
			activity.findViewById(R.id.btnDone).performClick();
			assertEquals(i * 10, progress.getProgress());
			// After the tenth Done there is no rest; the finish screen is started instead.
			if (i < 10) {
				assertEquals("Rest Time", text(activity, R.id.txtExerciseName));
				// The counter starts at the default rest of 30 seconds.
				assertEquals("30", text(activity, R.id.textViewCounter));
				activity.findViewById(R.id.btnSkip).performClick();
			}
		}
		// Ten distinct names prove that no exercise repeats within one workout.
		assertEquals(10, shown.size());
		assertEquals(FinishExerciseActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void countdownEndPlaysSoundAndShowsNextExercise() {
		ExerciseStartActivity activity = Robolectric.setupActivity(ExerciseStartActivity.class);
		activity.findViewById(R.id.btnDone).performClick();
		// After 29 of the 30 seconds, the rest is still showing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertEquals("Rest Time", text(activity, R.id.txtExerciseName));
		// The last second ends the countdown, which brings the next exercise and hides Skip.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(text(activity, R.id.txtExerciseDetails).startsWith("Perform"));
		assertEquals(View.GONE, activity.findViewById(R.id.btnSkip).getVisibility());
		// Reads the private SoundPool field named sp by reflection, so renaming that field breaks
		// this test.
		SoundPool sp = ReflectionHelpers.getField(activity, "sp");
		assertTrue(shadowOf(sp).wasResourcePlayed(R.raw.finish));
	}

	@Test
	public void restTimeZeroGoesStraightToNextExercise() {
		SavingData.setRestTime(0);
		ExerciseStartActivity activity = Robolectric.setupActivity(ExerciseStartActivity.class);
		activity.findViewById(R.id.btnDone).performClick();
		assertTrue(text(activity, R.id.txtExerciseDetails).startsWith("Perform"));
		assertEquals(10, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
	}

	@Test
	public void backDialogNoStaysAndYesStopsCountdownAndCloses() {
		ExerciseStartActivity activity = Robolectric.setupActivity(ExerciseStartActivity.class);
		activity.findViewById(R.id.btnDone).performClick();
		activity.onBackPressed();
		// No dismisses the dialog, and the workout keeps running.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling past the 30-second rest would show the next exercise if the countdown were still
		// running; Rest Time staying up proves that Yes cancelled it before closing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(activity.isFinishing());
		assertEquals("Rest Time", text(activity, R.id.txtExerciseName));
	}

}
