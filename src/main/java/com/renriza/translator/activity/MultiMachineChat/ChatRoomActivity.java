/*
 * Runs one multi-device chat room over a TCP link. onStart opens the link, registers a heartbeat
 * frame and sends a join request, and a loading dialog stays up until the join reply arrives. A
 * push-to-talk button records speech through SpeakRecordingController once a hint sound finishes.
 * Outgoing join, notice and quit commands are JSON wrapped in a length-and-type frame by sendData.
 * Incoming bytes build up in a buffer that parseData cuts into frames and hands to getMessage:
 * type 0x42 carries status replies and type 0x43 carries other members' messages, which are shown
 * and spoken unless the user is holding the talk button.
 */
package com.renriza.translator.activity.MultiMachineChat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renriza.translator.IBackService;
import com.renriza.translator.R;
import com.renriza.translator.adapter.SpeakAdapter;
import com.renriza.translator.bean.SpeakRecodingBean;
import com.renriza.translator.bean.multi_machin_chat.ActionStatusReturn;
import com.renriza.translator.bean.multi_machin_chat.ExitRoom;
import com.renriza.translator.bean.multi_machin_chat.JoinRoom;
import com.renriza.translator.bean.multi_machin_chat.MessageReceive;
import com.renriza.translator.bean.multi_machin_chat.SendMessage;
import com.renriza.translator.dialog.ConfirmDialog;
import com.renriza.translator.dialog.LoadingDialog;
import com.renriza.translator.service.SpeakRecordingController;
import com.renriza.translator.utils.FastJsonUtil;
import com.renriza.translator.utils.LanguageUtils;
import com.renriza.translator.utils.MediaPlayerUtil;
import com.renriza.translator.utils.PhoneUtil;
import com.renriza.translator.view.KyButton;
import com.renriza.translator.view.VoiceLineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The user's own record for the current press; each press of the talk button replaces it, and
     * n_success or n_failed replies update it when no adapter row is selected.
     */
    public SpeakRecodingBean speakRecodingBean = new SpeakRecodingBean();
    private LoadingDialog.LoadingBuilder builder;
    private LoadingDialog loadingDialog;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sineView)
    VoiceLineView voiceLineView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.speak_blank)
    LinearLayout speak_blank;
    @BindView(R.id.speak_right)
    KyButton mRightKybtn;
    @BindView(R.id.iv_exitRoom)
    ImageView iv_exitRoom;
    /**
     * Holds the visible list of records; its selectedPosition decides which record a notice status
     * reply belongs to.
     */
    public SpeakAdapter speakAdapter;
    private String roomId;
    private String language;
    private String devId;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private boolean isSend = false;
    private Intent mServiceIntent;
    /**
     * True while the talk button is held, so incoming messages are added but not scrolled to or
     * spoken during recording.
     */
    private boolean isAsrPressed = false;

    private IBackService iBackService;
    /**
     * Static list of incoming records waiting for speech; initData recreates it and every
     * talk-button press empties it.
     */
    public static List<SpeakRecodingBean> receiveNeedTts;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        // Binding must happen before initData and initView, which both use the bound views.
        this.unbinder = ButterKnife.bind(this);
        backBtn.setOnClickListener(this);
        iv_exitRoom.setOnClickListener(this);

        // initData must run before initView, because initView casts and reads the adapter that
        // initData installs.
        initData();
        initView();
        bindEvent();

        mServiceIntent = new Intent(this, BackService.class);

        // Sets the static flag on BackService.
        BackService.isAlive = true;
    }

    /**
     * Swaps the blank placeholder for the list only when the adapter already holds records;
     * otherwise the layout's default visibility stays.
     */
    private void initView() {
        if (((SpeakAdapter) recyclerView.getAdapter()).getRecords().size() != 0) {
            speak_blank.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Installs a new adapter and a new static receiveNeedTts list, then reads the room id and
     * language from the launching Intent. The title depends on language, so the extra must be
     * present.
     */
    private void initData() {
        List<SpeakRecodingBean> list = new ArrayList<>();
        receiveNeedTts = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        speakAdapter = new SpeakAdapter(this, list);
        recyclerView.setAdapter(speakAdapter);

        Intent intent = getIntent();
        roomId = intent.getStringExtra("roomid");
        language = intent.getStringExtra("language");
        devId = PhoneUtil.getDeviceId(this);

        tv_title.setText(showCenterTitle(language));
    }


    /**
     * Supported languages get a green, clickable button; others get the same grey for the normal
     * and pressed states and cannot be clicked.
     */
    private void setButtonSelect() {
        mRightKybtn.setText(getButtonText(language));
        // Colours are opaque ARGB ints.
        if (LanguageUtils.isAsrSupportedLanguage(language)) {
            mRightKybtn.setNormalBgColor(0xff55d440);
            mRightKybtn.setPressedBgColor(0xff38c421);
            mRightKybtn.setNormalTextColor(0xffffffff);
            mRightKybtn.setClickable(true);
        } else {
            mRightKybtn.setNormalBgColor(0xff708090);
            mRightKybtn.setPressedBgColor(0xff708090);
            mRightKybtn.setNormalTextColor(0xff999999);
            mRightKybtn.setClickable(false);
        }
    }

    /**
     * The press, release and cancel handlers work with playHint through the record's status: 2
     * while waiting for the hint, 6 after release, -1 after cancel.
     */
    private void bindEvent() {
        mRightKybtn.setOnDownUpListener(new KyButton.OnDownUpListener() {
            @Override
            public void onDown(View view) {
                // Silences any speech from the previous record before a new recording starts.
                if (speakRecodingBean.getService() != null) {
                    speakRecodingBean.getService().stopTts();
                }
                isAsrPressed = true;

                // Drops queued incoming records, so messages that arrived before this press are
                // not spoken later.
                receiveNeedTts.removeAll(receiveNeedTts);
                speakRecodingBean = new SpeakRecodingBean();
                speakRecodingBean.setAsrLan(language);
                speakRecodingBean.setTtsLan(language);
                speakRecodingBean.setOrientation("right");
                // Status 2 marks a press in progress. playHint's end callback starts listening
                // only while the status is neither 6 nor -1.
                speakRecodingBean.setStatus(2);
                speakRecodingBean.setSendStatus(0);
                speakRecodingBean.setUserName("I");
                speakRecodingBean.setAsrText("正在识别中……");
                speakRecodingBean.setService(new SpeakRecordingController(ChatRoomActivity.this, voiceLineView, recyclerView, speak_blank, speakRecodingBean));
                // Listening does not start here; it starts in the hint sound's end callback.
                playHint();

            }

            @Override
            public void onUp(View view, float x, float y) {
                isAsrPressed = false;
                System.out.println("hhhhhhhh:onUp");
                cancelHint();
                // Setting status 6 before stopping keeps a hint that is still playing from
                // starting the microphone after the button is released.
                speakRecodingBean.setStatus(6);
                voiceLineView.setVisibility(View.GONE);
                speakRecodingBean.getService().stopListening();
            }
        });
        mRightKybtn.setOnUpCancelListener(new KyButton.OnUpCancelListener() {
            @Override
            public void onCancel(View view) {
                // Reached when the finger slides up off the button; status -1 likewise blocks a
                // pending hint from starting listening.
                Toast.makeText(ChatRoomActivity.this, "您取消了语音录入", Toast.LENGTH_SHORT).show();
                speakRecodingBean.getService().cancelListening();
                speakRecodingBean.setStatus(-1);
            }
        });


    }

    /**
     * Plays the start sound, then begins listening only if the button is still held, judged by
     * status. Exceptions thrown while starting playback are printed and ignored, so no recording
     * starts.
     */
    private void playHint() {
        try {
            MediaPlayerUtil.playAudio(this, R.raw.shengxiao, new MediaPlayerUtil.OnPlayListener() {
                @Override
                public void onEnd() {
                    if (speakRecodingBean.getStatus() != -1 && speakRecodingBean.getStatus() != 6) {
                        voiceLineView.setVisibility(View.VISIBLE);
                        speakRecodingBean.getService().startListening();
                        Toast.makeText(ChatRoomActivity.this, "上滑取消", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops a hint that may still be playing and hides the voice waveform.
     */
    private void cancelHint() {
        MediaPlayerUtil.cancel();
        voiceLineView.setVisibility(View.GONE);
    }


    /**
     * Maps a language code to the label shown on the talk button. A code missing from the map
     * returns null.
     */
    private String getButtonText(String language) {
        Map<String, String> map = new HashMap<>();
        map.put("zh", "中文");
        map.put("ch_ch", "中文");
        map.put("ch_yy", "粤语");
        map.put("en_en", "English");
        map.put("en_au", "English");
        map.put("en_ch", "English");
        map.put("en_usa", "English");
        map.put("jpn", "日本語");
        map.put("jpa", "日本語");
        map.put("kor", "한국어");
        map.put("tha", "ภาษาไทย");
        map.put("rus", "Русский");
        map.put("por", "Português");
        map.put("por_prt", "Português");
        map.put("por_bra", "Português");
        map.put("fre", "Français");
        map.put("fra_fra", "Français");
        map.put("fra_can", "Français");
        map.put("ger", "Deutsch");
        map.put("ita", "In Italiano");
        map.put("spa", "El español");
        map.put("spa_esp", "El español");
        map.put("spa_xla", "El español");
        map.put("ara", "عربي");
        map.put("el", "Ελληνική γλώσσα");
        map.put("nl", "De Nederlandse");
        map.put("pl", "w języku polskim");
        map.put("bul", "на български език");
        map.put("est", "eesti");
        map.put("dan", "dansk");
        map.put("fin", "suomen");
        map.put("cs", "česky");
        map.put("rom", "în limba română");
        map.put("slo", "slovenski jezik");
        map.put("swe", "svenska");
        map.put("hu", "magyar");
        map.put("vie", "Tiếng Việt");

        return map.get(language);
    }

    @Override
    protected void onStart() {
        super.onStart();

        //根据语言设置按钮
        setButtonSelect();

        // Connects to the host and port held in BackService's static fields.
        TcpManager.open(BackService.HOST, BackService.PORT);
        Log.e("tcpManager  host port", BackService.HOST + "  " + BackService.PORT);
        Log.e("tcpManager id", PhoneUtil.getDeviceId(ChatRoomActivity.this));
        // Mode 2 stores this frame (type 98, device id) as the heartbeat instead of sending it
        // now.
        sendData(2, 98, "{\"dev\":\"" + PhoneUtil.getDeviceId(ChatRoomActivity.this) + "\"}");

        // The join frame goes out before the dialog exists. The j_success reply cancels
        // loadingDialog, and builder created here is reused by exit_room.
        join_chatRoom();
        builder = new LoadingDialog.LoadingBuilder(this);
        loadingDialog = builder.setMessage("进入中...").build();
        loadingDialog.show();

        // Each chunk arrives with needContinue set to true, so parseData tries to read frames from
        // the whole buffer again.
        TcpManager.addListener(new OnReceiveListener() {
            @Override
            public void onReceive(byte[] data) {
                needContinue = true;
                parseData(data);

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the shared TCP connection when the screen is destroyed.
        TcpManager.close();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                showExitDialog(1);
                break;
            case R.id.iv_exitRoom:
                showExitDialog(2);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog(2);
    }

    /**
     * Mode 1 is the back arrow: it sets RESULT_OK before quitting. Mode 2 quits without setting a
     * result.
     */
    public void showExitDialog(final int mode) {
        ConfirmDialog.ConfirmBuilder builder = new ConfirmDialog.ConfirmBuilder(this);
        // Confirming only sends the quit request; the screen closes later, when a q_success or
        // close status arrives.
        builder.setOkButton("退出", new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                if (mode == 1) {
                    setResult(RESULT_OK);
                    exit_room();
                } else if (mode == 2) {
                    exit_room();
                }
            }
        });
        builder.setMessage("确定退出对话吗？").build().show();

    }


    /**
     * Sends a quit command as frame type 0x45 and shows a progress dialog. It depends on builder
     * from onStart. On q_failed the dialog is cancelled and the room stays open.
     */
    public void exit_room() {

        loadingDialog = builder.setMessage("正在退出...").build();
        loadingDialog.show();
        ExitRoom exitRoom = new ExitRoom();
        exitRoom.setCmd("quit");
        exitRoom.setId(roomId);
        exitRoom.setDev(devId);
        String exit_room_json = FastJsonUtil.changObjectToString(exitRoom);
        sendData(1, 0x45, exit_room_json);
    }

    /**
     * Sends recognised text to the room as frame type 0x40. Its result comes back as an n_success
     * or n_failed status.
     */
    public void send_message(String string) {
        SendMessage send_message = new SendMessage();
        send_message.setCmd("notice");
        send_message.setId(roomId);
        send_message.setDev(devId);
        send_message.setLan(language);
        send_message.setInfo(string);
        String send_message_json = FastJsonUtil.changObjectToString(send_message);
        sendData(1, 0x40, send_message_json);
    }

    /**
     * Type 0x43 in this direction is the join request; incoming 0x43 frames are chat messages
     * instead.
     */
    public void join_chatRoom() {
        JoinRoom joinRoom = new JoinRoom();
        joinRoom.setCmd("join");
        joinRoom.setId(roomId);
        joinRoom.setDev(devId);
        joinRoom.setLan(language);
        String join_chatroom_json = FastJsonUtil.changObjectToString(joinRoom);
        sendData(1, 0x43, join_chatroom_json);
    }

    /**
     * Frames json as a 4-byte length, one type byte, then the payload; the length counts the type
     * byte plus the payload. For example, a 10-byte payload gives a 15-byte frame whose header
     * holds 11. Mode 1 sends the frame now, mode 2 makes it the heartbeat, and any other mode
     * builds it and does nothing.
     */
    public void sendData(int clientOrHeartbeas, int type, String json) {
        byte[] bytes;
        // A null or empty json is sent as a frame with an empty payload and a length of 1.
        if (json == null || json.equals("")) {
            json = "";
            bytes = json.getBytes();
        } else {
            // fastjson writes no whitespace between tokens, so the JSON is sent as built: the spaces
            // inside the message text stay.
            bytes = json.getBytes();
        }
        // The array size of payload plus 5 relies on intToBytes2 giving 4 bytes, which matches
        // parseData reading the type at offset 4.
        byte[] bytesHead = BackService.intToBytes2(bytes.length + 1);
        byte[] bytesType = new byte[]{(byte) type};
        byte[] bytesSum = new byte[bytes.length + 5];
        System.arraycopy(bytesHead, 0, bytesSum, 0, bytesHead.length);
        System.arraycopy(bytesType, 0, bytesSum, bytesHead.length, bytesType.length);
        System.arraycopy(bytes, 0, bytesSum, bytesHead.length + bytesType.length, bytes.length);
        if (clientOrHeartbeas == 1) {
            TcpManager.send(bytesSum);
        } else if (clientOrHeartbeas == 2) {
            TcpManager.setHeartbeatData(bytesSum);
        }
    }


    /**
     * Parser state kept between network chunks: dontUse holds bytes received but not yet part of a
     * complete frame.
     */
    boolean needContinue = false;
    int totalLen = 0;
    int flag = 0;
    byte[] message = null;
    byte[] dontUse = new byte[]{};

    /**
     * Adds the chunk to the leftover buffer and reads every complete frame from it. A partial
     * frame stays in the buffer until more bytes arrive.
     */
    public void parseData(byte[] bytes) {
        dontUse = merging(dontUse, bytes);

        while (needContinue) {
            if (dontUse.length <= 0) {
                needContinue = false;
                Log.e("TcpManager", "dontUse.length<=0");
                break;
            }
            // Fewer than 4 bytes cannot hold the length header yet, so parsing waits.
            if (dontUse.length < 4) {
                needContinue = false;
                Log.e("TcpManager", "dontUse.length<4");
                break;
            }
            totalLen = BackService.byteToInt2(dontUse, 0);
            // A length below 1 cannot cover the type byte, so the whole buffer is dropped to get
            // back in step.
            if (totalLen < 1) {
                needContinue = false;
                Log.e("TcpManager", "totalLen=" + totalLen);
                dontUse = new byte[]{};
                totalLen = 0;
                break;
            }
            // The frame body is not complete yet; its bytes stay in dontUse for the next chunk.
            if (dontUse.length - 4 < totalLen) {
                needContinue = false;
                Log.e("TcpManager", "dontUse.length=" + dontUse.length + "    totalLen+4" + totalLen + "4");
                break;
            }
            flag = dontUse[4];
            message = new byte[totalLen - 1];
            // The payload is totalLen minus 1 bytes starting after the 4-byte length and the type
            // byte.
            System.arraycopy(dontUse, 5, message, 0, totalLen - 1);
            Log.e("TcpManager", "发来的内容是：" + new String(message));
            getMessage(flag, new String(message));
            // Keeps the bytes after this frame. For example, a 20-byte buffer with totalLen 11 has
            // a 10-byte message, so 20 - 10 - 5 = 5 trailing bytes are kept.
            dontUse = jiequ(dontUse, dontUse.length - message.length - 5);
            totalLen = 0;
            flag = 0;
            message = null;
        }

    }

    /**
     * Type 0x42 carries status replies whose prefix names the action: j for join, n for notice, q
     * for quit, plus close. Type 0x43 carries a message from another member. Frames of other types
     * are ignored.
     */
    public void getMessage(int type, String message) {
        if (type == 0x42) {
            Log.e("处理消息广播", message);
            ActionStatusReturn actionStatusReturn = FastJsonUtil.changeJsonToBean(message, ActionStatusReturn.class);
            if (actionStatusReturn.getStatus().equals("j_success")) {
                loadingDialog.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChatRoomActivity.this, "加入会话成功", Toast.LENGTH_SHORT).show();
                    }
                });

            } else if (actionStatusReturn.getStatus().equals("j_failed")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChatRoomActivity.this, "加入会话失败", Toast.LENGTH_SHORT).show();
                        // A failed join closes the screen.
                        finish();
                    }
                });

            } else if (actionStatusReturn.getStatus().equals("n_success")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A selectedPosition of -1 means the reply is for the current own record;
                        // otherwise it is for the adapter row at that index. Either way the
                        // selection is reset to -1 afterwards.
                        if (speakAdapter.selectedPosition == -1) {
                            speakRecodingBean.setSendStatus(1);
                        } else {
                            speakAdapter.getRecords().get(speakAdapter.selectedPosition).setSendStatus(1);
                        }
                        speakAdapter.selectedPosition = -1;
                        speakAdapter.notifyDataSetChanged();
                    }
                });


            } else if (actionStatusReturn.getStatus().equals("n_failed")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChatRoomActivity.this, "通知失败", Toast.LENGTH_SHORT).show();
                        if (speakAdapter.selectedPosition == -1) {
                            speakRecodingBean.setSendStatus(-1);
                        } else {
                            speakAdapter.getRecords().get(speakAdapter.selectedPosition).setSendStatus(-1);
                        }
                        speakAdapter.selectedPosition = -1;
                        speakAdapter.notifyDataSetChanged();
                    }
                });

            } else if (actionStatusReturn.getStatus().equals("close")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChatRoomActivity.this, "会话室已关闭", Toast.LENGTH_SHORT).show();
                    }
                });
                // A closed room closes the screen, like a successful quit.
                finish();
            } else if (actionStatusReturn.getStatus().equals("q_success")) {
                loadingDialog.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChatRoomActivity.this, "退出会话成功", Toast.LENGTH_SHORT).show();
                    }
                });
                finish();
            } else if (actionStatusReturn.getStatus().equals("q_failed")) {
                // After a failed quit the dialog is cancelled but the activity stays open.
                loadingDialog.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChatRoomActivity.this, "退出会话失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (type == 0x43) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Incoming messages become left-side records that are already finished (status
                    // 6, send status 1), with the sender's name and text.
                    MessageReceive messageReceive = FastJsonUtil.changeJsonToBean(message, MessageReceive.class);

                    SpeakRecodingBean speakRecodingBean = new SpeakRecodingBean();
                    speakRecodingBean.setAsrLan(language);
                    speakRecodingBean.setTtsLan(language);
                    speakRecodingBean.setOrientation("left");
                    speakRecodingBean.setStatus(6);
                    speakRecodingBean.setSendStatus(1);
                    speakRecodingBean.setUserName(messageReceive.getUname());
                    speakRecodingBean.setAsrText(messageReceive.getInfo());
                    speakRecodingBean.setTtsText(messageReceive.getInfo());
                    speakRecodingBean.setService(new SpeakRecordingController(ChatRoomActivity.this, voiceLineView, recyclerView, speak_blank, speakRecodingBean));
                    speakRecodingBean.getService().addRecord(speakRecodingBean);
                    // The record is always queued for speech. It is shown, scrolled to and spoken
                    // at once only when no recording is in progress.
                    receiveNeedTts.add(speakRecodingBean);
                    if (!isAsrPressed) {
                        speakRecodingBean.getService().refreshView();
                        recyclerView.smoothScrollToPosition(speakAdapter.getItemCount() - 1);
                        speakRecodingBean.getService().playTts();

                    }
                }
            });
        }
    }

    /**
     * Returns the last len bytes of the array, which parseData uses to drop a frame it has already
     * handled from the front.
     */
    public byte[] jiequ(byte[] bytes, int len) {
        byte[] bytes1 = new byte[len];
        System.arraycopy(bytes, bytes.length - len, bytes1, 0, len);
        return bytes1;
    }

    /**
     * Returns a new array holding a followed by b.
     */
    public byte[] merging(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /**
     * Gives the screen title in the room's language, or an empty string for unlisted codes.
     * language must not be null, since equals is called on it.
     */
    public String showCenterTitle(String language) {
        if (language.equals("ch_ch") || language.equals("ch_yy") || language.equals("uuy")) {
            return "多机对话";
        } else if (language.equals("en_ch") || language.equals("en_en") || language.equals("en_usa") || language.equals("en_aus") || language.equals("en_new") ||
                language.equals("en_can") || language.equals("en_ind")) {
            return "Multi machine dialogue";
        } else if (language.equals("jpa") || language.equals("jpn")) {
            return "たきかいはなし";
        } else if (language.equals("tha")) {
            return "การสนทนาหลายเครื่อง";
        } else if (language.equals("kor")) {
            return "많이 기계 대화";
        } else if (language.equals("fra_fra") || language.equals("fra_can")) {
            return "Machine de dialogue";
        } else if (language.equals("rus")) {
            return "несколько машин  диалога";
        } else if (language.equals("ger")) {
            return "Multi - DIALOG";
        } else if (language.equals("ita")) {
            return "- La macchina di Dialogo";
        } else if (language.equals("spa_esp") || language.equals("spa_xla")) {
            return "La máquina de diálogo";
        } else if (language.equals("por_prt") || language.equals("por_bra")) {
            return "De diálogo";
        }

        return "";
    }


}
