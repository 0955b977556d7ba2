/*
 * Runs a workout by loading the exercise set for the stored difficulty, shuffling it, and then
 * switching between an animated exercise view and a rest countdown. done() either shows the rest
 * view or, after the last exercise, opens FinishExerciseActivity and shows an interstitial ad. The
 * rest step either runs a countdown whose onFinish moves to the next exercise, or skips straight
 * to it when the stored rest time is 0. exerciseNbr counts how many exercises have been shown, and
 * it drives both the progress bar and the end check. A banner ad and an interstitial are requested
 * in onCreate.
 */
package com.zallanex.exercise.absmen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zallanex.exercise.absmen.data.Exercise;
import com.zallanex.exercise.absmen.data.SavingData;

public class ExerciseStartActivity extends Activity {
	private ImageView imageview;
	private AnimationDrawable exerciseAnimation;
	/**
	 * The countdown ticks every 500 ms, so the shown second updates at least once per second.
	 */
	private static final long interval = 500;
	/**
	 * Static, so it is shared by every instance of this activity. The back dialog and onDestroy
	 * cancel whichever timer was started last.
	 */
	private static CountDownTimer countDownTimer = null;
	private long startTime = 30000;
	private int exerciseNbr;
	private int maxExercises;
	private FitnessExercise myExercises;
	private Exercise currentExercise;
	/**
	 * True between onPause and onResume; the finish sound plays only when this is false, so it
	 * stays silent while the activity is in the background.
	 */
	private boolean activityState = false;
	private SoundPool sp;
	/**
	 * Sound id from SoundPool.load; onFinish skips playing while it is 0.
	 */
	private int finishSound = 0;
	
	private TextView txtExerciseName;
	private TextView txtExerciseDetails;
	private Button btnDone;
	private Button btnSkip;
	private ProgressBar mProgress;
	
