/*
 * Declares the app's server requests. Each method returns void and takes an HttpListener typed
 * with the entity class that carries its result, so callers get data only through that listener.
 * Several calls share a result type: RequestWrapEntity for most post methods, UpdataBaseDataEntity
 * for the three update methods, and ProductDaQuanDataEntity for the product list queries. Paging
 * arguments are named and ordered differently from method to method, which matters because most of
 * them are plain ints or Strings that the compiler cannot tell apart.
 */
package com.misara.net;

import com.library.network.other.HttpListener;
import com.misara.entity.AccountRuleAllEntity;
import com.misara.entity.ActionAllEntity;
import com.misara.entity.AuditAllDataEntity;
import com.misara.entity.BannerDataEntity;
import com.misara.entity.BorrowMoneyDataEntity;
import com.misara.entity.ByaccouDataEntity;
import com.misara.entity.CalculatorDataEntity;
import com.misara.entity.CardAllDataEntity;
import com.misara.entity.ChangeShenFenDataEntity;
import com.misara.entity.ClassificatioEntity;
import com.misara.entity.CollInformationAllDataEntity;
import com.misara.entity.CollectionProductEntity;
import com.misara.entity.CommentlistDataEntity;
import com.misara.entity.CommentstarDataEntity;
import com.misara.entity.CommonSenseDataEntity;
import com.misara.entity.CrashMoneyAllEntity;
import com.misara.entity.ExchangeIntegralAllEntity;
import com.misara.entity.FetchInviteLogTotalEntity;
import com.misara.entity.FetchbanksDataEntity;
import com.misara.entity.FetchbasicsDataEntity;
import com.misara.entity.FetchidentDataEntity;
import com.misara.entity.FetchnewsAllEntity;
import com.misara.entity.GeetesEntity;
import com.misara.entity.InducedCarouseleDataTatolEntity;
import com.misara.entity.InviteAllEntity;
import com.misara.entity.JFShareDataEntity;
import com.misara.entity.JudeSFDataEntity;
import com.misara.entity.LoadTypeAllEntity;
import com.misara.entity.MatchImageDataEntity;
import com.misara.entity.MatchResultEntity;
import com.misara.entity.MatchdataAllEntity;
import com.misara.entity.NewProductDataAllEntity;
import com.misara.entity.NewSmsDataEntity;
import com.misara.entity.OauthDataEntity;
import com.misara.entity.PopupEntity;
import com.misara.entity.ProductDaQuanDataEntity;
import com.misara.entity.ProductDataDetilsEntity;
import com.misara.entity.QueryCommentAllEntity;
import com.misara.entity.RaidersAllDataEntity;
import com.misara.entity.RequestWrapEntity;
import com.misara.entity.SDZJhotDataAllEntity;
import com.misara.entity.SendnoticeListEntity;
import com.misara.entity.SmsDataEntity;
import com.misara.entity.SpeciaAllDataEntity;
import com.misara.entity.StrategyListDataEntity;
import com.misara.entity.ThumbsUpDataEntity;
import com.misara.entity.UpdataBaseDataEntity;
import com.misara.entity.UserLoginDataEntity;
import com.misara.entity.UserMoneyAllEntity;
import com.misara.entity.UserScoreDataEntity;
import com.misara.entity.UseraccountAllEntity;
import com.misara.entity.VersionDataEntity;
import com.misara.entity.ZiXunDataEntity;

public interface RequestApi {
    /**
     * All of productType, pageSize, pageNum and indent are plain ints, so passing them in the wrong
     * order still compiles and asks for a different list or page. Here pageSize comes before
     * pageNum.
     */
    void fetchProductDaQuanFiltered(int productType, int pageSize, int pageNum, int indent, int loanMoney, int loanNeed, String loanHas,
                                    HttpListener<ProductDaQuanDataEntity> callback);

    /**
     * Here too pageSize comes before pageNum, as in fetchProductDaQuanFiltered. Both are ints, so a
     * call that swaps them compiles and sends the two values swapped.
     */
    void fetchCommentList(int productId, int commentType, int pageSize, int pageNum, HttpListener<CommentlistDataEntity> callback);

