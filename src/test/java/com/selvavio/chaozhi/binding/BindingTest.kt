/*
 * Inflates activity_splash through DataBindingUtil and binds a fresh SplashViewModel. It then
 * checks that the first child's visibility follows the view model's bannerVisible flag: the child
 * starts hidden and is shown once the flag is set.
 */
package com.selvavio.chaozhi.binding

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selvavio.chaozhi.module.splash.viewmodel.SplashViewModel
import com.selvavio.xinli.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingTest {

    @Test
    fun splashBannerFollowsItsViewModel() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = DataBindingUtil.inflate<ActivitySplashBinding>(inflater, R.layout.activity_splash, null, false)
        // Checks that DataBindingUtil returned the generated implementation for this layout and
        // not some other ViewDataBinding.
        assertTrue(binding is ActivitySplashBindingImpl)
        val viewModel = SplashViewModel()
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        val banner = (binding.root as ViewGroup).getChildAt(0)
        val skip = (binding.root as ViewGroup).getChildAt(1)
        assertEquals(View.GONE, banner.visibility)

        viewModel.bannerVisible.set(true)
        // Setting an observable field only schedules a rebinding, so the main looper must be idled
        // before the visibilities are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(View.VISIBLE, skip.visibility)
    }
}
