/*
 * Turns tab names pushed into a Subject into DeepLink home events. The subject comes from a
 * SubjectViewModel held by the activity's ViewModelProvider, so calls for the same activity share
 * one ViewModel while its store lives.
 */
package app.di5

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.home.HomeEvent
import home2.SubjectViewModel
import io.reactivex.Observable
import io.reactivex.subjects.Subject

class HomeTabStreams {

    fun tabSelections(selectionSubject: Subject<String>): Observable<HomeEvent> {
        return selectionSubject.map {
            createTabEvent(it)
        }
    }

    fun getSelectionSubject(activity: AppCompatActivity): Subject<String> {
        return ViewModelProvider(activity).get(SubjectViewModel::class.java).subject
    }

    companion object {
        fun createTabEvent(tabName: String): HomeEvent {
            return HomeEvent.DeepLink(tabName)
        }
    }
}
