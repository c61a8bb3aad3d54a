/*
 * Declares the message centre's two sides: the presenter fetches a page of messages and marks one
 * read, and the view receives a loaded page through listSuccess and a read row's position through
 * readSuccess.
 */
package account.contract

import com.solsavio.account.model.MessageModel
import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel
import ui.base.BasePresenter
import ui.base.BaseView

/** The message centre: a paged list, read one, delete. */
interface MessageContract {
    interface View : BaseView {
        fun listSuccess(model: PageModel<MessageModel>?)

        fun readSuccess(position: Int)

    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getMessageList(pageList: PageList)

        abstract fun readMessage(newsId: String, position: Int)
    }
}
