/*
 * Declares the app's client API: two base hosts, the endpoint paths, and one callback-style method
 * per server call. Every method is void and reports its outcome through an ApiCallback typed with
 * the entity it produces, rather than as a return value. The paths start with a slash, so they
 * join directly to the base hosts, which end without one. Several paths duplicate the relative
 * URLs hard-coded in the BMHttpRequest subclasses next to this interface.
 */
package com.misara.api;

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

/**
 * Fields in an interface are implicitly public static final, so every implementer, and any class
 * that refers to ApiInterface, shares these values.
 */
public interface ApiInterface {
    /**
     * Kept apart from the name-sorted _PATH block below and without the _PATH suffix, so a search
     * for _PATH constants misses it.
     */
    String UPDATEACTIVEUSER = "/v1/data/activeuser";

    /**
     * Neither host ends in a slash, which is why each path below begins with one; nothing in this
     * interface chooses between release and test.
     */
    String BASE_URL_RELEASE = "https://api.loanapp.example";
    String BASE_URL_DEBUG = "https://test.api.loanapp.example";

    /**
     * One of two paths under the bank prefix; VALIDATEBANKNAME_PATH at the end of the block is the
     * other.
     */
    String BANKLISTS_PATH = "/v1/bank/lists";
    String BASICCOMPLETENESS_PATH = "/v1/exact/completeness";
    /**
     * BASICINFO_PATH, CERTIFYINFO_PATH and IDENTITYINFO_PATH all sit under the userinfo prefix and
     * differ only in the last segment.
     */
    String BASICINFO_PATH = "/v1/userinfo/basic";
    String CALCULATOR_PATH = "/v1/product/calculator";
    String CERTIFYINFO_PATH = "/v1/userinfo/certify";
    /**
     * Differs from CHECK_FORGETPWD_CODE_PATH only by the password segment, so mixing the two up
     * sends a code to the other check.
     */
    String CHECK_CODE_PATH = "/v1/users/code";
    String CHECK_FORGETPWD_CODE_PATH = "/v1/users/password/code";
    /**
     * The three favourite paths share one prefix; INFOR_COLLECTMANAGER_PATH further down is a
     * fourth under it.
     */
    String COLLECT_COLLECTMANAGER_PATH = "/v1/favourite/collection";
    String COLLECT_INFOR_PATH = "/v1/favourite/newslists";
    String COLLECT_PRODUCT_PATH = "/v1/favourite/collectionlists";
    /**
     * COMMENTLIST_PATH, COMMENTSCORE_PATH and COMMENT_LIKE_PATH extend the bare comment prefix
     * held in QUERYCOMMENTDATA_PATH.
     */
    String COMMENTLIST_PATH = "/v1/comment/lists";
    String COMMENTSCORE_PATH = "/v1/comment/score";
    String COMMENT_LIKE_PATH = "/v1/comment/useful";
    /**
     * Same path that ApplyRequest posts to, there appended to BaseApiUrl without the leading
     * slash; ApplyRequest sends productId as a String while createApplyRequest takes an int.
     */
    String CREATEAPPLY_PATH = "/v1/credit/apply";
    String CREATEFEEDBACK_PATH = "/v1/help/feedback";
    String CREATELOANMONEY_PATH = "/v1/oauth/application";
    String CREATEORUPDATE_PWD_PATH = "/v1/users/password";
    String CREATESMSINVITE_PATH = "/v1/invite/smsinvite";
    /**
     * Not the same endpoint as CREDIT_CREDITCASH_PATH two lines down; the two differ only in the
     * last segment.
     */
    String CREDITCASH_PATH = "/v1/credit/cash";
    String CREDITINDEX_PATH = "/v1/credit/index";
    String CREDIT_CREDITCASH_PATH = "/v1/credit/creditcash";
    /**
     * The bare credit prefix that CREDITCASH_PATH, CREDITINDEX_PATH, CREDIT_CREDITCASH_PATH and
     * CREATEAPPLY_PATH extend.
     */
    String CREDIT_PATH = "/v1/credit";
    String EXTRABANNER_PATH = "/v1/exact/banner";
    String EXTRAMATCH_PATH = "/v1/exact/exacts";
    /**
     * First of the two geetes paths; SECONDGEETES_PATH is the second, and the methods declared for
     * them are documented as steps one and two.
     */
    String FIRSTGEETES_PATH = "/v1/geetes/captcha";
    /**
     * The code for a forgotten password is requested under the sms prefix, while FORGETPWD_PATH on
     * the next line is under the users prefix.
     */
    String FORGETPWD_CODE_PATH = "/v1/sms/password/forget";
    String FORGETPWD_PATH = "/v1/users/password/forget";
    /**
     * Same path AccountRuleRequest fetches with a parameterless GET.
     */
    String GETRULES_PATH = "/v1/account/rule";
    String HELPLIST_PATH = "/v1/help";
    /**
     * Same path ActionRequest uses; ActionRequest fixes newsType itself, whereas
     * getHomePageActivity takes newsType as an argument.
     */
    String HOMEPAGE_ACTIVITY_PATH = "/v1/news/activity";
    String HOMEPAGE_GONGLVE_PATH = "/v1/news/guide";
    String HOMEPAGE_NEWPRODUCT_PATH = "/v1/product/online";
    String HOMEPAGE_PROMOTION_PATH = "/v1/product/promotion";
    String HOMEPAGE_SDTUIJIAN_PATH = "/v1/banners/special";
    /**
     * The bare banners prefix; HOMEPAGE_SDTUIJIAN_PATH, LAUNCHERADVERTISE_PATH and NEWSBYID_PATH
     * extend it.
     */
    String HOMEPAHE_BANNER_PATH = "/v1/banners";
    String IDENTITYINFO_PATH = "/v1/userinfo/identity";
    String INFOR_COLLECTMANAGER_PATH = "/v1/favourite/newscollection";
    /**
     * INVITELOG_PATH, CREATESMSINVITE_PATH and QRCODE_PATH all extend the bare invite prefix held
     * in INVITES_PATH.
     */
    String INVITELOG_PATH = "/v1/invite/log";
    String INVITES_PATH = "/v1/invite";
    String LAUNCHERADVERTISE_PATH = "/v1/banners/advertisement";
    String LOANTYPE_TAGS_PATH = "/v1/product/searchtag";
    String MATCHDATA_PATH = "/v1/exact/data";
    /**
     * The sms paths here and at MODIFYPHONE_CODE, QUICK_SMSCODE_PATH and SNEDSMS_PATH request
     * codes, while CHECK_CODE_PATH and CHECK_FORGETPWD_CODE_PATH check them under the users
     * prefix.
     */
    String MODIFYPASSWORD_CODE_PATH = "/v1/sms/password";
    String MODIFYPHONE_CODE = "/v1/sms/phone/update";
    String MODIFYUSERINDENT_PATH = "/v1/users/username";
    /**
     * The bare account prefix; GETRULES_PATH, UPDATEUSERACCOUNT_PATH and USERACCOUNT_PATH extend
     * it.
     */
    String MYCOUNT_PATH = "/v1/account";
    String NEWSBYID_PATH = "/v1/banners/new";
    String NOTICELIST_PATH = "/v1/notice/notices";
    String POPUP_PATH = "/v1/push/popup";
    String PRODUCTAPPLYLOG_PATH = "/v1/data/apply/log";
    String PRODUCTDETIAL_PATH = "/v1/product/detail";
    String PRODUCT_SPECIALLIST_PATH = "/v1/product/special";
    String PUTREGISTRATIONIDCACHE_PATH = "/v1/push/registration";
    /**
     * Same path AccountLoginRequest posts to; QUICKLOGIN_PATH is the separate login under the same
     * auth prefix.
     */
    String PWDLOGIN_PATH = "/v1/auth/login";
    /**
     * Unlike every other path here it ends in a question mark, so a query string must be appended
     * directly, without adding another one.
     */
    String QRCODE_PATH = "/v1/invite/qrcode?";
    String QUERYCOMMENTDATA_PATH = "/v1/comment";
    String QUICKLOGIN_PATH = "/v1/auth/quicklogin";
    String QUICK_SMSCODE_PATH = "/v1/sms/register";
    String SEARCHPRODUCT_BYTJ_PATH = "/v1/product/lists";
    String SECONDGEETES_PATH = "/v1/geetes/verification";
    String SHAREOURS_PATH = "/v1/help/shareours";
    String SNEDSMS_PATH = "/v1/sms/phone";
    String UPDATEPHONE_PATH = "/v1/users/mobile";
    /**
     * Same path AccountCashRequest posts to, but updateUserAccountRequest takes name and rule_id
     * where submitTX sends bankId, bank and fee, so the two build different parameter sets for one
     * endpoint.
     */
    String UPDATEUSERACCOUNT_PATH = "/v1/account/cash";
    /**
     * Also under the versions prefix; upgradeAndroidRequest passes a platform type, a type and a
     * version name.
     */
    String UPGRADEANDROID_PATH = "/v1/versions/android";
    String USERACCOUNT_PATH = "/v1/account/useraccount";
    String VALIDATEBANKNAME_PATH = "/v1/bank/validate";
    /**
     * 请求发送手机验证码
     */
    void sendSmsRequest(String mobile, ApiCallback<MSmsCodeEntity> apicallback);
    /**
     * 请求验证手机验证码
     */
    void checkCodeRequest(String mobile, String code,String sign,String smsType, ApiCallback<RequestWrapEntity> apicallback);

