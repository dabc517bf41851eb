/*
 * Declares the app's HTTP endpoints under /api_v3/ as a Retrofit interface, each returning the gdk
 * Observable typed with a result and a Throwable. It covers chat, news, complaints and voting, and
 * a market section with adverts, categories, sellers, reviews, orders and favourites. Form-encoded
 * calls send @Field values as key/value pairs. The JSON calls send a @Body object and read the
 * typed models of the model package. The nested DefaultImpls helper fills in default values for
 * marketFavoritesList before calling through to the interface.
 */
package com.selmenia.sosedionline.gdk.api;

import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.ComplaintType;
import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.data.model.ViewNewsRequest;
import com.selmenia.sosedionline.gdk.api.model.InlineResponse200;
import com.selmenia.sosedionline.gdk.api.model.InlineResponse2001;
import com.selmenia.sosedionline.gdk.api.model.InlineResponse2002;
import com.selmenia.sosedionline.gdk.api.model.MarketAdvert;
import com.selmenia.sosedionline.gdk.api.model.MarketAdvertFavourites;
import com.selmenia.sosedionline.gdk.api.model.MarketCategory;
import com.selmenia.sosedionline.gdk.api.model.MarketOrder;
import com.selmenia.sosedionline.gdk.api.model.MarketOrderCreate;
import com.selmenia.sosedionline.gdk.api.model.MarketReviewCreate;
import com.selmenia.sosedionline.gdk.api.model.MarketSeller;
import com.selmenia.sosedionline.gdk.observable.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

	@FormUrlEncoded
	@POST("/api_v3/chat/add/")
	Observable<Chat, Throwable> createChat(@Field("visitor") long visitor);

	/**
	 * All three query values are sent as given, and the response is read as a plain list rather
	 * than a paged wrapper.
	 */
	@GET("/api_v3/news/")
	Observable<ArrayList<News>, Throwable> getNews(@Query("address") long address, @Query("type") String type, @Query("sort") String sort);

	/**
	 * No form encoding here: the request object is serialized as the JSON body.
	 */
	@POST("/api_v3/news/view/")
	Observable<BaseModel, Throwable> viewNews(@Body ViewNewsRequest viewNewsRequest);

	@FormUrlEncoded
	@POST("/api_v3/news/like/")
	Observable<BaseModel, Throwable> likeNews(@Field("news") int id);

	/**
	 * The ComplaintType enum is written into the form field by its string conversion, alongside
	 * the id of the item being complained about.
	 */
	@FormUrlEncoded
	@POST("/api_v3/complain/")
	Observable<BaseModel, Throwable> sendComplaint(@Field("text") String text, @Field("type") ComplaintType type, @Field("relation_id") long id);

	/**
	 * Shares the /vote/ path with voteQuestion; the server tells the two apart only by whether the
	 * field is named quiz or question.
	 */
	@FormUrlEncoded
	@POST("/api_v3/vote/")
	Observable<News, Throwable> voteQuiz(@Field("quiz") long id);

	@FormUrlEncoded
	@POST("/api_v3/vote/")
	Observable<News, Throwable> voteQuestion(@Field("question") long id);

	/**
	 * Returns a bare array of top-level categories, each able to nest subcategories.
	 */
	@Headers("Content-type: application/json")
	@GET("/api_v3/market/category/")
	Observable<MarketCategory[], Throwable> getMarketCategories();


	@Headers("Content-type: application/json")
	@GET("/api_v3/market/{ID}/")
	Observable<MarketAdvert, Throwable> getMarketAdvert(@Path("ID") int id);

	/**
	 * Null Integer arguments are left out of the query string by Retrofit, so any mix of author,
	 * page, advert and category filters can be sent against the one /market/ path.
	 */
	@Headers("Content-type: application/json")
	@GET("/api_v3/market/")
	Observable<InlineResponse200, Throwable> getMarketAdverts(@Query("sort") String sort, @Query("author") Integer author, @Query("page") Integer page, @Query("advert") Integer advert, @Query("category") Integer category);

	/**
	 * Same endpoint as getMarketAdverts, filtered by name and optionally by category, with the
	 * same paged response type.
	 */
	@Headers("Content-type: application/json")
	@GET("/api_v3/market/")
	Observable<InlineResponse200, Throwable> searchMarket(@Query("name") String name, @Query("category") Integer category);

	@Headers("Content-type: application/json")
	@GET("/api_v3/market/seller/{id}/")
	Observable<MarketSeller, Throwable> getSeller(@Path("id") int sellerId);

	@Headers("Content-type: application/json")
	@GET("/api_v3/market/seller/{id}/reviews/")
	Observable<InlineResponse2002, Throwable> getSellerReviews(@Path("id") int sellerId);

	@Headers("Content-type: application/json")
	@POST("/api_v3/market/review/add/")
	Observable<MarketReviewCreate, Throwable> addReview(@Body MarketReviewCreate review);

	/**
	 * Reads one page of orders; a null page leaves the parameter off, so the server's default page
	 * applies.
	 */
	@Headers("Content-type: application/json")
	@GET("/api_v3/market/order/")
	Observable<InlineResponse2001, Throwable> getMarketOrders(@Query("page") Integer page);

	/**
	 * The id is placed in the path and the full order goes as the JSON body; the server's version
	 * of the order is returned.
	 */
	@Headers("Content-type: application/json")
	@PUT("/api_v3/market/order/{id}/")
	Observable<MarketOrder, Throwable> updateMarketOrder(@Path("id") int id, @Body MarketOrder marketOrder);

	/**
	 * Sends several order lines in one request and reads back a list of the same create type.
	 */
	@Headers("Content-type: application/json")
	@POST("/api_v3/market/order/add/")
	Observable<java.util.List<MarketOrderCreate>, Throwable> createMarketOrder(@Body java.util.List<MarketOrderCreate> order);

	/**
	 * The response body is read as an untyped Object because no fields of it are used.
	 */
	@Headers("Content-type: application/json")
	@DELETE("/api_v3/market/order/{id}/")
	Observable<Object, Throwable> cancelMarketOrder(@Path("id") int id);

	/**
	 * Lists favourites through the general /market/ endpoint with the favourites flag set, rather
	 * than through a separate path.
	 */
	@Headers("Content-type: application/json")
	@GET("/api_v3/market/")
	Observable<InlineResponse200, Throwable> marketFavoritesList(@Query("favourites") boolean favourites, @Query("page") Integer page);

	@Headers("Content-type: application/json")
	@POST("/api_v3/market/favourites/add/")
	Observable<MarketAdvert, Throwable> addFavourite(@Body MarketAdvertFavourites data);

	@Headers("Content-type: application/json")
	@DELETE("/api_v3/market/favourites/{ID}/")
	Observable<Object, Throwable> removeFavourite(@Path("ID") int id);



	/**
	 * Holds a static helper that applies default arguments to marketFavoritesList and then calls
	 * the real interface method.
	 */
	final class DefaultImpls {
		@GET("/api_v3/market/")
		@Headers("Content-type: application/json")
		public static Observable marketFavoritesList(ApiService api, boolean favourites, Integer page, int mask, Object marker) {
			// A non-null marker means the call came from a super-call path with defaults, which is
			// rejected here.
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: marketFavoritesList");
			}
			// Each bit in mask stands for one argument to replace: bit 0 sets favourites to true
			// and bit 1 sets page to null. For example, mask 3 sends favourites=true with no page,
			// and mask 0 passes both values through unchanged.
			if ((mask & 1) != 0) {
				favourites = true;
			}
			if ((mask & 2) != 0) {
				page = null;
			}
			return api.marketFavoritesList(favourites, page);
		}
	}
}
