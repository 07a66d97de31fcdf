/*
 * Posts a user's basic profile to api5/user/updatebasics and delivers an UpdataBaseDataEntity to
 * the listener. submitInfo copies eleven String arguments into the inherited parameter object,
 * then calls excute. Five of those arguments are posted under unrelated field names. The setter
 * calls in submitInfo, not the argument names, therefore define what the server receives.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.UpdataBaseDataEntity;

public class UpdateBasicsRequest extends BMHttpRequest<UpdateBasicsRequest.RequestParameter, UpdataBaseDataEntity> {

    protected final static String URL = BaseUrl + "api5/user/updatebasics";

    public UpdateBasicsRequest() {
        super(URL);
    }

    /**
     * The mapping as coded is: qq goes to account, bank to bankId, bankCard to alipay, zhimaScore
     * to xuexinWebsite and phoneReal to credit. idCard goes to identityCard. userId, token,
     * realName, sex and age keep their names. For example, passing qq="123" and bankCard="456"
     * posts account=123 and alipay=456.
     */
    public void submitInfo(String userId, String token, String realName, String idCard, String sex, String age, String qq, String bank, String bankCard, String zhimaScore, String phoneReal,
                           HttpListener<UpdataBaseDataEntity> httpListener) {
        try {
            this.parameter.setUserId(userId);
            this.parameter.setToken(token);
            this.parameter.setRealName(realName);
            this.parameter.setIdentityCard(idCard);
            // sex and age are Strings and are sent as given. Nothing here checks them or converts
            // them.
            this.parameter.setSex(sex);
            this.parameter.setAge(age);
            this.parameter.setAccount(qq);
            this.parameter.setBankId(bank);
            // bankCard is posted under the name alipay, not under a field named for the bank card.
            this.parameter.setAlipay(bankCard);
            this.parameter.setXuexinWebsite(zhimaScore);
            this.parameter.setCredit(phoneReal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called after the try block in every case, so the request goes out even if a setter threw
        // partway through.
        excute(httpListener);
    }


    /**
     * Holds eleven String POST fields, each tagged with the name it is sent under. They are
     * declared in a different order from the setter calls in submitInfo.
     */
    public static class RequestParameter extends BMHttpPostParameter {
        public RequestParameter(String url) {
            super(url);
        }

        /**
         * userId : 6
         * token : 5
         * age : 15
         * account : 2546
         * sex : 女
         * bankId : 1
         * alipay : 546
         * xuexinWebsite : nb
         * credit : 授权成功
         */
        @HttpReq(httpParams = "userId", httpType = HttpReq.HttpType.Post)
        private String userId;
        /**
         * identityCard is filled from the idCard argument.
         */
        @HttpReq(httpParams = "identityCard", httpType = HttpReq.HttpType.Post)
        private String identityCard;
        @HttpReq(httpParams = "realName", httpType = HttpReq.HttpType.Post)
        private String realName;
        @HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
        private String token;
        @HttpReq(httpParams = "age", httpType = HttpReq.HttpType.Post)
        private String age;
        /**
         * account receives the argument named qq.
         */
        @HttpReq(httpParams = "account", httpType = HttpReq.HttpType.Post)
        private String account;
        @HttpReq(httpParams = "sex", httpType = HttpReq.HttpType.Post)
        private String sex;
        @HttpReq(httpParams = "bankId", httpType = HttpReq.HttpType.Post)
        private String bankId;
        @HttpReq(httpParams = "alipay", httpType = HttpReq.HttpType.Post)
        private String alipay;
        /**
         * xuexinWebsite receives zhimaScore, and credit receives phoneReal.
         */
        @HttpReq(httpParams = "xuexinWebsite", httpType = HttpReq.HttpType.Post)
        private String xuexinWebsite;
        @HttpReq(httpParams = "credit", httpType = HttpReq.HttpType.Post)
        private String credit;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public void setIdentityCard(String identityCard) {
            this.identityCard = identityCard;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getXuexinWebsite() {
            return xuexinWebsite;
        }

        public void setXuexinWebsite(String xuexinWebsite) {
            this.xuexinWebsite = xuexinWebsite;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }
    }
}
