// Replacement for the material card list library's text action: a text view's text, colour and click listener.
package com.dexafree.materialList.card.action;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dexafree.materialList.card.Action;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.OnActionClickListener;

public class TextViewAction extends Action {
    private String text;
    private int textColorRes;
    private OnActionClickListener listener;

    public TextViewAction(Context context) {
        super(context);
    }

    public TextViewAction setText(String text) {
        this.text = text;
        return this;
    }

    public TextViewAction setTextResourceColor(int textColorRes) {
        this.textColorRes = textColorRes;
        return this;
    }

    public TextViewAction setListener(OnActionClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onRender(View view, final Card card) {
        TextView textView = (TextView) view;
        textView.setText(text);
        textView.setTextColor(getContext().getColor(textColorRes));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onActionClicked(view, card);
            }
        });
    }
}
