/*
 * Wraps an EditText and a clear icon in one layout and sits between the input and its host. It
 * registers itself as the EditText's text watcher and key listener. It forwards afterTextChanged
 * to a single stored watcher and key events to a single stored key listener. The clear icon shows
 * only while the field has focus and holds text; tapping it empties the field and then notifies
 * the OnClickLinstener. Hosts must set both the watcher and the click listener before the user
 * types or taps clear.
 */
package com.example.mdmf.parent.view.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.mdmf.parent.R;

/**
 * 封装的搜索框
 */
public class SearchEditView extends LinearLayout implements TextWatcher, View.OnKeyListener {

    private ImageView clear;

    private EditText edtEdtInput;

    /**
     * Holds one watcher only; each addTextChangedListener call replaces it.
     */
    TextWatcher textWatcher;
    OnClickLinstener onClickLinstener;

    public SearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_editview, this);
        edtEdtInput = (EditText) findViewById(R.id.ed);
        clear = (ImageView) findViewById(R.id.clear_ed);
        // 设置叉叉图标的点击事件
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text runs afterTextChanged first, so the host's watcher sees the
                // empty text before onclick fires.
                edtEdtInput.setText("");
                clear.setVisibility(View.GONE);
                onClickLinstener.onclick(v);

            }
        });
        // 编辑框设置文本改变事件监听
        edtEdtInput.addTextChangedListener(this);

        // 设置输入框焦点事件监听
        edtEdtInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setClearIconVisible(hasFocus
                        && edtEdtInput.getText().length() > 0);
            }
        });

        edtEdtInput.setOnKeyListener(this);
    }

    View.OnKeyListener keyListener;

    @Override
    public void setOnKeyListener(OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public Editable getText() {
        return edtEdtInput.getText();
    }

    public void setText(String str) {
        edtEdtInput.setText(str);
    }

    public void setTextSize(float size) {
        edtEdtInput.setTextSize(size);
    }

    public void setTextColor(int color) {
        edtEdtInput.setTextColor(color);
    }

    public void setHint(String str) {
        edtEdtInput.setHint(str);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        textWatcher = watcher;
    }


    /**
     * 设置清除图标的显示与隐藏
     */
    private void setClearIconVisible(boolean visible) {
        if (visible) {
            clear.setVisibility(View.VISIBLE);
        } else {
            clear.setVisibility(View.GONE);
        }
    }

    public void setOnClickLinstener(OnClickLinstener onClickLinstener) {
        this.onClickLinstener = onClickLinstener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // hasFocus is true when the inner EditText holds focus, so an unfocused field never shows
        // the icon.
        setClearIconVisible(hasFocus() && s.length() > 0);
    }


    @Override
    public void afterTextChanged(Editable s) {
        textWatcher.afterTextChanged(s);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyListener != null) {
            keyListener.onKey(v, keyCode, event);
        }
        // Returning false lets the EditText handle the key normally after the stored listener has
        // run.
        return false;
    }
}
