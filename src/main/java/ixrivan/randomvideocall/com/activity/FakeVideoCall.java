/*
 * Runs a full-screen call screen that plays a remote video as the other party, with the device
 * camera preview in a small corner frame on top of it. onCreate reads the video address from the
 * "Random" intent extra, picks a random first name for the header and starts ExoPlayer on that
 * address. It also wires the mic, camera-switch, report, block and disconnect controls, and starts
 * a one-second duration timer. The camera, player and timer are all created in onCreate and
 * released together in onDestroy, so anything added to that setup needs a matching release there.
 */
package ixrivan.randomvideocall.com.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.CallDurationTimerTask;
import app.callbacks.FakeCallConnectedCallback;
import app.callbacks.FakeCallDismissListener;
import app.callbacks.FakeCallFinishDismissListener;
import app.callbacks.FakeCallFinishListener;
import app.callbacks.FakeCallReportDismissListener;

import ads.AdManager;

import ixrivan.randomvideocall.com.R;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.UtillComman;
import ixrivan.randomvideocall.com.VideoCall.videocallutils.PercentFrameLayout;

import com.github.javafaker.Faker;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.Timer;

public class FakeVideoCall extends AppCompatActivity {

    public ImageView micButton, disconnectButton, cameraSwitchButton;
    public CameraView cameraView;
    public PercentFrameLayout localVideoLayout;
    public PlayerView playerView;
    public TextView opponentNameText, callDurationText, firstLetterText;
    public RelativeLayout topContainer;
    public SimpleExoPlayer player;
    public String randomUrl;
    /**
     * Neither this handler nor uiHandler is used by the code shown.
     */
    public final Handler handler = new Handler();
    public int retryCount = 4;
    public ImageView reportButton, blockButton;
    public Timer callTimer;
    /**
     * Reset in onCreate just before the duration task is scheduled; the task receives this
     * activity, so the field is kept public for it.
     */
    public long elapsedSeconds = 0;
    public Handler uiHandler = new Handler();
    /**
     * Only the icon follows this flag; the code shown does not route it to any audio path.
     */
    public boolean micMuted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; it is set again
        // after setContentView with the same result.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fake_video_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // IncomingCallActivity sets this extra only after its callId is non-null; a launch without
        // it leaves randomUrl null and Uri.parse below would throw.
        randomUrl = getIntent().getStringExtra("Random");
        Log.e("TAG", "onCreate: " + randomUrl);

