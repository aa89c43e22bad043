/*
 * Builds one pager page per page item of the content source. instantiateItem inflates the page
 * layout and styles its header text from saved preferences. It then splits the item's full text
 * into text views of about three lines each, measuring probe views to find where each chunk
 * visibly ends, and caches the result in the item's textViews list. The adapter registers itself
 * as text and layout callbacks on its views. Most of those page events are passed on to the
 * PageListener set through setListener.
 */
package pager;

import content.ContentSource;

import app.gallery.page.PageItem;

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

import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;

public class BiographyPagerAdapter2 extends PagerAdapter implements ContentTextViewNativeBiography.TextCallbacks, PersonalLinearLayout.LayoutCallbacks {
    /**
     * One slot per page of the source, filled with the page item when its position is
     * instantiated.
     */
    private final PageItem[] pageItems;
    private int lineCounter;
    /**
     * Rebuilt on every instantiateItem as the exact screen width, paired with an unspecified
     * height, and used for every measure pass in the split.
     */
    private int widthSpec;
    private PageListener listener;
    private int heightSpec;
    private final Activity activity;
    private int currentPage = 0;
    /**
     * Exit flag for the per-chunk do-while loop; it is set once a chunk has been stored as a text
     * view.
     */
    private boolean splitDone = false;
    /**
     * Asset path used when no font name is saved.
     */
    public static final String FONT_PATH = "fonts/Monotype-Corsiva-Regular.ttf";
    private final ContentSource contentSource;
    /**
     * Saved text size used for the last split; a different saved size forces a new split. It
     * starts at 0, the same value the preference lookup returns when no size is saved.
     */
    private float lastTextSize = 0;
    /**
     * Usable width divided by the width of one "a". For example, a 1080 px container with 40 px
     * padding on each side and a 25 px "a" gives (1080 - 80) / 25 = 40, so chunks start at 120
     * characters.
     */
    private int charsPerLine = 0;
    /**
     * Measured height of the one-letter view, taken as the height of one line.
     */
    private int lineHeight = 0;


    /**
     * The array length comes from the source's page count at construction time.
     */
    public BiographyPagerAdapter2(final Activity activity, PageItem[] pc, ContentSource contentSource) {
        this.activity = activity;
        this.pageItems = new PageItem[contentSource.getPageItems().length];
        this.contentSource =contentSource;
    }


    @Override
    public void onPageScrolled(float offset, int position) {
        listener.onScrolled(offset, position);
    }


    public void setListener(PageListener listener) {
        this.listener = listener;
    }


    @Override
    public void onPageDragStart() {

    }


