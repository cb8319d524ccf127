/*
 * Lists the user's downloads by pairing stored playback records with entries from two download
 * managers, and lets the user open, pause, resume, retry or delete the Aliyun ones.
 * buildDownloadList fills the parallel items and playbacks lists, which the base activity binds
 * row by row through bindItemModel. Aliyun entries get a DownloadItemModel that bindItem fills
 * from the media info's status and progress, while other entries go to the base class. Each Aliyun
 * row registers a download listener keyed by vid that re-runs bindItem on state changes, and
 * onDestroy clears them. Deletion removes the listener, the download, the database row and both
 * list entries, then reloads the adapter.
 */
package com.selvavio.xinli.module.download

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.aliyun.player.bean.ErrorCode
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.selvavio.chaozhi.module.datalibrary.MyDataLibraryActivity
import com.selvavio.chaozhi.module.datalibrary.model.DownloadItemModel
import com.selvavio.xinli.R
import com.selvavio.xinli.module.course.CourseInfoActivity
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseXmlModel
import com.zalrerex.cloudlive.core.util.DimensionUtils
import com.zalrerex.cloudlive.core.util.TimeUtil
import com.zalrerex.sdk.offline.PlaybackDownloader
import player.download.DownloadHelper

class MyDownloadActivity : MyDataLibraryActivity() {

