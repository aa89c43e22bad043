/*
 * Returns fonts as Chapter values wrapped in LoadResult. Repeated paths are answered from an
 * in-memory cache; a miss is fetched from the repository and then cached under its path.
 */
package app.loader;

import cache.MemoryCache;
import base.BaseAuthorLoader;
import base.LoaderConfig;
import app.factory.AppProviders;
import app.gallery.model.Chapter;
import results.LoadResult;
import app.sources.ResourceSource;

public class ResourceCache extends BaseAuthorLoader implements ResourceSource {
    private MemoryCache fontCache = null;

    public ResourceCache(LoaderConfig config)
    {
        super(config);
        fontCache = new MemoryCache();
    }

    @Override
    public void release() {
        fontCache = null;
    }

    @Override
    public LoadResult getFont(String path) {
        // Calls after release() fail because the cache field is null then; a path whose cached
        // value is null is fetched again.
        if(fontCache.get(path) != null)
            return LoadResult.of((Chapter) fontCache.get(path));
        else
            return loadFont(path);
    }

    private LoadResult loadFont(String path)
    {
        Chapter font = AppProviders.provideInstance().getRepository().getChapter(path);
        fontCache.put(path, font);
        return LoadResult.of(font);
    }
}
