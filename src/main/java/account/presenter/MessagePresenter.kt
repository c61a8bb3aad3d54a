/*
 * Loads a page of messages, marks one message read and deletes messages, each by building request
 * parameters with HttpParams, sending them through AccountSubscribe, and moving the result to the
 * main thread with ioToMain. Every subscription is registered with addDisposable. The list and
 * read results go straight to the view through listSuccess and readSuccess. A successful deletion
 * is announced only as an RxBus event, so screens that listen for it can refresh. Only the read
 * call shows and hides a progress dialog.
 */
package account.presenter

import account.contract.MessageContract
import com.solsavio.account.R
import com.solsavio.account.model.MessageModel
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import app.evidence.callback.EvidenceResponseSubscriber

/**
 * Description:消息中心
 */
class MessagePresenter : MessageContract.Presenter() {
    /**
     * 获取消息列表
     * @return Unit
     */
    override fun getMessageList(pageList: PageList) {
        // The page number is sent as text and the page size as pageLimit, so a request for page 3
        // with a limit of 20 asks the server for that window only.
        addDisposable(
            AccountSubscribe.messageList(
                HttpParams()
                    .append("pageNum", pageList.page.toString())
                    .append("pageSize", pageList.pageLimit)
                    .params()
            )
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<PageModel<MessageModel>>() {
                    override fun onSuccess(model: PageModel<MessageModel>?) {
                        // hideEmpty() runs before the result reaches the view, and the model is
                        // forwarded even when it is null.
                        super.onSuccess(model)
                        hideEmpty()
                        view?.listSuccess(model)
                    }

                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        // The page's currentCount is passed along with the empty-state drawable
                        // and placeholder text, so setState can take into account how much of the
                        // list is already loaded.
                        setState(getRecyclerView(), message, pageList.currentCount, R.drawable.img_data_empty, "无消息")
                    }
                })
        )
    }

    /**
     * Only newsId goes to the server; position is kept in the closure and handed back to the view
     * on success so it can update that row.
     */
    override fun readMessage(newsId: String, position: Int) {
        addDisposable(
            AccountSubscribe.messageRead(
                HttpParams()
                    .append("newsId", newsId)
                    .getMap()
            )
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                    override fun onSuccess(result: Any?) {
                        super.onSuccess(result)
                        view?.readSuccess(position)
                    }

                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        doResponse(message)
                    }

                    // onStart and onComplete pair the dialog with the request's lifetime.
                    override fun onStart() {
                        super.onStart()
                        view?.showDialog()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideDialog()
                    }
                })
        )
    }

    /**
     * 删除消息
     * @param ids LongArray
     * @return Unit
     */
    fun deleteMessages(ids: LongArray, isAll: Boolean) {
        // ids and isAll are not strings, so they go through appendAny and paramsAny instead of
        // append and params.
        addDisposable(
            AccountSubscribe.messageDelete(
                HttpParams()
                    .appendAny("ids", ids)
                    .appendAny("isAll", isAll)
                    .paramsAny()
            )
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                    }

                    override fun onSuccess(result: Any?) {
                        super.onSuccess(result)
                        hideEmpty()
                        // No view callback runs here; listeners for this action string are the
                        // only ones told that the deletion succeeded.
                        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_MESSAGE_UPDATE"))
                    }
                })
        )
    }

}
