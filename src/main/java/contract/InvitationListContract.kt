/*
 * Binds the invitation list view, handed a possibly null page of invitations, to a presenter that
 * loads whichever page the PageList names.
 */
package contract

import com.solsavio.account.model.InvitationModel
import com.solsavio.common.model.PageModel
import com.solsavio.common.base.page.PageList
import ui.base.BasePresenter
import ui.base.BaseView

/** The invitation list (InvitationActivity and InvitationListPresenter). */
interface InvitationListContract {
    interface View : BaseView {
        fun setInvitations(model: PageModel<InvitationModel>?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadInvitations(pageList: PageList)
    }
}
