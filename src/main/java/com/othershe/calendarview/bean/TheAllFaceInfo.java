/*
 * Holds one analysis record as a mutable bean: identifiers, a date split over several fields, two
 * name strings and one integer score per region, overall scores and assorted status fields. Every
 * field except monthend is public, so callers can use it directly or through the matching getter
 * and setter, which pass values straight through. setMonthend is the only accessor with logic: it
 * folds every input other than the exact string "1" to "0". No field is derived from another, so
 * each total or flag must be set by whoever fills the record.
 */
package com.othershe.calendarview.bean;

public class TheAllFaceInfo {
    /**
     * fields of faceinfo
     */
    public int id;
    /**
     * String fields start as empty strings rather than null. Their setters store whatever they are
     * given, so passing null replaces the empty default.
     */
    public String report_id = "";
    public String User_id = "";
    /**
     * idUpload is a boolean kept apart from the int isupload further down. Writing one through its
     * setter leaves the other unchanged.
     */
    public boolean idUpload = false;
    //日期相关
    public String date = "";
    public int week = 0;
    public String month = "";
    public String year = "";
    /**
     * Starts at -1 instead of 0, so a record whose count was never set can be told apart from one
     * with a count of zero.
     */
    public int usertimes_month = -1;

    /**
     * Unlike the strings above, the fourteen region name fields have no initializer and stay null
     * until set, so readers must check for null before using them.
     */
    public String forehead_name_1;
    public String forehead_name_2;
    public String nose_name_1;
    public String nose_name_2;
    public String cheek_name_1;
    public String cheek_name_2;
    public String jaw_name_1;
    public String jaw_name_2;
    public String glabellum_name_1;
    public String glabellum_name_2;
    public String lowerEyelid_name_1;
    public String lowerEyelid_name_2;
    public String canthus_name_1;
    public String canthus_name_2;

    /**
     * score
     */
    public int foreheadScore = 0;
    /**
     * All score fields start at 0, and their setters accept any int without a range check.
     */
    public int noseScore = 0;
    public int cheekScore = 0;
    public int jawScore = 0;
    public int glabellumScore = 0;
    public int lowerEyelidScore = 0;
    public int canthusScore = 0;
    public int wrinkleScore = 0;
    public int poreScore = 0;
    public int smoothnessScore = 0;
    /**
     * totalScore is stored, not computed: setting the region, wrinkle, pore or smoothness scores
     * does not change it.
     */
    public int totalScore = 0;
    /**
     * skinAge is separate from the age field below, and neither is derived from the other.
     */
    public int skinAge = 0;
    public int percentile = 0;
    /**
     * other info
     */
    public long timeStamp = 0;
    /**
     * gender, visible, isupload, skinstatus and type are plain ints with no named constants here,
     * so their meaning rests with the code that sets them.
     */
    public int gender = 0;
    public int age = 0;
    public int visible = 0;
    public int isupload = 0;
    public int skinstatus = 0;
    /**
     * tags, marks, usertagschecked and month_avr_marks are each kept as a single string; nothing
     * in this class splits or parses them.
     */
    public String tags = "";
    public String marks = "";
    public String usertagschecked = "";
    public String month_avr_marks = "";
    public int type = 0;
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getUsertimes_month() {
        return usertimes_month;
    }
    public void setUsertimes_month(int usertimes_month) {
        this.usertimes_month = usertimes_month;
    }
    public String getUser_id() {
        return User_id;
    }

    /**
     * monthend is the only private field and is written only by setMonthend, so getMonthend always
     * returns "0" or "1".
     */
    private String monthend = "0";
    public String getMonthend() {
        return monthend;
    }

    public void setMonthend(String monthend) {
        // Anything but the exact string "1" becomes "0". For example, null, "", "true" and " 1"
        // all store "0", while "1" stores "1". Because the check uses equals, case and surrounding
        // spaces matter.
        if(monthend == null || !monthend.equals("1")){
            this.monthend = "0";
        }else{
            this.monthend = monthend;
        }
    }

    public String getUsertagschecked() {
        return usertagschecked;
    }

    public void setUsertagschecked(String usertagschecked) {
        this.usertagschecked = usertagschecked;
    }

    /**
     * The value is stored as given; this class computes no average from its other fields.
     */
    public String getMonth_avr_marks() {
        return month_avr_marks;
    }

    public void setMonth_avr_marks(String month_avr_marks) {
        this.month_avr_marks = month_avr_marks;
    }
    public String getTags() {
        return tags;
    }
    public void setTags(String tags) {
        this.tags = tags;
    }
    public String getMarks() {
        return marks;
    }
    public void setMarks(String marks) {
        this.marks = marks;
    }
    public int getSkinstatus() {
        return skinstatus;
    }
    public void setSkinstatus(int skinstatus) {
        this.skinstatus = skinstatus;
    }
    public int getIsupload() {
        return isupload;
    }
    public void setIsupload(int isupload) {
        this.isupload = isupload;
    }

