/*
 * Converts an amount typed on an on-screen number pad from one currency to another, using a rate
 * table fetched over HTTP. Two Currency objects, from and to, hold the chosen currencies, and
 * renderView copies them into the views. Picking a currency in ExRateSelCurrencyActivity or
 * pressing the swap button changes them and re-renders. Each edit of the amount field passes
 * DecimalInputFilter; the TextWatcher then stores it in from.money and calls handleInput.
 * handleInput either starts loadJSON, which stores the rate list in exRateJSON and then runs
 * compute on the UI thread, or runs compute directly once exRateJSON is set.
 */
package com.renriza.translator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renriza.translator.R;

import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class ExRateActivity extends AppCompatActivity {

    /**
     * One side of the conversion. icon is a drawable resource id, name is matched against the
     * first element of each rate row, unit is the symbol shown beside the amount, and money is the
     * amount as text. For from, money follows the input field through the TextWatcher; for to, it
     * is only what renderView writes into to_money, which is "0" at start and after a swap.
     */
    class Currency {
        int icon;
        String code;
        String name;
        String unit;
        String money = "";

        Currency(int icon, String code, String name, String unit, String money) {
            this.icon = icon;
            this.code = code;
            this.name = name;
            this.unit = unit;
            this.money = money;
        }
    }

    /**
     * Formats output with exactly two decimals, e.g. 8.5 becomes "8.50" and 3 becomes "3.00";
     * rounding follows DecimalFormat's default half-even mode.
     */
    private DecimalFormat df = new DecimalFormat("0.00");//小数位
    /**
     * Null until a response arrives with error_code 0. compute reads each element as an array of
     * [currency name, unit count, yuan price for that many units] at indexes 0, 1 and 2.
     */
    private JSONArray exRateJSON;

    private Currency from;
    private Currency to;

    @BindView(R.id.from_flag)
    ImageView from_flag;
    @BindView(R.id.from_name_layout)
    RelativeLayout from_name_layout;
    @BindView(R.id.from_unit)
    TextView from_unit;
    @BindView(R.id.from_name)
    TextView from_name;
    @BindView(R.id.from_money)
    EditText from_money;
    @BindView(R.id.to_flag)
    ImageView to_flag;
    @BindView(R.id.to_name_layout)
    RelativeLayout to_name_layout;
    @BindView(R.id.to_unit)
    TextView to_unit;
    @BindView(R.id.to_name)
    TextView to_name;
    @BindView(R.id.to_money)
    TextView to_money;
    @BindView(R.id.num_0)
    TextView num_0;
    @BindView(R.id.num_1)
    TextView num_1;
    @BindView(R.id.num_2)
    TextView num_2;
    @BindView(R.id.num_3)
    TextView num_3;
    @BindView(R.id.num_4)
    TextView num_4;
    @BindView(R.id.num_5)
    TextView num_5;
    @BindView(R.id.num_6)
    TextView num_6;
    @BindView(R.id.num_7)
    TextView num_7;
    @BindView(R.id.num_8)
    TextView num_8;
    @BindView(R.id.num_9)
    TextView num_9;
    @BindView(R.id.num_dian)
    TextView num_dian;
    @BindView(R.id.num_clear)
    ImageView num_clear;
    @BindView(R.id.exchangeBtn)
    ImageView exchangeBtn;
    @BindView(R.id.backBtn)
    ImageView backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exrate);
        ButterKnife.bind(this);

        initData();
        initView();
        renderView();
        bindEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    Bundle bundle = data.getExtras();
                    int icon = bundle.getInt("icon");
                    String code = bundle.getString("code");
                    String name = bundle.getString("name");
                    String unit = bundle.getString("unit");
                    String type = bundle.getString("type");
                    if (type.equals("from")) {
                        from.icon = icon;
                        from.name = name;
                        from.unit = unit;
                        from.code = code;
                    } else {
                        to.icon = icon;
                        to.name = name;
                        to.unit = unit;
                        to.code = code;
                    }
                    renderView();
                    handleInput();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftInput(from_money);
    }

    /**
     * 事件
     */
    private void bindEvent() {
        backBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExRateActivity.this.finish();
            }
        } );

        // The flag and the name row on each side start ExRateSelCurrencyActivity with request code
        // 10 and a "type" extra of "from" or "to". onActivityResult expects that code and picks
        // the side from a "type" extra in the result.
        from_flag.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( ExRateActivity.this,ExRateSelCurrencyActivity.class );

                Bundle bundle = new Bundle();
                bundle.putString("type","from");
                intent.putExtras(bundle);

                startActivityForResult( intent,10 );
            }
        } );

        from_name_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( ExRateActivity.this,ExRateSelCurrencyActivity.class );

                Bundle bundle = new Bundle();
                bundle.putString("type","from");
                intent.putExtras(bundle);

                startActivityForResult( intent,10 );
            }
        } );

        to_flag.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( ExRateActivity.this,ExRateSelCurrencyActivity.class );

                Bundle bundle = new Bundle();
                bundle.putString("type","to");
                intent.putExtras(bundle);
                startActivityForResult( intent,10 );
            }
        } );

        to_name_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( ExRateActivity.this,ExRateSelCurrencyActivity.class );

                Bundle bundle = new Bundle();
                bundle.putString("type","to");
                intent.putExtras(bundle);

                startActivityForResult( intent,10 );
            }
        } );

        // Keeps from.money equal to the trimmed field text on every change, including changes from
        // the number pad, delete and renderView. Cleared input shows "0" without computing. Any
        // other text goes to handleInput, which ignores partial numbers such as "12.".
        from_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                System.out.println("adfdfdfdf:beforeTextChanged=" + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("adfdfdfdf:onTextChanged=" + s);

                from.money = s.toString().trim();

                if (s.toString().trim().equals("")) {
                    to_money.setText("0");
                } else {
                    handleInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("adfdfdfdf:afterTextChanged");
            }
        });

        // Each pad key goes through insert, so the field's DecimalInputFilter still decides
        // whether the character is kept.
        num_0.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert( "0" );
            }
        } );

        num_1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert( "1" );
            }
        } );

        num_2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert( "2" );
            }
        } );

        num_3.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert( "3" );
            }
        } );

        num_4.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert( "4" );
            }
        } );

        num_5.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert( "5" );
            }
        } );

        num_6.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert( "6" );
            }
        } );

        num_7.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert( "7" );
            }
        } );

        num_8.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert( "8" );
            }
        } );

        num_9.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert( "9" );
            }
        } );

        num_dian.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert( "." );
            }
        } );

        // delete removes the character before the cursor.
        num_clear.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        } );

        exchangeBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the currencies' icon, code, name and unit and resets both amounts.
                // renderView then empties a non-empty input field, which fires the TextWatcher,
                // and shows "0" on the target side.
                from.money = "";
                to.money = "0";

                // tmp holds the old from values while from is overwritten; only its icon, code,
                // name and unit are read back.
                Currency tmp = new Currency(from.icon, from.code, from.name, from.unit, from.money);

                from.icon = to.icon;
                from.code = to.code;
                from.name = to.name;
                from.unit = to.unit;

                to.icon = tmp.icon;
                to.code = tmp.code;
                to.name = tmp.name;
                to.unit = tmp.unit;

                renderView();
            }
        } );
    }

    /**
     * 计算
     */
    private void compute() {
        // Rows are matched by name, and when several rows share a name the last one wins. Nothing
        // is written if the input is blank, if a needed row is missing (to_money keeps its old
        // text), or if anything throws, e.g. parsing "." alone, because every exception is caught
        // and printed.
        try {
            // Without rates, only a toast is shown; compute never starts a request, handleInput
            // does.
            if (exRateJSON == null) {
                Toast.makeText( this, "转换失败", Toast.LENGTH_LONG ).show();
            } else if (StringUtils.isBlank( from_money.getText().toString() )) {
            } else {
                JSONArray fromRow = null;
                JSONArray toRow = null;

                for (Object obj : exRateJSON) {
                    JSONArray subjson = (JSONArray) obj;

                    String sub_name = (String) subjson.get(0);

                    if (sub_name.equals( from.name )) {
                        fromRow = subjson;
                    }

                    if (sub_name.equals( to.name )) {
                        toRow = subjson;
                    }
                }

                double amount = Double.parseDouble( from_money.getText().toString() );

                // Equal names copy the amount without looking at the table, e.g. 5 becomes "5.00".
                if (from.name.equals( to.name )) {
                    to_money.setText( df.format( amount ) );
                } else {
                    if (from.name.equals( "人民币" )) {  //人民币转外币

                        if (toRow != null) {
                            // Index 1 is an int and index 2 a double, so the division is floating
                            // point. Example: row [X, 100, 680.0] gives 100 / 680.0 ≈ 0.147 per
                            // yuan, so 68 yuan becomes "10.00".
                            double rate = toRow.getIntValue( 1 ) / toRow.getDoubleValue( 2 );
                            String converted = df.format( amount * rate );
                            System.out.println( "qitiandasheng:" + amount * rate );
                            to_money.setText( converted );
                        }

                    } else if (to.name.equals( "人民币" )) {  //外币转人民币

                        if (fromRow != null) {
                            // The inverse of the branch above: the same row gives 680.0 / 100 =
                            // 6.8 yuan per unit, so 10 units become "68.00".
                            double rate = fromRow.getDoubleValue( 2 ) / fromRow.getIntValue( 1 );

                            to_money.setText( df.format( amount * rate ) );
                        }

                    } else {  //外币之间转换

                        // Both currencies must be found, otherwise to_money keeps its previous
                        // text. Each row's yuan is for its own index-1 units, so both go per unit.
                        if (fromRow != null && toRow != null) {
                            // Example: from row [X, 100, 680.0] and to row [Y, 100, 800.0] give
                            // 6.8 / 8.0 = 0.85, so 10 becomes "8.50".
                            double rate = fromRow.getDoubleValue( 2 ) / fromRow.getIntValue( 1 ) / ( toRow.getDoubleValue( 2 ) / toRow.getIntValue( 1 ) );

                            to_money.setText( df.format( amount * rate ) );
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一个字符
     */
    private void delete() {
        // Acts only while the amount field has focus. index is the cursor; at 0 or with no cursor
        // (-1), nothing is removed. "123" with the cursor at 2 becomes "13".
        if (from_money.hasFocus()) {
            int index = from_money.getSelectionStart();
            Editable editable = from_money.getEditableText();
            if (index > 0) {
                editable.delete( index - 1, index );
            }
        }
    }

    /**
     * 处理输入
     */
    private void handleInput() {
        String step = from_money.getText().toString();
        // Only complete non-negative decimals match: "12" and "12.5" pass, while "12.", ".5" and
        // "" are only logged.
        Pattern p = Pattern.compile( "^\\d+(\\.\\d+)?$" );
        Matcher m = p.matcher( step );
        if (step.equals( "" ) || !m.matches()) {
            System.out.println( "adfdfdfdfdfdfdf:非法数字=" + step );
        } else if (exRateJSON == null) {
            loadJSON();
        } else {
            compute();
        }
    }

    /**
     * 隐藏虚拟键盘
     * @param editText
     */
    private void hideSoftInput(EditText editText) {
        // Keeps the system keyboard down so input comes from the number pad. The window mode hides
        // it when the window gains focus, and setShowSoftInputOnFocus(false), called through
        // reflection, stops the field from opening it on focus. If that method is not found or the
        // call fails, the exception is printed and only the window mode applies.
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
        Class<EditText> cls = EditText.class;
        Method setShowSoftInputOnFocus;
        try {
            setShowSoftInputOnFocus = cls.getMethod( "setShowSoftInputOnFocus", boolean.class );
            setShowSoftInputOnFocus.setAccessible( true );
            setShowSoftInputOnFocus.invoke( editText, false );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化数数据
     */
    private void initData() {
        // Starts as yuan to US dollar. These names must equal the first element of rate rows for
        // compute to find them, and to.money "0" is what to_money shows until a conversion.
        from = new Currency( R.mipmap.flag_ch, "CNY", "人民币", "¥", "" );
        to = new Currency( R.mipmap.flag_us, "USD", "美元", "$", "0" );
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Runs before any listener is attached, so tapping the field never opens the system
        // keyboard.
        hideSoftInput( from_money );

        from_name.getPaint().setFakeBoldText( true );  //文字加粗
        to_name.getPaint().setFakeBoldText( true );

        num_0.getPaint().setFakeBoldText( true );
        num_1.getPaint().setFakeBoldText( true );
        num_2.getPaint().setFakeBoldText( true );
        num_3.getPaint().setFakeBoldText( true );
        num_4.getPaint().setFakeBoldText( true );
        num_5.getPaint().setFakeBoldText( true );
        num_6.getPaint().setFakeBoldText( true );
        num_7.getPaint().setFakeBoldText( true );
        num_8.getPaint().setFakeBoldText( true );
        num_9.getPaint().setFakeBoldText( true );
        num_dian.getPaint().setFakeBoldText( true );

        from_unit.getPaint().setFakeBoldText( true );  //加粗
        from_money.getPaint().setFakeBoldText( true );

        to_unit.getPaint().setFakeBoldText( true );
        to_money.getPaint().setFakeBoldText( true );

        // Allows at most 9 digits, with up to 2 after the point.
        from_money.setFilters( new InputFilter[]{new DecimalInputFilter( 9, 2 )} );
    }

    /**
     * 输入数字
     * @param num
     */
    private void insert(String num) {
        // Acts only while the field has focus, like delete. A cursor at the end or absent (-1)
        // appends; otherwise the character goes in at the cursor, so "15" with the cursor at 1
        // plus "2" gives "125". The edit still passes the field's input filter and then the
        // TextWatcher.
        if (from_money.hasFocus()) {
            int index = from_money.getSelectionStart();
            Editable editable = from_money.getEditableText();
            if (index < 0 || index >= editable.length()) {

                editable.append( num );
            } else {

                editable.insert( index, num );
            }
        }
    }

    /**
     * 加载JSON
     */
    private void loadJSON() {

        // enqueue runs the call on OkHttp's own threads, so both callbacks run off the UI thread;
        // that is why they go through toast and runOnUiThread. With 10-second connect, write and
        // read timeouts, a dead network ends in onFailure.
        new Thread() {
            @Override
            public void run() {

                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout( 10, TimeUnit.SECONDS )
                            .writeTimeout( 10, TimeUnit.SECONDS )
                            .readTimeout( 10, TimeUnit.SECONDS )
                            .build();

                    final Request request = new Request.Builder()
                            .url( "http://api.exrate.example:6060/v1/erate" )
                            .build();

                    Call call = client.newCall( request );

                    call.enqueue( new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            toast( "未连接网络或网络状态不佳" );
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            try {
                                // The body is read as {"error_code":0,"result":{"list":[...]}}. A
                                // blank body or a non-zero error_code is dropped without a
                                // message, while unparsable JSON or a missing result throws into
                                // the catch and shows a toast.
                                String apiResult = response.body().string();
                                if (!StringUtils.isBlank( apiResult )) {
                                    System.out.println( "adfdfdfdf:apiResult=" + apiResult );
                                    JSONObject resultJSON = JSONObject.parseObject( apiResult );
                                    int error_code = resultJSON.getIntValue( "error_code" );
                                    if (error_code == 0) {
                                        // Written on a background thread; compute reads it on the
                                        // UI thread after the runOnUiThread hop below.
                                        exRateJSON = resultJSON.getJSONObject( "result" ).getJSONArray( "list" );

                                        runOnUiThread( new Runnable() {
                                            public void run() {
                                                compute();
                                            }
                                        } );
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                toast( "转换失败" );
                            }
                        }
                    } );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 渲染视图
     */
    private void renderView() {
        from_flag.setImageResource( from.icon );
        from_unit.setText( from.unit );
        from_name.setText( from.name );

        // Rewrites the field only when from.money differs from its trimmed text, because setText
        // fires the TextWatcher again. After a swap, from.money is "", so a non-empty field gets
        // cleared.
        if (!from.money.equals( from_money.getText().toString().trim() )) {
            from_money.setText( from.money );
        }

        to_flag.setImageResource( to.icon );
        to_unit.setText( to.unit );
        to_name.setText( to.name );
        // to.money is "0" unless changed, so every render clears a converted value until compute
        // writes a new one.
        to_money.setText( to.money );
    }

    /**
     * 提示
     * @param message
     */
    private void toast(final String message) {
        // Toasts must be shown on the UI thread; this wrapper lets the OkHttp callbacks show them
        // from background threads.
        runOnUiThread( new Runnable() {
            public void run() {
                Toast.makeText( ExRateActivity.this, message, Toast.LENGTH_LONG ).show();
            }
        } );
    }

    /**
     * 输入限制（xx位整数，x位小数）
     */
    public class DecimalInputFilter implements InputFilter {

        /**
         * Every constructor replaces these. The no-argument form gives 5 and 2, and the
         * one-argument form keeps 2 decimals.
         */
        private int maxLength = 9;
        private int decimalLength = 2;

        public DecimalInputFilter() {
            this( 5 );
        }

        public DecimalInputFilter(int maxLength) {
            this( maxLength, 2 );
        }

        public DecimalInputFilter(int maxLength, int decimalLength) {
            this.maxLength = maxLength;
            this.decimalLength = decimalLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Log.i( "inputFiltera:", "source=" + source + ",start=" + start + ",end=" + end + ",dest=" + dest.toString() + ",dstart=" + dstart + ",dend=" + dend );

            // A source longer than one character, such as a paste, is returned unchanged and skips
            // every rule below.
            if (source.length() > 1) { //复制

            } else {
                StringBuilder builder = new StringBuilder( dest );
                String d = builder.toString();
                // Returning "" drops the typed character, and returning source keeps it. A
                // deletion arrives with a blank source, so "" lets the removal through.
                if (StringUtils.isBlank( source )) {
                    source = "";
                } else if (d.replace(".","").length() >= maxLength) {  //整数
                    source = "";
                } else if (source.equals( "." )) { //输入小数点
                    // A second point is dropped.
                    if (d.contains( source )) {
                        source = "";
                    }
                } else if (!"0123456789".contains( source )) {
                    // Anything other than a single digit is dropped.
                    source = "";
                } else { //整数和小数点

                    builder.insert( dstart, source ); //插入字符
                    String beFilter = builder.toString();
                    // Rejects a leading "00" and a trailing ".00". "0" plus "0" gives "00" and is
                    // dropped; "12.0" plus "0" gives "12.00" and is dropped, while "12.05" is
                    // kept.
                    if (beFilter.startsWith( "00" ) || beFilter.endsWith( ".00" )) {
                        source = "";
                    } else {
                        if (!beFilter.contains( "." )) {
                            if (beFilter.length() > maxLength) {
                                source = "";
                            }
                        } else {
                            // Takes the digits after the point: "12.34" plus "5" gives "345",
                            // which is over 2, so the digit is dropped.
                            String decimals = beFilter.substring( beFilter.indexOf( "." ) + 1 );
                            if (decimals.length() > decimalLength) {
                                source = "";
                            }
                        }
                    }
                }
            }

            return source;
        }
    }
}
