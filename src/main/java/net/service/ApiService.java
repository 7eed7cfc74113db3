/*
 * Declares the server calls as Retrofit methods returning RxJava Observables, so nothing is sent
 * until a caller subscribes. Methods taking a RequestBody leave building the body to the caller,
 * and @Query values go into the URL, even on POST. Paged results come wrapped in ListBean, unpaged
 * ones as a plain List.
 */
package net.service;

import com.zenvitra.baselib.bean.ListBean;
import com.zenvitra.baselib.bean.ResponseBean;

import entity.DeliveryAddressBean;
import entity.DeliveryBean;
import entity.GoodsBean;
import entity.GoodsTypeBean;
import entity.OrderBean;
import entity.UnitEntity;
import entity.UserInfo;
import entity.WalletBean;
import entity.WithdrawFeeBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's calls; all answer the {code, msg, data} envelope. Paths are relative to the base
 * address chosen in ServiceManager.
 */
public interface ApiService {

    /**
     * The returned UserInfo carries the token; UserManage caches it, and the ServiceManager
     * interceptor reads the token from UserManage for every later call.
     */
    @POST("user/login")
    Observable<ResponseBean<UserInfo>> login(@Body RequestBody body);

    @POST("user/bindWx")
    Observable<ResponseBean<Object>> bindWx(@Query("code") String code);

    @POST("order/listByStatus")
    Observable<ResponseBean<ListBean<OrderBean>>> orderListByStatus(@Body RequestBody body);

    @POST("order/detail")
    Observable<ResponseBean<OrderBean>> getOrderDetail(@Body RequestBody body);

    /**
     * Object as the data type means only the code and msg of the envelope matter; the same holds
     * for the other Object calls.
     */
    @POST("order/changeStockOut")
    Observable<ResponseBean<Object>> changeStockOut(@Body RequestBody body);

    @POST("order/ship")
    Observable<ResponseBean<Object>> ship(@Body RequestBody body);

    @POST("order/update")
    Observable<ResponseBean<Object>> updateOrder(@Body RequestBody body);

    @POST("order/delivery")
    Observable<ResponseBean<Object>> delivery(@Query("orderId") long orderId);

    /**
     * Retrofit URL-encodes the free-text reason, so spaces and Chinese characters can be passed as
     * they are.
     */
    @POST("order/deliveryCancel")
    Observable<ResponseBean<Object>> deliveryCancel(@Query("orderId") long orderId, @Query("reason") String reason);

    @GET("order/deliveryDetail")
    Observable<ResponseBean<DeliveryBean>> getDeliveryDetail(@Query("orderId") long orderId);

    @GET("order/deliveryAddressList")
    Observable<ResponseBean<ListBean<DeliveryAddressBean>>> getDeliveryAddressList();

    /**
     * Unlike the goods list, categories come as a plain List without ListBean paging.
     */
    @POST("goods/categoryList")
    Observable<ResponseBean<List<GoodsTypeBean>>> getGoodsCategoryList(@Body RequestBody body);

    @POST("goods/list")
    Observable<ResponseBean<ListBean<GoodsBean>>> getGoodsList(@Body RequestBody body);

    @POST("goods/history")
    Observable<ResponseBean<GoodsBean>> getGoodsHistory(@Body RequestBody body);

    @GET("goods/myList")
    Observable<ResponseBean<List<GoodsBean>>> getMyList();

    @GET("goods/unitList")
    Observable<ResponseBean<List<UnitEntity>>> getUnitList();

    @POST("goods/add")
    Observable<ResponseBean<Object>> addGoods(@Body RequestBody body);

    @POST("goods/update")
    Observable<ResponseBean<Object>> updateGoods(@Body RequestBody body);

    @POST("goods/warehouse")
    Observable<ResponseBean<Object>> warehouse(@Body RequestBody body);

    /**
     * The WalletBean here is the summary form, with amounts in type1..type5; wallet/list returns
     * the record form of the same class.
     */
    @GET("wallet/main")
    Observable<ResponseBean<WalletBean>> walletMain();

    @POST("wallet/list")
    Observable<ResponseBean<ListBean<WalletBean>>> getWalletList(@Body RequestBody body);

    @GET("wallet/feeRules")
    Observable<ResponseBean<List<WithdrawFeeBean>>> getFeeRules();

    @POST("wallet/cashOut")
    Observable<ResponseBean<Object>> cashOut(@Body RequestBody body);
}
