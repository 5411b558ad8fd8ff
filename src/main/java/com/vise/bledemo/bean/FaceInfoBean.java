/*
 * Holds one face-analysis record as a plain data object. For each of canthus, cheek, forehead,
 * glabellum, jaw, lower eyelid and nose it keeps a score and two name strings, alongside overall
 * scores, skin age, percentile, gender and date parts. The 38-argument constructor and the
 * accessor pairs read and write only the lowercase and underscored fields declared first. A second
 * block of private camel-case fields is touched by no method here. No value is derived from
 * another, except in getUsertimes_month, which floors the stored count at 1.
 */
package com.vise.bledemo.bean;

import java.util.Date;

public class FaceInfoBean {
    /**
     * The constructor overwrites every field from age to year, so these 0 and "" initialisers last
     * only until its body runs. Passing null for a String argument leaves that field null rather
     * than "".
     */
    int age = 0;
    int canthusScore = 0;
    String canthus_name_1 = "";
    String canthus_name_2 = "";
    int cheekScore = 0;
    String cheek_name_1 = "";
    String cheek_name_2 = "";
    /**
     * date, month and year are free-form Strings and week is an int. Nothing here parses them or
     * checks them against each other or against timeStamp.
     */
    String date = "";
    int foreheadScore = 0;
    String forehead_name_1 = "";
    String forehead_name_2 = "";
    String gender = "";
    int glabellumScore = 0;
    String glabellum_name_1 = "";
    String glabellum_name_2 = "";
    String guest_id = "";
    int index = 0;
    int jawScore = 0;
    String jaw_name_1 = "";
    String jaw_name_2 = "";
    int lowerEyelidScore = 0;
    String lowerEyelid_name_1 = "";
    String lowerEyelid_name_2 = "";
    String master_id = "";
    String month = "";
    int noseScore = 0;
    String nose_name_1 = "";
    String nose_name_2 = "";
    /**
     * percentile and the score fields are plain ints with no range check, so any value, including
     * a negative one, is stored and returned as given.
     */
    int percentile = 0;
    int poreScore = 0;
    String report_id = "";
    int skinAge = 0;
    int smoothnessScore = 0;
    long timeStamp = 0;
    int totalScore = 0;
    int week = 0;
    int wrinkleScore = 0;
    String year = "";
    /**
     * type, usertimes_month and visible are not constructor parameters, so they keep their 0
     * initialiser until their setters are called.
     */
    int type=0;
    int usertimes_month=0;
    int visible=0;

    /**
     * Reads the public lowercase skinstatus field. It is a separate field from the private
     * skinStatus declared further down, so writing one never changes the other.
     */
    public int getSkinstatus() {
        return skinstatus;
    }

    public void setSkinstatus(int skinstatus) {
        this.skinstatus = skinstatus;
    }

    /**
     * Declared after its accessors, which Java allows because methods may refer to fields declared
     * later. Being public, it can also be written directly, bypassing setSkinstatus.
     */
    public int skinstatus=0;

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

    /**
     * tags and marks are public, start as "", and are left out of the constructor. Writing them
     * directly or through the setters has the same effect.
     */
    public String tags="";
    public String marks="";
    /**
     * Floors the stored count at 1: a stored 0 or -3 returns 1, and a stored 5 returns 5. The
     * field keeps the raw value, so package code that reads usertimes_month directly can still see
     * 0 or a negative number.
     */
    public int getUsertimes_month() {
        if(usertimes_month<=0){
            return  1;
        }
        return usertimes_month;
    }

