/*
 * Loads the commission totals and the paged commission entries for its view, and opens the
 * withdrawal screen with the amount still withdrawable. loadDetail stores the totals in detail,
 * which withdraw reads later. So withdraw only carries an amount after a successful loadDetail;
 * otherwise the WithdrawalInfoModel gets a null amount. Each request is kept as a disposable, runs
 * through ioToMain and answers on the view.
 */
package mvp

import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.account.model.CommissionDetailModel
import com.solsavio.account.model.CommissionModel
import com.solsavio.account.model.WithdrawalInfoModel
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import com.solsavio.common.utils.FormatUtils
import contract.CommissionContract
import router.RouterHelper
import ui.base.BasePresenter

/** Commission totals and entries; withdraw opens the withdrawal with what can be withdrawn. */
class CommissionPresenter : BasePresenter<CommissionContract.View>() {
    /**
     * Holds the last totals from loadDetail and stays null until the first successful answer.
     */
    private var detail: CommissionDetailModel? = null

    fun loadDetail() {
        addDisposable(AccountSubscribe.getCommissionDetail().compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<CommissionDetailModel>() {
                override fun onSuccess(data: CommissionDetailModel?) {
                    // A null body still becomes an empty model, so after any success both the view
                    // and withdraw see a non-null detail.
                    detail = data ?: CommissionDetailModel()
                    view?.onCommissionDetail(detail)
                }

                override fun onFailure(throwable: Throwable?, msg: String?) = doResponse(msg)
            }))
    }

    fun loadPage(pageList: PageList) {
        // Page number and page size are sent as current and size.
        val params = HttpParams().append("current", pageList.page).append("size", pageList.pageLimit).map
        addDisposable(AccountSubscribe.getCommissionList(params).compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<PageModel<CommissionModel>>() {
                override fun onSuccess(data: PageModel<CommissionModel>?) {
                    getRecyclerView().finishLoading()
                    hideEmpty()
                    view?.onCommissionList(data ?: PageModel())
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    // On failure the list gets the message and the count of rows already loaded,
                    // and decides its state from these.
                    getRecyclerView().setState(msg, pageList.currentCount)
                }
            }))
    }

    fun withdraw() {
        // Withdrawable is commissionAmount minus commissionWithdrawalAmount, with a missing
        // withdrawn amount taken as 0.0: e.g. 120.5 − 20.0 = 100.5. It is null when there is no
        // detail or no commissionAmount.
        val amount = detail?.commissionAmount?.let { FormatUtils.subtract(it, detail?.commissionWithdrawalAmount ?: 0.0) }
        // Without an activity nothing opens.
        val activity = getActivity() ?: return
        RouterHelper.navigation(activity, "/account/WithdrawalActivity",
            PageParams().append("bundleBean", WithdrawalInfoModel().apply { this.amount = amount }))
    }
}
