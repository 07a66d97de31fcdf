package com.misara.net;

import com.library.network.other.HttpListener;
import com.misara.api.AccountCashRequest;
import com.misara.api.AccountLoginRequest;
import com.misara.api.AccountRuleRequest;
import com.misara.api.ActionRequest;
import com.misara.api.ApplyRequest;
import com.misara.api.AuditAllDataRequest;
import com.misara.api.BannerRequest;
import com.misara.api.BasiccompletenessRequest;
import com.misara.api.BorrowMoneyRequest;
import com.misara.api.BorrowRequest;
import com.misara.api.ByaccouRequest;
import com.misara.api.CalculatorRequest;
import com.misara.api.CardRequest;
import com.misara.api.CarouselHomePage;
import com.misara.api.ClassificatioRequest;
import com.misara.api.CollInformationRequest;
import com.misara.api.CollInformationRequest2;
import com.misara.api.CollectionRequest;
import com.misara.api.CommentlistRequest;
import com.misara.api.CommentstarRequest;
import com.misara.api.CommonSecseRequest;
import com.misara.api.CrashMoneyRequest;
import com.misara.api.CreditcashRequest;
import com.misara.api.DZRequest;
import com.misara.api.EditMobileRequest;
import com.misara.api.ExchangeScoreRequest;
import com.misara.api.FavouriteProductRequest;
import com.misara.api.FavouriteProductRequest2;
import com.misara.api.FetchInviteLogRequest;
import com.misara.api.FetchbanksRequest;
import com.misara.api.FetchbasicsRequest;
import com.misara.api.FetchidentRequest;
import com.misara.api.FetchnewsRequest;
import com.misara.api.ForgetpwdRequest;
import com.misara.api.GeetesRequest;
import com.misara.api.GeetesVerifyRequest;
import com.misara.api.IndentLoginRequest;
import com.misara.api.InsertcommentRequest;
import com.misara.api.InviteEntityRequest;
import com.misara.api.JFShareRequest;
import com.misara.api.JudeSFRequest;
import com.misara.api.LoadTypeRequest;
import com.misara.api.MatchImageRequest;
import com.misara.api.MatchRequest;
import com.misara.api.MatchResultRequest;
import com.misara.api.ModifyPasswordRequest;
import com.misara.api.MyAccountMoneyRequest;
import com.misara.api.NewProductRequest;
import com.misara.api.NewSmsRequset;
import com.misara.api.OauthRequest;
import com.misara.api.PopupRequest;
import com.misara.api.ProductDetilsRequest;
import com.misara.api.ProductQuanRequest;
import com.misara.api.PushtoredisRequest;
import com.misara.api.QueryCommentRequest;
import com.misara.api.RaidersRequest;
import com.misara.api.SDZJHotRequest;
import com.misara.api.SelproductRequest;
import com.misara.api.SendnoticeListRequest;
import com.misara.api.ShowInfoRequest;
import com.misara.api.SmsRequset;
import com.misara.api.SmsinviteRequest;
import com.misara.api.SpeciaListRequest;
import com.misara.api.StrategyRequest;
import com.misara.api.TwoJudeSFRequest;
import com.misara.api.UpdatSHRequest;
import com.misara.api.UpdateBasicsRequest;
import com.misara.api.UserAccountRequest;
import com.misara.api.UserScoreRequest;
import com.misara.api.VersionRequest;
import com.misara.api.XinYongRequest;
import com.misara.api.ZiXunCollectionRequest;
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
 * Each method builds a new request object and passes its arguments straight to it. The class has
 * no fields, so nothing carries over between calls. Every method is void; results reach the caller
 * only through the HttpListener.
 */
public class ApiServiceImpl implements RequestApi {

	/**
	 * userId is an int here, unlike most methods in this class, which take it as a String.
	 */
	@Override
	public void fetchPopup(int userId, HttpListener<PopupEntity> httpListener) {
		 new PopupRequest().getPopupEntity(userId,httpListener);
	}

