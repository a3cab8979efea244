// Stand-in for the app's servers (they can't be had here): one small HTTPS server on this machine
// for the https://*.example/... endpoints the app names. It serves the data files in
// stubs/backend/data (a request for /name.php, /name or /path/name answers data/name.json, or the
// file itself when it has an extension); a test may replace or refuse an answer. The app reaches it
// because the run's hosts file (-Djdk.net.hosts.file) points those names at this machine (-Dbackend.address) and its
// truststore holds this server's certificate (stubs/make-certificate.sh).
package backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalBackend {
    // Kept in the system properties: Robolectric may load this class once per sandbox, while the
    // server and what a test sets stay one per JVM.
    private static final Map<String, String> answers = shared("backend.answers");
    private static final Map<String, Integer> refusals = shared("backend.refusals");

    private LocalBackend() {
    }

    /** Starts the server once per JVM on -Dbackend.address (127.0.0.1 by default), port -Dbackend.port (443). */
    public static void start() throws Exception {
        synchronized (System.class) {
            if (System.getProperties().putIfAbsent("backend.started", Boolean.TRUE) == null) {
                listen();
            }
        }
    }

    private static void listen() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/tls/server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Initialise the JDK's own TLS now, before Robolectric puts Conscrypt first around a test.
        ssl.createSSLEngine();
        HttpsServer server = HttpsServer.create(new InetSocketAddress(System.getProperty("backend.address", "127.0.0.1"), Integer.getInteger("backend.port", 443)), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            String name = new File(exchange.getRequestURI().getPath()).getName();
            Integer refused = refusals.get(name);
            byte[] body;
            int status = 200;
            if (refused != null) {
                status = refused;
                body = "{\"error\":\"refused\"}".getBytes(StandardCharsets.UTF_8);
            } else if (answers.containsKey(name)) {
                body = answers.get(name).getBytes(StandardCharsets.UTF_8);
            } else {
                File file = dataFile(name);
                if (file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                } else {
                    status = 404;
                    body = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Answers requests for {@code name} (the path's last part) with {@code body} until reset. */
    public static void answer(String name, String body) {
        answers.put(name, body);
    }

    /** Answers requests for {@code name} with the HTTP error {@code status} until reset. */
    public static void refuse(String name, int status) {
        refusals.put(name, status);
    }

    /** Back to the shipped data files. */
    public static void reset() {
        answers.clear();
        refusals.clear();
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> shared(String name) {
        return (Map<String, V>) System.getProperties().computeIfAbsent(name, k -> new ConcurrentHashMap<String, V>());
    }

    private static File dataFile(String name) {
        File dir = new File(System.getProperty("backend.data", "stubs/backend/data"));
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        return dot < 0 || name.endsWith(".php") ? new File(dir, base + ".json") : new File(dir, name);
    }
}
