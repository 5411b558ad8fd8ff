/*
 * Bundles the cheek, eyes and face weekly reports into one Serializable object; each part is null
 * until its setter runs.
 */
package com.vise.bledemo.bean.weeklyreport;

import java.io.Serializable;

/**
 * Serializing this writes all three nested reports too, which works because each of those classes
 * is also Serializable.
 */
public class WeekReportData implements Serializable {
    private CheekWeeklyReport cheekWeeklyReport;
    private EyesWeeklyReport eyesWeeklyReport;
    private FaceWeeklyReport faceWeeklyReport;

    public void setCheekWeeklyReport(CheekWeeklyReport cheekWeeklyReport) {
        this.cheekWeeklyReport = cheekWeeklyReport;
    }

    public CheekWeeklyReport getCheekWeeklyReport() {
        return cheekWeeklyReport;
    }

    public void setEyesWeeklyReport(EyesWeeklyReport eyesWeeklyReport) {
        this.eyesWeeklyReport = eyesWeeklyReport;
    }

    public EyesWeeklyReport getEyesWeeklyReport() {
        return eyesWeeklyReport;
    }

    public void setFaceWeeklyReport(FaceWeeklyReport faceWeeklyReport) {
        this.faceWeeklyReport = faceWeeklyReport;
    }

    public FaceWeeklyReport getFaceWeeklyReport() {
        return faceWeeklyReport;
    }
}
