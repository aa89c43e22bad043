/*
 * Holds a text to read page by page. It is built either from a Listing, whose description becomes
 * the heading and whose caption becomes the content, or from a heading and content given directly,
 * with no listing. The two getters of each pair return the same field, so either naming reads the
 * same value. The view fields stay empty until a page adapter fills them.
 */
package app.gallery.page;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import app.gallery.model.Listing;

import com.sc.fr.islam.layers.mvp.common.customs.textviews.ContentTextViewNativeBiography;
import com.sc.fr.islam.layers.mvp.common.layouts.linearlayouts.PersonalLinearLayout;

import java.util.List;

/**
 * A text to read in pages: its heading and its content, and the views of the page that shows it.
 * A gallery grid cell is one for a listing. The two page adapters name the views their own way;
 * each name is a field of its own.
 */
public class PageItem {
    public final int index;
    public final Listing listing;
    private final String heading;
    private final String content;
    public LinearLayout contentLayout, contentContainer;
    public ContentTextViewNativeBiography textView, pageTextView;
    public CardView cardView, pageCard;
    public PersonalLinearLayout personalLayout, shareLayout;
    public List pages;
    public List<View> textViews;

    public PageItem(int index, Listing listing) {
        // The listing must not be null here, since its description and caption are read at once.
        this(index, listing, listing.getDescription(), listing.getCaption());
    }

    public PageItem(int index, String heading, String content) {
        // The listing stays null for a text built this way, so callers of listing must handle
        // null.
        this(index, null, heading, content);
    }

    private PageItem(int index, Listing listing, String heading, String content) {
        this.index = index;
        this.listing = listing;
        this.heading = heading;
        this.content = content;
    }

    /** The text cut into pages. */
    public String getContent() {
        return content;
    }

    public String getFullText() {
        return content;
    }

    /** The text of the card over the pages. */
    public CharSequence getDisplayText() {
        return heading;
    }

    public CharSequence getOpenPageText() {
        return heading;
    }
}
