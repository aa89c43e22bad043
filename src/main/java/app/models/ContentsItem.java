package app.models;

import java.util.List;

/**
 * A node of a table of contents: a title and a rating, with either child nodes or, at a leaf,
 * its sections.
 */
public class ContentsItem {
    public int id;
    public String title;
    public int rating;
    public int wordCount;
    public List children;
    public List sections;
}
