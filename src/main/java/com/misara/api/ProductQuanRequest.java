/*
 * Pages through the product list with a GET to v1/product/lists under BaseApiUrl, filtered by loan
 * use, product type, amount, term and lender, and returns a ProductDaQuanDataEntity.
 * RequestParameter holds six int query fields and one string. getProductList copies all seven
 * arguments into the inherited parameter object and then calls excute. Because every field is
 * rewritten on each call, the same instance can fetch the next page by calling again with a larger
 * pageNum.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.annotation.HttpReq.HttpType;
import com.library.network.other.HttpListener;
import com.misara.entity.ProductDaQuanDataEntity;

/**
 * 大圈产品列表接口
 */
public class ProductQuanRequest extends BMHttpRequest<ProductQuanRequest.RequestParameter, ProductDaQuanDataEntity> {
    protected static final String URL = BaseApiUrl + "v1/product/lists";//产品列表  大圈
    public static class RequestParameter extends BMHttpGetParameter {

        /**
         * The int fields start at 0 on a new instance, and getProductList overwrites every one of
         * them before sending.
         */
        @HttpReq(httpParams = "indent", httpType = HttpType.Get)
        private int indent;//贷款用途
        @HttpReq(httpParams = "productType", httpType = HttpType.Get)
        private int productType;//产品类型
        @HttpReq(httpParams = "pageNum", httpType = HttpType.Get)
        private int pageNum;//当前页
        @HttpReq(httpParams = "pageSize", httpType = HttpType.Get)
        private int pageSize;//每页条数

        @HttpReq(httpParams = "loanNeed", httpType = HttpType.Get)
        private int loanNeed;//借款期限
        @HttpReq(httpParams = "loanMoney", httpType = HttpType.Get)
        private int loanMoney;//借款金额
        @HttpReq(httpParams = "loanHas", httpType = HttpType.Get)
        private String loanHas;//借款机构

        public RequestParameter(String url) {
            super(url);
        }

        public int getLoanMoney() {
            return loanMoney;
        }

        public void setLoanMoney(int loanMoney) {
            this.loanMoney = loanMoney;
        }

        public int getIndent() {
            return indent;
        }

        public void setIndent(int indent) {
            this.indent = indent;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getLoanNeed() {
            return loanNeed;
        }

        public void setLoanNeed(int loanNeed) {
            this.loanNeed = loanNeed;
        }

        public String getLoanHas() {
            return loanHas;
        }

        public void setLoanHas(String loanHas) {
            this.loanHas = loanHas;
        }
    }


    public ProductQuanRequest() {
        super(URL);
    }
    /**
     * 产品列表接口
     */
    public void getProductList(int produtType,int pageSize,int pageNum,int indent,int loanMoney,int loanNeed,String loanHad,HttpListener<ProductDaQuanDataEntity> httpListener) {
        try {
            parameter.setPageNum(pageNum);
            parameter.setPageSize(pageSize);
            parameter.setProductType(produtType);
            parameter.setIndent(indent);
            parameter.setLoanMoney(loanMoney);
            parameter.setLoanNeed(loanNeed);
            // The loanHad argument is stored in the loanHas field.
            parameter.setLoanHas(loanHad);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(httpListener);


    }

}
