/*
 * Row kinds of the history list; value is the RecyclerView view-type int.
 */
package grouphistory

enum class MovementType(val value: Int){
    MOVEMENT(0),
    LOADING(1)
}