    /**
     * Stores the value unchecked; the floor to 1 is applied only on read, in getUsertimes_month.
     */
    public void setUsertimes_month(int usertimes_month) {
        this.usertimes_month = usertimes_month;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    /**
     * The fields from here to wrinkleWordId are private and start as Java defaults (null for
     * String and Date, 0 for int) rather than "". Several sit beside similarly named fields above,
     * such as guestId and guest_id, masterId and master_id, reportId and report_id, canThusScore
     * and canthusScore, and skinStatus and skinstatus. They are separate storage, and the
     * constructor and accessors in this class use only the earlier forms.
     */
    private  String childUserId;
    private  String parentUserId;
      private String parentNickName;
  private  String parentIconUrl;
      private String childNickName;
  private  String childIconUrl;
  private  int curPage;
  private  int pageSize;
    private String  reportId;
    private String userId;
    private String insertAccount;
    /**
     * insertTime, updateTime and detectionTime are mutable java.util.Date objects, unlike the
     * String date, month and year fields above.
     */
    private Date insertTime;
    private String updateAccount;
    private Date updateTime;
    private  Date detectionTime;
    private  String summaryWordId;
    private  String summarySolutionId;
    private  int blowScore;
    private  int canThusScore;
    private String canThusPath1;
    private  String canThusPath2;
    private String   cheekPath1;
    private String cheekPath2;
    private  int   detectionId;
    private String  deviceId;
    private String foreheadPath1;
    private String foreheadPath2;
    private String guestId;
    private int deleteFlag;
    private String appAlgorithmVersion;
    private String appVersion;
    private String browPath1;
    private String browPath2;
    private String equipmentVersion;
    private int isFollow;
    private String jawPath1;
    private String jawPath2;
    private String lowerEyelidPath1;
    private String lowerEyelidPath2;
    private String masterId;
    private String nosePath1;
    private String nosePath2;
    private String poreSolutionId;
    private String poreWordId;
    private int questionNum;
    private int reqType;
    private int skinStatus;
    private String smoothnessSolutionId;
    private String smoothnessWordId;
    private String sponsorName;
    private String systemMode;
    private String systemVersion;
    private String userTagsChecked;
    private int userTimesMoth;
    private String wrinkleSolutionId;
    private String wrinkleWordId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getCanthusScore() {
        return canthusScore;
    }

    public void setCanthusScore(int canthusScore) {
        this.canthusScore = canthusScore;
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

    public int getCheekScore() {
        return cheekScore;
    }

    public void setCheekScore(int cheekScore) {
        this.cheekScore = cheekScore;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getForeheadScore() {
        return foreheadScore;
    }

    public void setForeheadScore(int foreheadScore) {
        this.foreheadScore = foreheadScore;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getGlabellumScore() {
        return glabellumScore;
    }

    public void setGlabellumScore(int glabellumScore) {
        this.glabellumScore = glabellumScore;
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

    public String getGuest_id() {
        return guest_id;
    }

    public void setGuest_id(String guest_id) {
        this.guest_id = guest_id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getJawScore() {
        return jawScore;
    }

    public void setJawScore(int jawScore) {
        this.jawScore = jawScore;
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

    public int getLowerEyelidScore() {
        return lowerEyelidScore;
    }

    public void setLowerEyelidScore(int lowerEyelidScore) {
        this.lowerEyelidScore = lowerEyelidScore;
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

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getNoseScore() {
        return noseScore;
    }

    public void setNoseScore(int noseScore) {
        this.noseScore = noseScore;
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

    public int getPercentile() {
        return percentile;
    }

    public void setPercentile(int percentile) {
        this.percentile = percentile;
    }

    public int getPoreScore() {
        return poreScore;
    }

    public void setPoreScore(int poreScore) {
        this.poreScore = poreScore;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public int getSkinAge() {
        return skinAge;
    }

    public void setSkinAge(int skinAge) {
        this.skinAge = skinAge;
    }

    public int getSmoothnessScore() {
        return smoothnessScore;
    }

    public void setSmoothnessScore(int smoothnessScore) {
        this.smoothnessScore = smoothnessScore;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getWrinkleScore() {
        return wrinkleScore;
    }

    public void setWrinkleScore(int wrinkleScore) {
        this.wrinkleScore = wrinkleScore;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Assigns the 38 arguments one-to-one to the fields of the same name, in declaration order.
     * Many neighbouring parameters share a type, such as canthus_name_1 and canthus_name_2, so
     * swapping two of them at a call site still compiles and stores each value in the other field.
     * Because this is the only constructor declared, the class has no no-argument constructor.
     */
    public FaceInfoBean(int age, int canthusScore, String canthus_name_1, String canthus_name_2, int cheekScore, String cheek_name_1, String cheek_name_2, String date, int foreheadScore, String forehead_name_1, String forehead_name_2, String gender, int glabellumScore, String glabellum_name_1, String glabellum_name_2, String guest_id, int index, int jawScore, String jaw_name_1, String jaw_name_2, int lowerEyelidScore, String lowerEyelid_name_1, String lowerEyelid_name_2, String master_id, String month, int noseScore, String nose_name_1, String nose_name_2, int percentile, int poreScore, String report_id, int skinAge, int smoothnessScore, long timeStamp, int totalScore, int week, int wrinkleScore, String year) {
        this.age = age;
        this.canthusScore = canthusScore;
        this.canthus_name_1 = canthus_name_1;
        this.canthus_name_2 = canthus_name_2;
        this.cheekScore = cheekScore;
        this.cheek_name_1 = cheek_name_1;
        this.cheek_name_2 = cheek_name_2;
        this.date = date;
        this.foreheadScore = foreheadScore;
        this.forehead_name_1 = forehead_name_1;
        this.forehead_name_2 = forehead_name_2;
        this.gender = gender;
        this.glabellumScore = glabellumScore;
        this.glabellum_name_1 = glabellum_name_1;
        this.glabellum_name_2 = glabellum_name_2;
        this.guest_id = guest_id;
        this.index = index;
        this.jawScore = jawScore;
        this.jaw_name_1 = jaw_name_1;
        this.jaw_name_2 = jaw_name_2;
        this.lowerEyelidScore = lowerEyelidScore;
        this.lowerEyelid_name_1 = lowerEyelid_name_1;
        this.lowerEyelid_name_2 = lowerEyelid_name_2;
        this.master_id = master_id;
        this.month = month;
        this.noseScore = noseScore;
        this.nose_name_1 = nose_name_1;
        this.nose_name_2 = nose_name_2;
        this.percentile = percentile;
        this.poreScore = poreScore;
        this.report_id = report_id;
        this.skinAge = skinAge;
        this.smoothnessScore = smoothnessScore;
        this.timeStamp = timeStamp;
        this.totalScore = totalScore;
        this.week = week;
        this.wrinkleScore = wrinkleScore;
        this.year = year;
    }
}
