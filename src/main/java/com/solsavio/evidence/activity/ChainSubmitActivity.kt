/*
 * Collects a blockchain evidence submission. With pageType "0", the user adds files through the
 * presenter's source dialog; otherwise a file name and hash are typed. The submit button passes
 * the type, the button itself, the label, the file list, the name, the hash and the checkbox state
 * to ChainSubmitPresenter in one call.
 */
package com.solsavio.evidence.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.evidence.databinding.ActivityChainSubmitBinding
import com.solsavio.evidence.model.ChainFile
import com.solsavio.evidence.presenter.ChainSubmitPresenter
import contract.ChainSubmitContract
import java.io.File

/**
 * 区块链存证提交：pageType "0" 上传文件（私有上传、计算哈希），其余为填写一个文件哈希；提交前先付费。
 */
@Route(path = "/evidence/ChainSubmitActivity")
class ChainSubmitActivity : BaseTitleActivity<ActivityChainSubmitBinding>(), View.OnClickListener, ChainSubmitContract.View {

    /**
     * A missing extra counts as "0", the file mode.
     */
    private val pageType by lazy { intent.getStringExtra("pageType") ?: "0" }
    private val presenter by lazy { createPresenter(ChainSubmitPresenter::class.java) }
    private val files = mutableListOf<ChainFile>()

    override fun initView() {
        super.initView()
        titleBuilder.setTitle(if ("0" == pageType) "文件存证" else "hash存证").build()
        // Hides the input area of the other mode.
        if ("0" == pageType) gone(binding.llHash) else gone(binding.llFiles)
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this, binding.tvAddFile, binding.btnSubmit)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.tvAddFile -> presenter.showFileSourceDialog()
            binding.btnSubmit -> presenter.submit(
                pageType, binding.btnSubmit, binding.etLabel.text.toString().trim(), files,
                binding.etFileName.text.toString().trim(), binding.etFileHash.text.toString().trim(), binding.cbCheck.isChecked
            )
        }
    }

    override fun addChainFile(file: ChainFile) {
        // Each added file is appended, and the whole list is redrawn as base names, one per line.
        files.add(file)
        binding.tvFiles.text = files.joinToString("\n") { File(it.albumPath).name }
    }
}
