/*
 * Settings page with a master notifications switch above a list of per-notification rows that
 * NotificationsAdapter builds from three titles. The switch's state is shown by painting it with
 * the stored "darkerRgb" color and is saved as "receive_notification". Turning it off also resets
 * every row, cancels three alarms and three posted notifications, zeroes the launcher badge and
 * clears the sent flags. initContent wires the views, hides the card and fades it in after the
 * pager's next layout; time picker results go to the adapter, whose idPosition is saved with the
 * instance state.
 */
package app.settings.notifications;

import base.BaseFragment;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nineoldandroids.view.ViewHelper;

import adapters.NotificationsAdapter;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.broadcast_receiver.biographyofday.BiographyNotificationEventReceiver;
import com.sc.fr.islam.layers.broadcast_receiver.pictureofday.PictureNotificationEventReceiver;
import com.sc.fr.islam.layers.broadcast_receiver.quoteofday.QuoteNotificationEventReceiver;
import com.sc.fr.islam.layers.mvp.common.customs.textviews.TextViewNative;
import com.sc.fr.islam.layers.mvp.settings.SettingsActivity;
import com.sc.fr.islam.layers.mvp.settings.fragments.notifications.picker.time.TimePickerFragment;
import com.sc.fr.islam.layers.mvp.common.customs.viewpagers.ViewPagerNative;