    /**
       * 请求创建会员密码
       */
    void createOrUpdatePwdRequest(String password, boolean isreset, ApiCallback<PwdDataEntity> apicallback);

    /**
     * 极验验证第一步
     */
    void fistJYRequest(String uniqueStr, ApiCallback<GeetesEntity> apicallback);
    /**
     * 极验验证第二步
     */
    void secondJYRequest(String geetest_challenge , String geetest_validate, String geetest_seccode, String uniqueStr, ApiCallback<RequestWrapEntity> apicallback);
    /**
     * 快捷登录获取验证码接口
     */
    void getQuickSMSCodeRequest( String mobile, ApiCallback<MSmsCodeEntity> apicallback);   /**
     * 获取忘记密码code接口
     */
    void getCodeByForgetPwd( String mobile, ApiCallback<MSmsCodeEntity> apicallback);
    /**
     * 验证忘记密码code接口
     */
    void checkCodeByForgetPwd(String mobile, String code,String sign, String smsType, ApiCallback<RequestWrapEntity> apicallback);
    /**
     * 忘记密码接口
     */
    void forgetpwdRequest(String mobile, String password, ApiCallback<RequestWrapEntity> apicallback);
   /**
     * 获取修改密码code接口
     */
    void getCodeByModifyPasswod( String mobile, ApiCallback<MSmsCodeEntity> apicallback);
    /**
     * 密码登录接口
     */
    void pwdLoginRequest(String mobile, String password, ApiCallback<UserLoginDataEntity> apicallback);
    /**
     * 活动列表接口
     */
    void getHomePageActivity( int newsType,int pageSize,int pageNum, ApiCallback<ActionAllEntity> apicallback);
    /**
     * 首页data
     */
    void getHomePageBanners( ApiCallback<BannerDataEntity> apicallback);
    /**
     * 广告data接口
     */
    void getAdvertisementData( ApiCallback<AdvertisementDataEntity> apicallback);
    /*
   * 获取更新手机号码接口
   */
    void getModifyPhoneCode( String mobile, ApiCallback<MSmsCodeEntity> apicallback);

