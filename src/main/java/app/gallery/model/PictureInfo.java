package app.gallery.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.y0_2;

/**
 * Realm model base with value equality over seven abstract accessors, whose storage comes from
 * subclasses.
 */
public abstract class PictureInfo extends RealmObject implements y0_2 {
    public PictureInfo() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than a class check, so a subclass instance can equal a plain instance.
        if (!(o instanceof PictureInfo)) return false;

        PictureInfo that = (PictureInfo) o;

        if (c0() != that.c0()) return false;
        if (Y() != that.Y()) return false;
        if (q0() != that.q0()) return false;
        if (j0() != that.j0()) return false;
        // String fields count as equal when both are null.
        if (m0() != null ? !m0().equals(that.m0())
                : that.m0() != null) return false;
        if (O() != null ? !O().equals(that.O())
                : that.O() != null) return false;
        return o() != null ? o().equals(that.o()) : that.o() == null;

    }

    @Override
    public int hashCode() {
        // Folds the long into an int the same way Long.hashCode does. For example, 0x1_0000_0002
        // gives 1 ^ 2 = 3.
        int r = (int)(c0() ^ (c0() >>> 32));
        // Uses the same seven values as equals, so objects that are equal always hash equal.
        r = r * 31 + (m0() != null ? m0().hashCode() : 0);
        r = r * 31 + (O() != null ? O().hashCode() : 0);
        r = r * 31 + (o() != null ? o().hashCode() : 0);
        r = r * 31 + (int)(Y() ^ (Y() >>> 32));
        r = r * 31 + (int)(q0() ^ (q0() >>> 32));
        r = r * 31 + (int)(j0() ^ (j0() >>> 32));
        return r;
    }

    @Override
    public String toString() {
        // The labels in this string are the only names given to Y(), q0() and j0().
        return "Picture{" +
                "idPicture=" + c0() +
                ", nameSmall='" + m0() + '\'' +
                ", extension='" + O() + '\'' +
                ", comment='" + o() + '\'' +
                ", width=" + Y() +
                ", height=" + q0() +
                ", portrait=" + j0() +
                '}';
    }

    @Override
    public abstract long c0();

    public long getIdPicture() { return c0(); }

    @Override
    public abstract String m0();

    public String getNameSmall() { return m0(); }

    @Override
    public abstract String O();

    public String getExtension() { return O(); }

    public abstract void setExtensionValue(String s);

    public void setExtension(String extension) {
        setExtensionValue(extension);
    }

    @Override
    public abstract String o();

    public String getComment() { return o(); }

    @Override
    public abstract long Y();

    @Override
    public abstract long q0();

    @Override
    public abstract long j0();
}
