/*
 * Binds gallery bitmaps to grid cards and drives a zoom between a tapped card and a full-screen
 * zoomable image. getView records each card in a static map by position and sends gestures to
 * showDetail. showDetail measures the card and image-layer rectangles, widens the card rectangle
 * to the image's aspect ratio and grows the image from card size to full size. Closing shrinks it
 * back and hands off to listeners that reset the image for the next zoom. A single animator field
 * is cancelled before each transition, and a circle button and click handler swap a caption card
 * in and out over the image.
 */
package gallery;

import app.gallery.model.PictureInfo;

import app.gallery.presenter.GalleryView;

import gestures.GestureTouchListener;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nineoldandroids.view.ViewHelper;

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
import com.sc.fr.islam.layers.mvp.common.customs.circle.Circle;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.sc.fr.islam.layers.mvp.common.customs.scrollviews.ObservableScrollView;
import com.sc.fr.islam.layers.mvp.common.customs.textviews.TextViewNative;
import com.sc.fr.islam.layers.mvp.common.customs.viewpagers.ViewPagerNative;
import com.sc.fr.islam.layers.mvp.contents.ContentsActivity;
import com.sc.fr.islam.layers.mvp.contents.listgridviews.CardGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter whose cards zoom into one shared detail image, with a text card that can be toggled
 * over it. cardViews, selectedPosition and lastCardView are static, so the listener classes read
 * the same values; each adapter starts cardViews and lastCardView anew.
 */
public class ZoomGridAdapter extends  BaseAdapter   {
    private final Context context;
    private final CardGridView gridView;
    /**
     * Maps grid position to the CardView last bound there, read by showDetail and the listener
     * classes to hide and restore the source card; values are cast on every read.
     */
    public static SparseArray cardViews;

    final ImageViewTouch detailImage;
    private final TextViewNative titleView;
    final CardView detailCard;
    private final LinearLayout container;
    private final Animation enterAnim, exitAnim;
     /**
      * Gets one entry per inflated row; the shown code only adds to it.
      */
     private final List holders;
    private final Circle topCircle;
    private final ImageView topImage;
    private final Circle bottomCircle;
    private final ImageView bottomImage;
    final FrameLayout overlayLayer;
    private FrameLayout infoLayer;
    private final GalleryView dataSource;
    /**
     * Card size over image size along the axis fitted by showDetail; opening zooms scale from this
     * value to 1, and the reset snap starts from it.
     */
    float scaleRatio;
    /**
     * Copy of scaleRatio that the closing zooms shrink the image to.
     */
    private float scale;
    /**
     * Built once in the constructor: width at most the detail image's width at that moment, height
     * unconstrained; used to measure the caption and the image.
     */
    private final int widthSpec, heightSpec;

     /**
      * Selected card's rectangle relative to the image layer, widened to the image's aspect ratio;
      * start point of the opening zoom and end point of the closing one.
      */
     final Rect cardBounds = new Rect();
     /**
      * currentText holds the selected picture's comment and decides whether the caption and top
      * circle show; imageBounds is the image layer's own rectangle in the same coordinates, the
      * full-size target of each zoom.
      */
     private String currentText="";    final Rect imageBounds = new Rect();
    /**
     * Receives the image layer's global top-left so both rectangles can be shifted into the
     * layer's coordinates.
     */
    private final Point tmpOffset = new Point();
    public int measuredHeight = 0;
    /**
     * The zoom currently running, if any; each new transition cancels it first, and the zoom
     * listeners set it back to null on end or cancel.
     */
    Animator animator;
    /**
     * Written by scaleBitmapToScreen as a side effect.
     */
    private  int screenWidth;
    private  int screenHeight;

    /**
     * Milliseconds for each zoom and fade not forced to run instantly.
     */
    final private int animDuration = 800;
    private int itemLayoutId = R.layout.card_item_layout;
    /**
     * Static; set by each gesture before showDetail and used as the index into the pictures, the
     * comment lists and cardViews, so those lists must share one ordering.
     */
    public static int selectedPosition;
    /**
     * Card the detail was last opened from; DetailShowListener fades it back in when the selected
     * position has no card.
     */
    public static View lastCardView;

