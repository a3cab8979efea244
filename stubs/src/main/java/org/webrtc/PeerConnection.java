// Stand-in for the WebRTC library (not served by any registry here): an in-process peer connection (no media, no network).
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One side of a call. Every operation runs on one shared signalling thread, which also calls the
 * observers, as WebRTC does. The SDP carries this connection's id as the o= session id, and the
 * remote side finds the connection by that id in a static registry of this process. ICE connects
 * once both sides hold both descriptions and either side has added a candidate of the other; each
 * side then gets the other's streams through onAddStream. As real ICE notices a vanished peer
 * only when its connectivity checks time out, close() lets a connected remote side see
 * DISCONNECTED only after DISCONNECT_DELAY_SECONDS, and not at all once that side has closed its
 * own connection.
 */
public class PeerConnection {
    public enum TlsCertPolicy { TLS_CERT_POLICY_SECURE }
    public enum TcpCandidatePolicy { DISABLED }
    public enum BundlePolicy { MAXBUNDLE }
    public enum RtcpMuxPolicy { REQUIRE }
    public enum ContinualGatheringPolicy { GATHER_CONTINUALLY }
    public enum KeyType { ECDSA }
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER }
    public enum IceGatheringState { GATHERING, COMPLETE }
    public enum IceConnectionState { CONNECTED, DISCONNECTED }

    public static class IceServer {
        private final String url;
        private final String username;
        private final String password;
        private final TlsCertPolicy tlsCertPolicy;

        private IceServer(Builder builder) {
            url = builder.url;
            username = builder.username;
            password = builder.password;
            tlsCertPolicy = builder.tlsCertPolicy;
        }

        public static Builder builder(String url) {
            return new Builder(url);
        }

        public static class Builder {
            private final String url;
            private String username = "";
            private String password = "";
            private TlsCertPolicy tlsCertPolicy = TlsCertPolicy.TLS_CERT_POLICY_SECURE;

            private Builder(String url) {
                this.url = url;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public Builder setTlsCertPolicy(TlsCertPolicy tlsCertPolicy) {
                this.tlsCertPolicy = tlsCertPolicy;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(this);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy;
        public BundlePolicy bundlePolicy;
        public RtcpMuxPolicy rtcpMuxPolicy;
        public ContinualGatheringPolicy continualGatheringPolicy;
        public KeyType keyType;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);

        void onRenegotiationNeeded();
    }

    private static final AtomicLong nextId = new AtomicLong(1);
    /** Open connections of this process by id, so a remote description leads to its sender. */
    private static final Map<Long, PeerConnection> peers = new ConcurrentHashMap<>();
    private static final int DISCONNECT_DELAY_SECONDS = 5;
    private static final ScheduledExecutorService signalingThread = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "signaling_thread");
        thread.setDaemon(true);
        return thread;
    });
    private static final Pattern ORIGIN = Pattern.compile("^o=\\S+ (\\d+) ", Pattern.MULTILINE);

    private final long id = nextId.getAndIncrement();
    private final Observer observer;
    // The fields below are touched on the signalling thread only.
    private final List<MediaStream> localStreams = new ArrayList<>();
    private SessionDescription localDescription;
    private long remoteId;
    private boolean remoteCandidateAdded;
    private PeerConnection connectedPeer;
    private volatile boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
        peers.put(id, this);
    }

    /** Runs an operation on the signalling thread, unless the connection is closed by then. */
    private void run(Runnable operation) {
        signalingThread.execute(() -> {
            if (!closed) operation.run();
        });
    }

    /**
     * Returns nothing here, where the library's addStream returns a boolean. Once connect has
     * paired the two sides it returns early, so a stream added afterwards never reaches the other
     * side in this stub.
     */
    public void addStream(MediaStream stream) {
        run(() -> {
            localStreams.add(stream);
            observer.onRenegotiationNeeded();
        });
    }

    /**
     * Constraints are ignored here, so keys such as OfferToReceiveVideo change nothing. Unlike the
     * library's offers, the text has no ICE credentials, fingerprint or rtpmap lines.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        run(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp())));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        run(() -> {
            if (remoteId == 0) {
                sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
            } else {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
            }
        });
    }

    /** Applies the local description, then gathers this side's one host candidate. */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        run(() -> {
            localDescription = description;
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(description.type == SessionDescription.Type.OFFER
                ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            // Always one loopback candidate with sdpMid "0" and index 0, delivered within the same
            // operation. The library gathers candidates per network interface in the background,
            // each tagged with its own media section.
            observer.onIceCandidate(new IceCandidate("0", 0,
                "candidate:" + id + " 1 udp 2122260223 127.0.0.1 " + (10000 + id % 50000) + " typ host"));
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
            connect();
        });
    }

    /** Applies the remote description; its o= line names the sending connection. */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        run(() -> {
            Matcher origin = ORIGIN.matcher(description.description);
            if (!origin.find()) {
                sdpObserver.onSetFailure("Failed to parse SessionDescription: no o= line");
                return;
            }
            remoteId = Long.parseLong(origin.group(1));
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(description.type == SessionDescription.Type.OFFER
                ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
            connect();
        });
    }

    /**
     * The candidate's text is ignored here and nothing is returned; only the fact that a candidate
     * arrived counts. The library returns a boolean and uses the candidate's address.
     */
    public void addIceCandidate(IceCandidate candidate) {
        run(() -> {
            remoteCandidateAdded = true;
            connect();
        });
    }

    /**
     * Stops the connection at once; a connected remote side that is still open sees its ICE state
     * go DISCONNECTED after DISCONNECT_DELAY_SECONDS.
     */
    public void close() {
        closed = true;
        peers.remove(id);
        signalingThread.execute(() -> {
            PeerConnection peer = connectedPeer;
            connectedPeer = null;
            if (peer != null) {
                signalingThread.schedule(() -> {
                    if (!peer.closed) {
                        peer.connectedPeer = null;
                        peer.observer.onIceConnectionChange(IceConnectionState.DISCONNECTED);
                    }
                }, DISCONNECT_DELAY_SECONDS, TimeUnit.SECONDS);
            }
        });
    }

    /**
     * Connects both sides once each holds both descriptions naming the other and a candidate was
     * exchanged in at least one direction (real ICE learns the other address from incoming checks).
     */
    private void connect() {
        PeerConnection peer = peers.get(remoteId);
        if (connectedPeer != null || localDescription == null || peer == null || peer.closed
                || peer.localDescription == null || peer.remoteId != id
                || !(remoteCandidateAdded || peer.remoteCandidateAdded)) {
            return;
        }
        connectedPeer = peer;
        peer.connectedPeer = this;
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        peer.observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        for (MediaStream stream : peer.localStreams) observer.onAddStream(stream);
        for (MediaStream stream : localStreams) peer.observer.onAddStream(stream);
    }

    /** An SDP text with this connection's id as session id and one m= section per local track. */
    private String sdp() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + id + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        int mid = 0;
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:").append(mid++)
                    .append("\r\na=msid:").append(stream.id).append(' ').append(track.id).append("\r\n");
            }
            for (VideoTrack track : stream.videoTracks) {
                sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:").append(mid++)
                    .append("\r\na=msid:").append(stream.id).append(' ').append(track.id).append("\r\n");
            }
        }
        return sdp.toString();
    }
}
