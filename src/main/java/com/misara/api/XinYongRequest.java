/*
 * Collects a user's credit-profile answers and posts them as form fields to the updateidentities
 * endpoint. These cover address, marriage, emergency contact, schooling, employer, and income or
 * business details. A caller creates one XinYongRequest and calls submitXY, which copies each
 * argument into the inherited parameter object (a RequestParameter) and then passes the listener
 * to excute. RequestParameter only holds the values: each private field carries an HttpReq
 * annotation naming the POST key it is sent under, and its getters and setters just read and write
 * those fields. Every value is a String, so numbers and yes/no flags are sent as text with no
 * checking or conversion here.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.UpdataBaseDataEntity;

/**
 *个人信息的填写--信用
 */
public class XinYongRequest extends BMHttpRequest<XinYongRequest.RequestParameter,UpdataBaseDataEntity > {
    /**
     * The full address is built once, when the class loads, by appending this path to the
     * inherited BaseUrl, so every instance posts to the same endpoint.
     */
    protected static final String URL = BaseUrl + "api5/user/updateidentities";

    /**
     * Only hands the endpoint to BMHttpRequest; the object that submitXY fills is reached through
     * the inherited parameter field and is not created in this class.
     */
    public XinYongRequest() {
        super(URL);
    }

    /**
     * Takes 22 String values plus a listener. Argument position is the only thing that ties each
     * value to its field, and because all of them share one type, a swapped pair still compiles
     * and is sent under the wrong keys. Fields are assigned first and the request starts second,
     * so excute sees the values passed in this call. Null arguments are not checked and are stored
     * as given.
     */
    public void submitXY(
            String userId,            //用户唯一id
            String token,            //用户token
            String address,           //地址-省及市
            String addressType,          //居住地址类型 默认为1 有产权住宅 可以不传
            String marriage,            //婚姻状况:已婚；未婚；单身
            String emergencyContact,     //紧急联系人
            String emergencyContactMobile, //紧急联系人电话
            String emergencyContactRelation,    //紧急联系人关系
            String schoolName,           //毕业学校
            String studies,             //学历
            String graduateLongYear,      //毕业年份
            String certificate,           //是否有学位证
            String companyName,           //公司名字
            String companyNature,        //公司性质
            String workingYears,         //工作年限
            String isCompanyEmail,        //是否有公司邮箱 默认为0否；1是
            String monthIncome,           //月收入
            String wageWaterProof,       //工资流水
            String manageTime,           //经营年限
            String businessLicense,       //营业执照
            String isBill,               //是否出账单
            String incomeSource,         //主要收入来源
            HttpListener<UpdataBaseDataEntity> httpListener) {
        // All 22 fields are assigned on every call, so no value from an earlier submission on the
        // same object is carried over.
        try {
            parameter.setUserId(userId);
            parameter.setToken(token); // 登陆
            parameter.setAddress(address);
            parameter.setAddressType(addressType);
            parameter.setMarriage(marriage);
            parameter.setEmergencyContact(emergencyContact);
            parameter.setEmergencyContactMobile(emergencyContactMobile);
            parameter.setEmergencyContactRelation(emergencyContactRelation);
            parameter.setSchoolName(schoolName);
            parameter.setStudies(studies);
            parameter.setGraduateLongYear(graduateLongYear);
            parameter.setCertificate(certificate);
            parameter.setCompanyName(companyName);
            parameter.setCompanyNature(companyNature);
            parameter.setWorkingYears(workingYears);
            parameter.setIsCompanyEmail(isCompanyEmail);
            parameter.setMonthIncome(monthIncome);
            parameter.setWageWaterProof(wageWaterProof);
            parameter.setManageTime(manageTime);
            parameter.setBusinessLicense(businessLicense);
            parameter.setIsBill(isBill);
            parameter.setIncomeSource(incomeSource);
        }catch (Exception e){
            // An exception raised while the fields are filled is only printed; control then falls
            // through to excute with whatever fields were set before the failure.
            e.printStackTrace();
        }
        // Starts the request through the inherited excute with httpListener. It sits after the
        // catch, so it is reached even when the try block threw.
        excute(httpListener);
    }
    /**
     * Holds the POST body fields. The constructor only forwards a URL to BMHttpPostParameter, and
     * the values arrive later through the setters.
     */
    public static class RequestParameter extends BMHttpPostParameter{
        /**
         * httpParams gives the key a field is posted under, and httpType marks it as a Post field.
         * Each key here equals the field's Java name, but the two are separate: renaming the field
         * leaves the posted key unchanged, while editing the annotation changes it.
         */
        @HttpReq(httpParams = "userId",httpType = HttpReq.HttpType.Post)
        private  String userId ;      //用户唯一id
        @HttpReq(httpParams = "token",httpType = HttpReq.HttpType.Post)
        private String token  ;      //用户token
        /**
         * These declarations are not in submitXY's assignment order (here addressType comes before
         * address). The setter calls pick fields by name, so the two orders need not match.
         */
        @HttpReq(httpParams = "addressType",httpType = HttpReq.HttpType.Post)
        private  String addressType ;  //居住地址类型
        @HttpReq(httpParams = "address",httpType = HttpReq.HttpType.Post)
        private  String address  ;      //地址
        @HttpReq(httpParams = "marriage",httpType = HttpReq.HttpType.Post)
        private  String marriage  ;  //婚姻状况:已婚；未婚；单身
        @HttpReq(httpParams = "emergencyContact",httpType = HttpReq.HttpType.Post)
        private  String emergencyContact  ; //紧急联系人
        @HttpReq(httpParams = "emergencyContactMobile",httpType = HttpReq.HttpType.Post)
        private  String emergencyContactMobile  ; //紧急联系人电话
        @HttpReq(httpParams = "emergencyContactRelation", httpType = HttpReq.HttpType.Post)
        private  String emergencyContactRelation  ; // 紧急联系人关系
        @HttpReq(httpParams = "schoolName", httpType = HttpReq.HttpType.Post)
        private  String schoolName  ; //毕业学校
        @HttpReq(httpParams = "studies", httpType = HttpReq.HttpType.Post)
        private  String studies  ; //学历
        @HttpReq(httpParams = "graduateLongYear", httpType = HttpReq.HttpType.Post)
        private  String graduateLongYear  ; //毕业年份
        @HttpReq(httpParams = "certificate", httpType = HttpReq.HttpType.Post)
        private  String certificate  ; //是否有学位证
        @HttpReq(httpParams ="companyName",httpType = HttpReq.HttpType.Post)
        private  String companyName  ; //公司名字
        @HttpReq(httpParams = "companyNature",httpType = HttpReq.HttpType.Post)
        private  String companyNature  ; //公司性质
        @HttpReq(httpParams = "workingYears",httpType = HttpReq.HttpType.Post)
        private  String workingYears  ; //工作年限
        /**
         * Kept as a String, so the 0/1 flag is posted as the text "0" or "1", not as a boolean.
         */
        @HttpReq(httpParams = "isCompanyEmail",httpType = HttpReq.HttpType.Post)
        private  String isCompanyEmail  ; //是否有公司邮箱 默认为0否；1是
        @HttpReq(httpParams = "monthIncome",httpType = HttpReq.HttpType.Post)
        private  String monthIncome  ; //月收入
        @HttpReq(httpParams = "wageWaterProof",httpType = HttpReq.HttpType.Post)
        private  String wageWaterProof  ; //工资流水
        @HttpReq(httpParams = "manageTime",httpType = HttpReq.HttpType.Post)
        private  String manageTime  ; //经营年限
        @HttpReq(httpParams = "businessLicense",httpType = HttpReq.HttpType.Post)
        private  String businessLicense  ; //营业执照
        @HttpReq(httpParams = "isBill",httpType = HttpReq.HttpType.Post)
        private  String isBill  ; //是否出账单
        @HttpReq(httpParams = "incomeSource",httpType = HttpReq.HttpType.Post)
        private  String incomeSource  ; //主要收入来源

