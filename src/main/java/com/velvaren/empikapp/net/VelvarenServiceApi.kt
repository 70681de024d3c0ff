/*
 * Declares the app's REST calls for Retrofit; instances come from VelvarenApiData.createService.
 * Each method pairs an HTTP verb and a relative path with @Query, @Path, @Header and @Body
 * arguments, named by the constants in VelvarenApiQueries and VelvarenApiHeaders. Every call
 * returns an RxJava Maybe of the decoded response DTO, so no request is sent until a caller
 * subscribes. Placeholders such as product/{productId} are built from the same constants as their
 * @Path names, so the two always agree. cart/purchase is declared separately, in
 * VelvarenServiceApiLongTimeout.
 */
package com.velvaren.empikapp.net

import com.velvaren.destination.DestinationRequestDto
import com.velvaren.empikapp.model.product.DownloadRequestModel
import com.velvaren.empikapp.model.product.ProductDataRequestModel
import com.velvaren.empikapp.net.dto.account.ChangePasswordDto
import com.velvaren.empikapp.net.dto.account.ChangePasswordRequestDto
import com.velvaren.empikapp.net.dto.account.InitialDataDto
import com.velvaren.empikapp.net.dto.account.ListFullDto
import com.velvaren.empikapp.net.dto.account.MainAccountDto
import com.velvaren.empikapp.net.dto.account.MemberGetMemberCodeDto
import com.velvaren.empikapp.net.dto.account.OrdersHistoryDto
import com.velvaren.empikapp.net.dto.account.PersonalDataDto
import com.velvaren.empikapp.net.dto.account.ResetPasswordRequestDto
import com.velvaren.empikapp.net.dto.account.contact.ContactDto
import com.velvaren.empikapp.net.dto.alluserslists.AllUsersListsDto
import com.velvaren.empikapp.net.dto.alluserslists.NewListRequestDto
import com.velvaren.empikapp.net.dto.alluserslists.NewListResponseDto
import com.velvaren.empikapp.net.dto.alluserslists.ProductRequestDto
import com.velvaren.empikapp.net.dto.categories.CategoriesTreeDto
import com.velvaren.empikapp.net.dto.categories.CategoryDto
import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.net.dto.common.WebAuthenticationDto
import com.velvaren.empikapp.net.dto.deviceslimit.SubscriptionDevicesToUnregisterDto
import com.velvaren.empikapp.net.dto.deviceslimit.SubscriptionLimitedDevicesDto
import com.velvaren.empikapp.net.dto.home.HomeDto
import com.velvaren.empikapp.net.dto.home.HomeRequestDto
import com.velvaren.empikapp.net.dto.home.SendMailDto
import com.velvaren.empikapp.net.dto.library.CheckIfArchivedRequestDto
import com.velvaren.empikapp.net.dto.library.LibraryItemInformationSyncDto
import com.velvaren.empikapp.net.dto.library.LibraryProductStatusRequestDto
import com.velvaren.empikapp.net.dto.library.LibraryProductsStatusMultipleRequestDto
import com.velvaren.empikapp.net.dto.library.LibraryRequestDto
import com.velvaren.empikapp.net.dto.library.UserLibraryDto
import com.velvaren.empikapp.net.dto.login.LoginDto
import com.velvaren.empikapp.net.dto.login.LoginRequestDto
import com.velvaren.empikapp.net.dto.login.RegisterRequestDto
import com.velvaren.empikapp.net.dto.payments.OrderStatusDto
import com.velvaren.empikapp.net.dto.payments.OrderStatusRequestDto
import com.velvaren.empikapp.net.dto.payments.PurchaseDto
import com.velvaren.empikapp.net.dto.payments.PurchaseRequestDto
import com.velvaren.empikapp.net.dto.product.AddReviewDto
import com.velvaren.empikapp.net.dto.product.DownloadDto
import com.velvaren.empikapp.net.dto.product.MoreReviewsDto
import com.velvaren.empikapp.net.dto.product.ProductDto
import com.velvaren.empikapp.net.dto.regulationsandfaq.HtmlDto
import com.velvaren.empikapp.net.dto.search.HintsDto
import com.velvaren.empikapp.net.dto.search.SearchDto
import com.velvaren.empikapp.net.dto.search.SearchRequestDto
import com.velvaren.empikapp.net.dto.subscriptionconsumption.SubscriptionProductsConsumptionsDto
import com.velvaren.empikapp.net.dto.subscriptions.CancelSubscriptionDto
import com.velvaren.empikapp.net.dto.subscriptions.LockCreditDto
import com.velvaren.empikapp.net.dto.subscriptions.RegainCreditDto
import com.velvaren.empikapp.net.dto.subscriptions.UserSubscriptionsDto
import com.velvaren.empikapp.net.recommendedcategories.dto.RecommendedCategoryDto

