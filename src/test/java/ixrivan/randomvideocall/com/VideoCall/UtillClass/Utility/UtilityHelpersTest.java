/*
 * Checks small static helpers under Robolectric, which supplies the application context and the
 * en-rUS locale. The helpers covered are byte-count formatting in binary and SI units, a bounded
 * random number, string, boolean and JSON-history preferences, and country names from ISO codes.
 * The preference test reads the defaults before writing anything, so it needs an empty preference
 * store when it starts.
 */
package ixrivan.randomvideocall.com.VideoCall.UtillClass.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import ixrivan.randomvideocall.com.VideoCall.emojianimation.RandomUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

/** The small helpers: byte counts, random numbers, the preference file and country names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class UtilityHelpersTest {
    /**
     * Robolectric's application, which gives PreferenceUtil the preference store it reads and
     * writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void byteCountsReadInBinaryOrSiUnits() {
        // 1023 is below the 1024 step, so the count is printed as plain bytes with no decimal.
        assertEquals("1023 B", Converter.humanReadableByteCountOld(1023, false));
        // Binary units divide by 1024: 1536 / 1024 = 1.5, printed with one decimal as KiB.
        assertEquals("1.5 KiB", Converter.humanReadableByteCountOld(1536, false));
        assertEquals("1.0 kB", Converter.humanReadableByteCountOld(1000, true));
        // 5L << 29 is 5 × 536870912 = 2684354560 bytes, and dividing by 1024³ gives 2.5 GiB.
        assertEquals("2.5 GiB", Converter.humanReadableByteCountOld(5L << 29, false));
        // SI units divide by 1000: 1500000 / 1000² = 1.5 MB.
        assertEquals("1.5 MB", Converter.humanReadableByteCountOld(1_500_000, true));
    }

    @Test
    public void randomNumbersStayFromMinToBelowMax() {
        Set<Integer> seen = new HashSet<>();
        // After 2000 draws, each of the three allowed values is all but certain to have appeared.
        for (int i = 0; i < 2000; i++) {
            seen.add(RandomUtil.generateRandomBetween(3, 6));
        }
        // Comparing whole sets checks two things: 6 is never returned, so the upper bound is
        // exclusive, and nothing falls outside 3..5.
        assertEquals(Set.of(3, 4, 5), seen);
    }

    @Test
    public void preferencesKeepStringsBooleansAndTheHistory() throws Exception {
        // A key that was never set reads as an empty string, not null, and an unset boolean reads
        // as false.
        assertEquals("", PreferenceUtil.getString(context, "touchvpn"));
        assertFalse(PreferenceUtil.getBoolean(context, "rated"));
        assertEquals(0, PreferenceUtil.getHistoryData(context).length());

        PreferenceUtil.setString(context, "touchvpn", "carrier-1");
        PreferenceUtil.setBoolean(context, "rated", true);
        // A history entry is an array of objects, each keyed by countryCode and countryName.
        JSONArray history = new JSONArray().put(new JSONObject().put("countryCode", "de").put("countryName", "Germany"));
        PreferenceUtil.setHistoryData(context, history);
        assertEquals("carrier-1", PreferenceUtil.getString(context, "touchvpn"));
        assertTrue(PreferenceUtil.getBoolean(context, "rated"));
        assertEquals("Germany", PreferenceUtil.getHistoryData(context).getJSONObject(0).getString("countryName"));

        // Writing a plain string under the HISTORY key shows that history is stored as text. Text
        // that is not a JSON array reads back as an empty history, with no exception.
        PreferenceUtil.setString(context, PreferenceUtil.HISTORY, "{not a list");
        assertEquals(0, PreferenceUtil.getHistoryData(context).length());
    }

    @Test
    public void countryNamesComeFromTheCodeInEitherCase() {
        // Codes are accepted in lower or upper case, and the class's en-rUS qualifier fixes the
        // English names expected here.
        assertEquals("India", Utility.getCountryName("in"));
        assertEquals("Germany", Utility.getCountryName("DE"));
    }
}