    /**
     * pageSize comes before pageNum, while fetchFavouriteProducts takes page before num.
     */
    void fetchProductDaQuanPage(int productType, int pageSize, int pageNum, HttpListener<ProductDaQuanDataEntity> callback);

    /**
     * Both amounts are ints and sit side by side, so a call with credits and money swapped still
     * compiles.
     */
    void postCreditCash(int expend_credits, int income_money, HttpListener<RequestWrapEntity> callback);

    void fetchPopup(int position, HttpListener<PopupEntity> callback);

    /**
     * money is the only int; every other field, fee included, goes as a String.
     */
    void submitCash(int money, String account, String cashType, String bankId, String bank, String branch, String fee, HttpListener<RequestWrapEntity> callback);

    void fetchLoadTypes(HttpListener<LoadTypeAllEntity> callback);

    /**
     * The callback comes before adNum here, while in most methods the callback is last.
     * fetchHotDataAll takes no adNum at all.
     */
    void fetchHotData(HttpListener<SDZJhotDataAllEntity> callback, int type);

    /**
     * Unlike fetchProductDaQuanFiltered and fetchProductDaQuanPage, type is a String here, and
     * paging is page then num, the same order as fetchFavouriteProducts.
     */
    void fetchProductDaQuanByType(String type, int page, int num, HttpListener<ProductDaQuanDataEntity> callback);

    /**
     * Takes productId alone, with no userId or token, unlike fetchProductDetails.
     */
    void postApply(String productId, HttpListener<RequestWrapEntity> callback);

    /**
     * userId, token, page, num is the same order as in fetchActions and fetchFavouriteProducts.
     */
    void fetchCollInformation(String userId, String token, int page, int num, HttpListener<CollInformationAllDataEntity> callback);

    void fetchStrategyList(String userId, String token, HttpListener<StrategyListDataEntity> callback);

    /**
     * Returns the same ZiXunDataEntity type as postZiXunCollection.
     */
    void fetchZiXun(String key, String source, String source2, HttpListener<ZiXunDataEntity> callback);

    /**
     * platType follows the callback instead of coming before it, so an argument appended at the
     * end of the call lands after the listener.
     */
    void fetchVersion(String tag, String versionName, String versionId, HttpListener<VersionDataEntity> callback, String platType);

    /**
     * Unlike fetchCommentList, page comes before pageSize here, and all four selectors are
     * Strings.
     */
    void fetchCommentListByIds(String commentid, String level, String type, String typeId, int page, int pageSize, HttpListener<CommentlistDataEntity> callback);

    /**
     * Four Strings in a row, answered with a RequestWrapEntity, while fetchGeetes takes no
     * arguments and returns a GeetesEntity.
     */
    void postGeetesVerify(String challenge, String validate, String seccode, String type, HttpListener<RequestWrapEntity> callback);

    /**
     * Every filter value is a String, including indent, which fetchProductDaQuanFiltered takes as
     * an int. type comes after page and num, just before the callback.
     */
    void fetchProductDaQuanWithFilter(String credit, String flag, String indent, String balance, String balanceTime, int page, int num,
                                      String type, HttpListener<ProductDaQuanDataEntity> callback);

    /**
     * balance and balanceTime appear here and in fetchProductDaQuanWithFilter with the same names
     * and the same String type.
     */
    void fetchMatchResult(String userId, String token, String balance, String balanceTime, String toUse, HttpListener<MatchResultEntity> callback);

    /**
     * These update methods take long runs of positional Strings. The compiler cannot catch
     * neighbouring values passed in each other's slots, for example userId and token, or
     * taobaoCertify and jingdongCertify.
     */
    void updateCertificates(
                        String userId, String token, String taobaoCertify, String jingdongCertify, String tipuxinshenfen,
                        String rengmingyinhangCertify, String huabeiCertify, String providentFundCertify,
                        HttpListener<UpdataBaseDataEntity> callback);

    /**
     * Ten Strings with no userId or token. eduId and eduname, and maritalId and maritalname, come
     * in adjacent pairs.
     */
    void insertComment(String eduId, String eduname, String email, String jobcontact, String jobcontactPhoneNumber, String key, String login, String maritalId,
                         String maritalname, String source, HttpListener<RequestWrapEntity> callback);

