// Replacement for the material card list library's card provider: a card's layout and the actions bound to its views.
package com.dexafree.materialList.card;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CardProvider<T extends CardProvider> {
    private final Map<Integer, Action> actions = new LinkedHashMap<>();
    private Card.Builder builder;

    void setBuilder(Card.Builder builder) {
        this.builder = builder;
    }

    @SuppressWarnings("unchecked")
    public T addAction(int viewId, Action action) {
        actions.put(viewId, action);
        return (T) this;
    }

    public Card.Builder endConfig() {
        return builder;
    }

    public abstract int getLayout();

    public void render(View view, Card card) {
        for (Map.Entry<Integer, Action> action : actions.entrySet()) {
            action.getValue().onRender(view.findViewById(action.getKey()), card);
        }
    }
}
