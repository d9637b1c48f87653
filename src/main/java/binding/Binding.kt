package binding

/**
 * A binding between a component and what it is bound to; [app.binding2.EmptyBinding] is the one
 * that binds nothing.
 */
interface Binding
