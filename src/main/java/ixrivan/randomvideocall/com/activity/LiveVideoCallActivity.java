/*
 * Runs a one-to-one WebRTC video call screen. onCreate builds the views, starts a random waiting
 * countdown and sends the login request; once both permissions are granted, initLocalMedia creates
 * the EGL context, the peer connection factory and the camera and microphone tracks, and hands
 * this activity to the signalling client. Signalling callbacks then drive the call: onTryToStart
 * creates the peer connection and, for the initiator, the offer; onOfferReceived answers;
 * onAnswerReceived and onJoinedRoom call startCall, which replaces the waiting screen with the
 * per-second call timer. endCall is reached from a remote hang-up, the disconnect button or
 * onDestroy. It releases the media objects and shows an after-call panel whose Continue button
 * unlocks after a countdown. All fields are public, and the callback objects built here are given
 * the activity itself.
 */
package ixrivan.randomvideocall.com.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.AdConfig;
import ads.AdManager;

import app.callbacks.AnswerSdpObserver;
import app.callbacks.AudioRecordErrorHandler;
import app.callbacks.AudioTrackErrorHandler;
import app.callbacks.CountdownTimerTask;
import app.callbacks.CallTimerTask;
import app.callbacks.DismissFinishClickListener;
import app.callbacks.DismissLiveCallDialogListener;
import app.callbacks.LiveCallDismissFinishListener;
import app.callbacks.LiveCallDismissListener;
import app.callbacks.LiveCallPeerObserver;
import app.callbacks.LiveCallSdpObserver;
import app.callbacks.NoOpRunnable;
import app.callbacks.PreviewLayoutRunnable;
import app.callbacks.VideoCallUserCallback;

import ixrivan.randomvideocall.com.R;
import ixrivan.randomvideocall.com.Model.Video_List;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.UtillComman;
import ixrivan.randomvideocall.com.VideoCall.VideoCallUserModel;
import ixrivan.randomvideocall.com.VideoCall.server.ApiClient;
import ixrivan.randomvideocall.com.VideoCall.server.WallpaperInterface;
import ixrivan.randomvideocall.com.VideoCall.videocallutils.CustomSdpObserver;
import ixrivan.randomvideocall.com.VideoCall.videocallutils.SignallingClient;
import ixrivan.randomvideocall.com.VideoCall.videocallutils.VideoCallAudioManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.JavaAudioDeviceModule;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Serves as the click listener for every control and as the signalling callback target, so every
 * signalling event arrives in the overrides below.
 */
public class LiveVideoCallActivity extends AppCompatActivity implements View.OnClickListener, SignallingClient.SignalingInterface {
    public RelativeLayout progressCenter;
    /**
     * callTimer and callTimerTask run CallTimerTask every second during a call; startCall replaces
     * them, and endCall and onDestroy cancel them.
     */
    public Timer callTimer;
    public TimerTask callTimerTask;
    /**
     * waitingTimer and waitingTimerTask run CountdownTimerTask every second from onCreate until
     * stopWaitingTimer, which startCall and endCall both call.
     */
    public Timer waitingTimer;
    public TimerTask waitingTimerTask;
    public final Handler delayHandler = new Handler();
    public final Handler retryHandler = new Handler();
    /**
     * Seconds left before the after-call Continue button unlocks, read and decremented by the tick
     * classes; endCall overwrites this starting value with getRandomNoBetweenTwoNo(5, 8) before
     * each countdown.
     */
    public int countdownSeconds = 4;
    /**
     * Static, so the list outlives this screen and is shared by later instances; initLocalMedia
     * fills in defaults only when it is null or empty.
     */
    public static List<PeerConnection.IceServer> iceServers = new ArrayList<>();

