/*
 * Groups a matching degree, given as two strings, with a list of SkinTypeScopes and an int
 * visibility flag. The accessors store and return values as given.
 */
package com.vise.bledemo.database.goodsDetail;

import java.util.List;

public class SkinTypeObject {
    /**
     * matchingDegree and matchingDegreeString are independent fields; neither setter derives or
     * updates the other.
     */
    private String matchingDegree;
    private String matchingDegreeString;
    private List<SkinTypeScopes> skinTypeScopes;

    public void setMatchingDegree(String matchingDegree) {
        this.matchingDegree = matchingDegree;
    }

    public String getMatchingDegree() {
        return matchingDegree;
    }

    public void setMatchingDegreeString(String matchingDegreeString) {
        this.matchingDegreeString = matchingDegreeString;
    }

    public String getMatchingDegreeString() {
        return matchingDegreeString;
    }

    public void setSkinTypeScopes(List<SkinTypeScopes> skinTypeScopes) {
        this.skinTypeScopes = skinTypeScopes;
    }

    public List<SkinTypeScopes> getSkinTypeScopes() {
        return skinTypeScopes;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getVisible() {
        return visible;
    }

    /**
     * Declared after its accessors but behaves like any other field; it is 0 until setVisible is
     * called.
     */
    private int visible;
}
