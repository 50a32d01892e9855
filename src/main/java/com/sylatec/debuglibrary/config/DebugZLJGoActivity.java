/*
 * A debug screen that takes a route string, opens it through GlobalConfigManager.jumpByRouter and
 * records it in a history of at most 20 entries, stored as JSON by the config manager and shown in
 * a RecyclerView. A second text field has encode, decode and copy actions, and 300 ms after
 * creation it is filled from the clipboard if the clipboard text starts with "zljgo" or "http".
 * The contents list is shared by saveHistory, the adapter and the item listeners. setupContentList
 * must run before any saveHistory call, because saveHistory uses both configManager and
 * contentAdapter. Each lifecycle and input override wraps its super call with instrumentation
 * begin/end calls.
 */
package com.sylatec.debuglibrary.config;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatec.debuglibrary.R;
import com.sylatec.debuglibrary.adpater.ZljGoContentAdapter;
import com.sylatec.debuglibrary.enity.ZljGoContentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DebugZLJGoActivity extends AppCompatActivity {

    private EditText urlEdit;
    private TextView goView;
    private EditText codeUrlEdit;
    private TextView encodeView;
    private TextView decodeView;
    private TextView copyView;
    private RecyclerView contentRecycler;

    /**
     * History list, newest first. The same list instance is given to the adapter, so in-place
     * edits in saveHistory show up after notifyDataSetChanged. setupContentList may replace it
     * with the parsed list, but only before the adapter is built.
     */
    private List<ZljGoContentBean> contents = new ArrayList<>();
    private ZljGoContentAdapter contentAdapter;

    /**
     * Assigned near the end of onCreate, after the listeners are registered; saveHistory reads it,
     * so a Go click is only handled once onCreate has finished.
     */
    private GlobalConfigManager configManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_zljgo);
        Intent intent = getIntent();
        // The extra is read here but only written into urlEdit as the last step of onCreate.
        String url = intent != null ? intent.getStringExtra("extra_edittext_str") : "";
        urlEdit = findViewById(R.id.et_url);
        goView = findViewById(R.id.tv_go);

        codeUrlEdit = findViewById(R.id.et_code_url);
        encodeView = findViewById(R.id.tv_encode);
        decodeView = findViewById(R.id.tv_decode);
        copyView = findViewById(R.id.tv_copy);
        contentRecycler = findViewById(R.id.rv_zljgo_content);

        goView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Input is trimmed. Blank input shows a toast and returns before anything is saved
                // or routed.
                String url = urlEdit.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(DebugZLJGoActivity.this, "请输入跳转地址", Toast.LENGTH_SHORT).show();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The history is written before the jump, so the entry is recorded whatever the
                // router then does.
                saveHistory(url);
                GlobalConfigManager.getInstance().jumpByRouter(url);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        encodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                String url = codeUrlEdit.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(DebugZLJGoActivity.this, "请输入encode链接", Toast.LENGTH_SHORT).show();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // 如果链接以http开头，先整体encode
                if (url.startsWith("http")) {
                    try {
                        if (url.startsWith("http://") || url.startsWith("https://")) {
                            url = URLEncoder.encode(url, "utf-8");
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    String result = "zljgo://native_api?type=1&content=" + url;
                    codeUrlEdit.setText(result);
                } else if (url.startsWith("zljgo")) {
                    // 查找是否有"{"和"}"，有的话只encode中间的内容
                    if (url.contains("{") && url.contains("}")) {
                        String contentNeedEncode = url.substring(url.indexOf("{"), url.lastIndexOf("}") + 1);
                        try {
                            String encodeContent = URLEncoder.encode(contentNeedEncode, "utf-8");
                            String result = url.replace(contentNeedEncode, encodeContent);
                            codeUrlEdit.setText(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 检查是否有http开头的链接
                        if (url.contains("http://")) {
                            String httpUrl = url.substring(url.indexOf("http://"));
                            try {
                                String encodeContent = URLEncoder.encode(httpUrl, "utf-8");
                                String result = url.replace(httpUrl, encodeContent);
                                codeUrlEdit.setText(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (url.contains("https://")) {
                            String httpsUrl = url.substring(url.indexOf("https://"));
                            try {
                                String encodeContent = URLEncoder.encode(httpsUrl, "utf-8");
                                String result = url.replace(httpsUrl, encodeContent);
                                codeUrlEdit.setText(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A zljgo string with no braces and no embedded link is encoded as a
                            // whole.
                            try {
                                String encodeContent = URLEncoder.encode(url, "utf-8");
                                codeUrlEdit.setText(encodeContent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    try {
                        // Input that is neither http nor zljgo is encoded whole, with no wrapping.
                        String encodeStr = URLEncoder.encode(url, "utf-8");
                        codeUrlEdit.setText(encodeStr);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        decodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                String url = codeUrlEdit.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(DebugZLJGoActivity.this, "请输入decode链接", Toast.LENGTH_SHORT).show();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                try {
                    // Decodes one level per click; a doubly encoded value needs two clicks.
                    // Malformed % sequences make the decoder throw, which is caught, and the field
                    // keeps its text.
                    String decodeStr = URLDecoder.decode(url, "utf-8");
                    codeUrlEdit.setText(decodeStr);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                String url = codeUrlEdit.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(DebugZLJGoActivity.this, "复制链接不能为空", Toast.LENGTH_SHORT).show();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                copyToClipboard(url);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Posted to the main thread's looper, so it runs about 300 ms after onCreate returns. It
        // may overwrite text already in the code field.
        new Handler().postDelayed(new Runnable() {
            // Instrumentation field carried by the runnable; marked transient and unused by run
            // itself.
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                String copyContent = readClipboardText();
                if (TextUtils.isEmpty(copyContent)) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                // 编码后的是zljgo 非编码的是http
                if (copyContent.startsWith("zljgo") || copyContent.startsWith("http")) {
                    codeUrlEdit.setText(copyContent);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 300);

        configManager = GlobalConfigManager.getInstance();
        // Needs configManager already assigned, since it reads the stored history from it.
        setupContentList();

        urlEdit.setText(url);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 保存跳转历史， 如果历史中存在则置顶，最多保留20条
     */
    @SuppressLint("NotifyDataSetChanged")
    private void saveHistory(String url) {
        // Moves url to the top: an existing equal entry is removed, the url is inserted at index
        // 0, and the list is trimmed to 20.
        if (contents == null) {
            contents = new ArrayList<>();
        }
        if (contents.size() > 0) {
            for (ZljGoContentBean content : contents) {
                if (content != null && TextUtils.equals(content.getZljGoContent(), url)) {
                    // Removing inside a for-each is only safe because of the break that follows;
                    // iterating on after the removal would throw ConcurrentModificationException.
                    contents.remove(content);
                    break;
                }
            }
        }
        contents.add(0, new ZljGoContentBean(url));
        // Example: with 20 entries and a new url the size becomes 21, and index 20 (the oldest) is
        // dropped. A repeated url was removed above, so the size stays 20 and nothing is dropped.
        if (contents.size() > 20) {
            contents.remove(20);
        }
        // The whole list is serialized and written on every save, replacing the stored value.
        configManager.setZljGoContent(new Gson().toJson(contents));
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * 内容列表初始化
     */
    private void setupContentList() {
        String contentStr = configManager.getZljGoContent();
        // An empty or missing stored value keeps the initial empty ArrayList.
        if (!TextUtils.isEmpty(contentStr)) {
            contents = parseContents(contentStr);
        }
        contentRecycler.setLayoutManager(new LinearLayoutManager(this));
        contentAdapter = new ZljGoContentAdapter(contents);
        contentRecycler.setAdapter(contentAdapter);

        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (contents == null && contents.size() < position) {
                    return;
                }
                // Positions match list indexes because the adapter holds this list. Opening from
                // history does not call saveHistory, so the order is unchanged.
                ZljGoContentBean bean = contents.get(position);
                if (bean == null) {
                    return;
                }
                GlobalConfigManager.getInstance().jumpByRouter(bean.getZljGoContent());
            }
        });

        contentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (contents == null && contents.size() < position) {
                    return false;
                }
                ZljGoContentBean bean = contents.get(position);
                if (bean == null) {
                    return false;
                }
                // Long press copies the entry to the clipboard and puts it in the Go field for
                // editing, without opening it.
                String content = bean.getZljGoContent();
                copyToClipboard(content);
                urlEdit.setText(content);
                // Returning true consumes the long press so the item click does not also fire.
                return true;
            }
        });
    }

    /**
     * Json转ZljGoContentBean列表
     */
    private List<ZljGoContentBean> parseContents(String contentStr) {
        try {
            // The TypeToken carries the generic List type to Gson. A parse exception, or a JSON
            // literal null that yields null, falls through to an empty list.
            List<ZljGoContentBean> contentBeans = new Gson().fromJson(
                    contentStr, new TypeToken<List<ZljGoContentBean>>(){}.getType());
            if (contentBeans != null) {
                return contentBeans;
            }
        } catch (Exception e) {
        }
        return new ArrayList<>();
    }

    /**
     * 复制到剪切板
     */
    private void copyToClipboard(String content) {
        // Writes a single plain-text clip labeled "debug_zlj_go" as the primary clip and shows a
        // success toast.
        ClipboardManager clipboardManager = (ClipboardManager) getApplicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData newPlainText = ClipData.newPlainText("debug_zlj_go", content);
        clipboardManager.setPrimaryClip(newPlainText);
        Toast.makeText(this, "复制成功~", Toast.LENGTH_SHORT).show();
    }

    /**
     * 读取剪切板的内容
     */
    private String readClipboardText() {
        // Returns "" when there is no clipboard service, no clip, no items, a null text item, or
        // an exception. Only the first item is read.
        String clipboardText = "";
        ClipboardManager clipboardManager = (ClipboardManager) getApplicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return clipboardText;
        }
        try {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData == null || clipData.getItemCount() < 1) {
                return clipboardText;
            }

            ClipData.Item itemAt = clipData.getItemAt(0);
            if (itemAt != null && itemAt.getText() != null) {
                clipboardText = itemAt.getText().toString();
            }
        } catch (Exception e) {
        }
        return clipboardText;
    }

    /**
     * Reports each touch event to the instrumentation before normal dispatch; the return value is
     * super's, unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key code, then leaves key handling to super.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The restart, resume and start overrides bracket their super call with begin/end
        // instrumentation calls; the stop override reports before calling super.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
