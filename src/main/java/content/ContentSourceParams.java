package content;

/**
 * What a ContentSource is built from.
 */
public interface ContentSourceParams {
}