        /**
         * Forwards url to BMHttpPostParameter and sets nothing else, so every field stays null
         * until its setter runs.
         */
        public RequestParameter(String url) {
            super(url);
        }

        /**
         * Each getter returns the stored value unchanged, which is null for a field never set;
         * submitXY uses only the setters.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAddressType() {
            return addressType;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getEmergencyContactRelation() {
            return emergencyContactRelation;
        }

        public void setEmergencyContactRelation(String emergencyContactRelation) {
            this.emergencyContactRelation = emergencyContactRelation;
        }

        public String getEmergencyContact() {
            return emergencyContact;
        }

        public void setEmergencyContact(String emergencyContact) {
            this.emergencyContact = emergencyContact;
        }

        public String getEmergencyContactMobile() {
            return emergencyContactMobile;
        }

        public void setEmergencyContactMobile(String emergencyContactMobile) {
            this.emergencyContactMobile = emergencyContactMobile;
        }

        public String getMarriage() {
            return marriage;
        }

        public void setMarriage(String marriage) {
            this.marriage = marriage;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getStudies() {
            return studies;
        }

        public void setStudies(String studies) {
            this.studies = studies;
        }

        public String getGraduateLongYear() {
            return graduateLongYear;
        }

        public void setGraduateLongYear(String graduateLongYear) {
            this.graduateLongYear = graduateLongYear;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getCompanyNature() {
            return companyNature;
        }

        public void setCompanyNature(String companyNature) {
            this.companyNature = companyNature;
        }

        public String getWorkingYears() {
            return workingYears;
        }

        public void setWorkingYears(String workingYears) {
            this.workingYears = workingYears;
        }

        public String getIsCompanyEmail() {
            return isCompanyEmail;
        }

        public void setIsCompanyEmail(String isCompanyEmail) {
            this.isCompanyEmail = isCompanyEmail;
        }

        public String getMonthIncome() {
            return monthIncome;
        }

        public void setMonthIncome(String monthIncome) {
            this.monthIncome = monthIncome;
        }

        public String getWageWaterProof() {
            return wageWaterProof;
        }

        public void setWageWaterProof(String wageWaterProof) {
            this.wageWaterProof = wageWaterProof;
        }

        public String getManageTime() {
            return manageTime;
        }

        public void setManageTime(String manageTime) {
            this.manageTime = manageTime;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        public String getIsBill() {
            return isBill;
        }

        public void setIsBill(String isBill) {
            this.isBill = isBill;
        }

        public String getIncomeSource() {
            return incomeSource;
        }

        /**
         * Like every setter here, it assigns without trimming or validation, so an empty or null
         * incomeSource is kept exactly as passed.
         */
        public void setIncomeSource(String incomeSource) {
            this.incomeSource = incomeSource;
        }
    }
}