import io.reactivex.rxjava3.core.Maybe

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * No path starts with a slash, so Retrofit appends each one to the base URL's path instead of
 * replacing it. For example, a base such as BASE_URL_PROD plus cms/home gives
 * .../api/ego/cms/home, which requires the base to end in a slash.
 */
interface VelvarenServiceApi {

	/**
	 * Posts the same request type as getSpecialCategory and decodes to the same CategoryDto; only
	 * the path differs, cms/categories versus search/dynamic.
	 */
	@POST("cms/categories")
	fun getCategory(@Body request: DestinationRequestDto): Maybe<CategoryDto>

	@POST("search/dynamic")
	fun getSpecialCategory(@Body request: DestinationRequestDto): Maybe<CategoryDto>

	/**
	 * kidsMode defaults to null, and Retrofit leaves out any query whose value is null. A call
	 * that sets only content and subVariant therefore sends no kidsMode, and a null content or
	 * subVariant is dropped the same way.
	 */
	@GET("cms/categories-tree")
	fun getCategoriesTreeData(
		@Query(VelvarenApiQueries.KIDS_MODE) kidsMode: Boolean? = null,
		@Query(VelvarenApiQueries.CONTENT) content: String?,
		@Query(VelvarenApiQueries.SUB_VARIANT) subVariant: String?,
	): Maybe<CategoriesTreeDto>

	@GET("settings/regulations")
	fun getRegulations(): Maybe<HtmlDto>

	@GET("settings/faq")
	fun getFaq(): Maybe<HtmlDto?>

	@GET("settings/about-us")
	fun getAboutUs(): Maybe<HtmlDto?>

	@GET("settings/contact")
	fun getContactData(): Maybe<ContactDto>

	/**
	 * POST overload of cms/home, with the same two queries plus a HomeRequestDto body; Kotlin
	 * picks it over the GET below whenever a third argument is passed.
	 */
	@POST("cms/home")
	fun getMainHomeData(
		@Query(VelvarenApiQueries.PREMIUM_TYPE) premiumType: String,
		@Query(VelvarenApiQueries.CONTENT) content: String,
		@Body request: HomeRequestDto?
	): Maybe<HomeDto>

	/**
	 * GET overload of the same path with no body; premiumType and content are non-null, so both
	 * always appear in the query string.
	 */
	@GET("cms/home")
	fun getMainHomeData(
		@Query(VelvarenApiQueries.PREMIUM_TYPE) premiumType: String,
		@Query(VelvarenApiQueries.CONTENT) content: String,
	): Maybe<HomeDto>

	@GET("cms/originals")
	fun getOriginalProductsData(): Maybe<RecommendedCategoryDto>

	@GET("cms/zenzone")
	fun getZenZoneData(): Maybe<RecommendedCategoryDto>

	@GET("cms/nolimit")
	fun getNoLimitProductsData(): Maybe<RecommendedCategoryDto>

	@GET("cms/ebooks")
	fun getEbooksHomeData(): Maybe<HomeDto>

