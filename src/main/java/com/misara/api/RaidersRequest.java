/*
 * Pages through loan guide articles at v1/news/guide under BaseApiUrl and returns a
 * RaidersAllDataEntity. getRaidersList sets the two paging fields on the inherited parameter
 * object and then calls excute with the listener.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.annotation.HttpReq.HttpType;
import com.library.network.other.HttpListener;
import com.misara.entity.RaidersAllDataEntity;

/**
 * 贷款攻略接口
 */
public class RaidersRequest extends BMHttpRequest<RaidersRequest.RequestParameter, RaidersAllDataEntity> {
    protected static final String URL = BaseApiUrl + "v1/news/guide";//贷款攻略
    public static class RequestParameter extends BMHttpPostParameter {

        @HttpReq(httpParams = "pageSize", httpType = HttpType.Get)
        private int pageSize;
        @HttpReq(httpParams = "pageNum", httpType = HttpType.Get)
        private int pageNum;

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

        public RequestParameter(String url) {
            super(url);
        }

    }


    public RaidersRequest() {
        super(URL);
    }
    /**
     * 贷款攻略接口
     */
    public void getRaidersList(int pageSize,int pageNun,HttpListener<RaidersAllDataEntity> httpListener) {
        try {
            parameter.setPageSize(pageSize);
            parameter.setPageNum(pageNun);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The catch only prints the trace, so excute runs even if setting the page values fails.
        excute(httpListener);
    }

}
