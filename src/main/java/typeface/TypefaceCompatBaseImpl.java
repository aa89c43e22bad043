package typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import fonts.FontResourceParser.FontEntry;
import fonts.FontResourceParser.FontRequest;

import fontprovider.FontProviderContract.FontFile;

import java.io.File;
import java.io.InputStream;

/**
 * Picks the closest font for a style and builds Typefaces by copying font data into a temporary
 * cache file, because Typeface.createFromFile needs a path.
 */
abstract class TypefaceCompatBaseImpl implements ExpandAnimations.FontFamilyProvider {
    private interface FontScorer {
        int getWeight(Object font);
        boolean isItalic(Object font);
        }

    private FontEntry findBestFont(FontRequest chapter, int style) {
        return (FontEntry) selectBestFont(chapter.getEntries(), style, new FontScorer() {
            @Override
            public int getWeight(Object entry) {
                return getFontWeight((FontEntry) entry);
            }

            public int getFontWeight(FontEntry entry) {
                return entry.getWeight();
            }

            @Override
            public boolean isItalic(Object entry) {
                return isFontItalic((FontEntry) entry);
            }

            public boolean isFontItalic(FontEntry entry) {
                return entry.isItalic();
            }
        });
    }

    /**
     * Style bit 1 asks for weight 700 (else 400), bit 2 for italic. For style 3, a 600 italic font
     * scores 200 and a 700 upright font scores 1, so the upright one wins. An empty array returns
     * null.
     */
    private static Object selectBestFont(Object[] fonts, int style, FontScorer scorer) {
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean targetItalic = (style & 2) != 0;
        Object bestFont = null;
        int minScore = Integer.MAX_VALUE;
        for (Object font : fonts) {
            // Weight distance counts double; a differing italic flag adds one.
            int score = Math.abs(scorer.getWeight(font) - targetWeight) * 2 + (scorer.isItalic(font) == targetItalic ? 0 : 1);
            // Only a strictly lower score replaces the current pick, so among equal scores the
            // earliest font is kept.
            if (bestFont == null || minScore > score) {
                bestFont = font;
                minScore = score;
            }
        }
        return bestFont;
    }

    @Override
    public Typeface createFromRequest(Context context, FontRequest chapter, Resources resources, int style) {
        FontEntry bestFont = findBestFont(chapter, style);
        // Null only when the request has no entries.
        if (bestFont == null) {
            return null;
        }
        return ExpandAnimations.createFromResourcesFontFile(context, resources, bestFont.getResourceId(), bestFont.getFileName(), style);
    }


    @Override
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
     * Same flow as createFromResource, but for a stream. The stream is read to its end and left
     * open for the caller to close.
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
     * Uses the same weight and italic scoring as findBestFont, applied to provider font files.
     */
    protected FontFile findBestFontFile(FontFile[] fontFiles, int style) {
        return (FontFile) selectBestFont(fontFiles, style, new FontScorer() {
                    @Override
                    public int getWeight(Object font) {
                        return getFontWeight((FontFile) font);
                    }

                    public int getFontWeight(FontFile font) {
                        return font.getWeight();
                    }

                    @Override
                    public boolean isItalic(Object font) {
                        return isFontItalic((FontFile) font);
                    }

                    public boolean isFontItalic(FontFile font) {
                        return font.isItalic();
                    }
                });
    }
}
