/*
 * Holds one face measurement record: per-region names and scores, summary scores, text and
 * solution ids, user and date fields, device and app versions, and flags for upload, deletion and
 * month-end handling. Fields that map to table columns carry @Column, and AppDataBase's migration
 * adds missing columns only for those. The other fields carry @NonDbField or no annotation at all,
 * such as the water-oil values, type and the adapter. A record can also hold a list of other
 * AllFaceInfo records. getContentAdapter builds a SkinDayRecordContentAdapter from that list on
 * its first call, so the adapter sees whatever list is set at that moment.
 */
package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so Java serialization writes every non-transient instance field of a
 * record, including list and contentAdapter. A non-null contentAdapter therefore has to be
 * serializable as well when a record is serialized.
 */
public class AllFaceInfo extends BaseModel implements Serializable {
    /**
     * Both water-oil score columns start at 0. They are separate from the unannotated
     * waterOilScore field further down, and nothing in this class copies values between them.
     */
    @Column
    public int water_oil_score_1 = 0;
    @Column
    public int water_oil_score_2 = 0;

    public int getWater_oil_score_1() {
        return water_oil_score_1;
    }

    public void setWater_oil_score_1(int water_oil_score_1) {
        this.water_oil_score_1 = water_oil_score_1;
    }

    public int getWater_oil_score_2() {
        return water_oil_score_2;
    }

