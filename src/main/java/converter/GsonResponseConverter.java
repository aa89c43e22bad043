/*
 * Decodes an OkHttp response body as JSON, using a Gson reader and the TypeAdapter chosen by
 * GsonConverterFactory. convert casts its argument and forwards it to fromBody, which closes the
 * body whether or not reading succeeds.
 */
package converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

/**
 * Gson converter that reads a response body into the requested type.
 */
final class GsonResponseConverter implements Converter {

    private final Gson gson;
    private final TypeAdapter adapter;

    GsonResponseConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        // Any value that is not a ResponseBody fails here with a ClassCastException.
        return fromBody((ResponseBody) value);
    }

    public Object fromBody(ResponseBody body) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(body.charStream());
        try {
            // A malformed body surfaces as the adapter's exception, and the finally block still
            // closes the body so its resources are released.
            return adapter.read(jsonReader);
        } finally {
            body.close();
        }
    }
}
