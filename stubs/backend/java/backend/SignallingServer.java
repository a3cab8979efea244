// Stand-in for the app's signalling server (it can't be had here): a Socket.IO server on this
// machine (the served netty-socketio package) that pairs two clients in a room and relays their
// messages. Events: "create or join" (room name) answers "created" to the first client, "join" to
// the room and then "joined" to the second, "full" to any further one; "message", "camera switch"
// and "emoji" go on unchanged to the other clients of the sender's room.
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

public final class SignallingServer {
    private static SocketIOServer server;
    private static final String URL = "signal.url";

    private SignallingServer() {
    }

    /** Starts the server once per JVM on -Dbackend.address and returns its URL for -Dvideocall.signal.url. */
    public static String start() {
        synchronized (System.class) {
            if (System.getProperty(URL) != null) {
                // Already serving in this JVM (Robolectric may load this class once per sandbox).
                return System.getProperty(URL);
            }
            Configuration config = new Configuration();
            config.setHostname(System.getProperty("backend.address", "127.0.0.1"));
            config.setPort(Integer.getInteger("signal.port", 8088));
            // A run right after another finds the port still held by the last run's closed connections.
            config.getSocketConfig().setReuseAddress(true);
            server = new SocketIOServer(config);
            server.addEventListener("create or join", String.class, (client, room, ack) -> {
                int inRoom = server.getRoomOperations(room).getClients().size();
                if (inRoom == 0) {
                    client.joinRoom(room);
                    client.sendEvent("created", room);
                } else if (inRoom == 1) {
                    server.getRoomOperations(room).sendEvent("join", room);
                    client.joinRoom(room);
                    client.sendEvent("joined", room);
                } else {
                    client.sendEvent("full", room);
                }
            });
            for (String event : new String[] {"message", "camera switch", "emoji"}) {
                server.addEventListener(event, Object.class, (client, data, ack) -> relay(client, event, data));
            }
            server.start();
            System.setProperty(URL, "http://" + config.getHostname() + ":" + config.getPort() + "/");
            return System.getProperty(URL);
        }
    }

    private static void relay(SocketIOClient client, String event, Object data) {
        for (String room : client.getAllRooms()) {
            if (!room.isEmpty()) {
                server.getRoomOperations(room).sendEvent(event, client, data);
            }
        }
    }
}
