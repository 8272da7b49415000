/*
 * Shows a list of SpeakRecodingBean records as chat-style rows. Each record is drawn on either the
 * left or the right half of one shared row layout, chosen by its orientation. bindItem first hides
 * every view in both halves, then turns on what the record's numeric status and the host activity
 * call for, and stores the record (or, for the resend button, its position) in view tags. The
 * holder's handlers read those tags back to play the translated text through a TtsEngine, open an
 * edit dialog, retry through the record's service, resend, or delete after a confirmation.
 * Deletion changes the caller's list in place and then redraws every row.
 */
package com.renriza.translator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.renriza.translator.R;
import com.renriza.translator.activity.MainActivity;
import com.renriza.translator.activity.MultiMachineChat.ChatRoomActivity;
import com.renriza.translator.bean.SpeakRecodingBean;
import com.renriza.translator.db.SpeakRecordDb;
import com.renriza.translator.dialog.ConfirmDialog;
import com.renriza.translator.dialog.EditDialog;
import com.renriza.translator.speech.TtsCallback;
import com.renriza.translator.speech.TtsEngine;
import com.renriza.translator.utils.LanguageUtils;

import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so the create and bind callbacks deal in
 * RecyclerView.ViewHolder and cast to MyViewHolder.
 */
public class SpeakAdapter extends RecyclerView.Adapter {


    /**
     * Host activity. bindItem and send_again test whether it is MainActivity or ChatRoomActivity
     * to choose which controls appear and how a resend is done.
     */
    private Context context;
    /**
     * Kept by reference, not copied. Removals in confirmDelete change the caller's list, and
     * getRecords returns this same object.
     */
    private List<SpeakRecodingBean> records;
    /**
     * Position read from the resend button's tag in send_again; it stays -1 until the first
     * resend.
     */
    public int selectedPosition =-1;

