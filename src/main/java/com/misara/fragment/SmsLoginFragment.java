/*
 * Phone-number and SMS-code login screen. The code button starts a countdown on itself and asks
 * ApiService for a code. A successful reply stores the returned sign in code_sign, and a failed
 * one shows the server message and cancels the countdown. The code field's watcher enables the
 * login button only while the phone field is non-empty and the code is exactly four characters.
 * The login click passes phone, code and code_sign to the SmsInterFace given through setSmsFace,
 * and SMS text arriving through mHandler or setSmsContent fills the code field.
 */
package com.misara.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.misara.api.ApiService;
import com.misara.entity.MSmsCodeEntity;
import com.misara.sdzj.R;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.utils.SmsContentObserver;
import com.misara.utils.VerifyCodeTimer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class SmsLoginFragment extends BaseFragment {
    Button login_btn;
    EditText code;
    EditText et_phone_number;
    Button code_button;
    /**
     * Starts empty, so a login before any successful code request sends an empty sign; each
     * successful code reply overwrites it.
     */
    String code_sign="";
    /**
     * Must be set through setSmsFace before the login button is tapped, because the click calls it
     * without a null check.
     */
    SmsInterFace smsInterFace;
    CharSequence codeText;

    /**
     * A new timer replaces this one on every code-button click, and the failure branch of
     * getSmsFromData cancels whichever timer is current.
     */
    VerifyCodeTimer helpers;
    SmsContentObserver smsContentObserver;

    /**
     * Expects msg.obj to be a String and acts only on messages containing the fixed keyword. It
     * enables login directly, even though setText has already run the watcher's four-character
     * check.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = (String) msg.obj;
            if(message.contains("示例金融")){
                code.setText(CommonUtils.extractSmsCode(message));
                setClickEnbale();
            }
        };
    };

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.sms_login_fragment_new, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initUiSize() {
        // The view with id btn_getcode serves as the login button, not the code button; it stays
        // disabled until the watcher sees a complete code.
        login_btn = (Button) findViewById(R.id.btn_getcode);
        et_phone_number = (EditText) findViewById(R.id.et_phone_number);
        login_btn.setEnabled(false);
        code_button = (Button) findViewById(R.id.sms_code);
        code = (EditText) findViewById(R.id.code);

        setListener();
    }
    private void  registerContentObservers(){
        Uri uri = Uri.parse("content://sms");
        // 注册内容观察者
        getActivity().getContentResolver().registerContentObserver(uri, true,
                smsContentObserver);
    }
    public void  setListener(){
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, because the four-character rule is kept by the
                // watcher that enables this button.
                if (!TextUtils.isEmpty(code.getText().toString().trim())) {
                        smsInterFace.getLogin(et_phone_number.getText().toString().trim(), code.getText().toString().trim(),code_sign);
                } else {
                    showToast("请输入验证码");
                }
            }
        });
        code_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(et_phone_number.getText().toString())){
                    if(CommonUtils.isNetworkAvailable(mContext)){

                        helpers=new VerifyCodeTimer(code_button,"重新发送",60,1);
                        helpers.setOnFinishListener(new VerifyCodeTimer.OnFinishListener() {
                            @Override
                            public void finish() {

                            }
                        });
                        helpers.start();
                        getSmsFromData();
                    }else{
                        Toast.makeText(mContext,"请检查网络",Toast.LENGTH_SHORT).show();
                    }

                }else{
                    showToast("请输入手机号");
                    return;
                }
            }
        });
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SmsLoginFragment.this.codeText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with the phone filled, "1234" enables login while "123" or "12345"
                // disables it; an empty phone field disables it whatever the code holds.
                if (s != null && et_phone_number.getText().length() > 0) {
                    if (s.length()==4) {
                        setClickEnbale();
                    } else {
                        setEnbale();
                    }
                } else {
                    setEnbale();
                }
            }
        });
    }
    public void  setEnbale(){
        login_btn.setEnabled(false);

    }
    public void  setClickEnbale(){
        login_btn.setEnabled(true);

    }

    @Override
    protected void release() {

    }

    /**
     * 获取短信验证码
     */
    public void getSmsFromData(){
        // onError does nothing, so after a network failure the countdown keeps running and
        // code_sign keeps its previous value.
        ApiService.getInstance().getQuickSMSCodeRequest(et_phone_number.getText().toString().trim(), new ApiCallback<MSmsCodeEntity>() {
            @Override
            public void onError(Call call, Exception e, int tag) {



            }

            @Override
            public void onResponse(MSmsCodeEntity response, int tag) {
                Log.i("info","成功");
                // Success needs both code 200 and error_code 0; any other reply stops the
                // countdown on code_button.
                if(response.getCode()==200&&response.getError_code()==0){
                    showToast("短信发送成功");
                    code_sign=response.getData().getSign();
                }else{
                    showToast(""+response.getError_message());
                    helpers.cancel(code_button);
                }


            }
        });
    }
    public  void  setSmsFace(SmsInterFace smsInterFace){
        this.smsInterFace=smsInterFace;
    }
    /**
     * 短信验证码回调
     */
    public  void setSmsContent(String sms){
        Log.i("info",""+sms);
        // setText runs the code watcher, so a four-digit code found here enables login when the
        // phone field is filled.
        code.setText(getYzmFromSms(sms));
    }
    /**
     * The host implements this to perform the actual login; the fragment only gathers the three
     * inputs.
     */
    public interface SmsInterFace {
        /**
         * 发起登录的回调
         * @param phone  手机号码
         *  @param code  验证码
         *  @param  code_sign  短信回执id号
         *
         */
        void getLogin(String phone, String code, String code_sign);
    }
    /**
     * 默认 验证码有几位数 剔除
     */
    private String getYzmFromSms(String sms) {
        // Returns the first run of four digits or null; find also matches inside longer runs, so
        // "123456" yields "1234".
        Pattern pattern = Pattern.compile("\\d{"+4+"}");
        Matcher matcher = pattern.matcher(sms);
        while (matcher.find()) {
            return matcher.group();
        }
        return null;
    }
}
