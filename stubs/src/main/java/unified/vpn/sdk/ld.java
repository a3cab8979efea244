// Stand-in for the VPN SDK (not served by any registry here): notification settings.
package unified.vpn.sdk;

/** The notification shown while the VPN runs: its title and channel. */
public class ld {
    final String title;
    final String channelId;

    ld(String title, String channelId) {
        this.title = title;
        this.channelId = channelId;
    }

    public static b_2 b() {
        return new b_2();
    }

    /** Builder: a the title, e the notification channel id. */
    public static class b_2 {
        public String a;
        public String e;

        public ld a() {
            return new ld(a, e);
        }
    }
}
