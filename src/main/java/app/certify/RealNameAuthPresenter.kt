/*
 * Checks a real-name form, submits it, and passes the returned certifyId and shortUrl with bizCode
 * to CertifyHelper.startVerify. When the verification reports a result, queryCertifyResult asks
 * the server for the outcome. On success it posts a user-state update on RxBus, sets result 10000
 * on the activity and finishes it. Both requests run through the io scheduler helper and are
 * registered with addSubscription. The calls go in order: submitAuth, then the verify callback,
 * then queryCertifyResult.
 */
package app.certify

import android.text.TextUtils
import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.certification.model.AliAuthModel
import com.solsavio.certification.subscribe.CertificationSubscribe
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerHelper
import com.solsavio.common.http.repository.HttpParams
import contract.CertifyContract
import helper.CertifyHelper

class RealNameAuthPresenter : CertifyContract.CertifyPresenterBase() {

    /**
     * The checks run in this order, and the first one that fails shows its message and returns, so
     * at most one message appears. A job of -1 counts as not chosen. bizCode is checked last and
     * is not sent to the server; it is only passed on to startVerify.
     */
    override fun submitAuth(username: String?, idCard: String?, job: Int?, bizCode: String?, select: Boolean) {
        if (TextUtils.isEmpty(username)) {
            view?.showMessage("请输入姓名")
            return
        }
        if (TextUtils.isEmpty(idCard)) {
            view?.showMessage("请输入身份证号")
            return
        }
        if (job == -1) {
            view?.showMessage("请选择职业")
            return
        }
        if (select == false) {
            view?.showMessage("请同意将以上信息用于平台的实名认证")
            return
        }
        if (TextUtils.isEmpty(bizCode)) {
            view?.showMessage("初始化失败")
            return
        }
        // Only the name, the idCard, the job as text and a fixed returnUrl go into the request.
        val param = HttpParams()
                .append("name", username)
                .append("idCard", idCard)
                .append("job", job.toString())
                .append("returnUrl", "baoquanverify://main")
                .params()
        addSubscription(CertificationSubscribe.submitCertification(param)
                .compose(SchedulerHelper.SchedulerProvider.io())
                .subscribeWith(object : EvidenceResponseSubscriber<AliAuthModel?>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoading()
                    }

                    // A failed submit reports the error through doResponse and hides the loading
                    // indicator itself.
                    override fun onFailure(e: Throwable?, error: String?) {
                        super.onFailure(e, error)
                        doResponse(error)
                        view?.hideLoading()
                    }

                    // The verification runs in its own screen, so loading ends with this request.
                    override fun onComplete() {
                        super.onComplete()
                        view?.hideLoading()
                    }

                    override fun onSuccess(data: AliAuthModel?) {
                        super.onSuccess(data)
                        // 阿里认证
                        CertifyHelper.startVerify(activity!!, bizCode, data?.certifyId, data?.shortUrl, object : CertifyHelper.CertifyListener {
                            override fun onShowVerify() {
                                view?.showVerify(data?.certifyId ?: "")
                            }

                            override fun onCertifyResult(certifyId: String, response: String) {
                                // The query uses the certifyId handed back by the verification,
                                // not the one from the submit response.
                                queryCertifyResult(certifyId)
                            }

                            override fun onVerifyError(result: String) {
                                doResponse(result)
                            }
                        })
                    }
                }))
    }

    override fun queryCertifyResult(certifyId: String) {
        addSubscription(CertificationSubscribe.queryCertification(certifyId)
                .compose(SchedulerHelper.SchedulerProvider.io())
                .subscribeWith(object : EvidenceResponseSubscriber<Any?>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoading()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideLoading()
                    }

                    // The update event is posted before the screen closes. 10000 is the result
                    // code the calling screen receives.
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        RxBus.getInstance().post(RxEvent("com.solsavio.evidence.APP_USER_STATE_INFO_UPDATE"))
                        activity?.setResult(10000)
                        activity?.finish()
                    }

                    // On failure the screen stays open and the error goes to doResponse.
                    override fun onFailure(e: Throwable?, error: String?) {
                        super.onFailure(e, error)
                        doResponse(error)
                    }

                }))
    }

}
