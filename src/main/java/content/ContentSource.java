package content;

/**
 * The pages of a text to read.
 */
public interface ContentSource {
}
