/*
 * Mutable holder for a benefits payload: a list of per-benefit detail entries, an integer open
 * flag and one nested MemberBenefitsObject. Nothing is validated or copied. The list and object
 * are kept by reference and stay null until set, and isOpen reads 0 until set.
 */
package com.vise.bledemo.activity.myrecommend.memberrightdetail.bean;

import java.util.List;

/**
 * 会员权益
 */
public class MemberBenefitsData {
    private List<BenefitsDetailsObjectList> benefitsDetailsObjectList;
    private int isOpen;
    private MemberBenefitsObject memberBenefitsObject;

    public void setBenefitsDetailsObjectList(List<BenefitsDetailsObjectList> benefitsDetailsObjectList) {
        this.benefitsDetailsObjectList = benefitsDetailsObjectList;
    }

    public List<BenefitsDetailsObjectList> getBenefitsDetailsObjectList() {
        return benefitsDetailsObjectList;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setMemberBenefitsObject(MemberBenefitsObject memberBenefitsObject) {
        this.memberBenefitsObject = memberBenefitsObject;
    }

    public MemberBenefitsObject getMemberBenefitsObject() {
        return memberBenefitsObject;
    }

}