    /**
     * This has the same result type as updateCertificates and updateIdentities. The three differ
     * only in which fields they carry; each starts with userId and token.
     */
    void updateBasics(String userId, String token, String realName, String idCard, String sex,
                      String age, String qq, String bank, String bankCard, String zhimaScore,
                      String phoneReal, HttpListener<UpdataBaseDataEntity> callback);

    /**
     * Twenty String fields follow userId and token; isCompanyEmail and isBill are Strings too, not
     * booleans.
     */
    void updateIdentities(String userId, String token, String address, String addressType, String marriage, String emergencyContact,
                          String emergencyContactMobile, String emergencyContactRelation, String schoolName, String studies, String graduateLongYear,
                          String certificate, String companyName, String companyNature, String workingYears, String isCompanyEmail, String monthIncome,
                          String wageWaterProof, String manageTime, String businessLicense, String isBill, String incomeSource, HttpListener<UpdataBaseDataEntity> callback);

    /**
     * The only boolean argument in the interface; flag comes before pwd.
     */
    void postIndentLogin(boolean flag, String pwd, HttpListener<RequestWrapEntity> callback);

    /**
     * specialId sits between pageSize and pageNum, so all three ints are positional neighbours.
     */
    void fetchSpecialList(int pageSize, int specialId, int pageNum, HttpListener<SpeciaAllDataEntity> callback);

    /**
     * pageSize then pageNum, the same order as fetchActionsPage and fetchRaiders.
     */
    void fetchInviteLogTotal(int pageSize, int pageNum, HttpListener<FetchInviteLogTotalEntity> callback);

    void fetchInvites(HttpListener<InviteAllEntity> callback);

    /**
     * Takes only the mobile number; fetchSms and fetchNewSms also take mobile but return their own
     * entity types.
     */
    void postSmsInvite(String mobile, HttpListener<RequestWrapEntity> callback);

    /**
     * Both this and fetchActionsPage return ActionAllEntity. This one sends userId and token with
     * page and num, while fetchActionsPage sends only pageSize and pageNum.
     */
    void fetchActions(String userId, String token, int page, int num, HttpListener<ActionAllEntity> callback);

    void fetchSendNotices(String userId, String token, HttpListener<SendnoticeListEntity> callback);

    /**
     * commentId comes first, then userId and token.
     */
    void fetchThumbsUp(String commentId, String userId, String token, HttpListener<ThumbsUpDataEntity> callback);

    /**
     * token comes last here, after newMobile and smscode, not right after userId.
     */
    void postEditMobile(String userId, String newMobile, String smscode, String token, HttpListener<RequestWrapEntity> callback);

    void fetchActionsPage(int pageSize, int pageNum, HttpListener<ActionAllEntity> callback);

    void fetchUserAccount(HttpListener<UseraccountAllEntity> callback);

    void fetchByAccount(String account, HttpListener<ByaccouDataEntity> callback);

    /**
     * userId and token are Strings here, while fetchProductDaQuanFiltered takes only ints before
     * loanHas. page precedes num.
     */
    void fetchFavouriteProducts(String userId, String token, int page, int num, HttpListener<ProductDaQuanDataEntity> callback);

    /**
     * phoneNum comes before password, as loginWithCredentials takes mobile first and password
     * second. Both are Strings, so a swapped call still compiles.
     */
    void postForgetPwd(String phoneNum, String password, HttpListener<UserLoginDataEntity> callback);

    /**
     * newsId follows userId and token.
     */
    void fetchNews(String userId, String token, String newsId, HttpListener<FetchnewsAllEntity> callback);

    /**
     * indent is a String here, while fetchProductDaQuanFiltered takes an int indent.
     */
    void changeIdentity(String userId, String token, String username, String indent, HttpListener<ChangeShenFenDataEntity> callback);

    void fetchRaiders(int pageSize, int pageNum, HttpListener<RaidersAllDataEntity> callback);

    void fetchAccountRules(HttpListener<AccountRuleAllEntity> callback);

    void fetchCalculator(String productId, HttpListener<CalculatorDataEntity> callback);

    void postBasicCompleteness(String userId, String token, HttpListener<RequestWrapEntity> callback);