    /*
   * 攻略列表接口
   */
    void getHomePageGonglve( int pageSize,int pageNum, ApiCallback<RaidersAllDataEntity> apicallback);
    /*
   * 获取扩展banner接口
   */
    void extraBannerRequest(ApiCallback<MatchImageDataEntity> apicallback);
    /*
   * 获取新品上线接口
   */
    void getHomePageNewProductOnline( ApiCallback<NewProductDataAllEntity> apicallback);

    /*
    * 获取推荐专题接口
    */

    void getHomePageSDTuijianZhuanti( int adNum,ApiCallback<SDZJhotDataAllEntity> apicallback);

    /*
    * 获取产品专项列表接口
    */
    void getSpecialList(
            int specialId,
            int pageSize,
            int pageNum,
            ApiCallback<SpeciaAllDataEntity> apiCallback);

    /*
     * 获取热门推广接口
     */

    void getHomePagePromotion( ApiCallback<InducedCarouseleDataTatolEntity> apicallback);
    /*
       * 获取产品标签接口
       */
    void getLoanTypeTags(  ApiCallback<LoadTypeAllEntity> apicallback);
    /*
    * 按条件获取产品列表接口
    */
    void getSearchProductBytj(
            int productType,
            int pageSize,
            int pageNum,
            int indent,
            int loanMoney,
            int loanNeed,
            String loanHas ,
            ApiCallback<ProductDaQuanDataEntity> apiCallback);
    /*
    * 获取收藏产品列表接口
    */
    void getCollectionProductList(
            int productType,
            int pageSize,
            int pageNum,
            ApiCallback<ProductDaQuanDataEntity> apiCallback);
    /*
    * 获取收藏资讯列表接口
    */
    void getCollectioninforList(
            int pageSize,
            int pageNum,
            ApiCallback<CollInformationAllDataEntity> apiCallback);

