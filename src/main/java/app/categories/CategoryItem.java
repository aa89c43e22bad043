/*
 * A CategoryNode that can also carry a chapter id and an artist. Its three constructors build an
 * empty item, a copy of a node's title, revision and start offset, or a leaf whose revision holds
 * a count.
 */
package app.categories;

/**
 * A category node, or a leaf item built from an album.
 */
public class CategoryItem extends CategoryNode {
    public int chapterId;
    public String artist;

    public CategoryItem() {
    }

    /**
     * Copies the node's own values, not its children or items.
     */
    public CategoryItem(CategoryNode node) {
        this.title = node.title;
        this.revision = node.revision;
        this.startOffset = node.startOffset;
    }

    public CategoryItem(int id, int chapterId, String title, String artist, int count) {
        this.id = id;
        this.chapterId = chapterId;
        this.title = title;
        this.artist = artist;
        // The count goes into revision, which link() passes on as rating and then as number.
        this.revision = count;
    }
}
