/*
 * Builds and submits a credit-information form whose occupation section depends on the identity
 * code from UserPrefs: "1" shows the student block, "2" the office-worker block, "3" the
 * business-owner block, and any other value the freelance block. initUiSize sets up the rows and
 * picker listeners, initData prepares an AMap location client, and setDataInfo copies server
 * values into the rows. Picker rows share one popup tagged with a position code, and clickOk
 * writes the chosen label back to the row for that code. On save, getinfomation copies the rows
 * into the *_submit fields and saveInfoXY sends them.
 */
package com.misara.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.umeng.analytics.MobclickAgent;
import com.misara.api.ApiService;
import com.misara.entity.FetchidentDataEntity;
import com.misara.entity.UpdataBaseDataEntity;
import com.misara.pop.AmountMoneyPop;
import com.misara.sdzj.R;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.LoadingView;
import com.misara.widget.PersonInfoView;

import okhttp3.Call;

/**
 * 信用信息
 */
public class CreditInformationFragment extends BaseFragment implements
		AmountMoneyPop.AmountSelectListener {
	/**
	 * Form rows. Rows with a visible right-hand text act as pickers, radio rows hold two-way
	 * choices, and the rest take typed input through their edit field.
	 */
	PersonInfoView per_geren, location, location_style, marriage,
			emergency_contact1, emergency_contact1_gx, emergency_contact1_phone,
			work_info, scloo_name, academic_info, length_of_schooling, xueli,
			danweiname, danweixingzhi, work_yeer, get_money, email, bank_water,
			xueli_boss, danweiname_boss, danweixingzhi_boss,
			jingying_yeer_boss, get_money_boss, zhizhao_boss, bank_water_boss,
			wending_money;

	/**
	 * Occupation blocks; initUiSize makes exactly one of the four visible, according to the
	 * identity code.
	 */
	LinearLayout student_include, work_include, boss_include, free_include;
	Button save_btn_cread;
	/**
	 * Shown while the save request runs; the request callback dismisses it as a success or a
	 * failure.
	 */
	LoadingView mLoadingView;

	/**
	 * Window attributes captured in initUiSize. They are reused to dim the screen to 0.5 alpha
	 * while the picker shows and to restore it to 1 afterwards, so showPop and hidePop need them
	 * set first.
	 */
	WindowManager.LayoutParams lp;
	/**
	 * Single picker popup shared by every picker row and created lazily on first use; the pos
	 * value passed with its items tells clickOk which row receives the choice.
	 */
	AmountMoneyPop pop;
	/**
	 * Submit buffers, filled by getinfomation just before each save and passed to the request in
	 * the order listed; a row left unset is sent as an empty string.
	 */
	String address_submit = "";// 地址
	String addressType_submit = ""; // 地址类型
	String marriage_submit = ""; // 婚姻状况

	String emergencyContact_submit = ""; // 紧急联系人
	String emergencyContactMobile_submit = ""; // 紧急联系人手机号
	String emergencyContactRelation_submit = ""; // 紧急联系人关系

	/**
	 * 学生
	 */
	String schoolName_submit = ""; // 学校名字
	String studies_submit_submit = ""; // 学业信息
	String graduateLongYear_submit = ""; // 毕业年份

	/**
	 * 单位
	 */
	String certificate_submit = ""; // 学历
	String companyName_submit = "";// 单位名称
	String companyNature_submit = "";// 单位性质
	String workingYears_submit = "";// 工作年限
	String isCompanyEmail_submit = ""; // 企业邮箱
	String monthIncome_submit = "";// 月收入
	String wageWaterProof_submit = ""; // 近半年有无欠薪流水

	/**
	 * 生意人
	 */
	String manageTime_submit = "";// 经营年限
	String businessLicense_submit = ""; // 经营执照(本)
	String isBill_submit = "";// 是否有对公账户流水

	/**
	 * --自由职业
	 */
	String incomeSource_submit = "";// 稳定收入来源

	String address_creditInfo = "";

	/**
	 * Toggles the picker: if it is already showing, the click hides it; otherwise it loads
	 * strArray tagged with pos and shows it dimmed. On the first call the popup is created and
	 * given the items before the toggle check, which then finds it not showing, loads the same
	 * items again and shows it.
	 */
	public void initPop(String[] strArray, int pos) {
		if (pop == null) {
			pop = new AmountMoneyPop(mContext);
			pop.setListener(this);
			pop.showItemsAt(strArray, pos);
		}
		if (pop.isShowing()) {
			hidePop();
		} else {
			pop.showItemsAt(strArray, pos);
			showPop();
		}

	}

	/**
	 * Anchors the popup to the bottom of the window through the save button, then halves the
	 * window alpha so the form behind looks dimmed.
	 */
	public void showPop() {
		pop.showAtLocation(save_btn_cread, Gravity.BOTTOM, 0, 0);
		lp.alpha = 0.5f;
		getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * Starts the analytics page timing for this screen; it pairs with onPageEnd in onPause, so the
	 * two calls must stay balanced.
	 */
	public void onResume() {
		super.onResume(); // 统计页面
		MobclickAgent.onPageStart("信用信息");

	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("信用信息");

	}

	/**
	 * Dismisses the popup and makes the window fully opaque again; it dereferences pop, so it only
	 * works after initPop has created it.
	 */
	public void hidePop() {
		pop.dismiss();
		lp.alpha = 1f;
		getActivity().getWindow().setAttributes(lp);
	}

	@Override
	protected void initUiSize() {

		// The loading view and the window attributes are prepared before anything can open the
		// picker.
		mLoadingView = new LoadingView(mContext);
		mLoadingView.setMessage("加载中");
		lp = getActivity().getWindow().getAttributes();
		save_btn_cread = (Button) findViewById(R.id.save_btn_cread);
		student_include = (LinearLayout) findViewById(R.id.student_include);
		work_include = (LinearLayout) findViewById(R.id.work_include);
		boss_include = (LinearLayout) findViewById(R.id.boss_include);
		free_include = (LinearLayout) findViewById(R.id.free_include);

		Log.i("indent", UserPrefs.getIndentLogin(mContext, ""));
		// The identity code is read again for each comparison. Any value other than "1", "2" or
		// "3", including the empty default, selects the freelance block.
		if (UserPrefs.getIndentLogin(mContext, "").equals("1")) {
			student_include.setVisibility(View.VISIBLE);
			work_include.setVisibility(View.GONE);
			boss_include.setVisibility(View.GONE);
			free_include.setVisibility(View.GONE);
		} else if (UserPrefs.getIndentLogin(mContext, "").equals("2")) {
			student_include.setVisibility(View.GONE);
			work_include.setVisibility(View.VISIBLE);
			boss_include.setVisibility(View.GONE);
			free_include.setVisibility(View.GONE);
		} else if (UserPrefs.getIndentLogin(mContext, "").equals("3")) {
			student_include.setVisibility(View.GONE);
			work_include.setVisibility(View.GONE);
			boss_include.setVisibility(View.VISIBLE);
			free_include.setVisibility(View.GONE);
		} else {
			student_include.setVisibility(View.GONE);
			work_include.setVisibility(View.GONE);
			boss_include.setVisibility(View.GONE);
			free_include.setVisibility(View.VISIBLE);
		}
		// Section header row: gray background and no edit field.
		per_geren = (PersonInfoView) findViewById(R.id.per_geren);
		per_geren.setTitleName("个人信息");
		per_geren.setBg(Color.parseColor("#f4f4f4"));
		per_geren.setEditState(View.GONE);

		// The city row shows an "自动填写" placeholder. getinfomation treats any text containing 自动 as
		// unset, so the placeholder is never submitted; the location listener or setDataInfo
		// replaces it.
		location = (PersonInfoView) findViewById(R.id.location);
		location.setTitleName("所在城市");
		location.setEditState(View.GONE);
		location.autoState(View.VISIBLE);
		location.setAutomaticallyfill("自动填写");

		location_style = (PersonInfoView) findViewById(R.id.location_style);
		location_style.setTitleName("所住地址类型");
		location_style.setEditState(View.GONE);
		location_style.setRightState(View.VISIBLE);

		// Marriage radio row. getinfomation maps check id 1 to 已婚 and any other checked id to 未婚,
		// while setDataInfo checks the first button only for the exact value 已婚.
		marriage = (PersonInfoView) findViewById(R.id.marriage);
		marriage.setTitleName("婚姻状况");
		marriage.setEditState(View.GONE);
		marriage.setRadioState(View.VISIBLE);
		marriage.setRightState(View.GONE);
		marriage.setFirstText("已婚");
		marriage.setSecondText("未婚");

		emergency_contact1 = (PersonInfoView) findViewById(R.id.emergency_contact1);
		emergency_contact1.setTitleName("紧急联系人");

		emergency_contact1_gx = (PersonInfoView) findViewById(R.id.emergency_contact1_gx);
		emergency_contact1_gx.setTitleName("联系人关系");
		emergency_contact1_gx.setEditState(View.GONE);
		emergency_contact1_gx.setRightState(View.VISIBLE);

		// Phone entry is capped at 11 characters and opens the phone keypad.
		emergency_contact1_phone = (PersonInfoView) findViewById(R.id.emergency_contact1_phone);
		emergency_contact1_phone.setTitleName("联系人手机号");
		emergency_contact1_phone.setEditLength(11);
		emergency_contact1_phone.setInputTypeEdit(InputType.TYPE_CLASS_PHONE);

		work_info = (PersonInfoView) findViewById(R.id.work_info);
		work_info.setBg(Color.parseColor("#f4f4f4"));
		work_info.setEditState(View.GONE);

		// The header title follows the block chosen above, using the same code comparisons.
		if (UserPrefs.getIndentLogin(mContext, "").equals("1")) {
			work_info.setTitleName("职业信息-学生党");
		} else if (UserPrefs.getIndentLogin(mContext, "").equals("2")) {
			work_info.setTitleName("职业信息-上班族");
		} else if (UserPrefs.getIndentLogin(mContext, "").equals("3")) {
			work_info.setTitleName("职业信息-生意人");
		} else {
			work_info.setTitleName("职业信息-自由职业");
		}

		// 学生------------------------------------------------

		scloo_name = (PersonInfoView) findViewById(R.id.scloo_name);
		scloo_name.setTitleName("学校名称");
		academic_info = (PersonInfoView) findViewById(R.id.academic_info);
		academic_info.setTitleName("学业信息");
		academic_info.setEditState(View.GONE);
		academic_info.setRightState(View.VISIBLE);
		length_of_schooling = (PersonInfoView) findViewById(R.id.length_of_schooling);
		length_of_schooling.setTitleName("学制");
		length_of_schooling.setEditState(View.GONE);
		length_of_schooling.setRightState(View.VISIBLE);
		// xueli is set up among the student rows, but getinfomation and setDataInfo read or fill
		// it only for code "2"; its picker uses pos 7.
		xueli = (PersonInfoView) findViewById(R.id.xueli);
		xueli.setTitleName("学历");
		xueli.setEditState(View.GONE);
		xueli.setRightState(View.VISIBLE);

		// 上班族-------------------------------------------------
		danweiname = (PersonInfoView) findViewById(R.id.danweiname);
		danweiname.setEditState(View.VISIBLE);
		danweiname.setTitleName("单位名称");

		danweixingzhi = (PersonInfoView) findViewById(R.id.danweixingzhi);
		danweixingzhi.setTitleName("单位性质");
		danweixingzhi.setEditState(View.GONE);
		danweixingzhi.setRightState(View.VISIBLE);

		work_yeer = (PersonInfoView) findViewById(R.id.work_yeer);
		work_yeer.setTitleName("工作年限");
		work_yeer.setEditState(View.GONE);
		work_yeer.setRightState(View.VISIBLE);

		get_money = (PersonInfoView) findViewById(R.id.get_money);
		get_money.setTitleName("月收入");
		get_money.setEditState(View.GONE);
		get_money.setRightState(View.VISIBLE);

		email = (PersonInfoView) findViewById(R.id.email);
		email.setEditState(View.GONE);
		email.setRadioState(View.VISIBLE);
		email.setFirstText("有");
		email.setTitleName("企业邮箱");
		email.setSecondText("没有");

		bank_water = (PersonInfoView) findViewById(R.id.bank_water);
		bank_water.setEditState(View.GONE);
		bank_water.setRadioState(View.VISIBLE);
		bank_water.setFirstText("有");
		bank_water.setTitleName("近半年银行流水");
		bank_water.setSecondText("没有");

		// 生意人-------------------------------------

		xueli_boss = (PersonInfoView) findViewById(R.id.xueli_boss);
		xueli_boss.setTitleName("学历");
		xueli_boss.setEditState(View.GONE);
		xueli_boss.setRightState(View.VISIBLE);

		danweiname_boss = (PersonInfoView) findViewById(R.id.danweiname_boss);
		danweiname_boss.setTitleName("单位名字");

		danweixingzhi_boss = (PersonInfoView) findViewById(R.id.danweixingzhi_boss);
		danweixingzhi_boss.setTitleName("单位性质");
		danweixingzhi_boss.setEditState(View.GONE);
		danweixingzhi_boss.setRightState(View.VISIBLE);

		jingying_yeer_boss = (PersonInfoView) findViewById(R.id.jingying_yeer_boss);
		jingying_yeer_boss.setTitleName("经营年限");
		jingying_yeer_boss.setEditState(View.GONE);
		jingying_yeer_boss.setRightState(View.VISIBLE);

		get_money_boss = (PersonInfoView) findViewById(R.id.get_money_boss);
		get_money_boss.setTitleName("月收入");
		get_money_boss.setEditState(View.GONE);
		get_money_boss.setRightState(View.VISIBLE);

		zhizhao_boss = (PersonInfoView) findViewById(R.id.zhizhao_boss);
		zhizhao_boss.setEditState(View.GONE);
		zhizhao_boss.setRadioState(View.VISIBLE);
		zhizhao_boss.setFirstText("有");
		zhizhao_boss.setTitleName("经营执照");
		zhizhao_boss.setSecondText("没有");

		bank_water_boss = (PersonInfoView) findViewById(R.id.bank_water_boss);
		bank_water_boss.setEditState(View.GONE);
		bank_water_boss.setRadioState(View.VISIBLE);
		bank_water_boss.setFirstText("有");
		bank_water_boss.setTitleName("近半年对公账户流水");
		bank_water_boss.setSecondText("没有");

		// 自由职业------------------------------------------
		wending_money = (PersonInfoView) findViewById(R.id.wending_money);
		wending_money.setEditState(View.GONE);
		wending_money.setRadioState(View.VISIBLE);
		wending_money.setFirstText("有");
		wending_money.setTitleName("稳定收入来源");
		wending_money.setSecondText("没有");

		// Listeners are attached last because setListener dereferences every picker row found
		// above.
		setListener();

	}

	/**
	 * Picker item lists. Each is passed to initPop with the pos code of the row that will show the
	 * chosen label. jingyingnianxian serves both business years (pos 5) and working years (pos 9),
	 * and getMoneys serves both income rows (pos 6 and 10).
	 */
	String[] locations = { "租住", "单位/学校宿舍", "亲属房产", "自有房产" };// 所在地址类型
	String[] relations = { "朋友/同学/同事", "非直系亲属", "直系亲属" };// 联系人关系
	String[] xuelis = { "中专/高中以下", "统招大专", "统考本科/自考本科", "统招硕士及以上" };// 学历
	String[] dangweixingzhi = { "国有企业/事业单位/政府机关", "合资企业", "外资企业", "民营企业/个体工商户" };// 单位性质
	String[] jingyingnianxian = { "少于6个月", "6~12个月", "12~24个月", "24个月以上" };// 经营年限
	String[] getMoneys = { "5000以下", "5000~8000", "8001~10000", "10000以上" };// 月收入
	String[] xueye = { "中专/高中及以下在读", "大专在读", "本科在读", "硕士及以上在读" };// 学业信息
	String[] biyenianfen = { "余4年", "余3年", "余2年", "余1年" };// 毕业年份

	/**
	 * The location client and its options are built in initData; the listener stops and destroys
	 * the client after the first fix it receives.
	 */
	public AMapLocationClientOption mLocationOption = null;
	public AMapLocationClient mLocationClient = null;
	public AMapLocationListener mLocationListener = new AMapLocationListener() {

		@Override
		public void onLocationChanged(AMapLocation location) {
			// The first non-null fix writes city followed by district into the city row; a city
			// "A" with district "B" gives "AB". The client is then stopped and destroyed, so the
			// options ask for a fix every second but this is the only one that reaches the form.
			if (location != null) {
				location.getProvince();
				location.getStreetNum();
				String address = location.getCity() + location.getDistrict();

				CreditInformationFragment.this.location.setAutomaticallyfill(address);
				mLocationClient.stopLocation();
				mLocationClient.onDestroy();
			}

		}
	};

	/**
	 * Creates the client on the application context and attaches the listener. Locating does not
	 * start here; it starts only when setDataInfo finds no saved address.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		// 初始化定位
		mLocationClient = new AMapLocationClient(getActivity()
				.getApplicationContext());
		// 设置定位监听
		mLocationClient.setLocationListener(mLocationListener);
		// 配置定位参数
		initeLcation();
	}

	/**
	 * High-accuracy mode with address lookup, active Wi-Fi scan, mock locations disabled and
	 * repeated fixes every 1000 ms; the listener ends the stream after the first result.
	 */
	private void initeLcation() {
		mLocationOption = new AMapLocationClientOption();
		// 高精度模式
		mLocationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mLocationOption.setNeedAddress(true);
		mLocationOption.setOnceLocation(false);

		mLocationOption.setWifiActiveScan(true);

		mLocationOption.setMockEnable(false);

		mLocationOption.setInterval(1000L);
		mLocationClient.setLocationOption(mLocationOption);

	}

	/**
	 * Copies saved server values into the rows: the common fields first, then only the block that
	 * matches the identity code. An empty value leaves the row showing its placeholder. Yes/no
	 * fields check the first radio only for the exact value 有, so any other non-empty value, such
	 * as 无, checks the second. The rows and the location client must already exist, so initUiSize
	 * and initData have to run before this.
	 */
	public void setDataInfo(FetchidentDataEntity fetchidentinfo) {

		if (fetchidentinfo != null) {

			// An address from the server is shown as it is, and the else branch is the only place
			// in this class that calls mLocationClient.startLocation().
			if (!TextUtils.isEmpty(fetchidentinfo.getData().getAddress())) {
				location.setAutomaticallyfill(fetchidentinfo.getData()
						.getAddress());
			} else {
				mLocationClient.startLocation();
			}

			if (!TextUtils
					.isEmpty(fetchidentinfo.getData().getAddress_type())) {
				location_style.setRightText(fetchidentinfo.getData()
						.getAddress_type());
			}
			if (!TextUtils.isEmpty(fetchidentinfo.getData().getMarriage())) {
				if (fetchidentinfo.getData().getMarriage().toString().trim()
						.equals("已婚")) {
					marriage.setFirstRadioButton(true);
				} else {
					marriage.setSecongRadioButton(true);
				}
			}

			if (!TextUtils.isEmpty(fetchidentinfo.getData()
					.getEmergency_contact())) {
				emergency_contact1.setEditTextStr(fetchidentinfo.getData()
						.getEmergency_contact());
			}
			if (!TextUtils.isEmpty(fetchidentinfo.getData()
					.getEmergency_contact_relation())) {
				emergency_contact1_gx.setRightText(fetchidentinfo.getData()
						.getEmergency_contact_relation());
			}
			if (!TextUtils.isEmpty(fetchidentinfo.getData()
					.getEmergency_contact_mobile())) {
				emergency_contact1_phone.setEditTextStr(fetchidentinfo.getData()
						.getEmergency_contact_mobile());
			}

			// Code "1" fills the student rows: the school name goes to the edit field, and the
			// study and remaining-years values go to the right-hand text of the picker rows.
			if (UserPrefs.getIndentLogin(mContext, "").equals("1")) {
				// 学生党
				if (!TextUtils.isEmpty(fetchidentinfo.getData()
						.getSchool_name())) {
					scloo_name.setEditTextStr(fetchidentinfo.getData()
							.getSchool_name());
				}
				if (!TextUtils.isEmpty(fetchidentinfo.getData().getStudies())) {
					academic_info.setRightText(fetchidentinfo.getData()
							.getStudies());
				}
				if (!TextUtils.isEmpty(fetchidentinfo.getData()
						.getGraduate_long_year())) {
					length_of_schooling.setRightText(fetchidentinfo.getData()
							.getGraduate_long_year());
				}
			} else if (UserPrefs.getIndentLogin(mContext, "").equals("2")) {
				// 上班族
				if (!TextUtils.isEmpty(fetchidentinfo.getData()
						.getCertificate())) {
					// The worker branch reads the certificate, company name and company nature
					// values; the business branch below reads the same three values into its own
					// rows.
					xueli.setRightText(fetchidentinfo.getData()
							.getCertificate());
				}
				if (!TextUtils.isEmpty(fetchidentinfo.getData()
						.getCompany_name())) {
					danweiname.setEditTextStr(fetchidentinfo.getData()
							.getCompany_name());
				}

				if (!TextUtils.isEmpty(fetchidentinfo.getData()
						.getCompany_nature())) {
					danweixingzhi.setRightText(fetchidentinfo.getData()
							.getCompany_nature());
				}
				if (!TextUtils.isEmpty(fetchidentinfo.getData()
						.getWorking_years())) {
					work_yeer.setRightText(fetchidentinfo.getData()
							.getWorking_years());
				}
				if (!TextUtils
						.isEmpty(fetchidentinfo.getData().getMonth_income())) {
					get_money.setRightText(fetchidentinfo.getData()
							.getMonth_income());
				}
				if (!TextUtils.isEmpty(fetchidentinfo.getData()
						.getIs_company_email())) {
					if (fetchidentinfo.getData().getIs_company_email()
							.equals("有")) {
						email.setFirstRadioButton(true);

					} else {
						email.setSecongRadioButton(true);

					}
				}
				if (!TextUtils.isEmpty(fetchidentinfo.getData()
						.getWage_water_proof())) {

					if (fetchidentinfo.getData().getWage_water_proof()
							.equals("有")) {
						bank_water.setFirstRadioButton(true);

					} else {
						bank_water.setSecongRadioButton(true);
					}

				}

			} else if (UserPrefs.getIndentLogin(mContext, "").equals("3")) {
				// 生意人

				if (!TextUtils.isEmpty(fetchidentinfo.getData()
						.getCertificate())) {
					xueli_boss.setRightText(fetchidentinfo.getData()
							.getCertificate());
				}
				if (!TextUtils.isEmpty(fetchidentinfo.getData()
						.getCompany_name())) {
					danweiname_boss.setEditTextStr(fetchidentinfo.getData()
							.getCompany_name());
				}

				if (!TextUtils.isEmpty(fetchidentinfo.getData()
						.getCompany_nature())) {
					danweixingzhi_boss.setRightText(fetchidentinfo.getData()
							.getCompany_nature());
				}
				if (!TextUtils
						.isEmpty(fetchidentinfo.getData().getManage_time())) {
					jingying_yeer_boss.setRightText(fetchidentinfo.getData()
							.getManage_time());
				}
				if (!TextUtils
						.isEmpty(fetchidentinfo.getData().getMonth_income())) {
					get_money_boss.setRightText(fetchidentinfo.getData()
							.getMonth_income());
				}
				if (!TextUtils.isEmpty(fetchidentinfo.getData()
						.getBusiness_license())) {
					if (fetchidentinfo.getData().getBusiness_license()
							.equals("有")) {
						zhizhao_boss.setFirstRadioButton(true);
					} else {
						zhizhao_boss.setSecongRadioButton(true);
					}
				}
				if (!TextUtils.isEmpty(fetchidentinfo.getData().getIs_bill())) {

					if (fetchidentinfo.getData().getIs_bill().equals("有")) {
						bank_water_boss.setFirstRadioButton(true);
					} else {
						bank_water_boss.setSecongRadioButton(true);
					}

				}

			} else {
				// 自由职业
				if (!TextUtils.isEmpty(fetchidentinfo.getData()
						.getIncome_source())) {
					if (fetchidentinfo.getData().getIncome_source()
							.equals("有")) {
						wending_money.setFirstRadioButton(true);
					} else {
						wending_money.setSecongRadioButton(true);
					}
				}
			}
		}
	}

	/**
	 * Inflates with no parent, so the root layout parameters from the XML are not resolved against
	 * a container.
	 */
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.creditinformation_fragment, null);
		return view;
	}

	/**
	 * Binds each picker row to initPop with its item list and pos code. The codes must match the
	 * switch in clickOk; for example pos 6 writes into get_money_boss. The save button logs an
	 * analytics event before saving.
	 */
	public void setListener() {
		get_money_boss.setRightListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initPop(getMoneys, 6);
			}
		});
		jingying_yeer_boss.setRightListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initPop(jingyingnianxian, 5);

			}
		});
		danweixingzhi_boss.setRightListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initPop(dangweixingzhi, 4);

			}
		});
		xueli_boss.setRightListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initPop(xuelis, 3);

			}
		});
		get_money.setRightListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initPop(getMoneys, 10);
			}
		});
		work_yeer.setRightListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initPop(jingyingnianxian, 9);

			}
		});
		danweixingzhi.setRightListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initPop(dangweixingzhi, 8);

			}
		});
		xueli.setRightListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initPop(xuelis, 7);

			}
		});

		length_of_schooling.setRightListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initPop(biyenianfen, 12);
			}
		});

		academic_info.setRightListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initPop(xueye, 11);
			}
		});
		emergency_contact1_gx.setRightListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initPop(relations, 2);

			}
		});
		location_style.setRightListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initPop(locations, 1);

			}
		});

		save_btn_cread.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MobclickAgent.onEvent(mContext,"BASICS_MATCHING");
				saveInfoXY();

			}
		});

	}

	/**
	 * Nothing is cleaned up here; the location client is destroyed only by the listener after a
	 * fix.
	 */
	@Override
	protected void release() {

	}

	/**
	 * The popup calls this to close itself; it goes through hidePop so the window alpha is
	 * restored as well.
	 */
	@Override
	public void sexdisdpop() {
		hidePop();

	}

	/**
	 * @pos 1 所住地址类型 2 联系人关系 3 学历统招代码 4 单位性质 5 经营年限 6 月收入 7 学历统招代码 8
	 *      单位性质 9 工作年限 10 月收入 11 学业信息 12 毕业年份
	 **/
	@Override
	public void clickOk(String label, int pos) {
		// Writes the label into the row that matches pos; an unknown pos changes nothing. The
		// popup is hidden in every case, which also restores the window alpha.
		switch (pos) {
		case 1:
			location_style.setRightText(label);

			break;
		case 2:
			emergency_contact1_gx.setRightText(label);

			break;
		case 3:
			xueli_boss.setRightText(label);
			break;
		case 4:
			danweixingzhi_boss.setRightText(label);
			break;
		case 5:
			jingying_yeer_boss.setRightText(label);
			break;
		case 6:
			get_money_boss.setRightText(label);
			break;
		case 7:
			xueli.setRightText(label);
			break;
		case 8:
			danweixingzhi.setRightText(label);
			break;
		case 9:
			work_yeer.setRightText(label);
			break;
		case 10:
			get_money.setRightText(label);
			break;
		case 11:
			academic_info.setRightText(label);
			break;
		case 12:
			length_of_schooling.setRightText(label);
			break;

		default:
			break;
		}
		hidePop();
	}

	/**
	 * With no network this returns silently, showing no message. Otherwise it refreshes the submit
	 * buffers, shows the loading view and sends them. getinfomation must run before the request is
	 * built, or the values from an earlier save would be sent.
	 */
	public void saveInfoXY() {
		if (!CommonUtils.isNetworkAvailable(mContext)) {
			return;
		}
		getinfomation();
		mLoadingView.show();

		// The 20 values go in the exact order the request method takes them, so reordering these
		// arguments changes which server field receives each value.
		ApiService.getInstance().updateIdentityInfo(address_submit, // 地址
				addressType_submit, // 地址类型
				marriage_submit, // 婚姻状况
				emergencyContact_submit, // 紧急联系人
				emergencyContactMobile_submit, // 紧急联系人手机号
				emergencyContactRelation_submit, // 紧急联系人关系
				schoolName_submit, // 学校名字
				studies_submit_submit, // 学业信息
				graduateLongYear_submit, // 毕业年份
				certificate_submit, // 学历
				companyName_submit,// 单位名称
				companyNature_submit,// 单位性质
				workingYears_submit,// 工作年限
				isCompanyEmail_submit, // 企业邮箱
				monthIncome_submit,// 月收入
				wageWaterProof_submit, // 近半年有无欠薪流水
				manageTime_submit,// 经营年限
				businessLicense_submit, // 经营执照(本)
				isBill_submit, // 是否有对公账户流水
				incomeSource_submit,
				new ApiCallback<UpdataBaseDataEntity>() {

					// Any transport failure dismisses the loading view as failed and shows a
					// generic network toast.
					@Override
					public void onError(Call call, Exception e, int id) {
						mLoadingView.dismissWithFailure();
						showToast("网络信号差，请稍后再试");
					}

					@Override
					public void onResponse(UpdataBaseDataEntity data, int id) {
						mLoadingView.dismissWithSuccess();
						// Success needs both code 200 and error_code 0; any other combination
						// shows the server's error message instead.
						if (data.getCode() == 200 && data.getError_code() == 0) {
							// Reports the new progress to the host through xyCallBack, which must
							// be set with setXYInterFace before any save succeeds.
							xyCallBack.xyCallBack(Integer.valueOf(data.getData().getProgress()));
							showToast("保存成功");
							//更新页面
							Intent intent = new Intent("updatePage");
							// Broadcasts updatePage with curPage 2 so that receivers can refresh.
							intent.putExtra("curPage", 2);
							// The page may have closed while the save was under way.
							if (getActivity() != null) {
								getActivity().sendBroadcast(intent);
							}
						} else {
							showToast(data.getError_message());
						}
					}
				});
	}

	public void getinfomation() {

		// Rows keep their placeholder text until a value is chosen, so text containing 自动 or 请选
		// counts as unset and is sent as an empty string.
		if (!location.getAutoTextStr().contains("自动")) {
			address_submit = "" + location.getAutoTextStr(); // 地址
		} else {
			address_submit = "";
		}
		if (!location_style.getRightText().contains("请选")) {
			// 地址类型
			addressType_submit = "" + location_style.getRightText();
		} else {
			addressType_submit = "";
		}

		// A check id of -1 means neither radio is checked.
		if (marriage.getCheckId() != -1) {
			if (marriage.getCheckId() == 1) {
				marriage_submit = "已婚";
			} else {
				marriage_submit = "未婚";
			}
		} else {
			marriage_submit = "";
		}

		// Typed fields are sent as they are, including empty input.
		emergencyContact_submit = "" + emergency_contact1.getEditStr(); // 紧急联系人
		emergencyContactMobile_submit = "" // 紧急联系人手机号
				+ emergency_contact1_phone.getEditStr();

		if (!emergency_contact1_gx.getRightText().contains("请选")) {
			// 紧急联系人关系
			emergencyContactRelation_submit = ""
					+ emergency_contact1_gx.getRightText();
		} else {
			emergencyContactRelation_submit = "";
		}
		// The student, worker and business branches blank the buffers of the other identities. The
		// freelance branch sets only incomeSource_submit and leaves every other buffer at its
		// current value.
		if (UserPrefs.getIndentLogin(mContext, "").equals("1")) {
			// 学生
			schoolName_submit = "" + scloo_name.getEditStr(); // 学校名字
			if (!academic_info.getRightText().contains("请选")) {
				studies_submit_submit = academic_info.getRightText(); // 学业信息
			} else {
				studies_submit_submit = "";
			}
			if (!length_of_schooling.getRightText().contains("请选")) {
				graduateLongYear_submit = length_of_schooling.getRightText(); // 毕业年份
			} else {
				graduateLongYear_submit = "";
			}

			certificate_submit = ""; // 学历
			companyName_submit = ""; // 单位名称
			companyNature_submit = ""; // 单位性质
			workingYears_submit = ""; // 工作年限
			isCompanyEmail_submit = ""; // 企业邮箱
			monthIncome_submit = ""; // 月收入
			wageWaterProof_submit = ""; // 近半年有无欠薪流水
			manageTime_submit = ""; // 经营年限
			businessLicense_submit = ""; // 经营执照(本)
			isBill_submit = ""; // 是否有对公账户流水
			incomeSource_submit = ""; // 稳定收入来源
		} else if (UserPrefs.getIndentLogin(mContext, "").equals("2")) {
			// 上班族
			schoolName_submit = ""; // 学校名字
			studies_submit_submit = ""; // 学业信息
			graduateLongYear_submit = ""; // 毕业年份
			manageTime_submit = ""; // 经营年限
			businessLicense_submit = ""; // 经营执照(本)
			isBill_submit = ""; // 是否有对公账户流水
			incomeSource_submit = ""; // 稳定收入来源
			if (!xueli.getRightText().contains("请选")) {
				certificate_submit = xueli.getRightText(); // 学历
			} else {
				certificate_submit = "";
			}

			companyName_submit = "" + danweiname.getEditStr(); // 单位名称
			if (!danweixingzhi.getRightText().contains("请选")) {
				companyNature_submit = danweixingzhi.getRightText(); // 单位性质
			} else {
				companyNature_submit = "";
			}

			if (!work_yeer.getRightText().contains("请选")) {
				workingYears_submit = work_yeer.getRightText(); // 工作年限
			} else {
				workingYears_submit = "";
			}
			if (!get_money.getRightText().contains("请选")) {
				monthIncome_submit = get_money.getRightText(); // 月收入
			} else {
				monthIncome_submit = "";
			}
			// 有 for check id 1, 无 for any other checked id, and empty when nothing is checked; the
			// other yes/no rows below follow the same mapping.
			if (email.getCheckId() != -1) {
				if (email.getCheckId() == 1) {
					isCompanyEmail_submit = "有";
				} else {
					isCompanyEmail_submit = "无";
				}
			} else {
				isCompanyEmail_submit = "";
			}

			if (bank_water.getCheckId() != -1) {
				if (bank_water.getCheckId() == 1) {
					wageWaterProof_submit = "有";
				} else {
					wageWaterProof_submit = "无";
				}
			} else {
				wageWaterProof_submit = "";
			}

		} else if (UserPrefs.getIndentLogin(mContext, "").equals("3")) {
			// 生意人
			schoolName_submit = ""; // 学校名字
			studies_submit_submit = ""; // 学业信息
			graduateLongYear_submit = ""; // 毕业年份
			workingYears_submit = ""; // 工作年限
			isCompanyEmail_submit = ""; // 企业邮箱
			wageWaterProof_submit = ""; // 近半年有无欠薪流水

			if (!xueli_boss.getRightText().contains("请选")) {
				certificate_submit = xueli_boss.getRightText(); // 学历
			} else {
				certificate_submit = "";
			}
			companyName_submit = "" + danweiname_boss.getEditStr(); // 单位名称
			if (!danweixingzhi_boss.getRightText().contains("请选")) {
				companyNature_submit = danweixingzhi_boss.getRightText();// 单位性质
			} else {
				companyNature_submit = "";
			}
			if (!jingying_yeer_boss.getRightText().contains("请选")) {
				manageTime_submit = ""
						+ jingying_yeer_boss.getRightText(); // 经营年限
			} else {
				manageTime_submit = "";
			}
			if (!get_money_boss.getRightText().contains("请选")) {
				monthIncome_submit = ""
						+ get_money_boss.getRightText(); // 月收入
			} else {
				monthIncome_submit = "";
			}

			if (zhizhao_boss.getCheckId() != -1) {// 经营执照(本)
				if (zhizhao_boss.getCheckId() == 1) {
					businessLicense_submit = "有";
				} else {
					businessLicense_submit = "无";
				}
			} else {
				businessLicense_submit = "";
			}

			if (bank_water_boss.getCheckId() != -1) {// 是否有对公账户流水
				if (bank_water_boss.getCheckId() == 1) {
					isBill_submit = "有";
				} else {
					isBill_submit = "无";
				}
			} else {
				isBill_submit = "";
			}

		} else {
			// 自由职业

			if (wending_money.getCheckId() != -1) {// 稳定收入来源
				// Freelance branch: the stable-income radio is the only value read here.
				if (wending_money.getCheckId() == 1) {
					incomeSource_submit = "有";
				} else {
					incomeSource_submit = "无";
				}
			} else {
				incomeSource_submit = "";
			}
		}
	}

	/**
	 * Host listener for save progress; it stays null until setXYInterFace is called.
	 */
	XYCallBack xyCallBack;

	/**
	 * Receives the progress value returned by a successful save, converted to int.
	 */
	public interface XYCallBack {
		public void xyCallBack(int succeed);
	}

	public void setXYInterFace(XYCallBack call) {
		xyCallBack = call;
	}
}
