package di;

import com.sc.fr.islam.OnelittleAngelApplication;

/**
 * The application's components, built for the running application.
 */
public class AppComponent {
    private final OnelittleAngelApplication application;

    public AppComponent(OnelittleAngelApplication application) {
        this.application = application;
    }
}
