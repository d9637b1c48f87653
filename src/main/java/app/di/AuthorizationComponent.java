/*
 * Exposes AuthorizationChanges; its Builder takes no inputs before build.
 */
package app.di;

import feedrepository.AuthorizationChanges;

public interface AuthorizationComponent {
    AuthorizationChanges authorizationChanges();

    interface Builder {
        AuthorizationComponent build();
    }
}
