/*
 * Supplies the heading and the text that ContentSourceImpl puts into its single page.
 */
package content;

/**
 * What a ContentSource is built from: the heading and the text to read.
 */
public interface ContentSourceParams {
    String getHeading();

    String getText();
}
