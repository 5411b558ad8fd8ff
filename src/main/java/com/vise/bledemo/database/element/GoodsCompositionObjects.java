/*
 * Holds one composition entry: an id, a name, text for active and functionList, an acne risk
 * level, and lower and upper safety score limits. Each field has only a plain setter and getter.
 * There is no toString override, so printing an instance, including inside Element's toString,
 * shows only the class name and hash code.
 */
package com.vise.bledemo.database.element;

public class GoodsCompositionObjects {
    private int acneRiskLevel;
    private String active;
    private int compositionId;
    private String compositionName;
    /**
     * functionList is a single String, not a collection, and nothing here splits it.
     */
    private String functionList;
    /**
     * The two limits are set separately and never compared. For example, a caller can store lower
     * 5 and upper 2 and will read both back unchanged.
     */
    private int safetyScoreLowerLimit;
    private int safetyScoreUpperLimit;

    /**
     * Accepts any int. No range is enforced for the risk level.
     */
    public void setAcneRiskLevel(int acneRiskLevel) {
        this.acneRiskLevel = acneRiskLevel;
    }

    public int getAcneRiskLevel() {
        return acneRiskLevel;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getActive() {
        return active;
    }

    public void setCompositionId(int compositionId) {
        this.compositionId = compositionId;
    }

    public int getCompositionId() {
        return compositionId;
    }

    public void setCompositionName(String compositionName) {
        this.compositionName = compositionName;
    }

    public String getCompositionName() {
        return compositionName;
    }

    public void setFunctionList(String functionList) {
        this.functionList = functionList;
    }

    public String getFunctionList() {
        return functionList;
    }

    public void setSafetyScoreLowerLimit(int safetyScoreLowerLimit) {
        this.safetyScoreLowerLimit = safetyScoreLowerLimit;
    }

    public int getSafetyScoreLowerLimit() {
        return safetyScoreLowerLimit;
    }

    public void setSafetyScoreUpperLimit(int safetyScoreUpperLimit) {
        this.safetyScoreUpperLimit = safetyScoreUpperLimit;
    }

    public int getSafetyScoreUpperLimit() {
        return safetyScoreUpperLimit;
    }
}
