package app.di.factories;

/**
 * Adds nothing to la0.b_2, and its builder only extends la0.b_2.a_2.
 */
public interface AppComponent extends la0.b_2 {

    public interface AppBuilder extends la0.b_2.a_2 {
    }
}
