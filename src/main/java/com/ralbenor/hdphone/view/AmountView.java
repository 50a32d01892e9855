/*
 * A quantity picker built from an inflated layout with a decrease button, a number field and an
 * increase button, where the buttons step amount within 1 and goodsStorage. A button click writes
 * the new count to the field, and the field's TextWatcher then reparses, clamps and notifies the
 * listener when typing is allowed. In dialog mode the field cannot be typed into and the watcher
 * ignores text. A tap on the field then opens ShopAmountDialog, and onClick notifies the listener
 * itself. updateButtonState runs after each change to enable and colour both buttons.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.dialog.ShopAmountDialog;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 购买数量控件
 */
@NBSInstrumented
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
	/**
	 * Passed to each PatchProxy.proxy call below; when a call reports isSupported, the method
	 * returns there without running its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/** 购买数量变化 回调接口*/
	public interface OnAmountChangeListener {

		/**
		 * 当购买数量发生变化是调用
		 * @param view 当前组件
		 * @param amount 购买数量
		 */
		void onAmountChanged(View view, int amount);
	}

	/** 购买数量控件 */
	private EditText amountEdit;
	/** 减少 按钮 */
	private TextView decreaseButton;
	/** 增加 按钮*/
	private TextView increaseButton;
	/** 购买数量*/
	private int amount = 1;

	/** 最大库存*/
	private int goodsStorage = 100;
	/** 回调监听器 */
	private OnAmountChangeListener amountListener;
	/** 是否以dialog形式修改数量，非dialog形式会自动弹出键盘 */
	private boolean dialogMode;

	/**
	 * Kept for building the dialog and for looking up the input method service.
	 */
	private Context context;
	/** 定义 handler */
	private Handler handler = new Handler();

	public AmountView(Context context) {
		this(context, null);
	}

	public AmountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.accessory_view_amount, this);
		amountEdit = (EditText) findViewById(R.id.etAmount);
		decreaseButton = (TextView) findViewById(R.id.btnDecrease);
		increaseButton = (TextView) findViewById(R.id.btnIncrease);

		int textSize, textWidth, btnWidth, btnTextSize;

		// 处理自定义属性
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
		// Sizes are read by styleable index as pixels. Buttons default to 30px wide and the field
		// to 80px, and a text size of 0 keeps the layout's own size because the setters below only
		// run for non-zero values.
		btnWidth = ta.getDimensionPixelSize(1, 30);
		textWidth = ta.getDimensionPixelSize(4, 80);
		textSize = ta.getDimensionPixelSize(3, 0);
		btnTextSize = ta.getDimensionPixelSize(0, 0);
		dialogMode = ta.getBoolean(2, false);
		ta.recycle();

		decreaseButton.setOnClickListener(this);
		increaseButton.setOnClickListener(this);
		// Only acts in dialog mode: the dialog starts from the current amount and goodsStorage,
		// and a confirmed value above 0 goes to the listener without changing amount or the field
		// here.
		amountEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				AutoTrackClick.INSTANCE.autoTrackOnClick(v);
				if(dialogMode) {
					ShopAmountDialog changeDialog = new ShopAmountDialog(AmountView.this.context, AmountView.this.amount, goodsStorage);
					changeDialog.setAmountSureListener(new ShopAmountDialog.AmountSureListener() {
						@Override
						public void onAmountSure(int amount) {
							if(amountListener!=null && amount > 0) {
								amountListener.onAmountChanged(AmountView.this, amount);
							}
						}
					});
					changeDialog.show();
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		amountEdit.addTextChangedListener(this);
		if (dialogMode) {
			amountEdit.setFocusable(false);
		} else {
			amountEdit.setFocusable(true);
			// Posted through handler so the keyboard is requested 500 ms later instead of inside
			// the constructor.
			handler.postDelayed(new Runnable() {
				public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

				@Override
				public void run() {
					NBSRunnableInstrumentation.preRunMethod(this);
					showKeyboard(amountEdit);
					NBSRunnableInstrumentation.sufRunMethod(this);
				}
			}, 500);
		}

		// Both buttons share one LayoutParams instance: btnWidth wide, filling the row's height.
		LayoutParams levp = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
		decreaseButton.setLayoutParams(levp);
		increaseButton.setLayoutParams(levp);

		if (btnTextSize != 0) {
			decreaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
			increaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
		}

		amountEdit.setLayoutParams(new LayoutParams(textWidth, LayoutParams.MATCH_PARENT));
		if (textSize != 0) {
			// The value was read as pixels, so it is applied with COMPLEX_UNIT_PX like the button
			// sizes above.
			amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}

	}

	/**
	 * 显示 键盘
	 * @param edittext 当前edit
	 */
	private void showKeyboard(EditText edittext){
		if (PatchProxy.proxy(new Object[]{edittext}, this, changeQuickRedirect, false, 20253, new Class[]{EditText.class}, Void.TYPE).isSupported) {
			return;
		}
		edittext.setFocusable(true);
		edittext.setFocusableInTouchMode(true);
		edittext.requestFocus();
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);//自动出现键盘
		imm.showSoftInput(edittext, 0);
	}

	/**
	 * Decrease is enabled only above 1 and increase only below goodsStorage, each dark when
	 * enabled and grey otherwise; e.g. amount 1 with goodsStorage 100 leaves decrease disabled and
	 * grey, increase enabled.
	 */
	private void updateButtonState(){
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20259, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		Logger2.log("AmountView","updateButtonState 减 ： " + (amount > 1) + " 加： " + (amount < goodsStorage));
		if(decreaseButton != null) {
			decreaseButton.setEnabled(amount > 1);
			decreaseButton.setTextColor(amount > 1 ? ColorTools.parseColor("#262626") : ColorTools.parseColor("#B2B2B2"));
		}
		if(increaseButton != null) {
			increaseButton.setEnabled(amount < goodsStorage);
			increaseButton.setTextColor(amount < goodsStorage ? ColorTools.parseColor("#262626") : ColorTools.parseColor("#B2B2B2"));
		}
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v);
		// Every return path calls onClickEventExit so it stays paired with the enter call above.
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20256, new Class[]{View.class}, Void.TYPE).isSupported) {
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		AutoTrackClick.INSTANCE.autoTrackOnClick(v);

		// Taps for which WidgetUtils.isViewFastClick is true are dropped.
		if (WidgetUtils.isViewFastClick(v)) {
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		if (v.getId() == R.id.btnDecrease) {
			// At the floor or ceiling the count stays as it is; e.g. decrease at 1 leaves 1 and
			// only refreshes the buttons.
			if (amount <= 1) {
				updateButtonState();
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			amount --;
			// setText runs afterTextChanged. Outside dialog mode that reparses the same number and
			// notifies the listener, which is why onClick does not notify again below.
			amountEdit.setText(String.valueOf(amount));
			updateButtonState();
		} else if (v.getId() == R.id.btnIncrease) {
			if (amount >= goodsStorage) {
				updateButtonState();
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			amount ++;
			amountEdit.setText(String.valueOf(amount));
			updateButtonState();
		}

		// afterTextChanged, run during setText, made the cursor visible; it is hidden again after
		// a button step.
		amountEdit.clearFocus();
		amountEdit.setCursorVisible(false);
		if (amount <= 0) {
			NBSActionInstrumentation.onClickEventExit();
			return;
		}

		// The watcher ignores text in dialog mode, so the listener is told here instead.
		if(dialogMode) {
			if(amountListener!=null) {
				amountListener.onAmountChanged(this, amount);
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * 设置当前购买数量
	 * @param amount 当前商品数量
	 */
	public void setAmount(int amount) {
		// No range check. Outside dialog mode, setText runs afterTextChanged, which clamps values
		// over goodsStorage and notifies the listener of this change as well.
		if (PatchProxy.proxy(new Object[]{amount}, this, changeQuickRedirect, false, 20255, new Class[]{int.class}, Void.TYPE).isSupported) {
			return;
		}
		this.amount = amount;
		amountEdit.setText(""+amount);
		updateButtonState();
	}

	public void setGoods_storage(int goods_storage) {
		if (PatchProxy.proxy(new Object[]{goods_storage}, this,changeQuickRedirect,false,20254,new Class[]{int.class},Void.TYPE).isSupported) {
			return;
		}
		// amount is left unchanged; e.g. amount 5 with a new limit of 3 keeps 5, with increase
		// disabled and decrease enabled.
		this.goodsStorage = goods_storage;
		updateButtonState();
	}

	/**
	 * 设置当前 监听回调
	 * @param amountListener 监听回调
	 */
	public void setOnAmountChangeListener(OnAmountChangeListener amountListener) {
		// Holds a single listener that replaces any earlier one; null stops callbacks, as every
		// call site checks for it.
		this.amountListener = amountListener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 20257, new Class[]{Editable.class}, Void.TYPE).isSupported) {
			return;
		}
		Logger2.log("AmountView", "afterTextChanged s "+s +" mEtShow : " + dialogMode);
		// Text changes here neither update amount nor notify.
		if(dialogMode) {
			return;
		}
		amountEdit.setCursorVisible(true);
		// Keeps the cursor at the end, e.g. index 2 after entering 12.
		amountEdit.setSelection(s.toString().length());
		// Empty text gives 0 directly; other text goes through StringUtils.toIntOrDefault with 0
		// as fallback. A cleared field therefore disables decrease and sends 0 to the listener.
		if (s.toString().isEmpty()) {
			amount = 0;
		} else {
			amount = StringUtils.toIntOrDefault(s.toString(), 0);
		}
		Logger2.log("AmountView", "afterTextChanged amount : " + amount);

		// An over-limit entry is clamped. The setText call re-enters this method once with the
		// clamped value, which then passes the check, updates the buttons and notifies the
		// listener, so this call returns after the toast.
		if(amount > goodsStorage) {
			amount = goodsStorage;
			amountEdit.setText(String.valueOf(amount));
			new Toast2Utils(getContext(), R.layout.toast2_layout, "不能购买更多了哦~").show();
			return;
		}

		updateButtonState();

		if(amountListener!=null) {
			amountListener.onAmountChanged(this, amount);
		}
	}

	/**
	 * 获取当前商品数量
	 * @return 当前商品数量
	 */
	public int getAmount(){
		// Returns the last stepped, set or parsed value, which can be 0 after the field is cleared
		// outside dialog mode.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{ }, this, changeQuickRedirect, false, 20258, new Class[]{ }, int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		Logger2.log("AmountView", "getAmount amount : " + amount);
		return amount;
	}
}
