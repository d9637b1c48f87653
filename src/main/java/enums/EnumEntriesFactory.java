/*
 * Exposes Kotlin's enumEntries to Java under three names; each static method hands the given array
 * straight to EnumEntriesKt.enumEntries and returns its result, so all three behave alike.
 */
package enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** kotlin.enums.EnumEntriesKt.enumEntries under renamed names. */
public final class EnumEntriesFactory {
  private EnumEntriesFactory() {}

  public static <E extends Enum<E>> EnumEntries<E> create(E[] entries) {
    return EnumEntriesKt.enumEntries(entries);
  }

  public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
    return EnumEntriesKt.enumEntries(entries);
  }

  public static <E extends Enum<E>> EnumEntries<E> fromValues(E[] entries) {
    return EnumEntriesKt.enumEntries(entries);
  }
}
