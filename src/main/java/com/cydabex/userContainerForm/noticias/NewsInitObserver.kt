package com.cydabex.userContainerForm.noticias

import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.rx.RxErrorObserver

/**
 * [Objeto de consulta][RxErrorObserver] que gestiona la carga inicial y el bind de las noticias
 * que se muestran al usuario por la información de las últimas noticias.
 */
class NewsInitObserver constructor(
    private val newsFragment: NewsFragment,
    abstractActivity: AbstractActivity
) : RxErrorObserver<Unit>(abstractActivity) {

    override fun onSuccess2(unit: Unit) {
        super.onSuccess2(unit)
        // The list is built only here, so the adapter exists before setItems. dataLoaded is set
        // last, so a failed load leaves it false and the next visibility retries.
        if (newsFragment.view == null) return
        newsFragment.setupRecyclerView()
        newsFragment.newsAdapter.submitList(newsFragment.newsService.getNewsBeanList2().toMutableList())
        newsFragment.dataLoaded = true
    }
}
