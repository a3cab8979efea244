/*
 * Wraps one Socket.IO connection through which two devices meet in a room and exchange WebRTC
 * offers, answers and ICE candidates. init registers every event handler, connects and asks to
 * join roomName; each incoming event is posted to the main looper and then either updates the
 * public flags or is forwarded to the SignalingInterface given to init. The emit methods send this
 * side's session descriptions, candidates and camera state, and close sends a goodbye and detaches
 * all handlers. roomName must be set before init, and the emit methods need the socket that init
 * creates.
 */
package ixrivan.randomvideocall.com.VideoCall.videocallutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import ixrivan.randomvideocall.com.VideoCall.UtillClass.UtillComman;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * Socket.IO signalling of one live call (server: system property "videocall.signal.url", default
 * https://signal.example/). It joins roomName with "create or join"; the server answers "created"
 * (first in the room: this side starts the call), "joined" (second), "join" (to the first, when
 * the second arrives) or "full". "message" carries a plain string ("got user media", "bye") or a
 * JSON offer/answer/candidate to the other side, "camera switch" and "emoji" their JSON. Every
 * callback runs on the main thread.
 */
public class SignallingClient {
    /**
     * init emits this value in its join request, so it has to be assigned before init.
     */
    public String roomName;
    public boolean isInitiator;
    public boolean isStarted;
    /**
     * Set when either join event arrives, that is, once both sides are in the room.
     */
    public boolean isChannelReady;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Socket socket;
    private SignalingInterface callback;
    private String userName;

    public interface SignalingInterface {
        void onRemoteHangUp(String msg);

        void onOfferReceived(JSONObject data);

        void onAnswerReceived(JSONObject data);

        void onIceCandidateReceived(JSONObject data);

        void onTryToStart();

        void onCreatedRoom();

        void onJoinedRoom();

        void onNewPeerJoined();

        void onNewMessage(JSONObject data);

        void onNewEmoji(JSONObject data);

        void onCameraSwitchNode(JSONObject data);
    }

    /** Connects and joins roomName; the candidates sent from here carry the user's nickname. */
    public <T extends Context & SignalingInterface> void init(T signalingInterface) {
        callback = signalingInterface;
        // Read once here, so candidates sent later carry this value even if the stored nickname
        // changes.
        userName = UtillComman.getUserName(signalingInterface);
        try {
            IO.Options options = new IO.Options();
            // A connection of its own, so closing it leaves any other client's alone.
            options.forceNew = true;
            // On a malformed URL the method returns before any handler is added, and socket stays
            // null; after that, close() is the only method that checks for it.
            socket = IO.socket(System.getProperty("videocall.signal.url", "https://signal.example/"), options);
        } catch (URISyntaxException e) {
            Log.e("SignallingClient", "bad signalling URL", e);
            return;
        }
        // All handlers are registered before connect(), so no event from the server can arrive
        // before its handler exists.
        on("created", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                isInitiator = true;
                callback.onCreatedRoom();
            }
        });
        on("joined", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                isChannelReady = true;
                callback.onJoinedRoom();
            }
        });
        on("join", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                isChannelReady = true;
                callback.onNewPeerJoined();
            }
        });
        on("full", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d("SignallingClient", "room " + roomName + " is full");
            }
        });
        on("message", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Strings other than these two are ignored, as are arguments of any other type.
                if (args[0] instanceof String) {
                    if (args[0].equals("got user media")) {
                        callback.onTryToStart();
                    } else if (args[0].equals("bye")) {
                        callback.onRemoteHangUp((String) args[0]);
                    }
                } else if (args[0] instanceof JSONObject) {
                    JSONObject data = (JSONObject) args[0];
                    // optString gives an empty string when "type" is missing, so such objects fall
                    // through to onNewMessage.
                    String type = data.optString("type");
                    if (type.equals("offer")) {
                        callback.onOfferReceived(data);
                    } else if (type.equals("answer")) {
                        callback.onAnswerReceived(data);
                    } else if (type.equals("candidate")) {
                        callback.onIceCandidateReceived(data);
                    } else {
                        callback.onNewMessage(data);
                    }
                }
            }
        });
        on("camera switch", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                callback.onCameraSwitchNode((JSONObject) args[0]);
            }
        });
        on("emoji", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                callback.onNewEmoji((JSONObject) args[0]);
            }
        });
        // The join request is emitted right after connect(); the Socket.IO client queues emits
        // until the connection is open.
        socket.connect();
        socket.emit("create or join", roomName);
    }

    /** Runs the handler on the main thread for each event of that name. */
    private void on(String event, final Emitter.Listener handler) {
        // Socket.IO delivers events on its own thread, so the handler is posted to the main looper
        // with the original arguments; as a result all handlers run one after another on that
        // single thread.
        socket.on(event, new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.call(args);
                    }
                });
            }
        });
    }

    public void emitMessage(String message) {
        socket.emit("message", message);
    }

    public void emitMessage(SessionDescription message) {
        try {
            JSONObject object = new JSONObject();
            // canonicalForm gives the lower-case type name, so on the other device an offer
            // reaches onOfferReceived and an answer reaches onAnswerReceived.
            object.put("type", message.type.canonicalForm());
            object.put("sdp", message.description);
            socket.emit("message", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void emitIceCandidate(IceCandidate iceCandidate) {
        try {
            JSONObject object = new JSONObject();
            object.put("type", "candidate");
            // The other device receives this object unchanged in onIceCandidateReceived and must
            // read the same keys: label for the m-line index, id for the mid and candidate for the
            // SDP line.
            object.put("label", iceCandidate.sdpMLineIndex);
            object.put("id", iceCandidate.sdpMid);
            object.put("candidate", iceCandidate.sdp);
            // The key is spelled "nikename", and any reader has to use that spelling.
            object.put("nikename", userName);
            object.put("device_id", UtillComman.getDeviceId());
            socket.emit("message", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Tells the other side whether this side now uses its front camera. */
    public void emitChatSwitchCameramsg(boolean cameraFlag) {
        try {
            JSONObject object = new JSONObject();
            object.put("cameraFlag", cameraFlag);
            socket.emit("camera switch", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Says "bye" to the other side and leaves; does nothing before init. */
    public void close() {
        if (socket != null) {
            // The goodbye is emitted first, while the socket is still connected; the other device
            // turns it into onRemoteHangUp.
            socket.emit("message", "bye");
            socket.disconnect();
            // Removing every listener keeps later socket events from reaching the callback after
            // close; events already posted to the main handler can still run.
            socket.off();
        }
    }
}
