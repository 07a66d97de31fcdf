/*
 * Requests one page of the activity list over GET. getActionList fixes newsType to 11, copies the
 * page size and page number into the inherited parameter object and calls excute, whose
 * ActionAllEntity result goes to the listener.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.ActionAllEntity;

/**
 * 活动列表
 */

public class ActionRequest extends BMHttpRequest<ActionRequest.RequestParameter, ActionAllEntity> {

    protected static final String URL = BaseApiUrl+"v1/news/activity";

    public ActionRequest() {
        super(URL);
    }



    /**
     * Arguments come as pageSize then pageNum while the setters run in the other order; that is
     * harmless because each value lands in its own field.
     */
    public void getActionList(int pageSize, int pageNum, HttpListener<ActionAllEntity> httpListener) {
        try{
            parameter.setNewsType(11);
            parameter.setPageNum(pageNum);
            parameter.setPageSize(pageSize);
        } catch (Exception e) {
            // Setter failures are printed and excute still runs.
            e.printStackTrace();
        }
        excute(httpListener);
    }

    /**
     * 请求参数
     */
    public static class RequestParameter extends BMHttpGetParameter  {
        public RequestParameter(String url) {
            super(url);
        }


        @HttpReq(httpParams = "newsType", httpType = HttpReq.HttpType.Get)
        private int newsType;
        @HttpReq(httpParams = "pageSize", httpType = HttpReq.HttpType.Get)
        private int pageSize;
        @HttpReq(httpParams = "pageNum", httpType = HttpReq.HttpType.Get)
        private int pageNum;
        public int getNewsType() {
            return newsType;
        }

        public void setNewsType(int newsType) {
            this.newsType = newsType;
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
