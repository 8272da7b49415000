/*
 * Renders the extra "json" block by block into a vertical layout under the title, creating a new
 * view per block in array order. Nothing is edited or saved here; back only finishes the activity.
 */
package com.renriza.translator.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renriza.translator.R;

/**
 * Shows a travel note as it will read: the title (extra "title"), then its blocks in order (extra
 * "json", [{"type":"txt"|"img","content":text or image Uri}]).
 */
public class YoujiEditPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youji_edit_preview);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        JSONArray blocks = JSONArray.parseArray(getIntent().getStringExtra("json"));
        for (int i = 0; i < blocks.size(); i++) {
            JSONObject block = blocks.getJSONObject(i);
            // Only the exact type "img" becomes an image. Any other value, or a missing type, is
            // shown as text.
            if ("img".equals(block.getString("type"))) {
                ImageView image = new ImageView(this);
                // Lets the view's height follow the image's aspect ratio instead of a fixed box.
                image.setAdjustViewBounds(true);
                // The content string is parsed as a Uri and loaded directly from it.
                image.setImageURI(Uri.parse(block.getString("content")));
                layout.addView(image);
            } else {
                TextView text = new TextView(this);
                // 14 sp text with 20 pixels of padding above and below separates the text blocks
                // visually.
                text.setTextSize(14);
                text.setPadding(0, 20, 0, 20);
                text.setText(block.getString("content"));
                layout.addView(text);
            }
        }
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
