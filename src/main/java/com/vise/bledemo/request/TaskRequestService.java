/*
 * Wraps the task endpoints. Each method appends the current user id, read through a new UserInfo
 * built from the stored activity or context, to a TaskRequestApi URL, sends a GET through
 * OkHttpUtils and forwards the raw response to the caller. The two constructors set different
 * fields, and each method reads only one of them, so finishTaskByContext pairs with the Context
 * constructor and the others with the Activity one. finishTask and finishTaskByContext first
 * consult SharedPreferences under a per-user, per-task key and return without any request or
 * callback when it holds "true".
 */
package com.vise.bledemo.request;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.TaskRequestApi;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import org.json.JSONException;

public class TaskRequestService {

    /**
     * Holds the endpoint paths; created in both constructors so it is never null.
     */
    private TaskRequestApi taskRequestApi;

    /**
     * Set only by the Activity constructor; null when the Context constructor is used.
     */
    private Activity activity;

    /**
     * Set only by the Context constructor; read only by finishTaskByContext.
     */
    private Context context;

    public TaskRequestService(Activity activity) {
        this.activity = activity;
        taskRequestApi = new TaskRequestApi();
    }

    public TaskRequestService(Context context) {
        this.context = context;
        taskRequestApi = new TaskRequestApi();
    }

    /**
     * Shows the progress dialog, then lists tasks with newTaskFlag=1; both callbacks dismiss the
     * dialog before forwarding the response.
     */
    public void searchAllTasks(final ResponseCallBack callBack) {
        CProgressDialogUtils.showProgressDialog(activity);
        String url = taskRequestApi.searchAllTasks + "?userId=" + new UserInfo(activity).getUser_id() + "&newTaskFlag=1";
        OkHttpUtils.getAsync(url, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                CProgressDialogUtils.cancelProgressDialog();
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    public void getTaskInfo(String taskId, final ResponseCallBack callBack) {
        CProgressDialogUtils.showProgressDialog(activity);
        // taskId follows newTaskFlag=1, so taskId "3" yields
        // ...?userId=<id>&newTaskFlag=1&taskId=3.
        String url = taskRequestApi.getTaskInfo + "?userId=" + new UserInfo(activity).getUser_id() + "&newTaskFlag=1&taskId=" + taskId;
        OkHttpUtils.getAsync(url, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                CProgressDialogUtils.cancelProgressDialog();
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * Reports a finished task. Unless taskId is "7", a stored value of "true" under user id +
     * "tasksuccess" + taskId, e.g. "42tasksuccess3", makes the method return at once, so callBack
     * is not invoked in that case and callers cannot rely on hearing back.
     */
    public void finishTask(final String taskId, final ResponseCallBack callBack) {
        // taskId must be non-null, since equals is called on it directly; task "7" skips the
        // stored check and is always sent.
        if (!taskId.equals("7")) {
            String tasksuccess = SharePrefrencesUtil.getString(activity, new UserInfo(activity).getUser_id() + "tasksuccess" + taskId);
            if (tasksuccess != null && tasksuccess.equals("true")) {
                return;
            }
        }
        // Unlike searchAllTasks, no progress dialog is shown for this request.
        String url = taskRequestApi.finishTask + "?userId=" + new UserInfo(activity).getUser_id() + "&taskId=" + taskId;
        OkHttpUtils.getAsync(url, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                // The log line includes taskId so concurrent completions can be told apart.
                Log.d("响应数据finishTask", taskId + "----" + response);
                callBack.success(response);
                if (!taskId.equals("7")) {
                    SharePrefrencesUtil.getString(activity, new UserInfo(activity).getUser_id() + "tasksuccess" + taskId);
                }
            }

            @Override
            public void error(String response) {
                Log.d("响应数据finishTaskerr", taskId + "----" + response);
                callBack.error(response);
            }
        });
    }

    /**
     * Same flow as finishTask, but the preference lookup and the user id come from the context
     * field, so this is the variant that works after the Context constructor.
     */
    public void finishTaskByContext(final String taskId, final ResponseCallBack callBack) {
        if (!taskId.equals("7")) {
            String tasksuccess = SharePrefrencesUtil.getString(context, new UserInfo(context).getUser_id() + "tasksuccess" + taskId);
            if (tasksuccess != null && tasksuccess.equals("true")) {
                return;
            }
        }
        String url = taskRequestApi.finishTask + "?userId=" + new UserInfo(context).getUser_id() + "&taskId=" + taskId;
        OkHttpUtils.getAsync(url, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据finishTask", taskId + "----" + response);
                callBack.success(response);
                if (!taskId.equals("7")) {
                    SharePrefrencesUtil.getString(context, new UserInfo(context).getUser_id() + "tasksuccess" + taskId);
                }
            }

            @Override
            public void error(String response) {
                Log.d("响应数据finishTaskerr", taskId + "----" + response);
                callBack.error(response);
            }
        });
    }

    /**
     * Same query as searchAllTasks on the newbie endpoint, but with no progress dialog, and its
     * callbacks do not touch one.
     */
    public void searchNewbieTasks(final ResponseCallBack callBack) {
        String url = taskRequestApi.searchNewbieTasks + "?userId=" + new UserInfo(activity).getUser_id() + "&newTaskFlag=1";
        OkHttpUtils.getAsync(url, new ResponseCallBack() {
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
}