    /**
     * Set in onCreate from getRandomNoBetweenTwoNo(30, 40), just before the waiting countdown
     * starts.
     */
    public long waitingTimeLimit;
    /**
     * Whether the top and bottom control bars are shown; each tap on either renderer flips it.
     */
    public boolean controlsVisible = true;
    public SignallingClient signallingClient;
    public PeerConnectionFactory peerConnectionFactory;
    public VideoCapturer videoCapturer;
    public VideoSource videoSource;
    public VideoTrack localVideoTrack;
    public MediaConstraints audioConstraints;
    public AudioTrack localAudioTrack;
    public MediaConstraints sdpConstraints;
    /**
     * Created in onTryToStart, then closed and nulled in endCall; onIceCandidateReceived and
     * onOfferReceived skip peer work while it is null.
     */
    public PeerConnection peerConnection;
    public SurfaceViewRenderer remoteRenderer;
    public SurfaceViewRenderer localRenderer;
    public SurfaceTextureHelper surfaceTextureHelper;
    /**
     * EGL context shared by both renderers, the encoder and decoder factories and the texture
     * helper; created in initLocalMedia and released last in endCall.
     */
    public EglBase eglBase;
    /**
     * Reset to 0 by startCall before each call timer starts.
     */
    public long callDurationSeconds = 0;
    public static int videoIndex = 1;
    /**
     * Bound to the main looper because the activity is constructed on the main thread; the
     * continue ticks post their button updates through it.
     */
    public Handler mainHandler = new Handler();
    public VideoCallAudioManager audioManager;
    /**
     * Sets how the local preview is mirrored and what is sent to the peer on each camera switch.
     */
    public boolean isFrontCamera = true;
    /**
     * Set true in the disconnect flow before endCall; it picks the after-call message and stops
     * onDestroy from ending the call again.
     */
    public boolean userDisconnected = false;
    /**
     * Tracks whether localAudioTrack is enabled; the mic button flips both together.
     */
    public boolean isMicOn = true;

    public RelativeLayout topContainer;
    public RelativeLayout bottomContainer;
    public ImageView disconnectIcon;
    public ImageView micIcon;
    public ImageView cameraSwitchIcon;
    public TextView opponentNameText;
    public TextView nameFirstLetterText;
    public ImageView switchReportIcon;
    public ImageView blockUserIcon;
    /**
     * endCall copies its current text into the after-call panel.
     */
    public TextView durationText;
    public RelativeLayout waitingMessage;
    public TextView waitingCounterText;
    public List<Video_List> videoList;
    public int callTick;
    /** The process-wide crash handler found in onCreate, put back in onDestroy. */
    public Thread.UncaughtExceptionHandler crashHandler;

