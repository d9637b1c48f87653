/*
 * ViewModel holding a PublishSubject of strings, which emits only to current subscribers and
 * replays nothing.
 */
package home2

import androidx.lifecycle.ViewModel

import io.reactivex.subjects.PublishSubject

class SubjectViewModel : ViewModel() {

    val subject: PublishSubject<String> = PublishSubject.create()
}
