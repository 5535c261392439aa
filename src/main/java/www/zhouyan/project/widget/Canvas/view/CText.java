/*
 * Draws a print model's text at the stored x/y position on a canvas. All styling is read from the
 * model inside draw: font style 2 turns on fake bold, and the font size sets the text size. When
 * the model is inverse, white text is painted into a black bitmap the size of the model's box, and
 * that bitmap is copied onto the canvas. Otherwise black text goes straight onto the canvas. When
 * isline is set, either path adds a red border around the box.
 */
package www.zhouyan.project.widget.Canvas.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import www.zhouyan.project.view.modle.PrintModelModel;

public class CText implements CDrawable {
	private int x, y;
	private Paint mPaint;
	private PrintModelModel model;

	/**
	 * The model must be set before draw is called, because draw reads every setting from it.
	 */
	public CText(String content, int x, int y, Paint p, PrintModelModel model) {
		this.setYcoords(y);
		this.setXcoords(x);
		this.setPaint(p);
		this.setPrintModelModel(model);
	}

	@Override
	public PrintModelModel getPrintModelModel() {
		return model;
	}

	@Override
	public void setPrintModelModel(PrintModelModel model) {
		this.model = model;
	}

	@Override
	public Paint getPaint() {
		return mPaint;
	}

	@Override
	public int getXcoords() {
		return x;
	}

	@Override
	public int getYcoords() {
		return y;
	}

	@Override
	public void setXcoords(int coords) {
		this.x = coords;
	}

	@Override
	public void setYcoords(int coords) {
		this.y = coords;
	}

	@Override
	public void setPaint(Paint paint) {
		this.mPaint = paint;
	}

	@Override
	public void draw(Canvas canvas) {
		// A fresh local paint shadows the field, so each draw starts from default settings and the
		// stored paint is left unchanged.
		Paint mPaint = new Paint();
		if (model.getFontstyle() == 2) {
			mPaint.setFakeBoldText(true);
		} else {
			mPaint.setFakeBoldText(false);
		}
		mPaint.setTextSize(model.getFontsize());
		if (model.isInverse()) {
			// Bitmap.createBitmap throws if the model's width or height is zero or negative.
			Bitmap bmp = Bitmap.createBitmap(model.getWidth(),
					model.getHeight(), Bitmap.Config.ARGB_4444);
			Canvas bmpCanvas = new Canvas(bmp);
			bmpCanvas.drawColor(Color.BLACK);
			mPaint.setColor(Color.WHITE);

			// The baseline sits 6 px above the bottom edge; for example, a height of 30 puts the
			// baseline at y 24.
			bmpCanvas.drawText(model.getContentvalue(), 0, model.getHeight() - 6,
					mPaint);
			if(model.isline){
				Paint paint=new Paint();
				paint.setTextSize((float) 20.0);
				paint.setFakeBoldText(true);
				paint.setColor(Color.RED);
				// The border uses width-1 and height-1 so it falls on the last pixel row and
				// column inside the bitmap; a width of 100 puts the right edge at x 99.
				bmpCanvas.drawLine(0, 0, model.getWidth()-1, 0, paint);
				bmpCanvas.drawLine(0, 0, 0, model.getHeight()-1, paint);
				bmpCanvas.drawLine(0, model.getHeight()-1, model.getWidth()-1,  model.getHeight()-1, paint);
				bmpCanvas.drawLine(model.getWidth()-1, 0, model.getWidth()-1,  model.getHeight()-1, paint);
			}
			// The 1 px shift to x+1 matches the text offset used in the non-inverse branch.
			canvas.drawBitmap(bmp, this.x + 1, this.y, mPaint);
		} else {
			mPaint.setColor(Color.BLACK);
			// Same baseline rule as the inverse case, but offset by this item's y on the shared
			// canvas.
			canvas.drawText(model.getContentvalue(), this.x + 1,
					this.y + model.getHeight() - 6, mPaint);
			if(model.isline){
				Bitmap bmp = Bitmap.createBitmap(model.getWidth(),
						model.getHeight(), Bitmap.Config.ARGB_4444);
				Canvas bmpCanvas = new Canvas(bmp);
				bmpCanvas.drawColor(Color.WHITE);
				Paint paint=new Paint();
				paint.setTextSize((float) 20.0);
				paint.setFakeBoldText(true);
				paint.setColor(Color.RED);
				// This border spans x to x+width, so it ends one pixel further right and lower
				// than the border in the inverse bitmap.
				canvas.drawLine(this.x, this.y, this.x+model.getWidth(), this.y, paint);
				canvas.drawLine(this.x, this.y, this.x, this.y+model.getHeight(), paint);
				canvas.drawLine(this.x, this.y+model.getHeight(), this.x+ model.getWidth(),  this.y+model.getHeight(), paint);
				canvas.drawLine(this.x+model.getWidth(), this.y, this.x + model.getWidth(),  this.y+model.getHeight(), paint);
			}
		}

	}
}
