/*
 * Collects and saves a user's basic profile (real name, ID card number, sex, bank card, bank,
 * Alipay account, and a yes/no choice that is either a Xuexin account or a credit card) in a form
 * built from PersonInfoView rows. setBaseEntity fills the form from data fetched elsewhere, and
 * the save button calls submitDataInfoJude to copy the form into the *_submit fields before
 * sending them with updateBasicInfoRequest. The bank can be found from the card number with
 * validateBankName; if that gives no name, getBankLists loads a list into an AmountMoneyPop, and
 * clickOk stores the chosen bank's id in bankId. After a successful save, progress goes to the
 * host through GetProgress and an "updatePage" broadcast is sent.
 */
package com.misara.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.misara.api.ApiService;
import com.misara.entity.FetchbanksDataEntity;
import com.misara.entity.FetchbanksEntity;
import com.misara.entity.FetchbasicsDataEntity;
import com.misara.entity.UpdataBaseDataEntity;
import com.misara.entity.ValidateBankDataEntity;
import com.misara.pop.AmountMoneyPop;
import com.misara.sdzj.R;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.utils.IdCardUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.LoadingView;
import com.misara.widget.PersonInfoView;

import java.util.ArrayList;

import okhttp3.Call;

public class BasicInformationFragment extends BaseFragment
		implements AmountMoneyPop.AmountSelectListener {

	Button save_btn;
	PersonInfoView required;//基础信息
	PersonInfoView phone_number;//手机号
	PersonInfoView name;//身份证姓名
	PersonInfoView user_id;//身份证
	PersonInfoView sex;//性别
	PersonInfoView card; //银行卡号
	PersonInfoView card_belong; //所属银行
	PersonInfoView alipay; //支付宝
	PersonInfoView has_card; //学信账号/信用卡
	AmountMoneyPop pop;
	/**
	 * Banks from the last bank-list response, in the same order as the names shown in the popup,
	 * so a popup index also indexes this list.
	 */
	ArrayList<FetchbanksEntity> fetchbEntities;
	WindowManager.LayoutParams lp;
	/**
	 * Text captured in beforeTextChanged for the ID card and bank card fields, read again in the
	 * matching afterTextChanged.
	 */
	CharSequence beforeText,beforeCardText;//监听文本输入框变化前先保存文本，变化后判断文本中是字符数量
	/**
	 * Server id of the chosen bank, sent with the save request; it is cleared in
	 * submitDataInfoJude while the bank row still shows the "请选择" prompt.
	 */
	String bankId = "";
	// 基础信息提交的数据
	String realName_submit = "";
	String identityCard_submit = "";
	String sex_submit = "";
	String age_submit = "";
	String account_submit = "";
	String alipay_submit = "";
	String xuexinWebsite_submit = "";
	String credit_submit = "";
	/**
	 * Progress dialog shown during each of the three network requests and dismissed in their
	 * callbacks.
	 */
	LoadingView loadingView;

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.basicinformation_fragment, null);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("基础信息");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("基础信息");
	}

	/**
	 * 设置添加屏幕的背景透明度
	 */
	public void showPop() {

		// Shows the popup at the bottom, anchored to the save button, then dims the host window to
		// half opacity through the shared lp attributes.
		pop.showAtLocation(save_btn, Gravity.BOTTOM, 0, 0);
		lp.alpha = 0.5f;
		getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * Opens or closes the bank popup. It is created on first use; while it is showing, a call
	 * closes it, otherwise the list is reloaded with keys and shown.
	 */
	public void initPop(String[] keys) {
		if (pop == null) {

			pop = new AmountMoneyPop(mContext);

			pop.setListener(this);
			pop.showItems(keys);
		}

		if (pop.isShowing()) {
			hidePop();
		} else {
			pop.showItems(keys);
			showPop();
		}
	}

	/**
	 * 恢复添加屏幕的背景透明度
	 */
	public void hidePop() {
		// Dismisses the popup and sets the window alpha back to 1 so the dim set by showPop is
		// undone.
		pop.dismiss();
		lp.alpha = 1f;
		getActivity().getWindow().setAttributes(lp);
	}
	@Override
	protected void initUiSize() {
		fetchbEntities = new ArrayList<>();
		// Keeps the window's layout params so showPop and hidePop can change only the alpha and
		// apply it again.
		lp=getActivity().getWindow().getAttributes();
		loadingView = new LoadingView(mContext);
		loadingView.setMessage("加载中");
		// ============Find by id===============
		save_btn = (Button) findViewById(R.id.save_btn);
		required = (PersonInfoView) findViewById(R.id.required);
		required.setEditState(View.GONE);
		required.setTitleName("基础信息");
		required.setBg(Color.parseColor("#f4f4f4"));
		phone_number = (PersonInfoView) findViewById(R.id.phone_number);
		phone_number.setEditState(View.GONE);
		phone_number.setTitleName("绑定手机号");
		phone_number.autoState(View.VISIBLE);
		phone_number.setAutomaticallyfill(UserPrefs.getPhone(mContext, ""));

		name = (PersonInfoView) findViewById(R.id.name);
		name.setEditState(View.VISIBLE);
		name.setEditLength(6);
		name.setTitleName("身份证姓名");
		name.setEditLength(6);
		user_id = (PersonInfoView) findViewById(R.id.user_id);
		user_id.setEditState(View.VISIBLE);
		user_id.setTitleName("身份证");
		user_id.setEditLength(18);
		sex = (PersonInfoView) findViewById(R.id.sex);
		sex.setEditState(View.GONE);
		sex.setTitleName("性别");
		sex.autoState(View.VISIBLE);
		sex.setAutomaticallyfill("自动填写");
		card = (PersonInfoView) findViewById(R.id.card);
		card.setTitleName("银行卡");
		card.setEditState(View.VISIBLE);
		// Phone-style input for the card number, with at most 22 characters.
		card.setInputTypeEdit(InputType.TYPE_CLASS_PHONE);
		card.setEditLength(22);
		card.setEditHint("可用来领取红包哦~");
		card_belong = (PersonInfoView) findViewById(R.id.card_belong);
		card_belong.setTitleName("所属银行");
		card_belong.autoState(View.GONE);
		card_belong.setEditState(View.GONE);
		card_belong.setRightState(View.VISIBLE);
		alipay = (PersonInfoView) findViewById(R.id.alipay);
		alipay.setTitleName("支付宝账号");
		alipay.setEditState(View.VISIBLE);
		alipay.setEditHint("可用来领取红包哦~");
		has_card = (PersonInfoView) findViewById(R.id.has_card);
		has_card.setEditState(View.GONE);
		has_card.setRadioState(View.VISIBLE);
		has_card.setFirstText("有");
		has_card.setSecondText("无");
		// Listeners go on only after every view above has been found, because they refer to those
		// fields.
		setListener();
	}

	public void setListener() {
		//监听银行卡输入 控制所属银行显示
		card.setEditListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				beforeCardText = charSequence;
			}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override
			public void afterTextChanged(Editable editable) {
				// Any edit to the card number puts the bank row back to the "请选择" prompt, so a
				// bank found for an older number is not kept; submitDataInfoJude then clears
				// bankId.
				if(beforeCardText == null) {
					card_belong.setRightText("请选择");
				}else {
					card_belong.setRightText("请选择");
				}
			}
		});
		card_belong.setRightListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonUtils.isNetworkAvailable(mContext)) {
					getBelongBank();
				} else {
					showToast("请检查网络");
				}
			}
		});
		save_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonUtils.isNetworkAvailable(mContext)) {
					MobclickAgent.onEvent(mContext, "BASICS_MATCHING");
					// Fills the *_submit fields from the form first, since the checks below and
					// the request read those fields.
					submitDataInfoJude();
					if (!TextUtils.isEmpty(realName_submit)) {
						if (CommonUtils.containsEmoji(realName_submit)) {
							showToast("姓名不能包含表情");
							return;
						}
					}
					// An ID card number is checked only when one was typed; an empty field passes
					// and the save goes ahead.
					if (!TextUtils.isEmpty(user_id.getEditStr().trim())) {
						boolean isUserId = IdCardUtils.isValidIdCard(user_id.getEditStr().trim());
						if (!isUserId) {
							showToast("请输入合法的身份证号码");
							return;
						}
					}
					// Age is empty when sex was not derived; it becomes "0" so the
					// Integer.parseInt call below does not throw on an empty string.
					if (TextUtils.isEmpty(age_submit)) {
						age_submit = "0";
					}
					loadingView.show();
					ApiService.getInstance().updateBasicInfoRequest(UserPrefs.getPhone(mContext, ""), realName_submit,
							identityCard_submit, sex_submit, Integer.parseInt(age_submit),
							account_submit, bankId,
							alipay_submit, credit_submit, xuexinWebsite_submit,new ApiCallback<UpdataBaseDataEntity>() {
								@Override
								public void onError(Call call, Exception e, int id) {
									loadingView.dismissWithFailure();
									showToast("网络信号差，请稍后再试");
								}

								@Override
								public void onResponse(UpdataBaseDataEntity response, int id) {
									loadingView.dismissWithSuccess();
									// Counts as saved only when both the HTTP-style code is 200
									// and error_code is 0; otherwise the server's error message is
									// shown.
									if (response.getCode() == 200 && response.getError_code() == 0) {
										showToast("保存成功");
										// Stores sex locally as a code: "男" gives "1" and any
										// other non-empty value gives "2".
										if (!TextUtils.isEmpty(sex_submit)) {
											if (sex_submit.equals("男")) {//1=>男  2=><女>
												UserPrefs.setSex(mContext,"1");
											}else {
												UserPrefs.setSex(mContext,"2");
											}
										}
										// Reports the new progress from the response to the host;
										// getProgress must have been set with setPressInterface
										// before a save succeeds.
										getProgress.getProgess(Integer.valueOf(response.getData().getProgress()));
										// Broadcast that asks the listener to move to page 1; it
										// is sent only while the fragment is still attached to an
										// activity.
										Intent intent = new Intent("updatePage");
										intent.putExtra("curPage",1);
										if (getActivity() != null) {
											getActivity().sendBroadcast(intent);
										}
									} else {
										showToast(response.getError_message());
									}
								}
							});
				}
			}
		});

		//监听输入身份证号码
		user_id.setEditListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				beforeText = charSequence;
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (beforeText != null) {
					// When the captured text is 15 or 18 characters long and the ID number is
					// valid, sex is derived from it; any other length puts the "自动填写" prompt back,
					// and submitDataInfoJude treats that prompt as no ID given.
					if (beforeText.length() == 18 || beforeText.length() == 15) {
						String temp_uid = user_id.getEditStr().trim();
						boolean isUserId = IdCardUtils.isValidIdCard(temp_uid);
						if (isUserId) {
							sex.setAutomaticallyfill(IdCardUtils.getSexFromIdCard(temp_uid));
						}
					}else {
						sex.setAutomaticallyfill("自动填写");
					}
				}

			}
		});
	}

	public void getBelongBank() {
		// Rejects an empty number, one containing the hint text "可用", and any trimmed length
		// outside 16 to 30; for example, 15 digits shows the invalid-card toast and no request is
		// made.
		if (TextUtils.isEmpty(card.getEditStr()) || card.getEditStr().contains("可用") ||
				card.getEditStr().toString().trim().length() < 16 ||
				card.getEditStr().toString().trim().length() > 30) {
			showToast("请输入合法的银行卡号");
			return;
		} else {
			loadingView.show();
			ApiService.getInstance().validateBankName(card.getEditStr().toString().trim(),"123123",new ApiCallback<ValidateBankDataEntity>() {
				@Override
				public void onError(Call call, Exception e, int id) {
					loadingView.dismissWithSuccess();
				}

				@Override
				public void onResponse(ValidateBankDataEntity response, int id) {
					loadingView.dismissWithSuccess();
					// A response with a bank name fills the bank row and bankId right away; a
					// successful response without a name falls back to the manual bank list.
					if (response.getCode() == 200 && response.getError_code() == 0) {
						if (!TextUtils.isEmpty(response.getData().getName())) {
							bankId = response.getData().getId() + "";
							card_belong.setRightText(response.getData().getName());
						}else {
							getBankLists();
						}
					}
				}
			});
		}
	}

	@Override
	protected void release() {

	}
	public void getBankLists() {
		loadingView.show();
		ApiService.getInstance().bankListRequest(new ApiCallback<FetchbanksDataEntity>() {
			@Override
			public void onError(Call call, Exception e, int id) {
				loadingView.dismissWithSuccess();
			}

			@Override
			public void onResponse(FetchbanksDataEntity response, int id) {
				loadingView.dismissWithSuccess();
				if (response.getCode() == 200 && response.getError_code() == 0) {
					if (response.getData() != null) {
						if (response.getData().size() > 0) {

							// Builds the popup labels from the bank names in response order,
							// keeping index i the same in items and fetchbEntities.
							final String[] items = new String[response.getData().size()];
							fetchbEntities = response.getData();
							for (int i = 0; i < items.length; i++) {
								items[i] = response.getData().get(i).getName();
							}
							initPop(items);
						}

					}
				}
			}
		});
	}

	/**
	 * Does nothing when the entity or its data is null; otherwise each non-empty field is copied
	 * into its row. Sex is shown as given and not derived from the ID card.
	 */
	public void setBaseEntity(FetchbasicsDataEntity fEntity) {
		if (fEntity == null || fEntity.getData() == null) {
			return;
		}
		// A login flag of "1" turns the yes/no row into a Xuexin account question; any other value
		// makes it a credit card question.
		if (UserPrefs.getIndentLogin(mContext, "").equals("1")) {
			has_card.setTitleName("学信账号");
		} else {
			has_card.setTitleName("拥有信用卡");
		}
		if (CommonUtils.isNotEmpty(fEntity.getData().getReal_name())) {
			name.setEditTextStr(fEntity.getData().getReal_name() + "");
		}
		if (CommonUtils.isNotEmpty(fEntity.getData().getIdentity_card())) {
			user_id.setEditTextStr(fEntity.getData().getIdentity_card());
		}
		if (CommonUtils.isNotEmpty(fEntity.getData().getSex())) {
			sex.setAutomaticallyfill(fEntity.getData().getSex());
		}
		if (CommonUtils.isNotEmpty(fEntity.getData().getAccount())) {
			card.setEditTextStr(fEntity.getData().getAccount());
		}
		if (CommonUtils.isNotEmpty(fEntity.getData().getName())) {
			card_belong.setRightText(fEntity.getData().getName());
			// The bank id is restored only together with a non-empty bank name, so the shown name
			// and bankId stay paired.
			bankId = fEntity.getData().getBank_id();
		}
		if (CommonUtils.isNotEmpty(fEntity.getData().getAlipay())) {
			alipay.setEditTextStr(fEntity.getData().getAlipay());
		}
		// Ticks a radio button from the stored text: "可登录" or "有" picks the first, "无" the second,
		// and any other non-empty value clears both.
		if (UserPrefs.getIndentLogin(mContext, "").equals("1")) {
			if (CommonUtils.isNotEmpty(fEntity.getData().getXuexin_website())) {
				if (fEntity.getData().getXuexin_website().equals("可登录")) {
					has_card.setFirstRadioButton(true);
				} else if (fEntity.getData().getXuexin_website().equals("无")) {
					has_card.setSecongRadioButton(true);
				} else {
					has_card.setFirstRadioButton(false);
					has_card.setSecongRadioButton(false);
				}
			}

		} else {
			if (CommonUtils.isNotEmpty(fEntity.getData().getCredit())) {
				if (fEntity.getData().getCredit().equals("有")) {
					has_card.setFirstRadioButton(true);
				} else if (fEntity.getData().getCredit().equals("无")) {
					has_card.setSecongRadioButton(true);
				} else {
					has_card.setFirstRadioButton(false);
					has_card.setSecongRadioButton(false);
				}
			}

		}

	}

	/**
	 * Copies the form into the *_submit fields. A name still containing the "请输入" prompt becomes
	 * empty; the ID card, sex and age are sent only after sex has left the "自动" prompt, that is,
	 * after a valid ID card was entered.
	 */
	public void submitDataInfoJude() {
		//基本信息赋值
		if (!name.getEditStr().contains("请输入")) {
			realName_submit = name.getEditStr().toString().trim();
		} else {
			realName_submit = "";
		}
		if (!sex.getAutoTextStr().contains("自动")) {
			sex_submit = sex.getAutoTextStr().toString().trim();
			identityCard_submit = user_id.getEditStr().toString().trim();
			age_submit = IdCardUtils.getAgeFromIdCard(identityCard_submit) + "";
		} else {
			identityCard_submit = "";
			sex_submit = "";
			age_submit = "";
		}

		account_submit = card.getEditStr().toString().trim();
		// A bank row still showing the prompt means no bank was chosen, so bankId is cleared even
		// if it held an older value.
		if (card_belong.getRightText().toString().contains("请选择")) {
			bankId = "";
		}
		alipay_submit = alipay.getEditStr().toString();

		// For the Xuexin case a check id of -1 gives "", 1 gives "可登录" and any other value gives
		// "无"; the credit card case uses "", "有" and "无" the same way. The value for the other
		// case is always sent empty.
		if (UserPrefs.getIndentLogin(mContext, "").equals("1")) {
			//student
			if (has_card.getCheckId() == -1) {
				xuexinWebsite_submit = "";
			} else if (has_card.getCheckId() == 1) {
				xuexinWebsite_submit = "可登录";
			} else {
				xuexinWebsite_submit = "无";
			}
			credit_submit = "";
		} else {
			xuexinWebsite_submit = "";
			if (has_card.getCheckId() == -1) {
				credit_submit = "";
			} else if (has_card.getCheckId() == 1) {
				credit_submit = "有";
			} else {
				credit_submit = "无";
			}
		}
	}


	/**
	 * Popup callback that only closes the popup and restores the window alpha.
	 */
	@Override
	public void sexdisdpop() {
		hidePop();
	}

	@Override
	public void clickOk(String name, int checkId) {
		card_belong.setRightText(name);
		bankId = fetchbEntities.get(checkId).getId();
		Log.i("ifg",bankId + "==========" + name);
		hidePop();
	}


	/**
	 * Host callback for save progress; it stays null until setPressInterface is called.
	 */
	GetProgress getProgress;

	public void setPressInterface(GetProgress getProgress) {
		this.getProgress = getProgress;
	}

	public interface GetProgress {
		void getProgess(int type);
	}
}
