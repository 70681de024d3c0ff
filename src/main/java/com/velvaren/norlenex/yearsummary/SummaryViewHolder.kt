/*
 * Defines a sealed RecyclerView view holder with one subclass for each page of the year summary,
 * each wrapping its generated view binding. Every subclass passes its binding root, the binding's
 * scroll view and a string resource for the page title up to the base, so code holding any
 * SummaryViewHolder can read the scroll view and title without knowing the page type. Because the
 * base is sealed, a when over it covers exactly these six subclasses.
 */
package com.velvaren.norlenex.yearsummary

import android.view.View
import android.widget.ScrollView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.norlenex.yearsummary.databinding.ItYearSummaryAuthorBinding
import com.velvaren.norlenex.yearsummary.databinding.ItYearSummaryAwardBinding
import com.velvaren.norlenex.yearsummary.databinding.ItYearSummaryCategoryBinding
import com.velvaren.norlenex.yearsummary.databinding.ItYearSummaryConsumptionBinding
import com.velvaren.norlenex.yearsummary.databinding.ItYearSummaryFavouriteTypeBinding
import com.velvaren.norlenex.yearsummary.databinding.ItYearSummaryRecommendationsBinding

/**
 * scrollView and titleResId are fixed at construction by each subclass, and the annotation on
 * titleResId lets lint check that it holds a string resource.
 */
sealed class SummaryViewHolder(
    view: View,
    val scrollView: ScrollView,
    @get:StringRes val titleResId: Int
) : RecyclerView.ViewHolder(view) {

    class CategoryViewHolder(val binding: ItYearSummaryCategoryBinding) :
        SummaryViewHolder(binding.root, binding.summaryPageCategoryScrollView, R.string.year_summary_category_title)

    class FavouriteTypeViewHolder(val binding: ItYearSummaryFavouriteTypeBinding) :
        SummaryViewHolder(binding.root, binding.summaryPageFavouriteTypeScrollView, R.string.year_summary_favourite_type_title)

    class AuthorViewHolder(val binding: ItYearSummaryAuthorBinding) :
        SummaryViewHolder(binding.root, binding.summaryPageAuthorScrollView, R.string.year_summary_author_title)

    class RecommendationsViewHolder(val binding: ItYearSummaryRecommendationsBinding) :
        SummaryViewHolder(binding.root, binding.summaryPageRecommendationsScrollView, R.string.year_summary_recommendations_title)

    class ConsumptionViewHolder(val binding: ItYearSummaryConsumptionBinding) :
        SummaryViewHolder(binding.root, binding.summaryPageConsumptionScrollView, R.string.year_summary_consumption_title)

    class AwardViewHolder(val binding: ItYearSummaryAwardBinding) :
        SummaryViewHolder(binding.root, binding.summaryPageAwardScrollView, R.string.year_summary_award_title)
}

// The names this screen uses for the views of its bindings.
private val ItYearSummaryCategoryBinding.summaryPageCategoryScrollView get() = scrollView
/**
 * Each of these getters just returns the binding's scrollView, so every subclass hands the base
 * the same view that binding.scrollView would give.
 */
private val ItYearSummaryFavouriteTypeBinding.summaryPageFavouriteTypeScrollView get() = scrollView
private val ItYearSummaryAuthorBinding.summaryPageAuthorScrollView get() = scrollView
private val ItYearSummaryRecommendationsBinding.summaryPageRecommendationsScrollView get() = scrollView
private val ItYearSummaryConsumptionBinding.summaryPageConsumptionScrollView get() = scrollView
private val ItYearSummaryAwardBinding.summaryPageAwardScrollView get() = scrollView
