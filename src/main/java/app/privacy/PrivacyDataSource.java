/*
 * Contract for a source offering a raw RxJava Single plus label and key strings.
 */
package app.privacy;

import io.reactivex.Single;

public interface PrivacyDataSource {
  Single observeResult();

  String getLabel();

  String getKey();
}
