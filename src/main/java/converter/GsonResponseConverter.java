package converter;

import G.d_2;

import M.n_2;

import o2.C_2;

import java.io.IOException;

/**
 * Gson 反序列化转换器
 */
final class GsonResponseConverter implements d_2 {

    private final M.d_2 gson;
    private final n_2 adapter;

    GsonResponseConverter(M.d_2 gson, n_2 adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object value) throws IOException {
        return fromBody((C_2) value);
    }

    /**
     * The body is closed even when parsing throws, so the response is always released.
     */
    public Object fromBody(C_2 body) throws IOException {
        S.a_2 jsonReader = gson.j(body.L());
        try {
            return adapter.b(jsonReader);
        } finally {
            body.close();
        }
    }
}
