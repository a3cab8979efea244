// Stand-in for the VPN SDK (not served by any registry here): the backend's country list.
package unified.vpn.sdk;

import java.util.List;

/** The countries the backend lists. */
public class i_2 {
    private final List<o3_2> countries;

    i_2(List<o3_2> countries) {
        this.countries = countries;
    }

    public List<o3_2> a() {
        return countries;
    }
}
