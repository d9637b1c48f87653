// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package authrequest

object ClientIdRequest {
    const val CLIENT_ID_REQUEST = "clientId"
}
