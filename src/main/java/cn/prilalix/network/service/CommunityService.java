package cn.prilalix.network.service;

import com.vise.bledemo.bean.community.TopicAndChannel;
import com.vise.bledemo.bean.community.alltopic.TopicCategory;
import com.vise.bledemo.bean.community.alltopic.topiclist.TopicInfo;
import com.vise.bledemo.bean.community.monmentfollow.MonmentBrief;
import com.vise.bledemo.bean.community.topicdetail.ChannelInfo;
import com.vise.bledemo.bean.community.topicrecommand.TopicRecommand;
import com.vise.bledemo.bean.community.userdetailpage.UserDetail;
import com.vise.bledemo.bean.community.userdetailpage.usedproduct.Usedproduct;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 社区主页
 */
public interface CommunityService {


    /**
     * 获取招募话题
     */
    @GET("afacer/community/getChosenTopicAndChannel")
    Flowable<BaseBean<TopicAndChannel>> getChosenTopicAndChannel(@Query("userId") String userId
    );
    /**
     * 关注：获取关注列表
     */
    @GET("afacer/community/getMyFollowChannelDynamic")
    Flowable<BaseBean<List<MonmentBrief>>> getMyFollowChannelDynamic(@Query("userId") String userId,
                                                                     @Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize
    );

    /**
     * 获取推荐话题
     */
    @GET("afacer/community/getChosenRecommend")
    Flowable<BaseBean<List<TopicRecommand>>> getChosenRecommend(@Query("userId") String userId,
                                                                @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize

    );


    /**
     * 话题详情列表
     */
    @GET("afacer/community/getChannelMessageByCategoryId")
    Flowable<BaseBean<ChannelInfo>> getChannelMessageByCategoryId(@Query("userId") String userId,
                                                                  @Query("channelId") int channelId
    );

    /**
     * 获取话题动态
     *
     */
    @GET("afacer/community/getChannelDynamic")
    Flowable<BaseBean<List<MonmentBrief>>> getChannelDynamic(@Query("userId") String userId,
                                                             @Query("channelId") int channelId,
                                                             @Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("requestType") int requestType

    );


    /**
     * 获取探索页面的话题类型
     */
    @GET("afacer/community/getChannelCategory")
    Flowable<BaseBean<List<TopicCategory>>> getChannelCategory(@Query("userId") String userId,
                                                               @Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize

    );
    /**
     * 获取话题列表，从左边的类型列表中选中，然后搜索右侧得列表
     */
    @GET("afacer/community/getChannelByCategoryId")
    Flowable<BaseBean<List<TopicInfo>>> getChannelByCategoryId(@Query("userId") String userId,
                                                               @Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("categoryId") String categoryId

    );
    /**
     * 获取我收藏的话题
     */
    @GET("afacer/community/getMyLikeChannel")
    Flowable<BaseBean<List<com.vise.bledemo.bean.community.alltopic.mytopic.TopicInfo>>> getMyLikeChannel(@Query("userId") String userId,
                                                          @Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize

    );

    //------------------------------------个人主页----------------------------------------//
    /**
     * 个人主页：获取用户信息
     */
    @GET("afacer/community/getUserMessage")
    Flowable<BaseBean<UserDetail>> getUserMessage(@Query("userId") String userId,
                                                         @Query("toUserId") String toUserId
    );


    /**
     * 个人主页：获取用过的商品
     */
    @GET("afacer/community/getUsedGoods")
    Flowable<BaseBean<List<Usedproduct>>> getUsedGoods(@Query("toUserId") String toUserId,
                                                       @Query("requestType") int requestType,
                                                       @Query("userId") String userId,
                                                      @Query("pageNum") int pageNum,
                                                      @Query("pageSize") int pageSize
    );

}
