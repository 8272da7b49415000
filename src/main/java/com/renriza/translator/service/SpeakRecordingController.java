/*
 * Drives one speech record through recognition, translation and playback, keeping the rows of a
 * SpeakAdapter-backed list in step. startListening checks the network and permissions, picks a
 * recognition engine for the record's language, shows the record and feeds engine results into it.
 * On the final result the main screen calls startTranslation, which calls playTts on success,
 * while the chat screen sends the text and plays it directly. In chat, playback runs through the
 * shared ChatRoomActivity.receiveNeedTts queue, and each finished or failed head starts the next.
 * The context must be an Activity, because results and toasts are posted to its UI thread.
 */
package com.renriza.translator.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renriza.translator.activity.MainActivity;
import com.renriza.translator.activity.MultiMachineChat.ChatRoomActivity;
import com.renriza.translator.adapter.SpeakAdapter;
import com.renriza.translator.bean.SpeakRecodingBean;
import com.renriza.translator.db.SpeakRecordDb;
import com.renriza.translator.speech.asr.AsrCallback;
import com.renriza.translator.speech.asr.AsrEngine;
import com.renriza.translator.translate.TranslateCallback;
import com.renriza.translator.translate.Translator;
import com.renriza.translator.speech.TtsCallback;
import com.renriza.translator.speech.TtsEngine;
import com.renriza.translator.utils.HttpUtils;
import com.renriza.translator.utils.LanguageUtils;
import com.renriza.translator.utils.PromUtils;
import com.renriza.translator.view.VoiceLineView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**   SpeakRecordingController 实现翻译, 语音识别, 语音翻译等功能的管理类
 * */
public class SpeakRecordingController {
    /**
     * Used only when no recognition engine exists for the record's language.
     */
    private String logTag = "SpeakRecodingService";
    /**
     * Replaced on each startListening call; stopListening and cancelListening act on the engine
     * from the most recent start and do nothing before the first one.
     */
    private AsrEngine asrEngine = null;
    private Context context;

    /**
     * Static, so all controllers share it: each playTts call overwrites it, and stopTts on any
     * controller stops whichever engine was created last.
     */
    public static TtsEngine ttsEngine;
    private RecyclerView recyclerView;
    private SpeakAdapter adapter;
    private VoiceLineView voiceLine;
    private LinearLayout placeholderLayout;          //置标签布局
    /**
     * The one record this controller drives; every callback mutates it, and list lookups match it
     * by object identity.
     */
    private SpeakRecodingBean speakRecord;

    /**
     * The RecyclerView must already hold a SpeakAdapter, or the cast throws ClassCastException;
     * the context must be an Activity for the later casts.
     */
    public SpeakRecordingController(Context context, VoiceLineView voiceLine, RecyclerView recyclerView, LinearLayout placeholderLayout, SpeakRecodingBean speakRecord) {
        this.speakRecord = speakRecord;
        this.context = context;
        this.voiceLine = voiceLine;
        this.recyclerView = recyclerView;
        this.placeholderLayout = placeholderLayout;
        adapter = (SpeakAdapter) recyclerView.getAdapter();
    }

    /**
     * Can be called from any thread, because the toast is posted to the activity's UI thread.
     */
    private void showToast(final String text) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removes the first element equal to record without notifying the adapter; callers follow with
     * refreshView.
     */
    private void removeRecord(SpeakRecodingBean record){
        List<SpeakRecodingBean> records = adapter.getRecords();
        records.remove(record);
    }

