/*
 * A ZZTextView that renders a dot badge in one of three styles, chosen from the type attribute or
 * setType. applyStyle sets the background, text and padding for the type. onMeasure sizes the
 * badge from dimensions loaded once from resources: a fixed square for SMALL and BIG, and a fixed
 * height with a text-driven width for CHARACTER.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.ralsavex.module.coreutils.impl.UtilExport;

public class ZZRedDotView extends ZZTextView {

	public enum TYPE {
		SMALL(0), BIG(1), CHARACTER(2);

		int id;
		TYPE(int id) {
			this.id = id;
		}

		/**
		 * Unknown ids fall back to SMALL, matching the attribute default of 0.
		 */
		static TYPE fromId(int id) {
			for (TYPE type:TYPE.values()) {
				if (type.id == id) {
					return type;
				}
			}
			return SMALL;
		}
	}

	private int smallHeight;
	private int bigHeight;
	private int characterHeight;
	private int horizontalPadding;

	private TYPE type = TYPE.SMALL;

	public ZZRedDotView(Context context) {
		this(context, null, 0);
	}

	public ZZRedDotView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZZRedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initFromAttributes(context, attrs, defStyleAttr);
	}

	private void initFromAttributes(Context context, AttributeSet attrs, int defStyle) {
		type = TYPE.SMALL;
		if (attrs != null) {
			final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZZRedDotView);
			type = TYPE.fromId(a.getInt(R.styleable.ZZRedDotView_type, 0));
			a.recycle();
		}

		// Dimensions are loaded before applyStyle, which reads characterHeight and
		// horizontalPadding.
		loadDimensions();

		applyStyle();
	}

	private void loadDimensions() {

		smallHeight = (int) UtilExport.APP.getDimension(R.dimen.small_red_dot_height);
		bigHeight = (int) UtilExport.APP.getDimension(R.dimen.big_red_dot_height);
		characterHeight = (int) UtilExport.APP.getDimension(R.dimen.character_red_dot_height);
		horizontalPadding = UtilExport.MATH.dp2px(5);
	}

	private void applyStyle() {
		switch (type) {
			case CHARACTER:
				setBackground(UtilExport.APP.getDrawable(R.drawable.bg_red_dot_character));
				setMinimumWidth(characterHeight);
				break;
			case BIG:
				setBackground(UtilExport.APP.getDrawable(R.drawable.bg_red_dot_big));
				// BIG and SMALL clear any text, leaving only the background; CHARACTER keeps its
				// text.
				setText("");
				break;
			case SMALL:
				setBackground(UtilExport.APP.getDrawable(R.drawable.bg_red_dot_small));
				setText("");
				break;
			default:
				break;
		}

		setTextColor(0xffffffff);
		setPadding(horizontalPadding, 0, horizontalPadding, 0);
		setGravity(Gravity.CENTER);
		setSingleLine();
		setTextSize(TypedValue.COMPLEX_UNIT_PX, UtilExport.MATH.dp2px(9));

		// onMeasure depends on type, so a type change needs a new layout pass.
		requestLayout();
		setIncludeFontPadding(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpec;
		int heightSpec;
		switch (type) {
			case CHARACTER:
				// UNSPECIFIED lets the text plus padding set the width, while
				// setMinimumWidth(characterHeight) keeps a single character at least as wide as
				// the badge is tall.
				widthSpec = MeasureSpec.makeMeasureSpec(characterHeight, MeasureSpec.UNSPECIFIED);
				heightSpec = MeasureSpec.makeMeasureSpec(characterHeight, MeasureSpec.EXACTLY);
				break;
			case BIG:
				widthSpec = MeasureSpec.makeMeasureSpec(bigHeight, MeasureSpec.EXACTLY);
				heightSpec = MeasureSpec.makeMeasureSpec(bigHeight, MeasureSpec.EXACTLY);
				break;
			case SMALL:
			default:
				widthSpec = MeasureSpec.makeMeasureSpec(smallHeight, MeasureSpec.EXACTLY);
				heightSpec = MeasureSpec.makeMeasureSpec(smallHeight, MeasureSpec.EXACTLY);
				break;
		}
		super.onMeasure(widthSpec, heightSpec);
	}

	@Override
	public void setTextSize(float size) {
		// Any size passed in is ignored; the text stays at 9dp converted to pixels.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, UtilExport.MATH.dp2px(9));
	}

	public void setType(TYPE type) {
		this.type = type;
		applyStyle();
	}
}
