package app.gallery.model;

import io.realm.A0_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model base. Every named getter delegates to an abstract accessor supplied by a subclass.
 */
public abstract class Author extends RealmObject implements A0_2 {
    public Author() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public abstract long a0();

    @Override
    public abstract String F();

    public String getLastName() {
        return F();
    }

    /**
     * a() is the first name here, unlike in the other models.
     */
    @Override
    public abstract String a();

    public String getFirstName() {
        return a();
    }

    @Override
    public abstract String k0();

    public String getPhone() {
        return k0();
    }

    @Override
    public abstract String C();

    public String getEmail() {
        return C();
    }

    @Override
    public abstract String e0();

    public String getWebsite() {
        return e0();
    }

    @Override
    public abstract String l0();

    public String getBio() {
        return l0();
    }

    @Override
    public abstract String D();

    public String getAvatarUrl() {
        return D();
    }

    @Override
    public abstract String Z();

    public String getDisplayName() {
        return Z();
    }

    @Override
    public abstract String f0();

    public String getCountry() {
        return f0();
    }

    /**
     * Reads the id through a0().
     */
    public long getAuthorId() {
        return a0();
    }

    /**
     * The fact sheet: the name as headline, then up to four labelled values; a value that is
     * missing has no label, so it is left out.
     */
    public String getHeadline() {
        return getDisplayName();
    }

    private static String label(String label, String value) {
        return value == null || value.isEmpty() ? null : label;
    }

    public String getFirstLabel() {
        return label("First name", getFirstName());
    }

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