	/**
	 * This overload takes the listener first, then the page. fetchHotDataAll uses the same
	 * SDZJHotRequest without a page number, so keep the two overloads distinct when changing
	 * signatures.
	 */
	@Override
	public void fetchHotData(HttpListener<SDZJhotDataAllEntity> listener, int pageNum) {
		new SDZJHotRequest().getHotList(listener,pageNum);
	}

	@Override
	public void fetchZiXun(String userId, String page, String pageSize, HttpListener<ZiXunDataEntity> listener) {
		// No request is sent here.
   }

	@Override
	public void fetchLoadTypes(HttpListener<LoadTypeAllEntity> listener) {
		new LoadTypeRequest().getLoadTypes(listener);
	}

	@Override
	public void fetchStrategyList(String cardDataId, String pageNum, HttpListener<StrategyListDataEntity> listener) {
		new StrategyRequest().getNewGL(cardDataId,pageNum,listener);
	}

	@Override
	public void postRequestByKey(String userId, HttpListener<RequestWrapEntity> listener) {
		new ApplyRequest().getApply(userId,listener);
	}

	@Override
	public void fetchSendNotices(String meminfo, String memid, HttpListener<SendnoticeListEntity> listener) {
		new SendnoticeListRequest().getNoticeList(meminfo,memid,listener);
	}

	@Override
	public void postRequestByName(String device, HttpListener<RequestWrapEntity> listener) {
		new SmsinviteRequest().sendMobile(device,listener);
	}

	/**
	 * memberId and browser are both ints and are forwarded in this order. Swapping them compiles
	 * but sends each value under the other's name.
	 */
	@Override
	public void postRequestWrap(int memberId, int browser, HttpListener<RequestWrapEntity> listener) {
		new CreditcashRequest().creditcash(memberId,browser,listener);
	}

	@Override
	public void fetchInvites(HttpListener<InviteAllEntity> listener) {
		new InviteEntityRequest().getInvitedInfo(listener);
	}

	/**
	 * page comes before ver, matching FetchInviteLogRequest.getFetchLogs. Both are ints, so a swap
	 * is not caught at compile time.
	 */
	@Override
	public void fetchInviteLogTotal(int page, int ver, HttpListener<FetchInviteLogTotalEntity> listener) {
		new FetchInviteLogRequest().getFetchLogs(page,ver,listener);
	}

	/**
	 * memId is the only int; the six Strings are forwarded in order to
	 * AccountCashRequest.submitTX. The same types mean a swapped argument is caught only at
	 * runtime.
	 */
	@Override
	public void submitForm(int memId, String account, String password, String bankAccount, String cid, String moble, String burse, HttpListener<RequestWrapEntity> listener) {
		new AccountCashRequest().submitTX(memId,account,password,bankAccount,cid,moble,burse,listener);
	}

	@Override
	public void fetchUserAccount(HttpListener<UseraccountAllEntity> listener) {
		new UserAccountRequest().getAccountMoney(listener);
	}

	@Override
	public void fetchAccountRules(HttpListener<AccountRuleAllEntity> listener) {
		new AccountRuleRequest().getRule(listener);
	}

	@Override
	public void fetchCrashMoney(HttpListener<CrashMoneyAllEntity> listener) {
		new CrashMoneyRequest().getCrashMoney(listener);
	}

	@Override
	public void fetchExchangeIntegral(HttpListener<ExchangeIntegralAllEntity> listener) {
		new ExchangeScoreRequest().getExchageScore(listener);
	}

	@Override
	public void fetchUserMoney(HttpListener<UserMoneyAllEntity> listener) {
		new MyAccountMoneyRequest().getMyScoreMoney(listener);
	}

	@Override
	public void fetchThumbsUp(String cardSCommentId, String userId, String status, HttpListener<ThumbsUpDataEntity> listener) {
		new DZRequest().dianzan(cardSCommentId,userId,status,listener);
   }

	@Override
	public void fetchNews(String debtPrice, String shopNum, String dataID, HttpListener<FetchnewsAllEntity> listener) {
		new FetchnewsRequest().fetchApplinkNewsId(debtPrice,shopNum,dataID,listener);
	}

