/*
 * Groups a list of MoreFunctionCover entries with a visibility flag; until a setter runs, the flag
 * is false and the list is null.
 */
package com.vise.bledemo.bean.im.morefunctioncover;

import java.util.List;

public class MoreFunctionCoverRoot {
    boolean visible;

    List<MoreFunctionCover> list;

    public List<MoreFunctionCover> getList() {
        return list;
    }

    public void setList(List<MoreFunctionCover> list) {
        this.list = list;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
