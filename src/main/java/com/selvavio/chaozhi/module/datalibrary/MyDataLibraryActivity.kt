/*
 * Shows two lists on one screen: stored document files from DataLibraryDao, and playback downloads
 * that appear only when a DownloadDao row's file_id matches an id in PlaybackDownloader's download
 * list. Both lists use ItemAdapter, whose view holders call bindItemModel to turn each row into a
 * bindable model. That method wires the delete, open and start/pause actions, and registers
 * download observers that rebind the same model as progress arrives. Deletions go through the DAO
 * and the downloader, then reload the adapter and call updateEmptyViews; observers registered
 * while binding are removed in onDestroy.
 */
package com.selvavio.chaozhi.module.datalibrary

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvavio.chaozhi.api.bean.DataLibraryBean
import com.selvavio.chaozhi.api.bean.PlaybackBean
import com.selvavio.chaozhi.binding.MyDataLibraryBinding
import com.selvavio.chaozhi.dao.DataLibraryDao
import com.selvavio.chaozhi.db.DownloadDao
import com.selvavio.chaozhi.module.datalibrary.model.DownloadItemModel
import com.selvavio.chaozhi.module.datalibrary.model.VideoItemModel
import com.selvavio.chaozhi.util.FileUtils
import com.selvavio.chaozhi.widget.dialog.CircleProgressDialog
import com.selvavio.xinli.R
import com.draroro.base.BaseActivity
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseXmlModel
import com.draroro.frame.util.StatusBarUtil
import com.draroro.i.showToast
import com.zalrerex.cloudlive.core.net.NetMonitor
import com.zalrerex.cloudlive.core.play.playback.activity.PlaybackNativeActivity
import com.zalrerex.cloudlive.core.util.DimensionUtils
import com.zalrerex.cloudlive.core.util.TimeUtil
import com.zalrerex.sdk.offline.PlaybackDownloader
import com.zalrerex.sdk.offline.http.DownLoadManager
import com.zalrerex.sdk.offline.mode.DownloadInfoMode
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Open, so subclasses can override buildDownloadList and bindItemModel. items and playbacks are
 * parallel lists that buildDownloadList refills together, so playbacks[i] is the database row for
 * the download at items[i].
 */
open class MyDataLibraryActivity : BaseActivity<MyDataLibraryBinding>() {
    private var dataLibraryDao: DataLibraryDao? = null
    /**
     * Created in setupRecyclerViews and null until then, which is why later uses go through a safe
     * call.
     */
    protected var playbackDao: DownloadDao? = null
        private set
    protected val items = ArrayList<Any>()
    protected val playbacks = ArrayList<PlaybackBean>()

