/*
 * Wraps the course-related HTTP endpoints for a screen and turns each call into one asynchronous
 * request. Most public methods put their arguments, usually with the current user's id read
 * through UserInfo, into a map, serialize it to a JSON string and post it with OkHttpUtils to a
 * URL held by a CurriculumRequestApi instance. getVideoInfo instead sends a GET with query
 * parameters. Every request wraps the caller's ResponseCallBack in an anonymous one that logs the
 * raw response and then passes the same string, unparsed, to the caller on success or on error. No
 * result is returned directly, and no state changes between calls apart from the progress dialog
 * that addPlaysRecord shows and dismisses.
 */
package com.vise.bledemo.request;

import android.app.Activity;
import android.util.Log;

import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.CurriculumRequestApi;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

  /**
    * @description: 课堂请求业务类，实现，接口调用-业务逻辑处理
    */
public class CurriculumRequestService {
    /**
     * Source of the endpoint URLs; each request method reads exactly one field from it, such as
     * getRecentlyPractice or addPlaysRecord.
     */
    private CurriculumRequestApi curriculumRequestApi;
    /**
     * Screen this service is bound to; it is handed to a new UserInfo on most requests to read the
     * user id, and to CProgressDialogUtils in addPlaysRecord.
     */
    private Activity activity;
    /**
     * Creates its own CurriculumRequestApi, so each service instance holds a separate set of
     * endpoint fields.
     */
    public CurriculumRequestService(Activity activity) {
        this.activity = activity;
        curriculumRequestApi = new CurriculumRequestApi();
    }
    /**
     * @description 获取最近正念练习列表
     */
    public void getRecentlyPractice(int curPage,int pageSize, final ResponseCallBack callBack) {
        // Paged request for recent practice, with userId, pageSize and curPage in one flat JSON
        // body. For example, curPage 2 with pageSize 10 posts userId as the current id, pageSize
        // 10 and curPage 2; key order in the JSON may vary because HashMap order is not fixed.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("pageSize", pageSize);
        params.put("curPage", curPage);
        String json = new JSONObject(params).toString();
        // The wrapper only adds logging: the caller's callback receives the exact response text,
        // and a JSONException thrown by the caller's success handler propagates out of this
        // wrapper to OkHttpUtils.
        OkHttpUtils.postAsyncJson(curriculumRequestApi.getRecentlyPractice, json, new ResponseCallBack() {
            // Both log tags are fixed strings shared by every method in this class, so logcat
            // output from different endpoints is mixed under the same two tags.
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * @description 课程查询接口，
     */
    public void searchCourseList(int curPage,int pageSize, final ResponseCallBack callBack) {
        // Uses the same body shape and paging keys as getRecentlyPractice and differs only in
        // endpoint, so the two stay consistent only if they are edited together.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("pageSize", pageSize);
        params.put("curPage", curPage);
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.searchCourseList, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * @description 获取主播列表(主播tab标签)
     */
    public void getCategoryList(final ResponseCallBack callBack) {
        // No parameters are needed here; the empty map serializes to {}, which is still posted as
        // the JSON body.
        Map<String, Object> params = new HashMap<>();
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.getCategoryList, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * @description 课程查询接口主播课程
     */
    public void getRecommendedVideo(int curPage,int pageSize,String categoryId, final ResponseCallBack callBack) {
        // Unlike the other list queries, this one sends no user id; results are selected by
        // categoryId plus the paging pair, and categoryId is passed through as a string.
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("pageSize", pageSize);
        params.put("curPage", curPage);
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.getRecommendedVideo, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * @description 获取播放记录列表
     */
    public void searchPlaysRecord(int curPage,int pageSize, final ResponseCallBack callBack) {
        // Play records are keyed by watcherId rather than userId, though the value is the same
        // current user id.
        Map<String, Object> params = new HashMap<>();
        params.put("watcherId", new UserInfo(activity).getUser_id());
        params.put("pageSize", pageSize);
        params.put("curPage", curPage);
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.searchPlaysRecord, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * @description 获取训练记录列表
     */
    public void searchTrainingRecords(int curPage,int pageSize, final ResponseCallBack callBack) {
        // Training records use the userId key with the usual pageSize and curPage paging.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("pageSize", pageSize);
        params.put("curPage", curPage);
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.searchTrainingRecords, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
    /**
     * @description 获取课程内容（课程目录）
     */
    public void getCourseInfo(String courseId,final ResponseCallBack callBack) {
        // Requests the contents of one course by courseId, together with the current user's id.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("courseId", courseId);
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.getCourseInfo, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
    /**
     * @description 根据课程id获取大家都在练
     */
    public void getEveryOnePractice(int curPage,int pageSize,String courseId,final ResponseCallBack callBack) {
        // Combines the user id and courseId with paging, so all four keys land in a single flat
        // JSON object.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("pageSize", pageSize);
        params.put("courseId", courseId);
        params.put("curPage", curPage);
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.getEveryOnePractice, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
    /**
     * @description 大家都在看
     */
    public void getEveryOneWatching(int curPage,int pageSize,int videoId,final ResponseCallBack callBack) {
        // Like searchPlaysRecord, this sends the user as watcherId; videoId is an int here, so it
        // is written to JSON as a number rather than a quoted string.
        Map<String, Object> params = new HashMap<>();
        params.put("watcherId", new UserInfo(activity).getUser_id());
        params.put("pageSize", pageSize);
        params.put("curPage", curPage);
        params.put("videoId", videoId);
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.getEveryOneWatching, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
    /**
     * @description 加入我的训练（添加我的训练）
     */
    public void joinTraining(String courseId, final ResponseCallBack callBack) {
        // Adds the course to the user's training list; only userId and courseId are sent.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("courseId", courseId);
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.joinTraining, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * @description 点赞
     */
    public void addGiveLike(String type, String typeId, final ResponseCallBack callBack) {
        // type and typeId are forwarded exactly as given; cancelGiveLike sends the same two fields
        // with the user id, so both calls identify the liked item the same way.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("type", type);
        params.put("typeId", typeId);
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.addGiveLike, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * @description 取消点赞
     */
    public void cancelGiveLike(String type, String typeId, final ResponseCallBack callBack) {
        // Mirror of addGiveLike with an identical body, differing only in the endpoint it posts
        // to.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("type", type);
        params.put("typeId", typeId);
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.cancelGiveLike, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
    /**
     * @description 添加课程收藏
     */
    public void addCollection(String collectionType, String collectionArticleId, final ResponseCallBack callBack) {
        // Sends collectionType and collectionArticleId as strings along with the user id;
        // cancelCollection sends the same keys, so an added collection is undone by passing the
        // same pair.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("collectionType", collectionType);
        params.put("collectionArticleId", collectionArticleId);
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.addCollection, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * @description 取消文章课程收藏
     */
    public void cancelCollection(String collectionType, String collectionArticleId, final ResponseCallBack callBack) {
        // Identical body to addCollection, posted to the cancel endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("collectionType", collectionType);
        params.put("collectionArticleId", collectionArticleId);
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.cancelCollection, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
    /**
     * @description 获取课程某一小节视频附带视频点赞、收藏信息接口（视频音频详情）
     */
    public void getVideoInfo(int videoId,final ResponseCallBack callBack) {
        // Sent as a GET with no JSON body: the user id and videoId are appended to the URL as
        // query parameters. For videoId 7, the URL ends in ?userId= followed by the current id and
        // then &videoId=7.
        OkHttpUtils.getAsync(curriculumRequestApi.getVideoInfo+"?userId="+new UserInfo(activity).getUser_id()+"&videoId="+videoId, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * @description 添加训练记录（观看结束）
     */
    public void addTrainingRecord(String courseId, String finishedSectionCount, int isComplete,double progress,long trainingTime, final ResponseCallBack callBack) {
        // Builds the end-of-viewing training record. contentType is always the string "1".
        // finishedSectionCount arrives as a string and progress as a double, so in JSON they
        // appear as a quoted string and a number respectively.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("courseId", courseId);
        params.put("finishedSectionCount", finishedSectionCount);
        params.put("contentType", "1");
        params.put("isComplete", isComplete);
        params.put("progress", progress);
        params.put("trainingTime", trainingTime);
        String json = new JSONObject(params).toString();
        // The full request body is logged before sending, in addition to the response log in the
        // callback.
        Log.d("addTrainingRecord", "addTrainingRecord: "+json);
        OkHttpUtils.postAsyncJson(curriculumRequestApi.addTrainingRecord, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
    /**
     * @description 结束直播课播放记录接口(演习中的列表记录添加接口)
     */
    public void addPlaysRecord(int videoId, int recordTime, final ResponseCallBack callBack) {
        // A progress dialog is shown before the request starts, so the wrapper below dismisses it
        // on both outcomes.
        CProgressDialogUtils.showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("watcherId", new UserInfo(activity).getUser_id());
        params.put("videoId", videoId);
        params.put("recordTime", recordTime);
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.addPlaysRecord, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                // Dismissed before forwarding, so the dialog is already gone even if the caller's
                // success handler throws.
                CProgressDialogUtils.cancelProgressDialog();
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                // The error path also dismisses the dialog; without this, a failed request would
                // leave it on screen.
                CProgressDialogUtils.cancelProgressDialog();
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
}