    public SpeakAdapter(Context context, List<SpeakRecodingBean> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * Exact, case-sensitive match against nine language codes. For any other code, bindItem sets
     * the play button to INVISIBLE, so it keeps its space in the row but cannot be tapped.
     */
    private boolean isTtsSupported(String lan) {
        return lan.equals("zh") || lan.equals("en_zh")
                || lan.equals("en_us") || lan.equals("en")
                || lan.equals("en_gb") || lan.equals("en_au")
                || lan.equals("jpn") || lan.equals("kor")
                || lan.equals("tha");
    }


    public MyViewHolder createItemViewHolder(ViewGroup parent, int type) {
        System.out.println("--------创建");
        // Inflated with attachToRoot false because RecyclerView adds the item view to parent
        // itself; passing parent still lets the layout params apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.speak_recyclerview_item, parent, false);
        return new MyViewHolder(v);
    }

    public List<SpeakRecodingBean> getRecords() {
        return records;
    }

    public void bindItem(final MyViewHolder holder, int position) {

        // Holders are recycled, so everything a previous record turned on is hidden first; the
        // branches below only switch views on.
        holder.hideAll();

        final SpeakRecodingBean record = records.get(position);
        System.out.println("aaaaaa"+"status:position="+position+"  "+record.getStatus()+" "+record.getTtsText());
        // Any orientation other than "left" draws the record on the right half.
        if (record.getOrientation().equals("left")) {
            holder.leftLayout.setVisibility(View.VISIBLE);
            // In a chat room, the left half shows the sender's name and the extra play button, and
            // the other side's name header is hidden.
            if(context instanceof ChatRoomActivity ){
                holder.tv_myHead.setVisibility(View.VISIBLE);
                holder.tv_myHead.setText(record.getUserName());
                holder.tv_youHead.setVisibility(View.GONE);
                holder.iv_leftPlayBtn.setVisibility(View.VISIBLE);
            }

            holder.leftSrcLayout.setVisibility(View.VISIBLE);
            holder.leftSrc.setText(record.getAsrText());
            holder.leftSrc.setVisibility(View.VISIBLE);

            // The tags carry the record to the click handlers, which read it back from the clicked
            // view. The resend button gets the adapter position instead.
            holder.leftPlayBtn.setTag(record);
            holder.leftEditBtn.setTag(record);
            holder.leftTanhaoBtn.setTag(record);
            holder.leftLayout.setTag(record);
            holder.iv_left_send_again.setTag(position);

            // Status 2 shows only the source text with its spinner. Statuses 3, 6, 4, -2 and -3
            // also show the translated text. Within those, 3 adds the translation spinner, -2 and
            // -3 show the tanhao button, and 6 or 4 show the play button. Any other status leaves
            // just the source text.
            if (record.getStatus() == 2) {
                holder.leftSrcProgress.setVisibility(View.VISIBLE);
            } else {
                if (record.getStatus() == 3
                        || record.getStatus() == 6
                        || record.getStatus() == 4
                        || record.getStatus() == -2
                        || record.getStatus() == -3) {
                    holder.leftSrcProgress.setVisibility(View.GONE);
                    holder.leftTanhaoBtn.setVisibility(View.GONE);
                    holder.leftPlayBtn.setVisibility(View.GONE);
                    // The edit button, the divider and the translation container are turned on
                    // only when the host is MainActivity.
                    if(context instanceof MainActivity){
                        holder.leftEditBtn.setVisibility(View.VISIBLE);
                        holder.leftLine.setVisibility(View.VISIBLE);
                        holder.leftDestLayout.setVisibility(View.VISIBLE);
                    }
                    holder.leftDest.setVisibility(View.VISIBLE);
                    holder.leftDest.setText(record.getTtsText());
                    if (record.getStatus() == 3) {
                        holder.leftDestProgress.setVisibility(View.VISIBLE);
                    } else if (record.getStatus() == -2 || record.getStatus() == -3) {
                        holder.leftTanhaoBtn.setVisibility(View.VISIBLE);
                    } else {
                        holder.leftPlayBtn.setVisibility(View.VISIBLE);
                    }

                    // Applied last, so it overrides the choice above. Example: status 6 with an
                    // unsupported ttsLan ends with the play button INVISIBLE. For statuses 3, -2
                    // and -3 it also turns the GONE play button into INVISIBLE.
                    if(!isTtsSupported(record.getTtsLan())){
                        holder.leftPlayBtn.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            // In a chat room, the right half shows the other side's name header and hides the
            // left-side extra play button.
            holder.rightLayout.setVisibility(View.VISIBLE);
            if(context instanceof ChatRoomActivity ){
                holder.tv_myHead.setVisibility(View.GONE);
                holder.tv_youHead.setVisibility(View.VISIBLE);
                holder.tv_youHead.setText(record.getUserName());
                holder.iv_leftPlayBtn.setVisibility(View.GONE);
            }
            holder.rightSrcLayout.setVisibility(View.VISIBLE);
            holder.rightSrc.setText(record.getAsrText());
            holder.rightSrc.setVisibility(View.VISIBLE);

            holder.rightPlayBtn.setTag(record);
            // Unlike the left branch, the extra play button here carries the record in its own
            // tag, and ivPlayRight reads it from there.
            holder.iv_rightPlayBtn.setTag(record);
            holder.rightEditBtn.setTag(record);
            holder.rightTanhaoBtn.setTag(record);
            holder.rightLayout.setTag(record);
            // the resend button is only shown for right-side items, so it needs this item's position
            holder.iv_left_send_again.setTag(position);

            if (record.getStatus() == 2) {
                holder.rightSrcProgress.setVisibility(View.VISIBLE);
            } else {
                if (record.getStatus() == 3
                        || record.getStatus() == 6
                        || record.getStatus() == 4
                        || record.getStatus() == -2
                        || record.getStatus() == -3) {
                    holder.rightSrcProgress.setVisibility(View.GONE);
                    holder.rightTanhaoBtn.setVisibility(View.GONE);
                    holder.rightPlayBtn.setVisibility(View.GONE);
                    if(context instanceof MainActivity){
                        holder.rightEditBtn.setVisibility(View.VISIBLE);
                        holder.rightLine.setVisibility(View.VISIBLE);
                        holder.rightDestLayout.setVisibility(View.VISIBLE);
                    }
                    // In a chat room, the resend button follows sendStatus: it is shown for -1 and
                    // hidden for any other value.
                    if(context instanceof ChatRoomActivity ){
                        if(record.getSendStatus() == -1){
                            holder.iv_left_send_again.setVisibility(View.VISIBLE);
                        }else{
                          holder.iv_left_send_again.setVisibility(View.GONE);
                        }
                    }
                    holder.rightDest.setVisibility(View.VISIBLE);
                    holder.rightDest.setText(record.getTtsText());
                    if (record.getStatus() == 3) {
                        holder.rightDestProgress.setVisibility(View.VISIBLE);
                    } else if (record.getStatus() == -2 || record.getStatus() == -3) {
                        holder.rightTanhaoBtn.setVisibility(View.VISIBLE);
                        // On the main screen, the resend button appears for statuses -2 and -3
                        // instead, whatever sendStatus is.
                        if(context instanceof MainActivity){
                            holder.iv_left_send_again.setVisibility(View.VISIBLE); //错误的话就显示重新发送
                        }

                    } else {
                        holder.rightPlayBtn.setVisibility(View.VISIBLE);
                    }
                    if(!isTtsSupported(record.getTtsLan())){
                        holder.rightPlayBtn.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the shared list's size, so it drops as soon as confirmDelete removes a
        // record.
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast to MyViewHolder holds.
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Non-static inner class, so its handlers can reach records, context, selectedPosition and
     * notifyDataSetChanged of the owning adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.left_layout)
        LinearLayout leftLayout;
        @BindView(R.id.left_src_layout)
        LinearLayout leftSrcLayout;
        @BindView(R.id.left_src)
        TextView leftSrc;
        @BindView(R.id.left_editBtn)
        ImageView leftEditBtn;
        @BindView(R.id.iv_leftPlayBtn)
        ImageView iv_leftPlayBtn;
        @BindView(R.id.left_src_progress)
        ProgressBar leftSrcProgress;
        @BindView(R.id.left_line)
        View leftLine;
        @BindView(R.id.left_dest_layout)
        LinearLayout leftDestLayout;
        @BindView(R.id.left_dest)
        TextView leftDest;
        @BindView(R.id.left_playBtn)
        ImageView leftPlayBtn;
        @BindView(R.id.left_dest_progress)
        ProgressBar leftDestProgress;
        @BindView(R.id.left_tanhaoBtn)
        ImageView leftTanhaoBtn;
        @BindView(R.id.right_layout)
        LinearLayout rightLayout;
        @BindView(R.id.right_src_layout)
        LinearLayout rightSrcLayout;
        @BindView(R.id.right_src)
        TextView rightSrc;
        @BindView(R.id.right_editBtn)
        ImageView rightEditBtn;
        @BindView(R.id.iv_rightPlayBtn)
        ImageView iv_rightPlayBtn;
        @BindView(R.id.right_src_progress)
        ProgressBar rightSrcProgress;
        @BindView(R.id.right_line)
        View rightLine;
        @BindView(R.id.right_dest_layout)
        LinearLayout rightDestLayout;
        @BindView(R.id.right_dest)
        TextView rightDest;
        @BindView(R.id.right_playBtn)
        ImageView rightPlayBtn;
        @BindView(R.id.right_dest_progress)
        ProgressBar rightDestProgress;
        @BindView(R.id.right_tanhaoBtn)
        ImageView rightTanhaoBtn;
        @BindView(R.id.iv_left_send_again)
        ImageView iv_left_send_again;
        @BindView(R.id.tv_myHead)
        TextView tv_myHead;
        @BindView(R.id.tv_youHead)
        TextView tv_youHead;


        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields and attaches the handlers through the generated binding;
            // the returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }

        /**
         * Only the two half layouts are walked, so any view outside these subtrees is left as it
         * was.
         */
        void hideAll() {
            hideRecursively(leftLayout);
            hideRecursively(rightLayout);
        }

        /**
         * Depth-first: children are hidden before their group, and any non-ViewGroup view is a
         * leaf. GONE also takes them out of layout, so bindItem must re-show each container it
         * needs, such as leftLayout and leftSrcLayout.
         */
        void hideRecursively(View view) {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    hideRecursively(((ViewGroup) view).getChildAt(i));
            }
            view.setVisibility(View.GONE);
        }

        @OnLongClick(R.id.left_layout)
        public boolean deleteLeft(View view) {
            System.out.println("dfdfdfdfdf:长按删除");

            // bindItem set the row layout's tag to the record, so a long press on the row offers
            // to delete that record. Returning true consumes the press.
            SpeakRecodingBean bean = (SpeakRecodingBean) view.getTag();
            confirmDelete(view.getContext(), bean);

            return true;

        }

        @OnLongClick(R.id.right_layout)
        public boolean deleteRight(View view) {
            System.out.println("dfdfdfdfdf:长按删除");

            SpeakRecodingBean bean = (SpeakRecodingBean) view.getTag();
            confirmDelete(view.getContext(), bean);
            return true;

        }

        @OnClick(R.id.left_editBtn)
        public void editLeft(ImageView view) {

            final Context context = view.getContext();
            // The record comes from the edit button's tag, which bindItem set on both halves.
            SpeakRecodingBean bean = (SpeakRecodingBean) view.getTag();
            EditDialog dialog = new EditDialog(context, bean);
            dialog.show();

        }

        @OnClick(R.id.right_editBtn)
        public void editRight(ImageView view) {

            final Context context = view.getContext();
            SpeakRecodingBean bean = (SpeakRecodingBean) view.getTag();
            EditDialog dialog = new EditDialog(context, bean);
            dialog.show();

        }

        @OnClick(R.id.iv_leftPlayBtn)
        public void ivPlayLeft(ImageView view) {

            final Context context = view.getContext();
            // Reads the record from leftPlayBtn's tag, not from the clicked view. bindItem sets
            // leftPlayBtn's tag on left rows and never sets a tag on iv_leftPlayBtn.
            SpeakRecodingBean bean = (SpeakRecodingBean) leftPlayBtn.getTag();
            // getTtsPlatform picks an engine for the language code; a null result means there is
            // no engine, and the user gets a toast instead.
            TtsEngine tts = LanguageUtils.getTtsPlatform(bean.getTtsLan(), context);

            if (tts == null) {
                Toast.makeText(context, "暂不支持该语言", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("MYTRANS_LINYUN", "------开始播放" + tts.isSpeaking());
                // Tapping while the engine is speaking stops it instead of starting new speech, so
                // the button works as a toggle.
                if (tts.isSpeaking()) {
                    tts.stop();
                } else {
                    tts.speak(bean.getTtsLan(), true, bean.getTtsText(), new TtsCallback() {
                        @Override
                        public void onResult(String s, int errno) {
                            // Only negative errno values are reported: -1 gets one toast and any
                            // other negative code gets another. An exception thrown while showing
                            // the toast is printed and not passed on.
                            if (errno < 0) {
                                try {
                                    if (errno == -1) {
                                        Toast.makeText(context, "当前网络状况不佳", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "语音合成出错！", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }

        }

        @OnClick(R.id.iv_rightPlayBtn)
        public void ivPlayRight(ImageView view) {
            System.out.println("adfdfdfdfdf:ssss");

            final Context context = view.getContext();
            // Same toggle as ivPlayLeft, but the record comes from this button's own tag, set on
            // right rows.
            SpeakRecodingBean bean = (SpeakRecodingBean) view.getTag();
            TtsEngine tts = LanguageUtils.getTtsPlatform(bean.getTtsLan(), context);

            if (tts == null) {
                Toast.makeText(context, "暂不支持该语言", Toast.LENGTH_SHORT).show();
            } else {
                if (tts.isSpeaking()) {
                    tts.stop();
                } else {
                    tts.speak(bean.getTtsLan(), true, bean.getTtsText(), new TtsCallback() {
                        @Override
                        public void onResult(String s, int errno) {
                            if (errno < 0) {
                                try {
                                    if (errno == -1) {
                                        Toast.makeText(context, "当前网络状况不佳", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "语音合成出错！", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }

        }

        @OnClick(R.id.left_playBtn)
        public void playLeft(ImageView view) {


            final Context context = view.getContext();
            // Here leftPlayBtn is the clicked view itself, so this tag is the record set on the
            // left row.
            SpeakRecodingBean bean = (SpeakRecodingBean) leftPlayBtn.getTag();
            TtsEngine tts = LanguageUtils.getTtsPlatform(bean.getTtsLan(), context);

            if (tts == null) {
                Toast.makeText(context, "暂不支持该语言", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("MYTRANS_LINYUN", "------开始播放" + tts.isSpeaking());
                if (tts.isSpeaking()) {
                    tts.stop();
                } else {
                    tts.speak(bean.getTtsLan(), true, bean.getTtsText(), new TtsCallback() {
                        @Override
                        public void onResult(String s, int errno) {
                            if (errno < 0) {
                                try {
                                    if (errno == -1) {
                                        Toast.makeText(context, "当前网络状况不佳", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "语音合成出错！", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }

        }

        @OnClick(R.id.right_playBtn)
        public void playRight(ImageView view) {
            System.out.println("adfdfdfdfdf:ssss");

            final Context context = view.getContext();
            // Same flow as playLeft, with the record taken from the clicked right-side play
            // button.
            SpeakRecodingBean bean = (SpeakRecodingBean) view.getTag();
            TtsEngine tts = LanguageUtils.getTtsPlatform(bean.getTtsLan(), context);

            if (tts == null) {
                Toast.makeText(context, "暂不支持该语言", Toast.LENGTH_SHORT).show();
            } else {
                if (tts.isSpeaking()) {
                    tts.stop();
                } else {
                    tts.speak(bean.getTtsLan(), true, bean.getTtsText(), new TtsCallback() {
                        @Override
                        public void onResult(String s, int errno) {
                            if (errno < 0) {
                                try {
                                    if (errno == -1) {
                                        Toast.makeText(context, "当前网络状况不佳", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "语音合成出错！", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }

        }

        @OnClick(R.id.left_tanhaoBtn)
        public void tanhaoLeft(ImageView view) {
            System.out.println("dfdfdfdfdf:tanhao");
            SpeakRecodingBean bean = (SpeakRecodingBean) view.getTag();
            // Status -2 retries through retryAudio; any other status, which on a visible button
            // means -3, calls retryTranslate.
            if (bean.getStatus() == -2) {
                bean.getService().retryAudio();
            } else {
                bean.getService().retryTranslate();
            }

        }

        @OnClick(R.id.right_tanhaoBtn)
        public void tanhaoRight(ImageView view) {
            SpeakRecodingBean bean = (SpeakRecodingBean) view.getTag();
            // Same choice as tanhaoLeft: -2 goes to retryAudio, and anything else goes to
            // retryTranslate.
            if (bean.getStatus() == -2) {
                bean.getService().retryAudio();
            } else {
                bean.getService().retryTranslate();
            }

        }

        /**
         * Nothing is deleted until OK is tapped. The record is then removed from the shared list
         * using equals, deleted from SpeakRecordDb, and every row is redrawn.
         */
        private void confirmDelete(Context context, final SpeakRecodingBean bean) {
            ConfirmDialog.ConfirmBuilder builder = new ConfirmDialog.ConfirmBuilder(context);
            builder.setTitle("确认删除");
            builder.setOkButton("确定", new ConfirmDialog.ConfirmClickListener() {

                @Override
                public void onClick(ConfirmDialog dialog) {
                    records.remove(bean);
                    new SpeakRecordDb(context).delete(bean);
                    // Runs after the list removal so that the redraw sees the new size. Rebinding
                    // all rows also rewrites the positions stored in the resend tags.
                    SpeakAdapter.this.notifyDataSetChanged();

                }
            });
            builder.setMessage("确定要删除吗?").build().show();
        }

        @OnClick(R.id.iv_left_send_again)
        public void send_again(ImageView view){
            // The tag is the Integer position set in bindItem, unboxed here. The record is then
            // fetched from the shared list by that position.
            selectedPosition = (int) view.getTag();
            final SpeakRecodingBean bean = records.get(selectedPosition);
            // sendStatus is reset to 0 and the button hidden before resending. A later bind in a
            // chat room therefore keeps the button hidden until sendStatus becomes -1 again.
            bean.setSendStatus(0);
            view.setVisibility(View.GONE);

            // on the main screen the button sits on a failed translation: it translates again
            if (context instanceof ChatRoomActivity) {
                ((ChatRoomActivity) context).send_message(bean.getAsrText());
            } else {
                bean.getService().retryTranslate();
            }

        }
    }
}