    /**
     * Tears down timers, the peer connection, signalling, renderers, capture and audio, then shows
     * the after-call panel. Renderers, peer connection, capture objects, factory, EGL context and
     * audio manager are nulled, so a second call skips releasing them.
     */
    public void endCall() {
        // Declared outside the try so the code after it can attach the Continue listener once the
        // normal or Exception path has assigned it.
        TextView continueBtn;
        try {
            // The call counter is stopped first, so it does not fire again while the views and
            // media are torn down.
            if (callTimer != null) {
                callTimer.cancel();
                callTimer = null;
            }
            if (callTimerTask != null) {
                callTimerTask.cancel();
                callTimerTask = null;
            }
            // The waiting countdown is stopped too, in case the call ends before startCall ran.
            stopWaitingTimer();
            // Closed before the factory that created it is disposed further down.
            if (peerConnection != null) {
                peerConnection.close();
                peerConnection = null;
            }

            // No null check is needed here, because signallingClient is assigned in onCreate and
            // so exists for any call made after it.
            signallingClient.close();

            if (localRenderer != null) {
                localRenderer.release();
                localRenderer = null;
            }

            if (remoteRenderer != null) {
                remoteRenderer.release();
                remoteRenderer = null;
            }

            // Capture stops before the capturer is disposed, and the capturer goes before the
            // texture helper and video source it feeds.
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
                videoCapturer.dispose();
                videoCapturer = null;
            }

            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                surfaceTextureHelper = null;
            }

            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }

            // The factory and the EGL context are released only after every object created from
            // them.
            if (peerConnectionFactory != null) {
                peerConnectionFactory.dispose();
                peerConnectionFactory = null;
            }

            if (eglBase != null) {
                eglBase.release();
                eglBase = null;
            }

            if (audioManager != null) {
                audioManager.stop();
                audioManager = null;
            }
            // Pairs with the internal tracer switched on in initLocalMedia's initialization
            // options.
            PeerConnectionFactory.stopInternalTracingCapture();

            TextView statusText = findViewById(R.id.tv_disconnected_description);
            continueBtn = findViewById(R.id.btn_continue);
            // Draws the unlock delay that ContinueCountdownTick counts down. If it returns 6, the
            // button shows 5 down to 0 over the first six ticks and enables on the seventh, about
            // six seconds in.
            countdownSeconds = UtillComman.getRandomNoBetweenTwoNo(5, 8);
            RelativeLayout relAfterCall = findViewById(R.id.relAfterCall);
            relAfterCall.setVisibility(View.VISIBLE);
            TextView callDuration = findViewById(R.id.tv_duration);
            // Copies the call screen's duration text, as it stands now, into the after-call panel.
            callDuration.setText("Call duration : "+durationText.getText().toString());

            // Stays disabled until a tick finds countdownSeconds at 0.
            continueBtn.setEnabled(false);
            Timer continueTimer = new Timer();
            // The first run is immediate, then one every 1000 ms on the timer's own thread; each
            // run posts its tick to mainHandler.
            continueTimer.schedule(new ContinueCountdownTask(LiveVideoCallActivity.this, continueBtn), 0, 1000);

            // true when the disconnect button led here; false for remote hang-ups and for
            // onDestroy, which only calls endCall while it is false.
            if (userDisconnected) {
                statusText.setText("You have disconnected the call");
            } else {
                statusText.setText("Call Disconnected");
            }


        } catch (Exception e) {
            // An Exception part-way through teardown still shows the after-call panel, with
            // ContinueWaitTask running the countdown. This block completes normally, so the plain
            // Continue listener below is still attached.
            e.printStackTrace();
            TextView statusText = findViewById(R.id.tv_disconnected_description);
            continueBtn = findViewById(R.id.btn_continue);
            countdownSeconds = UtillComman.getRandomNoBetweenTwoNo(5, 8);
            RelativeLayout relAfterCall = findViewById(R.id.relAfterCall);
            relAfterCall.setVisibility(View.VISIBLE);
            TextView callDuration = findViewById(R.id.tv_duration);
            callDuration.setText("Call duration : "+durationText.getText().toString());
            continueBtn.setEnabled(false);

            Timer continueTimer = new Timer();
            continueTimer.schedule(new ContinueWaitTask(LiveVideoCallActivity.this, continueBtn), 0, 1000);

            if (userDisconnected) {
                statusText.setText("You have disconnected the call");
            } else {
                statusText.setText("Call Disconnected");
            }
        } catch (Throwable throwable) {
            // Reached only for throwables that are not Exceptions, such as an Error. It builds the
            // same panel with ContinueDelayTask, attaches a listener that shows an ad before
            // leaving, then rethrows.
            TextView statusText = findViewById(R.id.tv_disconnected_description);
            TextView continueButton = findViewById(R.id.btn_continue);
            countdownSeconds = UtillComman.getRandomNoBetweenTwoNo(5, 8);

            RelativeLayout relAfterCall = findViewById(R.id.relAfterCall);
            relAfterCall.setVisibility(View.VISIBLE);
            TextView callDuration = findViewById(R.id.tv_duration);
            callDuration.setText("Call duration : "+durationText.getText().toString());
            continueButton.setEnabled(false);

            Timer continueTimer = new Timer();
            continueTimer.schedule(new ContinueDelayTask(LiveVideoCallActivity.this, continueButton), 0, 1000);

            if (userDisconnected) {
                statusText.setText("You have disconnected the call");
            } else {
                statusText.setText("Call Disconnected");
            }
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Navigation waits for the ad flow's result, whatever its outcome.
                    AdManager.getInstance(LiveVideoCallActivity.this).showAdWithProgress(LiveVideoCallActivity.this, LiveVideoCallActivity.this, new AdManager.ResultCallback() {
                        @Override
                        public void onResult(boolean success) {

                            Intent intent = new Intent(LiveVideoCallActivity.this, AllUserListActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });

                }
            });
            // Rethrown, so the listener code after the try never runs on this path.
            throw throwable;
        }

        // Reached on the normal and Exception paths; Continue goes straight to AllUserListActivity
        // and finishes this screen.
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(LiveVideoCallActivity.this, AllUserListActivity.class);
                startActivity(intent);
                finish();
            }
        });


    }

    /**
     * Called from onRequestPermissionsResult once both permissions are granted. Both renderers are
     * initialised on the shared EGL context before anything draws to them; the local one fits the
     * whole frame, while the remote one fills and crops.
     */
    public void initLocalMedia() {
        eglBase = EglBase.create();

        localRenderer.init(eglBase.getEglBaseContext(), null);
        localRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);

        remoteRenderer.init(eglBase.getEglBaseContext(), null);
        remoteRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

        // Places the local preview's surface over the remote renderer's surface.
        localRenderer.setZOrderMediaOverlay(true);
        localRenderer.setEnableHardwareScaler(true);
        localRenderer.setEnableHardwareScaler(false);



        // Defaults apply only when no servers were set before; a non-empty list left by an earlier
        // instance is kept.
        if (iceServers == null || iceServers.size() == 0) {
            iceServers = new ArrayList<>();
            iceServers.add(PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE).createIceServer());
            iceServers.add(PeerConnection.IceServer.builder("turn:numb.viagenie.ca").setUsername("turnuser@example.com").setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE).setPassword("YOUR_TURN_PASSWORD").createIceServer());

        }

        // Makes this activity the signalling callback target before the factory exists;
        // onTryToStart requires localVideoTrack, so a start request that arrives this early starts
        // nothing.
        signallingClient.init(this);

        PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(LiveVideoCallActivity.this)
                        .setFieldTrials("WebRTC-IntelVP8/Enabled/")
                        .setEnableInternalTracer(true)
                        .createInitializationOptions();
        // Global WebRTC initialization must come before the factory is built below; it also
        // switches on the field trial and the internal tracer.
        PeerConnectionFactory.initialize(initializationOptions);


        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();

        final DefaultVideoEncoderFactory encoderFactory;

        // Encoder factory on the shared EGL context, with both the Intel VP8 flag and the H.264
        // high-profile flag on.
        encoderFactory = new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true);


        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder()
                .setOptions(options);


        AudioRecordErrorHandler audioRecordErrorHandler = new AudioRecordErrorHandler(this);
        // Hardware echo cancelling and noise suppression are turned off, which leaves them to
        // WebRTC's own audio processing; recording and playback errors go to the two handlers
        // built with this activity.
        builder.setAudioDeviceModule(JavaAudioDeviceModule.builder(this)
                .setUseHardwareAcousticEchoCanceler(false)
                .setUseHardwareNoiseSuppressor(false)
                .setAudioRecordErrorCallback(audioRecordErrorHandler)
                .setAudioTrackErrorCallback(new AudioTrackErrorHandler(this))
                .createAudioDeviceModule());

        builder.setVideoEncoderFactory(encoderFactory);
        builder.setVideoDecoderFactory(new DefaultVideoDecoderFactory(eglBase.getEglBaseContext()));

        peerConnectionFactory = builder.createPeerConnectionFactory();

        // Camera1 enumerator with captureToTexture off, so frames arrive as byte buffers rather
        // than textures.
        CameraEnumerator enumerator = new Camera1Enumerator(false);


        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        Logging.d(UtillComman.TAG, "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d(UtillComman.TAG, "Creating front facing camera capturer.");
                videoCapturer = enumerator.createCapturer(deviceName, null);

                // A null capturer lets the search go on to the next front camera.
                if (videoCapturer != null) {


                    break;
                }
            }
        }
        // Front facing camera not found, try something else
        if (videoCapturer == null) {
            // If no other camera yields a capturer either, videoCapturer stays null and no video
            // track is made.
            for (String deviceName : deviceNames) {
                if (!enumerator.isFrontFacing(deviceName)) {
                    videoCapturer = enumerator.createCapturer(deviceName, null);

                    if (videoCapturer != null) {
                        break;
                    }
                }
            }
        }
        audioConstraints = new MediaConstraints();

        // The texture helper, video source and video track are created only when a camera was
        // found. Without the video track onTryToStart starts no call.
        if (videoCapturer != null) {
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
            videoSource = peerConnectionFactory.createVideoSource(videoCapturer.isScreencast());
            videoCapturer.initialize(surfaceTextureHelper, this, videoSource.getCapturerObserver());
            localVideoTrack = peerConnectionFactory.createVideoTrack("100", videoSource);
        }
        // The audio track is made even without a camera, so the mic button still has a track to
        // toggle.
        AudioSource audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        localAudioTrack = peerConnectionFactory.createAudioTrack("101", audioSource);
        // Requests 1024 by 720 frames at 30 fps.
        if (videoCapturer != null)
            videoCapturer.startCapture(1024, 720, 30);


        if (localVideoTrack != null)
            localVideoTrack.addSink(localRenderer);


        // Both renderers start mirrored; camera switches change the local one, and the peer's
        // cameraFlag messages change the remote one.
        localRenderer.setMirror(true);
        remoteRenderer.setMirror(true);


        // Only the initiator tries to start here; the other side starts when an offer arrives in
        // onOfferReceived.
        if (signallingClient.isInitiator) {
            onTryToStart();
        }




    }

    /**
     * Called from onAnswerReceived and onJoinedRoom. View changes go through runOnUiThread so the
     * method can be called from any thread; it then starts audio routing and restarts the call
     * counter from zero.
     */
    public void startCall() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waitingMessage.setVisibility(View.GONE);
                stopWaitingTimer();//stop waiting timer
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressCenter.setVisibility(View.GONE);
            }
        });
        // A new audio manager for each call, which endCall stops and nulls; device-change events
        // are ignored.
        audioManager = VideoCallAudioManager.create(getApplicationContext());
        Log.d(UtillComman.TAG, "Starting the audio manager...");
        audioManager.start(new VideoCallAudioManager.AudioManagerEvents() {
            @Override
            public void onAudioDeviceChanged(VideoCallAudioManager.AudioDevice audioDevice, Set<VideoCallAudioManager.AudioDevice> availableAudioDevices) {
            }
        });
        // Any running call timer is cancelled first, so a second startCall still leaves only one
        // counter running.
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        if (callTimerTask != null) {
            callTimerTask.cancel();
            callTimerTask = null;
        }

        callDurationSeconds = 0;

        callTimer = new Timer();
        callTimerTask = new CallTimerTask(this);
        // The first run is immediate, then one every 1000 ms.
        callTimer.schedule(callTimerTask, 0, 1000);
    }

    /**
     * Scales by the screen's horizontal density over 160; for example, 10 dp at an xdpi of 320
     * gives round(10 × 2) = 20 px.
     */
    public int dpToPx(final int dp) {
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }


    /**
     * Both fields are nulled, so repeated calls do nothing more.
     */
    public void stopWaitingTimer() {
        //stop the waiting timer
        if (waitingTimer != null) {
            waitingTimer.cancel();
            waitingTimer = null;
        }
        if (waitingTimerTask != null) {
            waitingTimerTask.cancel();
            waitingTimerTask = null;
        }
    }


    /**
     * SignalingInterface callback methods
     **/

    @Override
    public void onAnswerReceived(JSONObject object) {
        try {
            // On the initiator's side, the type string is lower-cased to match
            // SessionDescription's canonical form. Only JSONException is caught, so a missing type
            // or sdp key skips the layout change and startCall as well.
            peerConnection.setRemoteDescription(new CustomSdpObserver("localSetRemote"), new SessionDescription(SessionDescription.Type.fromCanonicalForm(object.getString("type").toLowerCase()), object.getString("sdp")));

            runOnUiThread(new PreviewLayoutRunnable(LiveVideoCallActivity.this, true));

            startCall();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIceCandidateReceived(JSONObject object) {
        // Each candidate message here also carries the peer's nikename and device_id, which update
        // the header on the UI thread.
        if (object != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        // If nikename is missing, the JSONException also skips the device id,
                        // because it is read second.
                        String name = object.getString("nikename");
                        UtillComman.opponet_device_id = object.getString("device_id");

                        // An empty name leaves the first-letter badge unchanged, but the name text
                        // is still set.
                        if (name != null && !name.equals("")) {
                            nameFirstLetterText.setText(String.valueOf(name.charAt(0)).toUpperCase());
                        }
                        opponentNameText.setText(name);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Candidates that arrive while peerConnection is null are not kept; a missing id, label or
        // candidate key drops only this one.
        if (peerConnection != null) {
            try {


                peerConnection.addIceCandidate(new IceCandidate(object.getString("id"), object.getInt("label"), object.getString("candidate")));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOfferReceived(JSONObject offer) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A callee that has not started yet creates its peer connection now. runOnUiThread
                // inside onTryToStart runs at once because this is already the UI thread, so
                // peerConnection is set by the check below.
                if (!signallingClient.isInitiator && !signallingClient.isStarted) {
                    onTryToStart();
                }

                try {


                    // Still null when the video track or the channel was not ready; in that case
                    // the offer is dropped.
                    if (peerConnection != null) {
                        peerConnection.setRemoteDescription(new CustomSdpObserver("localSetRemote"), new SessionDescription(SessionDescription.Type.OFFER, offer.getString("sdp")));
                        // AnswerSdpObserver receives the created answer.
                        peerConnection.createAnswer(new AnswerSdpObserver(LiveVideoCallActivity.this, "localCreateAns"), new MediaConstraints());

                        runOnUiThread(new PreviewLayoutRunnable(LiveVideoCallActivity.this, true));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRemoteHangUp(String msg) {
        // Teardown touches views, so it runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                endCall();
            }
        });
    }

    @Override
    public void onNewEmoji(JSONObject data) {
        if (data != null) {
            try {
                String emoji_name = data.getString("emoji_name");
                // Read only so that a message without emoji_count fails and shows nothing.
                data.getInt("emoji_count");

                // NoOpRunnable is given the emoji name and runs on the UI thread.
                runOnUiThread(new NoOpRunnable(LiveVideoCallActivity.this, emoji_name));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCameraSwitchNode(JSONObject data) {
        if (data != null) {
            try {


                // The peer's cameraFlag decides whether its video is mirrored on this screen.
                boolean cameraFlag = data.getBoolean("cameraFlag");

                remoteRenderer.setMirror(cameraFlag);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onBackPressed() {


        // Leaves without ending the call directly; finish leads to onDestroy, which calls endCall
        // while userDisconnected is false.
        Intent intent = new Intent(LiveVideoCallActivity.this, AllUserListActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_blockuser:

                // Block dialog: No goes to DismissLiveCallDialogListener and Yes to
                // DismissFinishClickListener, both given the dialog; a touch outside does not
                // dismiss it.
                AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(this);
                LayoutInflater inflater2 = getLayoutInflater();
                View dialogView2 = inflater2.inflate(R.layout.dialogblockuser, null);
                final TextView btn_No = (TextView) dialogView2.findViewById(R.id.no);
                final TextView btn_Yes = (TextView) dialogView2.findViewById(R.id.yes);

                dialogBuilder2.setView(dialogView2);
                final AlertDialog blockDialog = dialogBuilder2.create();
                blockDialog.setCanceledOnTouchOutside(false);
                blockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                btn_No.setOnClickListener(new DismissLiveCallDialogListener(LiveVideoCallActivity.this, blockDialog));
                btn_Yes.setOnClickListener(new DismissFinishClickListener(LiveVideoCallActivity.this, blockDialog));

                blockDialog.show();
                break;
            case R.id.local_gl_surface_view:
            case R.id.remote_gl_surface_view:
                // Tapping either video toggles both control bars between shown and gone.
                controlsVisible = !controlsVisible;
                FragmentManager fm = this.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                if (controlsVisible) {
                    topContainer.setVisibility(View.VISIBLE);
                    bottomContainer.setVisibility(View.VISIBLE);

                } else {

                    topContainer.setVisibility(View.GONE);
                    bottomContainer.setVisibility(View.GONE);
                }

                // fade transition
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.commit();
                break;
            case R.id.switch_report_iv:
                // Report dialog: No goes to LiveCallDismissListener and Yes to
                // LiveCallDismissFinishListener; a touch outside does not dismiss it.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialogreportuser, null);
                final TextView btn_No1 = (TextView) dialogView.findViewById(R.id.no);
                final TextView btn_Yes1 = (TextView) dialogView.findViewById(R.id.yes);

                dialogBuilder.setView(dialogView);
                final AlertDialog reportDialog = dialogBuilder.create();
                reportDialog.setCanceledOnTouchOutside(false);
                reportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                btn_No1.setOnClickListener(new LiveCallDismissListener(LiveVideoCallActivity.this, reportDialog));
                btn_Yes1.setOnClickListener(new LiveCallDismissFinishListener(LiveVideoCallActivity.this, reportDialog));
                reportDialog.show();
                break;
            case R.id.imgDisconnectCall:
                // The call ends only after the ad flow reports back.
                AdManager.getInstance(LiveVideoCallActivity.this).showAdWithProgress(LiveVideoCallActivity.this, LiveVideoCallActivity.this, new AdManager.ResultCallback() {
                    @Override
                    public void onResult(boolean success) {
                        // A screen destroyed during the ad has already ended the call in onDestroy.
                        if (isDestroyed())
                            return;
                        // Set after the ad, so endCall shows the user-initiated message and onDestroy
                        // does not end the call a second time.
                        userDisconnected = true;

                        endCall();
                        if (success) {
                            return;
                        }

                        // Reached only when the ad flow reported failure: if startAppAd exists,
                        // the interstitial counter is reset to 0 and that ad is shown instead.
                        if (AdManager.getInstance(getBaseContext()).startAppAd != null) {
                            AdConfig.interstitialCount = 0;
                            AdManager.getInstance(getBaseContext()).startAppAd.showAd();
                        }
                    }
                });
                break;
            case R.id.imgMic:
                // Before initLocalMedia has made the track, the tap is ignored.
                if (localAudioTrack == null)
                    return;
                if (isMicOn) {
                    isMicOn = false;
                    micIcon.setImageResource(R.drawable.mic_off);
                    localAudioTrack.setEnabled(false);

                } else {
                    isMicOn = true;
                    micIcon.setImageResource(R.drawable.mic_on);
                    localAudioTrack.setEnabled(true);
                }

                break;
            case R.id.imgCameraSwitch:
                // Does nothing without a camera, before local media is created or after the call
                // ended.
                if (videoCapturer == null || localRenderer == null)
                    return;
                // The new value sets the local mirroring and goes to the peer through
                // emitChatSwitchCameramsg.
                isFrontCamera = !isFrontCamera;

                localRenderer.setMirror(isFrontCamera);
                signallingClient.emitChatSwitchCameramsg(isFrontCamera);

                // The cast holds because every capturer here comes from Camera1Enumerator.
                CameraVideoCapturer cameraVideoCapturer = (CameraVideoCapturer) videoCapturer;
                // A null handler means the result of the switch is not reported back.
                cameraVideoCapturer.switchCamera(null);


                break;
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before anything else, so onDestroy can restore the handler that was installed
        // at this point.
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Requested before setContentView, which Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Log.i("LiveVideoCallActivity", "LiveVideoCallActivity");
        setContentView(R.layout.videocall_activity);






        videoList = new ArrayList<Video_List>();

        // Block screenshots and screen recording
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        remoteRenderer = (SurfaceViewRenderer) findViewById(R.id.remote_gl_surface_view);
        localRenderer = (SurfaceViewRenderer) findViewById(R.id.local_gl_surface_view);
        progressCenter = (RelativeLayout) findViewById(R.id.relProgressCenter);
        opponentNameText = (TextView) findViewById(R.id.txtNameOfOpponent);
        opponentNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        durationText = (TextView) findViewById(R.id.txtCallDuration);

        nameFirstLetterText = (TextView) findViewById(R.id.txtNameFirstLetter);

        switchReportIcon = (ImageView) findViewById(R.id.switch_report_iv);
        blockUserIcon = (ImageView) findViewById(R.id.ic_blockuser);

        bottomContainer = (RelativeLayout) findViewById(R.id.relBottomContainer);
        topContainer = (RelativeLayout) findViewById(R.id.relTopContainer);
        disconnectIcon = (ImageView) findViewById(R.id.imgDisconnectCall);
        micIcon = (ImageView) findViewById(R.id.imgMic);
        cameraSwitchIcon = (ImageView) findViewById(R.id.imgCameraSwitch);



        waitingMessage = (RelativeLayout) findViewById(R.id.relWaitingMessage);
        waitingCounterText = (TextView) findViewById(R.id.txtWaitingTimeCounter);


        remoteRenderer.setOnClickListener(this);
        localRenderer.setOnClickListener(this);
        disconnectIcon.setOnClickListener(this);
        micIcon.setOnClickListener(this);
        cameraSwitchIcon.setOnClickListener(this);
        switchReportIcon.setOnClickListener(this);
        blockUserIcon.setOnClickListener(this);


        progressCenter.setVisibility(View.VISIBLE);

        // Create the signalling client
        signallingClient = new SignallingClient();
        // Waiting UI and countdown run from screen creation until startCall or endCall stops them.
        waitingMessage.setVisibility(View.VISIBLE);
        //start the waiting timer/counter
        if (waitingTimer != null) {
            waitingTimer.cancel();
            waitingTimer = null;
        }
        if (waitingTimerTask != null) {
            waitingTimerTask.cancel();
            waitingTimerTask = null;
        }

        waitingTimeLimit = UtillComman.getRandomNoBetweenTwoNo(30, 40);
        waitingTimer = new Timer();
        waitingTimerTask = new CountdownTimerTask(this);
        waitingTimer.schedule(waitingTimerTask, 0, 1000);


        Retrofit retrofit = ApiClient.getClient();
        WallpaperInterface api = retrofit.create(WallpaperInterface.class);

        // enqueue runs the login request in the background; VideoCallUserCallback gets the result
        // along with this activity.
        Call<VideoCallUserModel> loginCall = api.getLoginInformation(UtillComman.getDeviceId(), UtillComman.getUserName(this), "NOVA-Video-Call");
        loginCall.enqueue(new VideoCallUserCallback(this));
    }






    @Override
    public void onDestroy() {
        // Restored first, before teardown that may throw.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // Ends the call unless the disconnect flow already did; an Error from endCall is rethrown,
        // which skips the rest of this method.
        if (!userDisconnected) {
            endCall();
        }

        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        super.onDestroy();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Media starts only for request code 1 with exactly two results, both granted; a denial,
        // another code, another count or an interrupted request with empty results finishes the
        // screen.
        if (requestCode == 1
                && grantResults.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            initLocalMedia();
        } else {
            finish();
        }
    }





    @Override
    public void onCreatedRoom() {

        // Both sides announce their media to the room; only the joining side also starts the call
        // here.
        signallingClient.emitMessage("got user media");
    }

    @Override
    public void onJoinedRoom() {

        signallingClient.emitMessage("got user media");
        // The joiner starts its call timer on joining, before any answer arrives.
        startCall();


    }

    @Override
    public void onNewMessage(JSONObject object) {
    }

    @Override
    public void onNewPeerJoined() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the banner is loaded into native_container.
        AdManager.getInstance(this).startInterstitialFlow(this, false, true);
        ViewGroup adContainer = findViewById(R.id.native_container);
        AdManager.getInstance(LiveVideoCallActivity.this).loadBannerAd(adContainer, 0);
    }

    @Override
    public void onTryToStart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The isStarted guard means the peer connection is built at most once per
                // signalling session. Without a video track or a ready channel the method returns
                // without setting isStarted, so a later call can try again.
                if (signallingClient.isStarted)
                    return;

                if (localVideoTrack != null && signallingClient.isChannelReady) {

                    // TCP candidates are off, all media shares one transport with RTCP multiplexed
                    // on it, and candidates keep being gathered as networks change.
                    PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
                    rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
                    rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
                    rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
                    rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
                    // Use ECDSA keys.
                    rtcConfig.keyType = PeerConnection.KeyType.ECDSA;
                    peerConnection = peerConnectionFactory.createPeerConnection(rtcConfig, new LiveCallPeerObserver(LiveVideoCallActivity.this, "localPeerCreation"));

                    // Local audio and video go out in one stream labelled 102.
                    MediaStream mediaStream = peerConnectionFactory.createLocalMediaStream("102");
                    mediaStream.addTrack(localAudioTrack);
                    mediaStream.addTrack(localVideoTrack);

                    peerConnection.addStream(mediaStream);

                    // Marked started before the offer, so this guard and onOfferReceived's start
                    // check both skip later calls.
                    signallingClient.isStarted = true;
                    if (signallingClient.isInitiator) {

                        sdpConstraints = new MediaConstraints();
                        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
                        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
                        // Only the initiator sends an offer; LiveCallSdpObserver receives the
                        // offer once it is created.
                        peerConnection.createOffer(new LiveCallSdpObserver(LiveVideoCallActivity.this, "localCreateOffer"), sdpConstraints);

                    }
                }
            }
        });
    }
}
