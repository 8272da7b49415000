package com.renriza.translator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.renriza.translator.R;

/**
 * Edits the text of one block of a travel note (extras "txt" and the block's "id"); done returns
 * RESULT_OK with the edited "txt" and the same "id", back returns nothing.
 */
public class YoujiTxtEditActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youji_txt_edit);
        final EditText editEt = (EditText) findViewById(R.id.editEt);
        editEt.setText(getIntent().getStringExtra("txt"));
        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra("txt", editEt.getText().toString());
                result.putExtra("id", getIntent().getLongExtra("id", 0));
                setResult(RESULT_OK, result);
                finish();
            }
        });
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
