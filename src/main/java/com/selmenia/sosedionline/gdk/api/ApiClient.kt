/*
 * Exposes the app's authorized REST calls as Observable values over a Retrofit ApiService. Every
 * public method builds a fresh service through createAuthorizedService, which reads the current
 * token and default headers from preferences at that moment, so a changed token applies from the
 * next call on. Most methods return the wrapped service result for the caller to subscribe to,
 * while refreshNews and markNewsViewed subscribe themselves and feed unread counts to
 * AppRepository and MainActivity through NewsCountUpdater. The three market list calls add a
 * flatMap step that turns a Throwable into an observable emitting that same error.
 */
package com.selmenia.sosedionline.gdk.api

import com.selmenia.sosedionline.data.AppRepository
import com.selmenia.sosedionline.data.prefs.PreferencesStore
import com.selmenia.sosedionline.data.api.DefaultHeaders
import com.selmenia.sosedionline.data.model.BaseModel
import com.selmenia.sosedionline.data.model.Chat
import com.selmenia.sosedionline.data.model.CompanyHolder
import com.selmenia.sosedionline.data.model.ComplaintType
import com.selmenia.sosedionline.data.model.News
import com.selmenia.sosedionline.data.model.ViewNewsRequest
import com.selmenia.sosedionline.gdk.adapter.ResultAdapterFactory
import com.selmenia.sosedionline.gdk.api.model.InlineResponse200
import com.selmenia.sosedionline.gdk.api.model.MarketAdvert
import com.selmenia.sosedionline.gdk.api.model.MarketAdvertFavourites
import com.selmenia.sosedionline.gdk.api.model.MarketCategory
import com.selmenia.sosedionline.gdk.api.model.MarketOrder
import com.selmenia.sosedionline.gdk.api.model.MarketOrderCreate
import com.selmenia.sosedionline.gdk.api.model.MarketReviewCreate
import com.selmenia.sosedionline.gdk.api.model.MarketSeller
import com.selmenia.sosedionline.gdk.api.model.InlineResponse2001
import com.selmenia.sosedionline.gdk.api.model.InlineResponse2002
import com.selmenia.sosedionline.gdk.observable.EmptyDisposable
import com.selmenia.sosedionline.gdk.observable.Observable
import com.selmenia.sosedionline.gdk.observable.flatMap
import com.selmenia.sosedionline.gdk.observable.subscribe
import com.selmenia.sosedionline.gdk.observable.wrap
import com.selmenia.sosedionline.ui.main.MainActivity
import app.core.context.holder.ContextHolder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import retrofit2.Retrofit
import java.io.IOException

class ApiClient private constructor()
{
    /**
     * Headers go in this order: Authorization with the stored token, Accept for JSON, then each
     * entry of DefaultHeaders built from the same preferences. If the token is null,
     * HeaderInterceptor skips that header.
     */
    private fun createAuthorizedService(
        preferences: PreferencesStore = ContextHolder.getPreferences(),
    ): ApiService {
        val headers = arrayListOf<Header>()
        headers.add(Header("Authorization", preferences.token))
        headers.add(Header("Accept", "application/json"))
        for ((key, value) in DefaultHeaders(preferences).headers) {
            headers.add(Header(key, value))
        }
        return createService(*headers.toTypedArray())
    }

    /**
     * Builds a new OkHttpClient and Retrofit instance on each call and returns the ApiService
     * proxy that Retrofit generates from them.
     */
    private fun createService(vararg headers: Header): ApiService {

        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }

