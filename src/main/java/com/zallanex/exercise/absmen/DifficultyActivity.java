/*
 * Shows the difficulty choices with the stored one already checked. Saving stores the checked
 * radio button's view id as the difficulty, then closes the screen.
 */
package com.zallanex.exercise.absmen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.zallanex.exercise.absmen.data.SavingData;

public class DifficultyActivity extends Activity {

	private RadioGroup radioGroupDifficulty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.difficulty);
		radioGroupDifficulty = findViewById(R.id.radioGroupDifficulty);

		int currentDifficulty = SavingData.getDifficulty();
		// The stored value is itself a radio button id, so check() can select it directly.
		radioGroupDifficulty.check(currentDifficulty);

	}

	public void cancelDifficulty(View v) {
		finish();
	}

	public void saveDifficulty(View v) {

		// Returns -1 when nothing is checked; then none of the branches below match and the screen
		// closes without saving.
		int selectedId = radioGroupDifficulty.getCheckedRadioButtonId();

		if (selectedId == R.id.radio_easy) {
			SavingData.setDifficulty(R.id.radio_easy);
		}

		if (selectedId == R.id.radio_medium) {
			SavingData.setDifficulty(R.id.radio_medium);
		}

		if (selectedId == R.id.radio_hard) {
			SavingData.setDifficulty(R.id.radio_hard);
		}

		finish();
	}

}
