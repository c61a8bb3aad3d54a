/*
 * Reuses the chain list view, so search results arrive through showList; the presenter adds an
 * attestation type and keyword to the paging.
 */
package contract

import com.solsavio.common.base.page.PageList
import ui.base.BasePresenter

/** Keyword search over chain attestations (ChainSearchActivity). */
interface KeywordChainContract {
    interface View : ChainListContract.View

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadAccessDetail(ano: String?, type: String?)
        abstract fun loadKeywordChain(pageList: PageList, attestationType: String, keyword: String)
    }
}
