/*
 * Process-wide singleton around Aliyun's download manager and its stored download records. init
 * creates the database and copies the encrypt assets, and only FileCallback.onSuccess then creates
 * the directories, the manager, the data provider and a DownloadForwarder. DownloadForwarder
 * receives the manager's events, keeps the prepared flag and the stored records up to date, and
 * passes each event to the one global listener. For all events except onPrepared and onDeleteAll,
 * it also passes the event to the per-vid listener in listenerMap. Start, stop, prepare and delete
 * calls go straight to the manager or the data provider.
 */
package player.download

import android.content.Context
import android.util.Log
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.source.VidAuth
import com.aliyun.private_service.PrivateService
import com.aliyun.vodplayerview.utils.Common
import com.aliyun.vodplayerview.utils.database.DatabaseManager
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.aliyun.vodplayerview.view.download.DownloadDataProvider
import com.draroro.i.showToast
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue

/**
 *  阿里云下载帮助类
 */
class DownloadHelper private constructor() {

    /**
     * Set by init and used only to show the busy toast in prepareDownload.
     */
    private var context: Context? = null

    /**
     * These stay null until FileCallback.onSuccess runs after the asset copy. Until then, every
     * call that goes through them does nothing, and allMediaInfo is an empty list.
     */
    private var downloadManager: AliyunDownloadManager? = null
    private var dataProvider: DownloadDataProvider? = null
    private var common: Common? = null
    /**
     * This allows one prepareDownload at a time. onError, onCompletion, onDelete and an onPrepared that is empty or
     * has no listener to start it reset it.
     */
    private var prepared: Boolean = false
    /**
     * Global listener for every forwarded event; it can only be written through
     * setDownloadInfoListener. Whether it is null also decides if onPrepared clears prepared.
     */
    var downloadInfoListener: AliyunDownloadInfoListener? = null
        private set
    /**
     * One listener per vid, so adding a second listener for the same vid replaces the first.
     * Events whose info is null are looked up under the empty string.
     */
    private val listenerMap = HashMap<String, AliyunDownloadInfoListener>()


    /**
     * 设置监听
     */
    fun setDownloadInfoListener(listener: AliyunDownloadInfoListener?) {
        this.downloadInfoListener = listener
    }

    fun addListener(vid: String, listener: AliyunDownloadInfoListener) {
        listenerMap[vid] = listener
    }

    fun removeListener(vid: String) {
        listenerMap.remove(vid)
    }

    fun clearListeners() {
        listenerMap.clear()
    }

    /**
     * 删除
     */
    fun deleteMediaInfo(info: AliyunDownloadMediaInfo?) {
        dataProvider?.deleteDownloadMediaInfo(info)
    }

    /**
     * 删除下载: stops it, deletes its file and its record.
     */
    fun deleteDownload(info: AliyunDownloadMediaInfo?) {
        // The manager deletes the file first, and then the record is removed from the data
        // provider. If the manager also reports onDelete, the forwarder removes the record once
        // more.
        downloadManager?.deleteFile(info)
        deleteMediaInfo(info)
    }

    val allMediaInfo: List<AliyunDownloadMediaInfo>
        get() = dataProvider?.allDownloadMediaInfo ?: ArrayList<AliyunDownloadMediaInfo>()

    /**
     * 初始化
     */
    fun init(context: Context) {
        this.context = context;
        DatabaseManager.getInstance().createDataBase(context)
        // The result of copyAssetsToSD is kept in common, and the FileCallback that finishes setup
        // is registered on it.
        common = Common.getInstance(context.applicationContext).copyAssetsToSD("encrypt", "aliyun")
        common?.setFileOperateCallback(FileCallback(context, this@DownloadHelper))
    }

    /**
     * 准备下载
     */
    fun prepareDownload(vidAuth: VidAuth) {
        // The flag is set before the call, so a second request waits for a forwarder callback. If
        // downloadManager is still null, nothing happens and prepared stays false.
        if (!prepared) {
            downloadManager?.let {
                prepared = true
                it.prepareDownload(vidAuth)
            }

        } else {
            // While a preparation is pending, the new request is dropped rather than queued, and
            // only a toast is shown.
            context?.applicationContext?.let {
                it.showToast("下载中,请稍后")
            }

        }
    }


    fun startDownload(info: AliyunDownloadMediaInfo?) {
        downloadManager?.startDownload(info)
    }

    fun stopDownload(info: AliyunDownloadMediaInfo?) {
        downloadManager?.stopDownload(info)
    }

    fun stopAllDownloads() {
        downloadManager?.stopDownloads(
            ConcurrentLinkedQueue<AliyunDownloadMediaInfo?>().apply {
                // Copies a snapshot of all stored records into a queue for stopDownloads; without
                // a dataProvider the queue is empty.
                addAll(dataProvider?.getAllDownloadMediaInfo() ?: ArrayList())
            }
        );
    }


    /**
     * 释放
     */
    fun release() {
        // common is destroyed and cleared once, so a later release skips it.
        common?.let {
            it.onDestroy()
            common = null
        }
        // Downloads are stopped only when both the manager and the data provider exist.
        if (null != downloadManager && dataProvider != null) {
            downloadManager!!.stopDownloads(
                ConcurrentLinkedQueue<AliyunDownloadMediaInfo?>().apply {
                    addAll(dataProvider!!.getAllDownloadMediaInfo())
                }
            );
        }
    }

