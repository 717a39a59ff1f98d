/*
 * Draws text with an outline. It keeps a second, hidden TextView built from the same attributes,
 * paints that copy first as a thick stroke in the outline colour, then paints the normal text on
 * top. The overrides keep the copy's text, layout params, measurements and bounds in step with
 * this view. init restyles both paints with the same typeface before each draw.
 */
package com.dradera.jiayinhd.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.utils.AppResource;

/**
 * 描边TextView
 */
@SuppressLint("AppCompatCustomView")
public class StrokeTextView extends TextView {

	/**
	 * Never attached to a parent; it is measured, laid out and drawn only through this view's
	 * callbacks.
	 */
	private TextView backGroundText = null;
	private int stroke_color;

	public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		backGroundText=new TextView(context,attrs,defStyleAttr);
		TypedArray tArray = context.obtainStyledAttributes(attrs,R.styleable.StrokeTextView);
		// The default outline color is R.color.border_text.
		stroke_color = tArray.getColor(R.styleable.StrokeTextView_textStrokeColor,context.getResources().getColor(R.color.border_text));

		tArray.recycle();

	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StrokeTextView(Context context) {
		this(context, null);
	}



	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		backGroundText.setLayoutParams(params);
		super.setLayoutParams(params);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The copy's text is synced before measuring so both views measure the same content;
		// postInvalidate then asks for a redraw with the new outline.
		CharSequence tt = backGroundText.getText();
		if (tt == null || !tt.equals(this.getText())) {
			backGroundText.setText(this.getText());
			this.postInvalidate();
		}
		backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// setText remeasures only when the size may change (e.g. wrap_content); at exact sizes the
		// outline gets the new text here. During TextView's own constructor there is no outline yet.
		if (backGroundText != null) {
			backGroundText.setText(getText());
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Given the same bounds as this view so the outline lines up with the filled text.
		backGroundText.layout(left, top, right, bottom);
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Restyled on every frame; the outline is drawn before super, so the filled text covers
		// the inner half of the stroke.
		init();
		backGroundText.draw(canvas);
		super.onDraw(canvas);
	}

	public void init() {
		TextPaint tp = backGroundText.getPaint();
		// A 10 px stroke is centred on the glyph edges, so about 5 px of outline shows outside the
		// filled text.
		tp.setStrokeWidth(10);// 描边宽度
		tp.setStyle(Paint.Style.STROKE);// 对文字只描边
		tp.setTypeface(AppResource.getTypeface(getContext(),"fonts/founder_thick_round.ttf"));
		setTypeface(AppResource.getTypeface(getContext(),"fonts/founder_thick_round.ttf"));
		backGroundText.setTextColor(stroke_color);// 描边颜色
		// Gravity is copied so the outline lines up with the text inside the same bounds.
		backGroundText.setGravity(getGravity());

	}


}
