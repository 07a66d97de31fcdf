/*
 * These unit checks, run under Robolectric, cover the pure rules that requests and screens rely
 * on: ApiService's X-Sign value, ID-number validation with the sex and age read from the number,
 * phone, password and nickname checks, emoji detection, money formatting and phone masking.
 * Expected values are written out by hand, except that the signature is rebuilt with a local
 * SHA-1, so any change to the signing recipe shows up as a mismatch.
 */
package com.misara.base;

import com.misara.TestApp;
import com.misara.api.ApiService;
import com.misara.utils.CommonUtils;
import com.misara.utils.IdCardUtils;
import com.misara.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the jobs rest on: the X-Sign of ApiService, ID-number checks, the screens' input
 * checks, phone masking and money formatting.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    /**
     * Gives lowercase hex of the UTF-8 bytes' SHA-1; %02x pads each byte to two digits, so the
     * result is always 40 characters.
     */
    private static String sha1(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"))) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }

    @Test
    public void xSignWrapsTokenInParamEndsPlusUrlDigest() throws Exception {
        // The host must be set before getHost() is read to build the URL.
        TestApp.baseUrl();
        UserPrefs.setUserToken(RuntimeEnvironment.getApplication(), "tok-1395");
        String url = ApiService.getInstance().getHost() + "/v1/favourite/collectionlists";
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "1");
        params.put("productType", "2");
        params.put("pageNum", "10");
        // Sorted keys joined: pageNum10pageSize1productType2 -> "pag" ... "pe2".
        assertEquals(sha1("pag" + "tok-1395" + "pe2" + sha1(url)), ApiService.getInstance().getXSign(url, params));
        // With no parameters the concatenated string is empty, so only the token followed by the
        // URL digest is hashed.
        assertEquals(sha1("tok-1395" + sha1(url)), ApiService.getInstance().getXSign(url, new HashMap<String, String>()));
    }

    @Test
    public void idCardChecksumDateLengthSexAndAge() {
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002X"));
        // A lowercase x is accepted as the check character, as well as an uppercase X.
        assertTrue(IdCardUtils.isValidIdCard("44030419900307123x"));
        assertFalse(IdCardUtils.isValidIdCard("110105194912310021"));   // wrong checksum
        assertFalse(IdCardUtils.isValidIdCard("110105194913310021"));   // month 13, checksum right
        assertFalse(IdCardUtils.isValidIdCard("110105209901010020"));   // born in the future
        assertFalse(IdCardUtils.isValidIdCard("110105189912310023"));   // before 1900
        assertFalse(IdCardUtils.isValidIdCard("1101051949123100"));     // 16 digits
        assertFalse(IdCardUtils.isValidIdCard("1101051949A231002X"));
        // The old fifteen-digit form carries a two-digit year, and here "90" is read as 1990.
        assertTrue(IdCardUtils.isValidIdCard("110105900307001"));       // old 15 digits, 1990-03-07
        assertFalse(IdCardUtils.isValidIdCard("110105901307001"));

        assertEquals("女", IdCardUtils.getSexFromIdCard("11010519491231002X"));
        // Sex comes from the parity of the sequence digit: the 17th digit is 2 (even) for the
        // woman and 3 (odd) for the man, and for the fifteen-digit number the last digit is 1
        // (odd).
        assertEquals("男", IdCardUtils.getSexFromIdCard("44030419900307123X"));
        assertEquals("男", IdCardUtils.getSexFromIdCard("110105900307001"));
        // Age is computed from today's date, so the expected value is derived the same way instead
        // of being fixed.
        int age = Period.between(LocalDate.of(1949, 12, 31), LocalDate.now()).getYears();
        assertEquals(age, IdCardUtils.getAgeFromIdCard("11010519491231002X"));
        assertEquals(Period.between(LocalDate.of(1990, 3, 7), LocalDate.now()).getYears(),
                IdCardUtils.getAgeFromIdCard("110105900307001"));
        // A number whose month is invalid gives age 0.
        assertEquals(0, IdCardUtils.getAgeFromIdCard("110105194913310021"));
    }

    @Test
    public void inputChecksOfPhonePasswordAndName() {
        assertTrue(CommonUtils.isValidPhone("13950000002"));
        assertTrue(CommonUtils.isValidPhone("18950000002"));
        // A second digit of 2 is refused, while 3 and 8 are accepted.
        assertFalse(CommonUtils.isValidPhone("12950000002"));
        assertFalse(CommonUtils.isValidPhone("1395000000"));
        assertFalse(CommonUtils.isValidPhone("139500000021"));
        assertFalse(CommonUtils.isValidPhone(null));

        assertTrue(CommonUtils.isValidAccount("abc_12"));
        assertTrue(CommonUtils.isValidAccount("A1234567890123456789"));
        // The password rule has a range of 6 to 20 characters: five is refused, twenty is accepted
        // and twenty-one is refused.
        assertFalse(CommonUtils.isValidAccount("abc12"));
        assertFalse(CommonUtils.isValidAccount("A12345678901234567890"));
        assertFalse(CommonUtils.isValidAccount("abc 123"));
        assertFalse(CommonUtils.isValidAccount("密码123456"));

        assertTrue(CommonUtils.isValidNickname("张三 Zhang-3!"));
        assertFalse(CommonUtils.isValidNickname(""));
        // Twenty-one Chinese characters are too long for a nickname.
        assertFalse(CommonUtils.isValidNickname("一二三四五六七八九十一二三四五六七八九十一"));
        // The surrogate pair makes up one emoji, which makes the nickname invalid.
        assertFalse(CommonUtils.isValidNickname("张三\uD83D\uDE00"));
        assertTrue(CommonUtils.containsEmoji("ok\u2764"));
        assertFalse(CommonUtils.containsEmoji("张三abc"));
    }

    @Test
    public void moneyFormattingAndPhoneMasking() {
        assertEquals("450.00", CommonUtils.formatMoney("450.0"));
        assertEquals("3.50", CommonUtils.formatMoney(" 3.5 "));
        // A placeholder that is not a number passes through unchanged.
        assertEquals("--", CommonUtils.formatMoney("--"));
        assertEquals("5000元", CommonUtils.formatMoneyWan("5000"));
        assertEquals("5万元", CommonUtils.formatMoneyWan("50000"));
        // Amounts of 10000 or more are divided by 10000 and shown with the wan unit, so 15000.00
        // becomes 1.5; 5000 stays in yuan.
        assertEquals("1.5万元", CommonUtils.formatMoneyWan("15000.00"));
        assertEquals("100", CommonUtils.trimTrailingZero("100"));
        assertEquals("1", CommonUtils.trimTrailingZero("1.00"));

        // An eleven-digit mobile keeps its first three and last four digits; a six-digit string is
        // returned as it is.
        assertEquals("139****0002", CommonUtils.maskString("13950000002"));
        assertEquals("139500", CommonUtils.maskString("139500"));
    }
}