    class FileCallback(private val context: Context, private val helper: DownloadHelper): Common.FileOperateCallback {
        override fun onSuccess() {
            val sd = context.getExternalFilesDir("aliyun")
            // sd can be null when external storage is unavailable, and then this mkdirs is
            // skipped.
            if (sd != null && !sd.exists()) {
                sd.mkdirs()
            }
            val downloadDir = File(sd, "download")
            if (!downloadDir.exists()) {
                downloadDir.mkdirs()
            }
            helper.downloadManager = AliyunDownloadManager.getInstance(context.applicationContext)
            // The manager and PrivateService are given the same encryptedApp.dat path under sd.
            helper.downloadManager?.setEncryptFilePath(sd?.getAbsolutePath() + "/encryptedApp.dat");
            PrivateService.initService(context.applicationContext, sd?.getAbsolutePath() + "/encryptedApp.dat");
            helper.downloadManager?.setDownloadDir(downloadDir.absolutePath)
            helper.downloadManager?.setMaxNum(3)
            // allMediaInfo starts returning stored records only from this assignment on.
            helper.dataProvider = DownloadDataProvider.getSingleton(context.applicationContext)
            // From here on, every manager event reaches DownloadForwarder.
            helper.downloadManager?.setDownloadInfoListener(DownloadForwarder(helper))

            // 下面方法用于还原数据，比如应用销毁了，再进来。需要重新读取数据。
            helper.dataProvider?.restoreMediaInfo {
                Log.d("Aliyun", "restoreMediaInfo onLoadSuccess:" + it.size);
            }


        }

        override fun onFailed(error: String) {
            Log.e("Aliyun", "FileOperateCallback onFailed")

        }

        class DownloadForwarder(private val helper: DownloadHelper) : AliyunDownloadInfoListener {
            //准备完成操作
            override fun onPrepared(infos: MutableList<AliyunDownloadMediaInfo>?) {
                Log.d("Aliyun", "Download onPrepared")
                // Nothing to download, or no screen to start it: the next prepareDownload may run.
                if (infos.isNullOrEmpty() || helper.downloadInfoListener == null) helper.prepared = false
                helper.downloadInfoListener?.onPrepared(infos)
            }

            //等待操作
            override fun onWait(info: AliyunDownloadMediaInfo?) {
                helper.downloadInfoListener?.onWait(info)
                // Each per-vid lookup uses the info's vid, or the empty string when info is null,
                // so only a listener registered under that exact key is called.
                helper.listenerMap[info?.vid ?: ""]?.onWait(info)
            }

            //开始下载
            override fun onStart(info: AliyunDownloadMediaInfo?) {
                Log.d("Aliyun", "Download onStart")
                // onStart and onAdd both store the record in the data provider before any listener
                // is notified.
                helper.dataProvider?.addDownloadMediaInfo(info)
                helper.downloadInfoListener?.onStart(info)
                helper.listenerMap[info?.vid ?: ""]?.onStart(info)
            }

            //停止下载
            override fun onStop(info: AliyunDownloadMediaInfo?) {
                Log.d("Aliyun", "Download onStop")
                helper.downloadInfoListener?.onStop(info)
                helper.listenerMap[info?.vid ?: ""]?.onStop(info)
            }

            //下载进度回调
            override fun onProgress(info: AliyunDownloadMediaInfo?, percent: Int) {
                Log.d("Aliyun", "Download onProgress percent=$percent")
                helper.downloadInfoListener?.onProgress(info, percent)
                helper.listenerMap[info?.vid ?: ""]?.onProgress(info, percent)

            }

            override fun onError(
                info: AliyunDownloadMediaInfo?, code: ErrorCode?, msg: String?, requestId: String?
            ) {
                // onError, onCompletion and onDelete clear prepared before notifying, so a
                // listener can call prepareDownload again from inside the callback.
                helper.prepared = false
                Log.e("Aliyun", "Download onError:$msg")
                helper.downloadInfoListener?.onError(info, code, msg, requestId)
                helper.listenerMap[info?.vid ?: ""]?.onError(info, code, msg, requestId)
            }

            //下载完成
            override fun onCompletion(info: AliyunDownloadMediaInfo?) {
                Log.d("Aliyun", "Download onCompletion")
                helper.prepared = false
                helper.downloadInfoListener?.onCompletion(info)
                helper.listenerMap[info?.vid ?: ""]?.onCompletion(info)

            }

            override fun onFileProgress(info: AliyunDownloadMediaInfo?) {
                helper.downloadInfoListener?.onFileProgress(info)
                helper.listenerMap[info?.vid ?: ""]?.onFileProgress(info)

            }

            override fun onDelete(info: AliyunDownloadMediaInfo?) {
                Log.d("Aliyun", "Download onDelete")

                helper.prepared = false
                // Removes the record here as well as in any earlier deleteDownload call.
                helper.dataProvider?.deleteDownloadMediaInfo(info)
                helper.downloadInfoListener?.onDelete(info)
                helper.listenerMap[info?.vid ?: ""]?.onDelete(info)

            }

            override fun onDeleteAll() {
                // Only the global listener is told; per-vid listeners get no delete-all event.
                helper.downloadInfoListener?.onDeleteAll()
            }

            override fun onAdd(info: AliyunDownloadMediaInfo?) {
                Log.d("Aliyun", "Download onAdd")

                helper.dataProvider?.addDownloadMediaInfo(info)
                helper.downloadInfoListener?.onAdd(info)
                helper.listenerMap[info?.vid ?: ""]?.onAdd(info)

            }
        }
    }


    /**
     * DownloadHelper 单例
     */
    companion object {
        /**
         * Created eagerly with the companion, and with the private constructor, getInstance is the
         * only way to obtain a helper.
         */
        private val instance: DownloadHelper = DownloadHelper()

        fun getInstance() = instance
    }
}
