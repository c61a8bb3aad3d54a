/*
 * Lists messages page by page with a PageList. A page reset reloads from the first page, and
 * load-more asks onLoad whether another page exists. Tapping an unread row (readStatus "0") asks
 * the presenter to mark it read. readSuccess flips the row to "1" locally and posts the
 * message-update event. The activity also listens for that event and reloads from page one
 * whenever it carries no id.
 */
package com.solsavio.account.activity

import account.contract.MessageContract
import account.presenter.MessagePresenter
import adapter.MessageAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityMessageBinding
import com.solsavio.account.model.MessageModel
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageList
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.PageModel
import com.solsavio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout
import listener.OnItemClickListener

/**
 * 消息中心: the paged messages; a tap reads one, the title's right text deletes them all. Reading
 * or deleting posts the message-update event, on which the account tab reloads its unread count.
 */
@Route(path = "/account/MessageActivity")
class MessageActivity : BaseTitleActivity<ActivityMessageBinding>(), MessageContract.View {
    private val presenter by lazy { createPresenter(MessagePresenter::class.java) }
    private val adapter by lazy { MessageAdapter(ArrayList()) }
    private val pageList = PageList()

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("消息中心").setRightText("全部删除").setRightClickListener {
            presenter.deleteMessages(LongArray(0), true)
        }.build()
        // The page size given to the list view comes from pageList, so the view and the requests
        // use the same size.
        binding.xrvMessage.setAdapter(adapter, 1, pageList.pageLimit, 1)
        presenter.setRecyclerView(binding.xrvMessage)
    }

    override fun initListener() {
        super.initListener()
        binding.xrvMessage.setOnRefreshListener(object : SwipeRefreshLayout.PageListener {
            override fun onPageReset(index: Int) {
                pageList.onRefresh()
                presenter.getMessageList(pageList)
            }

            override fun onLoadMore(index: Int) {
                if (pageList.onLoad()) presenter.getMessageList(pageList) else binding.xrvMessage.finishLoading()
            }
        })
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                val message = adapter.list[position]
                // Rows that are already read do nothing on tap; the id is sent to the presenter as
                // a string.
                if (message.readStatus == "0") presenter.readMessage(message.id.toString(), position)
            }
        })
        addDisposable(RxBus.instance.subscribe {
            // Events carrying an id are ignored here; only an event without one, where getLong
            // falls back to -1, triggers a full reload.
            if (it.action == "com.solsavio.evidence.APP_USER_MESSAGE_UPDATE" && it.getLong(-1L) == -1L) {
                pageList.onRefresh()
                presenter.getMessageList(pageList)
            }
        })
    }

    override fun initData() {
        super.initData()
        presenter.getMessageList(pageList)
    }

    override fun listSuccess(model: PageModel<MessageModel>?) {
        binding.xrvMessage.finishLoading()
        val rows = model?.list ?: mutableListOf()
        // hasRefresh picks between replacing and appending; the counts are then taken from the
        // adapter and the total, so the next onLoad knows whether more pages remain.
        if (pageList.hasRefresh) adapter.setData(rows) else adapter.addList(rows)
        pageList.currentCount = adapter.itemCount
        pageList.totalCount = model?.total ?: 0
        if (adapter.itemCount == 0) presenter.showEmpty(R.drawable.img_data_empty, "无消息")
    }

    override fun readSuccess(position: Int) {
        // The row is changed in place instead of reloading, so the position from the click stays
        // valid.
        adapter.list[position].readStatus = "1"
        adapter.notifyItemChanged(position)
        // The event carries no long, so getLong returns the -1 default, and this activity's own
        // subscriber also reloads the list from page one.
        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_MESSAGE_UPDATE"))
    }
}
