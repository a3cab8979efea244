package ixrivan.randomvideocall.com.VideoCall.emojianimation;

import java.util.Random;

public class RandomUtil {
    /**
     * Returns min to max-1, with min more likely; a max of zero throws.
     */
    public static int generateRandomBetween(int min, int max) {
        Random random = new Random();

        // non-negative value below max, raised to min if smaller
        int r = random.nextInt(2147483646) % max;
        if (r < min)
            return min;
        else
            return r;
    }


}
