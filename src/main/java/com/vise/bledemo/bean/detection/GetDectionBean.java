/*
 * Holds one skin detection record as a mutable bean: per-region scores, two relative image paths
 * per face region, account and device identifiers, software versions, time fields and text
 * identifiers for result descriptions. Most fields are private and reached through matching get
 * and set pairs, while the water-oil and mid-face fields are public and can be read or written
 * either directly or through their accessors. No method validates, converts or derives anything,
 * so each getter returns exactly what was last stored, and calls may come in any order. toString
 * gives a one-line text form of the private fields.
 */
package com.vise.bledemo.bean.detection;

import java.util.Date;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every int and
 * long at 0 and every object reference at null. The exceptions are the water-oil fields, which get
 * the explicit starting values given below. Callers fill the record through the setters or the
 * public fields.
 */
public class GetDectionBean {
    private int  age;  //年龄
    private String appAlgorithmVersion; //APP智能分析算法版本号（新算法回传）
    private String appVersion; //APP版本号（新算法回传）
    /**
     * Stored in its own field apart from noseScore. No method links the two, so setting one leaves
     * the other unchanged.
     */
    private int  blowScore ; //鼻头分（肤色分）
    /**
     * Each face region has a Path1 and a Path2 string. The class only stores them; it never
     * builds, resolves or checks a path, and a region left unset keeps null in both.
     */
    private String browPath1 ; //眉毛pm1图像文件相对路径:	PM1-x-x.png(ZOOM层)
    private String browPath2; //眉毛pm2图像文件相对路径：PM2-x-x.png(UV层)
    private String canThusPath1 ; //眼健康pm1图像文件相对路径:	PM1-x-x.png(UV层)
    private String canThusPath2 ; //眼健康pm2图像文件相对路径：PM2-x-x.png(UV层)
    private int  canThusScore; //眼健康分值
    private String cheekPath1 ; //脸颊pm1图像文件相对路径:	PM1-x-x.png(ZOOM层)
    private String cheekPath2 ; //脸颊pm2图像文件相对路径：PM2-x-x.png(UV层)
    private int  cheekScore ; //脸颊分
    /**
     * Unlike reportId, masterId and the other identifiers, which are Strings, this one is an int.
     * It reads 0 until it is set.
     */
    private int  detectionId; //检测ID
    /**
     * detectionMonth and detectionYear are plain strings set apart from detectionTime and
     * timestamp. Nothing here derives one from another or checks that they agree.
     */
    private String detectionMonth ; //检测所属月信息
    private Date detectionTime; //检测时间时间戳
    /**
     * Any int is accepted. The listed codes are not enforced, so an unlisted value is stored and
     * returned unchanged.
     */
    private int  detectionType; //检测类型：0:体验(离线检测);1:正常检测（正常时检测、补测、OTG无网检测）;2:快速检测
    private String detectionYear ; //检测所属年信息
    private String deviceId ; //机顶盒ID
    private String equipmentVersion; //硬件版本号
    private String foreheadPath1 ; //额头pm1图像文件相对路径:	PM1-x-x.png(ZOOM层)
    private String foreheadPath2 ; //额头pm2图像文件相对路径：PM2-x-x.png(UV层)
    private int  foreheadScore; //额头分
    private int  gender; //性别 gender 0:男 1:女
    private String guestId ; //产品ID
    private String jawPath1 ; //下巴pm1图像文件相对路径:	PM1-x-x.png(ZOOM层)
    private String jawPath2 ; //下巴pm2图像文件相对路径：PM2-x-x.png(UV层)
    private int  jawScore ; //下巴分
    private String lowerEyelidPath1 ; //下眼睑pm1图像文件相对路径:PM1-x-x.png(UV层)
    private String lowerEyelidPath2 ; //下眼睑pm2图像文件相对路径:PM2-x-x.png(UV层)
    private int  lowerEyelidScore ; //下眼睑分
    private String marks ; //检测时的状态
    private String masterId; //用户ID
    private String nosePath1 ; //鼻子pm1图像文件相对路径:	PM1-x-x.png(ZOOM层)
    private String nosePath2 ; //鼻子pm2图像文件相对路径：PM2-x-x.png(UV层)
    private int  noseScore ; //鼻子分
    private int  percentile; //检测检测结果百分比
    private int  poreScore; //毛孔得分（算法回传）
    /**
     * Pore, smoothness, wrinkle and water-oil results each pair an int score with a word id and a
     * solution id. Here those ids are opaque strings with no lookup or format check.
     */
    private String poreSolutionId ; //毛孔总结ID（算法回传）
    private String poreWordId ; //毛孔文字ID（算法回传）
    private String reportId ; //报告ID
    private int  skinAge ; //皮肤年龄
    /**
     * As with detectionType, the setter takes any int, including values between the listed codes
     * or above 100.
     */
    private int  skinStatus ; //皮肤状态（0：正常，1：补测，2：阳性，3：隔夜妆，4：卸妆，5：未面朝下，6，设备的校准功能，7:，安卓传递的跳过功能（上传时赋值），100：其它
    private int  smoothnessScore; //滑嫩度分
    private String smoothnessSolutionId; //	滑嫩度总结ID（算法回传）
    private String smoothnessWordId ; //滑嫩度文字ID(算法回传)
    private String summarySolutionId ; //皮肤状况建议标识ID(算法回传)
    private String summaryWordId ; //皮肤状况描述标识ID(算法回传)
    private String systemMode; //SystemMode
    private String systemVersion ; //SystemVersion
    /**
     * A single String, not a collection. The class does no splitting or parsing of it.
     */
    private String tags ; //标签
    /**
     * Kept apart from detectionTime, one as a long and the other as a Date reference. No method
     * syncs them, so a caller that fills only one sees the other at 0 or null.
     */
    private long timestamp ; //客户端传上的检测时间戳
    private int  totalScore; //总分
    private String userTagsChecked ; //检测时状态
    /**
     * Set and read apart from skinStatus, and the class does not keep the two consistent.
     */
    private int  userTimesMoth ; //0 正常 ；1补测； 2阳性
    private int  visible ; //可见性
    private int  weekNum ; //周数
    private int  wrinkleScore ; //皱纹分
    private String wrinkleSolutionId ; //皱纹总结ID（算法回传）
    private String wrinkleWordId ; //皱纹文字ID（算法回传）

