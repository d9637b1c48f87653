package app.factory;

import app.cards2.NavigationBar;
import app.ui.Caption;
import app.ui.Link;

public interface ComponentFactory {
    /**
     * Its only abstract method, so a lambda can implement this interface.
     */
    Caption create(NavigationBar navigationBar, Link link);
}
