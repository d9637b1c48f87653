package app.prinotia.injection;

/**
 * Declares nothing of its own; all its members come from la0.b_2 and la0.b_2.a_2.
 */
public interface SubcomponentBuilder extends la0.b_2 {

    interface Builder extends la0.b_2.a_2 {
    }
}
