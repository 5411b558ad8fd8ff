/*
 * A plain data holder: the outer bean adds one DataBean to BaseBean, and that DataBean groups
 * three separate lists of task records. The three record classes share the same progress, reward,
 * icon and text fields. Only DailyTaskListBean and QualifiedTaskListBean also carry taskType, so a
 * NewbieTaskListBean has no type to read. The three classes are unrelated types with no common
 * parent, so code that handles all three lists must treat each one separately or copy fields
 * across. Getters return stored references and setters assign them, with no copying or checks.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * // 查询所有的任务
 */

public class SearchAllTaskBean extends BaseBean {

    /**
     * Stays null until setData runs, and every read of the three lists goes through it, so check
     * it before calling getNewbieTaskList, getDailyTaskList or getQualifiedTaskList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each of the three lists is null until assigned and is kept independently; nothing here
         * stops the same taskId from appearing in more than one list.
         */
        private List<NewbieTaskListBean> newbieTaskList;
        private List<DailyTaskListBean> dailyTaskList;
        private List<QualifiedTaskListBean> qualifiedTaskList;

        /**
         * Hands back the stored list itself, not a copy, so changes made through it are seen by
         * every holder of this bean.
         */
        public List<NewbieTaskListBean> getNewbieTaskList() {
            return newbieTaskList;
        }

        public void setNewbieTaskList(List<NewbieTaskListBean> newbieTaskList) {
            this.newbieTaskList = newbieTaskList;
        }

        /**
         * Follows the same sharing rule as getNewbieTaskList: the stored daily list is returned as
         * it is.
         */
        public List<DailyTaskListBean> getDailyTaskList() {
            return dailyTaskList;
        }

        public void setDailyTaskList(List<DailyTaskListBean> dailyTaskList) {
            this.dailyTaskList = dailyTaskList;
        }

        public List<QualifiedTaskListBean> getQualifiedTaskList() {
            return qualifiedTaskList;
        }

        public void setQualifiedTaskList(List<QualifiedTaskListBean> qualifiedTaskList) {
            this.qualifiedTaskList = qualifiedTaskList;
        }

        /**
         * Newbie record with the same fields as the daily and qualified records minus taskType, so
         * code reading a type from newbie tasks has nothing to call.
         */
        public static class NewbieTaskListBean {

            private String completedCondition;
            /**
             * completedProgress and totalProgress are both ints. For 2 of 5, completedProgress /
             * totalProgress is 0 in integer division, and casting to float first gives 0.4, or 40
             * percent.
             */
            private int completedProgress;
            /**
             * isComplete is an int rather than a boolean; this class gives no meaning to its
             * values, and it reads 0 when not set.
             */
            private int isComplete;
            private String taskDescribe;
            private int taskExperience;
            /**
             * Two icon strings, highlight and lowlight, are kept side by side; nothing here
             * chooses between them, so the caller decides which one to show.
             */
            private String taskIconHighlight;
            private String taskIconLowlight;
            private int taskId;
            private String taskIntroduce;
            private int taskScore;
            private String taskTitle;
            /**
             * Defaults to 0, so computing completedProgress over totalProgress must guard against
             * dividing by zero.
             */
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

            public int getTotalProgress() {
                return totalProgress;
            }

            public void setTotalProgress(int totalProgress) {
                this.totalProgress = totalProgress;
            }
        }

        /**
         * Daily record that matches QualifiedTaskListBean field for field and adds taskType
         * compared with the newbie record; keeping the three classes in step means editing each
         * one.
         */
        public static class DailyTaskListBean {

            private String completedCondition;
            private int completedProgress;
            private int isComplete;
            private String taskDescribe;
            private int taskExperience;
            private String taskIconHighlight;
            private String taskIconLowlight;
            private int taskId;
            private String taskIntroduce;
            private int taskScore;
            private String taskTitle;
            /**
             * An int whose values this class never interprets; it reads 0 when not set.
             */
            private int taskType;
            /**
             * As in the newbie record, a ratio over totalProgress needs a zero check and a
             * floating-point cast: 3 done of 4 gives 0.75 only as (float) 3 / 4.
             */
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

            /**
             * Returns the raw int, so callers checking a flag must compare against the exact value
             * they expect rather than treat it as a boolean.
             */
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

            public void setTotalProgress(int totalProgress) {
                this.totalProgress = totalProgress;
            }
        }

        /**
         * Qualified record with the same structure as DailyTaskListBean, yet a distinct type, so a
         * DailyTaskListBean cannot be passed where this one is expected without copying each
         * field.
         */
        public static class QualifiedTaskListBean {

            private String completedCondition;
            private int completedProgress;
            private int isComplete;
            private String taskDescribe;
            private int taskExperience;
            private String taskIconHighlight;
            private String taskIconLowlight;
            /**
             * An int with no uniqueness check; nothing here links it to a matching id in the other
             * two lists.
             */
            private int taskId;
            private String taskIntroduce;
            private int taskScore;
            private String taskTitle;
            /**
             * The same uninterpreted int as the daily taskType; it is 0 until set.
             */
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

            /**
             * Both icon strings are stored as given, and either one may be null if it was never
             * set.
             */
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

            /**
             * Returns the raw type value; a 0 can mean an explicit 0 or a field never assigned,
             * and this class cannot tell the two apart.
             */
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
             * Plain assignment with no range check, so a negative value, or one smaller than
             * completedProgress, is stored as given.
             */
            public void setTotalProgress(int totalProgress) {
                this.totalProgress = totalProgress;
            }
        }
    }
}
