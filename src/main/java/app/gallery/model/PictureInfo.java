/*
 * Abstract Realm model for a picture's data, read through abstract realmGet$ accessors that a
 * proxy subclass implements. equals, hashCode and toString are all built from the same seven
 * accessor values. Because of this, two distinct instances with equal values compare equal and
 * hash alike.
 */
package app.gallery.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_gallery_model_PictureInfoRealmProxyInterface;

public abstract class PictureInfo extends RealmObject implements app_gallery_model_PictureInfoRealmProxyInterface {
    public PictureInfo() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof accepts any subclass, so a proxy and an unmanaged instance with the same
        // values are equal; a null argument gives false.
        if (!(o instanceof PictureInfo)) return false;

        PictureInfo that = (PictureInfo) o;

        if (realmGet$idPicture() != that.realmGet$idPicture()) return false;
        if (realmGet$width() != that.realmGet$width()) return false;
        if (realmGet$height() != that.realmGet$height()) return false;
        if (realmGet$portrait() != that.realmGet$portrait()) return false;
        // Null-aware string comparison: both null counts as equal, exactly one null as unequal.
        if (realmGet$nameSmall() != null ? !realmGet$nameSmall().equals(that.realmGet$nameSmall())
                : that.realmGet$nameSmall() != null) return false;
        if (realmGet$extension() != null ? !realmGet$extension().equals(that.realmGet$extension())
                : that.realmGet$extension() != null) return false;
        return realmGet$comment() != null ? realmGet$comment().equals(that.realmGet$comment()) : that.realmGet$comment() == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, then mixes in each
        // further value with the factor 31 in a fixed order, where a null string adds 0; for
        // example, id 5 gives 5 ^ 0 = 5 as the start value.
        int r = (int)(realmGet$idPicture() ^ (realmGet$idPicture() >>> 32));
        r = r * 31 + (realmGet$nameSmall() != null ? realmGet$nameSmall().hashCode() : 0);
        r = r * 31 + (realmGet$extension() != null ? realmGet$extension().hashCode() : 0);
        r = r * 31 + (realmGet$comment() != null ? realmGet$comment().hashCode() : 0);
        r = r * 31 + (int)(realmGet$width() ^ (realmGet$width() >>> 32));
        r = r * 31 + (int)(realmGet$height() ^ (realmGet$height() >>> 32));
        r = r * 31 + (int)(realmGet$portrait() ^ (realmGet$portrait() >>> 32));
        return r;
    }

    @Override
    public String toString() {
        return "Picture{" +
                "idPicture=" + realmGet$idPicture() +
                ", nameSmall='" + realmGet$nameSmall() + '\'' +
                ", extension='" + realmGet$extension() + '\'' +
                ", comment='" + realmGet$comment() + '\'' +
                ", width=" + realmGet$width() +
                ", height=" + realmGet$height() +
                ", portrait=" + realmGet$portrait() +
                '}';
    }

    @Override
    public abstract long realmGet$idPicture();

    public long getIdPicture() { return realmGet$idPicture(); }

    @Override
    public abstract String realmGet$nameSmall();

    public String getNameSmall() { return realmGet$nameSmall(); }

    @Override
    public abstract String realmGet$extension();

    public String getExtension() { return realmGet$extension(); }

    public abstract void setExtensionValue(String s);

    /**
     * Forwards to the abstract setExtensionValue; since the extension takes part in equals and
     * hashCode, changing it while the instance sits in a hash set or map key leaves it under the
     * old hash.
     */
    public void setExtension(String extension) {
        setExtensionValue(extension);
    }

    @Override
    public abstract String realmGet$comment();

    public String getComment() { return realmGet$comment(); }

    /**
     * In this class width, height and portrait are read only by equals, hashCode and toString;
     * none of them has a public getter.
     */
    @Override
    public abstract long realmGet$width();

    @Override
    public abstract long realmGet$height();

    @Override
    public abstract long realmGet$portrait();
}
