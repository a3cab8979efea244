/*
 * Shared screen height and width, both zero until other code assigns them.
 */
package ixrivan.randomvideocall.com.VideoCall.UtillClass;

public class Glob {

    public static int intScreenHeight = 0;

    public static int intScreenWidth = 0;

    public Glob() {
    }
}
