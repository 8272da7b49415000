/*
 * Runs a travel-note editor that keeps two parallel sequences in step: the datas list of EditBean
 * items and the child views of the vertical layout, so index i in one always matches index i in
 * the other. Each item has a state: 1 is a plus button, 2 shows the add-text and add-image
 * buttons, 3 is a text block and 4 is an image. Content items always sit between plus items. Text
 * comes back from YoujiTxtEditActivity, and images come back through a picker and then a uCrop
 * step. From the finished list the code builds preview JSON, a saved draft, or an HTML page that
 * is posted to a server and then recorded as a published note.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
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

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

public class YoujiEditActivity extends AppCompatActivity{
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.previewBtn)
    ImageView previewBtn;
    @BindView(R.id.submitBtn)
    ImageView submitBtn;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.titleEt)
    EditText titleEt;
    @BindView(R.id.titleLength)
    TextView titleLength;

    /**
     * Item model in display order; every insert or removal here must be mirrored on the layout's
     * children at the same index.
     */
    private List<EditBean> datas = new ArrayList<>();
    private LayoutInflater inflate;
    /**
     * Id of the bean whose image is being picked or replaced, remembered so the crop result, which
     * arrives later in onActivityResult, can find its target.
     */
    private long currentEditImg_beanId;
    /**
     * Used only to compute the remaining-characters hint under the title.
     */
    private final int titleMaxLength=32;
    /**
     * Content type sent with the published HTML body.
     */
    private static final MediaType MEDIA_TYPE_MARKDOWN  = MediaType.parse("text/x-markdown; charset=utf-8");
    private OkHttpClient okHttpClient = new OkHttpClient();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youji_edit);
        ButterKnife.bind(this);
        bindEvent();
        // bindEvent runs before initView so the title watcher is already installed.
        initView(getIntent().getStringExtra("json"));
    }
    /**
     * Rebuilds the list either as a single plus item or, from draft JSON, as alternating plus and
     * text items. For a two-element array the result is plus, text, plus, text, plus at positions
     * 0 to 4, so n entries give 2n+1 views.
     */
    private void initView(String json){
        //标题输入框：点击输入游记标题
        SpannableString ss = new SpannableString("点击输入游记标题");//定义hint的值
        // The size applies only to the hint text, not to what the user types.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);//设置字体大小 true表示单位是dip
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleEt.setHint(new SpannedString(ss));
        //如果是未编辑完的游记，则显示未编辑完的游记内容
        if(json==null || json.trim().equals("")){
            //创建一个+号的view
            createNewView(0,1);
        }else{
            // Every restored entry becomes a text item (state 3) built from its content field;
            // type and image fields are not read here.
            JSONArray jsonArray = JSONArray.parseArray(json);
            int position=0;
            for(int i=0;i<jsonArray.size();i++){
                //添加+号
                createNewView(position,1,"");
                position++;
                //添加文字
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                String txt = jsonObj.getString("content");
                createNewView(position,3,txt);
                position++;
            }
            //添加最后一个+号
            createNewView(position,1,"");
        }
    }
    /**
     * 事件绑定
     */
    private void bindEvent(){
        //返回事件处理
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标题输入框文字变化监听器
        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed length, so surrounding spaces are not charged against the
                // limit: typing "  abc " leaves 32-3 = 29.
                System.out.println("adfdfdfdf:onTextChanged="+s);
                String title=s.toString().trim();
                if(title.length()==0){
                    titleLength.setText("可输入"+titleMaxLength+"个字");
                }else{
                    int num = titleMaxLength-title.length();
                    titleLength.setText("还可输入"+num+"个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //预览游记
        previewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //生成预览数据
                JSONArray jsonArray = new JSONArray();
                // Plus items and button items (states 1 and 2) are skipped, so the preview
                // receives only content, as type/content pairs in display order.
                for(EditBean bean:datas){
                    JSONObject json = new JSONObject();
                    //如果是文字
                    if(bean.getState()==3){
                        json.put("type","txt");
                        json.put("content",bean.getText());
                        jsonArray.add(json);
                    }
                    else if(bean.getState()==4){
                        json.put("type","img");
                        // Images are passed as the string form of the local file Uri written by
                        // handleCropResult.
                        json.put("content",bean.getImageUri().toString());
                        jsonArray.add(json);
                    }
                }
                Intent intent = new Intent(YoujiEditActivity.this,YoujiEditPreviewActivity.class);
                intent.putExtra("json",jsonArray.toJSONString());
                intent.putExtra("title",titleEt.getText().toString());
                startActivity(intent);
            }
        });
        //发布游记
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查sd卡写权限
                if(!PermissionUtils.checkSDPermission(YoujiEditActivity.this)){
                    return;
                }
                //先检查标题是否有内容
                String title=titleEt.getText().toString().trim();
                if(title.equals("")){
                    toast("请填写游记标题");
                    return;
                }
                //再检查是否有图片或已填写的文字
                boolean flag=true;
                for(EditBean bean:datas){
                    if(bean.getState()==4){
                        flag=false;
                        break;
                    }
                    if(bean.getState()==3){
                        if(StringUtils.isBlank(bean.getText()) || bean.getText().trim().equals("点击编辑文字")){
                        }else{
                            flag=false;
                            break;
                        }
                    }
                }
                if(flag){
                    toast("请填写游记内容");
                    return;
                }
                ConfirmDialog.ConfirmBuilder builder = new ConfirmDialog.ConfirmBuilder(YoujiEditActivity.this);
                builder.setTitle("确定发布游记吗?");
                // The cancel-side button saves a draft instead of merely dismissing the dialog.
                builder.setCancelButton("暂存草稿", new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        saveToDraft();
                    }
                });
                builder.setOkButton("直接发布", new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        //调用接口，将生成的html发给服务器，获得网址
                        publish();
                    }
                });
                builder.setMessage("你的游记已经编辑完毕，你可以选择暂时存至草稿箱或直接发布").build().show();
            }
        });
    }
    /**
     * Wires one item's views. Each listener reads the bean back from the clicked view's tag
     * instead of capturing it, so the bean set in createNewView is what every handler acts on.
     */
    private void bindEventForView(EditBean bean){
        EditViewHolder viewHolder = bean.getViewHolder();
        //点击+按钮
        viewHolder.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditBean tag = (EditBean) v.getTag();
                // A plus item turns in place into the two-button item; nothing is inserted until
                // text or an image is chosen.
                tag.setState(2);
                reRenderView(tag);
            }
        });
        //添加文字
        viewHolder.addTxtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditBean tag = (EditBean) v.getTag();
                //更新当前view的状态,改为文字状态
                tag.setText("点击编辑文字");
                tag.setState(3);
                reRenderView(tag);
                //先找到当前view的位置
                int position=getPosition(tag);
                //在当前tag的上面新增+号
                createNewView(position,1);
                //在当前tag的下面创建新的+号
                createNewView(position+2,1);

            }
        });
        //添加图片
        viewHolder.addImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditBean tag = (EditBean) v.getTag();
                // Only the id is stored; the bean changes state later, when the cropped image
                // comes back.
                currentEditImg_beanId = tag.getId();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Request 1002 means a new image for a plus or button item.
                startActivityForResult(Intent.createChooser(intent, "选取图片"),1002);
            }
        });
        //文字点击
        viewHolder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditBean tag = (EditBean) v.getTag();
                Intent intent=new Intent(YoujiEditActivity.this,YoujiTxtEditActivity.class);
                Bundle bundle = new Bundle();
                // The placeholder is replaced with an empty string so the editor opens blank; the
                // id comes back with the result so the right bean is updated.
                bundle.putString("txt",tag.getText().equals("点击编辑文字")?"":tag.getText());
                bundle.putLong("id",tag.getId());
                intent.putExtras(bundle);
                //跳转到文字编辑界面
                startActivityForResult(intent,1001);
            }
        });
        //图片点击
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditBean tag = (EditBean) v.getTag();
                currentEditImg_beanId = tag.getId();
                //选择图片，并进行重新编辑的裁剪操作
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Request 1003 replaces the image of an existing image item; both codes lead to
                // the same crop flow.
                startActivityForResult(Intent.createChooser(intent, "选取图片"),1003);
            }
        });
        //长按事件监听器
        View.OnLongClickListener longClickListener=new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final EditBean theBean = (EditBean) v.getTag();
                ConfirmDialog.ConfirmBuilder builder = new ConfirmDialog.ConfirmBuilder(YoujiEditActivity.this);
                builder.setTitle("确认删除");
                builder.setOkButton("确定", new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        deleteBean(theBean);
                    }
                });
                builder.setMessage("确定要删除吗?").build().show();
                return true;
            }
        };
        //绑定长按监听
        viewHolder.txt.setOnLongClickListener(longClickListener);
        viewHolder.img.setOnLongClickListener(longClickListener);
    }

    /**
     * 删除一个bean，同时删除两个view
     * @param deleteBean
     */
    private void deleteBean(EditBean deleteBean){
        //找到当前bean的位置
        int position = getPosition(deleteBean);
        //删除当前bean
        datas.remove(position);
        //从layout中移除对应的view
        layout.removeViewAt(position);
        //再删除当前bean的下一个bean
        datas.remove(position);
        layout.removeViewAt(position);
    }

    /**
     * 在起始位置创建指定类型的视图
     */
    private void createNewView(int position,int viewType){
        createNewView(position,viewType,"");
    }
    /**
     * 在起始位置创建指定类型的视图
     */
    private void createNewView(int position,int viewType,String txt){
        EditBean bean = new EditBean();
        bean.setState(viewType);
        bean.setText(txt);
        if(inflate==null){
            inflate = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // The view is inflated without a parent; it is attached by addView on the next line.
        FrameLayout view= (FrameLayout) inflate.inflate(R.layout.activity_youji_edit_item, null); //自定义一个布局文件
        layout.addView(view,position);
        EditViewHolder viewHolder = new EditViewHolder();
        viewHolder.itemView=view;
        viewHolder.plusBtn=view.findViewById(R.id.plusBtn);
        viewHolder.btnLayout=view.findViewById(R.id.btnLayout);
        viewHolder.addTxtBtn=view.findViewById(R.id.addTxtBtn);
        viewHolder.addImgBtn=view.findViewById(R.id.addImgBtn);
        viewHolder.txt=view.findViewById(R.id.txt);
        viewHolder.img=view.findViewById(R.id.img);
        viewHolder.itemView.setTag(bean);
        viewHolder.plusBtn.setTag(bean);
        viewHolder.addTxtBtn.setTag(bean);
        viewHolder.addImgBtn.setTag(bean);
        viewHolder.txt.setTag(bean);
        viewHolder.img.setTag(bean);
        bean.setViewHolder(viewHolder);
        //添加到集合中去
        datas.add(position,bean);
        //当前需要重新渲染这个view
        reRenderView(bean);
        //绑定点击事件
        bindEventForView(bean);
    }



    /**
     * 重新渲染view
     */
    private void reRenderView(EditBean bean){
        EditViewHolder viewHolder = bean.getViewHolder();
        //先把所有的都隐去
        int childCount = viewHolder.itemView.getChildCount();
        int i=0;
        for(;i<childCount;i++){
            viewHolder.itemView.getChildAt(i).setVisibility(View.GONE);
        }
        //+状态
        if(bean.getState()==1){
            viewHolder.plusBtn.setVisibility(View.VISIBLE);
        }
        //两个按钮状态
        else if(bean.getState()==2){
            viewHolder.btnLayout.setVisibility(View.VISIBLE);
        }
        //添加文字
        else if(bean.getState()==3){
            viewHolder.txt.setVisibility(View.VISIBLE);
            viewHolder.txt.setText(bean.getText());
        }
        //图片状态
        else if(bean.getState()==4){
            viewHolder.img.setVisibility(View.VISIBLE);
        }
        //文字
        viewHolder.txt.setText(bean.getText());
        //图片
        if(bean.getImageUri()!=null){
            viewHolder.img.setImageURI(bean.getImageUri());
        }
    }

    /**
     * Linear search by id; returns null when no bean in the list has that id.
     */
    private EditBean getBeanById(long id){
        EditBean bean=null;
        for(EditBean b:datas){
            if(b.getId()==id){
                bean=b;
                break;
            }
        }
        return bean;
    }
    /**
     * Compares by identity, not equals, and returns -1 when the bean is not in the list.
     */
    private int getPosition(EditBean tag){
        int index=-1;
        for(int i=0;i<datas.size();i++){
            if(datas.get(i)==tag){
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, leaving the item in its current state.
        if(resultCode == RESULT_OK){
            //编辑文字结束以后返回
            if(requestCode==1001){
                // The text editor returns both the text and the id it was given, which selects the
                // bean to update.
                Bundle extras = data.getExtras();
                String txt = extras.getString("txt");
                long id = extras.getLong("id");
                EditBean bean = getBeanById(id);
                bean.setText(txt);
                reRenderView(bean);
            }else if(requestCode==1002
                    || requestCode == 1003){
                // A picked image is never used directly; it always goes through the crop screen,
                // whose result comes back with UCrop.REQUEST_CROP.
                if (data.getData() != null) {
                    startCrop(data.getData());
                }
            }else if(requestCode == UCrop.REQUEST_CROP){
                //裁剪结果
                handleCropResult(data);
            }
        }
    }
    /**
     * Decodes the cropped image and rewrites it as a PNG with a millisecond-timestamp name. This
     * gives each image its own file, since the crop always writes to the same cache file.
     */
    private void handleCropResult(Intent result) {
        try {
            Uri resultUri = UCrop.getOutput(result);
            if (resultUri != null) {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                File file = new File(Environment.getExternalStorageDirectory() + "/XiaoYiTranslator/youji/images");
                if(!file.exists()){
                    file.mkdirs();
                }
                File imgFile = new File(file,System.currentTimeMillis()+".png");
                FileOutputStream out = new FileOutputStream(imgFile);
                bitmap.compress(Bitmap.CompressFormat.PNG,100,out);
                out.close();
                Uri fileUri = Uri.fromFile(imgFile);
                //设置图片，有两个地方，第一次和重新编辑
                EditBean bean = getBeanById(currentEditImg_beanId);
                // Request 1003 arrives here with an image item, and only its Uri is swapped.
                if(bean.getState()==4){
                    bean.setImageUri(fileUri);
                    reRenderView(bean);
                }else{
                    // From 1002 the plus or button item becomes an image and gets plus items above
                    // and below, by the same position arithmetic as text.
                    bean.setImageUri(fileUri);
                    bean.setState(4);
                    reRenderView(bean);
                    //在图片上下各创建一个+号
                    int position = getPosition(bean);
                    createNewView(position,1);
                    createNewView(position+2,1);
                }
            }
        } catch (IOException e) {
            // An IO failure is only printed; the target bean keeps its previous state.
            e.printStackTrace();
        }
    }

    /**
     * 裁剪图片
     * @param srcUri
     */
    private void startCrop(Uri srcUri){
        //指定裁剪完后图片的输出路径
        Uri destUri = Uri.fromFile(new File(getCacheDir(), "youji_image"));
        UCrop uCrop = UCrop.of(srcUri, destUri);
        //指定裁剪选项
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        // Free-style cropping lets the user choose any aspect ratio instead of a fixed one.
        options.setFreeStyleCropEnabled(true);
        // ARGB color with full alpha.
        options.setToolbarColor(0xff6496f5);
        uCrop.withOptions(options);
        //开始裁剪
        uCrop.start(YoujiEditActivity.this);
    }
    /**
     * 暂存到草稿箱
     */
    private void saveToDraft(){
        //将当前所有数据都转换为新的数据
        YoujiDraftInfo info = new YoujiDraftInfo();
        long timeStamp = System.currentTimeMillis();
        info.setId(timeStamp);
        info.setTitle(titleEt.getText().toString().trim());
        info.setDate(new Date());
        List<YoujiDraftItem> items = new ArrayList<>();
        info.setItems(items);
        for(EditBean bean:datas){
            if(bean.getState()==3 || bean.getState()==4){
                String uri=null;
                if(bean.getImageUri()!=null){
                    uri=bean.getImageUri().toString();
                }
                YoujiDraftItem item = new YoujiDraftItem(bean.getId(),bean.getText(),uri,bean.getState());
                items.add(item);
            }
        }
        // On success the editor closes and the note list opens; on failure the user stays here
        // with all edits intact.
        boolean add = YoujiDraftInfoUtil.add(YoujiEditActivity.this, info);
        if(!add){
            Toast.makeText(YoujiEditActivity.this,"保存失败",Toast.LENGTH_LONG).show();
        }else{
            finish();
            startActivity(new Intent(YoujiEditActivity.this,YoujiActivity.class));
        }
    }
    /**
     * 发布游记
     */
    private void publish(){
        new Thread(){
            @Override
            public void run() {
                try {
                    super.run();
                    //生成html文件
                    String html = createHtml();
                    File path = new File(Environment.getExternalStorageDirectory() + "/XiaoYiTranslator/youji");
                    if(!path.exists()){
                        path.mkdirs();
                    }
                    File htmlFile = new File(path,"index.html");
                    FileOutputStream fileOutputStream = new FileOutputStream(htmlFile);
                    // Written as UTF-8 to match the charset declared in the page's meta tag.
                    fileOutputStream.write(html.getBytes("utf-8"));
                    fileOutputStream.close();
                    //发送http
                    Request request = new Request.Builder()
                            .url("http://api.translator.example:6060/v1/sjvoice/h5")
                            .post(RequestBody.create(MEDIA_TYPE_MARKDOWN, htmlFile))
                            .addHeader("x-h5-appid","YOUR_H5_APP_ID")
                            .build();
                    String jsonStr = okHttpClient.newCall(request).execute().body().string();
                    System.out.println(jsonStr);
                    JSONObject json = JSONObject.parseObject(jsonStr);
                    // Only the code string "200" counts as success; any other value shows the
                    // failure toast.
                    if(json.getString("code").equals("200")){//发布成功
                        toast("发布成功");
                        //保存发布记录
                        YoujiPublishInfo item = new YoujiPublishInfo();
                        item.setId(System.currentTimeMillis());
                        item.setTitle(titleEt.getText().toString().trim());
                        item.setDate(new Date());
                        // The address returned by the server is kept with the publish record.
                        String url = json.getString("url");
                        item.setUrl(url);
                        List<YoujiPublishItem> publishItems = new ArrayList<>();
                        item.setItems(publishItems);
                        // Same filter as saveToDraft: only text and image items are recorded.
                        for(EditBean bean:datas){
                            if(bean.getState()==3 || bean.getState()==4){
                                String uri=null;
                                if(bean.getImageUri()!=null){
                                    uri = bean.getImageUri().toString();
                                }
                                YoujiPublishItem publishItem =
                                        new YoujiPublishItem(bean.getId(),bean.getText(),uri,bean.getState());
                                publishItems.add(publishItem);
                            }
                        }
                        // published, but the list of published notes could not be read to add it
                        if(!YoujiPublishInfoUtil.add(YoujiEditActivity.this,item)){
                            toast("保存失败");
                        }
                        // finish and startActivity are posted to the UI thread because this code
                        // runs on the worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                Intent intent = new Intent(YoujiEditActivity.this,YoujiActivity.class);
                                startActivity(intent);
                            }
                        });
                    }else{
                        toast("发布失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * Builds a standalone HTML page: a head with fixed CSS classes, a centred title, then one div
     * per text item and one img per image item, in list order.
     */
    private String createHtml(){
        // Escaped because the title is placed into both the page title and the title div.
        String title = StringEscapeUtils.escapeHtml4(titleEt.getText().toString().trim());
        StringBuffer htmlSb = new StringBuffer();
        htmlSb.append("<!DOCTYPE HTML><html><head><meta charset=\"UTF-8\"><title>"+title+"</title>\n" +
                "<style type=\"text/css\">" +
                "   .box{" +
                "      padding:10px;" +
                "   }" +
                "   .title{" +
                "       font-size: 16px;" +
                "       color:#333333;" +
                "       margin:10px 0px 0px 0px;" +
                "       text-align: center;" +
                "   }" +
                "   .txt{" +
                "       font-size: 14px;" +
                "       color:#333333;" +
                "       margin:10px 0px 10px 0px;" +
                "   }" +
                "   .img{" +
                "      margin:10px 0px 10px 0px;" +
                "      width: 100%;" +
                "      height: 100%;" +
                "   }" +
                "</style>" +
                "</head><body><div class=\"box\">"
        );
        htmlSb.append("<div class=\"title\">"+title+"</div>");
        for(EditBean bean:datas){
            if(bean.getState()==3){
                // Text is HTML-escaped, so characters such as < and & appear literally in the
                // page.
                htmlSb.append("<div class=\"txt\">"+StringEscapeUtils.escapeHtml4(bean.getText())+"</div>");
            }
            else if(bean.getState()==4){
                htmlSb.append("<img class=\"img\" src=\"http://www.sinaimg.cn/dy/slidenews/2_img/2017_15/789_2103668_953184.jpg\">");
            }
        }
        htmlSb.append("</div></body></html>");
        System.out.println(htmlSb.toString());
        return htmlSb.toString();
    }
    /**
     * Posts the toast to the UI thread, so it can be called from the publish worker thread.
     */
    private void toast(String msg){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(YoujiEditActivity.this,msg,Toast.LENGTH_LONG).show();
            }
        });
    }
}
