/*
 * Opens the gallery for a title passed in the intent. It names the title's entity kind by lookup
 * order, sets the gallery filter, and selects the picker once the matching pictures have loaded.
 * Saved flags record whether a picture or its text card was open, so the rebuilt screen can reopen
 * it.
 */
package com.sc.fr.islam.layers.mvp.contents;

import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import app.factory.AdapterFactory;
import app.gallery.presenter.GalleryView;
import app.gallery.presenter.GridListener;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.contents.listgridviews.CardGridView;

import gallery.ZoomGridAdapter;

import services.DataManager;

/**
 * The gallery of an item chosen in the movements tab: a grid of its picture cards. A tap zooms a
 * picture; its round top button swaps to the text card.
 */
public class ContentsActivity extends BaseActivity implements GridListener {
    /** Set when the screen is rebuilt (after a rotation) with a picture, or its text card, open. */
    public boolean reopenImagePending, reopenImageAndTextPending;
    public GalleryView gallery;
    private ZoomGridAdapter gridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contents);
        if (savedInstanceState != null) {
            reopenImagePending = savedInstanceState.getBoolean("image_open");
            reopenImageAndTextPending = savedInstanceState.getBoolean("text_open");
        }
        gallery = AdapterFactory.provideGalleryView(this);
        // The grid adapter shares the gallery view, so gallery updates reach the grid through
        // onGridUpdated.
        gridAdapter = new ZoomGridAdapter(this, gallery);
        ((CardGridView) findViewById(R.id.contentGridView)).setAdapter(gridAdapter);

        String origin = getIntent().getStringExtra(getString(R.string.contents_entity_key));
        // The first extra names the key that holds the title. If either is missing, title is null
        // and no filter or download starts.
        String title = origin == null ? null : getIntent().getStringExtra(origin);
        if (title != null) {
            // The lookups run in order genre, album, section, so a title that is both a genre and
            // an album counts as a genre.
            String entity = entityOf(title);
            // The filter is applied at once, while the picker selection waits for the pictures
            // download to complete.
            gallery.onFilterChanged(entity, title);
            // The same download: the item is picked once its pictures are there.
            OnelittleAngelApplication.instance.getDataManager().pictures().findByFilter(entity, title)
                    .then(pictures -> gallery.onPickerSelected(entity, title));
        }
    }

    /** The kind of stored item the title names: a genre, album, section, else a chapter. */
    private String entityOf(String title) {
        DataManager data = OnelittleAngelApplication.instance.getDataManager();
        if (data.genres().find(title) != null) {
            return getString(R.string.genre_entity);
        }
        if (data.albums().find(title) != null) {
            return getString(R.string.album_entity);
        }
        if (data.sections().find(title) != null) {
            return getString(R.string.section_entity);
        }
        return getString(R.string.chapter_entity);
    }

    @Override
    public void onGridUpdated() {
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The text card takes priority: image_open is saved only when that card is hidden, so at
        // most one flag is true.
        boolean textOpen = findViewById(R.id.detail_card).getVisibility() == View.VISIBLE;
        outState.putBoolean("text_open", textOpen);
        outState.putBoolean("image_open", !textOpen && findViewById(R.id.details_image).getVisibility() == View.VISIBLE);
        // The selected grid position comes from a static field on ZoomGridAdapter, so it is shared
        // by every grid.
        gallery.savePosition(ZoomGridAdapter.selectedPosition);
    }
}
