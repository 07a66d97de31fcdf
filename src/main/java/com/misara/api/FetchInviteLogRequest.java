/*
 * Fetches a page of invitation log entries as a FetchInviteLogTotalEntity by GET from the v1
 * invite log endpoint. getFetchLogs stores the paging values on the nested parameter object, then
 * calls excute with the listener.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.FetchInviteLogTotalEntity;

public class FetchInviteLogRequest extends BMHttpRequest<FetchInviteLogRequest.RequestParameter, FetchInviteLogTotalEntity> {
    protected static final String URL = BaseApiUrl + "v1/invite/log";

    public FetchInviteLogRequest() {
        super(URL);
    }

    /**
     * The arguments arrive as pageSize then pageNum, while the setters run in the opposite order.
     * The order has no effect, since each setter writes its own field. Exceptions are printed and
     * excute still runs.
     */
    public void getFetchLogs(int pageSize,int pageNum,  HttpListener<FetchInviteLogTotalEntity> listener) {
        try {
            parameter.setPageNum(pageNum);
            parameter.setPageSize(pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(listener);
    }

    public static class RequestParameter extends BMHttpGetParameter {
        @HttpReq(httpParams = "pageSize", httpType = HttpReq.HttpType.Get)
        private int pageSize;
        @HttpReq(httpParams = "pageNum", httpType = HttpReq.HttpType.Get)
        private int pageNum;

        public RequestParameter(String apiurl) {
            super(apiurl);
        }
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
    }
}
