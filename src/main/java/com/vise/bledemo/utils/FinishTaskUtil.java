/*
 * Reports completed user tasks to the server and keeps a local marker so that repeats are skipped.
 * finishTask reads four stored strings keyed by AppContent flag fields. For task ids 1, 2, 5 and 6
 * it calls finishTaskPost only when the stored value for that task differs from its key.
 * finishTaskPost sends the id through TaskRequestService. When the reply parses as a BaseBean
 * whose flag is true, it stores the key as its own value, which is exactly what finishTask
 * compares on the next call. finishTask ignores every other id; finishTaskPost still sends such
 * ids but stores nothing for them.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.TaskRequestService;

import org.json.JSONException;

public class FinishTaskUtil {
   private  static final String TAG = "FinishTaskUtil";

  public static void finishTask(Context context, int taskId){
      Log.d(TAG, "finishTask: "+taskId);
        // All four flags are read and logged on every call, even though the switch compares only
        // the one matching taskId.
        String FLAG_TASK_SIMPLE_SKIN_PAPER = SharePrefrencesUtil.getString(context,
                new AppContent().FLAG_TASK_SIMPLE_SKIN_PAPER);
        String FLAG_TASK_TALK_WITH_IM = SharePrefrencesUtil.getString(context,
                new AppContent().FLAG_TASK_TALK_WITH_IM);
        String FLAG_TASK_MODIFY_INFO = SharePrefrencesUtil.getString(context,
                new AppContent().FLAG_TASK_MODIFY_INFO);
        String FLAG_TASK_OPEN_USERGUIODE = SharePrefrencesUtil.getString(context,
                new AppContent().FLAG_TASK_OPEN_USERGUIODE);
        Log.d(TAG, ""+FLAG_TASK_SIMPLE_SKIN_PAPER);
        Log.d(TAG, ""+FLAG_TASK_TALK_WITH_IM);
        Log.d(TAG, ""+FLAG_TASK_MODIFY_INFO);
        Log.d(TAG, ""+FLAG_TASK_OPEN_USERGUIODE);
    // Example: for taskId 5, if the value stored under FLAG_TASK_SIMPLE_SKIN_PAPER equals that
    // same key string, the task counts as done and nothing is sent. Any other stored value leads
    // to a post. Ids 3, 4 and any others match no case and do nothing.
    switch (taskId){
        case  1://完善信息
            if (new AppContent().FLAG_TASK_MODIFY_INFO.equals(FLAG_TASK_MODIFY_INFO)){
                return;
            }
            finishTaskPost(context,taskId);
            break;
        case  2://沟通
            if (new AppContent().FLAG_TASK_TALK_WITH_IM.equals(FLAG_TASK_TALK_WITH_IM)){
                return;
            }
            finishTaskPost(context,taskId);
            break;
        case  5://肤纸
            Log.d(TAG, "finishTask: 1"+new AppContent().FLAG_TASK_SIMPLE_SKIN_PAPER+",2"+FLAG_TASK_SIMPLE_SKIN_PAPER);
            Log.d(TAG, "finishTask: 3"+new AppContent().FLAG_TASK_SIMPLE_SKIN_PAPER.equals(FLAG_TASK_SIMPLE_SKIN_PAPER));
            if (new AppContent().FLAG_TASK_SIMPLE_SKIN_PAPER.equals(FLAG_TASK_SIMPLE_SKIN_PAPER)){
                return;
            }
            finishTaskPost(context,taskId);
            break;
        case  6: //查看指引
            if (new AppContent().FLAG_TASK_OPEN_USERGUIODE.equals(FLAG_TASK_OPEN_USERGUIODE)){
                return;
            }
            finishTaskPost(context,taskId);
            break;
    }
}
   /**
    * Sends without the stored check, so calling it directly can report a task again. The id goes
    * out as its decimal string, for example 5 becomes "5".
    */
   public static void finishTaskPost(Context context, int taskId){
       Log.d(TAG, "finishTaskPost:"+taskId);
       new TaskRequestService(context).finishTaskByContext(taskId+"", new ResponseCallBack() {
           @Override
           public void success(String result) throws JSONException {
               try {
                   Log.d(TAG, "finishTask success:"+taskId);
                   Gson gson = new Gson();
                   // The marker is written only when the flag is true. A false flag, an unparsable
                   // reply or an error leaves it unset, so the next finishTask call posts again.
                   if (gson.fromJson(result, BaseBean.class).isFlag()){
                       switch (taskId){
                           case  1://完善信息
                               SharePrefrencesUtil.putString(context, new AppContent().FLAG_TASK_MODIFY_INFO,
                                       new AppContent().FLAG_TASK_MODIFY_INFO);
                               break;
                           case  2://沟通
                               SharePrefrencesUtil.putString(context, new AppContent().FLAG_TASK_TALK_WITH_IM,
                                       new AppContent().FLAG_TASK_TALK_WITH_IM);
                               break;
                           case  5://肤纸
                               SharePrefrencesUtil.putString(context, new AppContent().FLAG_TASK_SIMPLE_SKIN_PAPER,
                                       new AppContent().FLAG_TASK_SIMPLE_SKIN_PAPER);
                               break;
                           case  6: //查看指引
                               SharePrefrencesUtil.putString(context, new AppContent().FLAG_TASK_OPEN_USERGUIODE,
                                       new AppContent().FLAG_TASK_OPEN_USERGUIODE);
                               break;
                       }

                   }
               }catch (Exception e){

               }
           }

           // Request errors are dropped, and nothing is stored or retried here.
           @Override
           public void error(String errStr) {

           }
       });
   }

}
