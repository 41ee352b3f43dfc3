/*
 * Row kinds for a results list, each with an int code for use as a view type.
 */
package com.cydabex.listadapters

enum class ResultadosRowType(val code: Int) {
    SCANNER(0),
    RESULTADO(1),
    LOADING(2),
    UPDATE(3);
}
