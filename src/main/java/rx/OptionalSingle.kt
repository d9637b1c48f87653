package rx

import com.google.common.base.Optional
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * A Maybe as a Single that always succeeds unless the Maybe fails: present with the item, absent
 * when the Maybe completes empty.
 */
fun <T : Any> Maybe<T>.toOptionalSingle(): Single<Optional<T>> =
    map { Optional.of(it) }.toSingle(Optional.absent())
