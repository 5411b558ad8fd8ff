/*
 * Carries one show flag, fixed at construction and read through isShow.
 */
package com.vise.bledemo.event;

public class ShowNewTaskEvent {

    private boolean isShow = false;

    public ShowNewTaskEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
