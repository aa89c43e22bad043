package platform;

import B2.g_2;
import B2.h_2;

/**
 * 事件总线支持的平台抽象持有处理
 */
public abstract class PlatformHolder {
    public final g_2 logger;

    public final h_2 mainThreadSupport;

    /**
     * Built once when the class loads. It stays null when no Android main looper is reachable or
     * when creation fails.
     */
    private static final PlatformHolder instance = AndroidComponents.hasMainLooper() ?
            AndroidComponents.create() : null;

    public static boolean isAvailable() {
        return instance != null;
    }

    public static PlatformHolder getInstance() {
        return instance;
    }

    public PlatformHolder(g_2 logger, h_2 mainThreadSupport) {
        this.logger = logger;
        this.mainThreadSupport = mainThreadSupport;
    }

}
