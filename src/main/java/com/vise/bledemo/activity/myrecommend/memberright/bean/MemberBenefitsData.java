/*
 * Holds the data part of the member benefits response: a list of MemberBenefitsList entries and
 * one MemberBenefitsObject. MemberBenefitsRoot carries it as its data field. toString prints both
 * members through their own toString methods.
 */
package com.vise.bledemo.activity.myrecommend.memberright.bean;

import java.util.List;

public class MemberBenefitsData {

    private List<MemberBenefitsList> memberBenefitsList;
    private MemberBenefitsObject memberBenefitsObject;

    @Override
    public String toString() {
        return "MemberBenefitsData{" +
                "memberBenefitsList=" + memberBenefitsList +
                ", memberBenefitsObject=" + memberBenefitsObject +
                '}';
    }

    public void setMemberBenefitsList(List<MemberBenefitsList> memberBenefitsList){
        this.memberBenefitsList = memberBenefitsList;
    }
    public List<MemberBenefitsList> getMemberBenefitsList(){
        return this.memberBenefitsList;
    }
    public void setMemberBenefitsObject(MemberBenefitsObject memberBenefitsObject){
        this.memberBenefitsObject = memberBenefitsObject;
    }
    public MemberBenefitsObject getMemberBenefitsObject(){
        return this.memberBenefitsObject;
    }

}