    void queryComments(String id, String productId, String typeid, HttpListener<QueryCommentAllEntity> callback);

    /**
     * Compared with fetchBorrowMoney it adds token between userId and productId; both start with
     * platformId.
     */
    void authorizeOauth(String platformId, String userId, String token, String productId, HttpListener<OauthDataEntity> callback);

    void fetchCrashMoney(HttpListener<CrashMoneyAllEntity> callback);

    /**
     * Takes productId alone, as fetchCalculator does.
     */
    void fetchCommentStar(String productId, HttpListener<CommentstarDataEntity> callback);

    void fetchMatchData(String userId, String token, HttpListener<MatchdataAllEntity> callback);

    /**
     * Sends only userId, token and the new password.
     */
    void postModifyPassword(String userId, String token, String password, HttpListener<RequestWrapEntity> callback);

    void fetchExchangeIntegral(HttpListener<ExchangeIntegralAllEntity> callback);

    /**
     * Takes mobile alone; fetchSms adds smsType before mobile and returns SmsDataEntity instead.
     */
    void fetchNewSms(String mobile, HttpListener<NewSmsDataEntity> callback);

    void fetchAuditData(String userId, String token, HttpListener<AuditAllDataEntity> callback);

    /**
     * registrationId sits between userId and token, so the three Strings are positional
     * neighbours.
     */
    void postPushToRedis(String userId, String registrationId, String token, HttpListener<RequestWrapEntity> callback);

    void fetchUserMoney(HttpListener<UserMoneyAllEntity> callback);

    void fetchIdentity(String userId, String token, HttpListener<FetchidentDataEntity> callback);

    /**
     * token comes last, after newsId, unlike fetchNews, which takes userId and token before
     * newsId.
     */
    void postZiXunCollection(String userId, String newsId, String token, HttpListener<ZiXunDataEntity> callback);

    void fetchJFShare(HttpListener<JFShareDataEntity> callback);

    void fetchBasics(String userId, String token, HttpListener<FetchbasicsDataEntity> callback);

    /**
     * token comes before userId here; every other method that takes both puts userId first.
     */
    void fetchCollectionProducts(String token, String userId, String productId, HttpListener<CollectionProductEntity> callback);

    void fetchMatchImages(HttpListener<MatchImageDataEntity> callback);

    /**
     * Argument order is the same as in postForgetPwd: the identifier comes first and the password
     * second.
     */
    void loginWithCredentials(String mobile, String password, HttpListener<UserLoginDataEntity> callback);

    /**
     * Shares JudeSFDataEntity with fetchJudeSFByPair, which has no sign and names its second
     * argument smscode.
     */
    void fetchJudeSF(String mobile, String code, String sign, HttpListener<JudeSFDataEntity> callback);

    void fetchBanks(HttpListener<FetchbanksDataEntity> callback);

    void fetchJudeSFByPair(String mobile, String smscode, HttpListener<JudeSFDataEntity> callback);

    void fetchBorrowMoney(String platformId, String userId, String productId, HttpListener<BorrowMoneyDataEntity> callback);

    void fetchGeetes(HttpListener<GeetesEntity> callback);

    /**
     * smsType comes before mobile.
     */
    void fetchSms(String smsType, String mobile, HttpListener<SmsDataEntity> callback);

    /**
     * Takes userId and token before productId, as fetchNews does with newsId.
     */
    void fetchProductDetails(String userId, String token, String productId, HttpListener<ProductDataDetilsEntity> callback);

    void fetchNewProducts(HttpListener<NewProductDataAllEntity> callback);

    void fetchCommonSense(String userId, String token, HttpListener<CommonSenseDataEntity> callback);

    void fetchHotDataAll(HttpListener<SDZJhotDataAllEntity> callback);

    void fetchUserScore(HttpListener<UserScoreDataEntity> callback);

    void fetchCards(HttpListener<CardAllDataEntity> callback);

    void fetchClassification(HttpListener<ClassificatioEntity> callback);

    void fetchBanners(HttpListener<BannerDataEntity> callback);

    void fetchInducedCarousels(HttpListener<InducedCarouseleDataTatolEntity> callback);
}
