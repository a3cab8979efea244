package ixrivan.randomvideocall.com.VideoCall.UtillClass.Utility;

import java.util.Locale;

public class Converter {
    /**
     * Convert bytes to human readable format
     *
     * @param si: whether to use SI units (1000) instead of binary units (1024)
     */
    public static String humanReadableByteCountOld(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // Picks the largest unit power not above bytes; 1536 with unit 1024 gives exp 1, so "1.5
        // KiB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // SI uses a lowercase k; binary prefixes gain an i, giving KiB, MiB.
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.ENGLISH, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

}
