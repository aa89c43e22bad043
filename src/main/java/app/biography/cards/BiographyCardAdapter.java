/*
 * Binds the bitmaps of a ListSource to grid cards and animates between a card, a full-screen copy
 * of its picture and an expanded card with the picture's caption. A gesture on a card stores its
 * position in the static selectedIndex and calls animateCardTransition, which grows the zoom image
 * from the card's bounds to the container; closing shrinks it back and fades the grid in. The
 * expanded card's alpha is the state that the close path, the top circle button and toggleCard
 * test. Restore and toggleCard reuse the rects and scales left by an earlier transition; listener
 * classes finish animations via package-visible fields.
 */
package app.biography.cards;

import app.gallery.model.PictureInfo;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nineoldandroids.view.ViewHelper;

import gestures.GestureTouchListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.biography.BiographyActivity;
import com.sc.fr.islam.layers.mvp.contents.listgridviews.CardGridView;
import com.sc.fr.islam.layers.mvp.common.customs.viewpagers.ViewPagerNative;
import com.sc.fr.islam.layers.mvp.common.customs.circle.Circle;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.sc.fr.islam.layers.mvp.common.customs.scrollviews.ObservableScrollView;
import com.sc.fr.islam.layers.mvp.common.customs.textviews.TextViewNative;

import presenter.ContentView;

import java.util.ArrayList;
import java.util.List;

import app.fragments.ListSource;

public class BiographyCardAdapter  extends BaseAdapter {

    private final Context context;
    private final ListSource dataSource;
    /**
     * Holders of every view inflated by getView, in inflation order; recycled views are not added
     * again.
     */
    private final List viewHolders;
    private CardGridView gridView;
    /**
     * Layout inflated for new cards; a change through setItemLayoutRes affects only views inflated
     * afterwards, since recycled views are rebound as they are.
     */
    private int itemLayoutRes =R.layout.biography_single_card;

    /**
     * Position of the card being opened; static, so the gesture listeners, the restore path and
     * ZoomInListener share it. It must be set before animateCardTransition, which reads it for the
     * caption, the bitmap and the card view.
     */
    public static int selectedIndex;
    /**
     * Card whose opening zoom last finished; reset to null by each new adapter and set only in
     * that zoom's end listener.
     */
    public static View lastOpenedView = null;
    private final TextViewNative titleText;
    private final LinearLayout leftPanel;
    private final LinearLayout rightPanel;
    private final FrameLayout overlayLayout;
    private final Animation slideInAnimation;
    private final Animation slideOutAnimation;
    private final Circle topCircle;
    private final ImageView topImage;
    private final Circle bottomCircle;
    private final ImageView bottomImage;
    /**
     * Static, so the listeners share it; each adapter starts it anew. It maps each position to its
     * CardView, as getView last bound it.
     */
    public static SparseArray cardViewsByPosition;
    private int screenWidth;
    private int screenHeight;
    /**
     * Caption of the selected picture. An empty value hides the title and the top circle button;
     * with no article, chapter or book it keeps its previous value.
     */
    private String currentTitle = "";
    /**
     * Package-visible so CardHideListener can hide them. The expanded card's alpha is the mode
     * flag: 1 while the caption card is shown, 0 while the zoomed picture is.
     */
    final FrameLayout backdropLayout;
    final CardView expandedCard;
    /**
     * Gives the caption for each picture; when null, animateCardTransition takes the
     * BiographyActivity's contentView on its first run.
     */
    private ContentView fragmentSource;
    private final int widthMeasureSpec;
    private final int heightMeasureSpec;