    /**
     * Every view is looked up in the activity's layout, so the context must be an Activity whose
     * layout is already set; any other Context fails the cast with ClassCastException.
     */
    public ZoomGridAdapter(Context context, GalleryView dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        holders = new ArrayList();
        detailImage = (ImageViewTouch)((Activity) context).findViewById(R.id.details_image);
        // A tap on the zoomed picture takes the close path.
        detailImage.setSingleTapListener(() -> showDetail(null, false, false));
        titleView = (TextViewNative)((Activity) context).findViewById(R.id.textViewTitleId);
        // Starts the caption transparent; showDetail fades it in when the detail opens.
        ViewPropertyAnimator.animate(titleView).alpha(0).start();
        ObservableScrollView scrollView = (ObservableScrollView)((Activity) context).findViewById(R.id.detail_view_group);
        gridView = (CardGridView)((Activity) context).findViewById(R.id.contentGridView);
        ViewPagerNative pager = (ViewPagerNative)((Activity)context).findViewById(R.id.viewpagerId);
        FrameLayout backgroundView = (FrameLayout) ((Activity) context).findViewById(R.id.fragmentFrameLayoutSubId);
        FrameLayout imageLayer = (FrameLayout)((Activity) context).findViewById(R.id.imageLayer);
        infoLayer = (FrameLayout)((Activity)context).findViewById(R.id.overlay_image_layer_final);

        topCircle = (Circle)((Activity) context).findViewById(R.id.circleViewTop);
        topImage = (ImageView)((Activity) context).findViewById(R.id.imageViewTop);

        bottomCircle = (Circle)((Activity) context).findViewById(R.id.circleViewId);
        bottomImage   = (ImageView)((Activity) context).findViewById(R.id.imageViewId);

        overlayLayer = (FrameLayout)((Activity)context).findViewById(R.id.overlay_image_layer);
        detailCard = (CardView)((Activity) context).findViewById(R.id.detail_card);
        infoLayer = (FrameLayout)((Activity)context).findViewById(R.id.overlay_image_layer_final);
        LinearLayout scrollviewLayout = (LinearLayout)((Activity) context).findViewById(R.id.detailsLinearLayoutScrollId);
        container = (LinearLayout)((Activity) context).findViewById(R.id.detail_frame_layout_fragment);
        enterAnim = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_out);
        exitAnim  = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_in);
        // Uses the detail image's width as it is when the adapter is built.
        widthSpec = View.MeasureSpec.makeMeasureSpec(detailImage.getWidth(), View.MeasureSpec.AT_MOST);
       heightSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);

        // cardViews is static for the listener classes; each adapter starts it anew, so no view of
        // an earlier screen is kept.
        cardViews = new SparseArray(); lastCardView = null;
    }

    public void setItemLayoutId(int itemLayoutId) {  this.itemLayoutId = itemLayoutId;  }

     @Override
    public int getCount() { return dataSource.getPictures().size();  }

    @Override
    public Object getItem(int position) { return dataSource.getPictures().get(position);  }

    @Override
    public long getItemId(int position) { return 0;   }

    @Override
    public View getView ( int position ,  View convertView  ,  ViewGroup parent )    {
        // The touch listener is set only on inflation and reads the holder's position. A recycled
        // view is bound again: picture, position and its card in cardViews.
        if (convertView == null){
            // Takes the inflater from the application's base context rather than from the context
            // passed to the adapter.
            LayoutInflater li = (LayoutInflater) OnelittleAngelApplication.instance.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(itemLayoutId, parent, false);

            final ViewHolder holder = new ViewHolder() ;
            holder.imageView = (ImageView)convertView.findViewById(R.id.photoImageViewId);
            holder.titleView = (TextViewNative)convertView.findViewById(R.id.textViewLayoutItemDetailsId);
            // Entries of the pictures list are cast to Bitmap; any other type throws
            // ClassCastException.
            holder.imageView.setImageBitmap((Bitmap) dataSource.getPictures().get(position));
            holder.cardView = (CardView)convertView.findViewById(R.id.layoutContainerId);
            // Tap, double tap and long press all select this row and open the detail from its
            // card.
            convertView.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onTap() {
                    super.onTap();
                    // Reads holder.position when the gesture fires, so after the row is recycled
                    // it opens the position bound last, not the one bound at inflation.
                    selectedPosition = holder.position;
                    showDetail(holder.cardView, false,false);
                }

                @Override
                public void onDoubleTap() {
                    super.onDoubleTap();
                    selectedPosition = holder.position;
                    showDetail(holder.cardView, false,false);


                }

                @Override
                public void onLongPress() {
                    super.onLongPress();
                    selectedPosition = holder.position;
                    showDetail(holder.cardView, false,false);


                }
            });
            holder.position = position;
            // The tag lets the recycling branch find this holder again.
            convertView.setTag(holder);
            holders.add(holder);
            // Creates the static map if it is null before storing into it.
            if(cardViews == null){  cardViews = new SparseArray();}
            // Put replaces any card already stored for this position.
            cardViews.put(position, holder.cardView);
            // Inflating the first position runs any pending reopens, each once, because the flags
            // are cleared afterwards, once the grid is laid out. If both flags are set,
            // image-and-text runs before image.
            if(position == 0){ gridView.post(() -> {
                if(((ContentsActivity) context).reopenImageAndTextPending){
                   reopenImageAndText();
                    ((ContentsActivity) context).reopenImageAndTextPending = false;
                }
                if(((ContentsActivity) context).reopenImagePending){
                   reopenImage();
                    ((ContentsActivity) context).reopenImagePending = false;
                }

            }); }
        }
        else {
            // Recycled row: reuses its views and listener, rebinding only the picture, the
            // position and the card entry.
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.imageView.setImageBitmap((Bitmap) dataSource.getPictures().get(position));
            holder.position = position;
            cardViews.put(position, holder.cardView);
            // Only rows reached through recycling fill measuredHeight, so it stays 0 until the
            // grid reuses a view, and only the first nonzero height is kept.
            if(measuredHeight == 0){measuredHeight = convertView.getMeasuredHeight();}
        }

        return convertView;
    }


    /**
     * Views of one row plus the position last bound to it, stored as the row view's tag.
     */
    public static class ViewHolder {
        ImageView imageView;
        TextViewNative titleView;
        CardView cardView;
        int position;
    }

    public void setGridView(CardGridView gridView) {}


    /**
     * Runs on clicks on the overlay or the caption. With the caption card fully opaque it fades
     * the image back in over the card; otherwise it closes the detail, shrinking and fading the
     * image into cardBounds at the stored scale. DetailShowListener then restores the source card
     * and resets the image.
     */
    private void toggleCardExpand(View view)
    {

        // Cancelling first runs the old zoom's cancel listener, so two zooms never drive the
        // image's properties together.
        if (animator != null) {  animator.cancel();   }
        // Alpha exactly 1 means the card's fade-in completed; a card caught mid-fade takes the
        // closing path.
        if (ViewHelper.getAlpha(detailCard) == 1) {
            // Shrinks the top circle back from the 1.65 scale its press handler may have set.
            ViewPropertyAnimator.animate(topCircle).scaleX(1).scaleY(1).setDuration(200).start();
           detailImage.setVisibility(View.VISIBLE);
            ViewPropertyAnimator.animate(detailImage).alpha(1).setDuration(800).start();
            ViewPropertyAnimator.animate(detailCard).alpha(0).setDuration(800).setListener(new CardHideListener(this)).start();
        } else {
            gridView.setVisibility(View.VISIBLE);
            ViewPropertyAnimator.animate(gridView).alpha(1).setDuration(800).start();
            container.startAnimation( enterAnim);
            // Height is reset to MATCH_PARENT before the zoom; the reset snap later sets the width
            // too.
            FrameLayout.LayoutParams detailImageLayoutParams =(FrameLayout.LayoutParams)detailImage.getLayoutParams();
            detailImageLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
           detailImage.setLayoutParams(detailImageLayoutParams);
            AnimatorSet builder = new AnimatorSet();
            // Single-value ObjectAnimators start from the image's current x, y and scale, so the
            // zoom runs from wherever the image is now.
            builder.play(ObjectAnimator.ofFloat(detailImage, "x", cardBounds.left))
                    .with(ObjectAnimator.ofFloat(detailImage, "y", cardBounds.top))
                    .with(ObjectAnimator.ofFloat(detailImage, "scaleX", scale))
                    .with(ObjectAnimator.ofFloat(detailImage, "scaleY", scale))
                    .with(ObjectAnimator.ofFloat(detailImage, "alpha", 1, 0));
            builder.setDuration(animDuration);
            builder.setInterpolator(new DecelerateInterpolator());
            builder.addListener(new DetailShowListener(this));
            builder.start();
            animator = builder;
        }
    }


    // Fits the bitmap to the screen width or height, keeping its aspect ratio
    private Bitmap scaleBitmapToScreen(Bitmap btImage) {
        int originalWidth = btImage.getWidth();
        int originalHeight = btImage.getHeight();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int targetWidth = metrics.widthPixels;
        screenWidth = targetWidth;
        int targetHeight = metrics.heightPixels;
          screenHeight = targetHeight;
        // Examples on a 1080x1920 screen: 2000x1000 becomes 1080x540, a square 1080x1080, and
        // 1000x3000 becomes 640x1920.
        if((float) originalWidth / originalHeight >= (float) targetWidth / targetHeight){
            targetHeight = (int)(originalHeight /((float) originalWidth/targetWidth));
        } else {
            targetWidth = (int) (originalWidth / ((float) originalHeight /targetHeight));
        }
         // The last argument asks for filtered scaling.
         Bitmap bitmap = Bitmap.createScaledBitmap(btImage, targetWidth,targetHeight,true);
        return bitmap;
    }


    /**
     * Reopen after an activity restart: shows only the image, with no zoom and an instant grid
     * hide.
     */
    private void reopenImage(){   showDetail(null,true,false);    }

    /**
     * Reopen after a restart with the caption card shown over the image.
     */
    private void reopenImageAndText(){   showDetail( null,true,true);    }

    /**
     * Opens or closes the detail for selectedPosition. A null view without the restart flag closes
     * it; anything else opens it. Opening measures and fits the bounds, loads the scaled bitmap
     * and comment, picks one of four display setups from the two flags, hides the grid, shows the
     * circle buttons and, unless restarting, zooms the image from the card to full size.
     */
    public void showDetail(View view, boolean activityRestartCase,boolean fromReshowImage) {
         if (animator != null) { animator.cancel(); }
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (view == null &&  !activityRestartCase ) {
            // With the caption card fully shown, closing only swaps back to the image; otherwise
            // the image zooms back into the selected card.
            if (ViewHelper.getAlpha(detailCard) == 1) {
                detailImage.setVisibility(View.VISIBLE);
                ViewPropertyAnimator.animate(detailImage).alpha(1).setDuration(animDuration).start();
                ViewPropertyAnimator.animate(topCircle).scaleX(1).scaleY(1).setDuration(200).start();
                ViewPropertyAnimator.animate(detailCard).alpha(0).setDuration(animDuration).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        detailCard.setVisibility(View.GONE);
                       overlayLayer.setVisibility(View.GONE);
                        ViewPropertyAnimator.animate(detailCard).setListener(null);
                    }
                }).start();
            } else {
                ((CardView)cardViews.get(selectedPosition)).getGlobalVisibleRect(cardBounds);
                ((Activity) context).findViewById(R.id.imageLayer).getGlobalVisibleRect(imageBounds, tmpOffset);
                // getGlobalVisibleRect also wrote the layer's global top-left into tmpOffset;
                // subtracting it from both rectangles puts them in the layer's coordinates, where
                // the image's x and y live.
                cardBounds.offset(-tmpOffset.x, -tmpOffset.y);
                imageBounds.offset(-tmpOffset.x, -tmpOffset.y);
                // Widen the card bounds to the image's aspect ratio so the zoom keeps its proportions
                if ((float) imageBounds.width() / imageBounds.height() > (float) cardBounds.width() / cardBounds.height()) {
                    // Image wider than the card in proportion: heights are matched and the card
                    // rectangle gains the extra width on both sides.
                    scaleRatio = (float) cardBounds.height() / imageBounds.height();
                    float gap = (scaleRatio * imageBounds.width() - cardBounds.width()) / 2;
                    // Compound assignment converts back to int, so the left and right edges are
                    // truncated toward zero.
                    cardBounds.left -= gap;
                    cardBounds.right += gap;
                } else {
                    // Example: image 1080x1920, card 300x400 at top 500. Ratios 0.5625 and 0.75
                    // pick this branch: scaleRatio = 300/1080 ≈ 0.278, gap = (0.278×1920 − 400)/2
                    // ≈ 66.7, so top becomes 433 and bottom 966 after truncation.
                    scaleRatio = (float) cardBounds.width() / imageBounds.width();
                    float gap = (scaleRatio * imageBounds.height() - cardBounds.height()) / 2;
                    cardBounds.top -= gap;
                    cardBounds.bottom += gap;
                }
                // The closing zoom below ends at this scale.
                scale = scaleRatio;
               gridView.setVisibility(View.VISIBLE);
                ViewPropertyAnimator.animate(gridView).alpha(1).setDuration(animDuration).start();
                // The circle buttons belong to the open detail, so they go before the image
                // shrinks away.
                topCircle.setVisibility(View.GONE);
                topImage.setVisibility(View.GONE);
                bottomCircle.setVisibility(View.GONE);
                bottomImage.setVisibility(View.GONE);
                   // The detail container slides with enterAnim while the grid fades back in.
                   detailCard.setVisibility(View.GONE); container.startAnimation( enterAnim);
                FrameLayout.LayoutParams detailImageLayoutParams =(FrameLayout.LayoutParams)detailImage.getLayoutParams();
                detailImageLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                detailImageLayoutParams.topMargin = 0 ;
                detailImageLayoutParams.bottomMargin = 0 ;
                detailImage.setLayoutParams(detailImageLayoutParams);
                // Brings back the layer that opening faded out.
                ViewPropertyAnimator.animate(infoLayer).alpha(1).setDuration(animDuration).start();
                AnimatorSet builder = new AnimatorSet();
                // Shrinks and fades the image from its current place into the widened card
                // rectangle.
                builder.play(ObjectAnimator.ofFloat(detailImage, "x", cardBounds.left))
                        .with(ObjectAnimator.ofFloat(detailImage, "y", cardBounds.top))
                        .with(ObjectAnimator.ofFloat(detailImage, "scaleX", scale))
                        .with(ObjectAnimator.ofFloat(detailImage, "scaleY", scale))
                        .with(ObjectAnimator.ofFloat(detailImage, "alpha", 1, 0));
                builder.setDuration(animDuration);
                builder.setInterpolator(new DecelerateInterpolator());
                // Same reset as DetailShowListener, except that on end it fades in both the
                // selected card and lastCardView instead of picking one.
                builder.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        ((CardView)cardViews.get(selectedPosition)).setAlpha(1);
                        ZoomGridAdapter.this.animator = null;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if(cardViews.get(selectedPosition) !=null) {
                            ViewPropertyAnimator.animate((View)cardViews.get(selectedPosition)).alpha(1).setDuration(animDuration).start();
                        }
                        if(lastCardView !=null) {
                            ViewPropertyAnimator.animate(lastCardView).alpha(1).setDuration(animDuration).start();
                        }
                        FrameLayout.LayoutParams detailImageLayoutParams =(FrameLayout.LayoutParams)detailImage.getLayoutParams();
                        detailImageLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        detailImageLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        detailImage.setLayoutParams(detailImageLayoutParams);
                        AnimatorSet builder = new AnimatorSet();
                        // Zero-length snap back to full size at imageBounds while the image is
                        // invisible, so the next opening starts from a known state.
                        builder.play(ObjectAnimator.ofFloat(detailImage, "x", cardBounds.left, imageBounds.left))
                                .with(ObjectAnimator.ofFloat(detailImage, "y", cardBounds.top, imageBounds.top))
                                .with(ObjectAnimator.ofFloat(detailImage, "scaleX", scaleRatio, 1))
                                .with(ObjectAnimator.ofFloat(detailImage, "scaleY", scaleRatio, 1));
                         builder.setDuration(0);
                        builder.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationCancel(Animator animator) {
                                ZoomGridAdapter.this.animator = null;
                               detailImage.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                ZoomGridAdapter.this.animator = null;
                                detailImage.setVisibility(View.GONE);
                            }
                        });
                        builder.start();
                        // Frees the slot now; the snap's own listener clears it again when it
                        // finishes.
                        ZoomGridAdapter.this.animator = null;
                    }
                });
                builder.start();
                // Stored so the next transition can cancel this zoom.
                animator = builder;
            }
        } else {
            // A null view here means a restart reopen, so cardBounds is not measured again and
            // keeps its current contents.
            if(view != null) {
                view.getGlobalVisibleRect(cardBounds);
            }
            ((Activity) context).findViewById(R.id.imageLayer).getGlobalVisibleRect(imageBounds, tmpOffset);
            cardBounds.offset(-tmpOffset.x, -tmpOffset.y);
            imageBounds.offset(-tmpOffset.x, -tmpOffset.y);
            if ((float) imageBounds.width() / imageBounds.height() > (float) cardBounds.width() / cardBounds.height()) {
                scaleRatio = (float) cardBounds.height() / imageBounds.height();
                float gap = (scaleRatio * imageBounds.width() - cardBounds.width()) / 2;
                cardBounds.left -= gap;
                cardBounds.right += gap;
            } else {
                scaleRatio = (float) cardBounds.width() / imageBounds.width();
                float gap = (scaleRatio * imageBounds.height() - cardBounds.height()) / 2;
                cardBounds.top -= gap;
                cardBounds.bottom += gap;
            }

            // Fitted to the screen size, which also updates screenWidth and screenHeight.
            Bitmap picture = scaleBitmapToScreen((Bitmap) dataSource.getPictures().get(selectedPosition));

            // A null matrix and -1 zoom limits leave the zoom view's default display and zoom
            // range.
            detailImage.setImageBitmap(picture, null, -1f, -1f);
            // Each non-null source overwrites currentText in the order album, genre, section,
            // chapter, so the last one present wins; the album alone sets no title text here.
            if(dataSource.getAlbum() !=null){
                currentText = ((PictureInfo)dataSource.getAlbum().getAlbumPictures().get(selectedPosition)).getComment();
            }
            if(dataSource.getGenre() !=null){
                currentText = ((PictureInfo)dataSource.getGenre().getGenrePictures().get(selectedPosition)).getComment();
                titleView.setText(((PictureInfo)dataSource.getGenre().getGenrePictures().get(selectedPosition)).getComment());
            }
            if(dataSource.getSection() !=null){
                currentText = ((PictureInfo)dataSource.getSection().getSectionPictures().get(selectedPosition)).getComment();
                titleView.setText(((PictureInfo)dataSource.getSection().getSectionPictures().get(selectedPosition)).getComment());
            }if(dataSource.getChapter() !=null){
                currentText = ((PictureInfo)dataSource.getChapter().getChapterPictures().get(selectedPosition)).getComment();
                titleView.setText(((PictureInfo)dataSource.getChapter().getChapterPictures().get(selectedPosition)).getComment());
            }
            // An empty comment hides the caption; otherwise the caption is the comment followed by
            // the txt_next string.
            if (currentText.equals("")) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(String.format("%s%s", currentText, context.getResources().getString(R.string.txt_next)));
                titleView.setVisibility(View.VISIBLE);
            }
            // Restart without text: the image appears instantly on white with no caption card.
            // Each setup fades the source card to 0 so the image seems to lift out of it.
            if(activityRestartCase && !fromReshowImage){
                detailImage.setBackgroundColor(Color.parseColor("#FFFFFF"));
                overlayLayer.setBackgroundColor(Color.parseColor("#00000000"));
                // The card is made transparent as well as removed, so the alpha checks elsewhere
                // see it as hidden.
                ViewPropertyAnimator.animate(detailCard).alpha(0).start();
               detailCard.setVisibility(View.GONE);

                if(cardViews.get(selectedPosition) !=null) {
                    ((CardView)cardViews.get(selectedPosition)).setAlpha(0);
                }
                detailImage.setVisibility(View.VISIBLE);
                ViewPropertyAnimator.animate(detailImage).alpha(1).start();
                detailImage.bringToFront();
            }
            else if(fromReshowImage && !activityRestartCase) {
                 // Text reopen without restart: the caption card shows on white, and the image is
                 // faded out instantly and then removed from layout.
                 overlayLayer.setVisibility(View.VISIBLE);
                detailCard.setVisibility(View.VISIBLE);
                detailImage.setBackgroundColor(Color.parseColor("#00000000"));
                overlayLayer.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ViewPropertyAnimator.animate(titleView).alpha(1).start();
                // Measures the caption with the stored specs before the card is shown.
                titleView .measure(widthSpec,heightSpec);
                if(cardViews.get(selectedPosition) !=null) {
                    ((CardView)cardViews.get(selectedPosition)).setAlpha(0);
                }
                ViewPropertyAnimator.animate(detailCard).alpha(1).setDuration(0).start();
                // The zero-duration fade still ends through this listener, which hides the image
                // and detaches itself.
                ViewPropertyAnimator.animate(detailImage).alpha(0).setDuration(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        detailImage.setVisibility(View.GONE);
                        ViewPropertyAnimator.animate(detailImage).setListener(null);
                    }
                }).start();
            }

            else if(fromReshowImage && activityRestartCase) {
                // Text reopen after a restart: the same setup as the branch above.
                overlayLayer.setVisibility(View.VISIBLE);
                detailCard.setVisibility(View.VISIBLE);
                detailImage.setBackgroundColor(Color.parseColor("#00000000"));
                overlayLayer.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ViewPropertyAnimator.animate(titleView).alpha(1).start();
                titleView .measure(widthSpec,heightSpec);
                if(cardViews.get(selectedPosition) !=null) {
                    ((CardView)cardViews.get(selectedPosition)).setAlpha(0);
                }
                ViewPropertyAnimator.animate(detailCard).alpha(1).setDuration(0).start();
                ViewPropertyAnimator.animate(detailImage).alpha(0).setDuration(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        detailImage.setVisibility(View.GONE);
                        ViewPropertyAnimator.animate(detailImage).setListener(null);
                    }
                }).start();
            }
            else {
                // Normal open: the image shows on a transparent background with the card hidden.
                detailImage.setBackgroundColor(Color.parseColor("#00000000"));
                overlayLayer.setBackgroundColor(Color.parseColor("#00000000"));
                ViewPropertyAnimator.animate(detailCard).alpha(0).start();
                detailCard.setVisibility(View.GONE);
                if(cardViews.get(selectedPosition) !=null) {
                    ((CardView)cardViews.get(selectedPosition)).setAlpha(0);
                }
                detailImage.setVisibility(View.VISIBLE);
                ViewPropertyAnimator.animate(detailImage).alpha(1).start();
                detailImage.bringToFront();
            }
            // The detail container slides with exitAnim as the image takes over.
            container.startAnimation(exitAnim);

            detailImage.measure(widthSpec,heightSpec);
            detailImage.getMeasuredHeight();
            // Raised above the grid and container so the zoom draws on top.
            detailImage.bringToFront();
            // A restart hides the grid at once; a normal open fades it over animDuration. Either
            // way the listener then removes it from layout and detaches itself.
            ViewPropertyAnimator.animate(gridView).alpha(0).setDuration(activityRestartCase ? 0 : animDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    gridView.setVisibility(View.GONE);
                    ViewPropertyAnimator.animate(gridView).setListener(null);
                }
            }).start();
            // The circle buttons sit above the image raised just before.
            topCircle.bringToFront();
            topImage.bringToFront();
              bottomCircle.bringToFront();
            bottomImage.bringToFront();
            // Both circles show the selected picture.
            topCircle.setBitmap((Bitmap) dataSource.getPictures().get(selectedPosition));
            bottomCircle.setBitmap((Bitmap) dataSource.getPictures().get(selectedPosition));
            topCircle.setVisibility(View.VISIBLE);
            topImage.setVisibility(View.VISIBLE);
            bottomCircle.setVisibility(View.VISIBLE);
            bottomImage.setVisibility(View.VISIBLE);
            // Without a comment there is no caption to reveal, so the top circle and its image
            // stay hidden.
            if(currentText.equals("")){
                topCircle.setVisibility(View.GONE);
                topImage.setVisibility(View.GONE);
            }


        // Set again on each open, replacing the earlier handler. The press enlarges the circle to
        // 1.65 only while the card is hidden; the release shows the card over the image if the
        // card is fully transparent, otherwise brings the image back and fades the card out.
        topCircle.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
              switch (event.getAction()) {
                  case MotionEvent.ACTION_DOWN:
                         if(ViewHelper.getAlpha(detailCard)  == 0){
                        ViewPropertyAnimator.animate(topCircle).scaleX(1.65f).scaleY(1.65f).setDuration(200).start();
                      }
                         else {
                             ViewPropertyAnimator.animate(topCircle).scaleX(1f).scaleY(1f).setDuration(200).start();
                         }
                      // Consuming DOWN and MOVE keeps the gesture, so ACTION_UP reaches this
                      // handler.
                      return true;
                  case MotionEvent.ACTION_MOVE:
                      return true;
                  case MotionEvent.ACTION_UP:
                      if(ViewHelper.getAlpha(detailCard)  == 0) {
                                  overlayLayer.setVisibility(View.VISIBLE);
                                detailCard.setVisibility(View.VISIBLE);
                                  titleView.measure(widthSpec,heightSpec);
                                ViewPropertyAnimator.animate(detailCard).alpha(1).setDuration(animDuration).start();
                                ViewPropertyAnimator.animate(detailImage).alpha(0).setDuration(animDuration).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        super.onAnimationEnd(animator);
                                         detailImage.setVisibility(View.GONE);
                                        ViewPropertyAnimator.animate(detailImage).setListener(null);
                                    }
                                }).start();

                      }
                      else {
                          // Instant fade to 0 first, so the fade-in always starts from
                          // transparent.
                          ViewPropertyAnimator.animate(detailImage).alpha(0).setDuration(0).start();
                          detailImage.setVisibility(View.VISIBLE);
                          ViewPropertyAnimator.animate(detailImage).alpha(1).setDuration(animDuration).start();
                          ViewPropertyAnimator.animate(detailCard).alpha(0).setDuration(animDuration).setListener(new AnimatorListenerAdapter() {
                              @Override
                              public void onAnimationEnd(Animator animator) {
                                  super.onAnimationEnd(animator);
                                  detailCard.setVisibility(View.GONE);
                                  overlayLayer.setVisibility(View.GONE);
                                  ViewPropertyAnimator.animate(detailCard).setListener(null);
                              }
                          }).start();
                      }
                      return false;
                  case MotionEvent.ACTION_OUTSIDE:
                      break;
              }
              return false;
          }
      });
            container.startAnimation( exitAnim);
            // Top-left pivot makes scaling keep x and y as the image's top-left corner; at
            // scaleRatio the image placed at cardBounds then covers the widened card exactly, e.g.
            // 1080x1920 × 0.278 ≈ 300x533.
            detailImage.setPivotX(0.0f);
            detailImage.setPivotY(0.0f);
              // A restart shows the caption and hides the info layer instantly; a normal open
              // fades both over animDuration.
              ViewPropertyAnimator.animate(titleView).alpha(1).setDuration(activityRestartCase ? 0 : animDuration).start();
            ViewPropertyAnimator.animate(infoLayer).alpha(0).setDuration(!activityRestartCase ? animDuration : 0).start();
            // Records the selected card; a normal open replaces it with the tapped view, and the
            // zoom's end sets it from cardViews again.
            lastCardView  =(View)cardViews.get(selectedPosition);

            // A restart skips the zoom and leaves the image where its layout puts it.
            if(cardViews.get(selectedPosition) !=null && !activityRestartCase) {
                lastCardView = view;
                final AnimatorSet builder = new AnimatorSet();
                // Both ends are explicit, so the image jumps onto the card rectangle at scaleRatio
                // and then grows to imageBounds at scale 1.
                builder.play(ObjectAnimator.ofFloat(detailImage, "x", cardBounds.left, imageBounds.left))
                        .with(ObjectAnimator.ofFloat(detailImage, "y", cardBounds.top, imageBounds.top))
                        .with(ObjectAnimator.ofFloat(detailImage, "scaleX", scaleRatio, 1))
                        .with(ObjectAnimator.ofFloat(detailImage, "scaleY", scaleRatio, 1));
                builder.setDuration(animDuration);
                builder.setInterpolator(new DecelerateInterpolator());
                builder.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        ZoomGridAdapter.this.animator = null;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        ZoomGridAdapter.this.animator = null;
                        if(cardViews.get(selectedPosition) !=null) {
                            lastCardView = (View)cardViews.get(selectedPosition);
                        }
                    }
                });
                builder.start();
                animator = builder;
            }
            // Saved for the closing zooms in toggleCardExpand and showDetail.
            scale = scaleRatio;

               // Clicks on the overlay and on the caption both go to toggleCardExpand.
               View.OnClickListener onClickListener =  (View clickedView) -> {
                   toggleCardExpand(clickedView);
            };
            overlayLayer.setOnClickListener(onClickListener);
            titleView.setOnClickListener(onClickListener);
        }
    }


}
