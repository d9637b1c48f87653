package injector;

/**
 * The base of the app's subcomponent declarations (the home feed's ChildComponent and
 * ParentComponent, the article's ViewComponent and ViewModelComponent) and of their builders.
 * It declares no members: each subcomponent adds its own.
 */
public interface ComponentBase {
  interface Builder {
  }
}
