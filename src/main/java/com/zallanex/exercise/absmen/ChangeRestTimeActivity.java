/*
 * Lets the user pick a rest duration between timeStart and timeEnd, starting from the value stored
 * in SavingData. onCreate puts a min/max filter on the number field, and the plus and minus
 * buttons step the value by one without leaving those bounds. saveRestTime stores the value and
 * closes the screen, and cancelRestTime closes it without storing anything.
 */
package com.zallanex.exercise.absmen;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.zallanex.exercise.absmen.data.InputFilterMinMax;
import com.zallanex.exercise.absmen.data.SavingData;

public class ChangeRestTimeActivity extends Activity implements View.OnClickListener{
	 private EditText editTextNumber;
	 private ImageButton btnPlus;
	 private ImageButton btnMinus;
	 /**
	  * Bounds are 0..99, shared by the input filter and the plus/minus checks; the default of 30
	  * is replaced by the stored value in onCreate.
	  */
	 private int timeEnd =99;
	 private int timeStart = 0;
	 private int currentTime =30;
	 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rest_time);
		
		btnPlus = findViewById(R.id.buttonPlus);
		btnMinus = findViewById(R.id.buttonMinus);
		editTextNumber  = findViewById(R.id.editTextNumber);
		// The filter is built from the same bounds the buttons respect, so typed input and button
		// presses share one range.
		editTextNumber.setFilters(new InputFilter[]{ new InputFilterMinMax(String.valueOf(timeStart), String.valueOf(timeEnd))});
		currentTime = SavingData.getRestTime();
		editTextNumber.setText(String.valueOf(currentTime));
		
		btnPlus.setOnClickListener(this);
		btnMinus.setOnClickListener(this);

	}
	
	@Override
	public void onClick(View v) {

		String text = String.valueOf(editTextNumber.getText());
		// An empty field counts as timeStart, as in saveRestTime.
		int currentValue = text.equals("") ? timeStart : Integer.parseInt(text);

		if (v == btnPlus) {

			// At 99 the plus button does nothing; at 98 it shows 99.
			if (currentValue < timeEnd) {
				
				editTextNumber.setText(String.valueOf(++currentValue));
			}

		}
		
		if (v == btnMinus) {

			if (currentValue > timeStart) {

				editTextNumber.setText(String.valueOf(--currentValue));
			}

		}

	}
	
	public void cancelRestTime(View v){
		finish();
	}
	
	public void saveRestTime(View v){
		String number = String.valueOf(editTextNumber.getText());
		// An empty field is not saved: it is refilled with timeStart (0) and the screen stays
		// open, so pressing save again stores 0.
		if (number.equals("")) {
			editTextNumber.setText(String.valueOf(timeStart));
		}else{
			SavingData.setRestTime(Integer.parseInt(number));
			finish();
		}
		
	}

}
