/*
 * Media kinds with fixed integer codes: video 0, photo 1, loading 2.
 */
package media

enum class MediaType(val code: Int) {
    VIDEO(0), PHOTO(1), LOADING(2)
}
