package com.renriza.translator.activity.MultiMachineChat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.renriza.translator.R;
import com.alibaba.fastjson.JSONException;
import com.renriza.translator.bean.multi_machin_chat.Room;
import com.renriza.translator.utils.FastJsonUtil;

/**
 * Scans a QR code that holds a Room as JSON and returns it under "result" with RESULT_OK.
 */
public class QrCodeActivity extends AppCompatActivity implements View.OnClickListener, QRCodeView.Delegate {
    private static final String TAG = QrCodeActivity.class.getSimpleName();
    @BindView(R.id.backBtn)
    ImageView backBtn;

    private QRCodeView mQRCodeView;

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms. The platform requires the VIBRATE permission for this.
        vibrator.vibrate(200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        ButterKnife.bind(this);
        backBtn.setOnClickListener(this);
        mQRCodeView = findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // Shows the raw scanned text as a toast before it is parsed.
        Toast.makeText(this,result,Toast.LENGTH_SHORT).show();
        // The scanned text must be a Room in JSON; it is passed back whole, as the entry screen reads it.
        // Any other code is turned down and the scanning goes on.
        if (readRoom(result) == null) {
            Toast.makeText(this, "请扫描会话房间的二维码", Toast.LENGTH_SHORT).show();
            mQRCodeView.startSpot();
            return;
        }
        Intent intent=new Intent();
        intent.putExtra("result",result);
        setResult(RESULT_OK,intent);
        finish();
    }

    /** The room that a scanned text names, or null where the text is no room's JSON. */
    static Room readRoom(String text) {
        Room room = null;
        try {
            room = FastJsonUtil.changeJsonToBean(text, Room.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return room == null || room.getId() == null ? null : room;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }
}
