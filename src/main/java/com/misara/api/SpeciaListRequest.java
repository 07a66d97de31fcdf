/*
 * Fetches one page of a product special list from v1/product/special as a GET request.
 * getSpeciaList puts the paging values and the special id into the inherited parameter object,
 * then calls excute, and the listener receives a SpeciaAllDataEntity.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.SpeciaAllDataEntity;

public class SpeciaListRequest extends BMHttpRequest<SpeciaListRequest.RequestParameter, SpeciaAllDataEntity> {

    protected final static String URL = BaseApiUrl + "v1/product/special";

    public SpeciaListRequest() {
        super(URL);
    }

    /**
     * The arguments come in the order pageSize, specialId, pageNum, which differs from the setter
     * order. For example, getSpeciaList(10, 4, 2, l) sends pageSize=10, specialId=4 and pageNum=2.
     */
    public void getSpeciaList(int pageSize, int specialId, int pageNum, HttpListener<SpeciaAllDataEntity> httpListener) {
        try {
            this.parameter.setPageNum(pageNum);
            this.parameter.setPageSize(pageSize);
            this.parameter.setSpecialId(specialId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(httpListener);
    }


    /**
     * Extends BMHttpGetParameter, so its fields are tagged HttpType.Get, unlike the POST parameter
     * classes beside it.
     */
    public static class RequestParameter extends BMHttpGetParameter {
        public RequestParameter(String url) {
            super(url);
        }

        /**
         * pageSize : 3
         * specialId : 2
         * pageNum : 1
         */

        @HttpReq(httpParams = "pageSize", httpType = HttpReq.HttpType.Get)
        private int pageSize;
        /**
         * All three fields are primitive ints, so a value that was never set is 0, not null.
         */
        @HttpReq(httpParams = "pageNum", httpType = HttpReq.HttpType.Get)
        private int pageNum;
        @HttpReq(httpParams = "specialId", httpType = HttpReq.HttpType.Get)
        private int specialId;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getSpecialId() {
            return specialId;
        }

        public void setSpecialId(int specialId) {
            this.specialId = specialId;
        }
    }
}
