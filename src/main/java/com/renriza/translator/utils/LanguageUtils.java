/*
 * Maps language codes to speech engines and supplies the recognition language list. For Chinese
 * and English codes the static ASR and TTS strings choose the default engine family, while the
 * other listed codes get NuanceAsr or HciTtsEngine. Unknown codes give null, and a null code
 * throws. Every lookup builds a new engine instance; nothing is cached.
 */
package com.renriza.translator.utils;

import android.content.Context;

import com.renriza.translator.bean.Language;
import com.renriza.translator.speech.asr.AsrEngine;
import com.renriza.translator.speech.asr.baidu.AndroidAsrEngine;
import com.renriza.translator.asr.iflytek.IflytekAsr;
import com.renriza.translator.asr.nuance.NuanceAsr;
import com.renriza.translator.speech.TtsEngine;
import com.renriza.translator.speech.baidu.BaiduTtsEngine;
import com.renriza.translator.tts.cloud.HciTtsEngine;
import com.renriza.translator.speech.iflytek.IflytekTtsEngine;

import java.util.ArrayList;
import java.util.List;

public class LanguageUtils {
    /**
     * Public and mutable: "xf" selects IflytekAsr, and "bd" or any other value selects
     * AndroidAsrEngine. It is read on every call, so a change affects the next engine created.
     */
    public static String ASR = "xf";      //语音识别 默认接入讯飞平台
    /**
     * "xf" selects IflytekTtsEngine, and any other value selects BaiduTtsEngine.
     */
    public static String TTS = "xf";      //语音合成 默认接入讯飞平台


    public static AsrEngine getASR(Context context) {
        if (ASR.equals("xf")) {
            return new IflytekAsr(context);
        } else if (ASR.equals("bd")) {
            return new AndroidAsrEngine(context);
        } else {
            return new AndroidAsrEngine(context);
        }
    }

    public static TtsEngine getTTS(Context context) {
        if (TTS.equals("xf")) {
            return new IflytekTtsEngine(context);
        } else if (TTS.equals("bd")) {
            return new BaiduTtsEngine(context);
        } else {
            return new BaiduTtsEngine(context);
        }
    }

    /**
     * Builds a new list on each call. Every code in it gets a non-null engine from getAsrPlatform.
     */
    public static List<Language> getAsrLanguages() {      //获取语音识别语言
        List<Language> recognitionList = new ArrayList<>();
        recognitionList.add(new Language("zh", "中文"));
        recognitionList.add(new Language("en_zh", "中式英文"));
        recognitionList.add(new Language("en_us", "美式英文"));
        recognitionList.add(new Language("en_gb", "英式英文"));
        recognitionList.add(new Language("jpn", "日语"));
        recognitionList.add(new Language("kor", "韩语"));
        recognitionList.add(new Language("tha", "泰语"));
        recognitionList.add(new Language("rus", "俄语"));
        return recognitionList;
    }

    /**
     * Returns the first entry whose English code equals en_name, or null when none matches,
     * including when en_name is null.
     */
    public static Language getLanguage(List<Language> list, String en_name) {
        for (Language language : list) {
            if (language.getEnglish().equals(en_name)) {
                return language;
            }
        }
        return null;
    }

