/*
 * Shows a debug screen that lists A/B test keys with their app default, server-returned and mock
 * values, lets the user pick a mock value for each key, and keeps the whole state as JSON in a
 * cache file. syncMockConfig merges three sources (the saved mock file, ABTestManager's current
 * values and ABTestConfigSet.defaultItems) and writes the merged list back to the file.
 * loadItemsAsync then reads that file on an IO thread, sorts the items by key and fills itemList
 * on the main thread. itemList is shared by the adapter, the search filter, the enable switch and
 * the candidate dialog, and each edit rewrites the whole file through saveMockVo, which writes
 * only while mock mode is enabled in ABTestManager.
 */
package com.ralsavex.base.abtest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseFragment;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okio.BufferedSink;
import okio.Okio;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class ABTestDebugFragment extends BaseFragment {
	private EditText searchEdit;
	private View clearSearchView;
	private RecyclerView recyclerView;
	private CheckBox enableCheckBox;
	private TextView stateTipView;
	/**
	 * Full, unfiltered list. The same instance is cleared and refilled rather than replaced, so an
	 * adapter still holding it sees reloads.
	 */
	private List<ABTestItem> itemList;
	private MyAdapter adapter;
	/**
	 * Mirror of the mock switch. loadItemsAsync sets it from the file, the checkbox updates it,
	 * and the dialog callback reads it when saving.
	 */
	private boolean enabled = false;

	/**
	 * Rebuilds the mock file from three sources merged by key. For each key, value prefers the
	 * network over the saved mock, defaultValue prefers the default config over the saved mock,
	 * and mockValue keeps the saved choice, falling back to the network value and then the
	 * default.
	 */
	public static void syncMockConfig() {
		final Map<String, ABTestItem> tempNetworkMap = new HashMap<>();
		final Map<String, ABTestItem> tempMockMap = new HashMap<>();
		// Only the map is copied; the ABTestItem objects are the same ones held in
		// ABTestConfigSet.defaultItems, so the setters below act on them too.
		final Map<String, ABTestItem> tempDefaultMap = new HashMap<>(ABTestConfigSet.defaultItems);
		final Map<String, ABTestItem> totalMap = new HashMap<>();

		// Stays false when there is no mock file, so a first sync writes a disabled config.
		boolean enabled = false;
		ABTestMockVo mockVoFromFile = loadMockVo();
		if (mockVoFromFile != null) {
			enabled = mockVoFromFile.isEnabled();
			if (mockVoFromFile.getItemList() != null) {
				for (ABTestItem abTestItem : mockVoFromFile.getItemList()) {
					// Entries without a key are dropped because the key is what the three sources
					// are merged on.
					if (abTestItem != null && !TextUtils.isEmpty(abTestItem.key)) {
						tempMockMap.put(abTestItem.key, abTestItem);
					}
				}
			}
		}

		Map<String, ?> networkKV = ABTestManager.getInstance().getAllValues();
		for (Map.Entry<String, ?> stringStringEntry : networkKV.entrySet()) {
			String key = stringStringEntry.getKey();
			// Each server value becomes a network-only item whose mockValue is empty and whose
			// only candidate is that value.
			String value = (String) stringStringEntry.getValue();
			if (key == null) {
				continue;
			}
			// Keys are lowercased here only, so a server key "Foo" merges with a mock or default
			// key "foo" but not with a default key "Foo".
			String keyLowerCase = key.toLowerCase();
			ABTestItem item = new ABTestItem();
			item.key = keyLowerCase;
			item.value = value;
			item.mockValue = null;
			List<String> candidate = new ArrayList<>();
			candidate.add(value);
			item.candidate = candidate;
			item.desc = "无描述";
			tempNetworkMap.put(item.key, item);
		}

		// Later puts win, so for a key found in all three maps the default item object is the one
		// kept and then updated in place.
		totalMap.putAll(tempMockMap);
		totalMap.putAll(tempNetworkMap);
		totalMap.putAll(tempDefaultMap);

		Set<Map.Entry<String, ABTestItem>> entrySet = totalMap.entrySet();
		for (Map.Entry<String, ABTestItem> abTestItemEntry : entrySet) {
			String key = abTestItemEntry.getKey();
			ABTestItem item = totalMap.get(key);
			if (item == null) {
				continue;
			}

			ABTestItem mockItem = tempMockMap.get(key);
			ABTestItem networkItem = tempNetworkMap.get(key);
			ABTestItem defaultItem = tempDefaultMap.get(key);

			String mockValue = item.getMockValue();
			String defaultValue = item.getDefaultValue();
			String value = item.getValue();

			// Start from the surviving item's own fields, then let each source override the fields
			// it owns.
			if (mockItem != null) {
				mockValue = mockItem.getMockValue();
				defaultValue = mockItem.defaultValue;
				value = mockItem.value;
			}

			if (networkItem != null) {
				value = networkItem.value;
			}

			if (defaultItem != null) {
				defaultValue = defaultItem.defaultValue;
			}

			item.setDefaultValue(defaultValue);
			item.setValue(value);

			// Example: saved mockValue empty, network value "B", default "A" gives mockValue "B";
			// with no network item it would be "A".
			if (TextUtils.isEmpty(mockValue) && networkItem != null) {
				// 接口值优先展示
				mockValue = networkItem.value;
			}

			if (TextUtils.isEmpty(mockValue) && defaultItem != null) {
				mockValue = defaultItem.defaultValue;
			}

			item.setMockValue(mockValue);

			List<String> candidate = item.getCandidate();

			// Description and candidates come from the default config when it has a description,
			// otherwise from the saved mock item, otherwise the item keeps its own.
			if (defaultItem != null && !TextUtils.isEmpty(defaultItem.desc)) {
				item.setDesc(defaultItem.desc);
				candidate = defaultItem.candidate;
			} else if (mockItem != null && !TextUtils.isEmpty(mockItem.desc)) {
				item.setDesc(mockItem.desc);
				candidate = mockItem.candidate;
			}

			// Makes the chosen, default and network values all selectable, in that order and
			// without duplicates; e.g. candidates ["A"], mock "C", default "A", value "B" become
			// ["A","C","B"].
			if (candidate != null) {
				if (mockValue != null && !candidate.contains(mockValue)) {
					candidate.add(mockValue);
				}
				if (defaultValue != null && !candidate.contains(defaultValue)) {
					candidate.add(defaultValue);
				}
				if (value != null && !candidate.contains(value)) {
					candidate.add(value);
				}
			}

			// 修正候选值
			item.setCandidate(candidate);
		}

		// The merged list is written even if nothing changed; saveMockVo skips the write when mock
		// mode is off.
		ABTestMockVo vo = new ABTestMockVo();
		vo.setEnabled(enabled);
		vo.setItemList(new ArrayList<>(totalMap.values()));
		saveMockVo(vo);
	}

	/**
	 * Returns true only after the whole body is written and flushed. A missing file is first
	 * created with its parent directories, an existing file is overwritten, and any exception
	 * returns false after the sink is closed.
	 */
	public static boolean writeBytesToFile(File file, byte[] body) {
		if (file == null) {
			return false;
		}

		if (!file.exists()) {
			UtilGetter.getFileUtil().createNewFileAndParentDir(file);
		}

		BufferedSink bufferedSink = null;
		try {
			bufferedSink = Okio.buffer(Okio.sink(file));
			bufferedSink.writeUtf8(new String(body, "utf-8"));
			bufferedSink.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufferedSink != null) {
				try {
					bufferedSink.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * The sync has to run first because loadItemsAsync reads the file it writes. With mock mode
	 * off the sync is skipped and the list shows whatever the file already holds.
	 */
	private void initData() {
		if (ABTestManager.getInstance().isMockEnabled()) {
			syncMockConfig();
		}
		loadItemsAsync();
	}

	/**
	 * Uses the same file name as saveMockVo, so the two must change together. Returns null when no
	 * bytes come back; otherwise the result is whatever the JSON helper parses from the text.
	 */
	public static ABTestMockVo loadMockVo() {
		File cacheLxcFile = new File(UtilExport.APP.getAppCacheDir(), "abtest_mock_sp.lxc");
		byte[] cacheBytes = UtilGetter.getFileUtil().readFileToBytesSync(cacheLxcFile);
		String mockConfigString = null;

		if (cacheBytes != null) {
			try {
				mockConfigString = new String(cacheBytes, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		if (mockConfigString != null) {
			ABTestMockVo vo = UtilGetter.getGsonUtil().fromJson(mockConfigString, ABTestMockVo.class);

			return vo;
		}
		return null;
	}

	/**
	 * Option 0 counts the rows whose server value differs from the app default and logs each one
	 * under tag ABTestDebug. Option 1 overwrites the file with a new empty config and reloads, so
	 * saved mock choices are lost while network and default values are merged again.
	 */
	private void setupMoreMenu(View rootView) {
		rootView.findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				AutoTrackClick.INSTANCE.autoTrackOnClick(v);
				new AlertDialog.Builder(v.getContext())
						.setTitle("高级功能")
						.setItems(new String[]{
								"自动查找待下线的ABTest",
								"重置所有自定义Mock值"
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);

								switch (which) {
									case 0:
										// Scans the adapter's current list, so an active search
										// narrows the scan.
										if (adapter == null || adapter.items == null) {
											break;
										}
										int count = 0;
										Log.w("ABTestDebug", "【START】自动查找待下线的ABTest");
										for (ABTestItem item : adapter.items) {
											if (item == null) {
												continue;
											}
											// Rows without a server value are skipped because
											// there is nothing to compare.
											if (item.value == null) {
												continue;
											}
											if (item.value.equals(item.defaultValue)) {
												continue;
											}
											count++;
											Log.w("ABTestDebug", "[" + count + "] key=" + item.key + ",客户端默认值=" + item.defaultValue +
													",服务端返回值=" + item.value);
										}
										Log.w("ABTestDebug", "合计有 " + count + " 个不同配置");
										Log.w("ABTestDebug", "【END】自动查找待下线的ABTest");
										Toast.makeText(getActivity(), "合计有 " + count + " 个不同配置，请 logcat 过滤 ABTestDebug 查看详情", Toast.LENGTH_LONG).show();
										break;
									case 1:
										ABTestMockVo vo = new ABTestMockVo();
										saveMockVo(vo);
										initData();
										break;
									default:
										break;
								}
							}
						})
						.create()
						.show();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
		// Keeps the keyboard hidden when the screen opens, even though it has a search field.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		final View rootView = inflater.inflate(R.layout.fragment_abtest_debug, container, false);
		setupMoreMenu(rootView);
		enableCheckBox = rootView.findViewById(R.id.enableState);
		stateTipView = rootView.findViewById(R.id.stateTip);
		searchEdit = rootView.findViewById(R.id.et_search);
		clearSearchView = rootView.findViewById(R.id.clear_search);

		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Plain substring match on the key. An empty query hands back the itemList
				// instance itself, so later reloads into it show through.
				String input = s.toString();
				List<ABTestItem> filterItems = null;
				if (input.isEmpty()) {
					filterItems = itemList;
				} else {
					filterItems = new ArrayList<>();
					for (ABTestItem item : itemList) {
						if (item == null) {
							continue;
						}
						if (item.key == null) {
							continue;
						}
						if (item.key.contains(input)) {
							filterItems.add(item);
						}
					}
				}

				// A full refresh is used because the list itself is swapped and every row re-reads
				// the query to redo its highlight.
				adapter.setItems2(filterItems);
				adapter.notifyDataSetChanged();
			}
		});

		clearSearchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				AutoTrackClick.INSTANCE.autoTrackOnClick(v);
				searchEdit.setText("");
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		// Also fires when loadItemsAsync's setChecked changes the state, so such a load ends with
		// a save of the current itemList.
		enableCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AutoTrackClick.INSTANCE.autoTrackOnCheckedChanged(buttonView, isChecked);
				enabled = isChecked;
				if (isChecked) {
					stateTipView.setText("已开启 ABTest模拟");
					stateTipView.setTextColor(0xff00ff00);
				} else {
					stateTipView.setText("未开启 ABTest模拟");
					stateTipView.setTextColor(0xffff0000);
				}
				// Saves the full list, not the filtered one, so toggling during a search keeps the
				// hidden items.
				ABTestMockVo vo = new ABTestMockVo();
				vo.setEnabled(isChecked);
				vo.setItemList(itemList);
				saveMockVo(vo);
			}
		});
		recyclerView = rootView.findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Reserves a 0.5dp gap under each row; onDraw fills it with a separator line inset
				// 15dp on both sides.
				outRect.set(0, 0, 0, UtilGetter.getMathUtil().dp2px(0.5f));
			}

			@Override
			public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
				RecyclerView.Adapter adapter = parent.getAdapter();
				if (adapter == null) {
					return;
				}
				int childCount = parent.getChildCount();
				for (int i = 0; i < childCount; i++) {
					if (i >= adapter.getItemCount()) {
						break;
					}
					View childAt = parent.getChildAt(i);
					if (childAt == null) {
						continue;
					}
					Paint paint = new Paint();
					paint.setColor(getResources().getColor(R.color.zzGrayColorForSeparatorLine));
					int top = childAt.getBottom();
					c.drawRect(new Rect(UtilGetter.getMathUtil().dp2px(15.0f), top - UtilGetter.getMathUtil().dp2px(0.5f),
							childAt.getRight() - UtilGetter.getMathUtil().dp2px(15.0f), top), paint);
				}

			}
		});
		ZLog.warn("开始读取");
		itemList = new ArrayList<>();
		adapter = new MyAdapter();
		adapter.setListener(new IListItemListener() {
			@Override
			public void onItemClick(View v, int event, int position, Object obj) {
				// Builds the dialog data: one entry per candidate, with the one equal to mockValue
				// marked selected. If none matches, mockValue is appended as an extra selected
				// entry; e.g. candidates ["A","B"] and mockValue "C" give A, B and a selected C.
				final ABTestItem item = UtilGetter.getCollectionUtil().getItem(adapter.items, position);
				// 展示当前的候选列表、mockValue、全部列表统一结构
				final MockCandidateVo data = new MockCandidateVo();
				List<MockCandidateItemVo> currentDataList = new ArrayList<>();
				if (item != null) {

					int count = UtilGetter.getCollectionUtil().getSize(item.candidate);
					boolean isFound = false;

					for (int i = 0; i < count; i++) {
						MockCandidateItemVo vo = new MockCandidateItemVo();
						vo.setType(1);
						String stringItem = UtilGetter.getCollectionUtil().getItem(item.candidate, i);
						vo.setText(stringItem);
						if (UtilGetter.getStringUtil().isEqual(item.mockValue, stringItem)) {
							vo.setSelected(true);
							isFound = true;
						} else {
							vo.setSelected(false);
						}
						currentDataList.add(vo);
					}

					if (!isFound) {
						MockCandidateItemVo vo = new MockCandidateItemVo();
						vo.setType(1);
						String stringItem = item.mockValue;
						vo.setText(stringItem);
						vo.setSelected(true);
						currentDataList.add(vo);
					}

					data.setItems(currentDataList);
				}

				// Reached even when the item is null; showCandidateDialog returns early in that
				// case.
				showCandidateDialog(item, data);
			}
		});
		adapter.setItems2(itemList);
		recyclerView.setAdapter(adapter);
		initData();
		NBSFragmentSession.fragmentOnCreateViewEnd(this);
		return rootView;
	}

	@NBSInstrumented
	public class MyAdapter extends RecyclerView.Adapter {

		private List<ABTestItem> items = new ArrayList<>();
		private IListItemListener listener;

		private MyAdapter() {}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_abtest_debug, parent, false);
			return new ViewHolder(rootView, listener);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			NBSActionInstrumentation.setRowTagForList(holder, position);
			ABTestItem item = items.get(position);
			ViewHolder viewHolder = (ViewHolder) holder;
			viewHolder.valueView.setText(item.mockValue);
			viewHolder.defaultValueView.setText("APP默认值：" + item.defaultValue);
			viewHolder.networkValueView.setText("接口返回值：" + item.value);
			viewHolder.descView.setText("描述：" + item.desc);
			viewHolder.numberView.setText("No." + (position + 1));
			// Rebinding the listener keeps recycled holders pointing at the adapter's current
			// listener.
			viewHolder.listener = listener;

			// Colors the first match of the query red; e.g. key "home_tab" with query "tab" gives
			// index 5, so characters 5 to 8 (end exclusive) are highlighted.
			String input = searchEdit.getText().toString();
			int index = item.key.indexOf(input);

			if (input.isEmpty() || index < 0) {
				viewHolder.keyView.setText(item.key);
			} else {
				SpannableString sp = new SpannableString(item.key);//创建一个SpannableString对象
				sp.setSpan(new ForegroundColorSpan(0xffff0000), index, index + input.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
				viewHolder.keyView.setText(sp);
			}

		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		public void setItems2(List<ABTestItem> items) {
			this.items = items;
		}

		public void setListener(IListItemListener listener) {
			this.listener = listener;
		}

		@NBSInstrumented
		public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			TextView keyView;
			TextView valueView;
			TextView networkValueView;
			TextView defaultValueView;
			TextView descView;
			TextView numberView;
			IListItemListener listener;

			public ViewHolder(View itemView, IListItemListener listener) {
				super(itemView);
				this.listener = listener;
				keyView = itemView.findViewById(R.id.key);
				valueView = itemView.findViewById(R.id.value);
				descView = itemView.findViewById(R.id.desc);
				networkValueView = itemView.findViewById(R.id.network_value);
				defaultValueView = itemView.findViewById(R.id.default_value);
				numberView = itemView.findViewById(R.id.number);
				// Only the value text opens the candidate dialog; the rest of the row doesn't
				// respond to clicks.
				valueView.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				AutoTrackClick.INSTANCE.autoTrackOnClick(v);
				if (listener != null) {
					// Passes event 0 and a null object; the fragment's listener uses only the
					// position.
					listener.onItemClick(v, 0, getAdapterPosition(), null);
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		}
	}

	/**
	 * Edits made while mock mode is off are not persisted. A null JSON result writes an empty
	 * file.
	 */
	public static void saveMockVo(ABTestMockVo vo) {

		if (!ABTestManager.getInstance().isMockEnabled()) {
			return;
		}

		String mockJson = UtilGetter.getGsonUtil().toJson(vo);
		if (mockJson == null) {
			mockJson = "";
		}

		File cacheLxcFile = new File(UtilExport.APP.getAppCacheDir(), "abtest_mock_sp.lxc");
		writeBytesToFile(cacheLxcFile, mockJson.getBytes());
	}

	private void loadItemsAsync() {
		// The first map reads and parses the file on an IO thread and records the switch state,
		// the second sorts in place, and only the subscriber touches views, on the main thread.
		Observable.just(true)
				.map(new Func1<Boolean, List<ABTestItem>>() {
					@Override
					public List<ABTestItem> call(Boolean aBoolean) {
						NBSRunnableInstrumentation.preRunMethod(this);
						ABTestMockVo vo = loadMockVo();
						List<ABTestItem> copyList = null;
						if (vo != null) {
							copyList = vo.getItemList();
							// Written off the main thread; the subscriber reads it after the
							// observeOn hand-off.
							enabled = vo.isEnabled();
						} else {
							enabled = false;
						}
						if (copyList == null) {
							copyList = new ArrayList<>();
						}
						NBSRunnableInstrumentation.sufRunMethod(this);
						return copyList;
					}
				})
				.map(new Func1<List<ABTestItem>, List<ABTestItem>>() {
					@Override
					public List<ABTestItem> call(List<ABTestItem> abTestItems) {
						NBSRunnableInstrumentation.preRunMethod(this);
						Collections.sort(abTestItems, new Comparator<ABTestItem>() {
							@Override
							public int compare(ABTestItem o1, ABTestItem o2) {
								if (o1 == null || o2 == null) {
									return 0;
								}
								if (o1.getKey() == null || o2.getKey() == null) {
									return 0;
								}
								String o1LowerCase = o1.getKey().toLowerCase();
								String o2LowerCase = o2.getKey().toLowerCase();
								int minLength = Math.min(o1LowerCase.length(), o2LowerCase.length());
								for (int i = 0; i < minLength; i++) {
									int diff = o1LowerCase.charAt(i) - o2LowerCase.charAt(i);
									if (diff != 0) {
										return diff;
									}
								}
								return o1LowerCase.length() - o2LowerCase.length();
							}
						});
						NBSRunnableInstrumentation.sufRunMethod(this);
						return abTestItems;
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<List<ABTestItem>>() {
					@Override
					public void call(List<ABTestItem> abTestItems) {
						NBSRunnableInstrumentation.preRunMethod(this);
						// Refills the same list object so the adapter, which holds itemList, shows
						// the new data without another setItems2.
						itemList.clear();
						itemList.addAll(abTestItems);
						adapter.notifyDataSetChanged();
						// Applied after the list is filled, so a save triggered by the state
						// change writes the loaded items, not an empty list.
						enableCheckBox.setChecked(enabled);
						NBSRunnableInstrumentation.sufRunMethod(this);
					}
				});
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentResumeBegin(this);
		super.onResume();
		NBSFragmentSession.fragmentResumeEnd(this);
	}

	@Override
	public void onStart() {
		NBSFragmentSession.fragmentStartBegin(this);
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(this);
	}

	/**
	 * Opens a full-screen dialog with the candidate data. Callback positions 1 and 2 carry the
	 * chosen value and a list of values; any other position, or data of another type, is ignored.
	 */
	private void showCandidateDialog(ABTestItem item, MockCandidateVo vo) {
		if (item == null) {
			return;
		}
		DialogCommand.create()
				.setTag("ABTestMockDialog")
				.setParams(new DialogParam<MockCandidateVo>().setData(vo))
				.setStyle(new DialogWindowStyle()
						.setFullScreen(true)
						.setGravity(0)
						.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
				)
				.setCallBack(new DialogCallBack() {
					@Override
					public void onEvent(DialogCallBackEntity event) {
						if (event == null) {
							return;
						}

						int status = event.getPosition();
						if (status == 1 || status == 2) {
							if (event.getData() instanceof ABTestMockDialog.ABTestCallbackVo) {
								ABTestMockDialog.ABTestCallbackVo callbackVo = (ABTestMockDialog.ABTestCallbackVo) event.getData();
								if (status == 1) {
									// Position 1 replaces the candidates with the returned list;
									// position 2 uses the returned list with the chosen value
									// appended.
									item.mockValue = callbackVo.getValue();
									item.candidate = callbackVo.getValues();
								} else if (status == 2) {
									item.mockValue = callbackVo.getValue();

									List<String> newList = new ArrayList<>();
									newList.addAll(callbackVo.getValues());

									newList.add(callbackVo.getValue());

									item.candidate = newList;
								}
								// The item is the same object held in itemList, so saving itemList
								// below stores this change.
								adapter.notifyDataSetChanged();
								ABTestMockVo vo = new ABTestMockVo();
								// Keeps the current switch state, so saving a choice doesn't
								// toggle mock mode.
								vo.setEnabled(enabled);
								vo.setItemList(itemList);
								saveMockVo(vo);
							}
						}
					}
				})
				.show(getActivity().getSupportFragmentManager());
	}
}