	@Override
	public void queryComments(String routetype, String cardSId, String farmerid, HttpListener<QueryCommentAllEntity> listener) {
		new QueryCommentRequest().queryComment(cardSId,listener);
	}

	@Override
	public void fetchJFShare(HttpListener<JFShareDataEntity> listener) {
		new JFShareRequest().getScoreShare(listener);
	}

	@Override
	public void postRequestTriple(String oldpwd, String dataID, String userId, HttpListener<RequestWrapEntity> listener) {
		new ModifyPasswordRequest().modifyOk(oldpwd,dataID,userId,listener);
	}

	@Override
	public void loginUser(String password, String mobile, HttpListener<UserLoginDataEntity> listener) {
		new ForgetpwdRequest().forgetpwd(password,mobile,listener);
	}

	/**
	 * The five Strings go to MatchResultRequest in declared order. version is first, unlike
	 * fetchVersion, where it is also first but the listener is not last.
	 */
	@Override
	public void fetchMatchResult(String version, String id, String search, String age, String sex, HttpListener<MatchResultEntity> listener) {
		new MatchResultRequest().getMatchRelust(version,id,search,age,sex,listener);
	}

	@Override
	public void postRequestPair(String suuid, String create, HttpListener<RequestWrapEntity> listener) {
		new BasiccompletenessRequest().iswanzheng(suuid,create,listener);
	}

	@Override
	public void fetchMatchImages(HttpListener<MatchImageDataEntity> listener) {
		new MatchImageRequest().getMatchImage(listener);
	}

	@Override
	public void fetchMatchData(String sex, String palnCard, HttpListener<MatchdataAllEntity> listener) {
		new MatchRequest().getMatch(sex,palnCard,listener);
	}

	/**
	 * The eight String values are forwarded positionally to UpdatSHRequest.submitAutoSH. The order
	 * of the declared parameters is the order sent.
	 */
	@Override
	public void updateBaseData(String industry, String work, String yaTag, String wu4, String wuWu1, String usetag, String usdtg, String depttag, HttpListener<UpdataBaseDataEntity> listener) {
		new UpdatSHRequest().submitAutoSH(industry,work,yaTag,wu4,wuWu1,usetag,usdtg,depttag,listener);
	}

	@Override
	public void fetchAuditData(String deptId, String farmerid, HttpListener<AuditAllDataEntity> listener) {
		new AuditAllDataRequest().getAuditInfo(deptId,farmerid,listener);
	}

	/**
	 * All 22 values are forwarded to XinYongRequest.submitXY in declared order, and nearly all are
	 * Strings. Swapping two of them at a call site or here still compiles, so any reordering must
	 * change both ends together.
	 */
	@Override
	public void updateBaseDataFull(String deptcode, String code, String token, String number, String iimage, String idimage, String imgApt, String imgBpt, String dateRault, String uzCode, String vdtitle, String dltitle, String basicsTag, String basics1, String basics2, String basics3, String basics4, String basics5, String basics6, String userId, String name, String other, HttpListener<UpdataBaseDataEntity> listener) {
		new XinYongRequest().submitXY(deptcode,code,token,number,iimage,idimage,imgApt,imgBpt,dateRault,uzCode,vdtitle,dltitle,basicsTag,basics1,basics2,basics3,basics4,basics5,basics6,userId,name,other,listener);
	}

	@Override
	public void fetchIdentity(String newQcat, String routetype, HttpListener<FetchidentDataEntity> listener) {
		new FetchidentRequest().getXYXX(newQcat,routetype,listener);
	}

	/**
	 * The eleven String values go to UpdateBasicsRequest.submitInfo in the same order. A
	 * transposed pair compiles without warning, so the order here must match the request's
	 * parameters.
	 */
	@Override
	public void updateBaseDataExtended(String cardselpro, String yaodong, String nowaps, String isno, String ides, String ydcheng, String farmerid, String applybank, String apyname, String applycard, String visatime, HttpListener<UpdataBaseDataEntity> listener) {
		new UpdateBasicsRequest().submitInfo(cardselpro,yaodong,nowaps,isno,ides,ydcheng,farmerid,applybank,apyname,applycard,visatime,listener);
	}

