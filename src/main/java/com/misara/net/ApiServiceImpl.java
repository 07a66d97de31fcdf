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
	 * position is an int here, although PopupRequest sends it as a String.
	 */
	@Override
	public void fetchPopup(int position, HttpListener<PopupEntity> httpListener) {
		 new PopupRequest().getPopupEntity(position,httpListener);
	}

	/**
	 * This overload takes the listener first, then the count. fetchHotDataAll uses the same
	 * SDZJHotRequest without a count, so keep the two overloads distinct when changing
	 * signatures.
	 */
	@Override
	public void fetchHotData(HttpListener<SDZJhotDataAllEntity> listener, int adNum) {
		new SDZJHotRequest().getHotList(listener,adNum);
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
	public void fetchStrategyList(String userId, String token, HttpListener<StrategyListDataEntity> listener) {
		new StrategyRequest().getNewGL(userId,token,listener);
	}

	@Override
	public void postApply(String productId, HttpListener<RequestWrapEntity> listener) {
		new ApplyRequest().getApply(productId,listener);
	}

	@Override
	public void fetchSendNotices(String userId, String token, HttpListener<SendnoticeListEntity> listener) {
		new SendnoticeListRequest().getNoticeList(userId,token,listener);
	}

	@Override
	public void postSmsInvite(String mobile, HttpListener<RequestWrapEntity> listener) {
		new SmsinviteRequest().sendMobile(mobile,listener);
	}

	/**
	 * expend_credits and income_money are both ints and are forwarded in this order. Swapping
	 * them compiles but sends each value under the other's name.
	 */
	@Override
	public void postCreditCash(int expend_credits, int income_money, HttpListener<RequestWrapEntity> listener) {
		new CreditcashRequest().creditcash(expend_credits,income_money,listener);
	}

	@Override
	public void fetchInvites(HttpListener<InviteAllEntity> listener) {
		new InviteEntityRequest().getInvitedInfo(listener);
	}

	/**
	 * pageSize comes before pageNum, matching FetchInviteLogRequest.getFetchLogs. Both are ints, so
	 * a swap is not caught at compile time.
	 */
	@Override
	public void fetchInviteLogTotal(int pageSize, int pageNum, HttpListener<FetchInviteLogTotalEntity> listener) {
		new FetchInviteLogRequest().getFetchLogs(pageSize,pageNum,listener);
	}

	/**
	 * money is the only int; the six Strings are forwarded in order to
	 * AccountCashRequest.submitTX. The same types mean a swapped argument is caught only at
	 * runtime.
	 */
	@Override
	public void submitCash(int money, String account, String cashType, String bankId, String bank, String branch, String fee, HttpListener<RequestWrapEntity> listener) {
		new AccountCashRequest().submitTX(money,account,cashType,bankId,bank,branch,fee,listener);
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
	public void fetchThumbsUp(String commentId, String userId, String token, HttpListener<ThumbsUpDataEntity> listener) {
		new DZRequest().dianzan(commentId,userId,token,listener);
   }

	@Override
	public void fetchNews(String userId, String token, String newsId, HttpListener<FetchnewsAllEntity> listener) {
		new FetchnewsRequest().fetchApplinkNewsId(userId,token,newsId,listener);
	}

	@Override
	public void queryComments(String id, String productId, String typeid, HttpListener<QueryCommentAllEntity> listener) {
		new QueryCommentRequest().queryComment(productId,listener);
	}

	@Override
	public void fetchJFShare(HttpListener<JFShareDataEntity> listener) {
		new JFShareRequest().getScoreShare(listener);
	}

	@Override
	public void postModifyPassword(String userId, String token, String password, HttpListener<RequestWrapEntity> listener) {
		new ModifyPasswordRequest().modifyOk(userId,token,password,listener);
	}

	@Override
	public void postForgetPwd(String phoneNum, String password, HttpListener<UserLoginDataEntity> listener) {
		new ForgetpwdRequest().forgetpwd(phoneNum,password,listener);
	}

	/**
	 * The five Strings go to MatchResultRequest in declared order. userId is first, and unlike
	 * fetchVersion, the listener is last.
	 */
	@Override
	public void fetchMatchResult(String userId, String token, String balance, String balanceTime, String toUse, HttpListener<MatchResultEntity> listener) {
		new MatchResultRequest().getMatchRelust(userId,token,balance,balanceTime,toUse,listener);
	}

	@Override
	public void postBasicCompleteness(String userId, String token, HttpListener<RequestWrapEntity> listener) {
		new BasiccompletenessRequest().iswanzheng(userId,token,listener);
	}

	@Override
	public void fetchMatchImages(HttpListener<MatchImageDataEntity> listener) {
		new MatchImageRequest().getMatchImage(listener);
	}

	@Override
	public void fetchMatchData(String userId, String token, HttpListener<MatchdataAllEntity> listener) {
		new MatchRequest().getMatch(userId,token,listener);
	}

	/**
	 * The eight String values are forwarded positionally to UpdatSHRequest.submitAutoSH. The order
	 * of the declared parameters is the order sent.
	 */
	@Override
	public void updateCertificates(String userId, String token, String taobaoCertify, String jingdongCertify, String tipuxinshenfen, String rengmingyinhangCertify, String huabeiCertify, String providentFundCertify, HttpListener<UpdataBaseDataEntity> listener) {
		new UpdatSHRequest().submitAutoSH(userId,token,taobaoCertify,jingdongCertify,tipuxinshenfen,rengmingyinhangCertify,huabeiCertify,providentFundCertify,listener);
	}

	@Override
	public void fetchAuditData(String userId, String token, HttpListener<AuditAllDataEntity> listener) {
		new AuditAllDataRequest().getAuditInfo(userId,token,listener);
	}

	/**
	 * All 22 values are forwarded to XinYongRequest.submitXY in declared order, and nearly all are
	 * Strings. Swapping two of them at a call site or here still compiles, so any reordering must
	 * change both ends together.
	 */
	@Override
	public void updateIdentities(String userId, String token, String address, String addressType, String marriage, String emergencyContact, String emergencyContactMobile, String emergencyContactRelation, String schoolName, String studies, String graduateLongYear, String certificate, String companyName, String companyNature, String workingYears, String isCompanyEmail, String monthIncome, String wageWaterProof, String manageTime, String businessLicense, String isBill, String incomeSource, HttpListener<UpdataBaseDataEntity> listener) {
		new XinYongRequest().submitXY(userId,token,address,addressType,marriage,emergencyContact,emergencyContactMobile,emergencyContactRelation,schoolName,studies,graduateLongYear,certificate,companyName,companyNature,workingYears,isCompanyEmail,monthIncome,wageWaterProof,manageTime,businessLicense,isBill,incomeSource,listener);
	}

	@Override
	public void fetchIdentity(String userId, String token, HttpListener<FetchidentDataEntity> listener) {
		new FetchidentRequest().getXYXX(userId,token,listener);
	}

	/**
	 * The eleven String values go to UpdateBasicsRequest.submitInfo in the same order. A
	 * transposed pair compiles without warning, so the order here must match the request's
	 * parameters.
	 */
	@Override
	public void updateBasics(String userId, String token, String realName, String idCard, String sex, String age, String qq, String bank, String bankCard, String zhimaScore, String phoneReal, HttpListener<UpdataBaseDataEntity> listener) {
		new UpdateBasicsRequest().submitInfo(userId,token,realName,idCard,sex,age,qq,bank,bankCard,zhimaScore,phoneReal,listener);
	}

	@Override
	public void fetchBanks(HttpListener<FetchbanksDataEntity> listener) {
		new FetchbanksRequest().getBankList(listener);
	}

	@Override
	public void fetchByAccount(String account, HttpListener<ByaccouDataEntity> listener) {
		new ByaccouRequest().getBankName(account,listener);
	}

	@Override
	public void fetchBasics(String userId, String token, HttpListener<FetchbasicsDataEntity> listener) {
		new FetchbasicsRequest().getFetchbasicsInfo(userId,token,listener);
	}

	@Override
	public void loginWithCredentials(String mobile, String password, HttpListener<UserLoginDataEntity> listener) {
		new AccountLoginRequest().AccountLogin(mobile,password,listener);
	}

	@Override
	public void postGeetesVerify(String challenge, String validate, String seccode, String type, HttpListener<RequestWrapEntity> listener) {
		new GeetesVerifyRequest().getCheckSecond(challenge,validate,seccode,type,listener);
	}

	@Override
	public void fetchGeetes(HttpListener<GeetesEntity> listener) {
		new GeetesRequest().getYZ(listener);
	}

	@Override
	public void fetchCommentListByIds(String commentid, String level, String type, String typeId, int page, int pageSize, HttpListener<CommentlistDataEntity> listener) {
		// The request object is created but never sent.
		new CommentlistRequest();
	}
	/**
	 * The ints go as productId, commentType, pageSize, pageNum. fetchCommentListByIds takes page
	 * before pageSize, so the two orders differ.
	 */
	@Override
	public void fetchCommentList(int productId, int commentType, int pageSize, int pageNum, HttpListener<CommentlistDataEntity> listener) {
		new CommentlistRequest().getCommentList(productId,commentType,pageSize,pageNum,listener);
	}

	@Override
	public void fetchCalculator(String productId, HttpListener<CalculatorDataEntity> listener) {
		new CalculatorRequest().getCalcute(productId,listener);
	}

	@Override
	public void fetchCommentStar(String productId, HttpListener<CommentstarDataEntity> listener) {
		new CommentstarRequest().getStar(productId,listener);
	}

	@Override
	public void fetchNewProducts(HttpListener<NewProductDataAllEntity> listener) {
		new NewProductRequest().getNewProductList(listener);
	}

	/**
	 * pageSize then pageNum, both ints, forwarded in that order.
	 */
	@Override
	public void fetchActionsPage(int pageSize, int pageNum, HttpListener<ActionAllEntity> listener) {
		new ActionRequest().getActionList(pageSize,pageNum,listener);
	}

	/**
	 * The same request class as fetchHotData, called without a page number.
	 */
	@Override
	public void fetchHotDataAll(HttpListener<SDZJhotDataAllEntity> listener) {
		new SDZJHotRequest().getHotList(listener);
	}

	@Override
	public void postPushToRedis(String userId, String registrationId, String token, HttpListener<RequestWrapEntity> listener) {
		new PushtoredisRequest().sendJG(userId,registrationId,token,listener);
	}

	/**
	 * The listener is not the last parameter here; platType follows it, matching the order
	 * VersionRequest.checkVersition expects. Keep the order when adding parameters, since callers
	 * pass them by position.
	 */
	@Override
	public void fetchVersion(String tag, String versionName, String versionId, HttpListener<VersionDataEntity> listener, String platType) {
		new VersionRequest().checkVersition(tag,versionName,versionId,listener,platType);
	}

	@Override
	public void postEditMobile(String userId, String newMobile, String smscode, String token, HttpListener<RequestWrapEntity> listener) {
		new EditMobileRequest().modiPhone(userId,newMobile,smscode,token,listener);
	}

	@Override
	public void changeIdentity(String userId, String token, String username, String indent, HttpListener<ChangeShenFenDataEntity> listener) {
		new ShowInfoRequest().getUserInfo(userId,token,username,indent,listener);
	}

	/**
	 * The ten String values pass positionally to InsertcommentRequest.addComment. Reordering one
	 * side and not the other compiles but sends fields under the wrong names.
	 */
	@Override
	public void insertComment(String eduId, String eduname, String email, String jobcontact, String jobcontactPhoneNumber, String key, String login, String maritalId, String maritalname, String source, HttpListener<RequestWrapEntity> listener) {
		new InsertcommentRequest().addComment(eduId,eduname,email,jobcontact,jobcontactPhoneNumber,key,login,maritalId,maritalname,source,listener);
	}

	@Override
	public void authorizeOauth(String platformId, String userId, String token, String productId, HttpListener<OauthDataEntity> listener) {
		new OauthRequest().oautchRenZheng(platformId,userId,token,productId,listener);
	}

	@Override
	public void fetchCollInformation(String userId, String token, int page, int num, HttpListener<CollInformationAllDataEntity> listener) {
		 new CollInformationRequest().getCollInformationList(userId,token,page,num,listener);
   }

	/**
	 * CollInformationRequest2 takes the same argument shape as CollInformationRequest in
	 * fetchCollInformation but delivers ActionAllEntity. The two are not interchangeable.
	 */
	@Override
	public void fetchActions(String userId, String token, int page, int num, HttpListener<ActionAllEntity> listener) {
		 new CollInformationRequest2().getCollInformationList(userId,token,page,num,listener);
   }

	@Override
	public void postZiXunCollection(String userId, String newsId, String token, HttpListener<ZiXunDataEntity> listener) {
		  new ZiXunCollectionRequest().zixunCollection(userId,newsId,token,listener);
  }

	@Override
	public void fetchCollectionProducts(String token, String userId, String productId, HttpListener<CollectionProductEntity> listener) {
		new CollectionRequest().getCollections(token,userId,productId,listener);
	}

	/**
	 * userId and token are Strings and page and num are ints here. fetchProductDaQuanPage uses
	 * FavouriteProductRequest2 with all-int arguments and no token. Pick the method whose types
	 * the caller already has.
	 */
	@Override
	public void fetchFavouriteProducts(String userId, String token, int page, int num, HttpListener<ProductDaQuanDataEntity> listener) {
		new FavouriteProductRequest().getCollectionList(userId,token,page,num,listener);
	}

	/**
	 * All three values are ints, and FavouriteProductRequest2 receives no token, unlike
	 * fetchFavouriteProducts.
	 */
	@Override
	public void fetchProductDaQuanPage(int productType, int pageSize, int pageNum, HttpListener<ProductDaQuanDataEntity> listener) {
		new FavouriteProductRequest2().getCollectionList(productType,pageSize,pageNum,listener);
	}
	@Override
	public void fetchUserScore(HttpListener<UserScoreDataEntity> listener) {
		new UserScoreRequest().getScoreUser(listener);
	}

	/**
	 * The boolean is forwarded unchanged as the first argument of IndentLoginRequest.indentlogin.
	 */
	@Override
	public void postIndentLogin(boolean flag, String pwd, HttpListener<RequestWrapEntity> listener) {
		new IndentLoginRequest().indentlogin(flag,pwd,listener);
	}

	/**
	 * Three-value variant through TwoJudeSFRequest. fetchJudeSFByPair sends only mobile and
	 * smscode through JudeSFRequest, and both report through JudeSFDataEntity.
	 */
	@Override
	public void fetchJudeSF(String mobile, String code, String sign, HttpListener<JudeSFDataEntity> listener) {
		new TwoJudeSFRequest().judeSF(mobile,code,sign,listener);
	}

	/**
	 * Two-value variant: no sign is sent.
	 */
	@Override
	public void fetchJudeSFByPair(String mobile, String smscode, HttpListener<JudeSFDataEntity> listener) {
		new JudeSFRequest().judeSF(mobile,smscode,listener);
	}

	/**
	 * SmsRequset needs an smsType as well as mobile. fetchNewSms sends mobile alone through
	 * NewSmsRequset and yields a different entity type.
	 */
	@Override
	public void fetchSms(String smsType, String mobile, HttpListener<SmsDataEntity> listener) {
		new SmsRequset().getSmsCode(smsType,mobile,listener);
	}

	/**
	 * Only mobile is forwarded; the result type is NewSmsDataEntity, not SmsDataEntity.
	 */
	@Override
	public void fetchNewSms(String mobile, HttpListener<NewSmsDataEntity> listener) {
		new NewSmsRequset().getSmsCode(mobile,listener);
	}

	@Override
	public void fetchCommonSense(String userId, String token, HttpListener<CommonSenseDataEntity> listener) {
		new CommonSecseRequest().getCommonList(userId,token,listener);
	}

	/**
	 * page and num are ints in this variant, while the other filters are Strings.
	 * Convert before calling, not here.
	 */
	@Override
	public void fetchProductDaQuanWithFilter(String credit, String flag, String indent, String balance, String balanceTime, int page, int num, String type, HttpListener<ProductDaQuanDataEntity> listener) {
		new SelproductRequest().getSerchProductList(credit,flag,indent,balance,balanceTime,page,num,type,listener);
	}

	@Override
	public void fetchCards(HttpListener<CardAllDataEntity> listener) {
		new CardRequest().getCardList(listener);
	}

	/**
	 * page is an int here and is forwarded as such to BorrowRequest.getProductList, between
	 * type and num.
	 */
	@Override
	public void fetchProductDaQuanByType(String type, int page, int num, HttpListener<ProductDaQuanDataEntity> listener) {
		new BorrowRequest().getProductList(type,page,num,listener);
	}

	@Override
	public void fetchBorrowMoney(String platformId, String userId, String productId, HttpListener<BorrowMoneyDataEntity> listener) {
		new BorrowMoneyRequest().getAppLink(platformId,userId,productId,listener);
	}

	/**
	 * The values are passed through unchecked. Whatever ordering ProductQuanRequest needs
	 * between pageSize and pageNum, or loanMoney and loanNeed, must hold at the call site.
	 */
	@Override
	public void fetchProductDaQuanFiltered(int productType, int pageSize, int pageNum, int indent, int loanMoney, int loanNeed, String loanHas, HttpListener<ProductDaQuanDataEntity> listener) {
		new ProductQuanRequest().getProductList(productType,pageSize,pageNum,indent,loanMoney,loanNeed,loanHas,listener);
	}

	@Override
	public void fetchProductDetails(String userId, String token, String productId, HttpListener<ProductDataDetilsEntity> listener) {
		new ProductDetilsRequest().getProductDetils(userId,token,productId,listener);
	}

	/**
	 * pageSize, specialId and pageNum are all ints and are forwarded in this order, so a swap
	 * compiles silently.
	 */
	@Override
	public void fetchSpecialList(int pageSize, int specialId, int pageNum, HttpListener<SpeciaAllDataEntity> listener) {
		new SpeciaListRequest().getSpeciaList(pageSize,specialId,pageNum,listener);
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
	 * pageSize precedes pageNum. Both are ints, so the order must match
	 * RaidersRequest.getRaidersList.
	 */
	@Override
	public void fetchRaiders(int pageSize, int pageNum, HttpListener<RaidersAllDataEntity> listener) {
		new RaidersRequest().getRaidersList(pageSize,pageNum,listener);
	}
}
