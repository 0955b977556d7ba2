/*
 * Drives the rest-time screen under Robolectric. Plus and minus clamp the field to 0..99 and treat
 * an empty field as 0, and InputFilterMinMax blocks out-of-range typing. Save stores the value for
 * the next workout and closes, while Save on an empty field only writes 0 into it. Each test
 * starts with fresh preferences, so the default rest time of 30 applies.
 */
package com.zallanex.exercise.absmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import com.zallanex.exercise.absmen.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeRestTimeActivityTest {

	@Test
	public void plusAndMinusStopAtTheirBounds() {
		ChangeRestTimeActivity activity = Robolectric.setupActivity(ChangeRestTimeActivity.class);
		EditText number = activity.findViewById(R.id.editTextNumber);
		number.setText("98");
		activity.findViewById(R.id.buttonPlus).performClick();
		// The second plus at 99 leaves the value unchanged, proving the upper bound.
		activity.findViewById(R.id.buttonPlus).performClick();
		assertEquals("99", number.getText().toString());
		number.setText("1");
		activity.findViewById(R.id.buttonMinus).performClick();
		// Likewise, the second minus stops at 0.
		activity.findViewById(R.id.buttonMinus).performClick();
		assertEquals("0", number.getText().toString());
		number.setText("");
		// An empty field counts as 0, so plus yields 1.
		activity.findViewById(R.id.buttonPlus).performClick();
		assertEquals("1", number.getText().toString());
	}

	@Test
	public void filterRefusesOutOfRangeEditAndLetsGoodAndEmptyingOnesThrough() {
		ChangeRestTimeActivity activity = Robolectric.setupActivity(ChangeRestTimeActivity.class);
		Editable text = ((EditText) activity.findViewById(R.id.editTextNumber)).getText();
		assertEquals("30", text.toString());
		// Appending gives "305", which is above 99, so the filter drops the inserted text.
		text.append("5");
		assertEquals("30", text.toString());
		// Replacing the 3 with 4 gives "40", which is inside the range, so the edit is accepted.
		text.replace(0, 1, "4");
		assertEquals("40", text.toString());
		// Clearing is allowed because the filter lets an empty result through.
		text.clear();
		assertEquals("", text.toString());
	}

	@Test
	public void saveStoresValueForNextWorkout() {
		ChangeRestTimeActivity activity = Robolectric.setupActivity(ChangeRestTimeActivity.class);
		((EditText) activity.findViewById(R.id.editTextNumber)).setText("45");
		activity.findViewById(R.id.btnSaveRestTime).performClick();
		assertTrue(activity.isFinishing());

		ExerciseStartActivity workout = Robolectric.setupActivity(ExerciseStartActivity.class);
		// After Done the counter shows the rest seconds read from SavingData, so 45 proves the
		// save reached the workout.
		workout.findViewById(R.id.btnDone).performClick();
		assertEquals("45", ((TextView) workout.findViewById(R.id.textViewCounter)).getText().toString());
	}

	@Test
	public void saveOnEmptyFieldPutsZeroAndStaysOpen() {
		ChangeRestTimeActivity activity = Robolectric.setupActivity(ChangeRestTimeActivity.class);
		EditText number = activity.findViewById(R.id.editTextNumber);
		number.setText("");
		activity.findViewById(R.id.btnSaveRestTime).performClick();
		// Save fills the empty field with 0 but neither closes nor stores the value, as the
		// unchanged default of 30 below shows.
		assertEquals("0", number.getText().toString());
		assertFalse(activity.isFinishing());
		assertEquals(30, SavingData.getRestTime());
	}

}
