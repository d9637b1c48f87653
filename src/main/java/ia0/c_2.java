package ia0;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.internal.Util;

/** com.squareup.moshi.internal.Util under its shrunk name. */
public final class c_2 {
  private c_2() {}

  /** Util.unexpectedNull. */
  public static JsonDataException x(String propertyName, String jsonName, JsonReader reader) {
    return Util.unexpectedNull(propertyName, jsonName, reader);
  }

  /** Util.missingProperty. */
  public static JsonDataException o(String propertyName, String jsonName, JsonReader reader) {
    return Util.missingProperty(propertyName, jsonName, reader);
  }
}
