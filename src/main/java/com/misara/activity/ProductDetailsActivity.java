/*
 * Shows one product's details on a two-page pager and lets the user collect it, share it, comment
 * on it, open its strategy page or customer service, and apply for it. onCreate reads the product
 * id, builds the views and pager, wires the click handlers and starts loadProduct, whose reply
 * fills shared fields (platformId, productName, productLogo, newsLink, h5Link, collectionSign)
 * that the click handlers read later. onStart runs again on every return to the screen and
 * refreshes the comment score and collection sign. The pager adapter keeps introductionFragment
 * and applyFragment pointing at the live page fragments that the reply handlers write into.
 */
package com.misara.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.misara.api.ApiService;
import com.misara.entity.CalculatorDataEntity;
import com.misara.entity.CollectionProductEntity;
import com.misara.entity.CommentstarDataEntity;
import com.misara.entity.OauthDataEntity;
import com.misara.entity.ProductDataDetilsEntity;
import com.misara.entity.RequestWrapEntity;
import com.misara.event.CommentScoreEvent;
import com.misara.fragment.ApplnConditionsFragment;
import com.misara.fragment.ApplyPJFragment;
import com.misara.fragment.BaseFragment;
import com.misara.fragment.ProductIntroductionFragment;
import com.misara.pop.WxSharePop;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.utils.ShareUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.PagerSlidingTabStrip;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the introduction page's image-click listener, which leads to the same apply path as
 * the button, and as the share popup's listener.
 */
public class ProductDetailsActivity extends BaseActivity implements ProductIntroductionFragment.OnMImgClickListener, WxSharePop.ShareListener {
	ProductPagerAdapter pagerAdapter;
	ViewPager viewPager;
	PagerSlidingTabStrip tabStrip;
	ProductIntroductionFragment introductionFragment;
	ApplyPJFragment applyFragment;
	ApplnConditionsFragment conditionsFragment;
	Button wantButton;
	ImageView backIcon;
	ImageView collectIcon;
	ImageView shareIcon;
	TextView commentText;
	TextView strategyText;
	TextView serviceText;

	/**
	 * Created lazily on the first share tap and reused after that; windowParams holds the window
	 * attributes whose alpha dims the screen while the popup is shown.
	 */
	WxSharePop sharePopup;
	WindowManager.LayoutParams windowParams;

	/**
	 * Every request passes this through Integer.parseInt, so the intent must carry product_id as a
	 * decimal integer string.
	 */
	String productId = "";
	String productName = "";
	String platformId = "";
	String platformProductName = "";
	String newsLink = "";
	String brandName = "";
	/**
	 * Used as the page link when sharing; it stays empty until the details reply arrives.
	 */
	String h5Link = "";
	/*产品图片*/
	String productLogo = "";