        Log.e("EEE", UtillComman.local_video_url);
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);

        cameraView = (CameraView) findViewById(R.id.camera);
        // Binding the camera to this activity lets CameraView open and close the camera with
        // onResume and onPause, without explicit open calls.
        cameraView.setLifecycleOwner(this);

        playerView = (PlayerView) findViewById(R.id.andExoPlayerView);
        opponentNameText = (TextView) findViewById(R.id.txtNameOfOpponent);
        callDurationText = (TextView) findViewById(R.id.txtCallDuration);
        firstLetterText = (TextView) findViewById(R.id.txtNameFirstLetter);
        topContainer = (RelativeLayout) findViewById(R.id.relTopContainer);

        Faker faker = new Faker();
        String name = faker.name().firstName();
        opponentNameText.setText(name);
        // Assumes the generated name is non-empty; an empty string would make substring(0, 1)
        // throw.
        firstLetterText.setText(name.substring(0, 1));
        micButton = (ImageView) findViewById(R.id.imgMic);
        disconnectButton = (ImageView) findViewById(R.id.imgDisconnectCall);
        cameraSwitchButton = (ImageView) findViewById(R.id.imgCameraSwitch);
        reportButton = (ImageView) findViewById(R.id.switch_report_iv);
        blockButton = (ImageView) findViewById(R.id.ic_blockuser);

        localVideoLayout = (PercentFrameLayout) findViewById(R.id.local_video_layout);
        localVideoLayout.setPosition(72, 3, 25, 20);
        cameraView.setBackgroundResource(R.drawable.fram_drable_show);


        // Raises the preview frame to the top of its parent's drawing order so the full-screen
        // player does not cover it.
        localVideoLayout.bringToFront();


        player = new SimpleExoPlayer.Builder(this).build();


        playerView.setUseController(false);

        // Build a progressive media source for the video URL and start playback
        String userAgent = Util.getUserAgent(this, getString(R.string.app_name));
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
        Uri videoUri = Uri.parse(randomUrl);

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        MediaItem mediaItem = MediaItem.fromUri(videoUri);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(mediaItem);
        // Passing true resets playback to the default start position, and the single-item list
        // replaces anything queued before.
        player.setMediaSources(Collections.singletonList(mediaSource), true);
        player.prepare();
        // With playWhenReady set, playback begins as soon as enough data has buffered, with no
        // further call.
        player.setPlayWhenReady(true);


        playerView.hideController();
        playerView.setPlayer(player);


        // Tapping toggles between two states, and each tap swaps the icon so it matches the new
        // value of micMuted.
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (micMuted) {
                    micMuted = false;
                    micButton.setImageResource(R.drawable.mic_on);
                } else {
                    micMuted = true;
                    micButton.setImageResource(R.drawable.mic_off);
                }
            }
        });

        // Builds a fresh dialog on each tap; touches outside it are ignored, so only its two
        // buttons close it. The transparent window background lets the inflated layout's own shape
        // show. Both listeners get this activity and the dialog, and what each does next is left
        // to them.
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(FakeVideoCall.this);
                final LayoutInflater layoutInflater = FakeVideoCall.this.getLayoutInflater();
                final View reportdialog = layoutInflater.inflate(R.layout.dialogreportuser, null);

                TextView no = reportdialog.findViewById(R.id.no);
                TextView yes = reportdialog.findViewById(R.id.yes);

                builder.setView(reportdialog);

                final AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                no.setOnClickListener(new FakeCallReportDismissListener(FakeVideoCall.this, dialog));
                yes.setOnClickListener(new FakeCallFinishListener(FakeVideoCall.this, dialog));
                dialog.show();
            }
        });
        // Same dialog pattern as report, with the block layout and its own pair of listeners for
        // no and yes.
        blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(FakeVideoCall.this);
                final LayoutInflater layoutInflater = FakeVideoCall.this.getLayoutInflater();
                final View blockdialog = layoutInflater.inflate(R.layout.dialogblockuser, null);

                TextView no = blockdialog.findViewById(R.id.no);
                TextView yes = blockdialog.findViewById(R.id.yes);

                builder.setView(blockdialog);

                final AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                no.setOnClickListener(new FakeCallDismissListener(FakeVideoCall.this, dialog));
                yes.setOnClickListener(new FakeCallFinishDismissListener(FakeVideoCall.this, dialog));
                dialog.show();
            }
        });


        // Hides the preview and stops playback before the ad flow, so neither runs behind the ad;
        // stop keeps the player reusable until onDestroy releases it.
        disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localVideoLayout.setVisibility(View.GONE);
                player.stop();
                AdManager.getInstance(FakeVideoCall.this).showAdWithProgress(FakeVideoCall.this, FakeVideoCall.this, new FakeCallConnectedCallback(FakeVideoCall.this));
            }
        });

        cameraSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching is skipped while a picture or video capture is in progress; any facing
                // value other than BACK or FRONT is left unchanged.
                if (!cameraView.isTakingPicture() && !cameraView.isTakingVideo()) {
                        switch (cameraView.getFacing()) {
                            case BACK:
                                cameraView.setFacing(Facing.FRONT);
                                break;
                            case FRONT:
                                cameraView.setFacing(Facing.BACK);
                                break;
                            default:
                                break;
                        }

                }
            }
        });


        elapsedSeconds = 0;
        callTimer = new Timer();
        // Runs the task at once and then every 1000 ms on the Timer's own background thread, not
        // the main thread; onDestroy must cancel it or the thread keeps running and holds this
        // activity.
        callTimer.schedule(new CallDurationTimerTask(this), 0, 1000);


        // Tapping the top bar shows the toast and finishes the activity, which in turn runs
        // onDestroy's cleanup.
        topContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(FakeVideoCall.this, "User banned successfully", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    /**
     * With back presses swallowed, the screen can only be left through its on-screen controls.
     */
    @Override
    public void onBackPressed() {
        // Prevent back button
    }


    @Override
    public void onDestroy() {
        // The null checks cover an onCreate that failed before a field was assigned.
        if (cameraView != null) {
            cameraView.destroy();
        }

        // Release the player with its loader and playback threads
        if (player != null) {
            player.release();
        }

        // Stop the timer
        if (callTimer != null) {
            callTimer.cancel();
            // Clearing the reference means a second pass through this method skips the cancel.
            callTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first after onCreate; this screen
        // passes true as the last flag, while IncomingCallActivity passes false.
        AdManager.getInstance(this).startInterstitialFlow(this, false, true);

    }
}
