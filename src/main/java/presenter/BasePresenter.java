package presenter;

/**
 * Base of the presenters, which hold a screen's data apart from its views.
 */
public abstract class BasePresenter {
}
