/*
 * Reads every Author from the default Realm into a MemoryCache that maps email to display name. On
 * the first run it stores all those emails, joined by ';', as the added list. The added list is
 * then read back, keeping only addresses still present in Realm, and the two caches feed
 * MailAdapter and MailSelectAdapter in two RecyclerViews. fill runs from SettingsListPage each
 * time the page is shown.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.gallery.model.Author;
import app.mails.MailAdapter;
import app.mails.MailSelectAdapter;

import cache.MemoryCache;

import com.sc.fr.islam.R;

import io.realm.Realm;

/**
 * Settings page of the mail addresses (the authors'): the ones to send to are picked in the first
 * list; the second list holds the added addresses, each with its remove button.
 */
public class MailsFragment extends SettingsListPage {

    public static MailsFragment newInstance() {
        return ofType(new MailsFragment(), "mails");
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mails;
    }

    @Override
    protected void fill(View root) {
        SharedPreferences prefs = getActivity().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        MemoryCache mails = new MemoryCache();
        StringBuilder all = new StringBuilder();
        for (Author author : Realm.getDefaultInstance().where(Author.class).findAll()) {
            mails.put(author.getEmail(), author.getDisplayName());
            // Each address ends with ';', so two authors give "first;second;", with a trailing
            // separator.
            all.append(author.getEmail()).append(';');
        }
        // Written only when the key is absent, so later changes to the list survive repeat visits.
        if (!prefs.contains("mails_added_list")) {
            prefs.edit().putString("mails_added_list", all.toString()).apply();
        }
        MemoryCache added = new MemoryCache();
        // split drops the trailing empty string, and keys not known from Realm, such as authors
        // that no longer exist, are skipped.
        for (String key : prefs.getString("mails_added_list", "").split(";")) {
            if (mails.containsKey(key)) {
                added.put(key, mails.get(key));
            }
        }
        list(root, R.id.recycler, new MailAdapter(getActivity(), mails));
        list(root, R.id.added_list, new MailSelectAdapter(getActivity(), added));
    }

    /**
     * Both lists scroll vertically, each with its own LinearLayoutManager.
     */
    private void list(View root, int id, RecyclerView.Adapter adapter) {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
    }
}
