/*
 * Abstract Realm model for an author whose values come only from abstract realmGet$ accessors,
 * which a managed proxy subclass supplies; each public getter forwards to one accessor. On top of
 * these it builds a fact sheet: the display name as headline, then four label and value pairs. A
 * label is null whenever its value is null or empty, so a view can hide that row by checking the
 * label alone.
 */
package app.gallery.model;

import io.realm.app_gallery_model_AuthorRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public abstract class Author extends RealmObject implements app_gallery_model_AuthorRealmProxyInterface {
    public Author() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public abstract long realmGet$authorId();

    @Override
    public abstract String realmGet$lastName();

    public String getLastName() {
        return realmGet$lastName();
    }

    @Override
    public abstract String realmGet$firstName();

    public String getFirstName() {
        return realmGet$firstName();
    }

    @Override
    public abstract String realmGet$phone();

    public String getPhone() {
        return realmGet$phone();
    }

    @Override
    public abstract String realmGet$email();

    public String getEmail() {
        return realmGet$email();
    }

    @Override
    public abstract String realmGet$website();

    public String getWebsite() {
        return realmGet$website();
    }

    @Override
    public abstract String realmGet$bio();

    public String getBio() {
        return realmGet$bio();
    }

    @Override
    public abstract String realmGet$avatarUrl();

    public String getAvatarUrl() {
        return realmGet$avatarUrl();
    }

    @Override
    public abstract String realmGet$displayName();

    public String getDisplayName() {
        return realmGet$displayName();
    }

    @Override
    public abstract String realmGet$country();

    public String getCountry() {
        return realmGet$country();
    }

    public long getAuthorId() {
        return realmGet$authorId();
    }

    /**
     * The fact sheet: the name as headline, then up to four labelled values; a value that is
     * missing has no label, so it is left out.
     */
    public String getHeadline() {
        // The headline uses the display name, not first and last name joined, so it can differ
        // from the first two values of the sheet.
        return getDisplayName();
    }

    /**
     * Returns the label only when the value has text: label("Country", null) and label("Country",
     * "") both give null, while label("Country", "France") gives "Country".
     */
    private static String label(String label, String value) {
        return value == null || value.isEmpty() ? null : label;
    }

    public String getFirstLabel() {
        return label("First name", getFirstName());
    }

    /**
     * The value half of the first pair is returned as it is, so it may be null or empty at the
     * same time as getFirstLabel returns null.
     */
    public String getFirstValue() {
        return getFirstName();
    }

    public String getSecondLabel() {
        return label("Last name", getLastName());
    }

    public String getSecondValue() {
        return getLastName();
    }

    public String getThirdLabel() {
        return label("Country", getCountry());
    }

    public String getThirdValue() {
        return getCountry();
    }

    public String getFourthLabel() {
        return label("E-mail", getEmail());
    }

    public String getFourthValue() {
        return getEmail();
    }
}
