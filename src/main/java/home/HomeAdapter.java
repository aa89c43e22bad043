/*
 * Backs the home list with up to three cards, chosen by position from a DailyContent: the
 * biography first, then the picture when one is available, and the quote last. getCount and kindAt
 * both depend on hasPicture, which reads the picture_is_null preference and the bitmap in memory
 * on every call, so the count and the kinds follow them each time. getView reuses a card's holder
 * through the view tag and binds it for its kind. It then sets a click listener that plays the
 * sound and, for the biography card, opens BiographyActivity.
 */
package home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.gallery.model.Album;
import app.gallery.model.Genre;
import app.gallery.model.Listing;
import app.home.DailyContent;

import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.biography.BiographyActivity;
import com.sc.fr.islam.layers.mvp.common.customs.textviews.ContentTextViewNativeBiography;
import com.sc.fr.islam.layers.mvp.tablecontents.models.base.views.listviews.BaseListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home cards: the biography of the day, the picture of the day (only when one was
 * downloaded) and the quote of the day. A tap on a card plays the click sound.
 */
public class HomeAdapter extends BaseAdapter {
    public static final int BIOGRAPHY = 0;
    public static final int PICTURE = 1;
    public static final int QUOTE = 2;

    /**
     * One holder is added per inflated card view; this class only adds to the list.
     */
    public final List holders = new ArrayList();
    public Context context;
    /**
     * Created on the first click and kept for later clicks.
     */
    public SoundPool soundPool;
    private final DailyContent content;
    private NullReusableHomeItems callback;
    private BaseListView listView;
    /**
     * Defaults to home_card; setLayoutRes changes only the views inflated afterwards.
     */
    private int layoutRes = R.layout.home_card;

    public HomeAdapter(Context context, NullReusableHomeItems callback, DailyContent content) {
        this.context = context;
        this.callback = callback;
        this.content = content;
    }

    public void setCallback(NullReusableHomeItems callback) {
        this.callback = callback;
    }

    public void setListView(BaseListView listView) {
        this.listView = listView;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    private boolean hasPicture() {
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        // A missing preference counts as false, so the picture shows whenever a bitmap is in
        // memory and the preference does not mark it missing.
        return !prefs.getBoolean("picture_is_null", false) && content.getPictureBitmap() != null;
    }

    /** Which card a position shows. */
    public int kindAt(int position) {
        // Example: with a picture, positions 0, 1 and 2 give BIOGRAPHY, PICTURE and QUOTE; without
        // one, position 1 gives QUOTE, as does any position above 1.
        return position == 0 ? BIOGRAPHY : position == 1 && hasPicture() ? PICTURE : QUOTE;
    }

    @Override
    public int getCount() {
        // Because && binds tighter than ||, the list is empty when the quote is missing or when
        // both the biography and its backup are missing.
        if (content.getQuote() == null || content.getBiography() == null && content.getBiographyBackup() == null) {
            return 0;
        }
        return hasPicture() ? 3 : 2;
    }

    @Override
    public Object getItem(int position) {
        return kindAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeItemHolder holder;
        // A fresh view gets a new holder stored as its tag, and a recycled view brings its holder
        // back, so each view has exactly one holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = new HomeItemHolder(convertView);
            convertView.setTag(holder);
            holders.add(holder);
        } else {
            holder = (HomeItemHolder) convertView.getTag();
        }
        // Every field is set again for the kind because a recycled holder still shows its previous
        // card.
        bind(holder, kindAt(position));
        int kind = kindAt(position);
        // The listener is replaced on every bind and captures this position's kind, so a recycled
        // view never opens the biography for another card.
        convertView.setOnClickListener(v -> {
            playClick();
            if (kind == BIOGRAPHY) {
                openBiography();
            }
        });
        return convertView;
    }

    /** Opens the biography of the day, with the extras its notification gives. */
    private void openBiography() {
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        Intent intent = new Intent(context, BiographyActivity.class);
        // The stored name gets a trailing space, so an empty name becomes a single space.
        intent.putExtra(context.getString(R.string.biography_choice), prefs.getString("biography_of_day_name", "") + " ");
        intent.putExtra("type", context.getString(R.string.show_track_material));
        intent.putExtra("fromActivity", "TableContentsActivity");
        intent.putExtra("isAuthor", prefs.getBoolean("biography_is_author", false));
        context.startActivity(intent);
    }

    private void bind(HomeItemHolder holder, int kind) {
        // The image is hidden first and only the picture card shows it again, since a recycled
        // card may have shown a picture.
        holder.imageView.setVisibility(View.GONE);
        if (kind == BIOGRAPHY) {
            Album biography = content.getBiography();
            Genre backup = content.getBiographyBackup();
            // The album is preferred and the backup genre is used only when it is null; getCount
            // gives no cards when both are null.
            holder.content = biography != null ? biography : backup;
            holder.titleView.setText(biography != null ? biography.getTitle() : backup.getLabel());
            holder.bodyView.setText(biography != null ? biography.getDescription() : backup.getName());
        } else if (kind == PICTURE) {
            Album picture = content.getPicture();
            Bitmap bitmap = content.getPictureBitmap();
            holder.content = bitmap;
            holder.imageView.setImageBitmap(bitmap);
            holder.imageView.setVisibility(View.VISIBLE);
            // The title falls back from the album title to the fallback genre's label, and then to
            // an empty string.
            holder.titleView.setText(picture != null && picture.getTitle() != null ? picture.getTitle()
                    : content.getPictureFallback() != null ? content.getPictureFallback().getLabel() : "");
            holder.bodyView.setText(picture != null && picture.getSubtitle() != null ? picture.getSubtitle() : "");
        } else {
            Listing quote = content.getQuote();
            holder.content = quote;
            holder.titleView.setText(quote.getDescription());
            holder.bodyView.setText(quote.getCaption());
        }
    }

    private void playClick() {
        if (soundPool == null) {
            // One stream; the listener plays each sample once it is loaded, at full volume on both
            // sides, with no loop and at normal rate, so every click loads the sound and then
            // plays it.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> pool.play(sampleId, 1, 1, 0, 0, 1));
        }
        soundPool.load(context, R.raw.mouse_click, 1);
    }

    /** The views of a home card. */
    public static class HomeItemHolder {
        public Object content;
        public CardView cardView;
        public View backgroundView;
        public ImageView iconView;
        public ImageView imageView;
        public ContentTextViewNativeBiography titleView;
        public ContentTextViewNativeBiography bodyView;

        /**
         * Each card view is looked up by id once, when the card is inflated.
         */
        HomeItemHolder(View view) {
            cardView = (CardView) view.findViewById(R.id.home_card);
            backgroundView = view.findViewById(R.id.home_card_background);
            iconView = (ImageView) view.findViewById(R.id.home_card_icon);
            imageView = (ImageView) view.findViewById(R.id.home_card_image);
            titleView = (ContentTextViewNativeBiography) view.findViewById(R.id.home_card_title);
            bodyView = (ContentTextViewNativeBiography) view.findViewById(R.id.home_card_body);
        }
    }

    /** The home tab, which the cards report the list's scrolling to. */
    public interface NullReusableHomeItems {
        void onScrolled(float positionOffset, int unused);
    }
}
