/*
 * Tests the typeface helpers TypefaceCompatBase and TypefaceCompatUtil under Robolectric. It
 * covers three things: how a family entry is picked by weight and slant, how a Typeface is built
 * from font infos, family resource entries, streams and resources, and the temp-file, copy and
 * mapping helpers those builders rely on. Each test writes or compares the bytes of one shipped
 * font. It checks that only the picked entry is opened and that any failure gives null, not an
 * exception. It also checks that no ".font" file is left in the cache dir afterwards.
 */
package app.typeface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import androidx.core.provider.FontsContractCompat.FontInfo;

import ixrivan.randomvideocall.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * The font helpers, with the font the app's resources ship (exoplayer-ui's res/font). Native
 * graphics parse it for real: a file that is no font gives Typeface.DEFAULT.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypefaceCompatTest {
    /**
     * One id serves three roles: it is read as a raw resource for the reference bytes, passed to
     * copyRawResourceToFile, and named by the 700-weight family entry. So every comparison is
     * against the same font.
     */
    private static final int FONT = R.font.roboto_medium_numbers;
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();
    private final TypefaceCompatBase base = new TypefaceCompatBase();

    /**
     * Each weight/italic pair gets its own content URI, so the entries are distinct objects.
     * findBestFont is only compared by identity here, with assertSame, so these URIs are never
     * opened.
     */
    private static FontInfo font(int weight, boolean italic) {
        return new FontInfo(Uri.parse("content://fonts/" + weight + "/" + italic), 0, weight, italic, 0);
    }

    /**
     * Reads the whole font into memory, and try-with-resources closes the stream. Tests write
     * these bytes to files or compare copies against them byte for byte.
     */
    private byte[] fontBytes() throws IOException {
        try (InputStream in = res.openRawResource(FONT)) {
            return in.readAllBytes();
        }
    }

    /**
     * Counts cache-dir entries whose names start with ".font", the prefix the temp-file test
     * checks createTempFontFile uses. Tests expect 0 afterwards, which shows each builder deleted
     * its temp file, including on failure.
     */
    private int tempFiles() {
        return context.getCacheDir().list((dir, name) -> name.startsWith(".font")).length;
    }

    @Test
    public void findBestFontPicksTheClosestWeightAndStyleOfTheFamily() {
        FontInfo light = font(300, false), regular = font(400, false), italic = font(400, true);
        FontInfo bold = font(700, false), boldItalic = font(700, true);
        FontInfo[] family = {light, regular, italic, bold, boldItalic};
        // With every combination present, each style gets its exact match: NORMAL gives 400
        // upright, BOLD gives 700 upright, ITALIC gives 400 italic and BOLD_ITALIC gives 700
        // italic.
        assertSame(regular, base.findBestFont(family, Typeface.NORMAL));
        assertSame(bold, base.findBestFont(family, Typeface.BOLD));
        assertSame(italic, base.findBestFont(family, Typeface.ITALIC));
        assertSame(boldItalic, base.findBestFont(family, Typeface.BOLD_ITALIC));
        // the weight outweighs the slant; ties keep the earliest; no fonts, no match
        assertSame(bold, base.findBestFont(new FontInfo[] {italic, bold}, Typeface.BOLD_ITALIC));
        // The tying 400 upright entry is a new instance, so assertSame on regular shows that the
        // first of equal candidates is returned.
        assertSame(regular, base.findBestFont(new FontInfo[] {regular, font(400, false)}, Typeface.NORMAL));
        assertNull(base.findBestFont(new FontInfo[0], Typeface.NORMAL));
    }

    @Test
    public void fontInfoOpensTheBestFontsUriAndGivesNullWithoutAFontToOpen() throws IOException {
        File file = new File(context.getFilesDir(), "bold.ttf");
        Files.write(file.toPath(), fontBytes());
        // The 400 entry points at a file that does not exist and the 700 entry at the real font.
        // The style asked for therefore decides whether anything loads.
        FontInfo[] fonts = {new FontInfo(Uri.fromFile(new File(file + ".gone")), 0, 400, false, 0),
                new FontInfo(Uri.fromFile(file), 0, 700, false, 0)};
        Typeface bold = base.createFromFontInfo(context, null, fonts, Typeface.BOLD);
        assertNotNull(bold);
        assertNotSame(Typeface.DEFAULT, bold);
        // NORMAL picks the missing 400 file and gives null. It does not fall back to the 700 entry
        // that would have loaded.
        assertNull(base.createFromFontInfo(context, null, fonts, Typeface.NORMAL));
        assertNull(base.createFromFontInfo(context, null, new FontInfo[0], Typeface.NORMAL));
        assertEquals(0, tempFiles());
    }

    @Test
    public void familyEntryMakesTheBestEntrysTypefaceAndAnEmptyFamilyNone() {
        // The resource-entry counterpart of the test above. The 400 entry is expected to give no
        // font, while the 700 entry carries FONT. So BOLD loads and NORMAL fails.
        FontFamilyFilesResourceEntry family = new FontFamilyFilesResourceEntry(new FontFileResourceEntry[] {
                new FontFileResourceEntry("res/font/gone.ttf", 400, false, null, 0, 0x7f7f0000),
                new FontFileResourceEntry("res/font/roboto_medium_numbers.ttf", 700, false, null, 0, FONT)});
        Typeface bold = base.createFromFamilyEntry(context, family, res, Typeface.BOLD);
        assertNotNull(bold);
        assertNotSame(Typeface.DEFAULT, bold);
        assertNull(base.createFromFamilyEntry(context, family, res, Typeface.NORMAL));
        assertNull(base.createFromFamilyEntry(context,
                new FontFamilyFilesResourceEntry(new FontFileResourceEntry[0]), res, Typeface.NORMAL));
        assertEquals(0, tempFiles());
    }

    @Test
    public void tempFilesAreFreshAndTheCopiesWriteTheWholeFont() throws IOException {
        File first = TypefaceCompatUtil.createTempFontFile(context);
        File second = TypefaceCompatUtil.createTempFontFile(context);
        // Two calls in a row must return different files, even though the first file still exists
        // and is empty.
        assertNotEquals(first, second);
        assertEquals(context.getCacheDir(), first.getParentFile());
        assertTrue(first.exists() && first.length() == 0 && second.getName().startsWith(".font"));

        byte[] font = fontBytes();
        // The file is first filled with zeros, twice the font's length. The array comparison then
        // shows the copy truncates: any leftover tail would make it fail.
        Files.write(first.toPath(), new byte[font.length * 2]);
        assertTrue(TypefaceCompatUtil.copyToFile(first, new ByteArrayInputStream(font)));
        assertArrayEquals(font, Files.readAllBytes(first.toPath()));
        // copyRawResourceToFile opens FONT itself, so the second file must end up with exactly the
        // bytes fontBytes read.
        assertTrue(TypefaceCompatUtil.copyRawResourceToFile(second, res, FONT));
        assertArrayEquals(font, Files.readAllBytes(second.toPath()));
    }

    @Test
    public void mapFontFileMapsTheWholeFileAndMissingFilesGiveNull() throws IOException {
        File file = new File(context.getFilesDir(), "font.ttf");
        byte[] font = fontBytes();
        Files.write(file.toPath(), font);
        // The second argument is null. Everything from the buffer's position to its limit must
        // equal the file's bytes, so the mapping covers the whole file.
        ByteBuffer mapped = TypefaceCompatUtil.mapFontFile(context, null, Uri.fromFile(file));
        byte[] read = new byte[mapped.remaining()];
        mapped.get(read);
        assertArrayEquals(font, read);
        // A missing file is reported as null instead of an exception.
        assertNull(TypefaceCompatUtil.mapFontFile(context, null, Uri.fromFile(new File(file + ".gone"))));
    }

    @Test
    public void noCacheDirAFailingCopyOrAMissingResourceGiveNull() throws IOException {
        // Wraps the real context and changes only getCacheDir. Every helper that needs a temp file
        // therefore has nowhere to create one.
        Context noCache = new ContextWrapper(context) {
            @Override
            public File getCacheDir() {
                return null;
            }
        };
        assertNull(TypefaceCompatUtil.createTempFontFile(noCache));
        assertNull(base.createFromInputStream(noCache, new ByteArrayInputStream(fontBytes())));
        assertNull(base.createFromResourcesFontFile(noCache, res, FONT, "", 0));

        InputStream failing = new InputStream() {
            // Yields 2000 zero bytes one at a time, then throws on every later read because left
            // keeps going down. When the builder reuses it below, it throws on the very first
            // read.
            private int left = 2000;

            @Override
            public int read() throws IOException {
                if (--left < 0) {
                    throw new IOException("disk gone");
                }
                return 0;
            }
        };
        // The copy writes partway and then hits the exception. copyToFile reports this as false
        // rather than letting it propagate.
        assertFalse(TypefaceCompatUtil.copyToFile(new File(context.getCacheDir(), "copy"), failing));
        assertNull(base.createFromInputStream(context, failing));
        assertNull(base.createFromResourcesFontFile(context, res, 0x7f7f0000, "", 0));
        // The failures above left no ".font" files, so the loop below starts with an empty set of
        // taken names and all 100 creations must succeed.
        assertEquals(0, tempFiles());

        // every one of the 100 names taken
        for (int i = 0; i < 100; i++) {
            assertNotNull(TypefaceCompatUtil.createTempFontFile(context));
        }
        // Once those names are in use, the next call gives null instead of reusing or overwriting
        // one.
        assertNull(TypefaceCompatUtil.createTempFontFile(context));
    }
}
