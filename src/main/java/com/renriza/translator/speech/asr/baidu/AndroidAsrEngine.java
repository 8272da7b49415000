/*
 * Runs speech recognition through Android's SpeechRecognizer bound to Baidu's
 * VoiceRecognitionService and reports to an AsrCallback. startAsr stores the callback, builds a
 * fresh params JSON holding the language and start time, and starts listening with an intent whose
 * extras set the sample rate, language tag and a PCM output file. The recognizer then calls back
 * into this object: readiness and the start and end of speech update an int state, volume goes to
 * onVolumeChanged, errors become a Chinese message with code -1, and onResults archives the PCM
 * and params before passing the top hypothesis with code 2. callback and params must be set by
 * startAsr before any result arrives.
 */
package com.renriza.translator.speech.asr.baidu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.baidu.speech.VoiceRecognitionService;
import com.renriza.translator.speech.asr.AsrCallback;
import com.renriza.translator.speech.asr.AsrEngine;
import com.renriza.translator.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class AndroidAsrEngine implements RecognitionListener, AsrEngine {
  /**
   * Set to 3 when ready, 4 once speech begins, 5 after it ends, and back to 0 on a result or an
   * error.
   */
  private int state = 0;
  /**
   * Stays -1 until onEndOfSpeech records a time; onResults subtracts it from the current time.
   */
  private long speechEndTime = -1;
  private boolean firstResult = true;

  private SpeechRecognizer recognizer;
  private Context context;

  private StringBuffer resultBuffer;

  FileOutputStream outputStream = null;

  /**
   * Metadata for the current session, replaced by each startAsr and written to info.txt by
   * saveRecording.
   */
  private JSONObject params;
  private AsrCallback callback;


  public AndroidAsrEngine(Context context){
    this.context = context;
    // Binds explicitly to Baidu's service component instead of the system default recognizer, and
    // routes every recognition callback to this object.
    recognizer = SpeechRecognizer.createSpeechRecognizer(context, new ComponentName(context, VoiceRecognitionService.class));
    recognizer.setRecognitionListener(this);
  }

  /**
   * Maps app codes to a recognizer language tag: zh or ch_ch give cmn-Hans-CN, and any listed
   * English code (e.g. en_us) gives en-GB. Anything else gives null, which goes into the intent as
   * is; a null language throws NullPointerException at the first equals.
   */
  private String toBaiduLanguage(String language){
    if (language.equals("zh") || language.equals("ch_ch")){
      return "cmn-Hans-CN";
    }else if (language.equals("en") || language.equals("en_zh") || language.equals("en_us") || language.equals("en_gb") || language.equals("en_au")){
      return "en-GB";
    }else if (language.equals("en_ch") || language.equals("en_usa") || language.equals("en_en") || language.equals("en_au")){
      return "en-GB";
    }
    return null;
  }

  /**
   * Archives the finished session. The duration is whole seconds since startTime, truncated by
   * integer division (4700 ms gives 4). A folder named by a random UUID under asr_audio/asred
   * receives a copy of the recognizer's PCM output and an info.txt holding params as UTF-8 JSON.
   * Any exception is printed and swallowed, so a failed save never blocks the result callback.
   */
  private void saveRecording(){
    try {
      long start = params.getLongValue("startTime");
      long now = System.currentTimeMillis();
      long diff = now - start;
      diff = diff / 1000;
      params.put("duration",diff);
      String path = UUID.randomUUID().toString();
      File file = new File(Environment.getExternalStorageDirectory() + "/XiaoYiTranslator/asr_audio/asred/"+path);
      // mkdirs also creates any missing parent directories.
      if (!file.exists()){
        file.mkdirs();
      }

      File pcmFile = new File(file,"audio.pcm");

      // Reads from the same fixed path that putRecognitionExtras passes as outfile, so it must run
      // before a new session records there.
      FileUtil.copyFile(new File(Environment.getExternalStorageDirectory() + "/XiaoYiTranslator/asr_audio/asring/audio.pcm"),pcmFile);

      File infoFile = new File(file,"info.txt");
      FileOutputStream outputStream_infoFile = new FileOutputStream(infoFile);
      // The finally block closes the stream even when the write throws.
      try {
        outputStream_infoFile.write(params.toJSONString().getBytes("utf-8"));
      } finally {
        outputStream_infoFile.close();
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets the extras the Baidu service reads: a 16000 sample rate, the mapped language tag, a prop
   * value, the PCM outfile path and three resource file paths given as fixed strings.
   */
  void putRecognitionExtras(Intent intent, String language){
    intent.putExtra("sample" ,16000);
    intent.putExtra("language" ,toBaiduLanguage(language));
    intent.putExtra("prop" ,20000);
    intent.putExtra("outfile",Environment.getExternalStorageDirectory() + "/XiaoYiTranslator/asr_audio/asring/audio.pcm");
    intent.putExtra("asr-base-file-path", "/path/to/s_1");
    intent.putExtra("license-file-path", "/path/to/license-tmp-20150530.txt");
    intent.putExtra("lm-res-file-path", "/path/to/s_2_InputMethod");
  }

  @Override
  public void cancelAsr() {
    // Unlike stopListening, cancel abandons recognition instead of finishing it with what was
    // heard.
    recognizer.cancel();
  }

  @Override
  public void onBeginningOfSpeech() {
    state = 4;
    Log.e("SSH AI Sdk2Api", "检测到用户的已经开始说话");
  }

  @Override
  public void onBufferReceived(byte[] buffer) {
  }

  @Override
  public void onEndOfSpeech() {
    // Recorded so onResults can measure how long the final result took after speech ended.
    speechEndTime = System.currentTimeMillis();
    state = 5;
    Log.e("SSH AI Sdk2Api", "检测到用户的已经停止说话");
  }

  @Override
  public void onError(int error) {
    state = 0;
    StringBuilder sb = new StringBuilder();
    // Codes not listed add no text, so the message is just a colon and the number; ERROR_NETWORK
    // gives "网络问题:2".
    switch (error) {
      case SpeechRecognizer.ERROR_AUDIO:
        sb.append("音频问题");
        break;
      case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
        sb.append("连接超时");
        break;
      case SpeechRecognizer.ERROR_NO_MATCH:
        sb.append("没有匹配的识别结果");
        break;
      case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
        sb.append("引擎忙");
        break;
      case SpeechRecognizer.ERROR_NETWORK:
        sb.append("网络问题");
        break;
      case SpeechRecognizer.ERROR_SERVER:
        sb.append("服务端错误");
        break;
      case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
        sb.append("权限不足");
        break;
      case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
        sb.append("没有语音输入");
        break;
      case SpeechRecognizer.ERROR_CLIENT:
        sb.append("其它客户端错误");
        break;
    }
    sb.append(":" + error);
    Log.e("SSH AI Sdk2Api", "识别失败：" + sb.toString());
    // Relies on startAsr having set callback before any error is reported.
    callback.onResult(-1,sb.toString());
  }

  @Override
  public void onEvent(int eventType, Bundle params) {
    // Both handled event types are only logged; the reason is read with get() and string
    // concatenation, so a missing key logs "null". engine_type 0 logs online, and any other value
    // logs offline.
    switch (eventType) {
      case 11: // error event
        String reason = params.get("reason") + "";
        Log.e("SSH AI Sdk2Api", "EVENT_ERROR, " + reason);
        break;
      case 12: // engine switch event
        int type = params.getInt("engine_type");
        Log.e("SSH AI Sdk2Api", "*引擎切换至" + ((type == 0) ? "在线" : "离线"));
        break;
    }
  }

  @Override
  public void onPartialResults(Bundle results) {

  }

  @Override
  public void onReadyForSpeech(Bundle params) {
    state = 3;
    Log.e("SSH AI Sdk2Api", "准备就绪，可以开始说话");
  }

  @Override
  public void onResults(Bundle results) {
    // A speechEndTime of -1 makes this difference huge, and the 60 s check below then leaves the
    // wait text empty.
    long end2finish = System.currentTimeMillis() - speechEndTime;
    state = 0;
    ArrayList<String> strings = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
    Log.e("SSH AI Sdk2Api", "识别成功：" + Arrays.toString(strings.toArray(new String[0])));

    String origin_result = results.getString("origin_result");
    // origin_result is pretty-printed with a 4-space indent when it parses as JSON; a null or
    // malformed value falls into the catch and is logged raw.
    try {
      Log.e("SSH AI Sdk2Api", "origin_result=\n" + new org.json.JSONObject(origin_result).toString(4));
    } catch (Exception e) {
      Log.e("SSH AI Sdk2Api", "origin_result=[warning: bad json]\n" +origin_result);
    }
    String strEnd2Finish = "";
    // Only waits under one minute are formatted; 850 ms gives "(waited 850ms)".
    if (end2finish < 60 * 1000) {
      strEnd2Finish = "(waited " + end2finish + "ms)";
    }
    // Takes the first hypothesis; an empty list throws IndexOutOfBoundsException here.
    String sentence = strings.get(0);

    // saved before the callback, which may start the next recognition with new params
    saveRecording();
    callback.onResult(2,sentence);
  }

  @Override
  public void onRmsChanged(float rms) {
    // Scales rms so that 30 maps to 100, then caps at 100 and truncates to int: rms 12 gives 40
    // and rms 45 gives 100. A negative rms passes through as a negative value.
    double magicRms = rms / 30 * 100;
    if (magicRms > 100){
      magicRms = 100;
    }
    callback.onVolumeChanged((int)magicRms);
  }

  @Override
  public void startAsr(String language,AsrCallback callback) {
    this.callback = callback;
    // Each session gets a new params object, so saveRecording reads this session's start time.
    params = new JSONObject();
    params.put("language",language);
    params.put("startTime",System.currentTimeMillis());
    params.put("sample_rate","pcm16");
    resultBuffer = new StringBuffer();
    Intent intent = new Intent();

    putRecognitionExtras(intent,language);
    recognizer.startListening(intent);
  }

  @Override
  public void stopAsr() {
    if (recognizer != null){
      System.out.println("aaaaaaaa:stopAsr");
      // stopListening ends capture and recognizes what was heard so far, so onResults or onError
      // still follows.
      recognizer.stopListening();
    }
  }
}
