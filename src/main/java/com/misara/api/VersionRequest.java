/*
 * Asks api4/version/version about an app version by posting a version id, a version name, an app
 * type and a platform type, then delivers a VersionDataEntity to the listener. checkVersition
 * fills the inherited parameter object and calls excute.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.VersionDataEntity;

public class VersionRequest extends BMHttpRequest<VersionRequest.RequestParameter, VersionDataEntity> {

    protected final static String URL = BaseUrl + "api4/version/version";

    public VersionRequest() {
        super(URL);
    }

    /**
     * The listener comes before the last argument, platType, and tag is sent as appType. For
     * example, checkVersition("0", "1.2", "3", l, "1") posts appType=0, versionName=1.2,
     * versionId=3 and platType=1.
     */
    public void checkVersition(String tag,String versionName, String versionId, HttpListener<VersionDataEntity> httpListener,String platType) {
        try {
            this.parameter.setVersionId(versionId);
            this.parameter.setAppType(tag);
            this.parameter.setPlatType(platType);
            this.parameter.setVersionName(versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if a setter threw, because the catch only prints the trace.
        excute(httpListener);
    }


    /**
     * Holds four String POST fields, each tagged with the name it is sent under. All four are
     * assigned unconditionally, with no empty check like the one in ShowInfoRequest.
     */
    public static class RequestParameter extends BMHttpPostParameter {


        public RequestParameter(String url) {
            super(url);
        }

        /**
         * platType : 1
         * versionId : 3
         * appType : 0
         */
        @HttpReq(httpParams = "versionId", httpType = HttpReq.HttpType.Post)
        private String versionId;
        @HttpReq(httpParams = "appType", httpType = HttpReq.HttpType.Post)
        private String appType;
        @HttpReq(httpParams = "platType", httpType = HttpReq.HttpType.Post)
        private String platType;

        /**
         * versionName is posted alongside versionId, so the server receives both strings.
         */
        @HttpReq(httpParams = "versionName", httpType = HttpReq.HttpType.Post)
        private String versionName;

        public String getPlatType() {
            return platType;
        }

        public void setPlatType(String platType) {
            this.platType = platType;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getAppType() {
            return appType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public String getVersionId() {
            return versionId;
        }

        public void setVersionId(String versionId) {
            this.versionId = versionId;
        }
    }
}
