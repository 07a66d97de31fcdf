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

/**
 * No method returns a value. Each result arrives only through the callback, and the HttpListener
 * type argument fixes the entity type. Many different operations answer with RequestWrapEntity, so
 * the response type alone does not tell which call produced it.
 */
public interface RequestApi {
    /**
     * All of startPrice, endPrice, pageSize and page are plain ints, so passing them in the wrong
     * order still compiles and asks for a different range or page. Here pageSize comes before
     * page.
     */
    void fetchProductDaQuanFiltered(int startPrice, int endPrice, int pageSize, int page, int loanPeriodType, int loanType, String keywords,
                                    HttpListener<ProductDaQuanDataEntity> callback);

    /**
     * Here page comes before pageSize, the reverse of fetchProductDaQuanFiltered. A call copied
     * from that method compiles and sends the two values swapped.
     */
    void fetchCommentList(int type, int loanId, int page, int pageSize, HttpListener<CommentlistDataEntity> callback);

    /**
     * Page number is first and page size second, the opposite order to fetchProductDaQuanByRange.
     */
    void fetchProductDaQuanPage(int loanPeriodType, int pages, int pageSize, HttpListener<ProductDaQuanDataEntity> callback);

    void postRequestWrap(int sign, int page, HttpListener<RequestWrapEntity> callback);

    void fetchPopup(int step, HttpListener<PopupEntity> callback);

    void submitForm(int mobileCode, String quizTypeId, String mobile, String idCard, String name, String code, String basicsList, HttpListener<RequestWrapEntity> callback);

    void fetchLoadTypes(HttpListener<LoadTypeAllEntity> callback);

    /**
     * The callback comes before type here, while in most methods the callback is last.
     * fetchHotDataAll takes no type at all.
     */
    void fetchHotData(HttpListener<SDZJhotDataAllEntity> callback, int type);

    void fetchProductDaQuanByKey(String key, int seconds, int pageSize, HttpListener<ProductDaQuanDataEntity> callback);

    void postRequestByKey(String key, HttpListener<RequestWrapEntity> callback);

    void fetchCollInformation(String type, String loanId, int page, int pageSize, HttpListener<CollInformationAllDataEntity> callback);

    void fetchStrategyList(String loanPeriodType, String status, HttpListener<StrategyListDataEntity> callback);

    void fetchZiXun(String key, String source, String source2, HttpListener<ZiXunDataEntity> callback);

    /**
     * msg follows the callback instead of coming before it, so an argument appended at the end of
     * the call lands after the listener.
     */
    void fetchVersion(String version, String code, String status, HttpListener<VersionDataEntity> callback, String msg);

    void fetchCommentListByIds(String commentid, String level, String type, String typeId, int page, int pageSize, HttpListener<CommentlistDataEntity> callback);

    void postFourFieldRequest(String idCard, String keywords, String percent, String status, HttpListener<RequestWrapEntity> callback);

    void fetchProductDaQuanWithFilter(String loanType, String loanPeriodType, String repayWayId, String code, String rootId, int pages, int pageSize,
                                      String keywords, HttpListener<ProductDaQuanDataEntity> callback);

    void fetchMatchResult(String idCard, String name, String authorize, String code, String isUploadResult, HttpListener<MatchResultEntity> callback);

    /**
     * These update methods take long runs of positional Strings. The compiler cannot catch
     * neighbouring values passed in each other's slots, for example cityId and cityName, or
     * districtId and districtName.
     */
    void updateBaseData(
                        String cityId, String cityName, String districtId, String districtName, String address, String jobId, String jobname, String key,
                        HttpListener<UpdataBaseDataEntity> callback);

    void postLongRequest(String eduId, String eduname, String email, String jobcontact, String jobcontactPhoneNumber, String key, String login, String maritalId,
                         String maritalname, String source, HttpListener<RequestWrapEntity> callback);

    /**
     * This has the same result type as updateBaseData and updateBaseDataFull. The three differ
     * only in which fields they carry, and the key moves from last among the strings here to
     * first.
     */
    void updateBaseDataExtended(String key, String companyCityId, String companyCityName, String companyDistrictId, String companyDistrictName,
                                String companyName, String companyPhone, String companyProvinceId, String companyProvinceName, String companyStreet,
                                String cityId, HttpListener<UpdataBaseDataEntity> callback);

    /**
     * There are twenty-two String arguments in a row. Adding, removing or reordering one shifts
     * every later value for every caller with no compile error.
     */
    void updateBaseDataFull(String key, String companyCityId, String companyCityName, String companyDistrictId, String companyDistrictName, String companyName,
                            String companyPhone, String companyProvinceId, String companyProvinceName, String companyId, String email, String gzLoanMonthIncomeId, String gas,
                            String homeownership, String outstandingDebitId, String loanamountId, String official, String permite, String provinceName, String purposeId, String service,
                            String workType, HttpListener<UpdataBaseDataEntity> callback);

    void postRequestWithFlag(boolean silent, String key, HttpListener<RequestWrapEntity> callback);

    void fetchSpecialList(int accountId, int pages, int pageSize, HttpListener<SpeciaAllDataEntity> callback);

    void fetchInviteLogTotal(int status, int mcode, HttpListener<FetchInviteLogTotalEntity> callback);