    /********************************************    语音识别 入口    ************************************************/
    private boolean isSupportedLanguage(String lan) {
        // Languages playback accepts; codes outside this list, such as "rus" or "ara", are not
        // spoken even where getTtsPlatform returns an engine.
        if (lan.equals("zh") ||lan.equals("ch_ch") ||  lan.equals("en") || lan.equals("en_gb") ||  lan.equals("en_zh") ||  lan.equals("en_us")  ||  lan.equals("en_en") || lan.equals("en_au") ||
                lan.equals("en_usa") || lan.equals("en_ch")  || lan.equals("jpn") || lan.equals("jpa") || lan.equals("kor") || lan.equals("tha") || lan.equals("ita") || lan.equals("ger") || lan.equals("fra_fra") ||
                lan.equals("fra_can") || lan.equals("spa_esp") || lan.equals("spa_xla")  || lan.equals("por_prt") || lan.equals("por_bra") || lan.equals("ch_yy")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scans the whole list by identity; a false result means the row was removed, for example by
     * cancelListening, while recognition was still running.
     */
    private boolean containsRecord(SpeakRecodingBean record){
        boolean existRecord = false;
        List<SpeakRecodingBean> list = adapter.getRecords();
        for (SpeakRecodingBean speakRecodingBean : list) {
            if (speakRecodingBean==record){
                existRecord = true;
            }
        }
        return existRecord;
    }

    /**
     * Below API 23 this always returns true. Otherwise it requests any missing audio and storage
     * permissions with request code 11 and returns false, and startListening does not resume
     * afterwards, so it has to be called again once permission is granted.
     */
    private boolean hasPermissions(){
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 没有授予的权限
            List<String> unSettingPermissions = new ArrayList<String>();
            if(ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
                unSettingPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if(ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                unSettingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (unSettingPermissions.size() != 0) {     //说明没有全部授权
                String[] permissions=new String[unSettingPermissions.size()];
                unSettingPermissions.toArray(permissions);
                for (String string : permissions) {
                    System.out.println("aaaaaa:申请权限"+"="+string);
                }
                ((Activity) context).requestPermissions(permissions, 11);
                hasPermission = false;
            }
        }
        return hasPermission;
    }

    /**
     * Order matters: network check, then permission check, then engine lookup, then the row is
     * shown before recognition starts, so that partial results have a row to fill.
     */
    public void startListening(){   //点击录音按钮，立即执行录音与语音识别
        Log.e("12312431", "开始语音识别");
        try{
            // When offline, only the prompt is shown; no record is added.
            if (!HttpUtils.isNetworkConnected(context)) {           //如果没网
                PromUtils.onInternetProm(context);
            }else {                                                 //如果有网
                if (!hasPermissions()){                             //如果没有授权
                    System.out.println("sssssssssss:没有权限");
                }else {                                             //如果有授权
                    // Returns null for codes no engine handles (for example "ara"), which leaves
                    // the list untouched.
                    asrEngine = LanguageUtils.getAsrPlatform(speakRecord.getAsrLan(), context);
                    if (asrEngine !=null){
                        addRecord(speakRecord);
                        refreshView();
                        //开始语音识别
                        asrEngine.startAsr(speakRecord.getAsrLan(), new AsrCallback() {
                            @Override
                            public void onVolumeChanged(int volume){
                                voiceLine.setVolume(volume);
                            }

                            @Override
                            public void onResult(int flag, final String text) {
                                try {
                                    System.out.println("adfdfdfdfdfdf:"+text+" status:"+flag+"  result:"+text);

                                    //如果删除了语音记录
                                    if (!containsRecord(speakRecord)){
                                       System.out.println("adfdfdfdfdfdf:已经删除");
                                        return;
                                    }

                                    //如果是在录音之中
                                    if (flag == 1){
                                        // Blank or unchanged partial results are skipped to avoid
                                        // redundant redraws.
                                        if (StringUtils.isBlank(text) || text.equals(speakRecord.getAsrText())){
                                            return;
                                        }
                                        //先实时显示识别内容
                                        speakRecord.setAsrText(text);
                                        // A record with status -1 still gets its text updated, but
                                        // it is not re-added or redrawn.
                                        if (speakRecord.getStatus() != -1) {
                                            //显示识别内容
                                            ((Activity) context).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    System.out.println("adfdfdfdfdfdf:dddddddddd");
                                                    addRecord(speakRecord);
                                                    refreshView();
                                                }
                                            });
                                        }
                                    }

                                    //如果录音结束
                                    else if (flag == 2) {
                                        System.out.println("adfdfdfdfdfdf:识别结束");
                                        //如果录音无内容
                                        if (text.equals("")) {
                                            showToast("准儿没听懂你说的话");
                                            ((Activity) context).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    removeRecord(speakRecord);
                                                    refreshView();
                                                }
                                            });
                                            return;
                                        }

                                        // In chat the text is sent from the callback thread,
                                        // before the UI update is posted.
                                        if (context instanceof ChatRoomActivity) {      //实时聊天界面发送消息
                                            ((ChatRoomActivity) context).send_message(text);           //发送语音识别结果
                                        }
                                        speakRecord.setAsrText(text);

                                        //显示识别内容
                                        ((Activity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                addRecord(speakRecord);
                                                refreshView();
                                                // Scrolls to the last row; with 3 rows that is
                                                // position 2.
                                                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                                                // startTranslation runs here on the UI thread, which
                                                // its synchronous refreshView call needs.
                                                if (context instanceof MainActivity) {
                                                    startTranslation();             //如果是主界面, 则执行语音翻译,
                                                } else if (context instanceof ChatRoomActivity) {   //如果是聊天界面, 直接进行语音播报
                                                    // In chat the recognized text is itself the spoken
                                                    // text, and status 4 matches a successful
                                                    // translation.
                                                    speakRecord.setStatus(4);
                                                    speakRecord.setTtsText(text);
                                                    // This only starts the queue head; the rest of the
                                                    // queue is consumed from the callback in playTts.
                                                    if (ChatRoomActivity.receiveNeedTts.size() > 0) {
                                                        ChatRoomActivity.receiveNeedTts.get(0).getService().playTts();
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    //如果识别出错
                                    else  if (flag < 0){
                                        // Any other negative flag shows the engine's own text as
                                        // the toast.
                                        if (flag == -1) {       //如果识别出错, 若为网络原因, 提示网络状况不佳
                                            showToast("当前网络状况不佳");
                                        } else {
                                            showToast(text);
                                        }
                                        ((Activity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                removeRecord(speakRecord);
                                                refreshView();
                                            }
                                        });
                                    }

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Log.d(logTag, "===这个语言不支持平台");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********************************************    语音识别 入口    ************************************************/

    /********************************************     翻译 入口      ************************************************/
    //添加新的录音记录
    public void addRecord(SpeakRecodingBean record) {
        boolean sameRecord = false;
        List<SpeakRecodingBean> records = adapter.getRecords();
        for (SpeakRecodingBean speakRecodingBean : records) {
            if (speakRecodingBean==record){
                sameRecord = true;
                return;
            }
        }
        if (!sameRecord){
            records.add(record);
        }
    }

    //进行语音翻译(语音识别完成后进行)
    public void startTranslation() {
        Log.e("adfdfdfdfdfdf", "开始翻译");
        speakRecord.setStatus(3);     //翻译中...
        speakRecord.setTtsText("正在翻译中……");
        refreshView();
        Translator.translate(2, context, speakRecord.getAsrText(), speakRecord.getAsrLan(), speakRecord.getTtsLan(), new TranslateCallback() {
            @Override
            public void onResult(int flag, final String fromLanguage, String fromText, String tarLanguage, String toText) {
                try {
                    if (flag == 0) {
                        speakRecord.setTtsText("翻译失败");
                        speakRecord.setStatus(-2);

                    } else if (flag == 1) {  //翻译成功开始合成并播放语音
                        speakRecord.setStatus(4);
                        speakRecord.setTtsText(toText);
                        // Playback starts before the UI refresh is posted.
                        playTts();

                    } else if (flag == -1) {
                        speakRecord.setTtsText("翻译失败");
                        speakRecord.setStatus(-2);
                        showToast("当前网络状况不佳");
                    }

                    //展示翻译结果
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshView();
                        }
                    });

                    // On the main screen the record is saved after every callback, failures
                    // included.
                    if (context instanceof MainActivity) {
                        SpeakRecordDb speakRecordDb = new SpeakRecordDb(context);
                        speakRecordDb.save(speakRecord);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // the names under which the edit dialog and the retry buttons ask for a new translation
    public void translate() {
        startTranslation();
    }

    /**
     * Like translate, this re-translates the stored asrText; nothing is recorded again.
     */
    public void retryAudio() {
        startTranslation();
    }

    /**
     * Same behaviour as retryAudio.
     */
    public void retryTranslate() {
        startTranslation();
    }
    /********************************************     翻译 入口      ************************************************/


    /********************************************     语音合成 入口      ************************************************/
    public void playTts() {
        try {
            ttsEngine = LanguageUtils.getTtsPlatform(speakRecord.getTtsLan(), context);     //获取语言合成源
            if (ttsEngine != null) {                                                        //如果支持该语音合成, 则开始语音合成
                if (isSupportedLanguage(speakRecord.getTtsLan())) {
                    ttsEngine.speak(speakRecord.getTtsLan(), true, speakRecord.getTtsText(), new TtsCallback() {      //开始语音合成
                        @Override
                        public void onResult(String ch, int status) {
                            try {
                                if (status >= 0) {           //语音合成成功
                                    // 2 is the start of the speech; the queue moves on at its end (1)
                                    if (context instanceof MainActivity || status == 2) {   //语音翻译界面不存放语音合成的缓存
                                        return;
                                    } else {                //实时聊天界面, 弹出已播放的语音合成缓存
                                        // Removes index 0 no matter which controller finished, so
                                        // the queue relies on only the head's playTts running at
                                        // any one time.
                                        ChatRoomActivity.receiveNeedTts.remove(0);
                                        // With a queue [A, B, C], A ending removes A and starts
                                        // B's playTts, and B's end does the same for C.
                                        if (ChatRoomActivity.receiveNeedTts.size() > 0) {
                                            ChatRoomActivity.receiveNeedTts.get(0).getService().playTts();
                                            return;
                                        } else {
                                            return;
                                        }
                                    }
                                }

                                //如果语音合成出错了
                                if (status == -1) {
                                    showToast("当前网络状况不佳, 语音合成出错");
                                } else {
                                    showToast("语音合成出错！");
                                }
                                // in chat the failed head leaves the queue as well, and the next one plays
                                if (context instanceof ChatRoomActivity && ChatRoomActivity.receiveNeedTts.size() > 0) {
                                    ChatRoomActivity.receiveNeedTts.remove(0);
                                    if (ChatRoomActivity.receiveNeedTts.size() > 0) {
                                        ChatRoomActivity.receiveNeedTts.get(0).getService().playTts();
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /********************************************     语音合成 入口      ************************************************/



    //外部停止语音识别
    public void stopListening() {
        if (asrEngine != null) {
            asrEngine.stopAsr();
        }
    }

    //外部停止识别语音
    public void cancelListening(){
        System.out.println("hhhhhhhh:cancelAsr");
        if(asrEngine!=null){
            asrEngine.cancelAsr();
        }

        List<SpeakRecodingBean> records = adapter.getRecords();
        for (int i = 0; i<records.size(); i++){
            // At most one match can exist, because addRecord prevents duplicates.
            if (records.get(i) == speakRecord){
                records.remove(i);
                adapter.notifyDataSetChanged();
                return;
            }
        }

    }

    //外部停止语音合成
    public void stopTts() {
        System.out.println("hhhhhhhh:cancelTTs");
        if (ttsEngine != null) {
            ttsEngine.stop();
        }
    }

    //刷新界面
    public void refreshView(){
        placeholderLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
