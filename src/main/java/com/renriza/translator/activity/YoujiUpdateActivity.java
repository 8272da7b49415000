/*
 * Runs a screen for editing a travel note that is kept as a draft, and can save it back as a draft
 * or publish it. The screen holds a vertical list of rows, and each row is an EditBean in datas
 * paired with an inflated view at the same index in layout. createNewView, deleteBean and initView
 * keep the two lists in step. Every row has a state, which reRenderView turns into visible
 * controls. Picking an image, cropping it and editing text all happen in other screens, and their
 * results come back through onActivityResult, matched by bean id. Submitting either saves the
 * draft, or builds HTML, uploads it on a background thread and records the published note.
 */
package com.renriza.translator.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renriza.translator.R;
import com.renriza.translator.bean.youji_edit.EditBean;
import com.renriza.translator.bean.youji_edit.EditViewHolder;
import com.renriza.translator.dialog.ConfirmDialog;
import com.renriza.translator.utils.PermissionUtils;
import com.renriza.translator.utils.config.youji_draft.YoujiDraftInfo;
import com.renriza.translator.utils.config.youji_draft.YoujiDraftInfoUtil;
import com.renriza.translator.utils.config.youji_draft.YoujiDraftItem;
import com.renriza.translator.utils.config.youji_publish.YoujiPublishInfo;
import com.renriza.translator.utils.config.youji_publish.YoujiPublishInfoUtil;
import com.renriza.translator.utils.config.youji_publish.YoujiPublishItem;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class YoujiUpdateActivity extends AppCompatActivity {

    /**
     * Sets only the "remaining characters" hint; the length is not enforced here. For example, the
     * title "  abc " trims to 3 characters and shows 还可输入29个字.
     */
    private final int titleMaxLength = 32;//标题最大字数

    @BindView(R.id.backBtn)
    ImageView backBtn;//返回按钮
    @BindView(R.id.previewBtn)
    ImageView previewBtn;//预览按钮
    @BindView(R.id.submitBtn)
    ImageView submitBtn;//提交按钮
    @BindView(R.id.layout)
    LinearLayout layout;//游记列表
    @BindView(R.id.titleEt)
    EditText titleEt;//游记标题
    @BindView(R.id.titleLength)
    TextView titleLength;//游记标题字数
    /**
     * Kept in the same order as the child views of layout, so an index into datas is also an index
     * into layout.
     */
    private List<EditBean> datas = new ArrayList<EditBean>();//所有游记编辑项目数据
    private OkHttpClient okHttpClient = new OkHttpClient();
    private LayoutInflater inflate;//游记编辑项目模板inflater
    /**
     * Set just before the image picker is launched, and read in handleCropResult after the crop
     * returns, because the crop result carries no bean id.
     */
    private long currentEditImg_beanId;//当前编辑图片的项目ID
    /**
     * Draft id read from the launching intent, with 0 as the default; it is reused as the id when
     * the draft is saved.
     */
    private long id;//游记草稿ID

    /**
     * 绑定事件
     */
    private void bindEvent() {
        //返回按钮监听
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //游记标题监听
        titleEt.addTextChangedListener(new TextWatcher() {
            //改变时
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("adfdfdfdf:onTextChanged=" + s);
                // Counts the trimmed text, so leading and trailing spaces do not use up the
                // allowance.
                String title = s.toString().trim();
                if (title.length() == 0) {
                    titleLength.setText("可输入" + titleMaxLength + "个字");
                } else {
                    titleLength.setText("还可输入" + (titleMaxLength - title.length()) + "个字");
                }
            }
            //改变前
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            //改变后
            public void afterTextChanged(Editable s) {
            }
        });
        //预览按钮监听
        previewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only text rows (state 3) and image rows (state 4) are sent, in list order, as
                // {type, content} objects; placeholder rows are skipped.
                JSONArray json = new JSONArray();
                for (EditBean bean : datas) {
                    JSONObject item = new JSONObject();
                    if (bean.getState() == 3) {
                        item.put("type", "txt");
                        item.put("content", bean.getText());
                        json.add(item);
                    } else if (bean.getState() == 4) {
                        item.put("type", "img");
                        item.put("content", bean.getImageUri().toString());
                        json.add(item);
                    }
                }
                Intent intent = new Intent(YoujiUpdateActivity.this, YoujiEditPreviewActivity.class);
                intent.putExtra("json", json.toJSONString());
                intent.putExtra("title", titleEt.getText().toString());
                startActivity(intent);
            }
        });
        //提交按钮监听
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks storage permission first, because both saving and publishing write files
                // to external storage.
                if (!PermissionUtils.checkSDPermission(YoujiUpdateActivity.this)) {
                    return;
                }
                String title = titleEt.getText().toString().trim();
                if (title.equals("")) {
                    toast("请填写游记标题");
                    return;
                }

                //检查游记内容完善性
                boolean isEmpty = true;
                for (EditBean bean : datas) {
                    if (bean.getState() == 4) {
                        isEmpty = false;
                        break;
                    }
                    if (bean.getState() == 3 && !StringUtils.isBlank(bean.getText()) && !bean.getText().trim().equals("点击编辑文字")) {
                        isEmpty = false;
                        break;
                    }
                }
                if (isEmpty) {
                    toast("请填写游记内容");
                    return;
                }

                ConfirmDialog.ConfirmBuilder builder = new ConfirmDialog.ConfirmBuilder(YoujiUpdateActivity.this);
                builder.setTitle("确定发布游记吗?");
                // The cancel button of the dialog is used for "save draft", and the ok button
                // publishes.
                builder.setCancelButton("保存草稿", new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void onClick(ConfirmDialog confirmDialog) {
                        saveToDraft();
                    }
                });
                builder.setOkButton("直接发布", new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void onClick(ConfirmDialog confirmDialog) {
                        publish();
                    }
                });
                builder.setMessage("你的游记已经编辑完毕，你可以选择保存草稿或直接发布").build().show();
            }
        });
    }

    /**
     * 为游记编辑项目绑定事件
     *
     * @param bean 游记编辑项目数据
     */
    private void bindEventForView(final EditBean bean) {
        final EditViewHolder holder = bean.getViewHolder();
        //添加项目按钮
        holder.plusBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each control's tag is set to its bean in createNewView, so listeners read the
                // bean from the clicked view.
                EditBean bean = (EditBean) v.getTag();
                // State 2 replaces the plus button with the choice of adding text or an image.
                bean.setState(2);
                reRenderView(bean);
            }
        });
        //添加文字按钮
        holder.addTxtBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditBean bean = (EditBean) v.getTag();
                bean.setText("点击编辑文字");
                bean.setState(3);
                reRenderView(bean);
                // The row becomes text and gets new placeholder rows on both sides. For a row at
                // index 2, the first insert puts a placeholder at 2 and pushes the text to 3. The
                // second insert puts a placeholder at 4.
                int pos = getPosition(bean);
                createNewView(pos, 1);
                createNewView(pos + 2, 1);
            }
        });
        //添加图片按钮
        holder.addImgBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditBean bean = (EditBean) v.getTag();
                // Image rows get their placeholders only later, in handleCropResult, once a
                // cropped image has actually come back.
                currentEditImg_beanId = bean.getId();
                //系统选取相册的intent
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Request 1002 means adding an image to an empty row; 1003, below, means replacing
                // an existing image. Both are routed to startCrop.
                startActivityForResult(Intent.createChooser(intent, "选取图片"), 1002);
            }
        });
        //文字标签监听
        holder.txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditBean bean = (EditBean) v.getTag();
                Intent intent = new Intent(YoujiUpdateActivity.this, YoujiTxtEditActivity.class);
                Bundle bundle = new Bundle();
                // The default placeholder text is sent as empty, so the editor opens blank; the id
                // lets onActivityResult find this bean again.
                bundle.putString("txt", bean.getText().equals("点击编辑文字") ? "" : bean.getText());
                bundle.putLong("id", bean.getId());
                intent.putExtras(bundle);
                startActivityForResult(intent, 1001);
            }
        });
        //图片标签监听
        holder.img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditBean bean = (EditBean) v.getTag();
                currentEditImg_beanId = bean.getId();

                //系统选取相册的intent
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "选取图片"), 1003);
            }
        });
        //文字和图像控件监听
        View.OnLongClickListener listener = new View.OnLongClickListener() {
            // Long-pressing either a text row or an image row asks for confirmation and then calls
            // deleteBean.
            @Override
            public boolean onLongClick(View view) {
                final EditBean theBean = (EditBean) view.getTag();
                ConfirmDialog.ConfirmBuilder builder = new ConfirmDialog.ConfirmBuilder(YoujiUpdateActivity.this);
                builder.setTitle("确认删除");
                builder.setOkButton("确定", new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void onClick(ConfirmDialog confirmDialog) {
                        deleteBean(theBean);
                    }
                });
                builder.setMessage("确定要删除吗?").build().show();
                return true;
            }
        };
        holder.txt.setOnLongClickListener(listener);
        holder.img.setOnLongClickListener(listener);
    }

    /**
     * 创建Html
     */
    private String createHtml() {
        // The title and each text are HTML-escaped before being put into the page.
        final String title = TextUtils.htmlEncode(titleEt.getText().toString().trim());
        final StringBuffer sb = new StringBuffer();
        //html 上半部
        sb.append("<!DOCTYPE HTML><html><head><meta charset=\"UTF-8\"><title>" + title + "</title>\n" +
                "<style type=\"text/css\">" +
                "   .box{      padding:10px;   }" +
                "   .title{       font-size: 16px;       color:#333333;       margin:10px 0px 0px 0px;       text-align: center;   }" +
                "   .txt{       font-size: 14px;       color:#333333;       margin:10px 0px 10px 0px;   }" +
                "   .img{      margin:10px 0px 10px 0px;      width: 100%;      height: 100%;   }" +
                "</style></head><body><div class=\"box\">");
        //标题
        sb.append("<div class=\"title\">" + title + "</div>");
        //具体内容
        for (EditBean bean : datas) {
            if (bean.getState() == 3) {
                sb.append("<div class=\"txt\">" + TextUtils.htmlEncode(String.valueOf(bean.getText())) + "</div>");
            } else if (bean.getState() == 4) {
                sb.append("<img class=\"img\" src=\"http://www.sinaimg.cn/dy/slidenews/2_img/2017_15/789_2103668_953184.jpg\">");
            }
        }
        //html 下半部
        sb.append("</div></body></html>");
        System.out.println(sb.toString());
        return sb.toString();
    }

    /**
     * 插入新项目
     *
     * @param pos   位置
     * @param state 状态
     */
    private void createNewView(int pos, int state) {
        // Creates an empty row with no text and no image.
        createNewView(pos, state, "", null);
    }

    /**
     * 插入新项目
     *
     * @param pos   位置
     * @param state 状态
     */
    private void createNewView(int pos, int state, String txt, Uri uri) {
        //初始化数据
        final EditBean bean = new EditBean();
        bean.setState(state);
        bean.setText(txt);
        bean.setImageUri(uri);
        //插入游记编辑项目view
        if (inflate == null) {
            inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Inflated without a parent, and then added at pos, so the new view lands at the same
        // index as the bean added to datas below.
        final FrameLayout child = (FrameLayout) inflate.inflate(R.layout.activity_youji_edit_item, null);
        layout.addView(child, pos);

        final EditViewHolder holder = new EditViewHolder();
        holder.itemView = child;

        holder.plusBtn = (ImageView) child.findViewById(R.id.plusBtn);
        holder.btnLayout = (LinearLayout) child.findViewById(R.id.btnLayout);
        holder.addTxtBtn = (TextView) child.findViewById(R.id.addTxtBtn);
        holder.addImgBtn = (TextView) child.findViewById(R.id.addImgBtn);
        holder.txt = (TextView) child.findViewById(R.id.txt);
        holder.img = (ImageView) child.findViewById(R.id.img);

        holder.plusBtn.setTag(bean);
        holder.addTxtBtn.setTag(bean);
        holder.addImgBtn.setTag(bean);
        holder.txt.setTag(bean);
        holder.img.setTag(bean);
        bean.setViewHolder(holder);
        // Added to datas before reRenderView and bindEventForView run, which keeps the indices of
        // views and beans in step.
        datas.add(pos, bean);
        reRenderView(bean);
        bindEventForView(bean);
    }

    /**
     * 删除游记编辑项目
     *
     * @param bean 游记编辑项目
     */
    private void deleteBean(EditBean bean) {
        // Removes the row and also the placeholder row that follows it. After the first removal,
        // that placeholder slides down to pos, so the second removal also uses pos.
        int pos = getPosition(bean);
        datas.remove(pos);
        layout.removeViewAt(pos);
        datas.remove(pos);
        layout.removeViewAt(pos);
    }

    /**
     * 根据ID获取当前编辑的项目
     *
     * @return 返回游记编辑项目
     */
    private EditBean getBeanById(long id) {
        // Returns null when no row has this id.
        EditBean editBean = null;
        for (EditBean bean : datas) {
            if (bean.getId() == id) {
                editBean = bean;
                break;
            }
        }
        return editBean;
    }

    /**
     * 获取游记编辑项目在数组中的位置
     *
     * @param bean 游记编辑项目
     * @return 返回在数组中所处位置
     */
    private int getPosition(EditBean bean) {
        // Compares by reference, not equals, and returns -1 when the bean is not in the list.
        int pos = -1;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) == bean) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * 处理裁剪结果
     *
     * @param result 裁剪结果
     */
    private void handleCropResult(Intent result) {
        try {
            final Uri resultUri = UCrop.getOutput(result);
            if (resultUri != null) {
                //重新缓存到游记到图片目录
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);


                File dirfile = new File(Environment.getExternalStorageDirectory() + "/XiaoYiTranslator/youji/images");
                if (!dirfile.exists()) {
                    dirfile.mkdirs();
                }
                // The file name is the current time in milliseconds, so each crop gets its own PNG
                // file.
                File file = new File(dirfile, System.currentTimeMillis() + ".png");
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                Uri uri = Uri.fromFile(file);
                EditBean bean = getBeanById(currentEditImg_beanId);
                // A row that was not yet an image (the add path) becomes one and gets placeholders
                // on both sides, as in the add-text case; an existing image row only has its URI
                // replaced.
                if (bean.getState() != 4) {
                    bean.setImageUri(uri);
                    bean.setState(4);
                    reRenderView(bean);
                    int pos = getPosition(bean);
                    createNewView(pos, 1);
                    createNewView(pos + 2, 1);
                } else {
                    bean.setImageUri(uri);
                    reRenderView(bean);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化view
     *
     * @param draftId 游记草稿ID
     */
    private void initView(long draftId) {
        //输入文本框提示
        SpannableString spannableString = new SpannableString("点击输入游记标题");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
        // The hint text is sized at 18 dip across its whole length; flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), 33);
        titleEt.setHint(new SpannedString(spannableString));
        //根据游记ID加载数据
        YoujiDraftInfo info = YoujiDraftInfoUtil.getById(this, draftId);
        titleEt.setText(info.getTitle());
        int startPos = 0;
        // Drafts store only content items, so placeholders are rebuilt around them. For n items
        // this makes 2n+1 rows: placeholder, item, placeholder, and so on, ending with a
        // placeholder.
        for (int i = 0; i < info.getItems().size(); i++) {
            YoujiDraftItem item = (YoujiDraftItem) info.getItems().get(i);
            createNewView(startPos++, 1, "", null);
            createNewView(startPos++, item.getState(), item.getText(), StringUtils.isBlank(item.getImageUri()) ? null : Uri.parse(item.getImageUri()));
        }
        createNewView(startPos, 1, "", null);
    }

    /**
     * 发布游记
     */
    private void publish() {
        // The network call blocks, so it runs on a new thread; the toast and finish calls are
        // posted back to the UI thread.
        new Thread() {
            public void run() {
                try {
                    super.run();
                    String html = createHtml();
                    //在指定目录生成html文件
                    File dirfile = new File(Environment.getExternalStorageDirectory() + "/XiaoYiTranslator/youji");
                    if (!dirfile.exists()) {
                        dirfile.mkdirs();
                    }
                    // The page is written to a fixed index.html file, which replaces the file from
                    // any earlier publish.
                    final File file = new File(dirfile, "index.html");
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(html.getBytes("utf-8"));
                    fos.close();

                    //以html文件作为请求体
                    RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);
                    //创建一个请求对象
                    Request request = new Request.Builder().url("http://api.youji.example:6060/v1/sjvoice/h5")
                            .post(body)
                            .addHeader("x-h5-appid", "YOUR_H5_APP_ID")
                            .build();
                    //发送请求,获取响应
                    Response response = okHttpClient.newCall(request).execute();
                    //获取响应内容
                    String result = response.body().string();
                    System.out.println(result);
                    JSONObject json = JSONObject.parseObject(result);
                    // Success is the response field code equal to "200"; the returned url is then
                    // stored with the published note.
                    if (json.getString("code").equals("200")) {
                        toast("发布成功");
                        //保存进发布列表
                        YoujiPublishInfo info = new YoujiPublishInfo();
                        // The current time in milliseconds is used as the id of the published
                        // note.
                        info.setId(System.currentTimeMillis());
                        info.setTitle(titleEt.getText().toString().trim());
                        info.setDate(new Date());
                        info.setUrl(json.getString("url"));
                        List<YoujiPublishItem> items = new ArrayList<>();
                        info.setItems(items);
                        for (EditBean bean : datas) {
                            // As with drafts, only text and image rows are stored.
                            if (bean.getState() == 3 || bean.getState() == 4) {
                                String imageUriText = bean.getImageUri() == null ? null : bean.getImageUri().toString();
                                items.add(new YoujiPublishItem(bean.getId(), bean.getText(), imageUriText, bean.getState()));
                            }
                        }
                        // published, but the list of published notes could not be read to add it
                        if (!YoujiPublishInfoUtil.add(YoujiUpdateActivity.this, info)) {
                            toast("保存失败");
                        }
                        // finish and startActivity must run on the UI thread, not on this worker
                        // thread.
                        YoujiUpdateActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                startActivity(new Intent(YoujiUpdateActivity.this, YoujiActivity.class));
                            }
                        });
                    } else {
                        toast("发布失败");
                    }
                } catch (Exception e) {
                    // Any failure in writing, uploading or parsing is only printed, so the user
                    // sees no message.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 重新渲染view
     *
     * @param bean 游记编辑项目
     */
    private void reRenderView(EditBean bean) {
        EditViewHolder holder = bean.getViewHolder();

        //隐藏所有子控件
        int count = holder.itemView.getChildCount();
        // Hides every child of the row frame first, so that exactly the one control for the
        // current state is shown below.
        for (int i = 0; i < count; i++) {
            View child = holder.itemView.getChildAt(i);
            child.setVisibility(View.GONE);
        }

        //显示指定控件
        if (bean.getState() == 1) {//初始
            holder.plusBtn.setVisibility(View.VISIBLE);
        } else if (bean.getState() == 2) {//选择添加类型
            holder.btnLayout.setVisibility(View.VISIBLE);
        } else if (bean.getState() == 3) {//文字
            holder.txt.setVisibility(View.VISIBLE);
            holder.txt.setText(bean.getText());
        } else if (bean.getState() == 4) {//图片
            holder.img.setVisibility(View.VISIBLE);
        }
        //重置文本
        holder.txt.setText(bean.getText());
        //重置URI
        if (bean.getImageUri() != null) {
            holder.img.setImageURI(bean.getImageUri());
        }
    }

    /**
     * 保存到草稿
     */
    private void saveToDraft() {
        YoujiDraftInfo info = new YoujiDraftInfo();
        // Saved under the same id it was loaded with, so the existing draft is updated rather than
        // added as a new one.
        info.setId(id);
        info.setTitle(titleEt.getText().toString().trim());
        info.setDate(new Date());
        List<YoujiDraftItem> items = new ArrayList<>();
        info.setItems(items);
        for (EditBean bean : datas) {
            if (bean.getState() == 3 || bean.getState() == 4) {
                String imageUriText = bean.getImageUri() == null ? null : bean.getImageUri().toString();
                items.add(new YoujiDraftItem(bean.getId(), bean.getText(), imageUriText, bean.getState()));
            }
        }
        boolean isSuc = YoujiDraftInfoUtil.update(this, info);
        // On failure the screen stays open with the edits still in place.
        if (!isSuc) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
            return;
        }
        finish();
        startActivity(new Intent(this, YoujiActivity.class));
    }

    /**
     * 启动裁剪
     *
     * @param sourceUri 原图片Uri
     */
    private void startCrop(Uri sourceUri) {
        //目的地
        File file = new File(getCacheDir(), "youji_image");
        Uri destinationUri = Uri.fromFile(file);
        UCrop uCrop = UCrop.of(sourceUri, destinationUri);

        UCrop.Options options = new UCrop.Options();
        //隐藏底部控制器
        options.setHideBottomControls(true);
        //自由裁剪模式
        options.setFreeStyleCropEnabled(true);
        //标题颜色
        options.setToolbarColor(0xFF6496F5);
        uCrop.withOptions(options);

        uCrop.start(this);
    }

    /**
     * 消息提示
     *
     * @param msg 消息内容
     */
    private void toast(final String msg) {
        // Posts to the UI thread, so toast can be called from the publish worker thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(YoujiUpdateActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the row stays as it was.
        if (resultCode == RESULT_OK) {
            //游记编辑文字返回
            if (requestCode == 1001) {
                Bundle bundle = data.getExtras();
                String txt = bundle.getString("txt");
                long beanId = bundle.getLong("id");
                EditBean bean = getBeanById(beanId);
                bean.setText(txt);
                reRenderView(bean);
            }
            //添加图片返回
            else if (requestCode == 1002 || requestCode == 1003) {
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    startCrop(uri);
                }
            }
            //裁剪返回
            else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youji_update);
        // Views must be bound before bindEvent and initView, which use them.
        ButterKnife.bind(this);
        bindEvent();
        Intent intent = getIntent();
        id = intent.getLongExtra("id", 0);
        //初始化数据
        initView(id);
    }

    /**
     * Content type sent with the uploaded HTML file in publish.
     */
    private static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
}
