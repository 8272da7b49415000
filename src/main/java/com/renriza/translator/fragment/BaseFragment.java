/*
 * Gives the app's fragments shared helpers: long or custom-length toasts posted onto the UI
 * thread, empty hooks that subclasses may override for page selection and language choice, static
 * language state shared by all instances, and a context that falls back to the application's.
 */
package com.renriza.translator.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.Toast;

import com.renriza.translator.application.MyApplition;

public class BaseFragment extends Fragment {

    /**
     * Posts the toast to the activity's UI thread, so a worker thread may call this, but only
     * while the fragment is attached, because getActivity() is dereferenced.
     */
    protected  void toast(final String message){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * length goes to Toast.makeText unchanged as the duration, for example Toast.LENGTH_SHORT.
     */
    protected  void toast(final String message,final int length){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), message, length).show();
            }
        });
    }

    public void onPageSelected(Activity activity) {

    }

    /**
     * These are static, so every fragment shares one copy of each, including the two views; LEFT
     * is 0 and RIGHT is 1.
     */
    public static int LEFT = 0;
    public static int RIGHT = 1;
    public static String leftLanguage = "";
    public static String rightLanguage = "";
    public static TextView leftLanguageTv;
    public static TextView rightLanguageTv;

    public void openChooseLanguagePage(int left_or_right) {

    }

    @Override
    public Context getContext() {
        // When the fragment is detached, super.getContext() is null, so the application context is
        // returned instead.
        if (super.getContext() != null) {
            return super.getContext();
        } else {
            System.out.println("BasFragment:content is null=" + MyApplition.getContext());
            return MyApplition.getContext();
        }
    }
}
