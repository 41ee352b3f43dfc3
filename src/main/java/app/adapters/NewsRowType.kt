/*
 * Row kinds for the news list; each value is used as its RecyclerView view type.
 */
package app.adapters

enum class NewsRowType(val value: Int) { IMPORTANT_NEWS(0), REGULAR_NEWS(1), LOADING(2) }