    /*
     查询个人基本信息
    */
    void searchBasicInfoRequest(
            ApiCallback<FetchbasicsDataEntity> apiCallback);

    /*
     修改个人信息页面的数据
    */
    void updateBasicInfoRequest(
            String mobile,
            String realName,
            String identityCard,
            String sex,
            int age,
            String account,
            String bankId,
            String alipay,
            String credit,
            String xuexinWebsite,

            ApiCallback<UpdataBaseDataEntity> apiCallback);




   /*
    修改认证信息
             */
    void updateCertifyInfoRequest(
            String taobaoCertify,
            String jingdongCertify,
            String zhimaCertify,
            String peopleBankReport,
            String creditMoney,
            String providentFundMoney,
            ApiCallback<UpdataBaseDataEntity> apiCallback);

    /*
    查询身份信息
           */
    void searchIdentityInfoRequest(
            ApiCallback<FetchidentDataEntity> apiCallback);

    /*
    修改身份信息
           */
    void updateIdentityInfo(String address,
                                       String addressType,
                                       String marriage,
                                       String emergencyContact,
                                       String emergencyContactMobile,
                                       String emergencyContactRelation,
                                       String schoolName,
                                       String studies,
                                       String graduateLongYear,
                                       String certificate,
                                       String companyName,
                                       String companyNature,
                                       String workingYears,
                                       String isCompanyEmail,
                                       String monthIncome,
                                       String wageWaterProof,
                                       String manageTime,
                                       String businessLicense,
                                       String isBill,
                                       String incomeSource,



                                       ApiCallback<UpdataBaseDataEntity> apiCallback);

    /*
    用户信息接口
           */
    void searchUserAccount(
            ApiCallback<UseraccountAllEntity> apiCallback);
    /*
   提现记录
          */
    void myCountRequest(
            ApiCallback<CrashMoneyAllEntity> apiCallback);
    /*
 收益页面
        */
    void creditIndexRequest(
            ApiCallback<UserMoneyAllEntity> apiCallback);
    /*
              产品信息
                   */
    void getProductDetialData(
            int productId,
            ApiCallback<ProductDataDetilsEntity> apiCallback);
    /*
            帮助中心列表
                 */
    void helpListData(
            ApiCallback<HelpListEntity> apiCallback);
    /*
   关于我们
        */

    void getShareOursData(
            ApiCallback<AboutUsDataEntity> apiCallback);
    /*
    *  意见反馈接口
    */
    void commitFeedCallbackRequest(
            String suggestText,
            String systemVersion,
            String screenSize,
            String language, String device,
            String appVersion,
            ApiCallback<RequestWrapEntity> apiCallback);


    /*
    * 获取立即申请接口
*/
    void createLoanMoneyRequest(
            int productId,
            int platformId,
            ApiCallback<OauthDataEntity> apiCallback);
    /*
  * 获取账户规则接口
*/
    void getRulesRequest( ApiCallback<AccountRuleAllEntity> apicallback);

    /*
  * 验证审核用户信息接口
    */
    void searchCertifyInfoRequest(
            ApiCallback<AuditAllDataEntity> apiCallback);





    /*
   * 检查Android版本更新接口
 */
    void upgradeAndroidRequest(
            String plat_type,
            String type,
            String versionName,
            ApiCallback<UpgradeApkDataEntity> apiCallback);

    /*
* 提现申请接口
*/
    void updateUserAccountRequest(int money, String account,String cashType,String name, String branch, int rule_id, ApiCallback<RequestWrapEntity> apiCallback);



    /**
     * Unlike its neighbours it has no description; it takes an int score and an int amount and
     * reports through the RequestWrapEntity wrapper that many of these calls share.
     */
    void creditCashRequest( int score, int amount, ApiCallback<RequestWrapEntity> apiCallback);
    /**
     *  查询信用额度
     */
    void creditRequest( ApiCallback<UserScoreDataEntity> apiCallback);
    /**
     *  评论列表页面
     */