    public void setWater_oil_score_2(int water_oil_score_2) {
        this.water_oil_score_2 = water_oil_score_2;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @NonDbField
    private boolean isShow = false;

    @Override
    public String toString() {
        // Lists fields by hand, so a field added later appears here only if it is appended. The
        // water-oil fields, middlefaceScore, the middle-face paths, isShow, list and the adapter
        // are not printed. String fields that were never set print as null, because string
        // concatenation turns a null reference into "null".
        return "AllFaceInfo{" +
                "report_id='" + report_id + '\'' +
                ", forehead_name_1='" + forehead_name_1 + '\'' +
                ", forehead_name_2='" + forehead_name_2 + '\'' +
                ", nose_name_1='" + nose_name_1 + '\'' +
                ", nose_name_2='" + nose_name_2 + '\'' +
                ", cheek_name_1='" + cheek_name_1 + '\'' +
                ", cheek_name_2='" + cheek_name_2 + '\'' +
                ", jaw_name_1='" + jaw_name_1 + '\'' +
                ", jaw_name_2='" + jaw_name_2 + '\'' +
                ", glabellum_name_1='" + glabellum_name_1 + '\'' +
                ", glabellum_name_2='" + glabellum_name_2 + '\'' +
                ", lowerEyelid_name_1='" + lowerEyelid_name_1 + '\'' +
                ", lowerEyelid_name_2='" + lowerEyelid_name_2 + '\'' +
                ", canthus_name_1='" + canthus_name_1 + '\'' +
                ", canthus_name_2='" + canthus_name_2 + '\'' +
                ", idUpload=" + idUpload +
                ", id=" + id +
                ", foreheadScore=" + foreheadScore +
                ", noseScore=" + noseScore +
                ", cheekScore=" + cheekScore +
                ", jawScore=" + jawScore +
                ", glabellumScore=" + glabellumScore +
                ", lowerEyelidScore=" + lowerEyelidScore +
                ", canthusScore=" + canthusScore +
                ", wrinkleScore=" + wrinkleScore +
                ", poreScore=" + poreScore +
                ", smoothnessScore=" + smoothnessScore +
                ", totalScore=" + totalScore +
                ", skinAge=" + skinAge +
                ", percentile=" + percentile +
                ", timeStamp=" + timeStamp +
                ", gender=" + gender +
                ", age=" + age +
                ", date='" + date + '\'' +
                ", week=" + week +
                ", month='" + month + '\'' +
                ", year='" + year + '\'' +
                ", User_id='" + User_id + '\'' +
                ", usertimes_month=" + usertimes_month +
                ", visible=" + visible +
                ", isupload=" + isupload +
                ", skinstatus=" + skinstatus +
                ", tags='" + tags + '\'' +
                ", marks='" + marks + '\'' +
                ", monthend='" + monthend + '\'' +
                ", usertagschecked='" + usertagschecked + '\'' +
                ", summaryWordId='" + summaryWordId + '\'' +
                ", summarySolutionId='" + summarySolutionId + '\'' +
                ", poreWordId='" + poreWordId + '\'' +
                ", poreSolutionId='" + poreSolutionId + '\'' +
                ", wrinkleWordId='" + wrinkleWordId + '\'' +
                ", wrinkleSolutionId='" + wrinkleSolutionId + '\'' +
                ", smoothnessWordId='" + smoothnessWordId + '\'' +
                ", smoothnessSolutionId='" + smoothnessSolutionId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", equipmentVersion='" + equipmentVersion + '\'' +
                ", appAlgorithmVersion='" + appAlgorithmVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", month_avr_marks='" + month_avr_marks + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * Returns the stored reference as it is, which is null until setList has been called.
     */
    public List<AllFaceInfo> getList() {
        return list;
    }

    public void setList(List<AllFaceInfo> list) {
        this.list = list;
    }

    /**
     * Other records grouped under this one. getContentAdapter hands this list to the adapter it
     * creates.
     */
    @NonDbField
    private List<AllFaceInfo> list;

    /**
     * Created on demand by getContentAdapter and kept for the life of the object. It has no
     * setter, so once built it is never replaced.
     */
    private SkinDayRecordContentAdapter contentAdapter;

    public SkinDayRecordContentAdapter getContentAdapter() {
        // The adapter is built only once. The first call passes the list as it is then, and later
        // calls return that same adapter even if setList has since changed list. If list is still
        // null at that first call, the adapter is constructed with null.
        if (contentAdapter == null)
            contentAdapter = new SkinDayRecordContentAdapter(list);
        return contentAdapter;
    }

    public int getWaterOilScore() {
        return waterOilScore;
    }

    public void setWaterOilScore(int waterOilScore) {
        this.waterOilScore = waterOilScore;
    }

    public String getWaterOilWordId() {
        return waterOilWordId;
    }

    public void setWaterOilWordId(String waterOilWordId) {
        this.waterOilWordId = waterOilWordId;
    }

    public String getWaterOilSolutionId() {
        return waterOilSolutionId;
    }

    public void setWaterOilSolutionId(String waterOilSolutionId) {
        this.waterOilSolutionId = waterOilSolutionId;
    }

    public int waterOilScore = 0;
    public String waterOilWordId = "";
    public String waterOilSolutionId = "";

    /**
     * The version and id string fields from here down have no initializer, so each is null until
     * its setter runs, and toString prints "null" for any that were never set.
     */
    @Column
    public String appAlgorithmVersion;    // app算法版本
    @Column
    public String appVersion;    // app版本
    @Column
    public String deviceId;    // 仪器ID
    @Column
    public String equipmentVersion;    // 仪器版本号
    /**
     * 算法编号
     */
    @Column
    public String summaryWordId;
    @Column
    public String summarySolutionId;
    @Column
    public String poreWordId;
    @Column
    public String poreSolutionId;
    @Column
    public String wrinkleWordId;
    @Column
    public String wrinkleSolutionId;
    @Column
    public String smoothnessWordId;
    @Column
    public String smoothnessSolutionId;
    @Column
    public int percentile;  //得分排位占比
    @Column
    public String jaw_name_1;    //下颚
    @Column
    public String jaw_name_2;
    @Column
    public String glabellum_name_1; //眉间
    @Column
    public String glabellum_name_2;
    @Column
    public String lowerEyelid_name_1; //下眼睑
    @Column
    public String lowerEyelid_name_2;
    @Column
    public String canthus_name_1;    //眼角纹
    @Column
    public String canthus_name_2;

    @Column
    public String forehead_name_1; //额头

    @Column
    public String forehead_name_2;

    @Column
    public String nose_name_1;    //鼻颊,鼻子

    @Column
    public String nose_name_2;

    @Column
    public String cheek_name_1;    //鼻颊

    @Column
    public String cheek_name_2;


    @PrimaryKey(autoincrement = false)
    public String report_id = "";
    @NonDbField
    public boolean idUpload = false;

    @PrimaryKey(autoincrement = true)
    public int id;

    /**
     * Starts at -1, whereas the region scores below start at 0, so a record that never had this
     * value set reads back -1 rather than 0.
     */
    @Column
    public int middlefaceScore = -1;    //面中皮肤总分
    @Column
    public int foreheadScore = 0; //额头
    @Column
    public int noseScore = 0;     //鼻子
    @Column
    public int cheekScore = 0;    //双颊
    @Column
    public int jawScore = 0;      //下巴
    @Column
    public int glabellumScore = 0; //眉间
    @Column
    public int lowerEyelidScore = 0; //眼睑
    @Column
    public int canthusScore = 0;    //眼角

    @Column
    public int wrinkleScore = 0;    //皱纹
    @Column
    public int poreScore = 0;        //毛孔
    @Column
    public int smoothnessScore = 0;    //平滑度
    @Column
    public int totalScore = 0;    //皮肤总分
    @Column
    public int skinAge = 0;    //皮肤年龄
    /**
     * Both middle-face paths are null until set, and toString does not include them.
     */
    @Column
    public String middleface_path_1;    //面中1路径;
    @Column
    public String middleface_path_2;    //面中2路径;
    @Column
    public long timeStamp = 0;
    @Column
    public int gender = 0;    //性别，0:男； 1:女
    @Column
    public int age = 0;        //年龄
    @Column
    public String date = "";            //日期2017-10-10
    @Column
    public int week = 0;//1-7，周一 到周日
    @Column
    public String month = ""; //2017-10
    @Column
    public String year = ""; //2017
    @Column
    public String User_id = ""; //用户信息
    @Column
    public int usertimes_month = -1; //用户当月第几次测试-1:默认，1,2,3第几次试
    @Column
    public int visible = 0; //用于上传云端删除数据时，控制本地是否可以显示。 0:未删除的，1:已删除的

    @Column
    public int isupload = 0; //用户是否提交了问卷调查: 0未提交;  1已提交，
    @Column
    public int skinstatus = 0; //用户当前皮肤的状态; 1晴朗 2多云 3雨雪 4干燥 5油腻 6重度粉刺 7轻度粉刺
    //标签有三类：
//    人群因素: 下面是接口数值，第一个数表示人群因素中的第一个子项，第二个数依次递增
    // 标签 第一个字 ：1人群类别 2护肤品 3护肤举措 4饮食内容
//    第二个字 ：1年龄阶段 2性别2  3基础护肤4  4彩妆5  5防晒6  6护肤时间7  7饮食8  8体育运动9
    @Column
    public String tags = "";//用户选择的标签，测量时不选择为空
    @Column
    public String marks = "";//个人标注，测量时添加为空

    /**
     * Starts at "0", which is also the value setMonthend stores for any input other than "1".
     * Since only the initializer and that setter write this private field, it only ever holds "0"
     * or "1".
     */
    @NonDbField
    private String monthend = "0";//是否为月底测试，monthend : 0非月底，1月底测试

    @Column
    public String usertagschecked = "";//存储处理过的问题,针对月底数据：1,6; 相加得到 问题id = 7; type = 1 月底数据;

    public String getMonthend() {
        return monthend;
    }

    // only "1" is kept, anything else is stored as "0"
    public void setMonthend(String monthend) {
        // The comparison is an exact equals with no trimming. For example, null, "2", " 1" and
        // "01" all end up as "0", and only the one-character string "1" is kept as given.
        if (monthend != null && monthend.equals("1")) {
            this.monthend = monthend;
        } else
            this.monthend = "0";
    }

    public String getUsertagschecked() {
        return usertagschecked;
    }

    public void setUsertagschecked(String usertaghIschecked) {
        this.usertagschecked = usertaghIschecked;
    }

    public String getMonth_avr_marks() {
        return month_avr_marks;
    }

    public void setMonth_avr_marks(String month_avr_marks) {
        this.month_avr_marks = month_avr_marks;
    }

    @Column
    public String month_avr_marks = "";

    public int type = 0;//0测量数据  1月底数据  2 新的月份 数据

    public String getAppAlgorithmVersion() {
        return appAlgorithmVersion;
    }

    public void setAppAlgorithmVersion(String appAlgorithmVersion) {
        this.appAlgorithmVersion = appAlgorithmVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEquipmentVersion() {
        return equipmentVersion;
    }

    public void setEquipmentVersion(String equipmentVersion) {
        this.equipmentVersion = equipmentVersion;
    }

    public String getSummaryWordId() {
        return summaryWordId;
    }

    public void setSummaryWordId(String summaryWordId) {
        this.summaryWordId = summaryWordId;
    }

    public String getSummarySolutionId() {
        return summarySolutionId;
    }

    public void setSummarySolutionId(String summarySolutionId) {
        this.summarySolutionId = summarySolutionId;
    }

    public String getPoreWordId() {
        return poreWordId;
    }

    public void setPoreWordId(String poreWordId) {
        this.poreWordId = poreWordId;
    }

    public String getPoreSolutionId() {
        return poreSolutionId;
    }

    public void setPoreSolutionId(String poreSolutionId) {
        this.poreSolutionId = poreSolutionId;
    }

    public String getWrinkleWordId() {
        return wrinkleWordId;
    }

    public void setWrinkleWordId(String wrinkleWordId) {
        this.wrinkleWordId = wrinkleWordId;
    }

    public String getWrinkleSolutionId() {
        return wrinkleSolutionId;
    }

    public void setWrinkleSolutionId(String wrinkleSolutionId) {
        this.wrinkleSolutionId = wrinkleSolutionId;
    }

    public String getSmoothnessWordId() {
        return smoothnessWordId;
    }

    public void setSmoothnessWordId(String smoothnessWordId) {
        this.smoothnessWordId = smoothnessWordId;
    }

    public String getSmoothnessSolutionId() {
        return smoothnessSolutionId;
    }

    public void setSmoothnessSolutionId(String smoothnessSolutionId) {
        this.smoothnessSolutionId = smoothnessSolutionId;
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

    public void setUser_id(String user_id) {
        User_id = user_id;
    }

    public String getReport_id() {
        return report_id;
    }

    /**
     * Stores the argument as given, null included. The empty-string default of report_id applies
     * only to freshly created instances.
     */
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

    public String getDate() {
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

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getMiddleface_path_1() {
        return middleface_path_1;
    }

    public void setMiddleface_path_1(String middleface_path_1) {
        this.middleface_path_1 = middleface_path_1;
    }

    public String getMiddleface_path_2() {
        return middleface_path_2;
    }

    public void setMiddleface_path_2(String middleface_path_2) {
        this.middleface_path_2 = middleface_path_2;
    }

    public int getMiddlefaceScore() {
        return middlefaceScore;
    }

    public void setMiddlefaceScore(int middlefaceScore) {
        this.middlefaceScore = middlefaceScore;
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

    public boolean isIdUpload() {
        return idUpload;
    }

    public void setIdUpload(boolean idUpload) {
        this.idUpload = idUpload;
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