    /**
     * Being public, it can be assigned without the setter. Its explicit 0 matches the int default
     * anyway.
     */
    public int waterOilScore = 0;
    /**
     * This field and waterOilSolutionId start as empty strings rather than null, so their getters
     * return "" on a fresh instance. A caller can still store null through the setter or by direct
     * assignment.
     */
    public String waterOilWordId = "";
    public String waterOilSolutionId = "";
    /**
     * These fields are named in snake_case, and their accessors copy that spelling
     * (getMiddleface_path_1 and so on). Renaming a field means renaming its getter and setter to
     * keep the pair matched.
     */
    public String middleface_path_1 ;// 面中pm1图像文件相对路径
    public String middleface_path_2 ;// 面中pm2图像文件相对路径
    /**
     * Reads 0 until it is set. Nothing here computes it from the mid-face paths.
     */
    public int middlefaceScore; // 面中分

    /**
     * These are two more int scores beside waterOilScore. The class never combines them into
     * waterOilScore or checks them against it.
     */
    public int water_oil_score_1; // 水油分1
    public int water_oil_score_2; // 水油分2

    /**
     * These public fields also have accessors. Direct access and the getter or setter touch the
     * same storage, so either path sees the other's writes at once.
     */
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

    /**
     * From here on, each private field has a set and get pair in declaration order. Setters assign
     * with no range or null check, so a negative age or a null string is kept as given.
     */
    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Returns 0 if setAge was never called, and the same holds for every int getter here. That
     * makes an unset value look the same as a stored 0.
     */
    public  int getAge() {
        return this.age;
    }

    public void setAppAlgorithmVersion(String appAlgorithmVersion) {
        this.appAlgorithmVersion = appAlgorithmVersion;
    }

