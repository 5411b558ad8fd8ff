/*
 * A plain data holder whose data field is a list of task records rather than one object, so
 * callers loop over it instead of reading a single DataBean. Each record has the same progress,
 * reward, icon and text fields as the newbie records in SearchAllTaskBean. It also has an insert
 * time that Gson maps from the key insertTime into a field declared as Object. Getters and setters
 * pass references through unchanged, and toString puts every field into one string.
 */
package com.vise.bledemo.bean;

import com.google.gson.annotations.SerializedName;
import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * // 查询新手任务
 */

public class SearchNewbieTaskBean extends BaseBean {

    /**
     * Null until set; an empty list and an absent list are different cases, and only the empty one
     * can be looped over without a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String completedCondition;
        private int completedProgress;
        /**
         * The annotation binds key insertTime to insertTimeX. Because the type is Object, Gson
         * fills it with whatever shape arrives: a String for text, a Double for a number, a map
         * for an object, or null. Check its runtime type before casting.
         */
        @SerializedName("insertTime")
        private Object insertTimeX;
        private int isComplete;
        private String taskDescribe;
        private int taskExperience;
        private String taskIconHighlight;
        private String taskIconLowlight;
        private int taskId;
        private String taskIntroduce;
        private int taskScore;
        private String taskTitle;
        private int totalProgress;

        @Override
        public String toString() {
            // Builds one string from all thirteen fields in declaration order and quotes the
            // String fields; null values print as the text null, and insertTimeX prints through
            // its own toString.
            return "DataBean{" +
                    "completedCondition='" + completedCondition + '\'' +
                    ", completedProgress=" + completedProgress +
                    ", insertTimeX=" + insertTimeX +
                    ", isComplete=" + isComplete +
                    ", taskDescribe='" + taskDescribe + '\'' +
                    ", taskExperience=" + taskExperience +
                    ", taskIconHighlight='" + taskIconHighlight + '\'' +
                    ", taskIconLowlight='" + taskIconLowlight + '\'' +
                    ", taskId=" + taskId +
                    ", taskIntroduce='" + taskIntroduce + '\'' +
                    ", taskScore=" + taskScore +
                    ", taskTitle='" + taskTitle + '\'' +
                    ", totalProgress=" + totalProgress +
                    '}';
        }

        public String getCompletedCondition() {
            return completedCondition;
        }

        public void setCompletedCondition(String completedCondition) {
            this.completedCondition = completedCondition;
        }

        public int getCompletedProgress() {
            return completedProgress;
        }

        public void setCompletedProgress(int completedProgress) {
            this.completedProgress = completedProgress;
        }

        /**
         * Returns the raw Object; to get a long from a numeric value, cast to Number and call
         * longValue, since Gson reads a number here as a Double.
         */
        public Object getInsertTimeX() {
            return insertTimeX;
        }

        public void setInsertTimeX(Object insertTimeX) {
            this.insertTimeX = insertTimeX;
        }

        public int getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
        }

        public String getTaskDescribe() {
            return taskDescribe;
        }

        public void setTaskDescribe(String taskDescribe) {
            this.taskDescribe = taskDescribe;
        }

        public int getTaskExperience() {
            return taskExperience;
        }

        public void setTaskExperience(int taskExperience) {
            this.taskExperience = taskExperience;
        }

        public String getTaskIconHighlight() {
            return taskIconHighlight;
        }

        public void setTaskIconHighlight(String taskIconHighlight) {
            this.taskIconHighlight = taskIconHighlight;
        }

        public String getTaskIconLowlight() {
            return taskIconLowlight;
        }

        public void setTaskIconLowlight(String taskIconLowlight) {
            this.taskIconLowlight = taskIconLowlight;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getTaskIntroduce() {
            return taskIntroduce;
        }

        public void setTaskIntroduce(String taskIntroduce) {
            this.taskIntroduce = taskIntroduce;
        }

        public int getTaskScore() {
            return taskScore;
        }

        public void setTaskScore(int taskScore) {
            this.taskScore = taskScore;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public int getTotalProgress() {
            return totalProgress;
        }

        /**
         * Stored as given with no check; toString then reports it, so a 0 in that output may mean
         * it was never assigned.
         */
        public void setTotalProgress(int totalProgress) {
            this.totalProgress = totalProgress;
        }
    }
}
