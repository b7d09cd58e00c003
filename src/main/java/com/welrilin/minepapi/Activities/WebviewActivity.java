/*
 * Plays one YouTube video full-screen while counting down a set number of seconds, and returns
 * RESULT_OK with reward details once the countdown ends. onCreate reads the duration, the video id
 * and the reward value from the launching intent. When the player is ready, it loads the video and
 * starts an Hourglass countdown. Player state changes pause the countdown (paused, buffering,
 * unstarted) or resume it (playing), and onStop pauses it once no instance of this activity is
 * started. Leaving before the countdown ends returns the default RESULT_CANCELED.
 */
package com.welrilin.minepapi.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ankushgrover.hourglass.Hourglass;
import com.welrilin.minepapi.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class WebviewActivity extends AppCompatActivity {
    YouTubePlayerView youTubePlayerView;

    private AlertDialog dialog, bonus_dialog;
    ProgressBar viewProgressBar;
    TextView tvTimer;
    String video_id;
    Hourglass hourglass;
    Activity activity;
    String id;
    /**
     * timer is the countdown length in seconds, parsed from the "timer" extra.
     */
    int timer, newtimer;
    /**
     * Holds the remaining milliseconds from the latest tick; onTimerFinish reads it to decide
     * Rewardmode.
     */
    long reamintime;
    String point;
    String userid;
    boolean Rewardmode;
    /**
     * Set when the last started instance stops; onResume only clears it, and the countdown
     * continues when the player next reports PLAYING.
     */
    boolean pause = false;
    private void showDialog() {
        dialog.show();
    }
    boolean first = false;
    boolean check = true;
    private void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;

        //Timers and Progressbar
        tvTimer = findViewById(R.id.tvTimer);
        viewProgressBar = findViewById(R.id.viewProgressBar);

        // The "timer" extra must be a decimal integer string; a missing or non-numeric value makes
        // parseInt throw and onCreate fail.
        timer = Integer.parseInt(getIntent().getStringExtra("timer"));
        point = getIntent().getStringExtra("papi");
        video_id = getIntent().getStringExtra("video_id");

        // Rotating -90 degrees about the bar's centre moves the start of progress to the top, and
        // fillAfter keeps that pose after the animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, -90, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
                .5f);
        rotateAnimation.setFillAfter(true);
        viewProgressBar.startAnimation(rotateAnimation);

        viewProgressBar.setSecondaryProgress(timer);
        viewProgressBar.setProgress(0);
        youTubePlayerView = findViewById(R.id.youtube_player_view);

        getLifecycle().addObserver(youTubePlayerView);

        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                youTubePlayer.loadVideo(video_id, 1.0f);

                // The countdown exists only once the player is ready, so hourglass is null until
                // then; the null checks in pauseTimer, resumeTimer and onDestroy depend on this.
                // Duration is seconds times 1000 with a one-second tick, so "30" gives 30000 ms.
                hourglass = new Hourglass(timer * 1000, 1000) {
                    @Override
                    public void onTimerTick(long timeRemaining) {

                        // The cast applies to timeRemaining before the division, so 29500 ms shows
                        // as 29.
                        tvTimer.setText(String.valueOf((int) timeRemaining / 1000));

                        Log.e("TAG", "onTimerTick: " + ((int) timeRemaining / 1000));

                        reamintime = timeRemaining;


                    }
                    @Override
                    public void onTimerFinish() {

                            // Extras are copied from the launching intent, with "Token" taken from
                            // "papi" and "VIPToken" from "usdt"; the result reaches the caller
                            // only when this activity finishes.
                            Intent intent = new Intent();
                            intent.putExtra("VideoID", getIntent().getStringExtra("VideoID"));
                            intent.putExtra("MaxLimit", getIntent().getStringExtra("MaxLimit"));
                            intent.putExtra("Token", point);
                            intent.putExtra("VIPToken", getIntent().getStringExtra("usdt"));
                            intent.putExtra("pos", getIntent().getStringExtra("pos"));
                            setResult(Activity.RESULT_OK, intent);


                        tvTimer.setText("Completed");
                        viewProgressBar.setVisibility(View.GONE);
                        if (reamintime == 0) {
                            Rewardmode = true;
                        }



                    }
                };

                hourglass.startTimer();


            }
            @Override
            public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
                super.onStateChange(youTubePlayer, state);
                System.out.println("YT_STATE" + state.toString());
                // States are matched by their enum names; any state not listed here, such as
                // ended, leaves the countdown as it is.
                if (state.toString().equals("PAUSED")) {
                    pauseTimer();
                }else if (state.toString().equals("PLAYING")) {
                    resumeTimer();
                }else if (state.toString().equals("BUFFERING")) {
                    pauseTimer();
                } else if (state.toString().equals("UNSTARTED")) {
                    pauseTimer();
                }

            }


        });

        ImageView imageView = findViewById(R.id.back);
        imageView.setOnClickListener(view -> onBackPressed());


    }





    @Override
    protected void onResume(){
        super.onResume();
        if (pause) {
            pause = false;

        }
    }
    public static class SharedData {
        static int runningActivities;
    }

    @Override
    public void onStart() {
        super.onStart();
        // runningActivities is static, so it counts started instances across every instance of
        // this activity.
        SharedData.runningActivities++;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Because of the pre-decrement, the pause happens only when this stop brings the count to
        // zero.
        if (--SharedData.runningActivities == 0) {
            Log.e("SharedData__", "onStop: ");
            pauseTimer();
            pause = true;
        }
    }

    private void resumeTimer() {
        if (hourglass != null) {
            // Only a paused countdown is resumed, so repeated PLAYING reports leave a running one
            // alone.
            if (hourglass.isPaused()) {
                    hourglass.resumeTimer();
            }
        }
    }
    private void pauseTimer() {
        if (hourglass != null) {
                hourglass.pauseTimer();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // The NullPointerException catch covers closing before the player was ready, when
        // hourglass was never created.
        try {
            if (hourglass.isRunning()){
                hourglass.stopTimer();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