    /**
     * Writes the capitalized field User_id, the same field that getUser_id reads.
     */
    public void setUser_id(String user_id) {
        User_id = user_id;
    }
    public String getReport_id() {
        return report_id;
    }
    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }
    public int getWeek() {
        return week;
    }
    public void setWeek(int week) {
        this.week = week;
    }
    public String getMonth() {
        return month;
    }
    public void setMonth(String month) {
        this.month = month;
    }
    public String getYear() {
        return year;
    }
    public void setYear(String year) {
        this.year = year;
    }
    public String  getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public long getTimeStamp() {
        return timeStamp;
    }
    /**
     * timeStamp is a long and is not checked against date, week, month or year.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getForehead_name_1() {
        return forehead_name_1;
    }
    public void setForehead_name_1(String forehead_name_1) {
        this.forehead_name_1 = forehead_name_1;
    }
    public String getForehead_name_2() {
        return forehead_name_2;
    }
    public void setForehead_name_2(String forehead_name_2) {
        this.forehead_name_2 = forehead_name_2;
    }
    public String getNose_name_1() {
        return nose_name_1;
    }
    public void setNose_name_1(String nose_name_1) {
        this.nose_name_1 = nose_name_1;
    }
    public String getNose_name_2() {
        return nose_name_2;
    }
    public void setNose_name_2(String nose_name_2) {
        this.nose_name_2 = nose_name_2;
    }
    public String getCheek_name_1() {
        return cheek_name_1;
    }
    public void setCheek_name_1(String cheek_name_1) {
        this.cheek_name_1 = cheek_name_1;
    }
    public String getCheek_name_2() {
        return cheek_name_2;
    }
    public void setCheek_name_2(String cheek_name_2) {
        this.cheek_name_2 = cheek_name_2;
    }
    public String getJaw_name_1() {
        return jaw_name_1;
    }
    public void setJaw_name_1(String jaw_name_1) {
        this.jaw_name_1 = jaw_name_1;
    }
    public String getJaw_name_2() {
        return jaw_name_2;
    }
    public void setJaw_name_2(String jaw_name_2) {
        this.jaw_name_2 = jaw_name_2;
    }
    public String getGlabellum_name_1() {
        return glabellum_name_1;
    }
    public void setGlabellum_name_1(String glabellum_name_1) {
        this.glabellum_name_1 = glabellum_name_1;
    }
    public String getGlabellum_name_2() {
        return glabellum_name_2;
    }
    public void setGlabellum_name_2(String glabellum_name_2) {
        this.glabellum_name_2 = glabellum_name_2;
    }
    public String getLowerEyelid_name_1() {
        return lowerEyelid_name_1;
    }
    public void setLowerEyelid_name_1(String lowerEyelid_name_1) {
        this.lowerEyelid_name_1 = lowerEyelid_name_1;
    }
    public String getLowerEyelid_name_2() {
        return lowerEyelid_name_2;
    }
    public void setLowerEyelid_name_2(String lowerEyelid_name_2) {
        this.lowerEyelid_name_2 = lowerEyelid_name_2;
    }
    /**
     * Reads the boolean idUpload, not the int returned by getIsupload.
     */
    public boolean isIdUpload() {
        return idUpload;
    }

    public void setIdUpload(boolean upload) {
        this.idUpload = upload;
    }

    public String getCanthus_name_1() {
        return canthus_name_1;
    }

    public void setCanthus_name_1(String canthus_name_1) {
        this.canthus_name_1 = canthus_name_1;
    }

    public String getCanthus_name_2() {
        return canthus_name_2;
    }

    public void setCanthus_name_2(String canthus_name_2) {
        this.canthus_name_2 = canthus_name_2;
    }

    public int getForeheadScore() {
        return foreheadScore;
    }

    public void setForeheadScore(int foreheadScore) {
        this.foreheadScore = foreheadScore;
    }

    public int getNoseScore() {
        return noseScore;
    }

    public void setNoseScore(int noseScore) {
        this.noseScore = noseScore;
    }

    public int getCheekScore() {
        return cheekScore;
    }

    public void setCheekScore(int cheekScore) {
        this.cheekScore = cheekScore;
    }

    public int getJawScore() {
        return jawScore;
    }

    public void setJawScore(int jawScore) {
        this.jawScore = jawScore;
    }

    public int getGlabellumScore() {
        return glabellumScore;
    }

    public void setGlabellumScore(int glabellumScore) {
        this.glabellumScore = glabellumScore;
    }

    public int getLowerEyelidScore() {
        return lowerEyelidScore;
    }

    public void setLowerEyelidScore(int lowerEyelidScore) {
        this.lowerEyelidScore = lowerEyelidScore;
    }

    public int getCanthusScore() {
        return canthusScore;
    }

    public void setCanthusScore(int canthusScore) {
        this.canthusScore = canthusScore;
    }

    public int getWrinkleScore() {
        return wrinkleScore;
    }

    public void setWrinkleScore(int wrinkleScore) {
        this.wrinkleScore = wrinkleScore;
    }

    public int getPoreScore() {
        return poreScore;
    }

    public void setPoreScore(int poreScore) {
        this.poreScore = poreScore;
    }

    public int getSmoothnessScore() {
        return smoothnessScore;
    }

    public void setSmoothnessScore(int smoothnessScore) {
        this.smoothnessScore = smoothnessScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getSkinAge() {
        return skinAge;
    }

    public void setSkinAge(int skinAge) {
        this.skinAge = skinAge;
    }

    public int getPercentile() {
        return percentile;
    }

    public void setPercentile(int percentile) {
        this.percentile = percentile;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}