    void getCommentListRequest(
                               int productId,
                               int commentType,
                               int pageSize,
                               int pageNum,
                               ApiCallback<CommentlistDataEntity> apiCallback);

    /**
     *  发表评论
     */
    void upateCommentRequest(
                               String content,
                               int productId,
                               int resultId,
                               String speed,
                               String rate,
                               String experience,
                               String money,
                               int platformId,
                               ApiCallback<RequestWrapEntity> apiCallback);

    /**
     *  申请产品
     */

    void createApplyRequest( int productId,  ApiCallback<RequestWrapEntity> apiCallback);


    /**
     *  邀请列表
     */

    void invitesRequest( ApiCallback<InviteAllEntity> apiCallback);


    /**
     *  邀请记录
     */

    void inviteLogRequest(int pageSize, int pageNum,ApiCallback<FetchInviteLogTotalEntity> apiCallback);

    /**
     *  验证修改的手机号
     */

    void modifyPhoneCommitRequest( String mobile,String code,String sign,ApiCallback<RequestWrapEntity> apiCallback);
    /**
     *  修改用户名
     */
    void modifyUserIndentRequest( String nickName,int modifyType,ApiCallback<RequestWrapEntity> apiCallback);


    /**
     *  获取评分数量
     */
    void  getProductCommentScore(  int productId,ApiCallback<CommentstarDataEntity> apiCallback);

    /**
     *  查询评论
     */
    void  queryCommentRequest(  int productId,ApiCallback<QueryCommentAllEntity> apiCallback);
    /**
     *  收藏产品list
     */
    void collectManagerRequest(  int type, int productId,ApiCallback<CollectionProductEntity> apiCallback);
    /**
     *  删除单个收藏
     */
    void collectInforManagerRequest( int type, int newId,ApiCallback<ZiXunDataEntity> apiCallback);

    /**
     * Takes only the callback, so the bank list it reports is not narrowed by any argument from
     * the caller.
     */
    void bankListRequest(
            ApiCallback<FetchbanksDataEntity> apiCallback);
    /**
     *  单个产品申请页面逻辑处理
     */
    void productApplyLogRequest( int productId,ApiCallback<RequestWrapEntity> apiCallback);





    /**
     *  快捷登录
     */
    void quickLoginRequest(
            String mobile,
            String code,
            String sign,
            ApiCallback<JudeSFDataEntity> apiCallback);


    /**
     *  判断单个信息是否完善
     */
    void basicCompletenessRequest(
                               String lingquLoanTotal,
                               String lingquLoanTime,
                           int lingquWay,

            ApiCallback<RequestWrapEntity> apiCallback);

/**
 *  创建短信业务
 */
void createSmsInviteRequest(String mobile,ApiCallback<RequestWrapEntity> apiCallback);



    /**
     *  获取评论点赞
     */
    void commentLikeRequest(int type,int commentId, ApiCallback<ThumbsUpDataEntity> apiCallback);


    /*
   * 获取id新闻信息接口
   */
    void getNewsById(int id, ApiCallback<NewsByIdDataEntity> apicallback);



    /**
     *  获取极速贷匹配结果
     */
    void extraMatchResultRequest(String loanMoney,String loanTimes,int useType, int pageSize, int pageNum,ApiCallback<MatchResultDataEntity> apiCallback);
    /**
     *  获取极速贷数据
     */
    void matchDataRequest(ApiCallback<MatchdataAllEntity> apiCallback);
    /**
     *  获取计算器
     */
    void getCalculatorData(int productId, ApiCallback<CalculatorDataEntity> apiCallback);
    /**
     *  公告列表
     */
    void getNoticeList(  ApiCallback<NoticeListDataEntity> apiCallback);


    /**
     *  验证银行名称
     */
    void validateBankName(String cardNum,String name,ApiCallback<ValidateBankDataEntity> apiCallback);

    /**
     *  更新激活用户
     */
    void updateActiveUserRequest(ApiCallback<RequestWrapEntity> apiCallback);
    /**
     *  描述：查询信用兑换记录
     */

    void  searchCreditCashRequest(ApiCallback<ExchangeIntegralAllEntity> apiCallback);

    //描述：获取开屏图片
    void popupRequest(int type,ApiCallback<PopupEntity> apiCallback);

    //描述：将极光registrationid缓存至后台
    void putRegistrationidcacheRequest(String registrationid,ApiCallback<RequestWrapEntity> apiCallback);
}
