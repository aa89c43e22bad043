/*
 * Reads albums from the default Realm, opening it lazily on the first lookup and reusing that
 * instance afterwards. Each method builds a fresh query over Album, and the single-result lookups
 * return only the first match.
 */
package app.data.presentation;

import app.gallery.model.Album;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import schedulers.SchedulerProvider;

public class RealmPresentationRepository implements PresentationRepository {
    private Realm realm;

    public RealmPresentationRepository(SchedulerProvider schedulerProvider) {
    }

    @Override
    public List findAll() {
        // The default Realm is fetched once and kept for every lookup.
        if (this.realm == null) {
            this.realm = Realm.getDefaultInstance();
        }
        RealmQuery query = this.realm.where(Album.class);
        return query.findAll();
    }

    @Override
    public Album findByPresentationId(int i) {
        if (this.realm == null) {
            this.realm = Realm.getDefaultInstance();
        }
        RealmQuery query = this.realm.where(Album.class);
        // Filters on the linked presentation's idPresentation field; findFirst returns null when
        // no album matches.
        return (Album) query.equalTo("presentation.idPresentation", i).findFirst();
    }

    @Override
    public Album findByName(String str) {
        if (this.realm == null) {
            this.realm = Realm.getDefaultInstance();
        }
        RealmQuery query = this.realm.where(Album.class);
        // Compares the title field exactly, case-sensitively, since equalTo defaults to a
        // sensitive match.
        return (Album) query.equalTo("title", str).findFirst();
    }
}
