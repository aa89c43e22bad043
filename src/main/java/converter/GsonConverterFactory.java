package converter;

import G.d_2;

import M.n_2;

import java.lang.reflect.Type;

public final class GsonConverterFactory extends d_2.a_2 {

    private final M.d_2 gson;

    public GsonConverterFactory(M.d_2 gson) {
        this.gson = gson;
    }

    /**
     * Builds a new converter on every call, all sharing one gson instance.
     */
    @Override
    public d_2 a(Type type) {
        n_2 adapter = gson.f(R.a_2.b(type));
        return new GsonResponseConverter(gson, adapter);
    }
}