	@Override
	public void fetchBanks(HttpListener<FetchbanksDataEntity> listener) {
		new FetchbanksRequest().getBankList(listener);
	}

	@Override
	public void fetchByAccount(String version, HttpListener<ByaccouDataEntity> listener) {
		new ByaccouRequest().getBankName(version,listener);
	}

	@Override
	public void fetchBasics(String dataID, String shopNum, HttpListener<FetchbasicsDataEntity> listener) {
		new FetchbasicsRequest().getFetchbasicsInfo(dataID,shopNum,listener);
	}

	@Override
	public void loginWithCredentials(String account, String password, HttpListener<UserLoginDataEntity> listener) {
		new AccountLoginRequest().AccountLogin(account,password,listener);
	}

	@Override
	public void postFourFieldRequest(String draww, String birthday, String sex, String un, HttpListener<RequestWrapEntity> listener) {
		new GeetesVerifyRequest().getCheckSecond(draww,birthday,sex,un,listener);
	}

	@Override
	public void fetchGeetes(HttpListener<GeetesEntity> listener) {
		new GeetesRequest().getYZ(listener);
	}

	@Override
	public void fetchCommentListByIds(String routetype, String cardSId, String farmerid, String shopNum, int page, int isday, HttpListener<CommentlistDataEntity> listener) {
		// The request object is created but never sent.
		new CommentlistRequest();
	}
	/**
	 * The ints go as appType, isday, page, pageSize. fetchCommentListByIds takes page before
	 * isday, so the two orders differ.
	 */
	@Override
	public void fetchCommentList(int appType, int isday, int page, int pageSize, HttpListener<CommentlistDataEntity> listener) {
		new CommentlistRequest().getCommentList(appType,isday,page,pageSize,listener);
	}

	@Override
	public void fetchCalculator(String carslua, HttpListener<CalculatorDataEntity> listener) {
		new CalculatorRequest().getCalcute(carslua,listener);
	}

	@Override
	public void fetchCommentStar(String urlhunl, HttpListener<CommentstarDataEntity> listener) {
		new CommentstarRequest().getStar(urlhunl,listener);
	}

	@Override
	public void fetchNewProducts(HttpListener<NewProductDataAllEntity> listener) {
		new NewProductRequest().getNewProductList(listener);
	}

	/**
	 * page then proper, both ints, forwarded in that order.
	 */
	@Override
	public void fetchActionsPage(int page, int proper, HttpListener<ActionAllEntity> listener) {
		new ActionRequest().getActionList(page,proper,listener);
	}

	/**
	 * The same request class as fetchHotData, called without a page number.
	 */
	@Override
	public void fetchHotDataAll(HttpListener<SDZJhotDataAllEntity> listener) {
		new SDZJHotRequest().getHotList(listener);
	}

	@Override
	public void postRequestTripleF(String datTitle, String IMEI, String allTitle, HttpListener<RequestWrapEntity> listener) {
		new PushtoredisRequest().sendJG(datTitle,IMEI,allTitle,listener);
	}

	/**
	 * The listener is not the last parameter here; sch_num follows it, matching the order
	 * VersionRequest.checkVersition expects. Keep the order when adding parameters, since callers
	 * pass them by position.
	 */
	@Override
	public void fetchVersion(String version, String typ, String versionName, HttpListener<VersionDataEntity> listener, String sch_num) {
		new VersionRequest().checkVersition(version,typ,versionName,listener,sch_num);
	}

	@Override
	public void submitQuadRequest(String deptId, String farmerid, String traceCode, String msg, HttpListener<RequestWrapEntity> listener) {
		new EditMobileRequest().modiPhone(deptId,farmerid,traceCode,msg,listener);
	}

	@Override
	public void changeIdentity(String shebeiNumber, String bankIdTwo, String bankIdOne, String bankIdThree, HttpListener<ChangeShenFenDataEntity> listener) {
		new ShowInfoRequest().getUserInfo(shebeiNumber,bankIdTwo,bankIdOne,bankIdThree,listener);
	}

