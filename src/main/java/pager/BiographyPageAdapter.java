/*
 * ViewPager adapter that shows one PageItem per page and splits each item's content into a list of
 * text views sized to the screen width. instantiateItem reads the typeface, text size and color
 * from shared preferences, then measures one character to estimate characters per line. It cuts
 * the content into chunks of about three lines, trimming each back to whitespace and to what the
 * measured view reports as visible. The chunk views are stored on the PageItem and added to its
 * content layout. Scroll and layout callbacks are forwarded to a PageListener, which must be set
 * before they fire.
 */
package pager;

import com.nineoldandroids.view.ViewPropertyAnimator;

import app.gallery.presenter.GalleryView;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.common.customs.textviews.ContentTextViewNativeBiography;
import com.sc.fr.islam.layers.mvp.common.layouts.linearlayouts.PersonalLinearLayout;

import app.gallery.page.PageItem;

import java.util.ArrayList;

/**
 * Pager adapter that splits each page's text content into chunk views.
 */
public class BiographyPageAdapter extends PagerAdapter
        implements ContentTextViewNativeBiography.TextCallbacks, PersonalLinearLayout.LayoutCallbacks {

    private final Activity activity;
    /**
     * Ends the cutting loop for one chunk: it is set false at the start of each chunk and true
     * once that chunk's page view exists.
     */
    private boolean pageFull = false;
    private final PageItem[] items;
    /**
     * Text size used for the last pagination; a different saved value forces the pages to be
     * rebuilt.
     */
    private float textSize = 0;
    /**
     * Estimated characters per line: the content width divided by the width of one measured
     * character.
     */
    private int charsPerLine = 0;
    private int lineHeight = 0;
    private int pageIndex = 0;
    /**
     * Together with heightSpec, this gives an exact screen width and an unconstrained height, so
     * measured heights grow with the text.
     */
    private int widthSpec;
    private int heightSpec;
    private int lineCount;
    /**
     * The item of the page built most recently; the pagination fields describe this item.
     */
    private PageItem currentItem;
    private PageListener listener;
    private SharedPreferences preferences;
    private Typeface typeface;

    public BiographyPageAdapter(Activity activity, PageItem[] items, GalleryView galleryView) {

        this.activity = activity;
        this.items = items;

    }

    public PageItem[] getPageItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    /**
     * An offset of exactly zero is replaced by the saved text size before it reaches the listener.
     */
    @Override
    public void onPageScrolled(float offset, int position) {

        if (offset == 0) {
            listener.onScrolled(preferences.getFloat("text_size", 0), position);
        } else {
            listener.onScrolled(offset, position);
        }
    }

    @Override
    public void onPageSelected() {
        listener.onIdle();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager recreate pages when the data set changes, which
        // re-runs instantiateItem and picks up a changed text size preference.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {

        LayoutInflater inflater =
                (LayoutInflater) OnelittleAngelApplication.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The page is inflated without a parent and is attached to the container only at the end
        // of this method.
        View view = inflater.inflate(R.layout.pager_page_layout, null, false);

        LinearLayout linearLayout =
                (LinearLayout) view.findViewById(R.id.biography_content_layout_expandable);

        ContentTextViewNativeBiography textViewNative =
                (ContentTextViewNativeBiography) view.findViewById(R.id.biography_content_text);

        CardView cardView = (CardView) view.findViewById(R.id.biography_content_card);

        PersonalLinearLayout personalLinearLayout =
                (PersonalLinearLayout) view.findViewById(R.id.biography_content_layout);

        // The view references are stored on the item so the page's views can still be reached
        // after this method returns.
        currentItem = items[position];
        currentItem.contentLayout = linearLayout;
        currentItem.textView = textViewNative;
        DisplayMetrics dm = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        widthSpec = View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY);
        heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        preferences = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", 0);

        String typeFace = preferences.getString("type_face", "");

        if (!typeFace.trim().equals("")) {
            typeface = Typeface.createFromAsset(OnelittleAngelApplication.instance.getAssets(), "fonts/" + typeFace.trim() + ".ttf");
        } else {
            typeface = Typeface.createFromAsset(OnelittleAngelApplication.instance.getAssets(), "fonts/Monotype-Corsiva-Regular.ttf");
        }

        currentItem.textView.setTypeface(typeface);
        // A saved size of 0 means none was set, and the layout's own size is kept. Otherwise the
        // stored pixel value is divided by 1.5, so 48 gives 32 px.
        if (preferences.getFloat("text_size", 0) != 0) {
            currentItem.textView
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            preferences.getFloat("text_size", 0)/ 1.5f);
        }

        currentItem.textView.setTextColor(preferences.getInt("darkerRgb", 0));
        currentItem.cardView = cardView;
        currentItem.personalLayout = personalLinearLayout;
        personalLinearLayout.bringToFront();
        currentItem.personalLayout.setActivity(activity);

        // Pages are rebuilt when the content layout has at most one child or the saved text size
        // differs from the one last used; otherwise the earlier page views are reused.
        if (linearLayout.getChildCount() <= 1 || textSize != preferences.getFloat("text_size", 0)) {
            lineCount = 0;
            textSize = preferences.getFloat("text_size", 0);
            if (currentItem.pages != null && currentItem.pages.size() != 0) {
                for (int k = 0; k < currentItem.pages.size(); k++) {
                    linearLayout.removeView((View) currentItem.pages.get(k));
                }
            }
            currentItem.pages = new ArrayList<>();
            ContentTextViewNativeBiography contentTextViewNative = new ContentTextViewNativeBiography(activity);
            contentTextViewNative.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentTextViewNative.setIncludeFontPadding(false);
            // One character is measured unconstrained (a spec of 0 is UNSPECIFIED with size 0),
            // and its width is the unit for charsPerLine.
            contentTextViewNative.setText("a");
            contentTextViewNative.measure(0, 0);
            linearLayout.measure(widthSpec, heightSpec);


            // Example: a 1080 px layout with a 24 px margin on each side leaves 1032 px. With a 21
            // px wide character that is 49 characters per line, so each chunk starts at 147
            // characters.
            charsPerLine = (int) ((linearLayout.getMeasuredWidth()
                    - (2 * activity.getResources().getDimension(R.dimen.margin_activity_horizontal)))
                    / (contentTextViewNative.getMeasuredWidth()));


            lineHeight = contentTextViewNative.getMeasuredHeight();
            ContentTextViewNativeBiography contentTextViewNativePaginated =
                    new ContentTextViewNativeBiography(activity);

            // Each chunk starts as three lines of characters. chunkLength is then reset to the count
            // actually consumed, so the next chunk starts right after it.
            int chunkLength = charsPerLine * 3;
            // This prefix is cleared after the first chunk, so only the opening chunk is indented
            // by two spaces.
            String textContent = "  ";
            int result = -1;
            // Empty content skips this loop and leaves the item with an empty page list.
            for (int x = 0; x < currentItem.getContent().length(); x += chunkLength) {
                String textToSplit;
                boolean breakOut;
                // A chunk with more content after it is cut at three lines. The final remainder
                // sets breakOut, which skips the visible-length cut and lets the chunk end without
                // whitespace.
                if (currentItem.getContent().length() > (charsPerLine * 3) + x) {
                    textToSplit =
                            textContent + currentItem.getContent().substring(x, (charsPerLine * 3) + x);
                    breakOut = false;
                } else {
                    textToSplit = textContent + currentItem.getContent().substring(x, currentItem.getContent().length());
                    breakOut = true;
                }

                pageFull = false;
                // A chunk with no whitespace to cut at is kept whole.
                boolean wholeChunk = !breakOut && !textToSplit.trim().matches("(?s).*\\s.*");

                // Repeats until this chunk's page exists. For a non-final chunk, that happens once
                // trimming reaches whitespace, and wholeChunk being false guarantees whitespace
                // exists inside the trimmed text.
                do {
                    // drop one trailing non-whitespace character per pass
                    if (!wholeChunk && textToSplit.length() != 0
                            && !Character.isWhitespace(textToSplit.charAt(textToSplit.length() - 1))) {
                        textToSplit = textToSplit.substring(0, textToSplit.length() - 1);
                    }

                    // For example, on a later chunk the final remainder "foo a" loses the "a",
                    // ends in a space and becomes the page "foo " with chunkLength 4. The outer
                    // loop then handles "a" on its own.
                    if (textToSplit.length() != 0
                            && (wholeChunk || Character.isWhitespace(textToSplit.charAt(textToSplit.length() - 1)))) {
                        linearLayout.removeView(contentTextViewNativePaginated);
                        contentTextViewNative = new ContentTextViewNativeBiography(activity);
                        contentTextViewNative.setIncludeFontPadding(false);
                        contentTextViewNative.setText(textToSplit);

                        linearLayout.addView(contentTextViewNative);
                        // The chunk is attached and the outer layout measured before visibleLength
                        // is read. A non-final chunk is then cut to that length, and a value of
                        // zero leaves it unchanged.
                        personalLinearLayout.measure(widthSpec, heightSpec);
                        if (!breakOut && contentTextViewNative.visibleLength != 0) {
                            textToSplit = textToSplit.substring(0, contentTextViewNative.visibleLength);
                        }
                        // A trailing newline is dropped from the page but still counted in chunkLength, so
                        // the next chunk skips it.
                        if (textToSplit.length() != 0 && textToSplit.charAt(textToSplit.length() - 1) == '\n') {
                            textToSplit = textToSplit.substring(0, textToSplit.length() - 1);
                            chunkLength = textToSplit.length() + 1;
                        } else {
                            chunkLength = textToSplit.length();
                        }
                        // On the first chunk, chunkLength excludes the two added spaces, which are not part
                        // of the content. For example, 40 kept characters give chunkLength = 38.
                        if (result == -1) {
                            chunkLength = chunkLength - 2;
                        }

                        // The measuring view is detached again; only the views in
                        // currentItem.pages are added to the layout later.
                        linearLayout.removeView(contentTextViewNative);

                        contentTextViewNativePaginated = new ContentTextViewNativeBiography(activity);
                        contentTextViewNativePaginated.setIncludeFontPadding(false);
                        contentTextViewNativePaginated.setText(textToSplit);
                        contentTextViewNativePaginated.setCallbacks(this);

                        currentItem.pages.add(contentTextViewNativePaginated);
                        pageFull = true;

                        // continue jumps to the while test, which sees pageFull set and ends the
                        // loop for this chunk.
                        continue;
                    }
                    // Reached when a final remainder still ends in non-whitespace after one trim.
                    // The whole remainder from x, without the two-space prefix, then becomes the
                    // last page.
                    if (breakOut) {
                        textToSplit =
                                currentItem.getContent().substring(x, currentItem.getContent().length());
                        chunkLength = textToSplit.length();

                        contentTextViewNativePaginated = new ContentTextViewNativeBiography(activity);
                        contentTextViewNativePaginated.setIncludeFontPadding(false);
                        contentTextViewNativePaginated.setText(textToSplit);
                        contentTextViewNativePaginated.setCallbacks(this);

                        linearLayout.addView(contentTextViewNativePaginated);
                        personalLinearLayout.measure(widthSpec, heightSpec);
                        linearLayout.removeView(contentTextViewNativePaginated);
                        currentItem.pages.add(contentTextViewNativePaginated);

                        pageFull = true;
                    }
                } while (!pageFull);

                // result is read only through its starting value of -1, which marks the first
                // chunk. After each chunk it holds the index of the last finished chunk.
                if (x == 0) {
                    result = 0;
                } else {
                    result += 1;
                }

                textContent = "";
            }
        }

        // Page views are attached only while the layout still has at most one child, so reused
        // pages are not added twice.
        if (linearLayout.getChildCount() <= 1) {
            for (int j = 0; j < currentItem.pages.size(); j++) {
                linearLayout.addView((View) currentItem.pages.get(j));
            }
        }

        // The item's display text goes to the inflated text view, which is separate from the chunk
        // views.
        textViewNative.setText(currentItem.getDisplayText());

        // With more than one item, every page except position 1 is faded to transparent.
        if (position != 1 && items.length != 1) {
            ViewPropertyAnimator.animate(linearLayout).alpha(0);
            ViewPropertyAnimator.animate(cardView).alpha(0);
        }
        // Both the text view and the layout report back to this adapter, which forwards their
        // events to the PageListener.
        currentItem.textView.setCallbacks(this);
        currentItem.personalLayout.setCallbacks(this);

        container.addView(view);

        return view;
    }

    @Override
    public void onReadyForMore() {
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onExpand() {
    }

    /**
     * Collapsing and a finished selection both report onSettled to the listener.
     */
    @Override
    public void onCollapse() {
        listener.onSettled();
    }

    /**
     * The visible percentage and page index are not passed on to the listener.
     */
    @Override
    public void onPageSnapped(float percentageVisible, int page) {
        listener.onSnapped();
    }


    @Override
    public void onSelectionFinished() {
        listener.onSettled();
    }

    /**
     * Receives the pager's scroll, idle, settle and snap events. onScrolled gets either the scroll
     * offset or, when the offset is zero, the saved text size.
     */
    public interface PageListener {
        void onScrolled(float percentageVisible, int longPressed);
        void onSettled();
        void onIdle();
        void onSnapped();
    }
}
