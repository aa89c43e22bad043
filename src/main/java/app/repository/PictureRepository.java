/*
 * Contract for looking up one PictureInfo by its integer picture id.
 */
package app.repository;

import app.gallery.model.PictureInfo;

public interface PictureRepository {
    PictureInfo findPicture(int pictureId);
}
