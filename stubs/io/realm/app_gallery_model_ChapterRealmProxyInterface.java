package io.realm;

import app.gallery.model.Author;
import app.gallery.model.Chapter;

/** Realm stand-in: the accessor interface Realm generates for Chapter. */
public interface app_gallery_model_ChapterRealmProxyInterface {
    /**
     * Getters only; Realm's generated interface also declares a realmSet$ setter for every field.
     */
    long realmGet$chapterId();
    long realmGet$sortOrder();
    String realmGet$language();
    boolean realmGet$visible();
    RealmList realmGet$images();
    long realmGet$durationSeconds();
    long realmGet$size();
    long realmGet$endOffset();
    Author realmGet$author();
    RealmList realmGet$rating();
    long realmGet$bytes();
    String realmGet$subtitle();
    RealmList realmGet$coverImage();
    long realmGet$characterCount();
    RealmList realmGet$attachments();
    String realmGet$title();
    Chapter realmGet$parent();
    RealmList realmGet$illustrations();
    long realmGet$pageNumber();
    long realmGet$wordCount();
    long realmGet$views();
    long realmGet$revision();
    long realmGet$startOffset();
    String realmGet$summary();
}