        // Headers are added before logging runs; the log holds only request and response lines,
        // without headers or bodies.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(headers))
            .addInterceptor(logging)
            .build()
        // The call adapter from ResultAdapterFactory shapes the return types of the ApiService
        // methods, and Gson converts request and response bodies.
        val retrofit = Retrofit.Builder()
            .baseUrl(com.selmenia.sosedionline.data.api.ServerUrl.rest("https://service.example"))
            .client(okHttpClient)
            .addCallAdapterFactory(ResultAdapterFactory.create())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .build()
        return retrofit.create(ApiService::class.java)
    }

    fun getMarketCategories(): Observable<Array<MarketCategory>, Throwable> {

        return wrap(createAuthorizedService().getMarketCategories())
    }

    fun getMarketAdvert(
        id: Int
    ): Observable<MarketAdvert, Throwable> {
        return wrap(createAuthorizedService().getMarketAdvert(id))
    }

    /**
     * userId is passed both as the first argument to the service call and as the first MarketOrder
     * field. The order always goes out with state 1, an empty sentToEmail and the companyItem
     * currently stored in preferences.
     */
    fun updateMarketOrder(
        userId: Int,
        description: String,
        userName: String,
        street: String,
        phone: String,
        houseNumber: String,
        apartmentNumber: String
    ): Observable<MarketOrder, Throwable> {
        val complaint =
            MarketOrder(userId, description = description, name = userName, address = street, phone = phone, house = houseNumber, apartment = apartmentNumber, sentToEmail = "", state = 1, companyItem = ContextHolder.getPreferences().companyItem)
        return wrap(createAuthorizedService().updateMarketOrder(userId, complaint))
    }

    fun getChat(id: Long): Observable<Chat, Throwable>
    {
        return wrap(createAuthorizedService().createChat(id))
    }

    fun getFavoriteList(offset: Int? = null
    ): Observable<InlineResponse200, Throwable> {
        // The flatMap lambda receives a Throwable and returns an observable that emits that same
        // Throwable as its error.
        return wrap(createAuthorizedService().marketFavoritesList(true, offset).flatMap { MarketAdvertFetcher.mapError(it) })
    }

    fun getNewsSorted(sorting: Int? = null, categoryId: Int? = null, authorId: Int? = null, advertId: Int? = null, offset: Int? = null): Observable<InlineResponse200, Throwable>
    {
        // Maps the sorting code to the server's sort key: 0 gives price-asc, 1 gives created-desc,
        // and null or any other number passes null.
        val sortingText = when(sorting) {
            0 -> "price-asc"
            1 -> "created-desc"
            else -> null
        }

        // Arguments reach getMarketAdverts in a different order than this method takes them: sort,
        // author, offset, advert, then category.
        return wrap(createAuthorizedService().getMarketAdverts(sortingText, authorId, offset, advertId, categoryId).flatMap { MarketAdvertStringFetcher.mapError(it) })
    }

    fun searchNews(searchText: String, offset: Int? = null): Observable<InlineResponse200, Throwable>
    {
        return wrap(createAuthorizedService().searchMarket(searchText, offset).flatMap { MarketAdvertSearchFetcher.mapError(it) })
    }

    fun getNewsByCompany(
        companyId: String?,
        sort: String
    ): Observable<ArrayList<News>, Throwable> {

        // Falls back to 0 when no company is selected.
        val selectedCompanyId = CompanyHolder.get.selectedCompany?.companyItem ?: 0L

        // Starts a separate request that updates the unread counters; it runs independently of the
        // observable returned below.
        refreshNews()

        return wrap(
            createAuthorizedService().getNews(
                selectedCompanyId,
                companyId,
                sort
            )
        )
    }

    fun saveItems(items: ArrayList<MarketOrderCreate>): Observable<List<MarketOrderCreate>, Throwable>
    {
        return wrap(createAuthorizedService().createMarketOrder(items))
    }

    fun addFavorite(id: Int): Observable<MarketAdvert, Throwable>
    {
        val fav = MarketAdvertFavourites(id)
        return wrap(createAuthorizedService().addFavourite(fav))
    }

    /**
     * Loads news for the selected company (0 when none) with the fixed filter "1,4,5" and no sort,
     * and passes the list to NewsCountUpdater instead of returning it.
     */
    fun refreshNews() {
        val companyId = CompanyHolder.get.selectedCompany?.companyItem ?: 0L

        wrap(
            createAuthorizedService().getNews(
                companyId,
                "1,4,5",
                null
            )
        )
            .subscribe(NewsCountUpdater::accept)
    }

    fun getMarketOrders(page: Int?): Observable<InlineResponse2001, Throwable>
    {
        return wrap(createAuthorizedService().getMarketOrders(page))
    }

    fun vote(
        id: Long
    ): Observable<News, Throwable> {
        return wrap(createAuthorizedService().voteQuestion(id))
    }

    fun removeFavorite(
        id: Int
    ): Observable<Any, Throwable> {
        return wrap(
            createAuthorizedService().removeFavourite(
                id
            )
        )
    }

    fun retractVote(
        id: Long
    ): Observable<News, Throwable> {
        return wrap(createAuthorizedService().voteQuiz(id))
    }

    fun cancelMarketOrder(
        id: Int
    ): Observable<Any, Throwable> {
        return wrap(createAuthorizedService().cancelMarketOrder(id))
    }

    fun getSeller(
        id: Int
    ): Observable<MarketSeller, Throwable> {
        return wrap(createAuthorizedService().getSeller(id))
    }

    fun getSellerReviews(
        id: Int
    ): Observable<InlineResponse2002, Throwable> {
        return wrap(createAuthorizedService().getSellerReviews(id))
    }

    fun getSellerReviewList(
        id: Int
    ): Observable<InlineResponse2002, Throwable> {
        return wrap(createAuthorizedService().getSellerReviews(id))
    }

    fun addReview(
        text: String,
        id: Int,
        deal: Int
    ): Observable<MarketReviewCreate, Throwable> {
        // The first MarketReviewCreate field is sent as null; text, id and deal follow in that
        // order.
        return wrap(
            createAuthorizedService().addReview(
                MarketReviewCreate(
                    null,
                    text,
                    id,
                    deal
                )
            )
        )
    }

    fun reportUser(
        text: String?,
        userId: Long
    ): Observable<BaseModel, Throwable> {
        return wrap(
            createAuthorizedService().sendComplaint(
                text, ComplaintType.USER,
                userId
            )
        )
    }

    /**
     * Reports one news item as viewed, then calls refreshNews from the subscribe callback so the
     * unread counters are reloaded.
     */
    fun markNewsViewed(newsId: Int)
    {
        val params = ViewNewsRequest()
        // newsList holds a JSON array string, e.g. newsId 42 becomes "[42]".
        params.newsList = JSONArray()
            .put(newsId)
            .toString()

        // Subscribes to the service result directly, without wrap; the callback ignores its
        // argument.
        createAuthorizedService().viewNews(params)
            .subscribe { refreshNews() }
    }

    fun likeNews(
        newsId: Int
    ): Observable<BaseModel, Throwable> {
        return wrap(createAuthorizedService().likeNews(newsId))
    }


    companion object
    {
        // The instance is created with the class, and the private constructor leaves getInstance
        // as the only way to reach it.
        private val INSTANCE = ApiClient()
        fun getInstance(): ApiClient {
            return INSTANCE
        }
    }

    class Header(val name: String, val value: String?)
    /**
     * Copies the headers given at construction onto every outgoing request.
     */
    private class HeaderInterceptor
        (private val headers: Array<out Header>) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val builder = original.newBuilder()
            for (header in headers) {
                // Null values are skipped; addHeader appends, so a header of the same name already
                // on the request stays alongside the new one.
                if (header.value != null) {
                    builder.addHeader(header.name, header.value)
                }
            }
            return chain.proceed(builder.build())
        }
    }

    // Each fetcher turns a failed request into an observable that reports the error to its subscriber.
    object MarketAdvertFetcher
    {
        fun mapError(it: Throwable): Observable<InlineResponse200, Throwable> = Observable<InlineResponse200, Throwable> { subscriber ->
            subscriber.emitError(it)
            // No resources are held, so an EmptyDisposable is returned.
            EmptyDisposable()
        }
    }

    object MarketAdvertStringFetcher
    {
        // Unlike the other two fetchers, this one passes its error observable through wrap as
        // well.
        fun mapError(it: Throwable): Observable<InlineResponse200, Throwable> = wrap(Observable<InlineResponse200, Throwable> { subscriber ->
            subscriber.emitError(it)
            EmptyDisposable()
        })
    }

    object MarketAdvertSearchFetcher
    {
        fun mapError(it: Throwable): Observable<InlineResponse200, Throwable> = Observable<InlineResponse200, Throwable> { subscriber ->
            subscriber.emitError(it)
            EmptyDisposable()
        }
    }

    object NewsCountUpdater
    {
        fun accept(it: ArrayList<News>): Unit {
            // Only items with status 1 count as unread, e.g. statuses 1, 2, 1 give 2.
            val unreadNews = it.filter { it.status == 1 }

            AppRepository.unreadNewsCount.onNext(unreadNews.size)
            // The active count is reset to 0 on every update, whatever the list holds.
            AppRepository.activeNewsCount.onNext(0)

            // The scheduled count matches the unread count, e.g. 1 gives 1 and 3 gives 3.
            MainActivity.newsCountHolder.scheduleNewsCount(unreadNews.size)
        }
    }
}