	/*0 未收藏  1收藏*/
	int collectionSign = 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_details_activity);
		AppConfig.productDetailsOpened = 1;
		// The attributes are read once and changed in place by showSharePopup and hideSharePopup,
		// which write them back to the window.
		windowParams = getWindow().getAttributes();
		// productId is read before initViews because the second pager page is built with it;
		// loadProduct runs last because its reply handlers touch the views and fragments.
		readIntentExtras();
		initViews();
		initListeners();
		loadProduct();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart follows onCreate and also runs on each return, for example after login from the
		// collect icon, so the icon follows the server state; on the first start the details
		// endpoint is fetched both here and in loadProduct.
		loadCommentScore();
		loadProductSign();
	}

	/**
	 * Fetches the same details endpoint as loadProduct but reads only the sign; failures only
	 * clear the loading state.
	 */
	private void loadProductSign() {
		ApiService.getInstance().getProductDetialData(Integer.parseInt(productId), new ApiCallback<ProductDataDetilsEntity>() {
			@Override
			public void onResponse(ProductDataDetilsEntity response, int id) {
				setLoading(false);
				if (response.getCode() == 200 && response.getError_code() == 0) {
					if (response.getData() != null) {
						// A sign of 1 shows the liked icon, and any other value shows the unliked
						// one; the value is kept so toggleCollection knows which request to send.
						if (response.getData().getSign() == 1) {
							collectIcon.setImageResource(R.mipmap.like);
						} else {
							collectIcon.setImageResource(R.mipmap.no_like);
						}
						collectionSign = response.getData().getSign();
					}
				}
			}

			@Override
			public void onError(Call call, Exception exception, int id) {
				setLoading(false);
			}
		});
	}

	/**
	 * Only signals listeners through an empty CommentScoreEvent when the composite rate is
	 * non-empty; the score itself is not passed on, and errors are ignored.
	 */
	private void loadCommentScore() {
		ApiService.getInstance().getProductCommentScore(Integer.parseInt(productId), new ApiCallback<CommentstarDataEntity>() {
			@Override
			public void onResponse(CommentstarDataEntity response, int id) {
				if (response.getCode() == 200 && response.getError_code() == 0) {
					if (response.getData() != null) {
						if (!TextUtils.isEmpty(response.getData().getComposite_rate())) {
							EventBus.getDefault().post(new CommentScoreEvent());
						}
					}
				}
			}

			@Override
			public void onError(Call call, Exception exception, int id) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// productName stays empty until the details arrive, so the first resume reports only the
		// fixed suffix as the page name.
		MobclickAgent.onPageStart(productName + "产品详情"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(productName + "产品详情");
		MobclickAgent.onPause(this);
	}

	public void initViews() {
		wantButton = (Button) findViewById(R.id.btn_we_want);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs_new);
		backIcon = (ImageView) findViewById(R.id.iv_back_topar);
		collectIcon = (ImageView) findViewById(R.id.iv_colle);
		strategyText = (TextView) findViewById(R.id.gonglue);
		serviceText = (TextView) findViewById(R.id.kefu);
		commentText = (TextView) findViewById(R.id.add_comment_text);
		shareIcon = (ImageView) findViewById(R.id.iv_more_topbar_share);
		tabStrip.setUnderWidth(true);
		tabStrip.setUnderlineColorResource(R.color.touming);
		tabStrip.setIndicatorColorResource(R.color.tab_check_new);
		tabStrip.setTextColorResource(R.color.white);
		tabStrip.setRightImage(false);
		// The adapter is set before the strip is bound, because setViewPager reads the pager's
		// adapter to build the tabs.
		pagerAdapter = new ProductPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
	}

	public void readIntentExtras() {
		// If the extra is missing, productId becomes null and the later parse calls throw.
		if (getIntent() != null) {
			productId = getIntent().getStringExtra("product_id");
		}
	}

	public void initListeners() {
		backIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityNavigator.finishWithAnim(ProductDetailsActivity.this);
			}
		});
		commentText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adding a comment needs complete user info; platformId, productName and
				// productLogo are empty strings until the details reply has been stored.
				if (!UserPrefs.isUserInfoComplete(activity)) {
					ActivityNavigator.openLogin(activity);
				} else {
					ActivityNavigator.openAddComment(activity, productId, platformId,
							productName,productLogo);
				}
			}
		});
		strategyText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing opens while newsLink is empty; updateStrategyButton also disables the
				// text in that case.
				if (!TextUtils.isEmpty(newsLink)) {
					Intent intent = new Intent(activity, BaseWebViewActivity.class);
					intent.putExtra("web_url", newsLink);
					intent.putExtra("web_title", platformProductName + "-实战攻略");
					intent.putExtra("changshi", 3);
					intent.putExtra("is_product_loto", 1);
					intent.putExtra("product_logo_url",productLogo);
					startActivity(intent);
					((Activity) activity).overridePendingTransition(R.anim.left_out, R.anim.left_in);
				}
			}
		});
		serviceText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UserPrefs.isUserInfoComplete(activity)) {
					ActivityNavigator.openLogin(activity);
				} else {
					// The chat address is fixed and carries no product data.
					String url = "http://kefu.easemob.com/webim/im.html?tenantId=YOUR_TENANT_ID&to=YOUR_IM_CHANNEL_ID&appKey=YOUR_APP_KEY&xmppServer=im-api.easemob.com&restServer=a1.easemob.com";
					ActivityNavigator.openApplyForPlain(ProductDetailsActivity.this, "客服", url);

				}
			}
		});
		collectIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!UserPrefs.isUserInfoComplete(activity)) {
					// The login result is not handled here, because onActivityResult only forwards
					// to super; the icon is refreshed instead through onStart's loadProductSign
					// when the screen returns.
					AppConfig.loginFromCollect=1;
					Intent intent = new Intent(activity, LoginActivity.class);
					intent.putExtra("df", 2016);
					startActivityForResult(intent, 1001);
					overridePendingTransition(R.anim.left_out, R.anim.left_in);
				} else {
					toggleCollection();
				}
			}
		});
		shareIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (sharePopup == null) {
					sharePopup = new WxSharePop(activity);
					sharePopup.setListener(ProductDetailsActivity.this);
				}
				// A tap while the popup is showing closes it, so the same icon opens and closes
				// the popup.
				if (sharePopup.isShowing()) {
					sharePopup.dismiss();
				} else {
					showSharePopup();
				}
			}
		});
		wantButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onApplyClick(v);
			}
		});
	}

	/**
	 * The analytics event is reported first, even when the device is offline or the user is not
	 * logged in; then network, login and platform id are checked before requestLoan.
	 */
	private void onApplyClick(View view) {
		// 统计点击
		reportBrandClick();
		if (!CommonUtils.isNetworkAvailable(activity)) {
			showToast("请检查网络");
		} else {
			if (!UserPrefs.isUserInfoComplete(activity)) {
				ActivityNavigator.openLogin(activity);
			} else {
				requestLoan();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the details and calculator requests together, so their replies can arrive in either
	 * order; both handlers write into introductionFragment.
	 */
	public void loadProduct() {
		setLoading(true);
		if (CommonUtils.isNetworkAvailable(activity)) {
			ApiService.getInstance().getProductDetialData(Integer.parseInt(productId), new ApiCallback<ProductDataDetilsEntity>() {
				@Override
				public void onResponse(ProductDataDetilsEntity response, int id) {
					setLoading(false);
					if (response.getCode() == 200 && response.getError_code() == 0) {
						if (response.getData() != null) {
							// introductionFragment and applyFragment are set by the pager adapter's
							// instantiateItem (built or restored); this handler dereferences both,
							// so the pages must be instantiated before the reply arrives.
							introductionFragment.setTextStr(response.getData());
							platformId = response.getData().getPlatform_id();
							platformProductName = response.getData().getPlatform_product_name();
							// productName and platformProductName both take the platform product
							// name, and brandName copies it for reportBrandClick.
							productName = response.getData().getPlatform_product_name();
							brandName = productName;
							productLogo = response.getData().getProduct_logo();
							applyFragment.setTextStr(response.getData());
							newsLink = response.getData().getNews_link();
							// Only an empty link changes the button, into its disabled look;
							// nothing enables it again.
							updateStrategyButton(newsLink);
							h5Link = response.getData().getH5_link();
							if (response.getData().getSign() == 1) {
								collectIcon.setImageResource(R.mipmap.like);
							} else {
								collectIcon.setImageResource(R.mipmap.no_like);
							}
							collectionSign = response.getData().getSign();
						} else {
							showToast(response.getError_message());
						}
					}
				}

				@Override
				public void onError(Call call, Exception exception, int id) {
					setLoading(false);
				}
			});
			// The calculator is passed on only when its method field is non-empty.
			ApiService.getInstance().getCalculatorData(Integer.parseInt(productId), new ApiCallback<CalculatorDataEntity>() {
				@Override
				public void onResponse(CalculatorDataEntity response, int id) {
					if (response.getCode() == 200 && response.getError_code() == 0) {
						if (response.getData() != null && !TextUtils.isEmpty(response.getData().getMethod())) {
							introductionFragment.setCalcute(response);
						}
					}
				}

				@Override
				public void onError(Call call, Exception exception, int id) {
				}
			});
		} else {
			showToast("网络信号差，请稍后再试");
		}
	}

	public void updateStrategyButton(String url) {
		if (TextUtils.isEmpty(url)) {
			// setCompoundDrawables draws with the drawable's current bounds, so they are set to
			// its minimum size first, or it would not show.
			Drawable drawable = getResources().getDrawable(R.mipmap.gongluehui);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			strategyText.setCompoundDrawables(null, drawable, null, null);
			strategyText.setEnabled(false);
			strategyText.setTextColor(Color.parseColor("#999999"));
		}
	}

	/**
	 * Position 0 is the introduction page and position 1 is the comment page; the number of titles
	 * sets the page count.
	 */
	class ProductPagerAdapter extends FragmentPagerAdapter {
		String[] titles = {"详情", "评价" };

		public ProductPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Positions other than 0 and 1 would return null, but getCount limits the pager to
			// these two.
			BaseFragment baseFragment = null;
			switch (position) {
			// FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
			// for a position; instantiateItem also sets these fields for restored pages.
			case 0:
				if (introductionFragment == null) {
					introductionFragment = new ProductIntroductionFragment();
				}
				baseFragment = introductionFragment;
				break;
			case 1:
				if (applyFragment == null) {
					applyFragment = ApplyPJFragment.newInstance(productId);
				}
				baseFragment = applyFragment;
				break;
			}
			return baseFragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A restored screen gets its pages back from the fragment manager without getItem.
			Object fragment = super.instantiateItem(container, position);
			if (position == 0) {
				introductionFragment = (ProductIntroductionFragment) fragment;
			} else {
				applyFragment = (ApplyPJFragment) fragment;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

	/**
	 * A tap on the introduction page's image takes the same path as the apply button.
	 */
	@Override
	public void onImgClick(View view) {
		onApplyClick(view);
	}

	public void toggleCollection() {
		if (CommonUtils.isNetworkAvailable(activity)) {
			setLoading(true);
			// Type 1 asks to collect and type 2 to remove; for example, with collectionSign 1 the
			// request is type 2.
			int type = 1;
			if (collectionSign == 1) {
				type = 2;
			}
			ApiService.getInstance().collectManagerRequest(type, Integer.parseInt(productId), new ApiCallback<CollectionProductEntity>() {
				@Override
				public void onResponse(CollectionProductEntity response, int id) {
					setLoading(false);
					// The icon and collectionSign follow the returned is_collection value, not
					// the type that was requested.
					if (response.getCode() == 200 && response.getError_code() == 0) {
						// On success the data is used without a null check; only removing a
						// collection sets PRODUCT_COLLECT_CHANGED to "1".
						if (response.getData().getIs_collection() == 1) {
							showToast("收藏成功");
							collectIcon.setImageResource(R.mipmap.like);
						} else {
							AppConfig.PRODUCT_COLLECT_CHANGED="1";
							showToast("取消收藏");
							collectIcon.setImageResource(R.mipmap.no_like);
						}
						collectionSign = response.getData().getIs_collection();
					}
				}

				@Override
				public void onError(Call call, Exception exception, int id) {
					setLoading(false);
				}
			});
		} else {
			showToast("请检查网络");
		}
	}

	/**
	 * Needs complete user info and a network, which onApplyClick checks before calling this.
	 */
	public void requestLoan() {
		// platformId stays empty until loadProduct has stored the details, and Integer.parseInt
		// throws on an empty string, so a tap before that response does nothing.
		if (TextUtils.isEmpty(platformId)) {
			return;
		}
		setLoading(true);
		// On success submitApply records the application, and the returned url then opens in the
		// product web screen; submitApply turns the loading state on again right after it is
		// cleared here.
		ApiService.getInstance().createLoanMoneyRequest(Integer.parseInt(productId), Integer.parseInt(platformId), new ApiCallback<OauthDataEntity>() {
			@Override
			public void onResponse(OauthDataEntity response, int id) {
				setLoading(false);
				if (response.getCode() == 200 && response.getError_code() == 0) {
					String url = response.getData().getUrl();
					submitApply();
					ActivityNavigator.openApplyForProduct(activity, platformProductName + "直通", url);
				}
			}

			@Override
			public void onError(Call call, Exception exception, int id) {
				setLoading(false);
			}
		});
	}

	/**
	 * The reply is used only to clear the loading state.
	 */
	public void submitApply() {
		setLoading(true);
		ApiService.getInstance().createApplyRequest(Integer.parseInt(productId), new ApiCallback<RequestWrapEntity>() {
			@Override
			public void onResponse(RequestWrapEntity response, int id) {
				setLoading(false);
			}

			@Override
			public void onError(Call call, Exception exception, int id) {
				setLoading(false);
			}
		});
	}

	@Override
	public void onShare(int shareType) {
		// Both branches share the same title, text and h5Link; shareType 1 passes false as the
		// last argument and every other value passes true.
		if (shareType == 1) {
			ShareUtils.shareWebpageToWeChat(activity, productName + "-借钱小站", "全网速审,实战攻略,免息红包,上借钱小站", h5Link, false);
			hideSharePopup();
		} else {
			ShareUtils.shareWebpageToWeChat(activity, productName + "-借钱小站", "全网速审,实战攻略,免息红包,上借钱小站", h5Link, true);
			hideSharePopup();
		}
	}

	@Override
	public void onDismissed() {
		// Closing the popup in any way restores full window alpha through hideSharePopup.
		hideSharePopup();
	}

	public void showSharePopup() {
		sharePopup.showAtLocation(viewPager, Gravity.BOTTOM, 0, 0);
		// Setting alpha to 0.5 dims the screen behind the popup until hideSharePopup sets it back
		// to 1.0.
		windowParams.alpha = 0.5f;
		getWindow().setAttributes(windowParams);
	}

	public void hideSharePopup() {
		sharePopup.dismiss();
		windowParams.alpha = 1.0f;
		getWindow().setAttributes(windowParams);
	}

	//友盟统计点击按钮
	public void reportBrandClick() {
		// brandName is empty until the details arrive, so a tap before then reports nothing; a
		// listed name also adds its own event, and every non-empty name reports BORROW_MONEY.
		if (!TextUtils.isEmpty(brandName)) {
			if (brandName.equals("2345贷款王")) {
				MobclickAgent.onEvent(activity, "PRODUCT_DKW");
			} else if (brandName.equals("卡卡贷")) {
				MobclickAgent.onEvent(activity, "PRODUCT_KKD");
			} else if (brandName.equals("你我贷")) {
				MobclickAgent.onEvent(activity, "PRODUCT_NWD");
			} else if (brandName.equals("钱站")) {
				MobclickAgent.onEvent(activity, "PRODUCT_QZ");
			} else if (brandName.equals("闪电借款")) {
				MobclickAgent.onEvent(activity, "PRODUCT_SDJD");
			} else if (brandName.equals("身份证贷")) {
				MobclickAgent.onEvent(activity, "PRODUCT_SFZD");
			} else if (brandName.equals("我来贷")) {
				MobclickAgent.onEvent(activity, "PRODUCT_WLD");
			} else if (brandName.equals("信用钱包")) {
				MobclickAgent.onEvent(activity, "PRODUCT_XYQB");
			} else if (brandName.equals("宜人贷")) {
				MobclickAgent.onEvent(activity, "PRODUCT_YRD");
			}
			MobclickAgent.onEvent(activity, "BORROW_MONEY");
		}
	}
}
