package www.zhouyan.project.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * Shared helpers that give ClearEditText fields an underline background and numeric input rules.
 */
public class ToolEditText {
    private static ToolEditText mInstance = null;

    private ToolEditText() {
    }

    public static ToolEditText getInstance() {
        if (mInstance == null) {
            mInstance = new ToolEditText();
        }
        return mInstance;
    }

    /**
     * Makes the field unfocusable and clears its click listener, so it cannot be edited, and draws
     * a gray underline.
     */
    public void style(ClearEditText et_bugly) {
        et_bugly.setFocusable(false);
        et_bugly.setCursorVisible(false);
        et_bugly.setOnClickListener(null);
        Bitmap bitmap = createline("#b3b3b3");
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        et_bugly.setBackground(bitmapDrawable);
    }

    /**
     * Unlike style, this leaves the click listener in place, so the field can still react to
     * clicks.
     */
    public void styleBlueSelect(ClearEditText et_bugly) {
        et_bugly.setFocusable(false);
        et_bugly.setCursorVisible(false);
        Bitmap bitmap = createline("#1e82d2");
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        et_bugly.setBackground(bitmapDrawable);
    }

    public void styleBlueSelectgray(ClearEditText et_bugly) {
        et_bugly.setFocusable(false);
        et_bugly.setCursorVisible(false);
        Bitmap bitmap = createline("#b3b3b3");
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        et_bugly.setBackground(bitmapDrawable);
    }

    public void styleBlue(ClearEditText et_bugly) {
        Bitmap bitmap = createline("#1e82d2");
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        et_bugly.setBackground(bitmapDrawable);
    }

    public void stylegray(ClearEditText et_bugly) {
        Bitmap bitmap = createline("#b3b3b3");
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        et_bugly.setBackground(bitmapDrawable);
    }

    /**
     * Returns an 860x150 transparent bitmap with one 3.5 px line at y = 130 (150 - 20), used as an
     * underline background. The color must be a form Color.parseColor accepts, such as "#1e82d2",
     * or it throws.
     */
    public Bitmap createline(String color) {
        int width = 860, height = 150;
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();

        paint.setColor(Color.parseColor(color));//color为颜色值，eg:"#000000"
        paint.setStrokeWidth(3.5f);
        canvas.drawLine(0, height - 20, width, height - 20, paint);
        return bm;
    }

    public void style2(ClearEditText et_bugly) {
        et_bugly.setFocusable(false);
        et_bugly.setCursorVisible(false);
        et_bugly.setOnClickListener(null);
        et_bugly.setBackgroundResource(R.drawable.shap_6e_white);
    }

    /**
     * Edits are checked on every change; the value is reformatted when focus is lost.
     */
    public void addWatch(final ClearEditText et_bugly) {
        if (et_bugly != null) {
            et_bugly.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    edittextset(s, et_bugly);
                }
            });
            if (et_bugly != null) {
                et_bugly.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        fources(hasFocus, et_bugly);
                    }
                });
            }
        }
    }

    /**
     * On focus loss, pads the text to two decimals and reformats it: "" becomes the default value,
     * "5." becomes "5.00", "-" becomes "0.00", "5" becomes "5.00", and "5.1" becomes "5.10".
     */
    public void fources(boolean hasFocus, ClearEditText et_bugly) {
        if (et_bugly != null) {
            if (!hasFocus) {
                if (et_bugly != null) {
                    ToolString.getInstance().newScale();
                    // dotIndex is read before any setText call, and the branches are ordered so
                    // each matches the original text.
                    int dotIndex = et_bugly.getText().toString().indexOf(".");
                    if (et_bugly.getText().toString().length() == 0) {
                        et_bugly.setText(ToolString.getInstance().doudefalt());
                    } else if (et_bugly.getText().toString().substring(et_bugly.getText().toString().length() - 1).equals(".")) {
                        et_bugly.setText(et_bugly.getText().toString() + "00");
                    } else if (et_bugly.getText().toString().length() == 1 && et_bugly.getText().toString().equals("-")) {
                        et_bugly.setText("0.00");
                    } else if (dotIndex == -1) {
                        et_bugly.setText(et_bugly.getText().toString() + ".00");
                    } else if (dotIndex == (et_bugly.getText().toString().length() - 2)) {
                        et_bugly.setText(et_bugly.getText().toString() + "0");
                    } else if (dotIndex == 0) {
                        et_bugly.setText(et_bugly.getText().toString() + "00");
                    }
                    String age = et_bugly.getText().toString().trim().replace("+", "");
                    // Double.parseDouble throws on text that is still not a number after padding.
                    et_bugly.setText(ToolString.getInstance().formatString(Double.parseDouble(age)));
                    et_bugly.setSelection(et_bugly.getText().toString().trim().length());
                }
            }
        }
    }

    /**
     * Returns true when the character appears at most once. Null or blank text counts as true.
     */
    public boolean isRightNum(Editable editable, char yesno) {
        boolean istrue = true;
        int record = 0;
        if (editable != null) {
            if (!editable.toString().trim().equals("")) {
                for (int i = 0; i < editable.toString().length(); i++) {
                    char zinumber = editable.toString().charAt(i);
                    if (zinumber == yesno) {
                        record++;
                    }
                }
                if (record > 1) {
                    istrue = false;
                }
            }
        }
        return istrue;
    }

    /**
     * Runs after each edit. It removes the character just typed before the cursor when it is a
     * second '.' or '-', or a '-' that is not first. It also fixes leading forms and limits the
     * number of decimals.
     */
    public void edittextset(Editable s, EditText et_bugly) {
        int index;
        if (et_bugly != null) {
            if (s != null) {
                if (!s.toString().trim().equals("")) {
                    if (!isRightNum(s, '.')) {
                        index = et_bugly.getSelectionStart();
                        s.delete(index - 1, index);
                    } else if (!isRightNum(s, '-')) {
                        index = et_bugly.getSelectionStart();
                        s.delete(index - 1, index);
                    } else {
                        if (s.toString().indexOf("-") > 0) {
                            index = et_bugly.getSelectionStart();
                            s.delete(index - 1, index);
                        }
                        if (s.toString().trim().equals(".")) {
                            // Calling setText here fires the watcher again, so each rewrite gets
                            // another pass through these checks.
                            et_bugly.setText("0.");
                            et_bugly.setSelection(et_bugly.getText().toString().trim().length());
                        } else if (s.toString().trim().substring(0, 1).equals("0") && s.toString().trim().length() > 1 && (!s.toString().trim().substring(0, 2).equals("0."))) {
                            et_bugly.setText(et_bugly.getText().toString().substring(1, et_bugly.getText().toString().length()));
                            et_bugly.setSelection(et_bugly.getText().toString().trim().length());
                        } else if (s.toString().trim().length() > 1 && s.toString().trim().equals("-.")) {
                            et_bugly.setText("-0.");
                            et_bugly.setSelection(et_bugly.getText().toString().trim().length());
                        }

                        String editable = s.toString().trim();
                        if (editable.equals("")) {
                            return;
                        }
                        int aa = editable.indexOf(".");
                        int int_length = aa;
                        // The decimal limit applies only when the dot is not the first character.
                        // With a scale of 2, typing "1.234" deletes the character at index 4,
                        // leaving "1.23".
                        if (int_length > 0) {
                            int j = ToolString.getInstance().newScale();
                            if ((editable.length() - int_length - 1) > j) {
                                s.delete(int_length + j + 1, int_length + j + 2);
                            }
                        }
                    }
                }
            }
        }
    }
}
