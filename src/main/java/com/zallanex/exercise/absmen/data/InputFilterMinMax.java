/*
 * Accepts or refuses each edit by splicing source[start,end) into dest in place of
 * dest[dstart,dend) and testing the result. Returning null lets the edit through, while returning
 * the replaced span leaves the field unchanged.
 */
package com.zallanex.exercise.absmen.data;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit through only when the text it leaves is empty or a whole number within min..max.
 */
public class InputFilterMinMax implements InputFilter {
	private int min;
	private int max;

	public InputFilterMinMax(String min, String max) {
		// Both bounds arrive as strings and are parsed once here; text that is not a number throws
		// NumberFormatException from the constructor.
		this.min = Integer.parseInt(min);
		this.max = Integer.parseInt(max);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Example with max 99: appending "5" to "30" gives dstart = dend = 2 and result "305",
		// which is refused by returning the empty span, so "30" stays.
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		if (result.isEmpty()) {
			return null;
		}
		try {
			int value = Integer.parseInt(result);
			if (value >= min && value <= max) {
				return null;
			}
		} catch (NumberFormatException e) {
			// not a whole number: refused below
		}
		// keeps the text that the edit would have replaced
		return dest.subSequence(dstart, dend);
	}

}
