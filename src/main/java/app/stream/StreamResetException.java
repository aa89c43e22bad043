/*
 * IOException for a reset stream; the okhttp ErrorCode is kept in a public field and also appended
 * to the message.
 */
package app.stream;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public final class StreamResetException extends IOException {
    public final ErrorCode stream;

    public StreamResetException(ErrorCode stream) {
        super("stream was reset: " + stream);
        this.stream = stream;
    }
}