    @Override
    public void onPageDragEnd() {
        listener.onPageHidden();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public void onPageScrollEnded(float offset, int position) {
        listener.onScrollEnded();
    }


    @Override
    public void onPageIdle() {
        listener.onPageHidden();
    }


    @Override
    public void onPageSettled() {
    }


    /**
     * Reads the source on each call, so the count follows the source's current page array.
     */
    @Override
    public int getCount() {
        return contentSource.getPageItems().length;
    }


    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so pages
     * are destroyed and instantiated again, which reruns the split.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    /**
     * instantiateItem returns the root view itself as the page key, so identity is enough here.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public void onPageSelected() {
        listener.onPageShown();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated without a parent and is attached to the container only at the
        // end.
        LayoutInflater layoutInflater = (LayoutInflater) OnelittleAngelApplication.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.page_of_book_fragment, null, false);
        LinearLayout contentContainer = view.findViewById(R.id.bookContentContainer);
        ContentTextViewNativeBiography openPageText = view.findViewById(R.id.openPageText);
        CardView bookPageContainer = view.findViewById(R.id.bookPageContainer);
        PersonalLinearLayout personalLinearLayout = view.findViewById(R.id.telegramShare);

        // The same page item object is reused across instantiations, so its textViews list
        // outlives each inflated view.
        PageItem pageItem = contentSource.getPageItems()[position];

        pageItem.contentContainer = contentContainer;
        pageItem.pageTextView = openPageText;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        widthSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY);
        // An unspecified height lets measure report the full content height instead of clipping
        // it.
        heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        SharedPreferences sharedPreferences = OnelittleAngelApplication.appContext.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        String savedFontName = sharedPreferences.getString("type_face", "");
        Typeface specificTypeFace;
        // A saved name such as "Serif" becomes the asset "fonts/Serif.ttf"; a missing or blank
        // name falls back to FONT_PATH.
        if (!savedFontName.trim().equals("")) {
            String desiredString = "fonts/" + savedFontName.trim() + ".ttf";
            specificTypeFace = Typeface.createFromAsset(OnelittleAngelApplication.appContext.getAssets(), desiredString);
        } else {
            specificTypeFace = Typeface.createFromAsset(OnelittleAngelApplication.appContext.getAssets(), FONT_PATH);
        }
        pageItem.pageTextView.setTypeface(specificTypeFace);

        // A saved size of 0 means none is stored and the layout size is kept; otherwise the stored
        // pixel size is divided by 1.5, so 45 becomes 30 px.
        if (sharedPreferences.getFloat("text_size", 0.000f) != 0.0f)
            pageItem.pageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sharedPreferences.getFloat("text_size", 0.000f) / 1.5F);
        pageItem.pageTextView.setTextColor(sharedPreferences.getInt("darkerRgb", 0));
        pageItem.pageCard = bookPageContainer;
        pageItem.shareLayout = personalLinearLayout;

        personalLinearLayout.setActivity(activity);


        // The split runs when the container holds at most one child or the saved text size differs
        // from lastTextSize.
        if (contentContainer.getChildCount() <= 1 || lastTextSize != sharedPreferences.getFloat("text_size", 0.000f)) {
            lineCounter = 0;
            lastTextSize = sharedPreferences.getFloat("text_size", 0.000f);
            if ((pageItem.textViews != null) && (pageItem.textViews.size() != 0)) {
                for (int i = 0; i < pageItem.textViews.size(); i++)
                    contentContainer.removeView(pageItem.textViews.get(i));
            }
            pageItem.textViews = new ArrayList<>();

            // One-letter view used only to estimate charsPerLine and lineHeight; it is measured
            // without being added to the container.
            ContentTextViewNativeBiography mText = new ContentTextViewNativeBiography(activity);
            mText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mText.setIncludeFontPadding(false);

            mText.setText("a");
            mText.measure(0, 0);
            contentContainer.measure(widthSpec, heightSpec);
            charsPerLine = ((int) ((contentContainer.getMeasuredWidth() - activity.getResources().getDimension(R.dimen.main_side_padding) * 2) / mText.getMeasuredWidth()));
            lineHeight = mText.getMeasuredHeight();


            ContentTextViewNativeBiography tText = new ContentTextViewNativeBiography(activity);
            int mCharCount = 3 * charsPerLine;
            // Two-space indent on the first chunk only; it is cleared after each pass.
            String prefix = "  ";
            int startIndex = 0;
            // -1 marks that no chunk has been counted yet, which tells the probe step to subtract
            // the two prefix characters.
            int chunkIndex = -1;

            // Split the full text into chunks of about three lines, each cut at a whitespace
            while (startIndex < pageItem.getFullText().length()) {
                String chunk;
                boolean pageFull;
                // If more than 3 * charsPerLine characters remain, a chunk of that size is taken;
                // otherwise the remainder is taken and pageFull marks it as the last chunk.
                if (pageItem.getFullText().length() > 3 * charsPerLine + startIndex) {
                    chunk = prefix + pageItem.getFullText().substring(startIndex, 3 * charsPerLine + startIndex);
                    pageFull = false;
                } else {
                    chunk = prefix + pageItem.getFullText().substring(startIndex, pageItem.getFullText().length());
                    pageFull = true;
                }

                splitDone = false;
                // A chunk with no whitespace to cut at is kept whole.
                boolean wholeChunk = !pageFull && !chunk.trim().matches("(?s).*\\s.*");
                // Each pass drops one trailing character until the chunk ends in whitespace. For
                // example, "...the qu" loses "u" and then "q" before it is probed.
                do {
                    if (!wholeChunk && chunk.length() != 0 && !Character.isWhitespace(chunk.charAt(chunk.length() - 1))) {
                        chunk = chunk.substring(0, chunk.length() - 1);
                    }
                    // The probe is added to the container and the share layout is measured, so the
                    // probe's visibleEnd can be read. A non-zero visibleEnd cuts a non-final chunk
                    // to what fits.
                    if (chunk.length() != 0 && (wholeChunk || Character.isWhitespace(chunk.charAt(chunk.length() - 1)))) {
                        contentContainer.removeView(tText);
                        ContentTextViewNativeBiography probeText = new ContentTextViewNativeBiography(activity);
                        probeText.setIncludeFontPadding(false);
                        probeText.setText(chunk);
                        contentContainer.addView(probeText);
                        personalLinearLayout.measure(widthSpec, heightSpec);
                        if (!pageFull) {
                            int visibleEnd = probeText.visibleEnd;
                            if (visibleEnd != 0) {
                                chunk = chunk.substring(0, visibleEnd);
                            }
                        }
                        // A trailing newline is dropped from the text but still counted, so the
                        // next chunk starts after it: "abc\n" becomes "abc" with a count of 4.
                        if ((chunk.length() != 0) && (chunk.charAt(chunk.length() - 1) == '\n')) {
                            chunk = chunk.substring(0, chunk.length() - 1);
                            mCharCount = chunk.length() + 1;
                        } else
                            mCharCount = chunk.length();
                        // On the first chunk the two prefix characters are not part of the full
                        // text. For example, "  " plus 118 characters has a length of 120 but
                        // advances startIndex by 118.
                        if (chunkIndex == -1) {
                            mCharCount = mCharCount - 2;
                        }

                        contentContainer.removeView(probeText);
                        tText = new ContentTextViewNativeBiography(activity);
                        tText.setIncludeFontPadding(false);
                        tText.setText(chunk);
                        tText.setCallbacks(this);
                        pageItem.textViews.add(tText);
                        splitDone = true;
                    } else if (pageFull) {
                        chunk = pageItem.getFullText().substring(startIndex, pageItem.getFullText().length());
                        mCharCount = chunk.length();
                        tText = new ContentTextViewNativeBiography(activity);
                        tText.setIncludeFontPadding(false);
                        tText.setText(chunk);
                        tText.setCallbacks(this);
                        contentContainer.addView(tText);
                        personalLinearLayout.measure(widthSpec, heightSpec);
                        contentContainer.removeView(tText);
                        pageItem.textViews.add(tText);
                        splitDone = true;
                    }
                } while (!splitDone);

                // chunkIndex stays -1 only until the first chunk is counted.
                if (startIndex == 0) {
                    chunkIndex = 0;
                } else {
                    chunkIndex++;
                }
                // Advances by the characters actually kept, so the next substring starts right
                // after this chunk.
                startIndex += mCharCount;
                prefix = "";
            }
        }

        // The cached views are attached only when the container holds at most one child; otherwise
        // they are left off.
        if (contentContainer.getChildCount() <= 1) {
            for (int i = 0; i < pageItem.textViews.size(); i++)
                contentContainer.addView(pageItem.textViews.get(i));
        }


        openPageText.setText(pageItem.getOpenPageText());


        // Every page except position 1 starts fully transparent, unless the source has a single
        // page.
        if (position != 1 && contentSource.getPageItems().length != 1) {
            ViewPropertyAnimator.animate(contentContainer).alpha(0.0F);
            ViewPropertyAnimator.animate(bookPageContainer).alpha(0.0F);

        }


        pageItems[position] = pageItem;


        // These registrations route the text and layout events to the page-event methods above.
        pageItem.pageTextView.setCallbacks(this);
        pageItem.shareLayout.setCallbacks(this);

        // The root view is both attached and returned as the key that destroyItem and
        // isViewFromObject use.
        container.addView(view);
        return view;
    }


    /**
     * Receives the page events this adapter forwards.
     */
    public interface PageListener {
        /**
         * Gets the offset and position unchanged from onPageScrolled.
         */
        void onScrolled(float offset, int position);


        void onPageShown();


        /**
         * Called from both onPageDragEnd and onPageIdle.
         */
        void onPageHidden();


        /**
         * Called from onPageScrollEnded; the offset and position are not passed on.
         */
        void onScrollEnded();
    }
}