import app.base.BaseActivity;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationsFragment extends BaseFragment implements TimePickerFragment.OnTimeSetListener {

    public android.widget.ImageView toggleImage;
    private android.content.SharedPreferences preferences;
    private android.content.SharedPreferences.Editor editor;
    private NotificationsAdapter adapter;
    private CardView cardView; 
    private int screenHeight;
    /**
     * True from initContent until replaceContent swaps in the placeholder.
     */
    private boolean layoutReady = false;
    /**
     * Pool for the switch click; released and replaced on each tap and released in onDestroy.
     */
    private SoundPool soundPool;

    private static void playSound(int soundID, SoundPool soundPool, int sampleId, int status) {
        soundPool.play(soundID, 1f, 1f, 1, 0, 1f);
    }

    /**
     * Acts only on ACTION_DOWN and always returns false, so the touch is never consumed and other
     * handlers still receive the gesture.
     */
    private boolean onToggleTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {

            // The previous tap's pool is released before a new one is made.
            if (soundPool != null) soundPool.release();
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

            // load is asynchronous, so the click is played from the load-complete callback.
            int soundID = soundPool.load(getContext(), R.raw.mouse_click, 1);

            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> playSound(soundID, soundPool, sampleId, status));

            // The toggle's drawing cache background color holds its on/off state
            if (toggleImage.getDrawingCacheBackgroundColor() == preferences.getInt("darkerRgb", 0))
            {
                toggleImage.setDrawingCacheBackgroundColor(0);
                toggleImage.setBackgroundColor(0);

                // Edits are queued on the shared editor and written together by the apply below.
                editor.putBoolean("receive_notification", false);

                // Only holders the adapter has created so far are reset: each row loses its color
                // and its icon is hidden.
                for (int i = 0; i < adapter.holders.size(); i++)
                {
                    ((NotificationsAdapter.NotificationViewHolder)adapter.holders.get(i)).rowView.setDrawingCacheBackgroundColor(0);
                    ((NotificationsAdapter.NotificationViewHolder)adapter.holders.get(i)).rowView.setBackgroundColor(0);
                    ((NotificationsAdapter.NotificationViewHolder)adapter.holders.get(i)).iconView.setVisibility(View.GONE);
                }

                // The three per-type flags are cleared along with the master flag.
                editor.putBoolean("quote_receive_notification", false);
                editor.putBoolean("biography_receive_notification", false);
                editor.putBoolean("picture_receive_notification", false);


                // Each of the three receivers' alarms is cancelled through the application
                // context.
                BiographyNotificationEventReceiver.cancelAlarm(OnelittleAngelApplication.instance.getApplicationContext());
                PictureNotificationEventReceiver.cancelAlarm(OnelittleAngelApplication.instance.getApplicationContext());
                QuoteNotificationEventReceiver.cancelAlarm(OnelittleAngelApplication.instance.getApplicationContext());

                // The launcher badge is set to 0 and the stored badge_count is reset to match.
                ShortcutBadger.applyCount(OnelittleAngelApplication.instance.getApplicationContext(), 0);

                editor.putInt("badge_count", 0);

                NotificationManager manager = (NotificationManager) OnelittleAngelApplication.instance.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

                // Removes any posted notifications with IDs 1, 2 and 3.
                manager.cancel(1);
                manager.cancel(2);
                manager.cancel(3);

                editor.putBoolean("quote_is_notification_sended", false);
                editor.putBoolean("was_notification_sent_today", false);
                editor.putBoolean("picture_is_notification_sended", false);
            }
            else
            {
                // Turning the switch on only sets the color and the master flag; per-type flags,
                // alarms and rows are left as they are.
                toggleImage.setDrawingCacheBackgroundColor(preferences.getInt("darkerRgb", 0));
                toggleImage.setBackgroundColor(preferences.getInt("darkerRgb", 0));
                editor.putBoolean("receive_notification", true);
            }

            // One apply commits the edits from whichever branch ran.
            editor.apply();

        }
        return false;
    }

    /**
     * The "TYPE" argument put here is read back into type by onCreate.
     */
    public static NotificationsFragment newInstance() {
        NotificationsFragment pane = new NotificationsFragment();

        android.os.Bundle mData = new android.os.Bundle();
        mData.putString("TYPE", "notifications");
        pane.setArguments(mData);

        return pane;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both the fragment's pool and the adapter's pool are released, and the adapter's context
        // is dropped; adapter then becomes null, which onSaveInstanceState checks.
        if (soundPool != null)
        {
            soundPool.release();
            soundPool.setOnLoadCompleteListener(null);
            soundPool = null;
        }

        if (adapter != null) {

            if (adapter.soundPool != null)
            {
                adapter.soundPool.release();
                adapter.soundPool.setOnLoadCompleteListener(null);
                adapter.soundPool = null;
            }

            adapter.context = null;
            adapter = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(android.os.Bundle savedPane) {
        super.onCreate(savedPane);
        // Requires the arguments set by newInstance; getArguments returns null for a fragment
        // created without them.
        android.os.Bundle b = getArguments();
        type = b.getString("TYPE");
    }

    @Override
    protected int getLayoutId() { return R.layout.fragment_notifications; }

    @Override
    protected void onViewAttached(View view) {
        super.onViewAttached(view);

        // A time picker still shown under this tag, such as one restored by the fragment manager,
        // is pointed back at this fragment so its result reaches onTimeSet.
        TimePickerFragment timePickerFragment = (TimePickerFragment) getFragmentManager().findFragmentByTag("Timepickerdialog");
        if (timePickerFragment != null)
            timePickerFragment.setTimeSetListener(this);
    }

    @Override
    public boolean isLayoutReady() { return layoutReady; }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_notifications_switch;
    }

    @Override
    protected void initContent(final View view, android.os.Bundle b) {
        // Set before the null check, so isLayoutReady reports true even when view is null.
        layoutReady = true;
        container.setDescendantFocusability(android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (view != null) {

            cardView = (CardView) view.findViewById(R.id.cardView);
            // The card starts fully transparent and is faded in by the layout callback below.
            ViewHelper.setAlpha(cardView, 0.0f);

            RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.notification_switches_list);
            TextViewNative textViewNative = (TextViewNative) view.findViewById(R.id.notification_switch_text);
            toggleImage = (android.widget.ImageView) view.findViewById(R.id.notification_switch);
            android.widget.FrameLayout gestureTextView = (android.widget.FrameLayout) view.findViewById(R.id.notification_receive_frame);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter receives the titles in this order: left swipe, right swipe, long press.
            String[] titles = {getResources().getString(R.string.left_swipe), getResources().getString(R.string.right_swipe), getResources().getString(R.string.long_press)};
            adapter = new NotificationsAdapter((BaseActivity) getActivity(), this, titles);
            mRecyclerView.setAdapter(adapter);

            preferences = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", 0);
            editor = preferences.edit();

            // The initial color mirrors the stored flag; from then on onToggleTouch reads the
            // drawing cache color, not the preference, to decide which way to switch.
            if (preferences.getBoolean("receive_notification", false))
            {
                toggleImage.setDrawingCacheBackgroundColor(preferences.getInt("darkerRgb", 0));
                toggleImage.setBackgroundColor(preferences.getInt("darkerRgb", 0));
            }
            else
            {
                toggleImage.setDrawingCacheBackgroundColor(0);
                toggleImage.setBackgroundColor(0);
            }

            NotificationsFragment fragment_notifications = this;

            View.OnTouchListener touchListener = (v, event) -> fragment_notifications.onToggleTouch(v, event);

            // The frame and its text both forward touches to onToggleTouch.
            gestureTextView.setOnTouchListener(touchListener);
            textViewNative.setOnTouchListener(touchListener);



            DisplayMetrics display = new DisplayMetrics();

            getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);

            // Kept in a field for the layout callback, which sets the pager to this height.
            screenHeight = display.heightPixels;

            View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.AT_MOST);
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            ViewPagerNative viewPager = (ViewPagerNative) getActivity().findViewById(R.id.pager);
            // Runs after the pager's next layout pass; the pager and the card must sit in
            // LinearLayout parents for these casts to hold.
            viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                    params.height = screenHeight;
                    viewPager.setLayoutParams(params);

                    LinearLayout.LayoutParams cardParam = (LinearLayout.LayoutParams) cardView.getLayoutParams();

                    cardParam.topMargin = SettingsActivity.contentTopMargin;

                    cardView.setLayoutParams(cardParam);

                    cardView.setVisibility(View.VISIBLE);

                    // Fades the card from transparent to fully opaque over 600 ms.
                    ViewPropertyAnimator.animate(cardView).alpha(1.0f).setDuration(600L).start();

                    // Removing the listener makes this run once; left in place, every later layout
                    // would reset the sizes and restart the fade.
                    viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
 
                }
            });

        }
    }


    /**
     * Replaces the whole content with the placeholder layout and marks the layout as not ready.
     */
    @Override
    protected void replaceContent(LayoutInflater inflater) {
        android.view.ViewGroup rootView = (android.view.ViewGroup) getView();

        rootView.removeAllViewsInLayout();

        rootView.addView(inflater.inflate(R.layout.fragment_placeholder, rootView, false));

        layoutReady = false;

        isLayoutReady();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(android.os.Bundle outState) {
        // adapter is null before initContent and after onDestroy, so the position is saved only while it
        // exists.
        if (adapter != null)
        {
            // idPosition is stored both in the bundle and in preferences; commit writes the
            // preferences synchronously before the state is saved.
            outState.putInt("adapter.idPosition", adapter.idPosition);
            editor.putInt("settings_notification_tpd_opened_postion", adapter.idPosition);
            editor.commit();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Seconds are dropped and only hour and minute go to the adapter, which must be set, as it is
     * from initContent until onDestroy.
     */
    @Override
    public void onTimeSet(TimePickerFragment view, int hourOfDay, int minute, int second) {
        adapter.onTimeSet(hourOfDay, minute);
    }
}
