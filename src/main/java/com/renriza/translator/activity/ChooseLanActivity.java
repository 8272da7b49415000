/*
 * Shows a list of languages built from a JSON array passed in the launching intent, lets the user
 * pick one, and returns the chosen entry's English name together with the caller's flag as the
 * activity result. onCreate parses the array into LanguageWrapper rows and hands them to a
 * RecyclerView adapter that can group rows under sticky headers, then wires clicks and search.
 * Typing in the search field hides the list and fills a separate container with rows whose Chinese
 * name contains the text. Clearing the text or closing search brings the list back. Both the list
 * and the search results end the activity with the same kind of result bundle.
 */
package com.renriza.translator.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renriza.translator.R;
import com.renriza.translator.bean.ChooseLanBean;
import com.renriza.translator.bean.Language;
import com.renriza.translator.utils.DisplayUtil;
import com.renriza.translator.utils.NationalFlagUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ChooseLanActivity extends Activity {
	
	@BindView(R.id.backBtn)
	ImageView backBtn;
	
	@BindView(R.id.searchBtn)
	ImageView searchBtn;
	
	@BindView(R.id.closeBtn)
	ImageView closeBtn;
	
	@BindView(R.id.titleTv)
	TextView titleTv;
	
	@BindView(R.id.edittext)
	EditText edittext;
	
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	
	@BindView(R.id.searchLayout)
	LinearLayout searchLayout;
	
	/**
	 * English name of the currently selected language, read from the intent; the row whose English
	 * name equals it starts with its check mark shown.
	 */
	private String language = "";
	private List<LanguageWrapper> datas;
	private RecyclerViewAdapter adapter;
	/**
	 * Read from the intent, with -1 when absent, and put back unchanged into the result bundle.
	 */
	private int flag;
	private boolean hasHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_lan);
		
		// The extras must exist and hold a "languages" JSON array string; getExtras returns null
		// when the intent carries no extras, and the next use then fails.
		Bundle bundle = getIntent().getExtras();
		language = getIntent().getStringExtra("language");
		flag = getIntent().getIntExtra("flag", -1);
		hasHeader = getIntent().getBooleanExtra("hasHeader", true);
		String languages = bundle.getString("languages");
		
        // Binding has to come before the three init calls, and their order matters: initView needs
        // datas from initData, and bindEvent sets the listener on the adapter that initView
        // creates.
        ButterKnife.bind(this);
        
        initData(languages);
        initView();
        bindEvent();
	}
	
	private void bindEvent() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Runs after the adapter has already moved the check mark to the clicked row; it adds the
		// row's English name and the original flag to the launching intent and returns that intent
		// with RESULT_OK.
		adapter.onItemClickListener = new OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, LanguageWrapper wrapper) {
				Bundle bundle = new Bundle();
				bundle.putString("english", wrapper.english);
				bundle.putInt("flag", flag);
				setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
				finish();
			}
		};
		
		searchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.setVisibility(View.GONE);
				closeBtn.setVisibility(View.VISIBLE);
				titleTv.setVisibility(View.GONE);
				edittext.setVisibility(View.VISIBLE);
				edittext.setFocusableInTouchMode(true);
				edittext.setFocusable(true);
				
				// Focus and the soft keyboard are requested 500 ms after the field is made visible
				// and focusable, not within the same click.
				edittext.postDelayed(new Runnable() {
					public void run() {
						edittext.requestFocus(); 
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
					}
				}, 500);
			}
		});
		
		closeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only visibility is restored and the keyboard hidden; the typed text stays in the
				// field.
				searchBtn.setVisibility(View.VISIBLE);
				v.setVisibility(View.GONE);
				titleTv.setVisibility(View.VISIBLE);
				edittext.setVisibility(View.GONE);
				
				recyclerView.setVisibility(View.VISIBLE);
				searchLayout.setVisibility(View.GONE);
				
				hideSoftInput();
			}
		});
		
		edittext.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				System.out.println("adfdfdfdf:onTextChanged=" + s);
				// The trimmed text decides between the list and the results, but search receives
				// the untrimmed text, so a trailing space becomes part of the substring match.
				if (!s.toString().trim().equals("")) {
					recyclerView.setVisibility(View.GONE);
					searchLayout.setVisibility(View.VISIBLE);
					search(String.valueOf(s));
				} else {
					recyclerView.setVisibility(View.VISIBLE);
					searchLayout.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				System.out.println("adfdfdfdf:beforeTextChanged=" + s);
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				System.out.println("adfdfdfdf:afterTextChanged");
			}
		});
	}
	
	private void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
	}
	
	private LayoutInflater inflate = null;
	
	/**
	 * Rebuilds the results container from scratch on each text change. Each wrapper whose Chinese
	 * name contains s becomes a newly inflated 65 dp row that carries the wrapper as its tag.
	 * Matching is a plain substring test over datas in list order, and rows are not reused between
	 * calls.
	 */
	private void search(String s) {
		searchLayout.removeAllViews();
		
		if (inflate == null) {
			inflate = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
		
		// Keys are the English names already shown. If datas holds two wrappers with English name
		// "en" under different headers, only the first one produces a row.
		Map<String, String> map = new HashMap<>();
		
		for (LanguageWrapper wrapper : datas) {
			if (wrapper.chinese.indexOf(s) != -1 && map.get(wrapper.english) == null) {
				map.put(wrapper.english, wrapper.english);
				
				View view = inflate.inflate(R.layout.activity_chooselan_recycleview_item, null);
				
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, DisplayUtil.dip2px(ChooseLanActivity.this, 65.0F)));
				searchLayout.addView(view);
				view.setTag(wrapper);
				
				ImageView checkIcon = (ImageView) view.findViewById(R.id.checkIcon);
				if (wrapper.checked) {
        			checkIcon.setVisibility(View.VISIBLE);
        		} else {
        			checkIcon.setVisibility(View.GONE);
        		}
				
				TextView name = (TextView) view.findViewById(R.id.name);
				name.setText(wrapper.chinese);
				
				// A newly inflated view needs no clearing when icon is null, unlike the reused
				// holders in the adapter.
				if (wrapper.icon != null) {
					ImageView icon = (ImageView) view.findViewById(R.id.icon);
					icon.setImageResource(wrapper.icon);
				}
				
				LinearLayout layout = (LinearLayout) view.findViewById(R.id.iconLayout);
				// For each state, GONE hides that icon, DISABLED uses the alternate image, and any
				// other value shows the default. When both are GONE, the whole icon strip is hidden.
				if (wrapper.hornState == ChooseLanBean.GONE && wrapper.micState == ChooseLanBean.GONE) {
					layout.setVisibility(View.GONE);
				} else {
					layout.setVisibility(View.VISIBLE);
					
					ImageView labaIcon = (ImageView) view.findViewById(R.id.labaIcon);
					labaIcon.setVisibility(View.VISIBLE);
					labaIcon.setImageResource(R.mipmap.chooselan_laba_icon);
					if (wrapper.hornState == ChooseLanBean.DISABLED) {
						labaIcon.setImageResource(R.mipmap.chooselan_laba2_icon);
					} else if (wrapper.hornState == ChooseLanBean.GONE) {
						labaIcon.setVisibility(View.GONE);
					}
					
					ImageView micIcon = (ImageView) view.findViewById(R.id.micIcon);
					micIcon.setVisibility(View.VISIBLE);
					micIcon.setImageResource(R.mipmap.chooselan_mic_icon);
					if (wrapper.micState == ChooseLanBean.DISABLED) {
						micIcon.setImageResource(R.mipmap.chooselan_mic2_icon);
					} else if (wrapper.micState == ChooseLanBean.GONE) {
						micIcon.setVisibility(View.GONE);
					}
				}
				
				// Unlike a list click, choosing a search result changes no checked flags; it only
				// sets the result and finishes.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideSoftInput();
						
						LanguageWrapper wrapper = (LanguageWrapper) v.getTag();
						Bundle bundle = new Bundle();
						bundle.putString("english", wrapper.english);
						bundle.putInt("flag", flag);
						setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
						finish();
					}
				});
			}
		}
	}

	/**
	 * Parses the JSON array into datas in array order, so rows with the same header must be
	 * adjacent in the input to appear as one group. Each element needs a non-null "english"
	 * string, because equals is called on it. A blank or missing headerName falls back to a fixed
	 * default header, and a missing hornState or micState reads as 0 through getIntValue.
	 */
	private void initData(String languages) {
		JSONArray jsonArray = JSONArray.parseArray(languages);
		
		datas = new ArrayList<>();
		
		for (int i = 0; i < jsonArray.size(); i ++) {
			JSONObject obj = jsonArray.getJSONObject(i);
			String headerName = obj.getString("headerName");
			if (StringUtils.isBlank(headerName)) {
				headerName = "常用语言";
			}
				String english = obj.getString("english");
				
				boolean checked = english.equals(language);
				Integer icon = NationalFlagUtil.getRectangle(english);
				
				int hornState = obj.getIntValue("hornState");
				int micState = obj.getIntValue("micState");
				
				datas.add(new LanguageWrapper(headerName, icon, english, Language.getChinese(english), hornState, micState, checked));
		}
	}
	
	/**
	 * One language row. The list adapter and search share the same instances, so a change to
	 * checked made through one is seen by the other.
	 */
	class LanguageWrapper {
		String headerName;
		Integer icon;
		String english;
		String chinese;
		int hornState;
		int micState;
		boolean checked;
		
		LanguageWrapper(String headerName, Integer icon, String english, String chinese, 
				int hornState, int micState, boolean checked) {
			this.english = english;
			this.chinese = chinese;
			this.checked = checked;
			this.headerName = headerName;
			this.icon = icon;
			this.hornState = hornState;
			this.micState = micState;
		}
	}
	
	private void initView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new RecyclerViewAdapter(this);
		recyclerView.setAdapter(adapter);
		
		if (hasHeader) {
			StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
	        recyclerView.addItemDecoration(headersDecor);
		}
	}

	class MyHeaderViewHolder extends RecyclerView.ViewHolder {
		
        @BindView(R.id.header_tv)
        TextView header_tv;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
	
    /**
     * The adapter calls this after it has updated the check marks for a clicked row, passing the
     * row view and its wrapper.
     */
    public interface OnRecyclerViewItemClickListener {
    	void onItemClick(View view, LanguageWrapper wrapper);
    }
	
	/**
	 * Displays datas as rows and, through the sticky headers interface, groups them by headerName.
	 * Each row view has one click listener, which reads the wrapper from the view's tag;
	 * onBindViewHolder refreshes that tag on every bind.
	 */
	public class RecyclerViewAdapter extends RecyclerView.Adapter<MyViewHolder> implements StickyRecyclerHeadersAdapter<MyHeaderViewHolder> {
		
		private Context context;
		private OnRecyclerViewItemClickListener onItemClickListener;

        public RecyclerViewAdapter(Context context) {
            this.context = context;
        }
		
		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_chooselan_recycleview_item, parent, false);
			
			if (!hasHeader) {
				view.setPadding(view.getPaddingRight(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
			}
			
			// The listener is set once per created view and captures no position, because the view
			// is reused for other rows. It unchecks every wrapper, checks the tagged one and
			// redraws the list, then notifies onItemClickListener.
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					hideSoftInput();
					for (LanguageWrapper wrapper : datas) {
						wrapper.checked = false;
					}
					
					LanguageWrapper wrapper = (LanguageWrapper) v.getTag();
					wrapper.checked = true;
					
					notifyDataSetChanged();
					
					if (onItemClickListener != null) {
                        /**
                         * 注意这里使用getTag方法获取数据
                         */
                        onItemClickListener.onItemClick(v, (LanguageWrapper)v.getTag()); 
                    }
				}
			});
			
			return new MyViewHolder(view);
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			LanguageWrapper wrapper = datas.get(position);
			
			// Every visual property is set in both branches because holders are reused; without
			// the else branches, a previous row's check mark or flag would stay on screen.
			if (wrapper.checked) {
    			holder.checkIcon.setVisibility(View.VISIBLE);
    		} else {
    			holder.checkIcon.setVisibility(View.GONE);
    		}
			
			holder.name.setText(wrapper.chinese);
			
			if (wrapper.icon != null) {
				holder.icon.setImageResource(wrapper.icon);
			} else {
				holder.icon.setImageDrawable(null);
			}
			
			// The icons are first reset to visible with their default images, so a disabled or
			// hidden state left in a reused holder does not carry over to this row.
			if (wrapper.hornState == ChooseLanBean.GONE && wrapper.micState == ChooseLanBean.GONE) {
				holder.iconLayout.setVisibility(View.GONE);
			} else {
				holder.iconLayout.setVisibility(View.VISIBLE);
				
				holder.labaIcon.setVisibility(View.VISIBLE);
				holder.labaIcon.setImageResource(R.mipmap.chooselan_laba_icon);
				if (wrapper.hornState == ChooseLanBean.DISABLED) {
					holder.labaIcon.setImageResource(R.mipmap.chooselan_laba2_icon);
				} else if (wrapper.hornState == ChooseLanBean.GONE) {
					holder.labaIcon.setVisibility(View.GONE);
				}
				
				holder.micIcon.setVisibility(View.VISIBLE);
				holder.micIcon.setImageResource(R.mipmap.chooselan_mic_icon);
				if (wrapper.micState == ChooseLanBean.DISABLED) {
					holder.micIcon.setImageResource(R.mipmap.chooselan_mic2_icon);
				} else if (wrapper.micState == ChooseLanBean.GONE) {
					holder.micIcon.setVisibility(View.GONE);
				}
			}
			
			// Keeps the tag matched to the row now shown, which the click listener from
			// onCreateViewHolder relies on.
			holder.itemView.setTag(datas.get(position));
		}

		@Override
		public int getItemCount() {
			return datas.size();
		}
		
		
		/**
		 * Rows sharing a headerName get equal ids, so adjacent rows with the same name sit under
		 * one sticky header, and a new header starts wherever the id changes between neighbours.
		 */
		@Override
		public long getHeaderId(int position) {
			return datas.get(position).headerName.hashCode();
		}

		@Override
		public MyHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
			View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_chooselan_recycleview_header, parent, false);
			return new MyHeaderViewHolder(headerView);
		}
		
		@Override
		public void onBindHeaderViewHolder(MyHeaderViewHolder holder, int position) {
			// headerName is never blank here, because initData replaces blank names with the
			// default header.
			LanguageWrapper wrapper = datas.get(position);
			holder.header_tv.setText(""+wrapper.headerName);
		}
		
		@Override
		public long getItemId(int position) {
			return datas.get(position).headerName.hashCode();
		}
		
	}

    class MyViewHolder extends RecyclerView.ViewHolder {
		
    	@BindView(R.id.checkIcon)
    	ImageView checkIcon;
    	
    	@BindView(R.id.icon)
    	ImageView icon;
    	
        @BindView(R.id.name)
        TextView name;
        
        @BindView(R.id.iconLayout)
        LinearLayout iconLayout;
        
        @BindView(R.id.labaIcon)
        ImageView labaIcon;
        
        @BindView(R.id.micIcon)
        ImageView micIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
