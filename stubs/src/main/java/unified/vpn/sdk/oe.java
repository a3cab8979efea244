// Stand-in for the VPN SDK (not served by any registry here): start settings.
package unified.vpn.sdk;

import java.util.ArrayList;
import java.util.List;

/** What a start connects to; the stand-in uses the location. */
public class oe {
    final String location;

    oe(String location) {
        this.location = location;
    }

    /**
     * Builder: b the traffic rules, d the reason, e the location (country code), i the main
     * transport, o the transports allowed.
     */
    public static class b_2 {
        public final List<ag.c_2> b = new ArrayList<>();
        public String d;
        public String e;
        public String i;
        public final List<String> o = new ArrayList<>();

        public oe a() {
            return new oe(e);
        }
    }
}
