/*
 * Maps picture addresses written against a fixed named host onto the host set at run time, and
 * downloads them as bitmaps. download calls resolve, which reads baseUrl from preferences on every
 * call, so a change to picture_host applies to the next download without a restart. All members
 * are static and share one OkHttpClient.
 */
package services;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The host the pictures are downloaded from. The code names it by its public address; the setting
 * picture_host (a preference, defaulting to the string resource) says where it is reached.
 */
public final class PictureHost {
    public static final String NAMED_HOST = "http://www.pictures.example/";
    public static final String AUTHOR_PICTURES = NAMED_HOST + "common/images/auteur/";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private PictureHost() {
    }

    public static String baseUrl() {
        Context context = OnelittleAngelApplication.instance;
        return context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
                .getString("picture_host", context.getString(R.string.picture_host));
    }

    /** The address a named picture address is fetched from. */
    public static String resolve(String url) {
        // Only the prefix is swapped: NAMED_HOST + "a/b.png" becomes baseUrl() + "a/b.png", and
        // any other address comes back unchanged.
        return url.startsWith(NAMED_HOST) ? baseUrl() + url.substring(NAMED_HOST.length()) : url;
    }

    /** GETs the picture and decodes it; fails on an HTTP error or data that is no picture. */
    public static Bitmap download(String url) throws IOException {
        // execute() blocks until the response arrives, so this must run off the main thread, as it
        // does inside the background task of Result.load. Try-with-resources closes the response
        // on every path.
        try (Response response = CLIENT.newCall(new Request.Builder().url(resolve(url)).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
            if (bitmap == null) {
                throw new IOException("Not a picture: " + url);
            }
            return bitmap;
        }
    }
}
