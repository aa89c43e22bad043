package platform;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

/**
 * Holds the platform pieces (logger, main thread support) that the event bus uses on Android.
 */
public abstract class PlatformHolder {
    public final Logger logger;

    public final MainThreadSupport mainThreadSupport;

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

    public PlatformHolder(Logger logger, MainThreadSupport mainThreadSupport) {
        this.logger = logger;
        this.mainThreadSupport = mainThreadSupport;
    }

}
