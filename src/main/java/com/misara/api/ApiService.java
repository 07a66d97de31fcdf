/*
 * Builds one shared OkHttp client and turns each API call into a signed HTTP request against the
 * server at host. Every endpoint method fills a string map with its arguments and passes it, with
 * a path and a verb code, to execute. execute adds token, signature, user-agent and device headers
 * and sends the request through OkHttpUtils, which reports the outcome to the callback passed in.
 * GET requests carry the map as a query string built by changeUrl, POST requests as a form, and
 * DELETE requests as a form body from addParamToBuilder. getXSign derives the X-Sign header from
 * the sorted parameters, the stored token and the path, and the single instance from getInstance
 * configures the client before any request can be made.
 */
package com.misara.api;

import android.util.Log;

import com.misara.application.BaseApplication;
import com.misara.entity.AboutUsDataEntity;
import com.misara.entity.AccountRuleAllEntity;
import com.misara.entity.ActionAllEntity;
import com.misara.entity.AdvertisementDataEntity;
import com.misara.entity.AuditAllDataEntity;
import com.misara.entity.BannerDataEntity;
import com.misara.entity.CalculatorDataEntity;
import com.misara.entity.CollInformationAllDataEntity;
import com.misara.entity.CollectionProductEntity;
import com.misara.entity.CommentlistDataEntity;
import com.misara.entity.CommentstarDataEntity;
import com.misara.entity.CrashMoneyAllEntity;
import com.misara.entity.ExchangeIntegralAllEntity;
import com.misara.entity.FetchInviteLogTotalEntity;
import com.misara.entity.FetchbanksDataEntity;
import com.misara.entity.FetchbasicsDataEntity;
import com.misara.entity.FetchidentDataEntity;
import com.misara.entity.GeetesEntity;
import com.misara.entity.HelpListEntity;
import com.misara.entity.InducedCarouseleDataTatolEntity;
import com.misara.entity.InviteAllEntity;
import com.misara.entity.JudeSFDataEntity;
import com.misara.entity.LoadTypeAllEntity;
import com.misara.entity.MSmsCodeEntity;
import com.misara.entity.MatchImageDataEntity;
import com.misara.entity.MatchResultDataEntity;
import com.misara.entity.MatchdataAllEntity;
import com.misara.entity.NewProductDataAllEntity;
import com.misara.entity.NewsByIdDataEntity;
import com.misara.entity.NoticeListDataEntity;
import com.misara.entity.OauthDataEntity;
import com.misara.entity.PopupEntity;
import com.misara.entity.ProductDaQuanDataEntity;
import com.misara.entity.ProductDataDetilsEntity;
import com.misara.entity.PwdDataEntity;
import com.misara.entity.QueryCommentAllEntity;
import com.misara.entity.RaidersAllDataEntity;
import com.misara.entity.RequestWrapEntity;
import com.misara.entity.SDZJhotDataAllEntity;
import com.misara.entity.SpeciaAllDataEntity;
import com.misara.entity.ThumbsUpDataEntity;
import com.misara.entity.UpdataBaseDataEntity;
import com.misara.entity.UpgradeApkDataEntity;
import com.misara.entity.UserLoginDataEntity;
import com.misara.entity.UserMoneyAllEntity;
import com.misara.entity.UserScoreDataEntity;
import com.misara.entity.UseraccountAllEntity;
import com.misara.entity.ValidateBankDataEntity;
import com.misara.entity.ZiXunDataEntity;
import com.misara.utils.ApiCallback;
import com.misara.utils.CacheInterceptor;
import com.misara.utils.CommonUtils;
import com.misara.utils.DeviceInfo;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * This source file contains an implementation of ApiInterface interface.
 */

public class ApiService implements ApiInterface {
    /**
     * Verb codes read by the switch in execute. Methods such as collectManagerRequest,
     * commentLikeRequest and collectInforManagerRequest pass the caller's int straight through, so
     * callers must use these constants; any other value matches no case and nothing is sent.
     */
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int DELETE = 2;

    /**
     * Returns the trimmed base URL that execute prefixes to every path, so other code can build
     * addresses that match the ones signed here.
     */
    public String getHost() {
        return host;
    }

    /**
     * Drops the last character of BMHttpRequest.BaseApiUrl. When that URL ends in a slash, host +
     * "/v1/banners" then joins with a single separator. The same host + path string is what
     * getXSign hashes.
     */
    private String host = BMHttpRequest.BaseApiUrl.substring(0, BMHttpRequest.BaseApiUrl.length() - 1);

    /**
     * Set once by initOkHttp and then registered with OkHttpUtils, so all requests from execute
     * share its cache, interceptors and timeouts.
     */
    private OkHttpClient sOkHttpClient;


    /**
     * Private so that the only instance is the one SingleInstanceHolder creates.
     */
    private ApiService() {
        init();
    }


    /**
     * The order matters: initOkHttp must build sOkHttpClient before initOkHttpUtils hands it over,
     * otherwise OkHttpUtils would be given null.
     */
    private void init() {
        initOkHttp();
        initOkHttpUtils();
    }

    private void initOkHttpUtils() {

        // After this call, the OkHttpUtils.get(), post() and delete() builders used in execute run
        // on this configured client rather than a default one.
        OkHttpUtils.initClient(sOkHttpClient);
    }