	/**
	 * The ten String values pass positionally to InsertcommentRequest.addComment. Reordering one
	 * side and not the other compiles but sends fields under the wrong names.
	 */
	@Override
	public void postLongRequest(String version, String memObj, String sign, String trace, String sdzjIp, String ghProductImg, String catid, String usID, String dataID, String cardDataId, HttpListener<RequestWrapEntity> listener) {
		new InsertcommentRequest().addComment(version,memObj,sign,trace,sdzjIp,ghProductImg,catid,usID,dataID,cardDataId,listener);
	}

	@Override
	public void authorizeOauth(String tockens, String typ, String sexLeble, String shebeiNumber, HttpListener<OauthDataEntity> listener) {
		new OauthRequest().oautchRenZheng(tockens,typ,sexLeble,shebeiNumber,listener);
	}

	@Override
	public void fetchCollInformation(String uid, String typ, int page, int pageSize, HttpListener<CollInformationAllDataEntity> listener) {
		 new CollInformationRequest().getCollInformationList(uid,typ,page,pageSize,listener);
   }

	/**
	 * CollInformationRequest2 takes the same argument shape as CollInformationRequest in
	 * fetchCollInformation but delivers ActionAllEntity. The two are not interchangeable.
	 */
	@Override
	public void fetchActions(String uid, String typ, int page, int pageSize, HttpListener<ActionAllEntity> listener) {
		 new CollInformationRequest2().getCollInformationList(uid,typ,page,pageSize,listener);
   }

	@Override
	public void fetchZiXunByType(String myId, String otherId, String uid, HttpListener<ZiXunDataEntity> listener) {
		  new ZiXunCollectionRequest().zixunCollection(myId,otherId,uid,listener);
  }

	@Override
	public void fetchCollectionProducts(String uid, String typ, String saaId, HttpListener<CollectionProductEntity> listener) {
		new CollectionRequest().getCollections(uid,typ,saaId,listener);
	}

	/**
	 * cardSId is a String and farmerid and shopNum are ints here. fetchProductDaQuanPage uses
	 * FavouriteProductRequest2 with all-int arguments and no shopNum. Pick the method whose types
	 * the caller already has.
	 */
	@Override
	public void fetchProductDaQuanByRange(String routetype, String cardSId, int farmerid, int shopNum, HttpListener<ProductDaQuanDataEntity> listener) {
		new FavouriteProductRequest().getCollectionList(routetype,cardSId,farmerid,shopNum,listener);
	}

	/**
	 * All three ids are ints, and FavouriteProductRequest2 receives no shopNum, unlike
	 * fetchProductDaQuanByRange.
	 */
	@Override
	public void fetchProductDaQuanPage(int routetype, int cardSId, int farmerid, HttpListener<ProductDaQuanDataEntity> listener) {
		new FavouriteProductRequest2().getCollectionList(routetype,cardSId,farmerid,listener);
	}
	@Override
	public void fetchUserScore(HttpListener<UserScoreDataEntity> listener) {
		new UserScoreRequest().getScoreUser(listener);
	}

	/**
	 * The boolean is forwarded unchanged as the first argument of IndentLoginRequest.indentlogin.
	 */
	@Override
	public void postRequestWithFlag(boolean performNeedToSuipay, String fcontentbook, HttpListener<RequestWrapEntity> listener) {
		new IndentLoginRequest().indentlogin(performNeedToSuipay,fcontentbook,listener);
	}

	/**
	 * Three-value variant through TwoJudeSFRequest. fetchJudeSFByPair sends only realName and
	 * certno through JudeSFRequest, and both report through JudeSFDataEntity.
	 */
	@Override
	public void fetchJudeSF(String cardNumber, String realName, String certno, HttpListener<JudeSFDataEntity> listener) {
		new TwoJudeSFRequest().judeSF(cardNumber,realName,certno,listener);
	}

	/**
	 * Two-value variant: no cardNumber is sent.
	 */
	@Override
	public void fetchJudeSFByPair(String realName, String certno, HttpListener<JudeSFDataEntity> listener) {
		new JudeSFRequest().judeSF(realName,certno,listener);
	}

