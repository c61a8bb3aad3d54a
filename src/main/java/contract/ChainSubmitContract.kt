package contract

import com.solsavio.evidence.model.ChainFile
import ui.base.BasePresenter
import ui.base.BaseView

/** Files or one typed hash put on the chain after paying (ChainSubmitActivity). */
interface ChainSubmitContract {
    interface View : BaseView {
        fun addChainFile(file: ChainFile)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun submit(
            pageType: String?, v: android.view.View, label: String?, fileHashList: List<ChainFile>?,
            fileName: String?, fileHash: String?, isChecked: Boolean
        )

        abstract fun showFileSourceDialog()
    }
}
