/*
 * Drives the media-player panel found in a ViewPager page. The constructor looks up the panel's
 * views and wires their buttons to small listener classes, and updateTrackInfo fills the views
 * from the service's current track. While the track plays, a daemon Timer runs ProgressTimerTask
 * about once a second; startProgressTimer, resetPlayer and stopProgressTimer create and tear it
 * down. The seek bar passes user drags to the service. The static currentTrack is shared across
 * instances and decides whether a track's details need redrawing.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Timer;

public class class_JPlayer extends Activity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	public ImageButton pauseButton;
	public Timer progressTimer;
	public ProgressTimerTask progressTask;
	ImageButton playButton;
	SeekBar seekBar;
	private LinearLayout emptyBox;
	private TextView artistView;
	private TextView titleView;
	private TextView durationView;
	private RatingBar ratingBar;
	private ImageView shareButton;
	private ImageView tagEditorButton;
	private ImageView addPlayListButton;
	private LinearLayout playerLayout;
	TextView currentDurationView;
	TextView lyricsView;
	LinearLayout playerLinearLayout;
	Activity activity;
	Context context;
	TextView lyricsReadMoreButton;
	String lyricsUrl = "";
	String lyrics = "";

	/**
	 * Last track shown. updateTrackInfo compares its path with the service's track to skip
	 * redrawing for the same file.
	 */
	public static TrackInfo currentTrack;

	View.OnClickListener addPlayListListener = new com.calmerex.proassistant.ShareClickListener(
			this);
	View.OnClickListener nextListener = new com.calmerex.proassistant.NoOpClickListener(
			this);
	View.OnClickListener pauseListener = new com.calmerex.proassistant.PauseClickListener(
			this);
	View.OnClickListener playListener = new com.calmerex.proassistant.PlayClickListener(
			this);

	/**
	 * Length of the current track as read from the service. It is both the seek bar's max and the
	 * input to formatTime, so seek positions share the unit formatTime expects.
	 */
	int duration;
	int updateInterval = 10;
	boolean isSeeking = false;
	public class_JPlayer(Context context, ViewPager pager) {

		super();
		// The context is cast to Activity, so any other kind of context throws ClassCastException
		// here.
		activity = (Activity) context;
		this.context = context;
		// If no view in the pager carries this tag, this returns null and the lookups below throw.
		View panel = pager.findViewWithTag(R.layout.main_mediaplayer);
		emptyBox = (LinearLayout) panel
				.findViewById(R.id.main_PlayerEmptyBox);
		currentDurationView = (TextView) panel
				.findViewById(R.id.mainMusicDuritionCurrent);
		tagEditorButton = (ImageView) panel
				.findViewById(R.id.mediaplayer_TagEditor);
		shareButton = (ImageView) panel
				.findViewById(R.id.mediaplayer_Share);
		lyricsView = (TextView) panel
				.findViewById(R.id.mediaplayer_Lyrics);
		playerLayout = (LinearLayout) panel
				.findViewById(R.id.mainMediaPlayerLinearLayout);
		playerLinearLayout = (LinearLayout) panel
				.findViewById(R.id.main_PlayerLinearLayout);
		titleView = (TextView) panel
				.findViewById(R.id.mediaplayer_Titile);
		artistView = (TextView) panel
				.findViewById(R.id.mediaplayer_Artist);
		durationView = (TextView) panel
				.findViewById(R.id.mainMusicDurition);
		ratingBar = (RatingBar) panel.findViewById(R.id.mediaPlayer_ratingBar);
		seekBar = (SeekBar) panel.findViewById(R.id.mainMusicSeekBar);
		pauseButton = (ImageButton) panel
				.findViewById(R.id.mainMusicPauseButton);
		playButton = (ImageButton) panel
				.findViewById(R.id.mainMusicPlayButton);
		// Starts with pause showing and play hidden; resetPlayer and updateTrackInfo swap the two
		// as the play state changes.
		playButton.setVisibility(View.GONE);
		/* Assign Listener */
		pauseButton.setOnClickListener(pauseListener);
		playButton.setOnClickListener(playListener);
		lyricsReadMoreButton = (TextView) panel
				.findViewById(R.id.mediaplayer_LyricsReadMore);
		lyricsReadMoreButton.setOnClickListener(new com.calmerex.proassistant.UrlClickListener(this, context));
		addPlayListButton = (ImageView) panel
				.findViewById(R.id.mediaplayer_AddPlayList);
		addPlayListButton.setOnClickListener(addPlayListListener);
		tagEditorButton
				.setOnClickListener(new com.calmerex.proassistant.TagEditorClickListener(this, context));
		shareButton.setOnClickListener(new com.calmerex.proassistant.ShareFileClickListener(this, context));
		ratingBar
				.setOnRatingBarChangeListener(new com.calmerex.proassistant.RatingChangeListener(this));
	}

	public void onClick(View args0) {

	}

	/**
	 * Splits milliseconds into hours, minutes and seconds, each padded to two digits, and drops
	 * the hour field when it is zero. For example, 3,725,000 ms gives 01:02:05 and 125,000 ms
	 * gives 02:05.
	 */
	static String formatTime(long miliSeconds) {
		StringBuffer formatedTime = new StringBuffer();

		int hour = (int) (miliSeconds / (1000 * 60 * 60));
		int minute = (int) ((miliSeconds % (1000 * 60 * 60)) / (1000 * 60));
		int second = (int) ((miliSeconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
		if (hour > 0) {
			formatedTime.append(String.format("%02d", hour)).append(":")
					.append(String.format("%02d", minute)).append(":")
					.append(String.format("%02d", second));

		} else {
			formatedTime.append(String.format("%02d", minute)).append(":")
					.append(String.format("%02d", second));
		}
		return formatedTime.toString();
	}

	/**
	 * A java.util.Timer cannot be scheduled again after cancel(), so both fields are cleared for
	 * startProgressTimer to replace.
	 */
	public final void stopProgressTimer() {
		progressTimer.cancel();
		progressTimer.purge();
		progressTimer = null;
		progressTask = null;
	}

	/**
	 * Pauses the service, shows play in place of pause, and tears down any running progress timer;
	 * the null checks let it run when the timer was never started.
	 */
	public final void resetPlayer() {
		activity_Main.assistantService.pause();
		if (playButton != null) {
			playButton.setVisibility(View.VISIBLE);
			pauseButton.setVisibility(View.GONE);
		}
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer.purge();
			progressTimer = null;
			progressTask = null;
		}
	}

	/**
	 * Any existing timer is cancelled and replaced, so only one ProgressTimerTask ticks at a time.
	 * The new task first runs after 990 ms and then every 990 ms, on a daemon thread.
	 */
	final void startProgressTimer() {
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer.purge();
			progressTimer = null;
			progressTask = null;
			progressTask = new ProgressTimerTask(this);
			progressTimer = new Timer("Progress Timer", true);
			progressTimer.scheduleAtFixedRate(progressTask,
					990L, 990L);
		} else {
			progressTimer = new Timer("Progress Timer", true);
			progressTask = new ProgressTimerTask(this);
			progressTimer.scheduleAtFixedRate(progressTask,
					990L, 990L);
		}
	}

	/**
	 * Cancels the timer but leaves the fields set. With no timer the NullPointerException is
	 * caught and ignored, so callers need no null check.
	 */
	public final void cancelTimer() {
		try {
			progressTimer.cancel();
		} catch (Exception execute) {
		}
	}

	/**
	 * Only drags by the user seek the service; progress set from code arrives with byUser false
	 * and is ignored.
	 */
	public void onProgressChanged(SeekBar args0, int pos, boolean byUser) {
		if (byUser) {
			activity_Main.assistantService.seekTo(pos);
		}
	}

	public void onStartTrackingTouch(SeekBar args0) {
	}

	public void onStopTrackingTouch(SeekBar args0) {
		isSeeking = false;
	}

	public final void updateTrackInfo() {
		emptyBox.setVisibility(View.GONE);
		TrackInfo track = activity_Main.assistantService.getCurrentTrack();
		// Stops the old timer first, so it does not tick while the views are reset; it is
		// restarted below if the track is playing.
		cancelTimer();
		// On the first call currentTrack is null, so the details are drawn whatever the track.
		if (currentTrack == null || !track.path.equals(currentTrack.path)) {

			lyricsUrl = "";
			lyrics = "";
			lyricsView.setVisibility(View.GONE);
			titleView.setText(track.title);
			artistView
					.setText(context.getString(R.string.from_album_)
							+ track.album
							+ context.getString(R.string._by_)
							+ track.artist + "'");
			titleView.setSelected(true);
			artistView.setSelected(true);
			playerLinearLayout.setVisibility(View.VISIBLE);

			try {
				// BackgroundRunnable runs on its own thread at priority 3, below the normal 5, so
				// this call returns without waiting for it.
				Thread nowPlayingThread = new Thread(new BackgroundRunnable(this));
				nowPlayingThread.setPriority(3);
				nowPlayingThread.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			playerLayout.setVisibility(View.VISIBLE);
			// The listener is removed while progress is reset, so the reset does not call back
			// into onProgressChanged; it is attached again before setMax.
			seekBar.setOnSeekBarChangeListener(null);
			seekBar.setProgress(0);
			duration = activity_Main.assistantService.getDuration();
			durationView.setText(formatTime(duration));
			seekBar.setOnSeekBarChangeListener(this);
			seekBar.setMax(duration);
			pauseButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.GONE);
			ListAdapterHelper.stopProgress = false;
			lyricsReadMoreButton.setVisibility(View.GONE);
			// A rating of -1 from the service is shown as zero stars.
			int rating = activity_Main.assistantService.getRating();
			if (rating != -1)
				ratingBar.setRating(rating);
			else
				ratingBar.setRating(0);

		}
		try {
			// Any exception from the service is ignored here and leaves the timer stopped.
			if (activity_Main.assistantService != null
					&& activity_Main.assistantService.isPlaying())
				startProgressTimer();
		} catch (Exception execute) {

		}

		// Stored last, so the next call compares against this track.
		currentTrack = track;
	}

	public final void hidePlayer() {
		playerLinearLayout.setVisibility(View.GONE);
		emptyBox.setVisibility(View.VISIBLE);

	}
}
