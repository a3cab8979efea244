package app.typeface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds typefaces by way of a temporary file in the cache directory. typefaceCache is keyed by
 * long and allows concurrent access.
 */
public class TypefaceCompatBase {


    @SuppressLint("BanConcurrentHashMap")
    public ConcurrentHashMap<Long, FontResourcesParserCompat.FontFamilyFilesResourceEntry> typefaceCache = new ConcurrentHashMap<>();


    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontInfo[] fonts, int style) {
        throw null;
    }

    public Typeface createFromFamilyEntry(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style) {
        throw null;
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
            // Weight distance counts double and outweighs an italic mismatch. For style 3 (700
            // italic), a 700 upright font scores 1 and a 400 italic font scores 600.
            int score = Math.abs(font.getWeight() - weight) * 2 + (font.isItalic() == italic ? 0 : 1);
            // The strict comparison keeps the earliest font on ties. An empty array returns null.
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }


    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        // Returns null when no temp file can be made, when the copy fails, or when createFromFile
        // throws a RuntimeException.
        File file = TypefaceCompatUtil.createTempFontFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyToFile(file, inputStream)) {
                Typeface typeface = Typeface.createFromFile(file.getPath());
                return typeface;
            }
            return null;
        } catch (RuntimeException runtimeException) {
            return null;
        } finally {
            // The temp file is removed on every path, including success.
            file.delete();
        }
    }

    /**
     * Same flow as createFromInputStream. A missing resource ID throws
     * Resources.NotFoundException, a RuntimeException, and yields null.
     */
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int resourceId, String path, int style) {
        File file = TypefaceCompatUtil.createTempFontFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyRawResourceToFile(file, resources, resourceId)) {
                Typeface typeface = Typeface.createFromFile(file.getPath());
                return typeface;
            }
            return null;
        } catch (RuntimeException runtimeException) {
            return null;
        } finally {
            file.delete();
        }
    }
}
