/*
 * Declares the Retrofit endpoints the app calls on the FM server, each returning an RxJava
 * Observable of BaseRespose. Most payloads come back as a String that callers parse themselves;
 * getProgramDetailsData is typed as ProgramBean, and logout uses a raw BaseRespose. Instances come
 * from Api.create, as requestLoginStatus in ECarXApplication does. Paths that begin with "/"
 * resolve from the host root of the base URL. Paths without it resolve relative to the base URL's
 * own path, so the two kinds match only when the base URL has no path.
 */
package com.tortemex.ecarxfm;

import com.fm.common.basebean.BaseRespose;
import com.tortemex.ecarxfm.bean.ProgramBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FMApiService {

    /**
     * 获取登录状态
     */
    @FormUrlEncoded
    @POST("/fm/read/fmd/public/getLoginStatus.html")
    Observable<BaseRespose<String>> getLoginStatus(@Field("pl") String pl, @Field("deviceid") String deviceid);

    /**
     * 获取协议
     */

    @GET("/fm/read/fmd/public/{param}/getAgreement.html")
    Observable<BaseRespose<String>> getAgreement(@Path("param") String param, @Query("pl") String pl);

    /**
     * 车机版App使用协议
     */
    @GET("/fm/read/fmd/public/getCarAgreement.html")
    Observable<BaseRespose<String>> getCarAgreement(@Query("ag") String ag);

    /**
     * 登出
     */
    @FormUrlEncoded
    @POST("/fm/read/fmd/public/logout.html")
    Observable<BaseRespose> logout(@Field("deviceid") String deviceid);

    /**
     * 更新app版本信息
     */
    @FormUrlEncoded
    @POST("/fm/read/fmd/public/checkVersion.html")
    Observable<BaseRespose<String>> getUpdateAppVersion(@FieldMap Map<String, String> map);

    /**
     * 分类列表页，查询该分类下的节目列表
     **/
    @FormUrlEncoded
    @POST("fm/read/fmd/android/600/getProgramList.html")
    Observable<BaseRespose<String>> getCategoryDetails(@Field("cid") String cid, @Field("pagenum") String pagenum, @Field("listtype") String listtype);

    /**
     * 获取栏目列表
     */
    @GET("/fm/read/fmd/getCategoryList_722.html")
    Observable<BaseRespose<String>> getCategoryList();


    /**
     * 获取精选数据
     */
    @GET("fm/read/fmd/tv/{page}_{total}/getJingXuan.html")
    Observable<BaseRespose<String>> getCarefullyChosenData(@Path("page") int page, @Path("total") int total);


    /**
     * 首页推荐tab列表
     *
     * @param cid          :分类id
     * @param pagenum      :页数
     */
    @FormUrlEncoded
    @POST("/fm/read/fmd/android/600/getCardDetails.html")
    Observable<BaseRespose<String>> getRecommendData(@Field("cid") String cid, @Field("pagenum") String pagenum);


    /**
     * 专辑列表页，查询专辑
     *
     * @param sid     : 专辑id
     * @param pagenum : 页数
     */
    @FormUrlEncoded
    @POST("/fm/read/fmd/android/600/getSpecialList.html")
    Observable<BaseRespose<String>> getSpecialDetails(@Field("sid") String sid, @Field("pagenum") int pagenum);

    /**
     * 查询订阅
     */
    @GET("/fm/read/fmd/tv/{targetId}/{userId}/getSubscription.html")
    Observable<BaseRespose<String>> getMySubscription(@Path("userId") String userId, @Path("targetId") String targetId);

    /**
     * 获取推荐订阅
     */
    @GET("/fm/read/fmd/tv/getRecSubscribe.html")
    Observable<BaseRespose<String>> getRecommendSubList();

    /**
     * 修改订阅状态
     */
    @FormUrlEncoded
    @POST("/fm/read/fmd/android/600/changeSub.html")
    Observable<BaseRespose<String>> changeSubStatus(@FieldMap Map<String, String> map);
    /**
     * 快应用相关接口
     */
    @GET("fm/read/fmd/kyy/{userId}/{pid}/issub_program_100.html")
    Observable<BaseRespose<String>> queryQuickIsSubByPid(@Path("userId") String userId,  @Path("pid") String pid);

    /**
     * With userId "u1" and pagenum "2" the path becomes fm/read/fmd/kyy/u1/2/getMySub_100.html,
     * relative to the base URL because it has no leading slash.
     */
    @GET("fm/read/fmd/kyy/{userId}/{pagenum}/getMySub_100.html")
    Observable<BaseRespose<String>> getMyQuickSubscription(@Path("userId") String userId, @Path("pagenum") String pagenum);
    @GET("fm/read/fmd/kyy/QuickApp/{userid}/{info}/changeSub_100.html")
    Observable<BaseRespose<String>> changeSub100Status(@Path("userid") String userId, @Path("info") String jsoninfo,@Query("time") long time);
    @GET("fm/read/fmd/kyy/QuickApp/{userId}/{jsoninfo}/changeSub_100.html")
    Observable<BaseRespose<String>> getMyQuickChangeSub(@Path("userId") String userId, @Path("jsoninfo") String jsoninfo);

    /**
     * 获取听单详情
     */
    @FormUrlEncoded
    @POST("/fm/read/fmd/public/getProPlayList_710.html")
    Observable<BaseRespose<String>> getProPlayList(@FieldMap Map<String, String> map);


    /**
     * 获取节目详情信息
     * @param pid 节目id
     * @param userid 用户id
     */
    @FormUrlEncoded
    @POST("/fm/read/fmd/public/getProgramDetails_716.html")
    Observable<BaseRespose<ProgramBean>> getProgramDetailsData(@Field("pid") String pid, @Field("userId") String userid);
    /**
     * 获取喜欢列表
     *
     * @param currentUserId 用户id
     * @param otherUserId   目标用户id
     */

    @FormUrlEncoded
    @POST("/fm/read/fmd/public/getLikeList_710.html")
    Observable<BaseRespose<String>> getMyLikeList(@Field("userId") String currentUserId, @Field("targetId") String otherUserId);

    /**
     * 获取首页轮播图
     */
    @GET("/fm/read/fmd/public/getBanner_721.html")
    Observable<BaseRespose<String>> getBanner();

    /**
     * 搜索，输入关键词时联想查询搜索词
     */
    @FormUrlEncoded
    @POST("/fm/read/fmd/public/init_715.html")
    Observable<BaseRespose<String>> getSearchTitle(@FieldMap Map<String, String> map);

    /**
     * 搜索查询
     *
     * @param keyWord       关键词
     * @param searchType    搜索类型
     * @param pageNum       页码
     * @param isfree        是否免费
     */
    @FormUrlEncoded
    @POST("/fm/read/fmd/public/search_720.html")
    Observable<BaseRespose<String>> getSearchResult(@Field("keyWord") String keyWord, @Field("searchType") String searchType, @Field("pageNum") String pageNum, @Field("isfree") String isfree);

    /**
     * An overload of getSearchResult: it posts a free field map to search_710 instead of the four
     * fixed fields sent to search_720, and Java picks between the two by argument types.
     */
    @FormUrlEncoded
    @POST("/fm/read/fmd/public/search_710.html")
    Observable<BaseRespose<String>> getSearchResult(@FieldMap Map<String, String> map);


    /**
     * 专辑列表
     */

    @GET("fm/read/{page}_/getSpecialList.html")
    Observable<BaseRespose<String>> getSpecialListData(@Path("page") int page);


    /**
     * 获取排行榜列表数据
     */
    @GET("/fm/read/fmd/public/{type}/{page}/getLeaderboardList_631.html")
    Observable<BaseRespose<String>> getRankingListData(@Path("type")String type, @Path("page") int pageNum);

    /**
     * 广告开关配置
     * @param channel 渠道
     * @param version 版本
     */
    @GET("/fm/read/fmd/public/{channel}/{version}/getAddOnOff.html")
    Observable<BaseRespose<String>> getDangBeiAdConfig(@Path("channel") String channel, @Path("version") String version);

    /**
     * 热度搜索榜单
     */
    @GET("/fm/read/tv/getSearchTuijianProgeam.html")
    Observable<BaseRespose<String>> getHotRecommend();

    /**
     * 节目音频列表
     */
    @FormUrlEncoded
    @POST("/fm/read/fmd/android/getProgramAudioList_620.html")
    Observable<BaseRespose<String>> getProgramAudioList(@FieldMap Map<String, String> map);

    /**
     * 专辑资源列表
     */
    @FormUrlEncoded
    @POST("/fm/read/fmd/android/getSpecialResList_611.html")
    Observable<BaseRespose<String>> getSpecialListByLastId(@FieldMap Map<String, String> map);

    /**
     * 获得Tvc分类
     */
    @GET("/fm/read/fmd/static/categoryTvGet_100.html")
    Observable<BaseRespose<String>> getTvcCategory();


}
