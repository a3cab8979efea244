/*
 * Two string constants: an id attribute key and a start key.
 */
package ixrivan.randomvideocall.com.VideoCall.UtillClass;

public class TtmlNode {
    public static final String ATTR_ID = "id";
    public static final String START = "start";
}
