/*
 * Entry screen for multi-device chat: it picks the chat language, gets a room id by QR scan or
 * manual entry, and opens the chat room. On create it binds views with ButterKnife and sets
 * BackService's shared static HOST and PORT from the default locale's country. Language choice
 * goes to ChooseLanActivity under request code 1001. A camera grant under code 3 launches the
 * scanner with code 6666, which ManuallyEnterActivity also answers. A returned Room starts
 * ChatRoomActivity with code 8888, and an OK result from it closes this screen too.
 */
package com.renriza.translator.activity.MultiMachineChat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.renriza.translator.R;
import com.renriza.translator.activity.BaseActivity;
import com.renriza.translator.activity.ChooseLanActivity;
import com.renriza.translator.bean.ChooseLanBean;
import com.renriza.translator.bean.Language;
import com.renriza.translator.bean.multi_machin_chat.Room;
import com.renriza.translator.fragment.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MultiMachineChatActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.b_update_language)
    Button b_update_language;
    @BindView(R.id.b_join_chat)
    Button b_join_chat;
    @BindView(R.id.tv_select_language)
    TextView tv_select_language;
    LocationManager locationManager;
    /**
     * Language code sent to the chooser as the current choice and passed on to the chat room. It
     * starts as "ch_ch" and is replaced by the chooser's "english" extra.
     */
    private String selectLanguage="ch_ch";
    String url = null;
    /**
     * Resolves a location fix to a country through Geocoder, asking for at most one address, and
     * points BackService.HOST at one of two hosts. A failed lookup or an empty result leaves HOST
     * as it was.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            double latitude =location.getLatitude();
            double longitude =location.getLongitude();

            Geocoder gc = new Geocoder(MultiMachineChatActivity.this, Locale.getDefault());
            List<Address> locationList = null;
            try {
                locationList = gc.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (locationList == null || locationList.isEmpty()) {
                return;
            }
            String countryName = locationList.get(0).getCountryName();
            Log.i("MultiMachineChat", "countryName = "+countryName);
            // The match is on the country name as Geocoder gives it in the default locale, so only
            // that exact Chinese form selects the first host.
            if (countryName.equals("中国")) {
                BackService.HOST = "ch.server.example";
            } else {
                BackService.HOST = "hk.server.example";

            }
            url = BackService.HOST;

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    /**
     * Returns true when no request is needed: always below API 23, and otherwise when either
     * location permission is already granted. If both are missing, it asks for both under request
     * code 11 and returns false, so the answer arrives later through the permission callback.
     */
    private boolean checkPermission() {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //版本判断
            List<String> permissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (permissionList.size() != 0) {
                String[] permissions = new String[permissionList.size()];
                permissionList.toArray(permissions);
                for (String permission : permissions) {
                    System.out.println("aaaaaa" + ":申请权限=" + permission);
                }
                requestPermissions(permissions, 11);
                result = false;
            }
        }
        return result;
    }

    /**
     * Eight entries built with the three-argument ChooseLanBean constructor; they are serialized
     * for the chooser when flag is LEFT.
     */
    private List<ChooseLanBean> getLeftSupportLanguages(){
        List<ChooseLanBean> list = new ArrayList<>();
        list.add(new ChooseLanBean("zh", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("en_zh", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("en_us", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("en_gb", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("en_au", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("jpn", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("kor", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("tha", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        return list;
    }
    /**
     * Five codes with an empty first argument, then fifteen with the group label first. ch_ch,
     * en_en, jpa, tha and kor appear in both groups.
     */
    private List<ChooseLanBean> getRightSupportLanguages() {
        List<ChooseLanBean> list = new ArrayList<>();

        list.add(new ChooseLanBean("","ch_ch", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("","en_en", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("","jpa", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("","tha", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("","kor", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("所有语言","ch_ch", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("所有语言","en_en", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("所有语言","jpa", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("所有语言","tha", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("所有语言","kor", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("所有语言","ch_yy", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("所有语言","fra_fra", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("所有语言","fra_can", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("所有语言","rus", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("所有语言","ger", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("所有语言","ita", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("所有语言","spa_esp", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("所有语言","spa_xla", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("所有语言","por_prt", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        list.add(new ChooseLanBean("所有语言","por_bra", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));




        return list;
    }

    /**
     * Sends the current code and the JSON list for the given side to ChooseLanActivity. Only the
     * LEFT side adds hasHeader false, and the result comes back under request code 1001.
     */
    public void chooseLanguage(int flag) {
        Intent intent = new Intent(this, ChooseLanActivity.class);
        Bundle bundle = new Bundle();
        getLeftSupportLanguages();
        if (flag == BaseFragment.LEFT) {
            bundle.putString("language", selectLanguage);//当前语言
            bundle.putString("languages", JSONArray.toJSONString(getLeftSupportLanguages()));
            bundle.putBoolean("hasHeader",false);
        } else {
            bundle.putString("language", selectLanguage);//当前语言
            bundle.putString("languages", JSONArray.toJSONString(getRightSupportLanguages()));
        }
        bundle.putInt("flag", flag);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1001);
    }

    /**
     * Request code 6666 is shared with manual entry, so onActivityResult handles a scanned code
     * and a typed id the same way.
     */
    public void joinChatRoom() {
        Intent intent = new Intent(this, QrCodeActivity.class);
        startActivityForResult(intent, 6666);
    }
    /**
     * Chooses the shared server host from the default locale's country code alone: "CN" gives the
     * first host, any other country gives the second, and both use port 8888. It also stores the
     * LocationManager in its field.
     */
    public void location() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (Locale.getDefault().getCountry().equals("CN")) {
                BackService.HOST = "ch.server.example";
                BackService.PORT = 8888;
            } else {
                BackService.HOST = "hk.server.example";
                BackService.PORT = 8888;
            }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e("requestCode:",requestCode+"         resultCode:"+resultCode);
        // Any result other than RESULT_OK, such as backing out of a screen, is ignored and changes
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // The chooser must return the chosen code under "english"; the label shown is
                // whatever Language.getChinese gives for that code.
                selectLanguage = data.getExtras().getString("english");
                tv_select_language.setText(Language.getChinese(selectLanguage));
            } else if (requestCode == 6666) {
                // Expects the scanner's "result" extra to be a Room serialized as JSON; no room, no
                // chat room.
                Room room = QrCodeActivity.readRoom(data.getStringExtra("result"));//获取扫描结果
                if (room == null) {
                    Toast.makeText(this, "请扫描会话房间的二维码", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, ChatRoomActivity.class);
                intent.putExtra("roomid", room.getId());
                intent.putExtra("language",selectLanguage);
                // The chat room is started for a result so that its RESULT_OK, under 8888, also
                // finishes this screen.
                startActivityForResult(intent, 8888);
                Log.e("tcpManager", "tiaozhuang a " );
            } else if (requestCode == 8888) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.b_update_language:
                chooseLanguage(BaseFragment.RIGHT);
                break;
            case R.id.b_join_chat:
                // The scanner opens only after the camera grant arrives in permissionSuccess with
                // code 3.
                requestPermission(new String[]{Manifest.permission.CAMERA}, 3);
                break;
            case R.id.b_enter_room:
                // The room id typed by hand comes back as the scanner's does.
                startActivityForResult(new Intent(this, ManuallyEnterActivity.class), 6666);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_machine_chat);
        // Binding must come before the listeners below, because the bound fields stay null until
        // then.
        ButterKnife.bind(this);
        backBtn.setOnClickListener(this);
        b_update_language.setOnClickListener(this);
        b_join_chat.setOnClickListener(this);
        // The manual-entry button has no bound field, so it is looked up directly.
        findViewById(R.id.b_enter_room).setOnClickListener(this);
        location();
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case 3:
                joinChatRoom();
                break;
        }
    }

}
