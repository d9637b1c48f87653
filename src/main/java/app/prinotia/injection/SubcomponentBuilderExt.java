package app.prinotia.injection;

/**
 * Same shape as SubcomponentBuilder but a distinct type, so neither can stand in for the other.
 */
public interface SubcomponentBuilderExt extends la0.b_2 {

    interface Builder extends la0.b_2.a_2 {
    }
}
