/*
 * Reads genres from the default Realm, obtaining the instance again on every call rather than
 * reusing the stored one. findAll returns every Genre, and the other two lookups return the first
 * match or null.
 */
package app.data.topic;

import app.gallery.model.Genre;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import schedulers.SchedulerProvider;

public class RealmTopicRepository implements TopicRepository {
    private Realm realm;

    public RealmTopicRepository(SchedulerProvider schedulerProvider) {
    }

    @Override
    public List findAll() {
        this.realm = Realm.getDefaultInstance();
        RealmQuery query = this.realm.where(Genre.class);
        return query.findAll();
    }

    @Override
    public Genre findByName(String str) {
        this.realm = Realm.getDefaultInstance();
        RealmQuery query = this.realm.where(Genre.class);
        return (Genre) query.equalTo("name", str).findFirst();
    }

    @Override
    public Genre findByPresentationId(int i) {
        // Unlike the other two methods, this one keeps the instance in a local variable and leaves
        // the field untouched.
        Realm instance = Realm.getDefaultInstance();
        RealmQuery query = instance.where(Genre.class);
        return (Genre) query.equalTo("presentation.idPresentation", i).findFirst();
    }
}