	@GET("cms/audiobooks")
	fun getAudiobooksHomeData(): Maybe<HomeDto>

	@GET("cms/magazines")
	fun getMagazinesHomeData(): Maybe<HomeDto>

	@GET("cms/podcasts")
	fun getPodcastsHomeData(): Maybe<HomeDto>

	@GET("cms/sport-channel")
	fun getSportChannelHomeData(): Maybe<HomeDto>

	/**
	 * The placeholder is named subscriptionSubVariant, so a value x is sent as cms/b2b/x,
	 * URL-encoded by Retrofit.
	 */
	@GET("cms/b2b/{${VelvarenApiQueries.SUBSCRIPTION_SUB_VARIANT}}")
	fun getB2BHomeData(@Path(VelvarenApiQueries.SUBSCRIPTION_SUB_VARIANT) subscriptionSubVariant: String): Maybe<HomeDto>

	/**
	 * The serial id is set in the SERIAL-ID request header on each call, and firstRun is always
	 * sent as true or false.
	 */
	@GET("user/initial-data")
	fun getInitialData(
		@Header(VelvarenApiHeaders.SERIAL_ID) serialId: String,
		@Query(VelvarenApiQueries.FIRST_RUN) firstRun: Boolean,
	): Maybe<InitialDataDto>

	@GET("cms/cancel-subscription-products")
	fun getCancelProducts(): Maybe<CategoryDto>

	/**
	 * Takes the same OrderStatusRequestDto and returns the same OrderStatusDto as getOrderStatus;
	 * only the path differs.
	 */
	@POST("subscription/usage-status")
	fun getSubscriptionOrderStatus(@Body request: OrderStatusRequestDto): Maybe<OrderStatusDto>

	@POST("order/status")
	fun getOrderStatus(@Body request: OrderStatusRequestDto): Maybe<OrderStatusDto>

	@GET("order/history")
	fun getOrdersHistory(): Maybe<OrdersHistoryDto>

	/**
	 * Regain is a GET that carries lineId in the query, whereas lockCredit below is a POST that
	 * carries lineId plus a LockCreditDto body.
	 */
	@GET("subscription/regain-credit")
	fun regainCredit(@Query(VelvarenApiQueries.LINE_ID) lineId: String): Maybe<RegainCreditDto>

	/**
	 * This path, subscription/lock-credit, is a key in endpointRetryLimits with limit 0;
	 * findLimitForEndpoint picks that entry for any endpoint string that contains it.
	 */
	@POST("subscription/lock-credit")
	fun lockCredit(
		@Query(VelvarenApiQueries.LINE_ID) lineId: String,
		@Body request: LockCreditDto,
	): Maybe<DefaultDto?>

	/**
	 * The search criteria travel in the body, and a null content is dropped from the URL.
	 */
	@POST("search")
	fun search(
		@Body request: SearchRequestDto,
		@Query(VelvarenApiQueries.CONTENT) content: String?,
	): Maybe<SearchDto>

	@GET("user/subscriptions")
	fun getUserSubscriptions(): Maybe<UserSubscriptionsDto>

	@DELETE("user/remove")
	fun deleteAccount(): Maybe<Unit?>

	/**
	 * Path placeholder plus queries: getProductData("123", body, content = "x") posts to
	 * product/123?content=x, and kidsMode is left out while it stays null.
	 */
	@POST("product/{${VelvarenApiQueries.PRODUCT_ID}}")
	fun getProductData(
		@Path(VelvarenApiQueries.PRODUCT_ID) productId: String,
		@Body request: ProductDataRequestModel,
		@Query(VelvarenApiQueries.KIDS_MODE) kidsMode: Boolean? = null,
		@Query(VelvarenApiQueries.CONTENT) content: String?,
	): Maybe<ProductDto>

	@GET("product/recommended/{${VelvarenApiQueries.PRODUCT_ID}}")
	fun getRecommendedProducts(
		@Path(VelvarenApiQueries.PRODUCT_ID) productId: String,
		@Query(VelvarenApiQueries.KIDS_MODE) kidsMode: Boolean? = null,
	): Maybe<CategoryDto>

