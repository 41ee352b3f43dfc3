package com.cydabex.userContainerForm.noticias

import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.rx.RxErrorObserver

/**
 * [Objeto de consulta][RxErrorObserver] que gestiona la carga de nuevas noticias cuando el usuario
 * realiza la acción de "cargar más resultados", si procede.
 */
class NewsLoadObserver(
    private val newsFragment: NewsFragment,

    abstractActivity: AbstractActivity
) : RxErrorObserver<Unit>(abstractActivity) {

    override fun onSuccess2(unit: Unit) {
        super.onSuccess2(unit)
        // Replaces the adapter items with the service's whole list. The adapter already exists
        // because load-more is triggered from it.
        newsFragment.newsAdapter.submitList(newsFragment.newsService.getNewsBeanList2().toMutableList())
    }
}
