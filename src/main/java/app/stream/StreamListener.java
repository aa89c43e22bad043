/*
 * Callback interface for events on numbered streams: the header block of an incoming request,
 * later header blocks, data read from an okio BufferedSource, and resets carrying an okhttp
 * ErrorCode. The DEFAULT instance returns true from every boolean callback, reads and drops any
 * data, and does nothing on reset.
 */
package app.stream;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okio.BufferedSource;

/** Listener to be notified of streams. */
public interface StreamListener {

    /** Accepts every stream and discards all received data. */
     StreamListener DEFAULT = new StreamListener() {
        @Override
        public boolean onRequest(int streamId, List headerBlock) {
            return true;
        }

        @Override
        public boolean onHeaders(int streamId, List headerBlock, boolean last) {
            return true;
        }

        @Override
        public boolean onData(int streamId, BufferedSource source, int byteCount, boolean inFinished) throws IOException {
            // skip reads and drops the byteCount bytes so they are not left in the source for
            // later reads.
            source.skip(byteCount);
            return true;
        }

        @Override
        public void onReset(int streamId, ErrorCode errorCode) {

        }
    } ;


    boolean onRequest(int streamId, List headerBlock);

    boolean onHeaders(int streamId, List headerBlock, boolean inFinished);

    boolean onData(int streamId, BufferedSource source, int byteCount,
                          boolean inFinished) throws IOException;

    void onReset(int streamId, ErrorCode errorCode);

}
