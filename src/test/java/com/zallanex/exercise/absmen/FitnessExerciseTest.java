/*
 * Plain JUnit check that randomize only reorders the exercises and that nextExercise cycles: one
 * full pass returns every exercise once, and the next call wraps around to the first.
 */
package com.zallanex.exercise.absmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zallanex.exercise.absmen.data.Exercise;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class FitnessExerciseTest {

	@Test
	public void shuffleAndWrapAroundKeepEveryExercise() {
		Exercise[] items = new Exercise[10];
		for (int i = 0; i < items.length; i++) {
			items[i] = new Exercise("e" + i, "crunch", i);
		}
		// Exercise has no equals, so this set and the one below compare by identity.
		Set<Exercise> all = new HashSet<>(Arrays.asList(items));
		FitnessExercise fitness = new FitnessExercise(items);
		fitness.randomize();

		Set<Exercise> seen = new HashSet<>();
		Exercise first = fitness.nextExercise();
		seen.add(first);
		for (int i = 1; i < fitness.nbrOfExercises(); i++) {
			seen.add(fitness.nextExercise());
		}
		assertEquals(all, seen);
		// assertSame proves that the wrap returns the very same object, not a copy.
		assertSame(first, fitness.nextExercise());
	}

}
