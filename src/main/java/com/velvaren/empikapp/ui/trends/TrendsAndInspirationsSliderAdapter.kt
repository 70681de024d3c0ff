/*
 * Supplies ViewPager pages for the trend slides. Each page is inflated from the single-trend
 * layout, filled with its slide's header and picture, added to the container and returned as the
 * page key. Its image height is set from the laid-out width once layout has run. The pager's
 * margin and off-screen limit are set once, when the adapter is built.
 */
package com.velvaren.empikapp.ui.trends

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ITrendSingleBinding
import com.velvaren.empikapp.model.home.TrendModel
import com.velvaren.norlenex.design.utils.imagesloading.loadImage

/**
 * The trend slides, each a picture with its header; pages are sized from the pager's width and
 * the aspect ratio, with the next slide peeking in by the margin.
 */
class TrendsAndInspirationsSliderAdapter(
    context: Context,
    private val slides: List<TrendModel>,
    private val aspectRatio: Float,
    viewPager: ViewPager,
    margin: Int,
) : PagerAdapter() {

    private val inflater = LayoutInflater.from(context)

    init {
        viewPager.pageMargin = margin
        // Two pages on each side of the current one are kept alive.
        viewPager.offscreenPageLimit = 2
    }

    fun getItem(index: Int): TrendModel = slides[index]

    override fun getCount() = slides.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ITrendSingleBinding.bind(inflater.inflate(R.layout.i_trend_single, container, false))
        val slide = slides[position]
        binding.title.text = slide.header
        binding.trendImage.loadImage(slide.picture)
        // The width is known only after layout, so the height is set in a posted task: a width of
        // 900 with a ratio of 1.5 gives a height of 600.
        binding.trendImage.post {
            binding.trendImage.layoutParams = binding.trendImage.layoutParams.apply { height = (binding.trendImage.width / aspectRatio).toInt() }
        }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

    /**
     * instantiateItem returns the root view itself, so identity is the match.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item
}
