/*
 * A plain data holder: the outer bean adds one DataBean to BaseBean, and that DataBean is a single
 * task record rather than a list. Its fields match DailyTaskListBean in SearchAllTaskBean one for
 * one, including taskType. The two are separate types, so moving data between them means copying
 * each field. Getters return references and setters assign them unchanged.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

/**
 * 获取任务的基本信息
 */

public class TaskInfoBean extends BaseBean {

    /**
     * Null until setData assigns it, and every field read goes through it, so check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String completedCondition;
        /**
         * Progress is two ints. For 1 of 3, completedProgress over totalProgress is 0 in integer
         * arithmetic and 0.333 only after a float cast. A totalProgress left at 0 must be guarded
         * before dividing.
         */
        private int completedProgress;
        /**
         * isComplete and taskType are ints whose values this class does not interpret; both read 0
         * when unset.
         */
        private int isComplete;
        private String taskDescribe;
        private int taskExperience;
        /**
         * The two icon strings are stored side by side, and no rule here chooses between them.
         */
        private String taskIconHighlight;
        private String taskIconLowlight;
        private int taskId;
        private String taskIntroduce;
        private int taskScore;
        private String taskTitle;
        private int taskType;
        private int totalProgress;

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

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public int getTotalProgress() {
            return totalProgress;
        }

        /**
         * Assigned with no range check, so it can end up smaller than completedProgress.
         */
        public void setTotalProgress(int totalProgress) {
            this.totalProgress = totalProgress;
        }
    }
}
