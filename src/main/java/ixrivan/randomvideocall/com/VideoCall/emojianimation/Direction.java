/*
 * Names four sides plus RANDOM as a direction choice.
 */
package ixrivan.randomvideocall.com.VideoCall.emojianimation;

public enum Direction {
    TOP,
    LEFT,
    RIGHT,
    BOTTOM,
    RANDOM
}
