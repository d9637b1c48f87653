package reactive

import com.jakewharton.rxrelay2.Relay

/**
 * A relay that screens publish their events into and observe them from (SubjectModule hands out a
 * new PublishRelay each time).
 */
typealias Entry = Relay<Any>
