package z;

import B.e_2;

import services.PictureHost;

/**
 * Stand-in for the network image client no registry serves, under the names its caller uses:
 * c(url) starts a GET, r sets the tag, q the priority, p builds the request, e executes it and
 * b gives the decoded Bitmap (null when the download failed). The GET is real, sent where the
 * app's picture host setting points.
 */
public final class a_2 {
    private a_2() {
    }

    public static Request c(String url) {
        return new Request(url);
    }

    /** A GET request being built, then run. */
    public static final class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public Request r(Object tag) {
            return this;
        }

        public Request q(e_2 priority) {
            return this;
        }

        public Request p() {
            return this;
        }

        public Response e() {
            try {
                return new Response(PictureHost.download(url));
            } catch (java.io.IOException e) {
                return new Response(null);
            }
        }
    }

    /** The outcome of a request. */
    public static final class Response {
        private final Object result;

        Response(Object result) {
            this.result = result;
        }

        public Object b() {
            return result;
        }
    }
}