	private InterstitialAd mInterstitial;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercise_start);
		
		imageview = findViewById(R.id.imageView);
		txtRestTime = findViewById(R.id.textViewCounter);
		txtExerciseName = findViewById(R.id.txtExerciseName);
		txtExerciseDetails = findViewById(R.id.txtExerciseDetails);
		btnDone = findViewById(R.id.btnDone);
		btnSkip = findViewById(R.id.btnSkip);
		mProgress = findViewById(R.id.progressBar);
		mAdView = findViewById(R.id.adViewad);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.admob_intertestial_id));
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mInterstitial.loadAd(adRequest2);

		// The sound pool must exist before any timer can finish, because onFinish calls sp.play.
		loadSounds();
		
		// Shows the first exercise right away, so exerciseNbr is 1 when the screen first appears.
		initExercise();
		


	}

	private TextView txtRestTime;

	public class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {

			// After playing the sound when allowed, the end of the rest countdown always moves on
			// to the next exercise.
			if (txtRestTime != null) {
				if (finishSound != 0 && !(activityState)) {
					sp.play(finishSound, 1, 1, 0, 0, 1f);
				}
				nextExercise();
			} 
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (txtRestTime != null) {
				// Rounds the remaining time up to whole seconds, e.g. 29500 ms shows 30 and 400 ms
				// shows 1, so the display never reads 0 while the timer is still running.
				txtRestTime.setText("" + ((millisUntilFinished + 1000) / 1000));
			}
		}
	}

	private void initTimer() {

		// Overwrites the shared static timer, so later cancel calls stop this newest countdown.
		countDownTimer = new MyCountDownTimer(startTime, interval);

		if (txtRestTime != null) {
			// Shows the full duration before the first tick, e.g. 30000 ms shows 30.
			txtRestTime.setText(String.valueOf(startTime / 1000));
		}
		countDownTimer.start();

	}

	private void initExercise() {
		exerciseNbr = 0;

		// The stored difficulty is a radio button id from DifficultyActivity; any unknown id falls
		// back to the easy set.
		Exercise[] exercises = loadExercises(SavingData.getDifficulty());
		if (exercises == null) {
			exercises = difficultyEasy();
		}

		myExercises = new FitnessExercise(exercises);
		// Shuffles in place once, so each exercise comes up in random order during one session.
		myExercises.randomize();

		maxExercises = myExercises.nbrOfExercises();
		nextExercise();

	}

	private Exercise[] loadExercises(int difficulty) {
		Exercise[] exercises;

		switch (difficulty) {
		case R.id.radio_easy:
			exercises = difficultyEasy();
			break;
		case R.id.radio_medium:
			exercises = difficultyMedium();
			break;
		case R.id.radio_hard:
			exercises = difficultyHard();
			break;
		default:
			exercises = difficultyEasy();
			break;

		}
		return exercises;
	}

	private Exercise[] difficultyEasy() {
		Exercise[] easyExercises = new Exercise[10];

		// The third argument is the count shown as "Perform N name" in displayExercise; medium and
		// hard use the same exercises with larger counts.
		easyExercises[0] = new Exercise("Alternate Heel Touches",
				"alternateheels", 20);
		easyExercises[1] = new Exercise("Leg-up Crunches", "crunch_leg_up", 20);
		easyExercises[2] = new Exercise("Basic Crunches", "crunch", 20);
		easyExercises[3] = new Exercise("Bicycle Crunches", "crunch_cycle", 10);
		easyExercises[4] = new Exercise("Arm Reaching Crunches",
				"armreaching", 20);
		easyExercises[5] = new Exercise("Flutter Kicks", "flutterkicks", 40);
		easyExercises[6] = new Exercise("Leg Raises", "legraises", 10);
		easyExercises[7] = new Exercise("Plank with Leg Lift", "plank", 20);
		easyExercises[8] = new Exercise("V Crunches", "vcrunches", 10);
		easyExercises[9] = new Exercise("Vertical Leg Crunch",
				"verticalcrunches", 10);

		return easyExercises;
	}

	private Exercise[] difficultyMedium() {
		Exercise[] mediumExercises = new Exercise[10];

		mediumExercises[0] = new Exercise("Alternate Heel Touches",
				"alternateheels", 30);
		mediumExercises[1] = new Exercise("Leg-up Crunches", "crunch_leg_up", 40);
		mediumExercises[2] = new Exercise("Basic Crunches", "crunch", 30);
		mediumExercises[3] = new Exercise("Bicycle Crunches", "crunch_cycle", 20);
		mediumExercises[4] = new Exercise("Arm Reaching Crunches",
				"armreaching", 40);
		mediumExercises[5] = new Exercise("Flutter Kicks", "flutterkicks", 60);
		mediumExercises[6] = new Exercise("Leg Raises", "legraises", 20);
		mediumExercises[7] = new Exercise("Plank with Leg Lift", "plank", 30);
		mediumExercises[8] = new Exercise("V Crunches", "vcrunches", 20);
		mediumExercises[9] = new Exercise("Vertical Leg Crunch",
				"verticalcrunches", 20);
		
		return mediumExercises;

		
	}

	private Exercise[] difficultyHard() {
		Exercise[] hardExercises = new Exercise[10];

		hardExercises[0] = new Exercise("Alternate Heel Touches", "alternateheels", 60);
		hardExercises[1] = new Exercise("Leg-up Crunches", "crunch_leg_up", 90);
		hardExercises[2] = new Exercise("Basic Crunches", "crunch", 60);
		hardExercises[3] = new Exercise("Bicycle Crunches", "crunch_cycle", 40);
		hardExercises[4] = new Exercise("Arm Reaching Crunches","armreaching", 60);
		hardExercises[5] = new Exercise("Flutter Kicks", "flutterkicks", 120);
		hardExercises[6] = new Exercise("Leg Raises", "legraises", 40);
		hardExercises[7] = new Exercise("Plank with Leg Lift", "plank", 40);
		hardExercises[8] = new Exercise("V Crunches", "vcrunches", 40);
		hardExercises[9] = new Exercise("Vertical Leg Crunch", "verticalcrunches", 40);

		
		return hardExercises;

		
	}

	private void nextExercise() {

		// Takes the next item from the shuffled list, then increments exerciseNbr, so the counter
		// equals the number of exercises shown so far.
		currentExercise = myExercises.nextExercise();
		displayExercise();

		exerciseNbr++;

	}

	private void displayExercise() {

		String name = currentExercise.getExerciseName();
		String imagePath = currentExercise.getExerciseLargeImagePath();
		int length = currentExercise.getExerciseLength();

		imageview.setVisibility(View.VISIBLE);
		txtRestTime.setVisibility(View.GONE);
		txtExerciseDetails.setVisibility(View.VISIBLE);
		btnDone.setVisibility(View.VISIBLE);
		btnSkip.setVisibility(View.GONE);

		txtExerciseName.setText(name);
		txtExerciseDetails.setText("Perform " + length + " " + name);

		// imagePath is a drawable resource name resolved at runtime; that drawable must be an
		// AnimationDrawable, or the cast below throws.
		imageview.setImageResource(getResources().getIdentifier(
				imagePath, "drawable", getPackageName()));
		exerciseAnimation = (AnimationDrawable) imageview.getDrawable();
		exerciseAnimation.start();

	}

	private void startingTimer() {
		int restTime = SavingData.getRestTime();
		if (restTime != 0) {
			// Converts seconds to milliseconds, e.g. 30 becomes 30000. The two ifs cannot both
			// run.
			startTime = restTime * 1000;
			initTimer();
		}
		if (restTime == 0) {
			startTime = 0;
			// With no rest time, the rest view is passed over and the next exercise appears at
			// once.
			nextExercise();
		}
	}

	public void done(View v) {

		// Worked case with 10 exercises: after the first, exerciseNbr is 1 and progress becomes 10
		// before the rest view appears; after the tenth, exerciseNbr is 10, progress becomes 100
		// and the finish screen opens.
		if (exerciseNbr < maxExercises) {
			mProgress.setProgress(exerciseNbr * 10);
			displayRestTime();
		} else {
			
			mProgress.setProgress(exerciseNbr * 10);
			finishedExerciseActivity();
		}
	}

	public void skipRestTime(View v) {
		// Cancelling first stops the running countdown from calling nextExercise a second time
		// when it ends.
		countDownTimer.cancel();
		nextExercise();
	}

	private void displayRestTime() {

		imageview.setVisibility(View.GONE);
		txtRestTime.setVisibility(View.VISIBLE);
		txtExerciseDetails.setVisibility(View.GONE);
		btnDone.setVisibility(View.GONE);
		btnSkip.setVisibility(View.VISIBLE);

		txtExerciseName.setText("Rest Time");

		startingTimer();
	}

	private void finishedExerciseActivity() {

		Intent i = new Intent(this, FinishExerciseActivity.class);
		startActivity(i);
		mInterstitial.show();

	}

	@Override
	public void onBackPressed() {
		// The confirmation dialog cannot be dismissed from outside; only the positive button stops
		// the timer, shows the interstitial if it has loaded, and leaves, while the negative
		// button just closes the dialog.
		new AlertDialog.Builder(this)
				.setMessage(
						"ستغادر التمرين ، هل أنت متأكد ؟")
				.setCancelable(false)
				.setPositiveButton("نعم",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (countDownTimer != null) {
									countDownTimer.cancel();
								}
								if (mInterstitial.isLoaded()) {
									mInterstitial.show();
								}
								finish();
							}
						}).setNegativeButton("لا", null).show();
	}

	@Override
	public void onPause() {
		super.onPause();
		activityState = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		activityState = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the shared timer so it cannot call nextExercise on a destroyed activity, and
		// releases the sound pool's native resources.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		sp.release();
	}
	
	protected void createSoundPoolWithConstructor() {

		// Up to 5 simultaneous streams, played on the notification audio stream.
		sp = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 0);

	}
	
	private void loadSounds() {
		createSoundPoolWithConstructor();
		finishSound = sp.load(this, R.raw.finish, 1);
	}

}
