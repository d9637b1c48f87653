// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package manifest

enum class ManifestFormat { DASH, HLS, NONE }
