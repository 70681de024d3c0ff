package com.velvaren.empikapp.ui.categories.adapter

/**
 * Class that extends standard [RecyclerView.Adapter] class, with its additional feature of
 * managing the selected [CategoriesBriefViewModel] model.
 *
 * The adapter holds items of several types and their view holders at once by handling
 * @see [onCreateViewHolder].
 *
 * Also, it provides interface with consumer lambdas that function as a click listener.
 */
