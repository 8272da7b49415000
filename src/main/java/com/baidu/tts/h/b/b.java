/*
 * Process-wide singleton holding a parameter table, a weakly referenced current Context, and a
 * cache from WeakReference keys to a_2 objects. a(Context) sets the reference; g() and i() then
 * find or lazily create the a_2 for that exact reference. f() empties the cache and drops the
 * reference, after which both return null.
 */
package com.baidu.tts.h.b;

import android.content.Context;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.f.g;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

/***********************************************************************
 * 所有与Android Context环境有关的操作
 **********************************************************************/
public class b implements com.baidu.tts.j.b {

    /**
     * 类的单例实例
     */
    private static volatile b instance = null;

    /**
     * 按Context弱引用缓存的实例
     */
    private Hashtable<WeakReference<Context>, a_2> sessions = new Hashtable<WeakReference<Context>, a_2>();

    /**
     * Context的弱引用
     */
    private WeakReference<Context> contextRef;

    /**
     * 参数表
     */
    private Hashtable<String, Object> params = new Hashtable<String, Object>();

    /**
     * 私有构造器
     */
    private b() {
        params.put(g.CTP.a(), "10");
        params.put(g.VERSION.a(), "V2.3.0");
    }

    /**
     * 获取类的实例
     */
    public static b a() {
        // Double-checked locking: volatile lets the unlocked check see a fully built instance, and
        // the locked recheck stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (b.class) {
                if (instance == null) {
                    instance = new b();
                }
            }
        }

        return instance;
    }

    /**
     * 获取或创建与该Context对应的实例
     */
    public a_2 a(WeakReference<Context> contextRef) {

        if (contextRef == null) {
            return null;
        }
        // WeakReference keeps Object's identity equals and hashCode, so two separate references to
        // one Context get separate entries.
        a_2 db = sessions.get(contextRef);
        if (db == null) {
            db = new a_2(contextRef);
            sessions.put(contextRef, db);
        }

        return db;
    }

    public String a(String key) {
        String param = null;
        try {
            Object object = params.get(key);
            // A missing key, or a non-String value whose cast throws and is caught, both give
            // null.
            param = (String) object;
        } catch (Exception e) {

        }
        return param;
    }

    /**
     * 设置Context
     *
     * @param context
     */
    public void a(Context context) {
        // A new WeakReference on each call means the next g() misses the cache and creates a fresh
        // a_2, even for the same Context.
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public TtsError b() {
        return null;
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
        if (sessions != null) {
            sessions.clear();
        }
        contextRef = null;
    }

    /**
     * 获取当前Context对应的实例
     */
    public a_2 g() {
        return a(contextRef);
    }

    /**
     * 获取当前Context
     */
    public Context h() {
        // null before a Context is set and after f(), as g() gives
        return contextRef == null ? null : contextRef.get();
    }

    /**
     * 获取SessionId
     */
    public String i() {
        a_2 db;
        String sessionId = null;
        try {
            db = g();
            if (db != null) {
                sessionId = db.a();
            }
        } catch (Exception e) {

        }

        return sessionId;
    }

    /**
     * 获取版本号
     */
    public String j() {
        String version;
        // Only the constructor writes params in this class, so this returns "V2.3.0".
        version = a(g.VERSION.a());
        return version;
    }

}
