/*
 * Row kinds for the news list, each with the int code used as its RecyclerView view type.
 */
package com.cydabex.listadapters

enum class NewsRowType(val code: Int) {
    IMPORTANT_NEWS(0),
    REGULAR_NEWS(1),
    LOADING(2);

}
