// Stand-in for the VPN SDK (not served by any registry here): traffic rules.
package unified.vpn.sdk;

import java.util.List;
import java.util.Map;

/** Traffic rules of a start. */
public class ag {
    /** A rule (e.g. "bypass") with its parameters, for the domains named. */
    public static class c_2 {
        final String action;
        final Map<String, Object> params;
        final List<String> domains;

        public c_2(String action, Map<String, Object> params, List<String> domains) {
            this.action = action;
            this.params = params;
            this.domains = domains;
        }
    }
}
