/*
 * Picks the font that best fits a requested style from a family of resource font files or from
 * font infos, and builds a Typeface from font data. Both selection paths wrap their entry type in
 * an anonymous FontScorer, so the shared selectBestFont can score plain Object arrays by weight
 * and italic flag. createFromResource and createFromStream each create a temp file through
 * TypefaceCompatUtil, copy bytes into it, load it with Typeface.createFromFile and delete it on
 * every exit path. createFromRequest instead passes the chosen entry's resource id and file name
 * to TypefaceCompat.
 */
package typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import android.support.v4.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import android.support.v4.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import android.support.v4.graphics.TypefaceCompat;
import android.support.v4.provider.FontsContractCompat.FontInfo;

import java.io.File;
import java.io.InputStream;

abstract class TypefaceCompatBaseImpl {
    /**
     * Adapter that lets selectBestFont read weight and italic from either entry type. Each
     * implementation casts the Object to its own type, so the array must hold only that type.
     */
    private interface FontScorer {
        int getWeight(Object font);
        boolean isItalic(Object font);
        }

    private FontFileResourceEntry findBestFont(FontFamilyFilesResourceEntry family, int style) {
        return (FontFileResourceEntry) selectBestFont(family.getEntries(), style, new FontScorer() {
            @Override
            public int getWeight(Object entry) {
                return getFontWeight((FontFileResourceEntry) entry);
            }

            public int getFontWeight(FontFileResourceEntry entry) {
                return entry.getWeight();
            }

            @Override
            public boolean isItalic(Object entry) {
                return isFontItalic((FontFileResourceEntry) entry);
            }

            public boolean isFontItalic(FontFileResourceEntry entry) {
                return entry.isItalic();
            }
        });
    }

    private static Object selectBestFont(Object[] fonts, int style, FontScorer scorer) {
        // Bit 1 of style selects bold (target weight 700, otherwise 400) and bit 2 selects italic,
        // matching Typeface.BOLD and Typeface.ITALIC.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean targetItalic = (style & 2) != 0;
        Object bestFont = null;
        int minScore = Integer.MAX_VALUE;
        for (Object font : fonts) {
            // Weight distance counts double; a differing italic flag adds one.
            int score = Math.abs(scorer.getWeight(font) - targetWeight) * 2 + (scorer.isItalic(font) == targetItalic ? 0 : 1);
            // The strict comparison keeps the earliest font on a tie, and an empty array returns
            // null. For style 3 (target 700, italic), weight 600 upright scores 201 and weight 800
            // italic scores 200, so the italic 800 wins.
            if (bestFont == null || minScore > score) {
                bestFont = font;
                minScore = score;
            }
        }
        return bestFont;
    }

    public Typeface createFromRequest(Context context, FontFamilyFilesResourceEntry family, Resources resources, int style) {
        FontFileResourceEntry bestFont = findBestFont(family, style);
        // Null only when the family has no entries to choose from.
        if (bestFont == null) {
            return null;
        }
        return TypefaceCompat.createFromResourcesFontFile(context, resources, bestFont.getResourceId(), bestFont.getFileName(), style);
    }


    /**
     * The temp file is deleted on success, on a failed copy and on any exception. Runtime failures
     * become null, while other throwables are rethrown after cleanup.
     */
    public Typeface createFromResource(Context context, Resources resources, int id, String path, int style) {
        File tmpFile = TypefaceCompatUtil.createTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (!TypefaceCompatUtil.copyResourceToFile(tmpFile, resources, id)) {
                tmpFile.delete();
                return null;
            }
            // The Typeface is built from the file path, so the file must already be fully written
            // and closed; copyStreamToFile closes its output stream before returning.
            Typeface typeface = Typeface.createFromFile(tmpFile.getPath());
            tmpFile.delete();
            return typeface;
        } catch (RuntimeException e) {
            tmpFile.delete();
            return null;
        } catch (Throwable t) {
            tmpFile.delete();
            throw t;
        }
    }

    /**
     * Same flow as createFromResource. The input stream is read to its end but not closed here, so
     * the caller still owns it.
     */
    protected Typeface createFromStream(Context context, InputStream inputStream) {
        File tmpFile = TypefaceCompatUtil.createTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (!TypefaceCompatUtil.copyStreamToFile(tmpFile, inputStream)) {
                tmpFile.delete();
                return null;
            }
            Typeface typeface = Typeface.createFromFile(tmpFile.getPath());
            tmpFile.delete();
            return typeface;
        } catch (RuntimeException e) {
            tmpFile.delete();
            return null;
        } catch (Throwable t) {
            tmpFile.delete();
            throw t;
        }
    }

    /**
     * Applies the same weight and italic scoring to font infos.
     */
    protected FontInfo findBestFontFile(FontInfo[] fontFiles, int style) {
        return (FontInfo) selectBestFont(fontFiles, style, new FontScorer() {
                    @Override
                    public int getWeight(Object font) {
                        return getFontWeight((FontInfo) font);
                    }

                    public int getFontWeight(FontInfo font) {
                        return font.getWeight();
                    }

                    @Override
                    public boolean isItalic(Object font) {
                        return isFontItalic((FontInfo) font);
                    }

                    public boolean isFontItalic(FontInfo font) {
                        return font.isItalic();
                    }
                });
    }
}
