// Stand-in for the VPN SDK (not served by any registry here): client settings.
package unified.vpn.sdk;

import java.util.ArrayList;
import java.util.List;

/** Carrier id and backend URLs the SDK works for. */
public class d1_2 {
    final String carrierId;
    final List<String> urls;

    d1_2(String carrierId, List<String> urls) {
        this.carrierId = carrierId;
        this.urls = urls;
    }

    public static b_2 d() {
        return new b_2();
    }

    /** Builder: a the carrier id, b the backend URLs. */
    public static class b_2 {
        public String a;
        public final List<String> b = new ArrayList<>();

        public d1_2 a() {
            return new d1_2(a, new ArrayList<>(b));
        }
    }
}
