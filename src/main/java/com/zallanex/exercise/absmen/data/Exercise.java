/*
 * Holds one exercise as an immutable triple that the constructor sets once and the getters read.
 * It does not override equals or hashCode, so collections compare instances by identity, as
 * FitnessExerciseTest relies on.
 */
package com.zallanex.exercise.absmen.data;

/**
 * One exercise of a workout: its name, the drawable that shows it and how many times to do it.
 */
public class Exercise {
	private String exerciseName;
	private String exerciseLargeImagePath; // name of an animation drawable
	private int exerciseLength; // repetitions, shown as "Perform N name"

	public Exercise(String name, String largeImagePath, int length) {
		exerciseName = name;
		exerciseLargeImagePath = largeImagePath;
		exerciseLength = length;
	}

	public String getExerciseName() {
		return exerciseName;
	}

	public String getExerciseLargeImagePath() {
		return exerciseLargeImagePath;
	}

	public int getExerciseLength() {
		return exerciseLength;
	}

}
