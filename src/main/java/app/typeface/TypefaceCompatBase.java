/*
 * Builds Typeface objects by first choosing, among several candidate fonts, the one closest to a
 * requested style and then loading it through a temporary file. createFromFontInfo opens the
 * chosen font's uri as a stream, and createFromFamilyEntry copies the chosen raw resource. Both
 * end in Typeface.createFromFile on a file from TypefaceCompatUtil, and that file is deleted after
 * the load attempt. Failures the code catches come back as null rather than as exceptions.
 */
package app.typeface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class TypefaceCompatBase {


    @SuppressLint("BanConcurrentHashMap")
    public ConcurrentHashMap<Long, FontResourcesParserCompat.FontFamilyFilesResourceEntry> typefaceCache = new ConcurrentHashMap<>();


    /** Null when no font is picked or its uri can't be opened; the stream is closed on every path. */
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontInfo[] fonts, int style) {
        // findBestFont returns null only for an empty array, so an empty array is the case that
        // stops here.
        FontInfo font = findBestFont(fonts, style);
        if (font == null) {
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(font.getUri());
            if (inputStream == null) {
                return null;
            }
            return createFromInputStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // empty catch block
                }
            }
        }
    }

    /** Picks the entry by findBestFont's rule; null for a family with no entries. */
    public Typeface createFromFamilyEntry(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style) {
        FontResourcesParserCompat.FontFileResourceEntry[] entries = entry.getEntries();
        FontInfo[] fonts = new FontInfo[entries.length];
        for (int index = 0; index < entries.length; ++index) {
            // The entry's index rides in ttcIndex, so that the picked font leads back to its entry.
            fonts[index] = new FontInfo(Uri.EMPTY, index, entries[index].getWeight(), entries[index].isItalic(), 0);
        }
        FontInfo best = findBestFont(fonts, style);
        if (best == null) {
            return null;
        }
        FontResourcesParserCompat.FontFileResourceEntry picked = entries[best.getTtcIndex()];
        return createFromResourcesFontFile(context, resources, picked.getResourceId(), picked.getFileName(), style);
    }


    // Bit 0 of the style selects bold (700) over regular (400), bit 1 selects italic;
    // the font with the lowest weight/italic mismatch score wins.
    public FontInfo findBestFont(FontInfo[] fonts, int style) {
        int weight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        FontInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        int count = fonts.length;
        for (int index = 0; index < count; ++index) {
            FontInfo font = fonts[index];
            // A weight mismatch counts double and an italic mismatch adds one. For style 3 (bold
            // italic, target 700), a 700 upright font scores 1 and a 400 italic font scores 600,
            // so the upright bold wins.
            int score = Math.abs(font.getWeight() - weight) * 2 + (font.isItalic() == italic ? 0 : 1);
            // The strict comparison keeps the earlier font on a tie, so array order breaks ties.
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        // The result is null only when fonts is empty.
        return best;
    }


    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        // The temp file is made in the cache directory; null here means there is no cache
        // directory or no free name was found.
        File file = TypefaceCompatUtil.createTempFontFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyToFile(file, inputStream)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        } catch (RuntimeException runtimeException) {
            return null;
        } finally {
            // Deleting in finally removes the temp file whether loading worked, failed or threw.
            file.delete();
        }
    }

    /**
     * Follows the same temp-file steps as createFromInputStream, but the bytes come from the raw
     * resource resourceId.
     */
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int resourceId, String path, int style) {
        File file = TypefaceCompatUtil.createTempFontFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyRawResourceToFile(file, resources, resourceId)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        } catch (RuntimeException runtimeException) {
            return null;
        } finally {
            file.delete();
        }
    }
}
