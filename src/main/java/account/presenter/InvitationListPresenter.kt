/*
 * Loads one page of the invitation list. The page number and page size come from the given
 * PageList. On success, the empty state is cleared and the page model goes to the view. On
 * failure, the recycler view's state is set from the error message and the current item count.
 */
package account.presenter

import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.account.model.InvitationModel
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import contract.InvitationListContract

internal class InvitationListPresenter : InvitationListContract.Presenter() {

    override fun loadInvitations(pageList: PageList) {
        // The page number is sent as a string under "current", and pageLimit is sent as "size".
        val params = HttpParams().append("current", pageList.page.toString())
                .append("size", pageList.pageLimit)
                .map
        val subscribe = object : EvidenceResponseSubscriber<PageModel<InvitationModel>>() {
            override fun onSuccess(data: PageModel<InvitationModel>?) {
                super.onSuccess(data)
                // hideEmpty() runs before the new page is handed to the view.
                hideEmpty()
                // The data may be null, and the view receives it unchanged.
                view?.setInvitations(data)
            }

            override fun onFailure(e: Throwable?, message: String?) {
                super.onFailure(e, message)
                // The error message is passed to setState together with how many items the list
                // already holds.
                getRecyclerView().setState(message, pageList.currentCount)
            }
        }
        addDisposable(AccountSubscribe.getInvitationList(params)
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(subscribe))
    }
}
