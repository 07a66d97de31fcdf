/*
 * Builds a loan-listing home screen: a single loading pass fires seven independent requests, and
 * each callback rebuilds its own section of the scroll view. The sections are the category grid,
 * banners, the promotion looper, the strategy list, the recommended-loan row, activities and new
 * products. The requests run concurrently and share the loading dialog, the pull-to-refresh view
 * and the is_refre flag, so no section may assume another has already loaded. Taps lead to other
 * screens through ActivityNavigator, or to the host through HomeCallBack and SerchPro, which the
 * host must register. An amount popup records the chosen amount in AppConfig and forwards it
 * through SerchPro.
 */
package com.misara.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.misara.activity.BaseWebViewActivity;
import com.misara.adapter.HomeGridAdapter;
import com.misara.api.ApiService;
import com.misara.application.BaseApplication;
import com.misara.entity.ActionAllEntity;
import com.misara.entity.BannerDataEntity;
import com.misara.entity.BannerEntity;
import com.misara.entity.InducedCarouseleDataTatolEntity;
import com.misara.entity.InducedCarouseleEntity;
import com.misara.entity.NewProductDataAllEntity;
import com.misara.entity.NewsByIdDataEntity;
import com.misara.entity.PopupEntity;
import com.misara.entity.RaidersAllDataEntity;
import com.misara.entity.RaidersEntity;
import com.misara.entity.RequestWrapEntity;
import com.misara.entity.SDZJhotDataAllEntity;
import com.misara.pop.AmountMoneyPop;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.utils.UiScale;
import com.misara.utils.UserPrefs;
import com.misara.widget.ActionView;
import com.misara.widget.HomePageBottomView;
import com.misara.widget.HomePageTitleView;
import com.misara.widget.ImageCycleView;
import com.misara.widget.LoadingView;
import com.misara.widget.LooperLayout;
import com.misara.widget.MyGridView;
import com.misara.widget.NewPlatformView;
import com.misara.widget.NoScorrHorizontalScrollView;
import com.misara.widget.ObservableScrollView;
import com.misara.widget.PullToRefreshView;
import com.misara.widget.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 首页
 */