	/**
	 * SmsRequset needs a merchantID as well as insignia. fetchNewSms sends insignia alone through
	 * NewSmsRequset and yields a different entity type.
	 */
	@Override
	public void fetchSms(String insignia, String merchantID, HttpListener<SmsDataEntity> listener) {
		new SmsRequset().getSmsCode(insignia,merchantID,listener);
	}

	/**
	 * Only insignia is forwarded; the result type is NewSmsDataEntity, not SmsDataEntity.
	 */
	@Override
	public void fetchNewSms(String insignia, HttpListener<NewSmsDataEntity> listener) {
		new NewSmsRequset().getSmsCode(insignia,listener);
	}

	@Override
	public void fetchCommonSense(String SCardID, String declaration, HttpListener<CommonSenseDataEntity> listener) {
		new CommonSecseRequest().getCommonList(SCardID,declaration,listener);
	}

	/**
	 * debtPrice and shopNum are ints in this variant, while fetchNews takes them as Strings.
	 * Convert before calling, not here.
	 */
	@Override
	public void fetchProductDaQuanWithFilter(String userId, String dataId, String qcat, String ghcard, String stage, int debtPrice, int shopNum, String is, HttpListener<ProductDaQuanDataEntity> listener) {
		new SelproductRequest().getSerchProductList(userId,dataId,qcat,ghcard,stage,debtPrice,shopNum,is,listener);
	}

	@Override
	public void fetchCards(HttpListener<CardAllDataEntity> listener) {
		new CardRequest().getCardList(listener);
	}

	/**
	 * IMEI is an int here and is forwarded as such to BorrowRequest.getProductList, between
	 * password and shopNum.
	 */
	@Override
	public void fetchProductDaQuanByKey(String password, int IMEI, int shopNum, HttpListener<ProductDaQuanDataEntity> listener) {
		new BorrowRequest().getProductList(password,IMEI,shopNum,listener);
	}

	@Override
	public void fetchBorrowMoney(String userId, String dataId, String oldpwd, HttpListener<BorrowMoneyDataEntity> listener) {
		new BorrowMoneyRequest().getAppLink(userId,dataId,oldpwd,listener);
	}

	/**
	 * The min/max pairs are passed through unchecked. Whatever ordering ProductQuanRequest needs
	 * between minAge and maxAge, or minLoan and maxLoan, must hold at the call site.
	 */
	@Override
	public void fetchProductDaQuanFiltered(int versionCode, int selectedStage, int minAge, int maxAge, int minLoan, int maxLoan, String is, HttpListener<ProductDaQuanDataEntity> listener) {
		new ProductQuanRequest().getProductList(versionCode,selectedStage,minAge,maxAge,minLoan,maxLoan,is,listener);
	}

	@Override
	public void fetchProductDetails(String datawww, String againPwd, String user_id, HttpListener<ProductDataDetilsEntity> listener) {
		new ProductDetilsRequest().getProductDetils(datawww,againPwd,user_id,listener);
	}

	/**
	 * typstr, pageNum and dataID are all ints and are forwarded in this order, so a swap compiles
	 * silently.
	 */
	@Override
	public void fetchSpecialList(int typstr, int pageNum, int dataID, HttpListener<SpeciaAllDataEntity> listener) {
		new SpeciaListRequest().getSpeciaList(typstr,pageNum,dataID,listener);
	}

	@Override
	public void fetchClassification(HttpListener<ClassificatioEntity> listener) {
		new ClassificatioRequest().getClassificatio(listener);
	}

	@Override
	public void fetchBanners(HttpListener<BannerDataEntity> listener) {
		new BannerRequest().getBannerList(listener);
	}

	@Override
	public void fetchInducedCarousels(HttpListener<InducedCarouseleDataTatolEntity> listener) {
		new CarouselHomePage().getCarouselList(listener);
	}

	/**
	 * pageNum precedes isTag. Both are ints, so the order must match
	 * RaidersRequest.getRaidersList.
	 */
	@Override
	public void fetchRaiders(int pageNum, int isTag, HttpListener<RaidersAllDataEntity> listener) {
		new RaidersRequest().getRaidersList(pageNum,isTag,listener);
	}
}