    /**
     * Looks up every shared view with findViewById on the context, so the context must be an
     * Activity whose current layout holds them; the restore flags and the null fragmentSource
     * fallback further need a BiographyActivity.
     */
    public BiographyCardAdapter(Context context, ListSource dataSource, ContentView fragmentSource) {
        this.context = context;
        this.dataSource = dataSource;
        this.fragmentSource =fragmentSource;
        this.viewHolders = new ArrayList<>();
        this.zoomImage = (ImageViewTouch) ((Activity)context).findViewById(R.id.zoom_image);
        // A tap on the zoomed picture takes the close path.
        this.zoomImage.setSingleTapListener(() -> animateCardTransition(null, false, false));
        this.titleText = (TextViewNative) ((Activity)context).findViewById(R.id.title);
        this.leftPanel = (LinearLayout) ((Activity)context).findViewById(R.id.left_menu);
        this.rightPanel = (LinearLayout) ((Activity)context).findViewById(R.id.right_menu);
        ObservableScrollView rightPanelContainer = (ObservableScrollView) ((Activity)context).findViewById(R.id.rightMenuContainer);
        this.gridView = (CardGridView) ((Activity)context).findViewById(R.id.gridview);
        ViewPagerNative pager = (ViewPagerNative) ((Activity)context).findViewById(R.id.pager);
        FrameLayout contentLayout = (FrameLayout) ((Activity)context).findViewById(2131296389);
        this.overlayLayout = (FrameLayout) ((Activity)context).findViewById(R.id.overlayLayout);
        this.slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in);
        this.slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out);
        this.topCircle = (Circle) ((Activity)context).findViewById(R.id.Circle1);
        this.topImage = (ImageView) ((Activity)context).findViewById(R.id.textPanelOpenButton);
        this.bottomCircle = (Circle) ((Activity)context).findViewById(R.id.CircleBottom);
        this.bottomImage = (ImageView) ((Activity)context).findViewById(R.id.circleButton);
        this.expandedCard = (CardView) ((Activity)context).findViewById(R.id.expandedCard);
        this.backdropLayout = (FrameLayout) ((Activity)context).findViewById(R.id.containerContent);


        // Each adapter starts with no cards, so no view of an earlier screen is kept.
        cardViewsByPosition = new SparseArray();
        lastOpenedView = null;

        ImageView bPanelUpLeftButtonImg = (ImageView) ((Activity)context).findViewById(R.id.panelUpLeftButtonImg);
        ImageView bPanelUpleftButton = (ImageView) ((Activity)context).findViewById(R.id.panelUpleftButton);
        // Built once from the zoom image's width at construction time: width at most that, height
        // unspecified; later measures of the title and zoom image reuse them.
        this.widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(zoomImage.getWidth(), View.MeasureSpec.AT_MOST);
        this.heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    }

    /**
     * Kept in each card view's tag. Its position is rewritten on every bind, which is how the
     * gesture listeners, attached once, act on the item the view currently shows.
     */
    public static class CardViewHolder {
        ImageView image;
        CardView card;
        TextViewNative title;
        int position;
    }

    /**
     * Reads the data source's list on each call; its items must be Bitmaps, since getView and
     * animateCardTransition cast them.
     */
    @Override
    public int getCount() {
        return dataSource.getItems().size();
    }

    @Override
    public Object getItem(final int position) {
        final Object item = dataSource.getItems().get(position);
        return item;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    /**
     * Listeners are set only when a view is inflated and read the holder's position. A recycled
     * view is bound again: bitmap, position and its entry in cardViewsByPosition.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View cardView = convertView;
        final CardViewHolder holder;

        if (cardView == null) {
            LayoutInflater inflater = (LayoutInflater) OnelittleAngelApplication.instance.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cardView = inflater.inflate(itemLayoutRes, parent, false);
            holder = new CardViewHolder();
            holder.image = (ImageView) cardView.findViewById(R.id.cardImage);
            holder.title = (TextViewNative) cardView.findViewById(R.id.cardTitle);
            // Each item is cast to Bitmap; any other item type throws ClassCastException here.
            holder.image.setImageBitmap((Bitmap) dataSource.getItems().get(position));

            holder.card = (CardView) cardView.findViewById(R.id.card_view);

            // All three gestures record the holder's position and open this card.
            cardView.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onSingleTap() {
                    super.onSingleTap();
                    selectedIndex = holder.position;

                    animateCardTransition(holder.card,false,false);
                }
                @Override
                public void onLongPress() {
                    super.onLongPress();
                    selectedIndex = holder.position;
                    animateCardTransition(holder.card,false,false);
                }

                @Override
                public void onDoubleTap() {
                    super.onDoubleTap();

                    selectedIndex = holder.position;
                    animateCardTransition(holder.card,false,false);
                }

            });

            // The listener reads holder.position when a gesture fires, not the value captured now,
            // so setting it after the listener is attached is enough.
            holder.position = position;
            cardView.setTag(holder);
            viewHolders.add(holder);

            if (cardViewsByPosition == null) {
                cardViewsByPosition = new SparseArray();
            }

            // The map keeps the inner CardView, not the inflated root; the transitions read its
            // screen bounds and set its alpha.
            cardViewsByPosition.put(position, holder.card);

            // Once the first card exists and the grid is laid out, replay a pending restore of the
            // opened card
            if (position == 0) { parent.post(() -> {
                // Each flag is cleared once its restore runs, so the replay happens once; when
                // both are set the fade restore runs first and the plain restore then overrides
                // its end state.
                if (((BiographyActivity)context).fadeRestorePending) {
                    restoreCardWithFade();
                    ((BiographyActivity)context).fadeRestorePending = false;
                }
                if (((BiographyActivity)context).restorePending) {
                    restoreCard();
                    ((BiographyActivity)context).restorePending = false;
                }
            }); }
        } else  {
            holder = (CardViewHolder) cardView.getTag();
            holder.image.setImageBitmap((Bitmap) dataSource.getItems().get(position));
            holder.position = position;
            cardViewsByPosition.put(position, holder.card);

            // The first recycled view with a nonzero measured height fixes measuredCardHeight;
            // while it is 0 every recycled bind tries again.
            if (measuredCardHeight == 0) {
                measuredCardHeight = cardView.getMeasuredHeight();
            }
        }


        return cardView;
    }

    /**
     * Reopens the selected item with no card view, so the start bounds of the last transition are
     * reused; the grid hides at once, no zoom runs and the picture is left showing.
     */
    private void restoreCard() {
        animateCardTransition(null, true, false);
    }

    /**
     * Same as restoreCard, but fadeBack leaves the expanded caption card showing and the picture
     * hidden.
     */
    private void restoreCardWithFade() {
        animateCardTransition(null, true, true);
    }

    public void attachGridView(CardGridView cardGridView) {

    }

    /**
     * Zoom AnimatorSet last started; each transition and toggle cancels it first so a pending set
     * stops driving the zoom image. Listeners set it back to null.
     */
    Animator currentAnimator;

    /**
     * Height of a recycled card as measured, 0 until getView records one.
     */
    public int measuredCardHeight = 0;
    private final int animationDuration = 800;
    /**
     * Scale that closing shrinks the zoom image to; equals the start scale of the most recent open
     * or close computation.
     */
    private float targetScale;


    /**
     * Start scale of the last computation, which the resets in the close paths animate from back
     * to 1.
     */
    float scaleFactor;


    /**
     * Card bounds and container bounds, both shifted by the container's screen offset; startRect
     * is then widened to endRect's aspect ratio. Both persist across calls and ZoomInListener
     * reads them.
     */
    final Rect startRect = new Rect();
    final Rect endRect = new Rect();
    /**
     * Receives the container's global offset from getGlobalVisibleRect.
     */
    private final Point screenOffset = new Point();
    Point tmpOffset = new Point();
    final ImageViewTouch zoomImage;


    public void setItemLayoutRes(int itemLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
    }


    /**
     * Opens or closes the selected item. With no card and no restore it closes: from the caption
     * card back to the picture, or else from the picture into the grid card. Otherwise it opens: a
     * non-null viewCard supplies fresh start bounds, restore skips the zoom and hides the grid at
     * once, and fadeBack makes the caption card, instead of the picture, the end state.
     */
    public void animateCardTransition(final View viewCard, boolean restore, boolean fadeBack) {

        // Stops an unfinished zoom so it does not keep moving the zoom image under the new one.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        if (fragmentSource ==null ) { fragmentSource = ((BiographyActivity)context).contentView; }

        // Article, chapter and book are checked in that order and each present one overwrites the
        // caption, so the book's wins; each must have a picture at selectedIndex.
        if (fragmentSource.getArticle() != null) {
            currentTitle = ((PictureInfo) fragmentSource.getArticle().getPictures().get(selectedIndex)).getComment();
        }
        if (fragmentSource.getChapter() != null) {
            currentTitle = ((PictureInfo) fragmentSource.getChapter().getPictures().get(selectedIndex)).getComment();
        }

        if (fragmentSource.getBook() != null) {
            currentTitle = ((PictureInfo) fragmentSource.getBook().getPictures().get(selectedIndex)).getComment();
        }




        // Otherwise the title is the caption followed directly by the photo string resource, with
        // nothing between them.
        if (currentTitle.equals("")) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(String.format("%s%s", currentTitle, context.getResources().getString(R.string.photo)));
            titleText.setVisibility(View.VISIBLE);
        }


        if (viewCard == null && !restore) {
            // Closing from the caption card only swaps back to the picture: the picture fades in,
            // the circle returns to scale 1 and CardHideListener hides card and backdrop after the
            // fade.
            if (ViewHelper.getAlpha(expandedCard) == 1f) {

                int duration = 800;
                zoomImage.setVisibility(View.VISIBLE);

                ViewPropertyAnimator.animate(zoomImage).alpha(1f).setDuration(duration).start();
                ViewPropertyAnimator.animate(topCircle).scaleX(1f).scaleY(1f).setDuration(200).start();
                ViewPropertyAnimator.animate(expandedCard).alpha(0f).setDuration(duration).setListener(new CardHideListener(BiographyCardAdapter.this)).start();
                return;
            } else {

                ((CardView) cardViewsByPosition.get(BiographyCardAdapter.selectedIndex)).getGlobalVisibleRect(startRect);
                // Otherwise the picture shrinks into the selected card: its current bounds are the
                // target, and the card is made transparent at once so only the moving picture
                // shows until the set starts.
                ViewPropertyAnimator.animate((View) cardViewsByPosition.get(BiographyCardAdapter.selectedIndex)).alpha(0f).setDuration(0).start();
                ((Activity) context).findViewById(R.id.container).getGlobalVisibleRect(endRect, screenOffset);

                // Both rects are shifted by the container's screen offset, so they are measured
                // from its top-left corner.
                startRect.offset(-screenOffset.x,
                        -screenOffset.y);
                endRect.offset(-screenOffset.x,
                        -screenOffset.y);

                // The compound assignments below truncate the float shifts to int pixels.
                float startScale;

                // Widen the start bounds to the end bounds' aspect ratio so the zoom does not stretch
                if ((float) endRect.width() / endRect.height() >
                        (float) startRect.width() / startRect.height()) {
                    startScale = (float) startRect.height() / endRect.height();
                    float startWidth = startScale * endRect.width();
                    float deltaWidth = (startWidth - startRect.width()) / 2;
                    startRect.left -= deltaWidth;
                    startRect.right += deltaWidth;
                } else {
                    // Example: a 200x200 card in a 1080x1920 container; 0.5625 is not above 1, so
                    // startScale is 200/1080, about 0.185, the start height about 355.6, and the
                    // bounds grow about 78 px at top and bottom.
                    startScale = (float) startRect.width() / endRect.width();
                    float startHeight = startScale * endRect.height();
                    float deltaHeight = (startHeight - startRect.height()) / 2;
                    startRect.top -= deltaHeight;
                    startRect.bottom += deltaHeight;
                }

                // Both scales take the start scale, so the set below ends with the picture at the
                // card's widened size and corner.
                scaleFactor = startScale;
                targetScale = startScale;
                int duration = 800;


                // The grid, overlay and side panels come back while both circle buttons and the
                // caption card are hidden.
                gridView.setVisibility(View.VISIBLE);
                ViewPropertyAnimator.animate(gridView).alpha(1f).setDuration(duration).start();

                topCircle.setVisibility(View.GONE);
                topImage.setVisibility(View.GONE);
                bottomCircle.setVisibility(View.GONE);
                bottomImage.setVisibility(View.GONE);
                expandedCard.setVisibility(View.GONE);

                rightPanel.startAnimation(slideInAnimation);
                leftPanel.startAnimation(slideInAnimation);


                // The zoom image is set to fill the parent's height with no margins before the
                // shrink.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) zoomImage.getLayoutParams();
                lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                lp.topMargin = 0;
                lp.bottomMargin = 0;
                zoomImage.setLayoutParams(lp);

                ViewPropertyAnimator.animate(overlayLayout).alpha(1f).setDuration(duration).start();

                // Animates from the image's current x, y and scale, since single-value
                // ObjectAnimators start at the property's current value, to the widened card
                // corner and start scale, fading the picture out.
                AnimatorSet builder = new AnimatorSet();
                builder.play(ObjectAnimator.ofFloat(zoomImage, "x", startRect.left)).
                        with(ObjectAnimator.ofFloat(zoomImage, "y", startRect.top))
                        .with(ObjectAnimator.ofFloat(zoomImage, "scaleX", targetScale))
                        .with(ObjectAnimator.ofFloat(zoomImage, "scaleY", targetScale))
                        .with(ObjectAnimator.ofFloat(zoomImage, "alpha", 1f, 0f));
                builder.setDuration(duration);
                builder.setInterpolator(new DecelerateInterpolator());

                // At start the card is shown again beneath the fading picture; at end it is faded
                // in again if still mapped.
                builder.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        ((CardView) cardViewsByPosition.get(BiographyCardAdapter.selectedIndex)).setAlpha(1f);
                        currentAnimator = null;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        SparseArray cards = cardViewsByPosition;
                        if (cards != null && cards.get(BiographyCardAdapter.selectedIndex) != null) {
                            ViewPropertyAnimator.animate((View) cardViewsByPosition.get(BiographyCardAdapter.selectedIndex)).alpha(1f).setDuration(800).start();
                        }
                        // A zero-length set then moves the zoom image back to endRect at scale 1
                        // and full size and hides it, ready for the next open.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) zoomImage.getLayoutParams();
                        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        zoomImage.setLayoutParams(params);
                        AnimatorSet resetBuilder = new AnimatorSet();
                        resetBuilder.play(ObjectAnimator.ofFloat(zoomImage, "x", startRect.left, endRect.left)).
                                with(ObjectAnimator.ofFloat(zoomImage, "y", startRect.top, endRect.top))
                                .with(ObjectAnimator.ofFloat(zoomImage, "scaleX", scaleFactor, 1f))
                                .with(ObjectAnimator.ofFloat(zoomImage, "scaleY", scaleFactor, 1f));
                        resetBuilder.setDuration(0);
                        resetBuilder.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                currentAnimator = null;
                                zoomImage.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                currentAnimator = null;
                                zoomImage.setVisibility(View.GONE);
                            }
                        });
                        resetBuilder.start();
                        currentAnimator = null;
                    }
                });
                builder.start();
                currentAnimator = builder;

                return;
            }
        }

        final int duration = 800;

        // On restore viewCard is null, so startRect keeps the widened bounds from the previous
        // transition, already relative to the container.
        if (viewCard != null)
            viewCard.getGlobalVisibleRect(startRect);
        ((Activity) context).findViewById(R.id.container).getGlobalVisibleRect(endRect, screenOffset);
        // Only fresh card bounds are shifted; reused bounds are already shifted and would move
        // twice.
        if (viewCard != null)
            startRect.offset(-screenOffset.x,
                -screenOffset.y);
        endRect.offset(-screenOffset.x,
                -screenOffset.y);


        float startScale;
        // Widen the start bounds to the end bounds' aspect ratio so the zoom does not stretch
        if ((float) endRect.width() / endRect.height() >
                (float) startRect.width() / startRect.height()) {
            // Example: a 100x200 card in a 1080x1920 container; 0.5625 is above 0.5, so startScale
            // is 200/1920, about 0.104, the start width 112.5, and each side moves out by 6.25
            // before truncation.
            startScale = (float) startRect.height() / endRect.height();
            float startWidth = startScale * endRect.width();
            float deltaWidth = (startWidth - startRect.width()) / 2;
            startRect.left -= deltaWidth;
            startRect.right += deltaWidth;
        } else {
            startScale = (float) startRect.width() / endRect.width();
            float startHeight = startScale * endRect.height();
            float deltaHeight = (startHeight - startRect.height()) / 2;
            startRect.top -= deltaHeight;
            startRect.bottom += deltaHeight;
        }

        // A new screen-sized copy of the selected bitmap is made for each open and set on the zoom
        // image.
        scaleFactor = startScale;
        Bitmap bmp = scaleBitmapToScreen((Bitmap) dataSource.getItems().get(selectedIndex));
        zoomImage.setImageBitmap(bmp, null, -1f, -1f);


        // The end state: without fadeBack the picture is shown on top, on white for a restore, and
        // the caption card is hidden; with fadeBack the caption card is shown on a white backdrop
        // and the picture fades out at once. The grid card, when mapped, is made transparent in
        // every case so the picture stands in for it.
        if (restore && !fadeBack) {
            zoomImage.setBackgroundColor(Color.WHITE);
            backdropLayout.setBackgroundColor(Color.TRANSPARENT);
            ViewPropertyAnimator.animate(expandedCard).alpha(0f).start();
            expandedCard.setVisibility(View.GONE);
            if (cardViewsByPosition.get(BiographyCardAdapter.selectedIndex) != null) {
                ((CardView) cardViewsByPosition.get(BiographyCardAdapter.selectedIndex)).setAlpha(0f);
            }
            zoomImage.setVisibility(View.VISIBLE);
            ViewPropertyAnimator.animate(zoomImage).alpha(1f).start();
            zoomImage.bringToFront();
        } else  if (!restore && fadeBack) {
            backdropLayout.setVisibility(View.VISIBLE);
            expandedCard.setVisibility(View.VISIBLE);
            zoomImage.setBackgroundColor(Color.TRANSPARENT);
            backdropLayout.setBackgroundColor(Color.WHITE);
            ViewPropertyAnimator.animate(titleText).alpha(1f).start();
            titleText.measure(widthMeasureSpec, heightMeasureSpec);
            if (cardViewsByPosition.get(BiographyCardAdapter.selectedIndex) != null) {
                ((CardView) cardViewsByPosition.get(BiographyCardAdapter.selectedIndex)).setAlpha(0f);
            }
            ViewPropertyAnimator.animate(expandedCard).alpha(1f).setDuration(0).start();
            // The listener hides the zoom image, then detaches itself, because a
            // ViewPropertyAnimator keeps its listener for later animations of the same view.
            ViewPropertyAnimator.animate(zoomImage).alpha(0f).setDuration(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    zoomImage.setVisibility(View.GONE);
                    ViewPropertyAnimator.animate(zoomImage).setListener(null);
                }
            }).start();
        } else  if (!restore && !fadeBack) {
            zoomImage.setBackgroundColor(Color.TRANSPARENT);
            backdropLayout.setBackgroundColor(Color.TRANSPARENT);
            ViewPropertyAnimator.animate(expandedCard).alpha(0f).start();
            expandedCard.setVisibility(View.GONE);
            if (cardViewsByPosition.get(BiographyCardAdapter.selectedIndex) != null) {
                ((CardView) cardViewsByPosition.get(BiographyCardAdapter.selectedIndex)).setAlpha(0f);
            }
            zoomImage.setVisibility(View.VISIBLE);
            ViewPropertyAnimator.animate(zoomImage).alpha(1f).start();
            zoomImage.bringToFront();
        } else {
            backdropLayout.setVisibility(View.VISIBLE);
            expandedCard.setVisibility(View.VISIBLE);
            zoomImage.setBackgroundColor(Color.TRANSPARENT);
            backdropLayout.setBackgroundColor(Color.WHITE);
            ViewPropertyAnimator.animate(titleText).alpha(1f).start();
            titleText.measure(widthMeasureSpec, heightMeasureSpec);
            if (cardViewsByPosition.get(BiographyCardAdapter.selectedIndex) != null) {
                ((CardView) cardViewsByPosition.get(BiographyCardAdapter.selectedIndex)).setAlpha(0f);
            }
            ViewPropertyAnimator.animate(expandedCard).alpha(1f).setDuration(0).start();
            ViewPropertyAnimator.animate(zoomImage).alpha(0f).setDuration(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    zoomImage.setVisibility(View.GONE);
                    ViewPropertyAnimator.animate(zoomImage).setListener(null);
                }
            }).start();
        }



        // The side panels slide out while the picture is open; the close paths slide them back in.
        leftPanel.startAnimation(slideOutAnimation);
        rightPanel.startAnimation(slideOutAnimation);

        zoomImage.measure(widthMeasureSpec, heightMeasureSpec);
        zoomImage.getMeasuredHeight();
        zoomImage.bringToFront();

        if (gridView == null) {
            gridView = (CardGridView) ((Activity) context).findViewById(R.id.gridview);
        }
        // The grid fades out, at once on restore, and is then made INVISIBLE, which keeps its
        // layout space for when it fades back in.
        ViewPropertyAnimator.animate(gridView).alpha(0f).setDuration(restore ? 0 : duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                gridView.setVisibility(View.INVISIBLE);
                ViewPropertyAnimator.animate(gridView).setListener(null);
            }
        }).start();



        // The circle buttons are raised after the zoom image so they sit above it; both circles
        // show the selected bitmap.
        topCircle.bringToFront();
        topImage.bringToFront();

        bottomCircle.bringToFront();
        bottomImage.bringToFront();
        topCircle.setBitmap((Bitmap) dataSource.getItems().get(selectedIndex));
        bottomCircle.setBitmap((Bitmap) dataSource.getItems().get(selectedIndex));

        topCircle.setVisibility(View.VISIBLE);
        topImage.setVisibility(View.VISIBLE);
        bottomCircle.setVisibility(View.VISIBLE);
        bottomImage.setVisibility(View.VISIBLE);

        // Without a caption there is no caption card to switch to, so the top circle and its image
        // stay hidden.
        if (currentTitle.equals("")) {
            topCircle.setVisibility(View.GONE);
            topImage.setVisibility(View.GONE);
        }



        // Down grows the circle to 1.65 while the picture is shown and returns it to 1 over the
        // caption card; up swaps between picture and caption card, choosing by the expanded card's
        // alpha.
        topCircle.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        if (ViewHelper.getAlpha(expandedCard) == 0f) {
                            ViewPropertyAnimator.animate(topCircle).scaleX(1.65f).scaleY(1.65f).setDuration(200).start();
                        } else {
                            ViewPropertyAnimator.animate(topCircle).scaleX(1f).scaleY(1f).setDuration(200).start();
                        }

                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    {
                        if (ViewHelper.getAlpha(expandedCard) == 0f) {
                            backdropLayout.setVisibility(View.VISIBLE);
                            expandedCard.setVisibility(View.VISIBLE);
                            titleText.measure(widthMeasureSpec, heightMeasureSpec);
                            ViewPropertyAnimator.animate(expandedCard).alpha(1f).setDuration(duration).start();
                            ViewPropertyAnimator.animate(zoomImage).alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(final Animator animation) {
                                    super.onAnimationEnd(animation);
                                    zoomImage.setVisibility(View.GONE);
                                    ViewPropertyAnimator.animate(zoomImage).setListener(null);
                                }
                            }).start();
                        } else {
                            ViewPropertyAnimator.animate(zoomImage).alpha(0f).setDuration(0).start();
                            zoomImage.setVisibility(View.VISIBLE);
                            ViewPropertyAnimator.animate(zoomImage).alpha(1f).setDuration(duration).start();
                            ViewPropertyAnimator.animate(expandedCard).alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    expandedCard.setVisibility(View.GONE);
                                    backdropLayout.setVisibility(View.GONE);
                                    ViewPropertyAnimator.animate(expandedCard).setListener(null);
                                }
                            }).start();
                        }

                        // Up returns false and leaves the event unconsumed; down and move reach
                        // the final return true, which keeps the following events of the gesture
                        // coming to this listener.
                        return false;
                    }

                    case MotionEvent.ACTION_MOVE:
                    {

                        break;
                    }

                    default:
                        return false;
                }
                return true;
            }
        });



        rightPanel.startAnimation(slideOutAnimation);
        leftPanel.startAnimation(slideOutAnimation);

        // Pivot 0,0 scales the zoom image from its top-left corner, so placing x and y at a rect's
        // corner with the matching scale sets it over those bounds; the close paths rely on it
        // too.
        zoomImage.setPivotX(0);
        zoomImage.setPivotY(0);


        // The title fades in and the overlay out, at once on restore.
        ViewPropertyAnimator.animate(titleText).alpha(1f).setDuration(restore ? 0 : duration).start();
        ViewPropertyAnimator.animate(overlayLayout).alpha(0f).setDuration(restore ? 0 : duration).start();

        // The zoom runs only for a mapped card and no restore; a restore leaves the zoom image
        // where it is.
        if (cardViewsByPosition.get(BiographyCardAdapter.selectedIndex) != null) {
            if (!restore) {
                AnimatorSet builder = new AnimatorSet();
                builder.play(ObjectAnimator.ofFloat(zoomImage, "x", startRect.left, endRect.left)).
                        with(ObjectAnimator.ofFloat(zoomImage, "y", startRect.top, endRect.top))
                        .with(ObjectAnimator.ofFloat(zoomImage, "scaleX", startScale, 1))
                        .with(ObjectAnimator.ofFloat(zoomImage, "scaleY", startScale, 1));
                builder.setDuration(duration);
                builder.setInterpolator(new DecelerateInterpolator());

                builder.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        currentAnimator = null;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        currentAnimator = null;
                        if (cardViewsByPosition.get(BiographyCardAdapter.selectedIndex) != null) {
                            // lastOpenedView changes only when an opening zoom finishes.
                            lastOpenedView = (View) cardViewsByPosition.get(BiographyCardAdapter.selectedIndex);
                        }
                    }
                });
                builder.start();
                currentAnimator = builder;
            }
        }


        // Saved for toggleCard, which shrinks back to this scale.
        targetScale = startScale;
        // Backdrop and title clicks run toggleCard; these listeners replace any from an earlier
        // open.
        View.OnClickListener restoreListener = v -> toggleCard(v);

        backdropLayout.setOnClickListener(restoreListener);
        titleText.setOnClickListener(restoreListener);
    }

    /**
     * Fits the bitmap to the screen and keeps its aspect ratio. getRealMetrics overwrites the
     * values from getMetrics, so the full display size is used. An image wider than the screen's
     * proportions fits the width: 2000x1000 on 1080x1920 gives ratio 1.852 and 1080x540, a square
     * one 1080x1080. A narrower image fits the height. It also updates screenWidth and
     * screenHeight.
     */
    private Bitmap scaleBitmapToScreen(Bitmap bitmap) {
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        int scaledWidth = screenWidth;
        int scaledHeight = screenHeight;



        // The >= sends an image with the screen's exact proportions to the width branch, which
        // gives the full screen size.
        if ((float) bmpWidth / bmpHeight >= (float) screenWidth / screenHeight) {
            float ratio = (float) bmpWidth / screenWidth;
            scaledHeight = (int) (bmpHeight / ratio);
            scaledWidth = screenWidth;
        } else {
            float ratio = (float) bmpHeight / screenHeight;
            scaledWidth = (int) (bmpWidth / ratio);
            scaledHeight = screenHeight;
        }

        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }

   /**
    * Switches from the caption card to the picture when the expanded card is fully opaque;
    * otherwise shrinks the picture into the selected card using the startRect and targetScale kept
    * from the last transition, not fresh bounds, and lets ZoomInListener reset the zoom image.
    */
   private void  toggleCard(View v) {

       if (currentAnimator != null) {
           currentAnimator.cancel();
       }

       int duration = 800;

       if (ViewHelper.getAlpha(expandedCard) == 1f)  {

           ViewPropertyAnimator.animate(topCircle).scaleX(1f).scaleY(1f).setDuration(200).start();
           zoomImage.setVisibility(View.VISIBLE);
           ViewPropertyAnimator.animate(zoomImage).alpha(1f).setDuration(duration).start();


        ViewPropertyAnimator.animate(expandedCard).alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                expandedCard.setVisibility(View.GONE);
                backdropLayout.setVisibility(View.GONE);
                ViewPropertyAnimator.animate(expandedCard).setListener(null);
            }
        }).start();




    } else {

               gridView.setVisibility(View.VISIBLE);
               ViewPropertyAnimator.animate(gridView).alpha(1f).setDuration(duration).start();
               rightPanel.startAnimation(slideInAnimation);
               leftPanel.startAnimation(slideInAnimation);
               // Only the height is reset here; ZoomInListener resets the width as well when the
               // shrink ends.
               FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) zoomImage.getLayoutParams();
               lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
               zoomImage.setLayoutParams(lp);
               AnimatorSet builder = new AnimatorSet();
               builder.play(ObjectAnimator.ofFloat(zoomImage, "x", startRect.left)).
                       with(ObjectAnimator.ofFloat(zoomImage, "y", startRect.top))
                       .with(ObjectAnimator.ofFloat(zoomImage, "scaleX", targetScale))
                       .with(ObjectAnimator.ofFloat(zoomImage, "scaleY", targetScale))
                       .with(ObjectAnimator.ofFloat(zoomImage, "alpha", 1f, 0f));
               builder.setDuration(duration);
               builder.setInterpolator(new DecelerateInterpolator());

               builder.addListener(new ZoomInListener(BiographyCardAdapter.this));
               builder.start();
               currentAnimator = builder;
       }
   }

}
