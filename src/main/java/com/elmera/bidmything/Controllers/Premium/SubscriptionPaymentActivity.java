/*
 * Collects card details for a chosen plan and starts a subscription with them. The plan arrives in
 * the "intent_plan" extra. Text watchers reformat the card number into four-digit groups and the
 * expiry into MM/YY, and each edit re-checks whether the pay button should show. Pressing pay
 * splits the expiry and sends the user id, plan id, card number without dashes, name, month,
 * four-digit year and CVV as INITIATE_SUBSCRIPTION. A positive response opens the returned
 * authorization link through ACTION_VIEW, and a negative one shows a toast.
 */
package com.elmera.bidmything.Controllers.Premium;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.elmera.bidmything.ApiInterfaces.PremiumInterface;
import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.Strings;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.databinding.ActivitySubscriptionPaymentBinding;
import com.elmera.bidmything.models.Bank.BankData;
import com.elmera.bidmything.models.Order.OrderResponse;
import com.elmera.bidmything.models.Plan.PlanData;
import com.elmera.bidmything.web.ResponseHandler;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;

import java.util.ArrayList;

import okhttp3.Headers;

public class SubscriptionPaymentActivity extends BaseActivity implements ServerResponseListener {

    /**
     * Request code that positiveResponse matches to recognise the subscription call.
     */
    private static final int INITIATE_SUBSCRIPTION = 1;

    private ActivitySubscriptionPaymentBinding binding;
    private PremiumInterface premiumApis;

    private PlanData plan;

