package app.factory;

import com.sc.fr.islam.OnelittleAngelApplication;

import services.ServiceHub;
import di.AppComponent;

public abstract class AppProviders {

    /**
     * Returns an instance of {@link ServiceHub}
     *
     * @return instance of {@link ServiceHub}
     */
    public static ServiceHub provideInstance() {
        // Returns whatever ServiceHub.getInstance gives. No instance is created here.
        return ServiceHub.getInstance();
    }



    /**
     * The same {@link ServiceHub} as {@link #provideInstance()}.
     */
    public static ServiceHub get() {
        return provideInstance();
    }

    /**
     * Every call creates a new AppComponent for the given app.
     */
    public static AppComponent provideAppComponent(OnelittleAngelApplication app) {
        return new AppComponent(app);
    }

}