    companion object {
        // A null activity starts nothing.
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, MyDataLibraryActivity::class.java))
        }
    }

    public override fun getLayoutID(): Int {
        return R.layout.activity_my_data_library
    }

    override fun initIntentData() {
        // The shared downloader is initialised only if it is not already, using the application
        // context rather than this activity.
        if (!PlaybackDownloader.getInstance().isInited) {
            PlaybackDownloader.getInstance().init(applicationContext)
        }
    }

    override fun initCustomView() {
        setupRecyclerViews()
    }

    override fun initToolBar() {
        StatusBarUtil.setStatusBar(window)
        super.initToolBar()
    }

    override fun initXmlModel() {}

    private fun setupRecyclerViews() {
        // Both DAOs must exist before the adapters are filled, because the data-library list and
        // buildDownloadList read them right away.
        playbackDao = DownloadDao(this)
        dataLibraryDao = DataLibraryDao(this)

        // Turning nested scrolling off keeps this list out of a parent's nested scroll.
        findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = ItemAdapter(R.layout.item_datalibrary_download)
        (findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter).setData(dataLibraryDao!!.allData)

        findViewById<RecyclerView>(R.id.recyclerViewVideo).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerViewVideo).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerViewVideo).adapter = ItemAdapter(R.layout.item_video_download)
        (findViewById<RecyclerView>(R.id.recyclerViewVideo).adapter as BaseAdapter).setData(buildDownloadList())

        // Runs after both adapters hold data, because it decides visibility from their item
        // counts.
        updateEmptyViews()
    }

    private fun deleteDownload(playbackId: String, productId: Int) {
        // The dialog can't be dismissed by an outside touch and stays open until onNext or onError
        // closes it.
        showLoadingDialog(CircleProgressDialog::class.java)
        getProgressDialog()?.setCanceledOnTouchOutside(false)
        // Deleting from the downloader and removing its observer run on an io thread. The emitted
        // id comes back on the main thread, where the database row, the list and the views are
        // updated.
        Flowable
            .create({ emitter: FlowableEmitter<String> ->
                PlaybackDownloader.getInstance().deleteDownload(playbackId)
                PlaybackDownloader.getInstance().removeObserver(playbackId)
                emitter.onNext(playbackId)
                emitter.onComplete()
            }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : Subscriber<String?> {
                    override fun onSubscribe(subscription: Subscription) {
                        // Requests everything; this flow only ever emits one id.
                        subscription.request(Long.MAX_VALUE)
                    }

                    override fun onNext(value: String?) {
                        // The id string is parsed back to an Int for the dao, and a null value
                        // falls back to 0. The list is then rebuilt from the dao and the
                        // downloader, so the deleted entry drops out.
                        playbackDao?.delete(value?.toInt() ?: 0, productId)
                        (findViewById<RecyclerView>(R.id.recyclerViewVideo).adapter as BaseAdapter).setData(buildDownloadList())
                        updateEmptyViews()
                        closeLoadingDialog()
                        showToast(getString(R.string.delete_success))
                    }

                    override fun onError(t: Throwable) {
                        closeLoadingDialog()
                        // On error the database row and the list are left unchanged.
                        showToast(getString(R.string.delete_fail))
                    }

                    override fun onComplete() {}
                }
            )
    }

    private fun bindDownloadItem(mode: DownloadInfoMode, item: DownloadItemModel) {
        val thumbnail = PlaybackDownloader.getInstance().getThumbnailImage(mode.id, mode.thumbnailImageUrl)
        if (thumbnail != null) {
            item.thumbnail.set(BitmapDrawable(resources, thumbnail))
        } else {
            item.thumbnail.set(ContextCompat.getDrawable(this, R.mipmap.shring_image))
        }
        item.title.set(mode.title)
        // While a download runs, sizeText shows finished/total. State 5 below replaces it with the
        // finished size alone.
        item.sizeText.set(DimensionUtils.formatBytes(mode.finishSize) + "/" + DimensionUtils.formatBytes(mode.totalSize))
        item.percentText.set(DimensionUtils.formatPercent(mode.finishSize, mode.totalSize) + "%")
        item.duration.set(TimeUtil.displayHHMMSS(mode.duration))
        // Progress is a 0–100 percentage computed in floats. For example, finishSize 50 and
        // totalSize 200 give 0.25, which becomes 25.
        item.progress.set((100.0f * (1.0f * mode.finishSize / (1.0f * mode.totalSize))).toInt())
        // Reset on every bind, so a rebind from an observer marks the item finished only in state
        // 5.
        item.finished.set(false)

        // Only states 0, 1, 2 and 4 set stateText and stateIcon. For state 5 or any other value,
        // the text and icon already on this model stay as they were.
        when (mode.state) {
            5 -> {
                item.finished.set(true)
                item.sizeText.set(DimensionUtils.formatBytes(mode.finishSize))
            }
            4 -> {
                item.stateText.set(getString(R.string.download_reload))
                item.stateIcon.set(ContextCompat.getDrawable(this, R.drawable.reload_selected))
            }
            2 -> {
                item.stateText.set(getString(R.string.download_goon))
                item.stateIcon.set(ContextCompat.getDrawable(this, R.drawable.goon_selected))
            }
            1 -> {
                item.stateText.set(getString(R.string.download_pause))
                item.stateIcon.set(ContextCompat.getDrawable(this, R.drawable.pause_selected))
            }
            0 -> {
                item.stateText.set(getString(R.string.download_start))
                item.stateIcon.set(ContextCompat.getDrawable(this, R.mipmap.download_playback))
            }
        }
    }

    fun pauseDownload(playbackId: String) {
        PlaybackDownloader.getInstance().pauseDownload(playbackId)
    }

    fun startDownload(playbackId: String) {
        // Starting a download needs a network; pausing does not check for one.
        if (!NetMonitor.isNetworkAvailable(this)) {
            showToast(getString(R.string.not_connect))
            return
        }
        PlaybackDownloader.getInstance().startDownload(playbackId)
    }

    fun openPlayback(infoMode: DownloadInfoMode, productId: Int, type: Int) {
        // downloaded is true when the dao holds at least one row for this id and product.
        val downloaded =
            (playbackDao?.queryCount(infoMode.id, productId) ?: 0) > 0
        // The downloaded flag goes to the player together with the download's id and token.
        PlaybackNativeActivity.start(this, infoMode.id, infoMode.token, productId, type, downloaded)
    }

    open fun buildDownloadList(): ArrayList<Any> {
        // Both lists are cleared together so their indexes stay aligned.
        playbacks.clear()
        items.clear()
        val playbackBeans = playbackDao?.queryAll() ?: ArrayList()
        val downloadInfoModes = PlaybackDownloader.getInstance().downloadList
        // The nested match keeps the dao's row order and adds a pair for every matching mode. For
        // example, rows with file_id 7 and 9 matched against modes "9" and "7" give items [mode 7,
        // mode 9]. Rows with no downloader entry, and downloader entries with no row, are left
        // out.
        for (bean in playbackBeans) {
            for (mode in downloadInfoModes) {
                if (bean.file_id.toString() == mode.id) {
                    items.add(mode)
                    playbacks.add(bean)
                }
            }
        }
        // Returns the field itself, so the next call clears this same list object.
        return items
    }

    protected fun updateEmptyViews() {
        // Headers are only ever hidden here and never shown again, and the empty layout is only
        // made visible. A later refill of a list does not restore its header.
        if ((findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter).itemCount == 0) {
            findViewById<TextView>(R.id.myDataLibrary).visibility = View.GONE
        }
        if ((findViewById<RecyclerView>(R.id.recyclerViewVideo).adapter as BaseAdapter).itemCount == 0) {
            findViewById<TextView>(R.id.myVideo).visibility = View.GONE
            findViewById<Space>(R.id.space).visibility = View.GONE
        }
        // The empty layout appears only when both lists have no items.
        if ((findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter).itemCount == 0) {
            if ((findViewById<RecyclerView>(R.id.recyclerViewVideo).adapter as BaseAdapter).itemCount == 0) {
                findViewById<LinearLayout>(R.id.layout_empty).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns a VideoItemModel for DataLibraryBean rows and a DownloadItemModel for
     * DownloadInfoMode rows. Any other value gets an empty BaseXmlModel.
     */
    open fun bindItemModel(data: Any?, binding: ViewDataBinding, position: Int): BaseXmlModel {
        if (data is DataLibraryBean) {
            val videoModel = VideoItemModel()
            videoModel.fileName.set(data.file_name)
            // The size is read from the file at its local path.
            videoModel.fileSize.set(FileUtils.getFileSize(data.file_localurl))
            // Every row but the last shows a divider. With 3 rows, positions 0 and 1 show it and
            // position 2 does not.
            videoModel.showDivider.set(position != findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount - 1)
            videoModel.setOnDeleteClickListener {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.tips))
                    .setMessage(getString(R.string.message_delete_datalibrary))
                    .setPositiveButton(R.string.confirm) { _, _ ->
                        dataLibraryDao?.delete(data.file_id)
                        // Confirming removes the dao row, then the local file, then the adapter
                        // entry, and then refreshes the empty-state views. Cancel does nothing.
                        FileUtils.deleteFile(data.file_localurl)
                        (findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter).remove(data)
                        updateEmptyViews()
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .show()
            }
            videoModel.setOnItemClickListener {
                // Opens the viewer with the file's name and local path.
                ShowDataLibraryActivity.start(this, data.file_name, data.file_localurl)
            }
            return videoModel
        } else if (data is DownloadInfoMode) {
            val item = DownloadItemModel()
            item.showDivider.set(position != findViewById<RecyclerView>(R.id.recyclerViewVideo).adapter!!.itemCount - 1)
            // mode is a var captured by the observer and by the click lambdas below, so all of
            // them see the newest DownloadInfoMode after each update.
            var mode: DownloadInfoMode = data
            // Downloads in state 5 get no observer. All others are observed by id until
            // deleteDownload or onDestroy removes the observer.
            if (mode.state != 5) {
                PlaybackDownloader.getInstance().addDownLoadObserver(
                    mode.id,
                    object : DownLoadManager.DownLoadObserver {
                        override fun onDownLoadInfoChange(info: DownloadInfoMode?) {
                            // The id check ignores updates that belong to other downloads.
                            if (info != null && info.id == mode.id) {
                                Log.d(
                                    "Video download",
                                    "id:" + info.id + ",totalSize:" + info.totalSize + ",finishSize:" + info.finishSize + ",state:" + info.state
                                )
                                // Clamping keeps sizes and progress from going past 100%:
                                // finishSize 210 with totalSize 200 is stored as 200.
                                if (info.finishSize >= info.totalSize) {
                                    info.finishSize = info.totalSize
                                }

                                // Rebinding the same item lets the bound views update through its
                                // observable fields; the click handlers read the latest info.
                                mode = info
                                bindDownloadItem(info, item)
                            }
                        }
                    }
                )
            }

            // The first bind uses the data passed in; later binds come from the observer.
            bindDownloadItem(mode, item)
            // Playback opens on click only once the download is in state 5.
            item.setOnItemClickListener {
                if (mode.state == 5) {
                    // productId and type come from playbacks[position], which relies on
                    // buildDownloadList keeping playbacks aligned with the adapter's items.
                    openPlayback(mode, playbacks[position].productId, playbacks[position].type)
                }
            }
            item.setOnItemLongClickListener {
                // A long click offers a one-entry option list. Choosing that entry deletes the
                // download like the delete button does, but without a confirmation step.
                val options = arrayOf("删除")
                AlertDialog.Builder(this)
                    .setItems(options) { _, _ ->
                        deleteDownload(mode.id, playbacks[position].productId)
                    }
                    .show()
                true
            }
            item.setOnDeleteClickListener {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.tips))
                    .setMessage(getString(R.string.message_delete_video))
                    .setPositiveButton(R.string.confirm){ _, _ ->
                        deleteDownload(mode.id, playbacks[position].productId)
                    }
                    .setNegativeButton(R.string.cancel){ _, _ -> }
                    .show()
            }
            // Branches on the latest mode.state. States 3 and 1 pause, and states 0, 2 and 4
            // start.
            item.setOnStateClickListener {
                if (mode.state == 3) {
                    pauseDownload(mode.id)
                } else if (mode.state == 2 || mode.state == 0 || mode.state == 4) {
                    startDownload(mode.id)
                } else if (mode.state == 1) {
                    pauseDownload(mode.id)
                }
            }
            // The same model stays bound to the row, so observer updates reach the views through
            // its observable fields.
            return item
        }
        // Fallback for any other data type, so the view holder always gets a model.
        return BaseXmlModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches every download observer registered in bindItemModel. Those observers capture
        // this activity and its item models.
        PlaybackDownloader.getInstance().removeAllObserver()
    }

    /**
     * One adapter class serves both lists and only the item layout differs. bindItemModel picks
     * the model type from the class of each data item.
     */
    inner class ItemAdapter(private val layoutId: Int) : BaseAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding =
                DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(this@MyDataLibraryActivity),
                    layoutId,
                    parent,
                    false
                )
            // The holder keeps the activity so it can hand binding work back to it.
            return ItemViewHolder(this@MyDataLibraryActivity, binding)
        }

        inner class ItemViewHolder(
            private val activity: MyDataLibraryActivity,
            binding: ViewDataBinding
        ) : BaseViewHolder(binding) {
            override fun initXmlModel(data: Any?, position: Int): BaseXmlModel? {
                // Delegates to the activity, so a subclass that overrides bindItemModel changes
                // how rows are built in both lists.
                return activity.bindItemModel(data, getBinding(), position)
            }
        }
    }
}