	/**
	 * The library request goes in the body and content in the query; a null content is omitted.
	 */
	@POST("user/library")
	fun getUserLibraryData(
		@Body request: LibraryRequestDto,
		@Query(VelvarenApiQueries.CONTENT) content: String?,
	): Maybe<UserLibraryDto>

	/**
	 * The query key is written inline here, not taken from VelvarenApiQueries.
	 */
	@GET("search/autocomplete")
	fun autocomplete(@Query("query") query: String): Maybe<HintsDto>

	/**
	 * reviewProduct and getMoreReviews share product/reviews/{productId}; the POST adds a review
	 * from the body, and the GET reads existing reviews.
	 */
	@POST("product/reviews/{${VelvarenApiQueries.PRODUCT_ID}}")
	fun reviewProduct(
		@Path(VelvarenApiQueries.PRODUCT_ID) id: String,
		@Body request: AddReviewDto,
	): Maybe<DefaultDto?>

	/**
	 * start and limit are non-null Ints, so both are always sent: start = 10 and limit = 5 give
	 * product/reviews/{id}?start=10&limit=5.
	 */
	@GET("product/reviews/{${VelvarenApiQueries.PRODUCT_ID}}")
	fun getMoreReviews(
		@Path(VelvarenApiQueries.PRODUCT_ID) id: String,
		@Query(VelvarenApiQueries.START) start: Int,
		@Query(VelvarenApiQueries.LIMIT) limit: Int,
	): Maybe<MoreReviewsDto>

	/**
	 * Password change and personal-data update both use PUT, with the whole request in the body.
	 */
	@PUT("auth/change-password")
	fun changePassword(@Body changePasswordRequest: ChangePasswordRequestDto): Maybe<ChangePasswordDto>

	@PUT("user/account")
	fun updatePersonalData(@Body personalDataRequest: PersonalDataDto): Maybe<DefaultDto?>

	/**
	 * generate-code and get-code return the same nullable MemberGetMemberCodeDto type; only the
	 * path decides which server action runs.
	 */
	@GET("mgm/generate-code")
	fun getMemberGetMemberGenerateCode(): Maybe<MemberGetMemberCodeDto?>

	@GET("mgm/get-code")
	fun getMemberGetMemberGetCode(): Maybe<MemberGetMemberCodeDto?>

	@GET("user/account")
	fun getAccount(): Maybe<MainAccountDto>

	/**
	 * user/lists is read with GET and written with POST through createNewList; the single-list
	 * calls below add a listId segment.
	 */
	@GET("user/lists")
	fun getAllUsersLists(): Maybe<AllUsersListsDto>

	@POST("user/lists")
	fun createNewList(@Body newListRequest: NewListRequestDto): Maybe<NewListResponseDto>

	@GET("user/lists/{${VelvarenApiQueries.LIST_ID}}")
	fun getUserList(@Path(VelvarenApiQueries.LIST_ID) listId: String): Maybe<ListFullDto>

	@POST("user/lists/{${VelvarenApiQueries.LIST_ID}}/products")
	fun addProductToList(
		@Path(VelvarenApiQueries.LIST_ID) listId: String,
		@Body productRequest: ProductRequestDto,
	): Maybe<DefaultDto>

	/**
	 * Two placeholders: listId "a" and productId "b" give DELETE user/lists/a/products/b.
	 */
	@DELETE("user/lists/{${VelvarenApiQueries.LIST_ID}}/products/{${VelvarenApiQueries.PRODUCT_ID}}")
	fun removeProductFromList(
		@Path(VelvarenApiQueries.LIST_ID) listId: String,
		@Path(VelvarenApiQueries.PRODUCT_ID) productId: String,
	): Maybe<DefaultDto>