    public  String getAppAlgorithmVersion() {
        return this.appAlgorithmVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public  String getAppVersion() {
        return this.appVersion;
    }

    public void setBlowScore(int blowScore) {
        this.blowScore = blowScore;
    }

    public  int getBlowScore() {
        return this.blowScore;
    }

    public void setBrowPath1(String browPath1) {
        this.browPath1 = browPath1;
    }

    public  String getBrowPath1() {
        return this.browPath1;
    }

    public void setBrowPath2(String browPath2) {
        this.browPath2 = browPath2;
    }

    public  String getBrowPath2() {
        return this.browPath2;
    }

    public void setCanThusPath1(String canThusPath1) {
        this.canThusPath1 = canThusPath1;
    }

    public  String getCanThusPath1() {
        return this.canThusPath1;
    }

    public void setCanThusPath2(String canThusPath2) {
        this.canThusPath2 = canThusPath2;
    }

    public  String getCanThusPath2() {
        return this.canThusPath2;
    }

    public void setCanThusScore(int canThusScore) {
        this.canThusScore = canThusScore;
    }

    public  int getCanThusScore() {
        return this.canThusScore;
    }

    public void setCheekPath1(String cheekPath1) {
        this.cheekPath1 = cheekPath1;
    }

    public  String getCheekPath1() {
        return this.cheekPath1;
    }

    public void setCheekPath2(String cheekPath2) {
        this.cheekPath2 = cheekPath2;
    }

    public  String getCheekPath2() {
        return this.cheekPath2;
    }

    public void setCheekScore(int cheekScore) {
        this.cheekScore = cheekScore;
    }

    public  int getCheekScore() {
        return this.cheekScore;
    }

    public void setDetectionId(int detectionId) {
        this.detectionId = detectionId;
    }

    public  int getDetectionId() {
        return this.detectionId;
    }

    public void setDetectionMonth(String detectionMonth) {
        this.detectionMonth = detectionMonth;
    }

    public  String getDetectionMonth() {
        return this.detectionMonth;
    }

    /**
     * The Date is stored by reference, so the bean and the caller share one object. Changing it
     * after this call, for example through setTime, also changes what getDetectionTime returns.
     */
    public void setDetectionTime(Date detectionTime) {
        this.detectionTime = detectionTime;
    }

    /**
     * Returns that same shared Date, not a copy, so mutating the result alters this bean's
     * detection time.
     */
    public  Date getDetectionTime() {
        return this.detectionTime;
    }

    public void setDetectionType(int detectionType) {
        this.detectionType = detectionType;
    }

    public  int getDetectionType() {
        return this.detectionType;
    }

    public void setDetectionYear(String detectionYear) {
        this.detectionYear = detectionYear;
    }

    public  String getDetectionYear() {
        return this.detectionYear;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public  String getDeviceId() {
        return this.deviceId;
    }

    public void setEquipmentVersion(String equipmentVersion) {
        this.equipmentVersion = equipmentVersion;
    }

    public  String getEquipmentVersion() {
        return this.equipmentVersion;
    }

    public void setForeheadPath1(String foreheadPath1) {
        this.foreheadPath1 = foreheadPath1;
    }

    public  String getForeheadPath1() {
        return this.foreheadPath1;
    }

    public void setForeheadPath2(String foreheadPath2) {
        this.foreheadPath2 = foreheadPath2;
    }

    public  String getForeheadPath2() {
        return this.foreheadPath2;
    }

    public void setForeheadScore(int foreheadScore) {
        this.foreheadScore = foreheadScore;
    }

    public  int getForeheadScore() {
        return this.foreheadScore;
    }

    /**
     * Any int is accepted. Nothing maps it onto the two codes in the field comment or rejects
     * other values.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public  int getGender() {
        return this.gender;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public  String getGuestId() {
        return this.guestId;
    }

    public void setJawPath1(String jawPath1) {
        this.jawPath1 = jawPath1;
    }

    public  String getJawPath1() {
        return this.jawPath1;
    }

    public void setJawPath2(String jawPath2) {
        this.jawPath2 = jawPath2;
    }

    public  String getJawPath2() {
        return this.jawPath2;
    }

    public void setJawScore(int jawScore) {
        this.jawScore = jawScore;
    }

    public  int getJawScore() {
        return this.jawScore;
    }

    public void setLowerEyelidPath1(String lowerEyelidPath1) {
        this.lowerEyelidPath1 = lowerEyelidPath1;
    }

    public  String getLowerEyelidPath1() {
        return this.lowerEyelidPath1;
    }

    public void setLowerEyelidPath2(String lowerEyelidPath2) {
        this.lowerEyelidPath2 = lowerEyelidPath2;
    }

    public  String getLowerEyelidPath2() {
        return this.lowerEyelidPath2;
    }

    public void setLowerEyelidScore(int lowerEyelidScore) {
        this.lowerEyelidScore = lowerEyelidScore;
    }

    public  int getLowerEyelidScore() {
        return this.lowerEyelidScore;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public  String getMarks() {
        return this.marks;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public  String getMasterId() {
        return this.masterId;
    }

    public void setNosePath1(String nosePath1) {
        this.nosePath1 = nosePath1;
    }

    public  String getNosePath1() {
        return this.nosePath1;
    }

    public void setNosePath2(String nosePath2) {
        this.nosePath2 = nosePath2;
    }

    public  String getNosePath2() {
        return this.nosePath2;
    }

    public void setNoseScore(int noseScore) {
        this.noseScore = noseScore;
    }

    public  int getNoseScore() {
        return this.noseScore;
    }

    /**
     * No range is enforced, so any int, whether negative or above 100, is stored as given.
     */
    public void setPercentile(int percentile) {
        this.percentile = percentile;
    }

    public  int getPercentile() {
        return this.percentile;
    }

    public void setPoreScore(int poreScore) {
        this.poreScore = poreScore;
    }

    public  int getPoreScore() {
        return this.poreScore;
    }

    public void setPoreSolutionId(String poreSolutionId) {
        this.poreSolutionId = poreSolutionId;
    }

    public  String getPoreSolutionId() {
        return this.poreSolutionId;
    }

    public void setPoreWordId(String poreWordId) {
        this.poreWordId = poreWordId;
    }

    public  String getPoreWordId() {
        return this.poreWordId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public  String getReportId() {
        return this.reportId;
    }

    /**
     * skinAge is stored on its own and is not compared with or derived from age.
     */
    public void setSkinAge(int skinAge) {
        this.skinAge = skinAge;
    }

    public  int getSkinAge() {
        return this.skinAge;
    }

    public void setSkinStatus(int skinStatus) {
        this.skinStatus = skinStatus;
    }

    public  int getSkinStatus() {
        return this.skinStatus;
    }

    public void setSmoothnessScore(int smoothnessScore) {
        this.smoothnessScore = smoothnessScore;
    }

    public  int getSmoothnessScore() {
        return this.smoothnessScore;
    }

    public void setSmoothnessSolutionId(String smoothnessSolutionId) {
        this.smoothnessSolutionId = smoothnessSolutionId;
    }

    public  String getSmoothnessSolutionId() {
        return this.smoothnessSolutionId;
    }

    public void setSmoothnessWordId(String smoothnessWordId) {
        this.smoothnessWordId = smoothnessWordId;
    }

    public  String getSmoothnessWordId() {
        return this.smoothnessWordId;
    }

    public void setSummarySolutionId(String summarySolutionId) {
        this.summarySolutionId = summarySolutionId;
    }

    public  String getSummarySolutionId() {
        return this.summarySolutionId;
    }

    public void setSummaryWordId(String summaryWordId) {
        this.summaryWordId = summaryWordId;
    }

    public  String getSummaryWordId() {
        return this.summaryWordId;
    }

    public void setSystemMode(String systemMode) {
        this.systemMode = systemMode;
    }

    public  String getSystemMode() {
        return this.systemMode;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public  String getSystemVersion() {
        return this.systemVersion;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public  String getTags() {
        return this.tags;
    }

    /**
     * The value is a long, so it can exceed the int range used by the score fields. Nothing ties
     * it to detectionTime.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public  long getTimestamp() {
        return this.timestamp;
    }

    /**
     * The total is stored as given. It is not computed from the region scores or the sub-scores.
     */
    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public  int getTotalScore() {
        return this.totalScore;
    }

    public void setUserTagsChecked(String userTagsChecked) {
        this.userTagsChecked = userTagsChecked;
    }

    public  String getUserTagsChecked() {
        return this.userTagsChecked;
    }

    /**
     * The accessor names follow the field's own spelling, userTimesMoth. Renaming the field means
     * renaming both methods to keep them paired.
     */
    public void setUserTimesMoth(int userTimesMoth) {
        this.userTimesMoth = userTimesMoth;
    }

    public  int getUserTimesMoth() {
        return this.userTimesMoth;
    }

    /**
     * Stored as an int, not a boolean, so any value is kept. No method here interprets it.
     */
    public void setVisible(int visible) {
        this.visible = visible;
    }

    public  int getVisible() {
        return this.visible;
    }

    /**
     * Stored as given. It is not derived from detectionTime, timestamp or detectionYear.
     */
    public void setWeekNum(int weekNum) {
        this.weekNum = weekNum;
    }

    public  int getWeekNum() {
        return this.weekNum;
    }

    public void setWrinkleScore(int wrinkleScore) {
        this.wrinkleScore = wrinkleScore;
    }

    public  int getWrinkleScore() {
        return this.wrinkleScore;
    }

    public void setWrinkleSolutionId(String wrinkleSolutionId) {
        this.wrinkleSolutionId = wrinkleSolutionId;
    }

    public  String getWrinkleSolutionId() {
        return this.wrinkleSolutionId;
    }

    /**
     * This is the last accessor pair. toString below reads the fields directly rather than through
     * the getters, so a subclass overriding a getter would not change the toString output.
     */
    public void setWrinkleWordId(String wrinkleWordId) {
        this.wrinkleWordId = wrinkleWordId;
    }

    public  String getWrinkleWordId() {
        return this.wrinkleWordId;
    }

    /**
     * Concatenates the private fields in declaration order. String fields are wrapped in single
     * quotes, so a null shows as 'null', while ints, the long and the Date appear bare, with the
     * Date rendered by its own toString. For example, age 25, appAlgorithmVersion null and
     * appVersion "1.0" start the output as GetDectionBean{age=25, appAlgorithmVersion='null',
     * appVersion='1.0', and so on. The public water-oil and mid-face fields do not appear in the
     * result.
     */
    @Override
    public String toString() {
        return "GetDectionBean{" +
                "age=" + age +
                ", appAlgorithmVersion='" + appAlgorithmVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", blowScore=" + blowScore +
                ", browPath1='" + browPath1 + '\'' +
                ", browPath2='" + browPath2 + '\'' +
                ", canThusPath1='" + canThusPath1 + '\'' +
                ", canThusPath2='" + canThusPath2 + '\'' +
                ", canThusScore=" + canThusScore +
                ", cheekPath1='" + cheekPath1 + '\'' +
                ", cheekPath2='" + cheekPath2 + '\'' +
                ", cheekScore=" + cheekScore +
                ", detectionId=" + detectionId +
                ", detectionMonth='" + detectionMonth + '\'' +
                ", detectionTime=" + detectionTime +
                ", detectionType=" + detectionType +
                ", detectionYear='" + detectionYear + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", equipmentVersion='" + equipmentVersion + '\'' +
                ", foreheadPath1='" + foreheadPath1 + '\'' +
                ", foreheadPath2='" + foreheadPath2 + '\'' +
                ", foreheadScore=" + foreheadScore +
                ", gender=" + gender +
                ", guestId='" + guestId + '\'' +
                ", jawPath1='" + jawPath1 + '\'' +
                ", jawPath2='" + jawPath2 + '\'' +
                ", jawScore=" + jawScore +
                ", lowerEyelidPath1='" + lowerEyelidPath1 + '\'' +
                ", lowerEyelidPath2='" + lowerEyelidPath2 + '\'' +
                ", lowerEyelidScore=" + lowerEyelidScore +
                ", marks='" + marks + '\'' +
                ", masterId='" + masterId + '\'' +
                ", nosePath1='" + nosePath1 + '\'' +
                ", nosePath2='" + nosePath2 + '\'' +
                ", noseScore=" + noseScore +
                ", percentile=" + percentile +
                ", poreScore=" + poreScore +
                ", poreSolutionId='" + poreSolutionId + '\'' +
                ", poreWordId='" + poreWordId + '\'' +
                ", reportId='" + reportId + '\'' +
                ", skinAge=" + skinAge +
                ", skinStatus=" + skinStatus +
                ", smoothnessScore=" + smoothnessScore +
                ", smoothnessSolutionId='" + smoothnessSolutionId + '\'' +
                ", smoothnessWordId='" + smoothnessWordId + '\'' +
                ", summarySolutionId='" + summarySolutionId + '\'' +
                ", summaryWordId='" + summaryWordId + '\'' +
                ", systemMode='" + systemMode + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", tags='" + tags + '\'' +
                ", timestamp=" + timestamp +
                ", totalScore=" + totalScore +
                ", userTagsChecked='" + userTagsChecked + '\'' +
                ", userTimesMoth=" + userTimesMoth +
                ", visible=" + visible +
                ", weekNum=" + weekNum +
                ", wrinkleScore=" + wrinkleScore +
                ", wrinkleSolutionId='" + wrinkleSolutionId + '\'' +
                ", wrinkleWordId='" + wrinkleWordId + '\'' +
                '}';
    }
}