    /**
     * Bank code-and-name pairs kept in this order. The list is filled by an instance initializer
     * on an anonymous ArrayList subclass, which holds a reference to this activity.
     */
    ArrayList<BankData> banks = new ArrayList<BankData>(){{
    add(new BankData("","") );
    add(new BankData("ANDB","ANDHRA BANK") );
    add(new BankData("BARB","BANK OF BARODA") );
    add(new BankData("CBIN","CENTRAL BANK OF INDIA") );
    add(new BankData("CIUB","CITY UNION BANK LTD") );
    add(new BankData("CNRB","CANARA BANK") );
    add(new BankData("COSB","Cosmos Bank") );
    add(new BankData("DEUT","DEUTSCHE BANK AG") );
    add(new BankData("DLXB","DHANALAXMI BANK") );
    add(new BankData("ESFB","EQUITAS SMALL FINANCE BANK LTD") );
    add(new BankData("FDRL","FEDERAL BANK") );
    add(new BankData("HDFC","HDFC BANK LTD") );
    add(new BankData("IBKL","IDBI BANK LTD") );
    add(new BankData("ICIC","ICICI BANK LTD") );
    add(new BankData("IDFB","IDFC Bank") );
    add(new BankData("INDB","INDUSIND BANK") );
    add(new BankData("IOBA","INDIAN OVERSEAS BANK") );
    add(new BankData("KARB","KARNATAKA BANK LTD") );
    add(new BankData("KKBK","KOTAK MAHINDRA BANK LTD") );
    add(new BankData("MAHB","BANK OF MAHARASHTRA") );
    add(new BankData("ORBC","ORIENTAL BANK OF COMMERCE") );
    add(new BankData("PUNB","PUNJAB NATIONAL BANK") );
    add(new BankData("PYTM","PAYTM PAYMENTS BANK LTD") );
    add(new BankData("RATN","RBL BANK LIMITED") );
    add(new BankData("SBIN","STATE BANK OF INDIA") );
    add(new BankData("SCBL","STANDARD CHARTERED BANK") );
    add(new BankData("TMBL","TAMILNAD MERCANTILE BANK LTD") );
    add(new BankData("UBIN","UNION BANK OF INDIA") );
    add(new BankData("USFB","UJJIVAN SMALL FINANCE BANK LTD") );
    add(new BankData("UTIB","AXIS BANK") );
    add(new BankData("YESB","YES BANK") );
}};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription_payment);

        // Unchecked cast, so the extra must be a serialized PlanData.
        if (getIntent().hasExtra("intent_plan")) {
            plan = (PlanData) getIntent().getSerializableExtra("intent_plan");
        } else {
            finish();
        }

        initUI();
    }

    private void startSubscription() {

        // expiry is expected as MM/YY
        String[] expiry = binding.cardExpiry.getText().toString().split("/");
        // Text without a '/' splits into a single piece, so nothing is sent and the loader is
        // never started.
        if (expiry.length < 2) {
            return;
        }

        startLoader();
        // Dashes added by the card-number watcher are stripped, and the year piece gets a "20"
        // prefix, so "MM/YY" is sent as month MM and year 20YY.
        new RetroFitHelper<>(this).startCall(premiumApis.doPostCreateSubscription(
                String.valueOf(getLoginData().getId()),
                String.valueOf(plan.getId()),
                binding.cardNumber.getText().toString().replace("-",""),
                binding.cardName.getText().toString(),
                expiry[0],
                "20"+expiry[1],
                binding.cardCvv.getText().toString()
        ),INITIATE_SUBSCRIPTION);
    }

    private void initUI() {
        // The client carries the saved formatted token, and premiumApis must exist before
        // startSubscription runs.
        premiumApis = RetroFitHelper.getClient(Constants.BASE_URL,SharedPreferencesHelper.getFormattedToken()).create(PremiumInterface.class);

        setListeners();
    }

    private void setListeners() {

        // The name field is not reformatted; its watcher only refreshes the pay button.
        binding.cardName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handlePayButton();
            }
        });

        binding.cardNumber.addTextChangedListener(new TextWatcher() {
            // The divider goes after every four digits, so every fifth character (index 4, 9 and
            // 14) is '-', and 16 digits plus 3 dividers give 19 symbols.
            private static final char DIVIDER = '-';
            private static final int DIVIDER_MODULO = 5;
            private static final int DIVIDER_POSITION = 4;
            private static final int TOTAL_DIGITS = 16;
            private static final int TOTAL_SYMBOLS = 19;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handlePayButton();
                // Rewrites only when the text breaks the pattern. replace re-triggers this
                // watcher, and the rebuilt text then passes the check, which stops the loop. For
                // example, typing '5' after "1234" gives "12345"; index 4 is not '-', so the text
                // is rebuilt as "1234-5".
                if (!isInputCorrect(s, TOTAL_SYMBOLS, DIVIDER_MODULO, DIVIDER)) {
                    s.replace(0, s.length(), buildCorrectString(getDigitArray(s, TOTAL_DIGITS), DIVIDER_POSITION, DIVIDER));
                }
            }

            private boolean isInputCorrect(Editable sc, int totalSymbols, int dividerModulo, char divider) {
                boolean isCorrect = sc.length() <= totalSymbols; // check size of entered string
                for (int i = 0; i < sc.length(); i++) { // check that every element is right
                    // Reads as (i > 0 && (i + 1) % 5 == 0) ? divider check : digit check.
                    // Positions 4, 9 and 14 must hold '-' and every other position a digit, so
                    // "1234-5678" passes and "12345" fails at index 4.
                    isCorrect &= i > 0 && (i + 1) % dividerModulo == 0 ? sc.charAt(i) == divider : Character.isDigit(sc.charAt(i));
                }
                return isCorrect;
            }

            private String buildCorrectString(char[] digits, int dividerPosition, char divider) {
                final StringBuilder formatted = new StringBuilder();

                for (int i = 0; i < digits.length; i++) {
                    // Unfilled slots still hold char 0 from array creation and are skipped, so
                    // fewer than 16 digits give a shorter string.
                    if (digits[i] != 0) {
                        formatted.append(digits[i]);
                        // A divider follows the 4th, 8th and 12th digits but never the 16th,
                        // because i < length - 1 excludes index 15. For example, digits 1 to 9
                        // give "1234-5678-9".
                        if ((i > 0) && (i < (digits.length - 1)) && (((i + 1) % dividerPosition) == 0)) {
                            formatted.append(divider);
                        }
                    }
                }

                return formatted.toString();
            }

            private char[] getDigitArray(final Editable s, final int size) {
                char[] digits = new char[size];
                int index = 0;
                // Copies at most size digits and drops dashes and any other non-digit, so pasted
                // text with more than 16 digits is cut at 16.
                for (int i = 0; i < s.length() && index < size; i++) {
                    char current = s.charAt(i);
                    if (Character.isDigit(current)) {
                        digits[index] = current;
                        index++;
                    }
                }
                return digits;
            }
        });

        binding.cardExpiry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Button state is checked before the slash edits below. Those edits re-enter this
                // watcher, which checks the button again.
                handlePayButton();
                // At length 3 or 6, a trailing '/' is removed, so backspacing "12/3" to "12/"
                // leaves "12".
                if (s.length() > 0 && (s.length() % 3) == 0) {
                    final char c = s.charAt(s.length() - 1);
                    if ('/' == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                // At length 3 or 6 ending in a digit, a '/' is inserted before that digit when the
                // text splits into at most two parts on '/', so "123" becomes "12/3".
                if (s.length() > 0 && (s.length() % 3) == 0) {
                    char c = s.charAt(s.length() - 1);
                    if (Character.isDigit(c) && TextUtils.split(s.toString(), "/").length <= 2) {
                        s.insert(s.length() - 1, "/");
                    }
                }
            }
        });

        binding.cardCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handlePayButton();
            }
        });

        // The button is visible only when handlePayButton allows it, and startSubscription still
        // returns early if the expiry has no '/'.
        binding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSubscription();
            }
        });

        // Closes without sending any request.
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Every field's watcher calls this, so the pay button shows only while all four fields are
     * non-empty per Strings.isNotEmpty. It hides as soon as any field is cleared, and field
     * contents are not validated here.
     */
    private void handlePayButton() {

        String c_name = binding.cardName.getText().toString();
        String c_number = binding.cardNumber.getText().toString();
        String c_cvv = binding.cardCvv.getText().toString();
        String c_expiry = binding.cardExpiry.getText().toString();

        if (Strings.isNotEmpty(c_name) && Strings.isNotEmpty(c_number) && Strings.isNotEmpty(c_cvv) && Strings.isNotEmpty(c_expiry)) {
            binding.payButton.setVisibility(View.VISIBLE);
        } else {
            binding.payButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void positiveResponse(String key, Object object) {

    }

    @Override
    public void positiveResponse(int type, Object object, Headers headers) {

        // Hides the loader started in startSubscription for any positive response.
        stopLoader();

        if (type == INITIATE_SUBSCRIPTION) {
            ResponseHandler.handleResponse(object, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {

                    OrderResponse response = (OrderResponse) object;
                    // Passes the authorization link from the response data to whatever app handles
                    // ACTION_VIEW for that URI, and this activity stays open underneath.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.getData().getAuthLink()));
                    startActivity(intent);
                    Log.d("-----",String.valueOf(response.getData().getSubReferenceId()));
                    Log.d("-----",response.getData().getAuthLink());
                }
            });
        }

    }

    @Override
    public void positiveResponse(String key, String extra) {

    }

    @Override
    public void negativeResponse(int type, String extra, int code) {
        // Any failed request hides the loader and shows the same generic message; neither the type
        // nor the server text is shown.
        stopLoader();
        ToastHelper.toast(getString(R.string.negativeResponseMessage));
    }

    @Override
    public void negativeResponse(String key, String extra) {

    }
}
