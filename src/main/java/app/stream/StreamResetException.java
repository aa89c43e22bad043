package app.stream;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final ExpandAnimations stream;

    /**
     * The error code goes into the message and also stays readable from the field.
     */
    public StreamResetException(ExpandAnimations stream) {
        super("stream was reset: " + stream);
        this.stream = stream;
    }
}
