/*
 * Builds the biography screen from a name in the launching intent. The name is looked up as an
 * album (an author) or else as a genre. The match supplies the text for the single reading page
 * and starts the fact-sheet fetch, whose result comes back through onContentUpdated. For an
 * author, the picture list loads and the card grid refreshes once the repository query completes.
 * readAloud splits the same text into sentences and synthesizes each one to its own file.
 */
package com.sc.fr.islam.layers.mvp.biography;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;
import app.biography.cards.BiographyCardAdapter;
import app.factory.AdapterFactory;
import app.fragments.ListFragmentView;
import app.fragments.ListSource;
import app.gallery.model.Album;
import app.gallery.model.Genre;
import app.gallery.page.PageItem;

import cache.MemoryCache;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.common.customs.viewpagers.ViewPagerNative;
import com.sc.fr.islam.layers.mvp.contents.listgridviews.CardGridView;

import pager.BiographyPageAdapter;

import presenter.ContentCallback;
import presenter.ContentView;

import services.DataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The biography of an author (or of a movement): the author's pictures as cards that zoom, the
 * fact sheet, the text in reading pages, and the text read aloud.
 */
public class BiographyActivity extends BaseActivity implements ContentCallback, ListFragmentView {
    /**
     * Static, so all instances share them; each readAloud call clears audioClips and replaces
     * textToSpeech.
     */
    public static ArrayMap audioClips = new ArrayMap();
    public static boolean isStopped;
    public static String currentUtteranceId;
    public static TextToSpeech textToSpeech;

    /**
     * Read back from the saved state in onCreate; onSaveInstanceState writes them.
     */
    public boolean fadeRestorePending, restorePending;
    public ContentView contentView;
    public String audioDirPath;
    public List<String> generatedUtteranceIds = new ArrayList<>();
    public boolean isReading, isPaused;
    public List<String> textChunks;
    private BiographyCardAdapter cardAdapter;
    private String text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biography);
        if (savedInstanceState != null) {
            // "image_open" feeds restorePending and "text_open" feeds fadeRestorePending.
            restorePending = savedInstanceState.getBoolean("image_open");
            fadeRestorePending = savedInstanceState.getBoolean("text_open");
        }
        // The trailing slash lets file names be appended directly, as in the files directory plus
        // "/wpta_0.mp3".
        audioDirPath = getFilesDir().getPath() + "/";
        if (getIntent().getBooleanExtra("fromNotification", false)) {
            getSharedPreferences("SharedPreferences", MODE_PRIVATE).edit()
                    .putBoolean("is_open_from_biography_notification", true).apply();
        }
        String name = getIntent().getStringExtra(getString(R.string.biography_choice));
        // A missing name becomes empty, and trimming keeps stray spaces from breaking the album or
        // genre lookup.
        name = name == null ? "" : name.trim();
        DataManager data = OnelittleAngelApplication.instance.getDataManager();
        contentView = AdapterFactory.provideContentView(this);
        ListSource pictures = AdapterFactory.provideListSource(this);
        cardAdapter = new BiographyCardAdapter(this, pictures, contentView);
        ((CardGridView) findViewById(R.id.gridview)).setAdapter(cardAdapter);

        // isAuthor defaults to true. When it is false the album lookup is skipped, and the genre
        // lookup runs only when no album was found.
        Album album = getIntent().getBooleanExtra("isAuthor", true) ? (Album) data.albums().find(name) : null;
        Genre genre = album == null ? (Genre) data.genres().find(name) : null;
        // If neither lookup matches, text stays empty, the page shows only the name, and readAloud
        // produces no sentences.
        if (album != null) {
            text = album.getAuthorBiography().getContent();
            contentView.fetchArticle(String.valueOf(album.getAlbumId()));
            if (album.getAuthor() != null) {
                String authorId = String.valueOf(album.getAuthor().getAuthorId());
                pictures.loadSource(authorId);
                // the same load: the cards are shown once the pictures are there
                data.getContentsRepository().query(getString(R.string.category_personalities), authorId)
                        .then(loaded -> cardAdapter.notifyDataSetChanged());
            }
        } else if (genre != null) {
            text = genre.getBiography().getContent();
            contentView.fetchChapter(String.valueOf(genre.getGenreId()));
        }
        ((ViewPagerNative) findViewById(R.id.pager)).setAdapter(
                new BiographyPageAdapter(this, new PageItem[] {new PageItem(0, name, text)}, null));
        findViewById(R.id.read_aloud).setOnClickListener(v -> readAloud());
    }

    /** Keeps an open picture, or its text card, for the screen rebuilt after a rotation. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The text card takes priority: image_open is true only when that card is hidden, so at
        // most one flag is saved as true.
        boolean textOpen = findViewById(R.id.expandedCard).getVisibility() == View.VISIBLE;
        outState.putBoolean("text_open", textOpen);
        outState.putBoolean("image_open", !textOpen && findViewById(R.id.zoom_image).getVisibility() == View.VISIBLE);
    }

    /** Shows the fact sheet: the headline, the labelled values, then the description. */
    @Override
    public void onContentUpdated() {
        StringBuilder sheet = new StringBuilder();
        MemoryCache params = contentView.getParams();
        // Slots 0 to 5 inclusive are read in order. A slot with no MemoryCache iterates an empty
        // list and adds nothing.
        for (int slot = 0; slot <= 5; slot++) {
            MemoryCache values = (MemoryCache) params.get(slot);
            for (Map.Entry<Object, Object> value : values == null ? new ArrayList<Map.Entry<Object, Object>>() : values.entrySet()) {
                String label = (String) value.getKey();
                // An empty label or the description label shows the value alone. Any other label
                // is prefixed, so ("Born", "1200") becomes "Born: 1200". Every entry except the
                // first starts on a new line.
                boolean plain = label.isEmpty() || label.equals(getString(R.string.description_label));
                sheet.append(sheet.length() == 0 ? "" : "\n").append(plain ? "" : label + ": ").append(value.getValue());
            }
        }
        ((TextView) findViewById(R.id.fact_sheet)).setText(sheet);
    }

    /** Reads the text aloud: each sentence is synthesized to a clip, and the clips play in turn. */
    public void readAloud() {
        textChunks = new ArrayList<>();
        // The lookbehind splits on whitespace after . ! or ? and keeps the punctuation, so "Hi.
        // Bye!" gives "Hi." and "Bye!". Blank pieces are dropped.
        for (String sentence : text.split("(?<=[.!?])\\s+")) {
            if (!sentence.trim().isEmpty()) {
                textChunks.add(sentence.trim());
            }
        }
        // Clears the clips and ids of any earlier reading, so indices restart at 0.
        audioClips.clear();
        generatedUtteranceIds.clear();
        textToSpeech = new TextToSpeech(this, status -> {
            // Nothing is synthesized if the engine fails to initialise. Each sentence i goes to
            // wpta_i.mp3 with utterance id wpta_i, so an id names both the file and the sentence
            // index.
            if (status == TextToSpeech.SUCCESS) {
                for (int i = 0; i < textChunks.size(); i++) {
                    textToSpeech.synthesizeToFile(textChunks.get(i), null,
                            new File(audioDirPath + "wpta_" + i + ".mp3"), "wpta_" + i);
                }
            }
        });
        // The listener is attached straight after construction and before any synthesis is queued
        // from the init callback.
        textToSpeech.setOnUtteranceCompletedListener(new UtteranceCompletedListener(this));
    }
}
