// Stand-in for the WebRTC library (not served by any registry here): an offer or answer with its SDP text.
package org.webrtc;

import java.util.Locale;

public class SessionDescription {
    public enum Type {
        /**
         * Lacks PRANSWER, so fromCanonicalForm throws for "pranswer", which WebRTC accepts.
         */
        OFFER, ANSWER;

        /** The lower-case name used on the wire ("offer", "answer"). */
        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }

        public static Type fromCanonicalForm(String canonical) {
            return Type.valueOf(canonical.toUpperCase(Locale.US));
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
