package com.zallanex.exercise.absmen;

import com.zallanex.exercise.absmen.data.Exercise;

import java.util.Random;

/**
 * Steps through an exercise array. randomize shuffles that array in place, so the caller's array
 * is reordered too.
 */
public class FitnessExercise {
	private Exercise[] exercises; // array of fitness exercises
	/**
	 * Starts at -1 so the first nextExercise returns element 0.
	 */
	private int index = -1; // keeps track of the current exercise in use
	private Random random = new Random(); // random number generator

	public FitnessExercise(Exercise[] items) {

		exercises = items;
	}

	// returns number of excercises in the fitness exercise array
	public int nbrOfExercises() {

		return this.exercises.length;
	}

	// returns the next randomized fitness exercise
	public Exercise nextExercise() {

		index++;

		// After the last item it wraps back to the first.
		if (index == exercises.length) {
			this.index = 0;
		}
		return this.exercises[index];
	}

	public void randomize() {

		// Fisher–Yates shuffle: drawing j from 0..i gives every order an equal chance.
		for (int i = exercises.length - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			Exercise temp = exercises[i];
			exercises[i] = exercises[j];
			exercises[j] = temp;
		}

	}

}
