package com.vise.bledemo.event;

/**
 * 任务事件: the action a task button asks for (its title) and its path or id.
 */
public class TaskEvent {
    private String type;
    private String path;

    public TaskEvent(String type, String path) {
        this.type = type;
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
