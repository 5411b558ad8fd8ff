/*
 * An event object that carries a drink record and an action code: delete 1, update 2 or add 3.
 * waterNum is set only by the three-argument factory and is 0 otherwise. The constructors are
 * private, so instances come only from getInstance.
 */
package com.vise.bledemo.activity.setting.bean;

import com.vise.bledemo.database.DrinkRecordModel;

public class DrinkWaterMessage {
    public DrinkRecordModel drinkRecordModel;
    /**
     * These codes are static but not final, so they cannot be used as switch case labels. Compare
     * message against them with ==.
     */
    public static int delete = 1;
    public static int update = 2;
    public static int add = 3;
    public int message;
    public int waterNum;

    public static DrinkWaterMessage getInstance(DrinkRecordModel drinkRecordModel,int message){
        return new DrinkWaterMessage(drinkRecordModel,message);
    }

    public static DrinkWaterMessage getInstance(int waterNum,DrinkRecordModel drinkRecordModel,int message){
        return new DrinkWaterMessage(waterNum,drinkRecordModel,message);
    }

    private DrinkWaterMessage(DrinkRecordModel drinkRecordModel,int message){
        this.message = message;
        this.drinkRecordModel = drinkRecordModel;
    }
    private DrinkWaterMessage(int waterNum,DrinkRecordModel drinkRecordModel,int message){
        this.message = message;
        this.waterNum = waterNum;
        this.drinkRecordModel = drinkRecordModel;
    }
}