public class HomePagerFragment extends BaseFragment implements
		AmountMoneyPop.AmountSelectListener,
		HomePageBottomView.ClickPositionUrl,
		LooperLayout.loopClickInterface,
		ObservableScrollView.ScrollViewListener,
		PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {
	/**
	 * Created in initUiSize and set to null in release; a full load shows it, and the new-product
	 * response or an error callback closes it.
	 */
	private LoadingView mLoadingView;
	private TextView montyText2;
	private View homeView;
	private PopupEntity popData;
	HomeGridAdapter gridview_adapter;
	LinearLayout home_title_sdzj, home_title_others;
	ImageCycleView icv_topView;
	LooperLayout looperview;
	ArrayList<RaidersEntity> listTag_list;
	/**
	 * ImageInfo entries handed to the banner view; each entry's text holds its index in
	 * banner_list as a string, so a click can be mapped back to the banner it came from.
	 */
	List<ImageCycleView.ImageInfo> list_banner;
	/**
	 * Replaced by each successful banner response and read again at click time, so a click always
	 * resolves against the latest banner data.
	 */
	ArrayList<BannerEntity> banner_list;
	/**
	 * Replaced by each non-empty carousel response; clickPosition(int) indexes into it with the
	 * position the looper reports.
	 */
	ArrayList<InducedCarouseleEntity> inducedCarouse_list;
	LinearLayout all_layout, hot_layout, new_product_layout, action_layout;
	AmountMoneyPop pop;
	TextView money_pop, xinyongka, xuesheng, ziyouzhiye;
	LinearLayout layout;
	private TextView mPersonCount;
	/**
	 * Seventeen labels for the amount popup. Index 0 is the no-limit entry and is the only one
	 * without "元"; clickOk relies on that difference to decide whether an amount filter applies.
	 */
	String listText[] = new String[] { "金额不限", "500元", "1000元", "1500元",
			"2000元", "3000元", "4000元", "5000元", "6000元", "7000元", "8000元",
			"10000元", "15000元", "30000元", "50000元", "10万元", "20万元" };
	int pop_showTimes = 3;
	String zixun_webview = "";
	String app_product_detils = "";
	int row = -1, click_position = -1, position = -1;
	String app_link = "";
	String name_link = "";
	/**
	 * Set to true by the delayed header refresh and cleared only in onPause and release. While it
	 * is true, a load skips the spinner, the banner and looper responses restart their animations,
	 * and the strategy response ends the header refresh.
	 */
	boolean is_refre = false;
	NoScorrHorizontalScrollView hoview_hot;
	/**
	 * Passed to SerchPro.sercher as the amount and day filters; clickOk sets the amount, and a
	 * concrete amount also clears the day.
	 */
	String money_serch = "", data_day = "";
	ObservableScrollView sv;
	HomePageTitleView new_classification, hot_loan, action, new_platform;
	ImageView common_sence, toast_iamge;
	/**
	 * The window's attributes, captured once in initUiSize; showPop and hidePop change their alpha
	 * and write them back to dim or restore the screen behind the popup.
	 */
	WindowManager.LayoutParams lp;
	MyGridView gridview;
	HomeCallBack callBack_home;
	PullToRefreshView pull_refresh;
	TextView gongxin;

	@Override
	public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
		// Only the vertical offsets matter here; titleAnim turns them into the opacity of the
		// overlay title.
		titleAnim(oldy, y);
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.home_pager_fragment, null);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Relies on initUiSize having already created the views, the lists and mLoadingView,
		// because the load shows the spinner and its callbacks fill those views.
		getDaraFromService();
	}

	public void titleAnim(int oldY, int y) {
		Log.i("dong", oldY + "========" + y);
		// Opacity grows linearly with the scroll offset: y = 0 leaves the overlay title
		// transparent, y = 200 gives 0.5, and y = 400 makes it fully opaque. oldY is only logged.
		float hah = (float) y / 400f;
		home_title_others.setAlpha(hah);
		if (hah == 0.0) {
			home_title_sdzj.setClickable(false);
		} else {
			home_title_sdzj.setClickable(true);
		}
		home_title_sdzj.setClickable(true);
	}

	@Override
	protected void initUiSize() {
		// Binds the views, creates the empty lists that the response callbacks clear and refill,
		// configures the section headers, and finishes by setting the bell icon and the click
		// listeners.
		montyText2 = (TextView) findViewById(R.id.money_text2);
		homeView = findViewById(R.id.home_all_layout);
		home_title_others = (LinearLayout) findViewById(R.id.home_title_others);
		home_title_others
				.setBackgroundResource(R.drawable.primary_draw_background);
		home_title_sdzj = (LinearLayout) findViewById(R.id.home_title_sdzj);
		ziyouzhiye = (TextView) findViewById(R.id.ziyouzhiye);
		// The overlay title starts fully transparent, which matches a scroll offset of zero in
		// titleAnim.
		home_title_others.setAlpha(0);
		sv = (ObservableScrollView) findViewById(R.id.sv);
		sv.setScrollViewListener(this);
		lp = getActivity().getWindow().getAttributes();

		new_product_layout = (LinearLayout) findViewById(R.id.new_product_layout);
		action_layout = (LinearLayout) findViewById(R.id.action_layout);

		new_platform = (HomePageTitleView) findViewById(R.id.new_platform);

		gongxin = (TextView) findViewById(R.id.gongxin);
		hot_layout = (LinearLayout) findViewById(R.id.hot_layout);
		xuesheng = (TextView) findViewById(R.id.xuesheng);
		xinyongka = (TextView) findViewById(R.id.xinyongka);
		common_sence = (ImageView) findViewById(R.id.common_sence);

		listTag_list = new ArrayList<>();
		inducedCarouse_list = new ArrayList<>();
		banner_list = new ArrayList<>();
		list_banner = new ArrayList<>();

		pull_refresh = (PullToRefreshView) findViewById(R.id.pull_refresh);
		layout = (LinearLayout) findViewById(R.id.layout);
		money_pop = (TextView) findViewById(R.id.money_pop);
		all_layout = (LinearLayout) findViewById(R.id.all_layout);
		mPersonCount = (TextView) findViewById(R.id.mperson_count);

		pull_refresh.setFocusable(false);

		pull_refresh.setOnFooterRefreshListener(this);
		pull_refresh.setOnHeaderRefreshListener(this);

		LinearLayout.LayoutParams linlp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The banner gets a fixed height of 150 dp whatever images arrive.
		linlp.height = UiScale.dp2px(mContext, 150);
		icv_topView = (ImageCycleView) findViewById(R.id.icv_topView);
		icv_topView.setLayoutParams(linlp);

		new_classification = (HomePageTitleView) findViewById(R.id.new_classification);
		new_classification.setNameText("速贷攻略");
		new_classification.setArrIconState(View.VISIBLE);
		new_classification.setMoreTextState(View.VISIBLE);
		hot_loan = (HomePageTitleView) findViewById(R.id.hot_loan);
		hot_loan.setNameText("速贷推荐");
		hot_loan.setIconState(View.VISIBLE);

		action = (HomePageTitleView) findViewById(R.id.action);
		action.setNameText("活动ING");
		action.setcard_huankuan(View.VISIBLE);
		action.setArrIconState(View.VISIBLE);
		new_platform.setNameText("新上线产品");
		looperview = (LooperLayout) findViewById(R.id.looperview);
		looperview.setloopInterface(this);

		hoview_hot = (NoScorrHorizontalScrollView) findViewById(R.id.hoview_hot);
		// Starts the recommended-loan row at its right end; getHotList scrolls it again each time
		// the row is rebuilt.
		hoview_hot.fullScroll(hoview_hot.FOCUS_RIGHT);

		gridview = (MyGridView) findViewById(R.id.gridView);
		mLoadingView = new LoadingView(getActivity());
		mLoadingView.setMessage("加载中");

		// Banners advance on their own every 4000 ms until stopLB or stopImageCycle halts them.
		icv_topView.setCycleDelayed(4000);
		icv_topView.setAutoCycle(true);

		icv_topView.setIndicationStyle(ImageCycleView.IndicationStyle.COLOR,
				Color.parseColor("#9e9e9e"),
				getResources().getColor(R.color.white), 0.5f);

		toast_iamge = (ImageView) findViewById(R.id.toast_iamge);
		gridview_adapter = new HomeGridAdapter(mContext);
		gridview.setAdapter(gridview_adapter);

		gridview.setFocusable(false);
		new_classification.setIcon(R.mipmap.gonglve_icon);
		new_classification.setIconState(View.VISIBLE);
		action.setIcon(R.mipmap.acing_icon);
		action.setIconState(View.VISIBLE);
		new_platform.setIcon(R.mipmap.new_icon);
		new_platform.setIconState(View.VISIBLE);
		switchLingDangState();
		setListener();
	}

	// 状态切换
	private void switchLingDangState() {
		// Chooses the bell image from the first-launch flag; onStart calls this again, so the icon
		// updates after the notice screen has been opened and the flag cleared.
		if (BaseApplication.firstLaunch) {
			toast_iamge.setImageResource(R.mipmap.lingdang_first);
		} else {
			toast_iamge.setImageResource(R.mipmap.lingdang);
		}
	}

	public void setListener() {
		action.setLookAllAction(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.openAction(mContext);
			}
		});
		toast_iamge.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Users with incomplete info are sent to login. Only users with complete info
				// reach the notice screen, and only they clear the first-launch flag that selects
				// the bell image.
				if (!UserPrefs.isUserInfoComplete(mContext)) {
					ActivityNavigator.openLogin(mContext);
				} else {
					if (BaseApplication.firstLaunch) {
						BaseApplication.firstLaunch = false;
					}
					ActivityNavigator.openNotice(mContext);
				}
			}
		});

		ziyouzhiye.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The four identity buttons send codes to the host: gongxin 1, xuesheng 2,
				// xinyongka 3 and ziyouzhiye 4. setCallBackHome must run before these taps can
				// reach the host.
				MobclickAgent.onEvent(mContext, "HOME_IDENTITY_CHOOSE");
				if (callBack_home != null) {
					callBack_home.serchStr(4);
				}
			}
		});

		gongxin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				MobclickAgent.onEvent(mContext, "HOME_IDENTITY_CHOOSE");
				callBack_home.serchStr(1);
			}
		});

		xuesheng.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				MobclickAgent.onEvent(mContext, "HOME_IDENTITY_CHOOSE");
				callBack_home.serchStr(2);
			}
		});

		xinyongka.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				MobclickAgent.onEvent(mContext, "HOME_IDENTITY_CHOOSE");
				callBack_home.serchStr(3);
			}
		});

		common_sence.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				MobclickAgent.onEvent(mContext, "HOME_NEWEST_STRATEGY");
				ActivityNavigator.openSpeedBeltStrategy(mContext);
			}
		});

		new_classification.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ActivityNavigator.openSpeedBeltStrategy(mContext);
			}
		});

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// When the adapter has appended a placeholder cell, that cell is the last one, and
				// taps on it do nothing.
				if (gridview_adapter.hasAddPlaceholder()
						&& (position == (gridview_adapter.getCount() - 1))) {

				} else {
					String app_url = gridview_adapter.getItem(position)
							.getApp_link();
					// Only items with a non-empty id open the special-product screen, which
					// receives the item's id and title.
					if (!TextUtils.isEmpty(gridview_adapter.getItem(position)
							.getId())) {
						MobclickAgent.onEvent(mContext,
								"HOME_CLASSIFIY_SPECIAL");
						ActivityNavigator.openSpecialProduct(mContext,
								gridview_adapter.getItem(position).getId(),
								gridview_adapter.getItem(position).getTitle());
					}
				}
			}
		});
		home_title_sdzj.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The title bar and the amount text both toggle the same amount popup.
				initPop(listText);
			}
		});
		money_pop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				initPop(listText);
			}
		});
		pull_refresh.setVisibility(View.VISIBLE);
	}

	/**
	 * mLoadingView is nulled here, so the request callbacks check it for null before they close
	 * it.
	 */
	@Override
	protected void release() {
		// Stops the banner cycle and the looper animation and clears the refresh flag, so a later
		// load behaves as a first load.
		icv_topView.stopLB();
		looperview.cancleAnimation();
		is_refre = false;
		mLoadingView = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		is_refre = false;
		MobclickAgent.onPageEnd("首页");
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A footer pull only passes index 0 to the host; this fragment loads no further page
		// itself.
		callBack_home.callback(0);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// After a 500 ms delay, marks the load as a refresh and stops both animations before
		// reloading. The banner and carousel responses then restart those animations because
		// is_refre is true.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				is_refre = true;
				icv_topView.stopImageCycle();
				looperview.cancleAnimation();
				getDaraFromService();
			}
		}, 500);
	}

	/**
	 * 获取焦点图
	 */
	public void getBanerListRequest() {
		// A failed banner request shows a toast and closes the spinner; other sections are
		// unaffected.
		ApiService.getInstance().getHomePageBanners(new ApiCallback<BannerDataEntity>() {
					@Override
					public void onError(Call call, Exception e, int id) {
						showToast("网络信号差，请稍后再试");
						if (mLoadingView != null) {
							mLoadingView.dismissWithSuccess();
						}
					}

					@Override
					public void onResponse(BannerDataEntity entity, int id) {
						// Restarts the banner cycle that onHeaderRefresh stopped, whatever the
						// response code.
						if (is_refre) {
							icv_topView.startLB();
						}

						if (entity.getCode() == 200) {
							if (entity.getData() != null) {
								// A missing or empty list keeps the banners already shown.
								if (entity.getData() != null
										&& entity.getData().size() > 0) {
									banner_list.clear();
									banner_list = entity.getData();
									// setBannerImage appends to list_banner, so it must be emptied
									// first; without this step every refresh would duplicate the
									// banners.
									list_banner.clear();
									setBannerImage();
								}
							}
						}
					}
				});
	}

	/**
	 * 速贷推荐
	 */
	public void getHotList() {
		// Calls the same endpoint as getClassFinRequest but with argument 2 instead of 1, and
		// builds the horizontal recommended-loan row. It needs mLoadingView to be non-null.
		mLoadingView.show();
		ApiService.getInstance().getHomePageSDTuijianZhuanti(2,
				new ApiCallback<SDZJhotDataAllEntity>() {

					@Override
					public void onError(Call call, Exception e, int id) {
						showToast("网络信号差，请稍后再试");
					}

					@Override
					public void onResponse(final SDZJhotDataAllEntity entity,
							int id) {
						if (entity.getCode() == 200) {
							if (entity.getData() != null
									&& entity.getData().getList() != null
									&& entity.getData().getList().size() > 0) {
								LinearLayout.LayoutParams sdzj = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								// Each tile is 100 by 80 dp with a 10 dp left margin; the other
								// margins are 4 px.
								sdzj.width = UiScale.dp2px(mContext, 100);
								sdzj.height = UiScale.dp2px(mContext, 80);
								sdzj.setMargins(UiScale.dp2px(mContext, 10), 4,
										4, 4);

								if (entity.getData() != null) {
									if (!TextUtils.isEmpty(entity.getData()
											.getHot_img().toString())) {
										hot_loan.setIconStr(entity.getData()
												.getHot_img().toString());
									}
									// The row is emptied before it is rebuilt, so a refresh
									// replaces the tiles instead of adding to them.
									hot_layout.removeAllViews();
									for (int i = 0; i < entity.getData()
											.getList().size(); i++) {
										RoundedImageView iv = new RoundedImageView(
												mContext);
										iv.setScaleType(ImageView.ScaleType.FIT_XY);
										iv.setCornerRadius(UiScale.dp2px(
												mContext, 4));
										Picasso.with(mContext)
												.load(entity.getData().getList()
														.get(i).getSrc())
												.into(iv);
										iv.setLayoutParams(sdzj);
										// The tile's index is stored as its tag and read back on
										// click through String.valueOf and Integer.valueOf, so
										// each tile maps to its own list entry.
										iv.setTag(i);
										iv.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View arg0) {
												final int position = Integer
														.valueOf(String
																.valueOf(arg0
																		.getTag()));
												MobclickAgent.onEvent(mContext,
														"HOME_HOTLOAN");
												// Taps do nothing while the device is offline.
												if (CommonUtils
														.isNetworkAvailable(mContext)) {
													// If app_link contains "http", the tile opens its H5
													// link with its title; otherwise app_link is passed
													// as a product id to the details screen.
													if (entity.getData()
															.getList()
															.get(position)
															.getApp_link()
															.contains("http")) {
														ActivityNavigator
																.openApplyForPlain(
																		mContext,
																		entity.getData()
																				.getList()
																				.get(position)
																				.getTitle(),
																		entity.getData()
																				.getList()
																				.get(position)
																				.getH5_link());
													} else {
														ActivityNavigator
																.openProductDetails(
																		mContext,
																		UserPrefs
																				.getUserId(
																						mContext,
																						""),
																		entity.getData()
																				.getList()
																				.get(position)
																				.getApp_link());
													}
												}
											}
										});
										hot_layout.addView(iv);
									}
								}

								// The right scroll and the first left scroll are both posted with
								// a 5 ms delay, and a Timer scrolls left again after one second,
								// so the row ends up showing its left end.
								Handler handler = new Handler();
								handler.postDelayed(new Runnable() {
									public void run() {
										hoview_hot
												.fullScroll(hoview_hot.FOCUS_RIGHT);
									}
								}, 5);
								Timer timer = new Timer();
								timer.schedule(new TimerTask() {
									@Override
									public void run() {
										hoview_hot
												.fullScroll(HorizontalScrollView.FOCUS_LEFT);
									}
								}, 1000);

								Handler handler1 = new Handler();
								handler1.postDelayed(new Runnable() {
									public void run() {
										hoview_hot
												.fullScroll(HorizontalScrollView.FOCUS_LEFT);
									}
								}, 5);

							}
						} else if (entity.getCode() == 200) {
							if (entity.getCode() == 0) {
								if (!TextUtils.isEmpty(entity.getData()
										.getHot_img().toString())) {
									hot_loan.setIconStr(entity.getData()
											.getHot_img().toString());
								}
							}
						}
					}
				});
	}

	public void getClassFinRequest() {
		// The grid is emptied before the request, so it stays empty until the response arrives,
		// and it remains empty if the request fails or returns no items.
		gridview_adapter.clearItems();
		ApiService.getInstance().getHomePageSDTuijianZhuanti(1,
				new ApiCallback<SDZJhotDataAllEntity>() {

					@Override
					public void onError(Call call, Exception e, int id) {
						// A failed request ends any header refresh and closes the spinner.
						pull_refresh.onHeaderRefreshComplete();
						if (mLoadingView != null) {
							mLoadingView.dismissWithSuccess();
						}
						showToast("网络信号差，请稍后再试");
						Log.i("zt", String.valueOf(e.getMessage()));
					}

					@Override
					public void onResponse(SDZJhotDataAllEntity entity, int id) {
						pull_refresh.setVisibility(View.VISIBLE);

						if (entity.getCode() == 200) {
							if (entity.getData() != null
									&& entity.getData().getList() != null
									&& entity.getData().getList().size() > 0) {
								gridview_adapter
										.addItems(entity.getData().getList());
							}

						}
					}
				});
	}

	public void setCallBackHome(HomeCallBack callBack) {
		// The host has to register here before footer refresh or identity taps can reach it.
		this.callBack_home = callBack;
	}

	/**
	 * Host hooks: callback receives 0 from a footer pull, and serchStr receives the identity codes
	 * 1 to 4.
	 */
	public interface HomeCallBack {
		public void callback(int index);

		public void serchStr(int serch);
	}

	/**
	 * 轮播图
	 */
	public void setBannerImage() {
		// Turns each banner into ImageInfo(src, index, name); for example, the third banner gets
		// the text "2". Entries are appended, so the caller must clear list_banner first.
		int size = banner_list.size();
		for (int i = 0; i < size; i++) {
			list_banner.add(new ImageCycleView.ImageInfo(banner_list.get(i)
					.getSrc().toString(), "" + i, banner_list.get(i).getName()));
		}
		this.icv_topView.loadData(list_banner,
				new ImageCycleView.LoadImageCallBack() {
					@Override
					public ImageView loadAndDisplay(
							ImageCycleView.ImageInfo imageInfo) {
						ImageView imageView = new ImageView(getActivity());
						Picasso.with(getActivity())
								.load(imageInfo.image.toString()).into(imageView);
						return imageView;
					}
				});

		this.icv_topView
				.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {
					@Override
					public void onClick(View imageView,
							ImageCycleView.ImageInfo imageInfo) {
						// Parses the stored index back out of the text, so "2" selects
						// banner_list.get(2) and that banner's app URL.
						position = Integer.valueOf(imageInfo.text.toString());
						app_link = banner_list.get(position).getApp_url()
								.toString();
						name_link = imageInfo.value.toString();
						judeAppLink(app_link, position, name_link);
					}
				});
	}

	public void judeAppLink(String app_url, int banner_position, String name) {
		// Tests keywords in a fixed order and stops at the first match. A link containing "http"
		// therefore always opens a web page, even if it also contains a keyword, and a plain
		// number reaches the product branch only when no keyword matches.
		Log.i("zt", app_url);
		int productId = -1;
		try {
			// A non-numeric link makes parseInt throw; the exception is caught, productId stays
			// -1, and the last branch is skipped. For example, "123" becomes 123 and opens product
			// 123.
			productId = Integer.parseInt(app_url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (app_url.contains("http")) {
			MobclickAgent.onEvent(mContext, "HOME_BANANER");
			ActivityNavigator.openApplyForPlain(mContext, name, app_url);
		} else if (app_url.contains("chanpindaquan")) {
			if (serchPro != null) {
				serchPro.viewCurrent(1);
			}

		} else if (app_url.contains("wode")) {
			if (serchPro != null) {
				serchPro.viewCurrent(3);
			}
		} else if (app_url.contains("jingzhunpipei")
				|| app_url.contains("jingquepipei")) {
			if (serchPro != null) {
				serchPro.viewCurrent(2);
			}
		} else if (app_url.contains("jifen")) {
			if (!UserPrefs.isUserInfoComplete(mContext)) {
				ActivityNavigator.openLogin(mContext);
			} else {
				ActivityNavigator.openScore(mContext);
			}
		} else if (app_url.contains("gonglue")) {// 攻略
			ActivityNavigator.openSpeedBeltStrategy(mContext);
		} else if (app_url.contains("zixun")) {
			// Removing "zixun" leaves the news id, so "zixun15" yields "15"; getApplinks then
			// parses that id with Integer.parseInt.
			zixun_webview = app_url.replace("zixun", "");
			getApplinks(zixun_webview, name);
		} else if (productId != -1) {
			ActivityNavigator.openProductDetails(mContext,
					UserPrefs.getUserId(mContext, ""), productId + "");
		}
	}

	public void getApplinks(final String news_id, final String name) {
		// Does nothing while offline. It opens the news page only when code is 200 and error_code
		// is 0, and the spinner closes either way.
		if (CommonUtils.isNetworkAvailable(mContext)) {
			mLoadingView.show();
			ApiService.getInstance().getNewsById(Integer.parseInt(news_id),
					new ApiCallback<NewsByIdDataEntity>() {
						@Override
						public void onError(Call call, Exception e, int id) {
							if (mLoadingView != null) {
								mLoadingView.dismissWithSuccess();
							}
						}

						@Override
						public void onResponse(NewsByIdDataEntity entity, int id) {
							if (mLoadingView != null) {
								mLoadingView.dismissWithSuccess();
							}
							if (entity.getCode() == 200) {
								if (entity.getError_code() == 0) {
									Intent intent = new Intent(mContext,
											BaseWebViewActivity.class);
									intent.putExtra("web_url", entity.getData()
											.getFooter_img_h5_link());
									intent.putExtra("web_title", name);
									intent.putExtra("is_share", "1");
									intent.putExtra("news_id", news_id);
									intent.putExtra("sign", entity.getData()
											.getSign());
									intent.putExtra("ban", 2);
									intent.putExtra("changshi", 1);
									// Request code 101. The result is returned to this
									// fragment.
									startActivityForResult(intent, 101);
									((Activity) mContext).overridePendingTransition(
											R.anim.left_out, R.anim.left_in);
								}
							}
						}
					});
		}
	}

	/**
	 * 诱导轮播图
	 */
	public void getCarouseList() {
		// Loads the promotion looper items and the count of today's applications shown beside it.
		ApiService.getInstance().getHomePagePromotion(
				new ApiCallback<InducedCarouseleDataTatolEntity>() {

					@Override
					public void onError(Call call, Exception e, int id) {
						showToast("网络信号差，请稍后再试");
						if (mLoadingView != null) {
							mLoadingView.dismissWithSuccess();
						}

					}

					@Override
					public void onResponse(InducedCarouseleDataTatolEntity entity, int id) {
						if (is_refre) {
							// Restarts the looper that onHeaderRefresh stopped.
							looperview.startAnimation();
						}
						pull_refresh.setVisibility(View.VISIBLE);
						if (entity.getCode() == 200) {
							// An empty list keeps the earlier looper items and count.
							if (entity.getData().getList() != null
									&& entity.getData().getList().size() > 0) {
								inducedCarouse_list.clear();
								inducedCarouse_list = entity.getData().getList();
								looperview.setListDemo(inducedCarouse_list);
								// The count comes from the response's apply_num field and is
								// wrapped in the fixed text around it.
								mPersonCount.setText("今日 "
										+ entity.getData().getApply_num()
										+ " 人成功申请");
							}
						}
					}
				});
	}

	@Override
	public void clickPosition(int pos_click) {
		// Analytics fire only for items with a non-empty product id, but the details screen opens
		// either way with whatever id the item holds.
		if (!TextUtils.isEmpty(inducedCarouse_list.get(pos_click)
				.getPlatform_product_id())) {
			MobclickAgent.onEvent(mContext, "HOME_INDUCE_BANANER");
		}
		ActivityNavigator.openProductDetails(mContext,
				CommonUtils.getSavedUserId(mContext), inducedCarouse_list
						.get(pos_click).getPlatform_product_id());
	}

	// 攻略
	public void getRaderisList(final int category, int page) {
		// A full load calls this with (1, 3). It owns the normal end of a header refresh: when
		// is_refre is set, its response completes the refresh and shows a success toast before the
		// content is checked.
		ApiService.getInstance().getHomePageGonglve(category, page,
				new ApiCallback<RaidersAllDataEntity>() {
					@Override
					public void onError(Call call, Exception e, int id) {
						showToast("网络信号差，请稍后再试");

						if (mLoadingView != null) {
							mLoadingView.dismissWithSuccess();
						}
					}

					@Override
					public void onResponse(RaidersAllDataEntity entity, int id) {
						if (is_refre) {
							pull_refresh.onHeaderRefreshComplete();
							Toast.makeText(mContext, "刷新成功", Toast.LENGTH_SHORT)
									.show();
						}
						pull_refresh.setVisibility(View.VISIBLE);
						if (entity.getCode() == 200) {
							if (entity.getData() != null
									&& entity.getData().getList() != null
									&& entity.getData().getList().size() > 0) {
								listTag_list.clear();
								listTag_list = entity.getData().getList();
								setTagslayout();
							}
						}
					}
				});
	}

	public void setTagslayout() {
		// Rebuilds the strategy section from listTag_list. Each view stores its index as its tag,
		// so a click reads the list as it stands at click time. Each view also registers this
		// fragment as its ClickPositionUrl, so its inner link taps arrive at clickPosition(String,
		// String, String).
		int size = listTag_list.size();
		all_layout.removeAllViews();
		for (int i = 0; i < size; i++) {
			final HomePageBottomView bottomView = new HomePageBottomView(
					mContext);
			bottomView.setIcon(listTag_list.get(i).getProduct_logo());
			bottomView.setInfo(listTag_list.get(i).getProduct_introduct());
			bottomView.icon_raiders_name(listTag_list.get(i)
					.getPlatform_product_name());
			bottomView.setTags(listTag_list.get(i).getTag_name());
			bottomView.setNews_link(listTag_list.get(i).getNews_link());
			bottomView.setClickPositionUrl(this);
			bottomView.setTag(i);
			bottomView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					MobclickAgent.onEvent(mContext, "HOME_NEWEST_STRATEGY");
					ActivityNavigator.openProductDetails(mContext,
							CommonUtils.getSavedUserId(mContext),
							listTag_list.get((int) view.getTag())
									.getPlatform_product_id() + "");
				}
			});
			all_layout.addView(bottomView);

		}
	}

	/**
	 * Host hooks for searching: sercher receives the day and amount filters, and viewCurrent
	 * receives 1, 2 or 3 from the banner keywords in judeAppLink.
	 */
	public interface SerchPro {
		public void sercher(String day, String money);

		public void viewCurrent(int current);
	}

	SerchPro serchPro;

	public void SerchPro(SerchPro pro) {
		// Registers the search host; until it is set, banner keyword links and amount choices
		// reach no host.
		this.serchPro = pro;
	}

	@Override
	public void clickPosition(String new_id, String name, String logo_url) {
		// The first argument is used as the web URL; the page also gets the title and the product
		// logo URL as extras.
		MobclickAgent.onEvent(mContext, "HOME_NEWEST_STRATEGY");
		Intent intent = new Intent(mContext, BaseWebViewActivity.class);
		intent.putExtra("web_url", new_id);
		intent.putExtra("web_title", name);
		intent.putExtra("changshi", 3);
		intent.putExtra("is_product_loto", 1);
		intent.putExtra("product_logo_url", logo_url);
		startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.left_out, R.anim.left_in);
	}

	public void getDaraFromService() {
		// Fires all seven section requests at once, with no set order of responses. When offline,
		// it shows a toast, ends any header refresh and closes the spinner instead.
		if (CommonUtils.isNetworkAvailable(mContext)) {
			if (is_refre) {
			} else {
				mLoadingView.show();
			}
			getClassFinRequest();
			getBanerListRequest();
			getCarouseList();
			getRaderisList(1, 3);
			getHotList();
			getActionList();
			getNewProduct();
		} else {

			Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
			pull_refresh.onHeaderRefreshComplete();
			mLoadingView.dismissWithSuccess();
		}
	}

	// 新上线
	public void getNewProduct() {
		// Its response is the one success path that closes the loading spinner, so the spinner
		// shown by a full load closes when this section arrives, whatever the state of the others.
		ApiService.getInstance().getHomePageNewProductOnline(
				new ApiCallback<NewProductDataAllEntity>() {
					@Override
					public void onError(Call call, Exception e, int id) {
						showToast("网络信号差，请稍后再试");

						if (mLoadingView != null) {
							mLoadingView.dismissWithSuccess();
						}
					}

					@Override
					public void onResponse(final NewProductDataAllEntity entity, int id) {
						if (mLoadingView != null) {
							mLoadingView.dismissWithSuccess();
						}

						if (entity.getCode() == 200) {
							if (entity.getData() != null
									&& entity.getData() != null
									&& entity.getData().size() > 0) {
								new_product_layout.removeAllViews();
								int size = entity.getData().size();
								for (int i = 0; i < size; i++) {
									NewPlatformView view = new NewPlatformView(
											mContext);
									view.setPIcon(entity.getData().get(i)
											.getProduct_logo());
									view.setP_name(entity.getData().get(i)
											.getPlatform_product_name());
									view.setP_info(entity.getData().get(i)
											.getProduct_introduct());
									// Tag chips are set only when the product has a non-empty tag
									// list.
									if (entity.getData().get(i).getTag_name() != null
											&& entity.getData().get(i)
													.getTag_name().size() > 0) {
										view.setTagLayout(entity.getData()
												.get(i).getTag_name(), mContext);
									}
									view.setTag(i);
									view.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {
											int position = (int) arg0.getTag();
											MobclickAgent.onEvent(mContext,
													"HOME_NEW_PL");
											ActivityNavigator
													.openProductDetails(
															mContext,
															UserPrefs
																	.getUserId(
																			mContext,
																			""),
															entity.getData()
																	.get(position)
																	.getPlatform_product_id()
																	+ "");
										}
									});
									new_product_layout.addView(view);
								}
							}
						}
					}
				});
	}

	@Override
	public void onStart() {
		super.onStart();
		switchLingDangState();
	}

	// 活动所有
	public void getActionList() {
		// When the list is present, the section is cleared first, so an empty list leaves the
		// section empty; a missing list keeps the earlier activities.
		ApiService.getInstance().getHomePageActivity(11, 1, 3,
				new ApiCallback<ActionAllEntity>() {
					@Override
					public void onError(Call call, Exception e, int id) {
						showToast("网络信号差，请稍后再试");
					}

					@Override
					public void onResponse(final ActionAllEntity entity, int id) {
						if (entity.getCode() == 200) {
							if (entity.getData() != null
									&& entity.getData().getList() != null) {
								int size = entity.getData().getList().size();
								action_layout.removeAllViews();

								for (int i = 0; i < size; i++) {
									ActionView view = new ActionView(mContext);
									view.setLarge_image(0, entity.getData()
											.getList().get(i)
											.getCover_img_lager());
									view.setTag(i);
									view.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											int position = (int) v.getTag();
											MobclickAgent.onEvent(getActivity(),
													"HOME_ACTIVITY");

											Intent intent = new Intent(
													getActivity(),
													BaseWebViewActivity.class);
											intent.putExtra("web_title", "活动详情");
											// The whole activity item goes to the web view as a
											// Serializable extra; the item's type must implement
											// Serializable, or the cast fails.
											intent.putExtra(
													"actiondetial",
													(Serializable) entity
															.getData().getList()
															.get(position));
											Log.i("aim", entity.getData()
													.getList().get(position)
													.getCover_img());
											startActivity(intent);
											((Activity) mContext)
													.overridePendingTransition(
															R.anim.left_out,
															R.anim.left_in);

										}
									});
									action_layout.addView(view);
								}
							}
						}
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause. Each resume also reports the user as
		// active, and that call's result is ignored.
		MobclickAgent.onPageStart("首页");

		// 激活统计
		ApiService.getInstance().updateActiveUserRequest(
				new ApiCallback<RequestWrapEntity>() {
					@Override
					public void onError(Call call, Exception e, int id) {
					}

					@Override
					public void onResponse(RequestWrapEntity arg0, int id) {

					}
				});
	}

	// 关闭金额弹出层
	@Override
	public void sexdisdpop() {
		// Called when the popup asks to close; this restores the window's opacity along with the
		// dismissal.
		hidePop();
	}

	public void showPop() {
		// Reselects the amount index last stored by clickOk, shows the popup at the bottom of the
		// window, and dims the screen behind it to alpha 0.5. initPop must have created pop first.
		pop.selectItem(AppConfig.amountPosition);
		pop.showAtLocation(xinyongka, Gravity.BOTTOM, 0, 0);
		lp.alpha = 0.5f;
		getActivity().getWindow().setAttributes(lp);

	}

	public void hidePop() {
		// Dismisses the popup and restores full window opacity.
		pop.dismiss();
		lp.alpha = 1f;
		getActivity().getWindow().setAttributes(lp);

	}

	/**
	 * 金额回调事件，携带回调参数
	 */
	@Override
	public void clickOk(String clkick_money, int position) {
		// For example, choosing "1000元" at index 2 stores index 2, sets money_serch to "1000元" and
		// clears data_day. Choosing index 0, which has no "元", clears money_serch. The search term
		// is reset in both cases before the result is sent to SerchPro.
		AppConfig.amountPosition = position;
		if (clkick_money.contains("元")) {
			money_serch = clkick_money;
			data_day = "";
		} else {
			money_serch = "";
		}
		AppConfig.searchTerm = "";
		AppConfig.searchMoney = money_serch;
		sdzjSerch();
		hidePop();
	}

	/***
	 * 金额弹框初始化
	 */
	public void initPop(String[] money_array) {
		// The popup is built once, on first use, and reused afterward; each call then toggles it
		// between shown and hidden.
		if (pop == null) {
			pop = new AmountMoneyPop(mContext);
			pop.setListener(this);
			pop.showItems(money_array);
			pop.setTitle("金额");
		}
		if (pop.isShowing()) {
			hidePop();
		} else {
			showPop();
		}
	}

	/***
	 * 速贷直接推荐点击筛选结果
	 */
	public void sdzjSerch() {
		// Nothing happens when no search host is registered.
		if (serchPro != null) {
			serchPro.sercher(data_day, money_serch);
		}
	}

}