    companion object Launcher {

        /**
         * A null activity is ignored, so nothing is started.
         */
        fun start(activity: Activity?) {
            if (activity != null) {
                val intent = Intent(activity, MyDownloadActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Once per model, not on every download callback: the cover URL does not change.
     */
    private fun bindCover(info: AliyunDownloadMediaInfo, model: DownloadItemModel) {
        // Falls back to a local placeholder when there is no cover URL.
        if (!TextUtils.isEmpty(info.coverUrl)) {
            // The loaded drawable goes into the model's thumbnail; onLoadCleared leaves the last
            // thumbnail in place.
            Glide.with(this).load(info.coverUrl).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = model.thumbnail.set(resource)
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        } else {
            model.thumbnail.set(ContextCompat.getDrawable(this, R.mipmap.shring_image))
        }
    }

    private fun bindItem(info: AliyunDownloadMediaInfo, model: DownloadItemModel) {
        // Removes every case-sensitive ".mp4" in the title, not only a trailing one.
        model.title.set(info.title.replace(".mp4", "", false))
        // The downloaded part is size × progress / 100: a 2,000,000-byte video at 45% shows
        // 900,000 bytes formatted, then a slash, then 2,000,000 formatted.
        model.sizeText.set(DimensionUtils.formatBytes(info.size * info.progress / 100) + "/" + DimensionUtils.formatBytes(info.size))
        model.percentText.set(info.progress.toString() + "%")
        model.duration.set(TimeUtil.displayHHMMSS(info.duration))
        model.progress.set(info.progress)
        // Reset on every call, so a row shows as finished only while the status is Complete.
        model.finished.set(false)
        when (info.status) {
            // Complete shows the total size alone and leaves stateText and stateIcon as they were
            // last set.
            AliyunDownloadMediaInfo.Status.Complete -> {
                model.finished.set(true)
                model.sizeText.set(DimensionUtils.formatBytes(info.size))
            }

            AliyunDownloadMediaInfo.Status.Stop -> {
                model.stateText.set(getString(R.string.download_goon))
                model.stateIcon.set(ContextCompat.getDrawable(this, R.drawable.goon_selected))
            }

            // Wait, Idle and Prepare all show the start label; any status not listed keeps its
            // previous label and icon.
            AliyunDownloadMediaInfo.Status.Wait, AliyunDownloadMediaInfo.Status.Idle,
            AliyunDownloadMediaInfo.Status.Prepare
            -> {
                model.stateText.set(getString(R.string.download_start))
                model.stateIcon.set(ContextCompat.getDrawable(this, R.mipmap.download_playback))
            }

            AliyunDownloadMediaInfo.Status.Start -> {
                model.stateText.set(getString(R.string.download_pause))
                model.stateIcon.set(ContextCompat.getDrawable(this, R.drawable.pause_selected))
            }

            AliyunDownloadMediaInfo.Status.Error -> {
                model.stateText.set(getString(R.string.download_reload))
                model.stateIcon.set(ContextCompat.getDrawable(this, R.drawable.reload_selected))
            }

            else -> {}
        }
    }

    override fun buildDownloadList(): ArrayList<Any> {
        // Both lists are cleared together because they are parallel: playbacks[i] is the stored
        // record for items[i], and each match below appends to both.
        playbacks.clear()
        items.clear()
        // A missing DAO gives an empty list and therefore no rows.
        val all = playbackDao?.queryAll() ?: arrayListOf()
        val cloudDownloadMsgs = PlaybackDownloader.getInstance().downloadList
        val aliDownloadList = DownloadHelper.getInstance().allMediaInfo

        // Only downloads with a matching stored record are listed, in the DAO's order; a record
        // that matches several downloads appears once per match.
        for (item in all) {
            for (download in cloudDownloadMsgs) {
                // Cloud downloads match when file_id as text equals their id; Aliyun ones match
                // when ali_id equals vid.
                if (item.file_id.toString() == download.id) {
                    items.add(download)
                    playbacks.add(item)
                }
            }
            for (info in aliDownloadList) {
                if (item.ali_id == info.vid) {
                    items.add(info)
                    playbacks.add(item)
                }
            }
        }
        return items
    }

    override fun bindItemModel(item: Any?, binding: ViewDataBinding, position: Int): BaseXmlModel {
        // Only Aliyun downloads get a DownloadItemModel here; every other item goes to the base
        // class.
        if (item is AliyunDownloadMediaInfo) {
            val itemModel = DownloadItemModel()
            // no divider under the last item
            itemModel.showDivider.set(position != findViewById<RecyclerView>(R.id.recyclerViewVideo).adapter!!.itemCount - 1)
            // Only a Complete download opens, and the stored record at the same position supplies
            // file_id and productId.
            itemModel.setOnItemClickListener {
                if (item.status == AliyunDownloadMediaInfo.Status.Complete) {
                    CourseInfoActivity.startCourseWithMedia(this, item, playbacks[position].file_id,
                        playbacks[position].productId)
                }
            }
            // A long press offers a single delete entry; returning true consumes the long press.
            itemModel.setOnItemLongClickListener {
                AlertDialog.Builder(this)
                    .setItems(arrayOf("\u5220\u9664")) { _, _ ->
                        DownloadHelper.getInstance().removeListener(item.vid)
                        // The listener is removed first, so no further download callbacks update
                        // this row.
                        DownloadHelper.getInstance().deleteDownload(item)
                        playbackDao?.deleteVideo(item.vid, playbacks[position].productId)
                        // The index must be looked up while item is still in items, so playbacks
                        // shrinks first; this keeps the two lists aligned.
                        playbacks.removeAt(items.indexOf(item))
                        items.remove(item)
                        (findViewById<RecyclerView>(R.id.recyclerViewVideo).adapter as BaseAdapter).setData(items)
                        // The adapter is rebound from items, then the empty state is refreshed,
                        // for example after the last download is deleted.
                        updateEmptyViews()
                    }.show()
                true
            }
            itemModel.setOnDeleteClickListener {
                // Runs the same deletion as the long press, but behind a confirmation; cancel does
                // nothing.
                AlertDialog.Builder(this).setTitle(getString(R.string.tips))
                    .setMessage(getString(R.string.message_delete_video))
                    .setPositiveButton(R.string.confirm) { _, _ ->
                        DownloadHelper.getInstance().removeListener(item.vid)
                        DownloadHelper.getInstance().deleteDownload(item)
                        playbackDao?.deleteVideo(item.vid, playbacks[position].productId)
                        playbacks.removeAt(items.indexOf(item))
                        items.remove(item)
                        (findViewById<RecyclerView>(R.id.recyclerViewVideo).adapter as BaseAdapter).setData(items)
                        updateEmptyViews()
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }.show()
            }
            // pause a running download, resume or retry any other unfinished one
            itemModel.setOnStateClickListener {
                // Complete and Idle match neither branch, so tapping the state does nothing for
                // them.
                if (item.status == AliyunDownloadMediaInfo.Status.Start) {
                    DownloadHelper.getInstance().stopDownload(item)
                } else if (item.status == AliyunDownloadMediaInfo.Status.Wait ||
                    item.status == AliyunDownloadMediaInfo.Status.Stop ||
                    item.status == AliyunDownloadMediaInfo.Status.Error ||
                    item.status == AliyunDownloadMediaInfo.Status.Prepare) {
                    DownloadHelper.getInstance().startDownload(item)
                }
            }
            // The cover is loaded once, then bindItem fills the row from the current status before
            // any callback arrives.
            bindCover(item, itemModel)
            bindItem(item, itemModel)
            // Each state or progress callback rebinds from the captured item, not from the info
            // argument; onPrepared, onDelete, onDeleteAll and onFileProgress do nothing.
            DownloadHelper.getInstance().addListener(item.vid, object : AliyunDownloadInfoListener {
                override fun onPrepared(mediaInfos: MutableList<AliyunDownloadMediaInfo>?) {
                }

                override fun onStart(info: AliyunDownloadMediaInfo?) {
                    bindItem(item, itemModel)
                }

                override fun onProgress(info: AliyunDownloadMediaInfo?, progress: Int) {
                    bindItem(item, itemModel)
                }

                override fun onStop(info: AliyunDownloadMediaInfo?) {
                    bindItem(item, itemModel)
                }

                override fun onCompletion(info: AliyunDownloadMediaInfo?) {
                    bindItem(item, itemModel)
                }

                override fun onError(
                    info: AliyunDownloadMediaInfo?,
                    code: ErrorCode?,
                    msg: String?,
                    requestId: String?
                ) {
                    bindItem(item, itemModel)
                }

                override fun onWait(info: AliyunDownloadMediaInfo?) {
                    bindItem(item, itemModel)
                }

                override fun onAdd(info: AliyunDownloadMediaInfo?) {
                    bindItem(item, itemModel)
                }

                override fun onDelete(info: AliyunDownloadMediaInfo?) {
                }

                override fun onDeleteAll() {
                }

                override fun onFileProgress(info: AliyunDownloadMediaInfo?) {
                }
            })
            return itemModel
        }
        return super.bindItemModel(item, binding, position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onDestroy() {
        // All listeners are removed before teardown, so download callbacks stop updating the row
        // models of this closed screen.
        DownloadHelper.getInstance().clearListeners()
        super.onDestroy()
    }
}
