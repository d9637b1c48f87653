package app.di.factory;

import la0.b_2;

/**
 * Adds no members. It and its Builder only extend b_2 and b_2.a_2.
 */
public interface SubComponent extends b_2 {
  interface Builder extends b_2.a_2 { }
}