    void fetchInvites(HttpListener<InviteAllEntity> callback);

    void postRequestByName(String name, HttpListener<RequestWrapEntity> callback);

    void fetchActions(String pagecount, String pagetype, int page, int pageSize, HttpListener<ActionAllEntity> callback);

    void fetchSendNotices(String user_id, String status, HttpListener<SendnoticeListEntity> callback);

    void fetchThumbsUp(String thumbsUp, String type, String commentid, HttpListener<ThumbsUpDataEntity> callback);

    void submitQuadRequest(String code, String mobile, String password, String type, HttpListener<RequestWrapEntity> callback);

    void fetchActionsPage(int pages, int pageSize, HttpListener<ActionAllEntity> callback);

    void fetchUserAccount(HttpListener<UseraccountAllEntity> callback);

    void fetchByAccount(String id, HttpListener<ByaccouDataEntity> callback);

    /**
     * start and end are Strings here, while fetchProductDaQuanFiltered takes its range as ints.
     * pageSize again precedes page.
     */
    void fetchProductDaQuanByRange(String start, String end, int pageSize, int page, HttpListener<ProductDaQuanDataEntity> callback);

    /**
     * password comes before username, while loginWithCredentials takes phone first and password
     * second. Both are Strings, so a swapped call still compiles.
     */
    void loginUser(String password, String username, HttpListener<UserLoginDataEntity> callback);

    void fetchNews(String identid, String typevalue, String state, HttpListener<FetchnewsAllEntity> callback);

    void changeIdentity(String id, String identType, String status, String moible, HttpListener<ChangeShenFenDataEntity> callback);

    void fetchRaiders(int rootId, int pageSize, HttpListener<RaidersAllDataEntity> callback);

    void fetchAccountRules(HttpListener<AccountRuleAllEntity> callback);

    void fetchCalculator(String showPopup, HttpListener<CalculatorDataEntity> callback);

    void postRequestPair(String nickname, String phone, HttpListener<RequestWrapEntity> callback);

    void queryComments(String id, String status, String typeid, HttpListener<QueryCommentAllEntity> callback);

    void authorizeOauth(String accessToken, String email, String unionId, String nickname, HttpListener<OauthDataEntity> callback);

    void fetchCrashMoney(HttpListener<CrashMoneyAllEntity> callback);

    void fetchCommentStar(String id, HttpListener<CommentstarDataEntity> callback);

    void fetchMatchData(String token, String account, HttpListener<MatchdataAllEntity> callback);

    void postRequestTriple(String myAccount, String sourceAccount, String status, HttpListener<RequestWrapEntity> callback);

    void fetchExchangeIntegral(HttpListener<ExchangeIntegralAllEntity> callback);

    void fetchNewSms(String scores, HttpListener<NewSmsDataEntity> callback);

    void fetchAuditData(String labelType, String loanId, HttpListener<AuditAllDataEntity> callback);

    void postRequestTripleF(String my_loanId, String lang, String status, HttpListener<RequestWrapEntity> callback);

    void fetchUserMoney(HttpListener<UserMoneyAllEntity> callback);

    void fetchIdentity(String identid, String identType, HttpListener<FetchidentDataEntity> callback);

    void fetchZiXunByType(String key, String source, String itemid, HttpListener<ZiXunDataEntity> callback);

    void fetchJFShare(HttpListener<JFShareDataEntity> callback);

    void fetchBasics(String remindType, String remindvalue, HttpListener<FetchbasicsDataEntity> callback);

    void fetchCollectionProducts(String pagecount, String pagetype, String status, HttpListener<CollectionProductEntity> callback);

    void fetchMatchImages(HttpListener<MatchImageDataEntity> callback);

    /**
     * Argument order is the reverse of loginUser: the identifier comes first and the password
     * second.
     */
    void loginWithCredentials(String phone, String password, HttpListener<UserLoginDataEntity> callback);

    void fetchJudeSF(String auth, String account, String pageType, HttpListener<JudeSFDataEntity> callback);

    void fetchBanks(HttpListener<FetchbanksDataEntity> callback);

    void fetchJudeSFByPair(String isAuth, String id, HttpListener<JudeSFDataEntity> callback);

    void fetchBorrowMoney(String pageType, String account, String status, HttpListener<BorrowMoneyDataEntity> callback);

    void fetchGeetes(HttpListener<GeetesEntity> callback);

    void fetchSms(String mobile, String code, HttpListener<SmsDataEntity> callback);

    void fetchProductDetails(String version, String origin, String id, HttpListener<ProductDataDetilsEntity> callback);

    void fetchNewProducts(HttpListener<NewProductDataAllEntity> callback);

    void fetchCommonSense(String typeid, String t1v, HttpListener<CommonSenseDataEntity> callback);

    void fetchHotDataAll(HttpListener<SDZJhotDataAllEntity> callback);

    void fetchUserScore(HttpListener<UserScoreDataEntity> callback);

    void fetchCards(HttpListener<CardAllDataEntity> callback);

    void fetchClassification(HttpListener<ClassificatioEntity> callback);

    void fetchBanners(HttpListener<BannerDataEntity> callback);

    void fetchInducedCarousels(HttpListener<InducedCarouseleDataTatolEntity> callback);
}