    /**
     * Chinese and English variants go to the configured default engine, and the listed Asian and
     * European codes to NuanceAsr. Anything else, such as "ara", returns null, which
     * startListening logs as unsupported.
     */
    public static AsrEngine getAsrPlatform(String lan, Context context) {  //获取每种语言对应的语音识别平台
        if (lan.equals("zh") || lan.equals("ch_ch")) {
            return LanguageUtils.getASR(context);
        } else if (lan.equals("en") || lan.equals("en_zh") || lan.equals("en_us") || lan.equals("en_gb")) {
            return LanguageUtils.getASR(context);
        } else if (lan.equals("en_au") || lan.equals("en_ch") || lan.equals("en_usa") || lan.equals("en_en")) {
            return LanguageUtils.getASR(context);
        }else if (lan.equals("jpn") || lan.equals("jpa")) {
            return new NuanceAsr(context);

        } else if (lan.equals("tha")) {  //泰语对用纽昂斯
            return new NuanceAsr(context);
        } else if (lan.equals("rus")) {  //俄语对用纽昂斯
            return new NuanceAsr(context);
        } else if (lan.equals("kor")) {  //韩语对用纽昂斯
            return new NuanceAsr(context);
        } else if (lan.equals("ita")) {
            return new NuanceAsr(context);
        } else if (lan.equals("ger")) {
            return new NuanceAsr(context);
        } else if (lan.equals("fra_fra") || lan.equals("fra_can")) {
            return new NuanceAsr(context);
        } else if (lan.equals("spa_esp") || lan.equals("spa_xla")) {
            return new NuanceAsr(context);
        } else if (lan.equals("por_prt") || lan.equals("por_bra")) {
            return new NuanceAsr(context);
        } else if (lan.equals("ch_yy")) {
            return new NuanceAsr(context);
        }
        return null;
    }

    /**
     * Accepts exactly the codes for which getAsrPlatform returns an engine.
     */
    public static boolean isAsrSupportedLanguage(String lan) {
        if (lan.equals("zh") ||lan.equals("ch_ch") ||  lan.equals("en") || lan.equals("en_gb") ||  lan.equals("en_zh") ||  lan.equals("en_us")  ||  lan.equals("en_en") || lan.equals("en_au") ||
                lan.equals("en_usa") || lan.equals("en_ch")  || lan.equals("jpn") || lan.equals("jpa") || lan.equals("kor") || lan.equals("tha") || lan.equals("ita") || lan.equals("ger") || lan.equals("rus") || lan.equals("fra_fra") ||
                lan.equals("fra_can") || lan.equals("spa_esp") || lan.equals("spa_xla")  || lan.equals("por_prt") || lan.equals("por_bra") || lan.equals("ch_yy")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Chinese and English variants, including "zh_en", go to the default engine, and the other
     * listed codes to HciTtsEngine. Some of these, such as "ara", "el" or "spa", get an engine
     * here but are still not spoken by playTts.
     */
    public static TtsEngine getTtsPlatform(String lan, Context context) {
        if (lan.equals("zh") || lan.equals("ch_ch")) {
            return LanguageUtils.getTTS(context);
        } else if (lan.equals("en") || lan.equals("zh_en") || lan.equals("en_zh") || lan.equals("en_us") || lan.equals("en_gb") || lan.equals("en_au")) {
            return LanguageUtils.getTTS(context);
        } else if (lan.equals("en_en") || lan.equals("en_ch") || lan.equals("en_usa") || lan.equals("en_au")) {
            return LanguageUtils.getTTS(context);
        } else if (lan.equals("kor") || lan.equals("tha") || lan.equals("rus")) {
            return new HciTtsEngine(context);
        } else if (lan.equals("ger") || lan.equals("ita") || lan.equals("ara")) {
            return new HciTtsEngine(context);
        } else if (lan.equals("el") || lan.equals("nl")) {
            return new HciTtsEngine(context);
        } else if (lan.equals("jpn") || lan.equals("jpa")) {
            return new HciTtsEngine(context);
        } else if (lan.equals("fre") || lan.equals("fra_fra") || lan.equals("fra_can")) {
            return new HciTtsEngine(context);
        } else if (lan.equals("spa_esp") || lan.equals("spa_xla") || lan.equals("spa")) {
            return new HciTtsEngine(context);
        } else if (lan.equals("por_prt") || lan.equals("por_bra") || lan.equals("por")) {
            return new HciTtsEngine(context);
        }else if (lan.equals("ch_yy")) {
            return new HciTtsEngine(context);
        }
        return null;
    }
}
