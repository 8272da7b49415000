package com.renriza.translator.speech.asr;

/**
 * 语音识别回调
 */
public interface AsrCallback {
   /**
    *
    * @param code  -1:识别失败    2:识别成功
    * @param text  识别结果或错误信息
    */
    void onResult(int code,String text);

   /**
    *
    * @param progress  音量 0-100
    */
    void onVolumeChanged(int progress);
}