    private void initOkHttp() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Logs traffic under the tag "zt"; the true flag asks the library's interceptor to log
        // responses as well as requests.
        LoggerInterceptor logInterceptor = new LoggerInterceptor("zt", true);
        builder.addInterceptor(logInterceptor);
        // Responses are cached in a NetCache folder inside the app's cache directory, which the
        // system may clear under storage pressure.
        File cacheDir = new File(BaseApplication.getInstance().getCacheDir(),"/NetCache");
        // 50 * 1024 * 1024 = 52,428,800 bytes is the upper bound; OkHttp evicts older entries once
        // the cache grows past it.
        Cache cache = new Cache(cacheDir, 50 * 1024 * 1024);
        CacheInterceptor cacheInterceptor = new CacheInterceptor();
        // Application interceptors run in the order they are added, so the logger sees each call
        // before CacheInterceptor does.
        builder.cache(cache).addInterceptor(cacheInterceptor);
        // A connection must open within 15 seconds and each read or write may stall for at most 20
        // seconds before the call fails; failed connections are retried by OkHttp itself.
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        sOkHttpClient = builder.build();
    }

    /**
     * 产品集合的接口   代表玩家收藏的产品
     * @param productType
     * @param pageSize
     * @param pageNum
     * @param callback
     */
    @Override
    public void getCollectionProductList(int productType, int pageSize, int pageNum, ApiCallback<ProductDaQuanDataEntity> callback) {
        // Numbers become strings by concatenation, e.g. pageNum 2 becomes "2". Because this is a
        // GET, these pairs end up both in the query string and in the signature input.
        Map<String, String> params = new HashMap<>();
        params.put("productType",productType+"");
        params.put("pageSize",pageSize+"");
        params.put("pageNum",pageNum+"");
        execute(ApiService.GET, "/v1/favourite/collectionlists", params, callback);
    }

    /**
     * 收藏产品管理接口
     *
     * @param type        请求的类型, delete删除,post添加
     * @param productId   产品id
     * @param callback
     */
    @Override
    public void collectManagerRequest(int type, int productId, ApiCallback<CollectionProductEntity> callback) {
        // The caller's type picks the verb: POST adds the product to favourites, DELETE removes
        // it, both on the same path with the same productId parameter.
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId + "");
        execute(type, "/v1/favourite/collection", params, callback);
    }

    /**
     * 新闻详情接口
     *
     * @param newsId
     * @param callback
     */
    @Override
    public void getNewsById(int newsId, ApiCallback<NewsByIdDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // The id travels as the query parameter newsId; with a single key the signature uses the
        // first and last three characters of "newsId" followed by the id.
        params.put("newsId", newsId + "");
        execute(ApiService.GET, "/v1/banners/new", params, callback);
    }

    /**
     * 首页轮播图接口
     *
     * @param callback
     */
    @Override
    public void getHomePageBanners(ApiCallback<BannerDataEntity> callback) {
        // An empty map, not null, is required: execute, changeUrl and getXSign all iterate it.
        // With no entries the URL stays the bare path and the signature covers only token and
        // path.
        Map<String, String> params = new HashMap<>();
        execute(ApiService.GET, "/v1/banners", params, callback);
    }

    /**
     * 首页页的推广类的接口
     *
     * @param callback
     */
    @Override
    public void getHomePagePromotion(ApiCallback<InducedCarouseleDataTatolEntity> callback) {
        // Same empty-map pattern as the banners call; only the path differs.
        Map<String, String> params = new HashMap<>();
        execute(ApiService.GET, "/v1/product/promotion", params, callback);
    }

    /**
     * 首页的推荐专题类接口
     *
     * @param adNum
     * @param callback
     */
    @Override
    public void getHomePageSDTuijianZhuanti(int adNum, ApiCallback<SDZJhotDataAllEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // adNum is the only parameter and is sent as its decimal string.
        params.put("adNum", adNum + "");
        execute(ApiService.GET, "/v1/banners/special", params, callback);
    }

    /**
     * 首页的攻略类接口
     *
     * @param pageSize
     * @param pageNum
     * @param callback
     */
    @Override
    public void getHomePageGonglve(int pageSize, int pageNum, ApiCallback<RaidersAllDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Paging values are passed as given; no range check happens here, so the server decides
        // what zero or negative pages mean.
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        execute(ApiService.GET, "/v1/news/guide", params, callback);
    }

    /**
     * 首页的活动类接口
     *
     * @param newsType
     * @param pageSize
     * @param pageNum
     * @param callback
     */
    @Override
    public void getHomePageActivity(int newsType, int pageSize, int pageNum, ApiCallback<ActionAllEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // newsType is sent alongside the paging pair; all three are ints converted to strings.
        params.put("newsType", newsType + "");
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        execute(ApiService.GET, "/v1/news/activity", params, callback);
    }

    /**
     * 首页的新产品上线接口
     *
     * @param callback
     */
    @Override
    public void getHomePageNewProductOnline(ApiCallback<NewProductDataAllEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Takes no arguments, so the request is the bare path with the token-and-path signature.
        execute(ApiService.GET, "/v1/product/online", params, callback);
    }

    /**
     * 点赞的接口
     *
     * @param type      请求的类型, delete删除,post添加
     * @param commentId
     * @param callback
     */
    @Override
    public void commentLikeRequest(int type, int commentId, ApiCallback<ThumbsUpDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Liking and un-liking share one path; the verb from the caller's type decides which
        // action the server takes.
        params.put("commentId", commentId + "");
        execute(type, "/v1/comment/useful", params, callback);
    }

    /**
     * 根据产品的详情页的接口,请求指定产品的评论列表
     *
     * @param productId
     * @param commentType 评论的类型
     * @param pageSize
     * @param pageNum
     * @param callback
     */
    @Override
    public void getCommentListRequest(int productId, int commentType, int pageSize, int pageNum, ApiCallback<CommentlistDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Four ints become four query parameters, sorted by key only inside getXSign; the query
        // string itself follows HashMap order.
        params.put("productId", productId + "");
        params.put("commentType", commentType + "");
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        execute(ApiService.GET, "/v1/comment/lists", params, callback);
    }

    /**
     * 专题的接口
     *
     * @param specialId
     * @param pageSize
     * @param pageNum
     * @param callback
     */
    @Override
    public void getSpecialList(int specialId, int pageSize, int pageNum, ApiCallback<SpeciaAllDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // specialId picks the topic, and the two paging values pick the slice of its products.
        params.put("specialId", specialId + "");
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        execute(ApiService.GET, "/v1/product/special", params, callback);
    }

    /**
     * 忘记密码的申请验证码的接口
     *
     * @param mobile
     * @param callback
     */
    @Override
    public void getCodeByForgetPwd(String mobile, ApiCallback<MSmsCodeEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Requests an SMS code by form POST; the code the user receives is later checked by
        // checkCodeByForgetPwd.
        params.put("mobile", mobile);
        execute(ApiService.POST, "/v1/sms/password/forget", params, callback);
    }

    /**
     * 忘记密码第一步的接口
     *
     * @param mobile
     * @param code
     * @param sign
     * @param smsType
     * @param callback
     */
    @Override
    public void checkCodeByForgetPwd(String mobile, String code, String sign, String smsType, ApiCallback<RequestWrapEntity> callback) {
        // The sign argument is a plain request parameter supplied by the caller and is unrelated
        // to the X-Sign header that execute computes.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("sign", sign);
        params.put("smsType", smsType);
        execute(ApiService.GET, "/v1/users/password/code", params, callback);
    }

    /**
     * 忘记密码第二步的接口
     *
     * @param mobile
     * @param password
     * @param callback
     */
    @Override
    public void forgetpwdRequest(String mobile, String password, ApiCallback<RequestWrapEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Second step of the reset: posts the mobile and the new password as form fields after the
        // code check has passed.
        params.put("mobile", mobile);
        params.put("password", password);
        execute(ApiService.POST, "/v1/users/password/forget", params, callback);
    }

    /**
     * 修改密码的申请验证码的接口
     *
     * @param mobile
     * @param callback
     */
    @Override
    public void getCodeByModifyPasswod(String mobile, ApiCallback<MSmsCodeEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Same shape as the forgot-password code request but on a separate path, so the server can
        // tell the two flows apart.
        params.put("mobile", mobile);
        execute(ApiService.POST, "/v1/sms/password", params, callback);
    }

    /**
     * 修改密码第一步的接口
     *
     * @param mobile
     * @param code
     * @param sign
     * @param smsType
     * @param callback
     */
    @Override
    public void checkCodeRequest(String mobile, String code, String sign, String smsType, ApiCallback<RequestWrapEntity> callback) {
        // Checks a code for the modify-password flow by GET, which puts mobile, code, sign and
        // smsType into the URL query.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("sign", sign);
        params.put("smsType", smsType);
        execute(ApiService.GET, "/v1/users/code", params, callback);
    }

    /**
     * 注册时创建密码的接口
     *
     * @param password
     * @param callback
     */
    @Override
    public void createOrUpdatePwdRequest(String password, boolean isreset, ApiCallback<PwdDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        // reset_token is added only when isreset is true, and its value is then the string "true";
        // when false the key is absent rather than "false".
        if (isreset) {
            params.put("reset_token", String.valueOf(isreset));
        }
        execute(ApiService.POST, "/v1/users/password", params, callback);
    }

    /**
     * 发送短信验证码的接口
     *
     * @param mobile
     * @param callback
     */
    @Override
    public void sendSmsRequest(String mobile, ApiCallback<MSmsCodeEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Plain SMS code request; only the mobile number is posted.
        params.put("mobile", mobile);
        execute(ApiService.POST, "/v1/sms/phone", params, callback);
    }

    /**
     * 修改手机号码申请短信验证码的接口
     * @param mobile
     * @param callback
     */
    @Override
    public void getModifyPhoneCode(String mobile, ApiCallback<MSmsCodeEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Requests a code for changing the phone number; modifyPhoneCommitRequest later submits
        // that code.
        params.put("mobile", mobile);
        execute(ApiService.POST, "/v1/sms/phone/update", params, callback);
    }

    /**
     * 修改手机号码的短信的接口
     * @param mobile
     * @param code
     * @param sign
     * @param callback
     */
    @Override
    public void modifyPhoneCommitRequest(String mobile, String code, String sign, ApiCallback<RequestWrapEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Posts the new mobile together with the SMS code and the caller's sign value.
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("sign", sign);
        execute(ApiService.POST, "/v1/users/mobile", params, callback);
    }

    /**
     * 修改用户昵称的接口
     * @param nickName
     * @param modifyType
     * @param callback
     */
    @Override
    public void modifyUserIndentRequest(String nickName, int modifyType, ApiCallback<RequestWrapEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // The nickname is sent under the key username and modifyType under indent; the server
        // reads the map keys, not the Java parameter names.
        params.put("username", nickName);
        params.put("indent", modifyType + "");
        execute(ApiService.POST, "/v1/users/username", params, callback);
    }

    /**
     * 密码登陆的接口
     *
     * @param phone
     * @param password
     * @param callback
     */
    @Override
    public void pwdLoginRequest(String phone, String password, ApiCallback<UserLoginDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Phone and password are posted as form fields, so they travel in the request body rather
        // than in the URL.
        params.put("mobile", phone);
        params.put("password", password);
        // A fixed version value of "2" accompanies every password login and is also part of the
        // signed parameters.
        params.put("version", "2");
        execute(ApiService.POST, "/v1/auth/login", params, callback);
    }

    /**
     * 快速登录的时候申请验证码的接口
     *
     * @param phone
     * @param callback
     */
    @Override
    public void getQuickSMSCodeRequest(String phone, ApiCallback<MSmsCodeEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Code request for quick login; the user later passes the code to quickLoginRequest.
        params.put("mobile", phone);
        execute(ApiService.POST, "/v1/sms/register", params, callback);
    }

    /**
     * 快速登陆的接口
     *
     * @param phone
     * @param code
     * @param sign
     * @param callback
     */
    @Override
    public void quickLoginRequest(String phone, String code, String sign, ApiCallback<JudeSFDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Quick login sends the same fixed version as pwdLoginRequest plus the SMS code and sign.
        params.put("mobile", phone);
        params.put("version", "2");
        params.put("code", code);
        params.put("sign", sign);
        execute(ApiService.POST, "/v1/auth/quicklogin", params, callback);
    }

    /**
     * 极验第一步的接口
     *
     * @param uniqueStr
     * @param callback
     */
    @Override
    public void fistJYRequest(String uniqueStr, ApiCallback<GeetesEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // type is fixed and unique comes from the caller; secondJYRequest must send the same pair
        // so the server can match the two steps.
        params.put("type", "mobile");
        params.put("unique", uniqueStr);
        execute(ApiService.GET, "/v1/geetes/captcha", params, callback);
    }

    /**
     * 极验第二步的接口
     *
     * @param geetest_challenge
     * @param geetest_validate
     * @param geetest_seccode
     * @param uniqueStr
     * @param callback
     */
    @Override
    public void secondJYRequest(String geetest_challenge, String geetest_validate, String geetest_seccode, String uniqueStr, ApiCallback<RequestWrapEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // The three geetest values come from the challenge solved after fistJYRequest, and are
        // sent by GET together with the same type and unique values.
        params.put("geetest_challenge", geetest_challenge);
        params.put("geetest_validate", geetest_validate);
        params.put("geetest_seccode", geetest_seccode);
        params.put("type", "mobile");
        params.put("unique", uniqueStr);
        execute(ApiService.GET, "/v1/geetes/verification", params, callback);
    }

    /**
     * 筛选条件的标签接口
     *
     * @param callback
     */
    @Override
    public void getLoanTypeTags(ApiCallback<LoadTypeAllEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Fetches the filter tags that feed the filter values used by getSearchProductBytj.
        execute(ApiService.GET, "/v1/product/searchtag", params, callback);
    }

    /**
     * 产品集合的接口 代表筛选条件的接口
     *
     * @param productType
     * @param pageSize
     * @param pageNum
     * @param indent
     * @param loanMoney
     * @param loanNeed
     * @param loanHas
     * @param callback
     */
    @Override
    public void getSearchProductBytj(int productType, int pageSize, int pageNum, int indent, int loanMoney, int loanNeed, String loanHas, ApiCallback<ProductDaQuanDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Six ints are converted and loanHas is stored as given. A null loanHas is kept in the
        // map, so changeUrl and getXSign both render it as the text "null".
        params.put("productType", productType + "");
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        params.put("indent", indent + "");
        params.put("loanMoney", loanMoney + "");
        params.put("loanNeed", loanNeed + "");
        params.put("loanHas", loanHas);
        execute(ApiService.GET, "/v1/product/lists", params, callback);
    }

    /**
     * 查询评论的接口
     *
     * @param productId
     * @param callback
     */
    @Override
    public void queryCommentRequest(int productId, ApiCallback<QueryCommentAllEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Reads the comment state for one product by its id.
        params.put("productId", productId + "");
        execute(ApiService.GET, "/v1/comment", params, callback);
    }

    /**
     * 新建评论的接口
     *
     * @param content
     * @param productId
     * @param resultId
     * @param speed
     * @param rate
     * @param experience
     * @param money
     * @param platformId
     * @param callback
     */
    @Override
    public void upateCommentRequest(String content, int productId, int resultId, String speed, String rate, String experience, String money, int platformId, ApiCallback<RequestWrapEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // The money argument is sent under the key loanMoney, and the int ids are converted to
        // strings; the other values pass through as given.
        params.put("content", content);
        params.put("productId", productId + "");
        params.put("resultId", resultId + "");
        params.put("speed", speed);
        params.put("rate", rate);
        params.put("experience", experience);
        params.put("loanMoney", money);
        params.put("platformId", platformId + "");
        execute(ApiService.POST, "/v1/comment", params, callback);
    }

    /**
     * 申请接口的接口
     *
     * @param productId  产品id
     * @param platformId 平台id
     * @param callback
     */
    @Override
    public void createLoanMoneyRequest(int productId, int platformId, ApiCallback<OauthDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // productId and platformId are converted, and type is a fixed string value that is also
        // signed.
        params.put("productId", productId + "");
        params.put("platformId", platformId + "");
        params.put("type", "4");
        execute(ApiService.GET, "/v1/oauth/application", params, callback);
    }

    /**
     * 产品的详情的接口
     *
     * @param productid
     * @param callback
     */
    @Override
    public void getProductDetialData(int productid, ApiCallback<ProductDataDetilsEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // The method argument productid is sent under the key productId.
        params.put("productId", productid + "");
        execute(ApiService.GET, "/v1/product/detail", params, callback);
    }

    /**
     * 评论打分的接口
     *
     * @param productid
     * @param callback
     */
    @Override
    public void getProductCommentScore(int productid, ApiCallback<CommentstarDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Same single productId parameter as the detail request, on the score path.
        params.put("productId", productid + "");
        execute(ApiService.GET, "/v1/comment/score", params, callback);
    }

    @Override
    public void getCalculatorData(int productid, ApiCallback<CalculatorDataEntity> callback) {
        // Loads the calculator data for one product, keyed by productId.
        Map<String, String> params = new HashMap<>();
        params.put("productId", productid + "");
        execute(ApiService.GET, "/v1/product/calculator", params, callback);
    }

    @Override
    public void productApplyLogRequest(int productId, ApiCallback<RequestWrapEntity> callback) {
        // Posts one productId as a form field; the response is only the generic wrapper entity.
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId+"");
        execute(ApiService.POST, "/v1/data/apply/log", params, callback);
    }

    /**
     * 公告的接口
     *
     * @param callback
     */
    @Override
    public void getNoticeList(ApiCallback<NoticeListDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // No parameters, so the signature depends only on the token and the path.
        execute(ApiService.GET, "/v1/notice/notices", params, callback);
    }

    /**
     * 意见反馈的接口
     *
     * @param suggestText
     * @param systemVersion
     * @param screenSize
     * @param language
     * @param device
     * @param appVersion
     * @param callback
     */
    @Override
    public void commitFeedCallbackRequest(String suggestText, String systemVersion, String screenSize, String language, String device, String appVersion, ApiCallback<RequestWrapEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Map keys differ from the argument names: systemVersion becomes version, language becomes
        // browser, device becomes phoneModel, appVersion becomes programVersion.
        params.put("feedback", suggestText);
        params.put("version", systemVersion);
        params.put("screenSize", screenSize);
        params.put("browser", language);
        params.put("phoneModel", device);
        params.put("programVersion", appVersion);
        execute(ApiService.POST, "/v1/help/feedback", params, callback);
    }

    /**
     * 帮助列表的接口
     *
     * @param callback
     */
    @Override
    public void helpListData(ApiCallback<HelpListEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Empty-parameter GET, like the other list fetches.
        execute(ApiService.GET, "/v1/help", params, callback);
    }

    /**
     * 关于我们的接口
     *
     * @param callback
     */
    @Override
    public void getShareOursData(ApiCallback<AboutUsDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Empty-parameter GET for the about-us content.
        execute(ApiService.GET, "/v1/help/shareours", params, callback);
    }

    /**
     * 安卓升级的接口
     *
     * @param plat_type
     * @param type
     * @param versionName
     * @param callback
     */
    @Override
    public void upgradeAndroidRequest(String plat_type, String type, String versionName, ApiCallback<UpgradeApkDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // plat_type is sent as platType and type as appType; versionName lets the server compare
        // against the installed version.
        params.put("platType", plat_type);
        params.put("appType", type);
        params.put("versionName", versionName);
        execute(ApiService.GET, "/v1/versions/android", params, callback);
    }

    /**
     * 信用接口
     * @param callback
     */
    @Override
    public void creditIndexRequest(ApiCallback<UserMoneyAllEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // No parameters; the token header identifies the user whose credit data is returned.
        execute(ApiService.GET, "/v1/credit/index", params, callback);
    }

    /**
     * 创造额度的接口
     * @param callback
     */
    @Override
    public void creditRequest(ApiCallback<UserScoreDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Empty-parameter GET on the base credit path.
        execute(ApiService.GET, "/v1/credit", params, callback);
    }

    /**
     * 集合额度的接口
     * @param callback
     */
    @Override
    public void searchCreditCashRequest(ApiCallback<ExchangeIntegralAllEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Empty-parameter GET on the cash sub-path.
        execute(ApiService.GET, "/v1/credit/cash", params, callback);
    }

    /**
     * 提交该条额度的接口
     * @param product_id
     * @param callback
     */
    @Override
    public void createApplyRequest(int product_id, ApiCallback<RequestWrapEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // product_id is posted under the key productId.
        params.put("productId", product_id + "");
        execute(ApiService.POST,"/v1/credit/apply",params,callback);
    }

    /**
     * 兑换信用积分的接口
     * @param score
     * @param amount
     * @param callback
     */
    @Override
    public void creditCashRequest(int score, int amount, ApiCallback<RequestWrapEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // score is sent as expend_credits and amount as income_money, both converted from int to
        // their decimal strings.
        params.put("expend_credits", score + "");
        params.put("income_money", amount + "");
        execute(ApiService.POST, "/v1/credit/creditcash", params, callback);
    }

    /**
     * 导航全部的数据
     * @param callback
     */
    @Override
    public void getRulesRequest(ApiCallback<AccountRuleAllEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Empty-parameter GET for the account rules.
        execute(ApiService.GET, "/v1/account/rule", params, callback);
    }

    /**
     * 我的钱包的接口
     * @param callback
     */
    @Override
    public void searchUserAccount(ApiCallback<UseraccountAllEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Empty-parameter GET for the wallet data.
        execute(ApiService.GET, "/v1/account/useraccount", params, callback);
    }

    /**
     * 提现的接口
     * @param money
     * @param account
     * @param cashType
     * @param name
     * @param branch
     * @param rule_id
     * @param callback
     */
    @Override
    public void updateUserAccountRequest(int money, String account, String cashType, String name, String branch, int rule_id, ApiCallback<RequestWrapEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // money is sent as its decimal string, name as bank and rule_id as fee, while bankId is
        // the fixed string "1".
        params.put("money", money + "");
        params.put("account", account);
        params.put("cashType", cashType);
        params.put("bankId", "1");
        params.put("bank", name);
        params.put("branch", branch);
        params.put("fee", rule_id + "");
        execute(ApiService.POST, "/v1/account/cash", params, callback);
    }

    /**
     * 我的邀请的接口
     * @param callback
     */
    @Override
    public void invitesRequest(ApiCallback<InviteAllEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Empty-parameter GET; the user is known from the X-Token header.
        execute(ApiService.GET, "/v1/invite", params, callback);
    }

    /**
     * 我的账户的接口
     * @param callback
     */
    @Override
    public void myCountRequest(ApiCallback<CrashMoneyAllEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Empty-parameter GET on the base account path.
        execute(ApiService.GET, "/v1/account", params, callback);
    }

    /**
     * 输入手机号邀请的接口
     * @param phone
     * @param callback
     */
    @Override
    public void createSmsInviteRequest(String phone, ApiCallback<RequestWrapEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Posts the phone number to invite as the mobile form field.
        params.put("mobile", phone);
        execute(ApiService.POST, "/v1/invite/smsinvite", params, callback);
    }

    /**
     * 邀请日志的接口
     * @param pageSize
     * @param pageNum
     * @param callback
     */
    @Override
    public void inviteLogRequest(int pageSize, int pageNum, ApiCallback<FetchInviteLogTotalEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Only paging values are sent; the token header decides whose invite log is returned.
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        execute(ApiService.GET, "/v1/invite/log", params, callback);
    }

    /**
     * 首页广告的图片的接口
     * @param callback
     */
    @Override
    public void getAdvertisementData(ApiCallback<AdvertisementDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Empty-parameter GET for the advertisement images.
        execute(ApiService.GET, "/v1/banners/advertisement", params, callback);
    }

    /**
     * 获取弹窗的信息page
     * @param page
     * @param callback
     */
    @Override
    public void popupRequest(int page, ApiCallback<PopupEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // The page argument is sent under the key position.
        params.put("position", page + "");
        execute(ApiService.GET, "/v1/push/popup", params, callback);
    }

    /**
     * 提交推送的registrationID的接口
     * @param registrationId
     * @param callback
     */
    @Override
    public void putRegistrationidcacheRequest(String registrationId, ApiCallback<RequestWrapEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Sends the push registration id by GET, so it appears in the query string.
        params.put("registrationId", registrationId);
        execute(ApiService.GET, "/v1/push/registration", params, callback);
    }

    /**
     * 获得测评封面的接口
     * @param callback
     */
    @Override
    public void extraBannerRequest(ApiCallback<MatchImageDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Empty-parameter GET for the evaluation cover image.
        execute(ApiService.GET, "/v1/exact/banner", params, callback);
    }

    /**
     * 获取匹配结果所需的基础数据
     * @param callback
     */
    @Override
    public void matchDataRequest(ApiCallback<MatchdataAllEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Empty-parameter GET for the base data needed before matching.
        execute(ApiService.GET, "/v1/exact/data", params, callback);
    }

    /**
     * 提交完整程度的判断
     * @param lingquLoanTotal
     * @param lingquLoanTime
     * @param lingquWay
     * @param callback
     */
    @Override
    public void basicCompletenessRequest(String lingquLoanTotal, String lingquLoanTime, int lingquWay, ApiCallback<RequestWrapEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // The two strings pass through unchanged and the int lingquWay is converted; the keys
        // match those used by extraMatchResultRequest.
        params.put("loanMoney", lingquLoanTotal);
        params.put("loanTimes", lingquLoanTime);
        params.put("useType", lingquWay + "");
        execute(ApiService.GET, "/v1/exact/completeness", params, callback);
    }

    /**
     * 发起额度匹配的结果的接口
     * @param loanMoney  借款的金额
     * @param loanTimes  借款的周期
     * @param useType  借款用途
     * @param pageSize
     * @param pageNum
     * @param callback
     */
    @Override
    public void extraMatchResultRequest(String loanMoney, String loanTimes, int useType, int pageSize, int pageNum, ApiCallback<MatchResultDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Uses the same three keys as basicCompletenessRequest, plus paging values for the result
        // list.
        params.put("loanMoney", loanMoney);
        params.put("loanTimes", loanTimes);
        params.put("useType", useType + "");
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        execute(ApiService.GET, "/v1/exact/exacts", params, callback);
    }

    /**
     * 查询基本信息的接口
     * @param callback
     */
    @Override
    public void searchBasicInfoRequest(ApiCallback<FetchbasicsDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Same path as updateBasicInfoRequest; only the verb differs, GET here and POST there.
        execute(ApiService.GET, "/v1/userinfo/basic", params, callback);
    }

    /**
     * 更新基本的资料的接口
     * @param phoneNum
     * @param account
     * @param card_id
     * @param gender
     * @param old
     * @param bank_id
     * @param bankaccount
     * @param bankCardmobile
     * @param creditCard
     * @param zhimafen
     * @param callback
     */
    @Override
    public void updateBasicInfoRequest(String phoneNum, String account, String card_id, String gender, int old, String bank_id, String bankaccount, String bankCardmobile, String creditCard, String zhimafen, ApiCallback<UpdataBaseDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Each argument goes to the key on its line, and only the keys reach the server, so
        // argument order at call sites must match this mapping. old is converted, and the
        // bank_id+"" concatenation turns a null into "null".
        params.put("mobile",phoneNum);
        params.put("realName",account);
        params.put("identityCard",card_id);
        params.put("sex",gender);
        params.put("age",old+"");
        params.put("account",bank_id+"");
        params.put("bankId",bankaccount);
        params.put("alipay",bankCardmobile);
        params.put("credit",creditCard);
        params.put("xuexinWebsite",zhimafen);
        execute(ApiService.POST, "/v1/userinfo/basic", params, callback);
    }

    /**
     * 身份信息的查询的接口
     * @param callback
     */
    @Override
    public void searchIdentityInfoRequest(ApiCallback<FetchidentDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // GET on the identity path that updateIdentityInfo posts to.
        execute(ApiService.GET, "/v1/userinfo/identity", params, callback);
    }

    /**
     * 更新身份信息的接口
     * @param address
     * @param addtype
     * @param marry
     * @param lian_mobi
     * @param lian_relate
     * @param lian_name
     * @param school_name
     * @param his_school
     * @param togra_time
     * @param study_cc
     * @param company
     * @param company_type
     * @param work_time
     * @param if_company
     * @param month_incom
     * @param pay_proof
     * @param loop_time
     * @param change_proof
     * @param bill_type
     * @param income_type
     * @param callback
     */
    @Override
    public void updateIdentityInfo(String address, String addtype, String marry, String lian_mobi, String lian_relate, String lian_name,
                                   String school_name, String his_school, String togra_time, String study_cc, String company, String company_type,
                                   String work_time, String if_company, String month_incom, String pay_proof,
                                   String loop_time, String change_proof, String bill_type, String income_type, ApiCallback<UpdataBaseDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Twenty string arguments are copied one by one into server keys; the keys, not the Java
        // names, define the request, so each call site must pass values in this parameter order.
        params.put("address",address);
        params.put("addressType",addtype);
        params.put("marriage",marry);
        params.put("emergencyContact",lian_mobi);
        params.put("emergencyContactMobile",lian_relate);
        params.put("emergencyContactRelation",lian_name);
        params.put("schoolName",school_name);
        params.put("studies",his_school);
        params.put("graduateLongYear",togra_time);
        params.put("certificate",study_cc);
        params.put("companyName",company);
        params.put("companyNature",company_type);
        params.put("workingYears",work_time);
        params.put("isCompanyEmail",if_company);
        params.put("monthIncome",month_incom);
        params.put("wageWaterProof",pay_proof);
        params.put("manageTime",loop_time);
        params.put("businessLicense",change_proof);
        params.put("isBill",bill_type);
        params.put("incomeSource",income_type);
        execute(ApiService.POST, "/v1/userinfo/identity", params, callback);
    }

    /**
     * 授权信息的查询的接口
     * @param callback
     */
    @Override
    public void searchCertifyInfoRequest(ApiCallback<AuditAllDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // GET on the certify path that updateCertifyInfoRequest posts to.
        execute(ApiService.GET, "/v1/userinfo/certify", params, callback);
    }

    /**
     * 更新授权信息的接口
     * @param tb_proof
     * @param jd_proof
     * @param credit_proof
     * @param bank_proof
     * @param credit_mon
     * @param niegao_mon
     * @param callback
     */
    @Override
    public void updateCertifyInfoRequest(String tb_proof, String jd_proof, String credit_proof, String bank_proof, String credit_mon, String niegao_mon, ApiCallback<UpdataBaseDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Six strings are posted under their server keys and passed through unchanged.
        params.put("taobaoCertify",tb_proof);
        params.put("jingdongCertify",jd_proof);
        params.put("zhimaCertify",credit_proof);
        params.put("peopleBankReport",bank_proof);
        params.put("creditMoney",credit_mon);
        params.put("providentFundMoney",niegao_mon);
        execute(ApiService.POST, "/v1/userinfo/certify", params, callback);
    }

    /**
     * 银行列表的接口
     * @param callback
     */
    @Override
    public void bankListRequest(ApiCallback<FetchbanksDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Empty-parameter GET for the bank list.
        execute(ApiService.GET, "/v1/bank/lists", params, callback);
    }

    /**
     * 验证银行卡真实性的接口
     * @param cardNum
     * @param name
     * @param callback
     */
    @Override
    public void validateBankName(String cardNum,String name, ApiCallback<ValidateBankDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // The card number is sent as account and the holder name as name by GET, so both appear in
        // the query string.
        params.put("account",cardNum);
        params.put("name",name);
        execute(ApiService.GET, "/v1/bank/validate", params, callback);
    }


    /**
     * 上报活跃用户的接口
     * @param callback
     */
    @Override
    public void updateActiveUserRequest(ApiCallback<RequestWrapEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // POST with an empty map produces an empty form body; the signature then covers only the
        // token and the path.
        execute(ApiService.POST, "/v1/data/activeuser", params, callback);
    }

    /**
     * 对某一个咨询的进行收藏的接口
     * @param type      请求的类型, delete删除,post添加
     * @param newId
     * @param callback
     */
    @Override
    public void collectInforManagerRequest(int type, int newId, ApiCallback<ZiXunDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Same add or remove pattern as collectManagerRequest, with newsId instead of productId.
        params.put("newsId",newId+"");
        execute(type, "/v1/favourite/newscollection", params, callback);
    }

    /**
     * 获取用户收藏信息的列表的接口
     * @param pageSize
     * @param pageNum
     * @param callback
     */
    @Override
    public void getCollectioninforList(int pageSize, int pageNum, ApiCallback<CollInformationAllDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Paging values only; the token header selects whose saved news is listed.
        params.put("pageSize",pageSize+"");
        params.put("pageNum",pageNum+"");
        execute(ApiService.GET, "/v1/favourite/newslists", params, callback);
    }

    /**
     * The JVM initialises this nested class once, on the first getInstance call, which creates the
     * instance and its OkHttp client at that moment.
     */
    private static class SingleInstanceHolder {
        private static ApiService apiService = new ApiService();
    }

    /**
     * Every caller gets the same ApiService, so the client, cache and interceptors are shared.
     */
    public static ApiService getInstance() {
        return SingleInstanceHolder.apiService;
    }

    //-----------------API with sign請求簽名----------------------------------
    public void execute(int method, String url, Map<String, String> params, com.zhy.http.okhttp.callback.Callback callback) {
        // Device details are gathered again on every call, so a change in screen size or language
        // shows up in later requests.
        String sys_params = getSystemParams();
        // Yields a string such as "exampleapp/1.2 (Android; brand; model; os; lang; 1080x1920;
        // id)", with the middle part coming from getSystemParams.
        String userAgent = "exampleapp/" + BaseApplication.getInstance().getVersionName() + " (Android; " + sys_params + ")";
        try {
            // A method value other than GET, POST or DELETE matches no case: no request is sent
            // and the callback is never invoked.
            switch (method) {
                case GET:
                    // changeUrl adds the query string, but getXSign is given host + url without
                    // it; the server must therefore check the signature against the path and the
                    // parameters separately.
                    String urlString = changeUrl(url, params);
                    String getSign = getXSign(host + url, params);
                    com.zhy.http.okhttp.builder.GetBuilder getbuilder = OkHttpUtils.get()
                            .url(host + urlString).addHeader("X-Token", BaseApplication.getInstance().getStoredToken())
                            .addHeader("X-Sign", getSign)
                            .addHeader("User-Agent", userAgent)
                            .addHeader("Content-Type", "application/json; charset=utf-8");
                    // build().execute hands the request to OkHttpUtils, which delivers the
                    // response or error to the callback; execute itself returns without waiting.
                    getbuilder.addHeader("X-Device", "android").build().execute(callback);
                    break;
                case POST:
                    // POST signs exactly the same way as GET, from host + path and the parameter
                    // map.
                    String postSign = getXSign(host + url, params);
                    // params puts the map in as form fields, and the Content-Type header declares
                    // form encoding to match.
                    PostFormBuilder postbuilder = OkHttpUtils.post()
                            .url(host + url).params(params)
                            .addHeader("X-Token", BaseApplication.getInstance().getStoredToken())
                            .addHeader("X-Sign", postSign)
                            .addHeader("User-Agent", userAgent)
                            .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                    postbuilder.addHeader("X-Device", "android").build().execute(callback);
                    break;
                case DELETE:
                    // The map goes into a form body built by addParamToBuilder, and no
                    // Content-Type header is added here; the header comes from the form body
                    // itself.
                    String deleteSign = getXSign(host + url, params);
                    OtherRequestBuilder deletebuilder = OkHttpUtils.delete()
                            .url(host + url).requestBody(addParamToBuilder(params).build())
                            .addHeader("X-Token", BaseApplication.getInstance().getStoredToken())
                            .addHeader("X-Sign", deleteSign)
                            .addHeader("User-Agent", userAgent);
                    deletebuilder.addHeader("X-Device", "android").build().execute(callback);
                    break;
            }
        } catch (Exception e) {
            // Any exception raised while building, such as one from getXSign, is only printed. The
            // callback is not told, so the caller sees neither success nor failure.
            e.printStackTrace();
        }
    }

    /**
     * 获取请求参数
     */
    private String getSystemParams() {
        // Six device values are joined with "; " into the part of the User-Agent inside the
        // parentheses.
        String model = DeviceInfo.getBrand();
        String phoneModel = DeviceInfo.getModel();
        String systemVersion = DeviceInfo.getOsVersion();
        String language = DeviceInfo.getLanguage();
        // The width and height are joined with an x, e.g. 1080 and 1920 become "1080x1920".
        String width = BaseApplication.getInstance().getScreenWidth() + "" + "x" + BaseApplication.getInstance().getScreenHeight();
        String device = DeviceInfo.getDeviceId(BaseApplication.getInstance());
        StringBuilder builder = new StringBuilder();
        builder.append(model).append("; ");
        builder.append(phoneModel).append("; ");
        builder.append(systemVersion).append("; ");
        builder.append(language).append("; ");
        builder.append(width).append("; ");
        builder.append(device);
        return builder.toString();
    }

    public String getXSign(String url, Map<String, String> params) throws Exception {
        // The TreeSet sorts the keys in natural String order, which puts uppercase before
        // lowercase, so the signature does not depend on HashMap iteration order.
        TreeSet<String> set = new TreeSet<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            set.add(entry.getKey());
        }
        StringBuilder builder = new StringBuilder();
        for (String str : set) {
            // Appends each key followed by its value, e.g. {productId=5, pageSize=10} becomes
            // "pageSize10productId5". A null value is appended as "null".
            builder.append(str).append(params.get(str));
        }
        // The same stored token also goes into the X-Token header, so the signature ties the
        // parameters to the token in use.
        String token = BaseApplication.getInstance().getStoredToken();
        // The full URL (host + path, without any query) is hashed once and then used as the tail
        // of the sign input.
        String signUrl = CommonUtils.sha1Hex(url);
        String paramPre = "";
        String paramSub = "";
        // With no parameters both parts stay empty and the sign input is just token + hash of the
        // URL.
        if(set.size()>0){
            // Takes the first and last three characters of the joined string:
            // "pageSize10productId5" gives "pag" and "Id5". A joined string shorter than three
            // characters makes substring throw, which is then caught in execute.
            paramPre = builder.substring(0, 3);
            paramSub = builder.substring(builder.length() - 3, builder.length());;
        }

        // In the example the input is "pag" + token + "Id5" + sha1Hex(url), and this whole string
        // is hashed once more.
        String sign = paramPre + token + paramSub + signUrl;
        sign = CommonUtils.sha1Hex(sign);//获得签名
        return sign;
    }


    public okhttp3.FormBody.Builder addParamToBuilder(Map<String, String> params) {
        // Builds a form body for DELETE, whose OkHttpUtils builder takes a request body rather
        // than a params map.
        okhttp3.FormBody.Builder bodyBuilder = new okhttp3.FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Every key and value is logged under the tag "info" before it goes into the body.
            Log.i("info", entry.getKey() + "\t" + entry.getValue());
            // Calling toString on a null value throws a NullPointerException, which execute
            // catches, so no DELETE is sent.
            bodyBuilder.add(entry.getKey().toString(), entry.getValue().toString());
        }
        return bodyBuilder;
    }

    /**
     * 转化Url  拼接中的url  拼接中 get 方式请求
     *
     * @param url
     * @param params
     * @return
     */
    private String changeUrl(String url, Map<String, String> params) {
        // Starts from the path alone; execute prefixes host afterwards.
        StringBuilder builder = new StringBuilder(url);
        builder.append("?");
        // Pairs follow HashMap iteration order and are written as key=value&, e.g.
        // "/v1/x?a=1&b=2&".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Removes the last character: with parameters this is the trailing "&", and with an empty
        // map it is the "?", leaving the bare path.
        builder.deleteCharAt(builder.toString().length() - 1);
        return builder.toString();
    }

}
