// Stand-in for the VPN SDK (not served by any registry here): entry point, state, test hooks.
package unified.vpn.sdk;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import tasks.TaskExecutors;

/**
 * Entry point of the VPN SDK. There is no tunnel: the login, the VPN state and the current
 * country live in memory, and every call answers through the callback its caller passes, posted
 * on the main looper. A run or a test gives it the country list (setCountries) and can make the
 * next calls fail (failNext).
 */
public final class og {
    static boolean loggedIn;
    static ci state = ci.IDLE;
    static String country;
    static List<o3_2> countries = new ArrayList<>();
    static final ArrayDeque<wh> failures = new ArrayDeque<>();
    static d1_2 client;
    static ld notification;
    static List<cg> transports = new ArrayList<>();
    private static final Sdk SDK = new Sdk();

    private og() {
    }

    public static Sdk a() {
        return SDK;
    }

    /** Sets the client (carrier id and backend URLs) the SDK works for. */
    public static void b(d1_2 clientInfo) {
        client = clientInfo;
    }

    /** Answers the current VPN state. */
    public static void c(b0_2<ci> callback) {
        reply(callback, take(), state);
    }

    /** Sets the transports a start may use, then answers done. */
    public static void d(List<cg> list, o1_2 done) {
        wh error = take();
        if (error == null) {
            transports = new ArrayList<>(list);
        }
        post(() -> {
            if (error != null) {
                done.a(error);
            } else {
                done.b();
            }
        });
    }

    /** Sets the notification shown while the VPN runs. */
    public static void e(ld config) {
        notification = config;
    }

    /** Test/run hook: the countries the backend lists, by country code. */
    public static void setCountries(String... codes) {
        countries = new ArrayList<>();
        for (String code : codes) {
            countries.add(new o3_2(code));
        }
    }

    /** Test hook: the next SDK call that answers a callback or task fails with error (queued). */
    public static void failNext(wh error) {
        failures.add(error);
    }

    /** Test hook: logs in or out without a call. */
    public static void setLoggedIn(boolean value) {
        loggedIn = value;
    }

    public static ci state() {
        return state;
    }

    /** The country the VPN is connected to, null when idle. */
    public static String country() {
        return country;
    }

    /** Test hook: back to a fresh SDK (logged out, idle, no countries, failures or listeners). */
    public static void reset() {
        loggedIn = false;
        state = ci.IDLE;
        country = null;
        countries = new ArrayList<>();
        failures.clear();
        client = null;
        notification = null;
        transports = new ArrayList<>();
        gh hub = gh.c();
        synchronized (hub.d) {
            hub.d.clear();
        }
        synchronized (hub.b) {
            hub.b.clear();
        }
    }

    static wh take() {
        return failures.poll();
    }

    static void post(Runnable r) {
        TaskExecutors.executor.execute(r);
    }

    static <T> void reply(b0_2<T> callback, wh error, T result) {
        post(() -> {
            if (error != null) {
                callback.a(error);
            } else {
                callback.b(result);
            }
        });
    }

    /** Moves to a new state; the state listeners hear of a change. */
    static void change(ci newState, String newCountry) {
        boolean changed = state != newState;
        state = newState;
        country = newCountry;
        if (changed) {
            for (zf listener : listeners()) {
                post(() -> listener.b(newState));
            }
        }
    }

    /** A failed start reaches the state listeners as an error. */
    static void fail(wh error) {
        for (zf listener : listeners()) {
            post(() -> listener.i(error));
        }
    }

    private static List<zf> listeners() {
        gh hub = gh.c();
        synchronized (hub.d) {
            return new ArrayList<>(hub.d);
        }
    }

    /** What og.a() gives: a() the partner backend, b() the VPN session. */
    public static final class Sdk {
        private final Backend backend = new Backend();
        private final a1_2 vpn = new a1_2();

        public Backend a() {
            return backend;
        }

        public oh b() {
            return vpn;
        }
    }

    /** The partner backend: login, the login check and the country list. */
    public static final class Backend {
        /** Logs in with the given method and answers true. */
        public void c(h_2 method, b0_2<Boolean> callback) {
            wh error = take();
            if (error == null) {
                loggedIn = true;
            }
            reply(callback, error, Boolean.TRUE);
        }

        /** Answers whether the SDK is logged in. */
        public void e(b0_2<Boolean> callback) {
            reply(callback, take(), loggedIn);
        }

        /** Answers the country list; needs a login. */
        public void b(b0_2<i_2> callback) {
            wh error = take();
            if (error == null && !loggedIn) {
                error = new PartnerApiException("NOT_AUTHORIZED");
            }
            reply(callback, error, new i_2(new ArrayList<>(countries)));
        }
    }
}
