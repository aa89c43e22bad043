/*
 * Starts the themes loader, and caches the author picture loads by category and author id.
 */
package services;

import author.AuthorImageLoader;

import app.loader.PrefsRepository;

import base.LoaderConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The themes table of contents, and the pictures of an author by category.
 */
public class ContentsRepository {
    private final PrefsRepository themes = new PrefsRepository(new LoaderConfig());
    private final AuthorImageLoader authorImages = new AuthorImageLoader(new LoaderConfig());
    /**
     * One Result per "category/authorId" key; entries are never removed, so the first Result made
     * for a key is returned for every later request.
     */
    private final Map<String, Result> loads = new HashMap<>();

    /** Builds the themes tree; it is posted when ready. */
    public void loadContents() {
        themes.load();
    }

    /** The bitmaps of the author's pictures of the category; a second request gets the same load. */
    public Result query(String category, String authorId) {
        // Example: query("a", "7") uses the key "a/7", and its Result.load runs the author image
        // loader's get.
        return loads.computeIfAbsent(category + "/" + authorId,
                key -> Result.load(() -> authorImages.loadAuthorImages(category, authorId).get()));
    }
}
