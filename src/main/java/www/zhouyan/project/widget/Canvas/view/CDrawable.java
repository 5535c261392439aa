/*
 * Contract for an item placed on a canvas at integer x/y coordinates that holds a print model and
 * a paint, and renders itself when draw is called.
 */
package www.zhouyan.project.widget.Canvas.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import www.zhouyan.project.view.modle.PrintModelModel;

public interface CDrawable {

	public PrintModelModel getPrintModelModel();
	public void setPrintModelModel(PrintModelModel model);
	
	public Paint getPaint();

	public int getXcoords();

	public int getYcoords();

	public void setXcoords(int coords);

	public void setYcoords(int coords);

	public void setPaint(Paint paint);

	public void draw(Canvas canvas);
}
