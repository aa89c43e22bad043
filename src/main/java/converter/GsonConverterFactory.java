/*
 * Retrofit converter factory that turns response bodies into objects with a given Gson instance.
 * For each requested type it looks up the Gson TypeAdapter and wraps it in a
 * GsonResponseConverter. Request body conversion is not overridden, so Retrofit's default applies
 * to it.
 */
package converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up when Retrofit asks for a converter, not for each response, and
        // the returned converter reuses it.
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseConverter(gson, adapter);
    }
}
