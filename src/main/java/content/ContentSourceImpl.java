package content;

public class ContentSourceImpl implements ContentSource {
    private final ContentSourceParams params;

    public ContentSourceImpl(ContentSourceParams params) {
        this.params = params;
    }
}
