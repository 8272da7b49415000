/*
 * Inflates one row per entry of a fixed currency table. A tap writes the entry's four values into
 * the Intent the activity was started with, then returns that Intent as the result. Any extras the
 * caller put in travel back with it.
 */
package com.renriza.translator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriza.translator.R;

/**
 * Currency picker of ExRateActivity: a tap returns RESULT_OK with the currency's icon, code, name and
 * unit, and the "type" ("from" or "to") it was started with. Each name is the one the rate list uses.
 */
public class ExRateSelCurrencyActivity extends AppCompatActivity {

    /**
     * Each entry is {flag drawable id, code, display name, symbol}. The code below reads these by
     * index 0 to 3, so the order within an entry must not change. A row shows code and symbol
     * together, for example "USD $".
     */
    private static final Object[][] CURRENCIES = {
            {R.mipmap.flag_ch, "CNY", "人民币", "¥"},
            {R.mipmap.flag_us, "USD", "美元", "$"},
            {R.mipmap.flag_jp, "JPY", "日元", "¥"},
            {R.mipmap.flag_ko, "KRW", "韩元", "₩"},
            {R.mipmap.flag_th, "THB", "泰铢", "฿"},
            {R.mipmap.flag_eg, "GBP", "英镑", "£"},
            {R.mipmap.flag_an, "AUD", "澳大利亚元", "$"},
            {R.mipmap.flag_ru, "RUB", "卢布", "₽"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exrate_sel_currency);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout list = (LinearLayout) findViewById(R.id.layout);
        for (final Object[] currency : CURRENCIES) {
            // With attachToRoot false the row takes the list's layout params but is added only by
            // addView below.
            View row = LayoutInflater.from(this).inflate(R.layout.activity_exrate_sel_currency_item, list, false);
            ((ImageView) row.findViewById(R.id.flag)).setImageResource((Integer) currency[0]);
            ((TextView) row.findViewById(R.id.name)).setText((String) currency[2]);
            ((TextView) row.findViewById(R.id.code)).setText(currency[1] + " " + currency[3]);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reusing getIntent() rather than a new Intent keeps the caller's extras, such
                    // as "type", in the result.
                    Intent intent = getIntent();
                    // The Integer is unboxed, so the int overload of putExtra is chosen.
                    intent.putExtra("icon", (Integer) currency[0]);
                    intent.putExtra("code", (String) currency[1]);
                    intent.putExtra("name", (String) currency[2]);
                    intent.putExtra("unit", (String) currency[3]);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            list.addView(row);
        }
    }
}
