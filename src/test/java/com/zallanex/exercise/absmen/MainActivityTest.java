/*
 * Finds the launcher activity through the package manager rather than naming it, so the test also
 * checks which activity the manifest marks as the launcher. It then clicks each menu button and
 * checks the screen that button starts.
 */
package com.zallanex.exercise.absmen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherMenuOpensEachScreen() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		// The resolved class name is loaded by reflection and must be an Activity subclass.
		Class<? extends Activity> main = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity menu = Robolectric.buildActivity(main, launch).setup().get();

		int[] buttons = { R.id.btnStartExercise, R.id.btnDifficulty, R.id.btnRestTime, R.id.btnReminder };
		Class<?>[] screens = { ExerciseStartActivity.class, DifficultyActivity.class,
				ChangeRestTimeActivity.class, SetReminderActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			// Each click queues one started intent and getNextStartedActivity removes it, so the
			// buttons and screens arrays must stay in matching order.
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

}
