// Stand-in for the VPN SDK (not served by any registry here): error.
package unified.vpn.sdk;

/** The partner backend refused a call; content says why (e.g. NOT_AUTHORIZED, TRAFFIC_EXCEED). */
public class PartnerApiException extends wh {
    private final String content;

    public PartnerApiException(String content) {
        super(content);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
