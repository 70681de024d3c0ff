/*
 * Retrofit declarations for the contest endpoints. A GET fetches the categories with their
 * elements, and a POST sends one vote body. Both results are Maybe streams.
 */
package com.norlenex.contestvoting.api

import com.norlenex.contestvoting.api.dto.ContestCategoryDto
import com.norlenex.contestvoting.api.dto.ContestVoteRequestDto
import com.velvaren.empikapp.net.dto.common.DefaultDto
import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ContestVotingServiceApi {

    @GET("contest/categories")
    fun getContestCategories(): Maybe<List<ContestCategoryDto>>

    /**
     * One vote per category; the description is optional.
     */
    @POST("contest/vote")
    fun sendVote(@Body request: ContestVoteRequestDto): Maybe<DefaultDto>
}
