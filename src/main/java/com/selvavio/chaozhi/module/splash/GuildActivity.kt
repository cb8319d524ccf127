/*
 * Shows a swipeable run of full-screen guide images, then leaves for the home screen from a start
 * button. initCustomView creates one empty ImageView per configured page and passes the list to
 * GuidePagerAdapter. The adapter gives each page its drawable when the ViewPager asks for it.
 * PageChangeListener is attached to toggle the start button. Tapping start records that this is no
 * longer the first launch, then opens home and finishes.
 */
package com.selvavio.chaozhi.module.splash

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.selvavio.chaozhi.R.id
import com.selvavio.chaozhi.binding.ActivityGuildBinding
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.module.home.HomeBaseActivity
import com.selvavio.xinli.R
import com.draroro.base.BaseActivity
import com.draroro.frame.util.StatusBarUtil

class GuildActivity : BaseActivity<ActivityGuildBinding>() {
    /**
     * The flag is cleared before leaving so that the splash screen's routing sends later launches
     * straight home instead of back here.
     */
    private fun onStartClicked(view: View?) {
        AppSession.getInstance().markNotFirstLaunch()
        HomeBaseActivity.launch(this)
        finish()
    }

    class GuidePagerAdapter(private var views: List<View>) : PagerAdapter() {

        /**
         * These are indexed by page position, so the page count from the guild_num resource must
         * not exceed these four entries or instantiateItem throws.
         */
        private val imageResIds = intArrayOf(
            R.drawable.img_welcome_1,
            R.drawable.img_welcome_2,
            R.drawable.img_welcome_3,
            R.drawable.img_welcome_4
        )

        override fun getCount(): Int = views.size
        /**
         * The view stays in the list, so a later instantiateItem at the same position re-adds the
         * same ImageView.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = views[position] as ImageView
            view.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            view.scaleType = ImageView.ScaleType.FIT_XY
            view.setBackgroundResource(imageResIds[position])
            container.addView(view)
            return view
        }
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
    }

    override fun getLayoutID(): Int = R.layout.activity_guild

    override fun initCustomView() {

        val list = ArrayList<View>()
        // Adding pages means changing this integer resource and imageResIds together.
        val num = resources.getInteger(R.integer.guild_num)
        for (i in 0 until num) {
            list.add(ImageView(this))
        }
        findViewById<ViewPager>(id.vp_guide).adapter = GuidePagerAdapter(list)
        findViewById<ViewPager>(id.vp_guide).addOnPageChangeListener(PageChangeListener(num, this))
        findViewById<TextView>(id.guide_start).setOnClickListener(this::onStartClicked)
    }

    override fun initToolBar() {
        StatusBarUtil.setTransparent(window)
        super.initToolBar()
    }

    override fun initXmlModel() = Unit

    override fun initIntentData() = Unit

    companion object {

        fun start(activity: Activity?) {
            if(activity != null) {
                activity.startActivity(Intent(activity, GuildActivity::class.java))
            }
        }
    }
}