	/**
	 * Deletes a whole list at user/lists/{listId}, the same path getUserList reads.
	 */
	@DELETE("user/lists/{${VelvarenApiQueries.LIST_ID}}")
	fun removeUsersList(@Path(VelvarenApiQueries.LIST_ID) listId: String): Maybe<DefaultDto>

	/**
	 * Uses the same PurchaseRequestDto and PurchaseDto types as purchase in
	 * VelvarenServiceApiLongTimeout, which posts to cart/purchase instead of
	 * subscription/purchase.
	 */
	@POST("subscription/purchase")
	fun subscriptionPurchase(@Body request: PurchaseRequestDto): Maybe<PurchaseDto?>

	@POST("user/library/download")
	fun downloadProduct(@Body request: DownloadRequestModel): Maybe<DownloadDto>

	@POST("user/library/is-archived")
	fun checkIfArchived(@Body requestBody: CheckIfArchivedRequestDto): Maybe<List<String>>

	/**
	 * Single and multiple library edits use separate paths and request types, and both return
	 * Maybe<Void>.
	 */
	@POST("user/library/edit-product")
	fun editLibraryProduct(@Body requestBody: LibraryProductStatusRequestDto): Maybe<Void>

	@POST("user/library/edit-multiple-products")
	fun editLibraryProducts(@Body requestBody: LibraryProductsStatusMultipleRequestDto): Maybe<Void>

	@POST("auth/token-login")
	fun login(@Body request: LoginRequestDto): Maybe<LoginDto>

	@PUT("auth/reset-password")
	fun resetPassword(@Body request: ResetPasswordRequestDto): Maybe<DefaultDto>

	@POST("auth/register")
	fun register(@Body request: RegisterRequestDto): Maybe<LoginDto>

	@POST("auth/logout")
	fun logout(): Maybe<DefaultDto>

	@POST("auth/generate-code")
	fun generateAuthCode(): Maybe<DefaultDto>

	@POST("auth/web-authentication-token")
	fun webAuthenticationToken(): Maybe<WebAuthenticationDto>

	/**
	 * Registered devices are read here with GET and released with PUT through
	 * unregisterSubscriptionDevices.
	 */
	@GET("subscription/registered-devices")
	fun checkSubscriptionDevices(): Maybe<SubscriptionLimitedDevicesDto>

	@PUT("subscription/unregister-devices")
	fun unregisterSubscriptionDevices(@Body request: SubscriptionDevicesToUnregisterDto): Maybe<DefaultDto>

	@POST("subscription/product-consumption")
	fun sendSubscriptionProductsConsumptions(@Body request: SubscriptionProductsConsumptionsDto): Maybe<DefaultDto>

	@POST("subscription/cancel")
	fun cancelSubscription(@Body request: CancelSubscriptionDto): Maybe<DefaultDto>

	/**
	 * fullOfferEmail is a non-null Boolean, so the query always carries true or false next to the
	 * SendMailDto body.
	 */
	@POST("user/send-info-email")
	fun sendInfoEmail(
		@Query(VelvarenApiQueries.FULL_OFFER_EMAIL) fullOfferEmail: Boolean,
		@Body request: SendMailDto
	): Maybe<Unit>

	/**
	 * sync/{productId} is read here with GET, whose result type is declared nullable, and written
	 * with POST below using the same DTO type.
	 */
	@GET("sync/{${VelvarenApiQueries.PRODUCT_ID}}")
	fun getLatestLibraryInformationSyncInfo(@Path(VelvarenApiQueries.PRODUCT_ID) productId: String): Maybe<LibraryItemInformationSyncDto?>

	/**
	 * Writes one product's LibraryItemInformationSyncDto to the path that the GET above reads.
	 */
	@POST("sync/{${VelvarenApiQueries.PRODUCT_ID}}")
	fun saveLatestLibraryInformationSyncInfo(
		@Path(VelvarenApiQueries.PRODUCT_ID) productId: String,
		@Body data: LibraryItemInformationSyncDto
	): Maybe<DefaultDto>
}
