/*
 * Searches for matching products by posting credit, loan use, amount, credit count, term, paging
 * and a type to api4/product/selproduct under BaseUrl. The reply is read as the same
 * ProductDaQuanDataEntity used by the product list request. getSerchProductList copies all eight
 * arguments into the inherited parameter object and then calls excute. Every field except page and
 * num is a string, so callers must pass numbers already formatted as text.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.annotation.HttpReq.HttpType;
import com.library.network.other.HttpListener;
import com.misara.entity.ProductDaQuanDataEntity;

/**
 * 小圈匹配产品接口
 */
public class SelproductRequest extends BMHttpRequest<SelproductRequest.RequestParameter, ProductDaQuanDataEntity> {
    protected static final String URL = BaseUrl + "api4/product/selproduct";//产品匹配  小圈
    public static class RequestParameter extends BMHttpPostParameter {
        @HttpReq(httpParams = "credit", httpType = HttpType.Post)
        private String credit;//信用
        @HttpReq(httpParams = "indent", httpType = HttpType.Post)
        private String indent;//借款用途
        @HttpReq(httpParams = "balance", httpType = HttpType.Post)
        private String balance;//  额度
        @HttpReq(httpParams = "flag", httpType = HttpType.Post)
        private String flag;//信贷数量
        @HttpReq(httpParams = "balanceTime", httpType = HttpType.Post)
        private String balanceTime;//期限
        @HttpReq(httpParams = "page", httpType = HttpType.Post)
        private int page;//当前页
        @HttpReq(httpParams = "num", httpType = HttpType.Post)
        private int num;//当前页条数
        @HttpReq(httpParams = "type", httpType = HttpType.Post)
        private String type;//产品类型

        public RequestParameter(String url) {
            super(url);
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getIndent() {
            return indent;
        }

        public void setIndent(String indent) {
            this.indent = indent;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getBalanceTime() {
            return balanceTime;
        }

        public void setBalanceTime(String balanceTime) {
            this.balanceTime = balanceTime;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * This overrides a parent method that returns Integer, so the int page field is boxed on
         * return. Before setPage is called, it yields 0.
         */
        @Override
        public Integer getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }


    public SelproductRequest() {
        super(URL);
    }
    /**
     * 产品匹配接口
     */
    public void getSerchProductList(String credit, String flag, String indent, String balance, String balanceTime,int page,int num,String type,HttpListener<ProductDaQuanDataEntity> httpListener) {
        try {
            parameter.setFlag(flag);
            parameter.setCredit(credit);
            parameter.setIndent(indent);
            parameter.setBalance(balance);
            parameter.setBalanceTime(balanceTime);
            // page and num are both ints, so passing page 2 and num 10 asks for the second page
            // with 10 entries per page.
            parameter.setPage(page);
            parameter.setNum(num);
            parameter.setType(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The catch only prints the trace, so excute runs even if a setter throws.
        excute(httpListener);
    }

}
